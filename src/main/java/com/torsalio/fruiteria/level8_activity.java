/*
 * Runs one timed level of a catching game: items drop down six lanes and taps on either half of
 * the screen step a catcher between lanes. onCreate measures the screen in dp, reads the boosters
 * from Globals and starts the countdown; onResume builds every view and passes each drop animator
 * to start_item_animation, whose per-frame listener detects catches and updates score, streak,
 * speed and boosters. onTick wins the level once score_1 reaches target, saving progress locally
 * and to a saved-game snapshot; a bad catch with no heart and no shield fails it. onPause ends and
 * removes the regular drops, which onResume rebuilds.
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

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

/**
 * The activity handles the Google API client's connection callbacks itself, but the client object
 * is shared through Globals rather than built here, so this class only reacts to failures and uses
 * the client for the snapshot save.
 */
public class level8_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{

    /**
     * Shared client taken from Globals in onCreate. It may be null; savedGamesUpdate uses it only
     * when it is non-null and connected, and onConnectionFailed passes it to the resolution
     * helper.
     */
    private GoogleApiClient mGoogleApiClient;
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Suffix of the snapshot name: makeSnapshotName(0) gives "Snapshot-0", so every save from this
     * level writes to that same snapshot.
     */
    private static final int APP_STATE_KEY = 0;
    /**
     * Holds the boolean returned by the last resolution attempt; while it is true,
     * onConnectionFailed returns at once so a second resolution is not started on top of the
     * first.
     */
    private boolean mIsResolving = false;
    public static final String TAG = "saved";
    /**
     * With mAutoStartSignIn starting true, the first connection failure starts a resolution and
     * clears both flags, so later failures only log unless mSignInClicked is set true again.
     */
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;

    RelativeLayout MyLayout;
    View baditem_view1;
    View myitem1_view1;
    View myitem2_view1;
    View myitem3_view1;
    View baditem_view2;
    View myitem1_view2;
    View myitem2_view2;
    View myitem3_view2;
    View baditem_view3;
    View myitem1_view3;
    View myitem2_view3;
    View myitem3_view3;
    View baditem_view4;
    View myitem1_view4;
    View myitem2_view4;
    View myitem3_view4;
    View baditem_view5;
    View myitem1_view5;
    View myitem2_view5;
    View myitem3_view5;
    View baditem_view6;
    View myitem1_view6;
    View myitem2_view6;
    View myitem3_view6;
    View slow_meter_view;
    View shield_view;
    TextView score_txt;
    View ufo;
    View ufo_item1_view;
    View ufo_item2_view;
    /**
     * Screen size in pixels, set in onStart before onResume reads it to place the catcher at
     * mid-height and to set where every drop ends, at height_of_screen plus 65 dp (scaled).
     */
    public int height_of_screen;
    public int width_of_screen;
    public float slider_position;
    /**
     * Lane index of the catcher, 0 for the leftmost of the six lanes up to 5; onTouchEvent steps
     * it by one and clamps it, and onResume puts it back to 0 together with the catcher's x.
     */
    public int slider = 0;
    /**
     * Intent extra key under which the final score travels to play_again_activity, as a decimal
     * string, from both the failure path and stop_level.
     */
    public final static String MYSCORE = "com.torsalio.fruiteria.SCORE";
    Typeface custom_font;
    /**
     * Read from preferences on every onResume: isbackgroundmusicpaused gates the level music and
     * the failure tune, issoundpaused the tap, catch and glitter sounds, and isvibrator_on
     * (default true) every vibrate call.
     */
    boolean isbackgroundmusicpaused;
    boolean issoundpaused;
    MediaPlayer background_player;
    MediaPlayer mPlayer_slide;
    MediaPlayer mPlayer;
    GifImageView mygliter;
    boolean isvibrator_on;
    SharedPreferences settings;
    /**
     * Application object cast to Globals in onCreate; several callbacks fetch it again through
     * getApplication, so the two always refer to the same object.
     */
    Globals g;
    View heart;
    View top_patch;
    View cloud1;
    View cloud2;
    View cloud3;
    /**
     * Points earned by the most recent catch, written by the streak code and shown by the "+ N"
     * popup that is created right after it.
     */
    int score_increment;
    /**
     * Shared catch latch for every drop: a catch counts only while it is 0 and sets it to 1. It
     * returns to 0 when start_item_animation's runnable runs, or when a drop ends with the score
     * under target, the level not failed and the activity running. Being one field, a catch also
     * blocks catches on other items until one of those resets happens.
     */
    int counter_anim_update_item;
    ObjectAnimator slideanim1_item1;
    ObjectAnimator slideanim1_item2;
    ObjectAnimator slideanim1_item3;
    ObjectAnimator slideanim2_item1;
    ObjectAnimator slideanim2_item2;
    ObjectAnimator slideanim2_item3;
    ObjectAnimator slideanim3_item1;
    ObjectAnimator slideanim3_item2;
    ObjectAnimator slideanim3_item3;
    ObjectAnimator slideanim4_item1;
    ObjectAnimator slideanim4_item2;
    ObjectAnimator slideanim4_item3;
    ObjectAnimator slideanim5_item1;
    ObjectAnimator slideanim5_item2;
    ObjectAnimator slideanim5_item3;
    ObjectAnimator slideanim6_item1;
    ObjectAnimator slideanim6_item2;
    ObjectAnimator slideanim6_item3;
    ObjectAnimator slideanim1_baditem;
    ObjectAnimator slideanim2_baditem;
    ObjectAnimator slideanim3_baditem;
    ObjectAnimator slideanim4_baditem;
    ObjectAnimator slideanim5_baditem;
    ObjectAnimator slideanim6_baditem;
    ObjectAnimator slideanim1_ufo_item1;
    ObjectAnimator slideanim1_ufo_item2;
    ObjectAnimator slideanim1_clock;
    ObjectAnimator slideanim1_slow_meter;
    ObjectAnimator slideanim1_shield;
    private ProgressDialog mProgressDialog;
    ObjectAnimator slideanim_cloud1;
    ObjectAnimator slideanim_cloud2;
    ObjectAnimator slideanim_cloud3;
    View myslider;
    View clock_view;
    /**
     * Running score; catches add to it on the UI thread, and the countdown's onTick compares it
     * with target once a second.
     */
    int score_1 = 0;
    /**
     * Score that wins the level; the score text shows both as score/target, for example
     * "1200/40000" after the title string.
     */
    int target = 40000;
    /**
     * createCountdownTimer replaces this field whenever a cycle ends, a clock is caught or a
     * paused cycle is restarted, so cancel calls elsewhere reach whichever timer it holds at that
     * moment.
     */
    CountDownTimer countdown_timer;
    /**
     * Set by onFinish when a cycle runs out while the activity is paused; the end of onResume
     * clears it and calls onFinish again so a new cycle starts.
     */
    boolean countdown_finished_paused = false;
    TextView countdown;
    /**
     * Length of one countdown cycle in ms, 90 s. It also sets the start-delay windows of the
     * clock, slow-meter and shield drops, which are fractions of it.
     */
    int duration_of_game = 90000;
    /**
     * Fall time of each drop in ms. Every good catch cuts it by 100 while it is above 5000, so
     * after 50 good catches it stays at 5000; drops pick up the new value when they are next set
     * up or rescheduled.
     */
    int duration_of_animation = 10000;
    /**
     * Upper bound of the random start delay of regular drops, lowered in step with
     * duration_of_animation. The delay is 1000 to wait_for_next_animation − 1 ms: 1000..9999 at
     * the start, 1000..4999 once it reaches 5000.
     */
    int wait_for_next_animation = 10000;
    /**
     * Factor of the AccelerateInterpolator given to regular drops on each fall. Good catches add
     * 0.05 while it is below 7, so from 2.8 it takes about 84 catches to stop rising; the slow
     * meter takes 3.5 off.
     */
    double accelerateInterpolator_speed = 2.8;
    /**
     * True from onResume until onPause. The drop end listener reschedules only while it is true,
     * and start_item_animation starts nothing while it is false.
     */
    boolean isactivityrunning;
    private AdView mAdView;
    /**
     * Set in onTick once the score reaches target; from then on start_item_animation starts no
     * drops and catch frames change nothing.
     */
    boolean level_won = false;
    /**
     * Star count handed to Globals and stored as the level's best when higher than the saved
     * value; nothing in this class changes it from 3.
     */
    int score_stars = 3;
    boolean timelevel;
    /**
     * Set when a bad item is caught with no heart and no shield; it stops new drops, rescheduling
     * and any further catch handling.
     */
    boolean level_failed = false;
    /**
     * Smaller screen side in dp, set in onCreate. Until then it is 0, and applyDimension applies
     * no extra screen factor.
     */
    float smallestWidth;
    /**
     * The itemnumber of the last catch that started a streak, −1 before the first catch; a good
     * catch with the same itemnumber extends the streak.
     */
    int itemnumber_temp = -1;
    /**
     * Number of repeat catches of the same itemnumber in a row, wrapped back to 0 once it passes
     * 4.
     */
    int itemnumber_count = 0;
    boolean decrease_sore_stars1 = true;
    boolean decrease_sore_stars2 = true;

    // Converts a size to pixels, scaled up for wider screens
    public int applyDimension(String unit, double dp, DisplayMetrics m){
        // Both units are first multiplied by 2.2, 1.7 or 1.2 when smallestWidth is above 720, 600
        // or 480 dp, and left as they are at 480 or less. DIP values are then turned into pixels
        // with the display density and truncated: 70 at smallestWidth 650 and density 2 gives 70 ×
        // 1.7 = 119 dp, so 238 px. Any other unit string returns 0.
        int px = 0;
        Resources r = getResources();

        if(unit=="COMPLEX_UNIT_DIP") {

            if(smallestWidth>720)
                dp = dp*2.2;
            else if(smallestWidth>600)
                dp = dp*1.7;
            else if(smallestWidth>480)
                dp = dp*1.2;

            px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, r.getDisplayMetrics());
        }
        else if(unit=="COMPLEX_UNIT_SP") {

            if(smallestWidth>720)
                dp = dp*2.2;
            else if(smallestWidth>600)
                dp = dp*1.7;
            else if(smallestWidth>480)
                dp = dp*1.2;

            // SP values stay a scaled number, not pixels, because callers hand them to setTextSize
            // with the SP unit, which applies the font scale itself. For example 30 stays 30 on a
            // 360 dp screen and becomes 66 above 720 dp.
            px = (int) dp;
        }

        return px;
    }

    void createCountdownTimer(){
        // Builds a new CountDownTimer of duration_of_game ms with a 1 s tick, stores it in
        // countdown_timer and starts it. Any earlier timer in the field is replaced without being
        // cancelled, so callers that want it stopped cancel it first, as the clock catch does.
        final Resources r = getResources();
        countdown_timer = new CountDownTimer(duration_of_game, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The win check runs only here, so a score that passes target is noticed at the
                // next tick, up to about a second later; drops already falling can still be caught
                // in between.
                if(score_1 >= target) {
                    level_won = true;
                    // Cancelling at once stops further ticks and the onFinish restart, so this win
                    // block runs only once per level.
                    countdown_timer.cancel();

                    Globals g = (Globals)getApplication();
                    // Hands the star count to Globals before the result screen is opened.
                    g.setScore_stars(score_stars);


                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();

                    final int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);
                    // Best stars stored for level 8; only a higher count is written, so a replay
                    // that earns fewer stars keeps the old value.
                    int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level8_stars",0);

                    if(score_stars_stored < score_stars) {
                        editor.putInt("com.torsalio.fruiteria.level8_stars",score_stars);
                    }

                    // Raises levels_crossed to 8 only when exactly 7 levels were crossed, that is
                    // when this level was the furthest one reached; replaying it later leaves the
                    // value alone.
                    if(levels_crossed == 7) {
                        editor.putInt("com.torsalio.fruiteria.levels_crossed",8);
                    }

                    // commit writes synchronously, so the new stars and levels_crossed are stored
                    // before getData reads them inside savedGamesUpdate.
                    editor.commit();

                    // Pushes the booster counts and levels_crossed to the saved-game snapshot; it
                    // does nothing when the shared client is missing or not connected.
                    savedGamesUpdate();

                    // Level-complete banner: a full-width plank label, 70 dp tall, that starts
                    // above the top edge and bounces down into view.
                    final TextView level_completed_text = new TextView(level8_activity.this);

                    // setBackground exists from API 16 (Jelly Bean); older versions get the same
                    // drawable through the deprecated setBackgroundDrawable. The same split
                    // repeats for every view in this class.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    else
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));

                    int px_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());

                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(MATCH_PARENT,px_height));

                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level8_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);

                    // Text size is the screen-scaled SP number from applyDimension, for example 30
                    // on narrow screens and 51 when smallestWidth is between 600 and 720 dp.
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics()));
                    level_completed_text.setGravity(Gravity.CENTER);

                    MyLayout.addView(level_completed_text);

                    // Negative offset of 100 dp (scaled), which places the banner above the top of
                    // the layout and is where it returns on the way out.
                    final int margin = applyDimension("COMPLEX_UNIT_DIP",-100,r.getDisplayMetrics());
                    level_completed_text.setY(margin);

                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());

                    // The drop target is half the screen width plus 70 dp (scaled): a 1080 px wide
                    // screen at density 2 and no extra factor gives 540 + 140 = 680 px, reached in
                    // 800 ms with a bounce.
                    final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text,"y",width_of_screen/2+px_height_1);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();

                    // Stops the level music so the success tune plays alone; the success tune
                    // itself starts whether or not music is switched off in settings.
                    if(background_player!=null)
                        background_player.pause();

                    final MediaPlayer success_music = g.getSuccess_level_media_player();
                    // seekTo(0) replays the shared player from the beginning even if it was played
                    // to the end before.
                    success_music.seekTo(0);
                    success_music.start();

                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            // Once the bounce ends, the banner waits 800 ms and then rises back to
                            // the offset over 800 ms with a wind-up, so it rests on screen for
                            // about 0.8 s.
                            ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text,"y",margin);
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

                                    Globals g = (Globals)getApplication();
                                    // The final score goes into Globals before game_score is
                                    // started.
                                    g.setCurrentscore(score_1);

                                    // Both branches start game_score in the same way;
                                    // levels_crossed here is the value read before this win raised
                                    // it.
                                    if(levels_crossed == 7) {

                                        Intent intent = new Intent(level8_activity.this,game_score.class);

                                        // finish() closes this activity, so it does not stay on
                                        // the back stack.
                                        finish();
                                        startActivity(intent);
                                    }
                                    else {

                                        Intent intent = new Intent(level8_activity.this,game_score.class);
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
                // When a cycle runs out, a fresh timer of duration_of_game ms starts instead of
                // ending the level. Running out of time therefore never fails the level; the cycle
                // repeats for as long as the activity is running, and a cycle that runs out while
                // paused is restarted by onResume.
                if(isactivityrunning)
                    createCountdownTimer();
                else
                    countdown_finished_paused = true;
            }
        }.start();
    }

    /**
     * Configures one drop animator and starts it on the UI thread. isbaditem marks items that end
     * the level, isufoboosteritem UFO drops, and isclock, isslowmeter and isshieldon the booster
     * drops; itemnumber keys the streak. Regular drops restart themselves from the end listener
     * with a new random delay, while booster and UFO drops fall once. Each call adds a new end
     * listener and update listener, and onResume builds fresh animators before calling it.
     */
    void start_item_animation(final ObjectAnimator item_animation, final View myitemview, final View mysliderview, final boolean isstar, final boolean isbaditem, final int itemnumber, final boolean isufoboosteritem, final boolean isclock, final boolean isslowmeter, final boolean isshieldon){


        // runOnUiThread runs the block at once when already on the UI thread, as in onResume and
        // the UFO's end listener.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Log.d("UI thread", "I am the UI thread");

                // Nothing starts while paused or after a win or failure, and a drop skipped here
                // is not tried again until onResume builds a new animator.
                if(isactivityrunning && !level_failed && !level_won) {

                    counter_anim_update_item = 0;

                    // Uses the current fall time, so drops set up later in the level fall faster.
                    item_animation.setDuration(duration_of_animation);
                    item_animation.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            myitemview.setAlpha(1.0f);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // A finished drop is rescheduled only while the score is under target,
                            // the level has not failed and the activity is running. onPause and
                            // level_failed therefore stop the cycle, and once the score reaches
                            // target no regular drop falls again.
                            if (score_1 < target && !level_failed && isactivityrunning) {

                                // Booster and UFO drops are never rescheduled: each falls only
                                // once.
                                if(!isufoboosteritem && !isclock && !isslowmeter && !isshieldon) {

                                    Random rand = new Random();
                                    // Same delay range as the first start, since nextInt(n) gives
                                    // 0..n−1: with wait_for_next_animation at 10000 the delay is
                                    // 1000..9999 ms. The bound must stay above 1000 or nextInt
                                    // throws; it stops falling at 5000.
                                    int randint = rand.nextInt(wait_for_next_animation-1000) + 1000;
                                    item_animation.setStartDelay(randint);

                                    // Each restart takes the current acceleration factor, so
                                    // catches and the slow meter change how the next fall speeds
                                    // up.
                                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));

                                    item_animation.start();
                                    // Every rescheduled drop resets the scale to 0.97. This undoes
                                    // the 1.3 or 0.7 and the blink applied to booster5 bonus items.
                                    myitemview.setScaleX((float) 0.97);
                                    myitemview.setScaleY((float) 0.97);
                                    // Stops any blink left from a bonus item so the next fall
                                    // starts plain.
                                    myitemview.clearAnimation();
                                    item_animation.setDuration(duration_of_animation);
                                }

                                // Clears the shared latch so the next catch on any item can count.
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

                    // Runs on every animation frame of this drop and is where catches are
                    // detected, by comparing the item's position with the catcher's on both axes.
                    item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        Random rand = new Random();
                        // Chosen once when the listener is built, 1 to 7; a value of 1 or 2 (a 2
                        // in 7 chance) makes this item a bonus item while booster5 is on. The
                        // choice stays with the animator for all its later falls.
                        final int scale_rand = rand.nextInt(7)+1;

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {

                            // Positions are read from the views every frame, so both the catcher's
                            // slide animation and the item's fall are taken into account.
                            float myitemview_x = myitemview.getX();
                            float myslider_x = mysliderview.getX();

                            float myitemview_y = myitemview.getY();
                            float myslider_y = mysliderview.getY();


                            final Resources r = getResources();

                            // Catch radius of 25 dp after screen scaling, for example 50 px at
                            // density 2 on a screen whose smallest side is 480 dp or less.
                            float py = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());

                            float diff_y;
                            // Absolute vertical distance between the tops of the catcher and the
                            // item, the same as Math.abs of the difference.
                            if(myslider_y > myitemview_y)
                                diff_y = myslider_y - myitemview_y;
                            else
                                diff_y = myitemview_y - myslider_y;

                            float diff_x;
                            if(myslider_x > myitemview_x)
                                diff_x = myslider_x - myitemview_x;
                            else
                                diff_x = myitemview_x - myslider_x;

                            // Bonus items start to grow and blink once they are within 180 dp
                            // (scaled) vertically of the catcher, whichever lane either is in.
                            float py2 = applyDimension("COMPLEX_UNIT_DIP",180,r.getDisplayMetrics());

                            // Scale is set on every frame in range, but the blink starts only when
                            // the view has no view animation yet, so it is not restarted each
                            // frame.
                            if(booster5_activate && scale_rand<3 && diff_y<py2){
                                myitemview.setScaleX((float) 1.3);
                                myitemview.setScaleY((float) 1.3);

                                AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                                blinkanimation.setDuration(400);
                                blinkanimation.setInterpolator(new LinearInterpolator());
                                blinkanimation.setRepeatCount(Animation.INFINITE);

                                if (myitemview.getAnimation() == null) {
                                    myitemview.startAnimation(blinkanimation);
                                }
                            }

                            // Catch test: both distances under the radius and the shared latch at
                            // 0. At density 2 with no extra factor, an item at (130, 840) and the
                            // catcher at (130, 880) give diff_x 0 and diff_y 40, both under 50, so
                            // it counts; the nearest other lane is at least 55 dp away, beyond the
                            // radius.
                            if (diff_x<py && diff_y<py && counter_anim_update_item==0) {
                                // Latch set at once so the following frames of this fall do not
                                // count the same catch again.
                                counter_anim_update_item++;

                                // A frame can still arrive after a win or a failure; such frames
                                // change nothing.
                                if(!level_failed && !level_won) {

                                    // A caught bonus item shrinks to 0.7 and stops blinking; the
                                    // end listener puts its scale back when it reschedules the
                                    // drop.
                                    if(booster5_activate && scale_rand<3){
                                        myitemview.setScaleX((float) 0.7);
                                        myitemview.setScaleY((float) 0.7);

                                        myitemview.clearAnimation();
                                    }

                                    if(!isbaditem){

                                        // Difficulty rises on every good catch, booster items
                                        // included: acceleration +0.05 while below 7, fall time
                                        // and delay bound −100 ms each while the fall time is
                                        // above 5000.
                                        if(accelerateInterpolator_speed<7)
                                            accelerateInterpolator_speed = accelerateInterpolator_speed + 0.05;

                                        if(duration_of_animation>5000) {
                                            duration_of_animation = duration_of_animation - 100;
                                            wait_for_next_animation = wait_for_next_animation - 100;
                                        }

                                        // Clock catch: the running timer is replaced by a fresh
                                        // full-length cycle, then a "Time Reset!" label pops up
                                        // near the top left.
                                        if(isclock){

                                            // Cancelling before createCountdownTimer overwrites
                                            // the field keeps the old timer from ticking on and
                                            // later starting a second cycle from its onFinish.
                                            countdown_timer.cancel();
                                            MyLayout.removeView(countdown);

                                            createCountdownTimer();

                                            // Popup label 250 × 70 dp at (100, 50) dp, scaled,
                                            // that grows from nothing in 400 ms and then fades
                                            // over 5 s; fill-after keeps it at zero opacity
                                            // afterwards.
                                            final TextView timer_reset_view = new TextView(level8_activity.this);
                                            timer_reset_view.setText("Time Reset!");
                                            timer_reset_view.setGravity(Gravity.CENTER);

                                            timer_reset_view.setTypeface(custom_font,Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level8_activity.this, R.color.colorAccent));

                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP",6,r.getDisplayMetrics());

                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level8_activity.this, R.color.white_color));

                                            // Text size is the scaled SP number, for example 30 on
                                            // narrow screens and 66 above 720 dp.
                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());

                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP,timer_reset_view_textsize);

                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP",250,r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());

                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width,timer_reset_view_height));

                                            MyLayout.addView(timer_reset_view);

                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);

                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                            timer_reset_view.setY(timer_reset_view_y);

                                            ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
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
                                                    // Second stage, started when the pop-in ends: a 5 s
                                                    // fade to transparent that holds its final state.
                                                    Animation anim3 = new AlphaAnimation(1f, 0f);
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

                                        if(isslowmeter){
                                            // The slow meter lowers the acceleration factor by
                                            // 3.5, not below 1. Later good catches raise it again
                                            // by 0.05 each.
                                            accelerateInterpolator_speed = Math.max(accelerateInterpolator_speed - 3.5, 1.0);

                                            // Same label size, place and two-stage timing as the
                                            // clock label, with different text.
                                            final TextView timer_reset_view = new TextView(level8_activity.this);
                                            timer_reset_view.setText("Slowing Down...");
                                            timer_reset_view.setGravity(Gravity.CENTER);

                                            timer_reset_view.setTypeface(custom_font,Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level8_activity.this, R.color.colorAccent));

                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP",6,r.getDisplayMetrics());

                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level8_activity.this, R.color.white_color));

                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());

                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP,timer_reset_view_textsize);

                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP",250,r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());

                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width,timer_reset_view_height));

                                            MyLayout.addView(timer_reset_view);

                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);

                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                            timer_reset_view.setY(timer_reset_view_y);

                                            ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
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
                                                    Animation anim3 = new AlphaAnimation(1f, 0f);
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

                                        // Shield catch: shieldon becomes true and stays true,
                                        // since nothing in this class sets it back, so every later
                                        // bad catch only vibrates and blinks the catcher. A small
                                        // shield icon is added at (45, 65) dp, beside where the
                                        // heart icon sits at (10, 65).
                                        if(isshieldon){
                                            shieldon = true;

                                            View myshield = new View(level8_activity.this);

                                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                                                myshield.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                            else
                                                myshield.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));

                                            int myshield_height = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                                            int myshield_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());

                                            myshield.setLayoutParams(new RelativeLayout.LayoutParams(myshield_width, myshield_height));

                                            MyLayout.addView(myshield);

                                            int px_myshield = applyDimension("COMPLEX_UNIT_DIP",45,r.getDisplayMetrics());

                                            myshield.setX(px_myshield);

                                            int py_myshield = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());

                                            myshield.setY(py_myshield);

                                            // Announces the shield with the same pop-in and 5 s
                                            // fade as the other booster labels.
                                            final TextView timer_reset_view = new TextView(level8_activity.this);
                                            timer_reset_view.setText("Shield on!");
                                            timer_reset_view.setGravity(Gravity.CENTER);

                                            timer_reset_view.setTypeface(custom_font,Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level8_activity.this, R.color.colorAccent));

                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP",6,r.getDisplayMetrics());

                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level8_activity.this, R.color.white_color));

                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());

                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP,timer_reset_view_textsize);

                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP",250,r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());

                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width,timer_reset_view_height));

                                            MyLayout.addView(timer_reset_view);

                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);

                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                            timer_reset_view.setY(timer_reset_view_y);

                                            ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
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
                                                    Animation anim3 = new AlphaAnimation(1f, 0f);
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

                                        // Code for combo

                                        if(itemnumber_temp == itemnumber){

                                            // Same itemnumber as the streak: the count grows and
                                            // wraps to 0 after 4. Points are (count + 1) times a
                                            // base of 200 for plain items, 350 for bonus items and
                                            // 500 for UFO items. Plain catches of itemnumber 3 in
                                            // a row score 200 (the first goes through the else
                                            // branch), then 400, 600, 800, 1000, then 200 again
                                            // after the wrap.
                                            itemnumber_count++;

                                            if(itemnumber_count>4)
                                                itemnumber_count = 0;

                                            // UFO items use base 500; both UFO drops share one
                                            // itemnumber, so catching the second right after the
                                            // first extends the streak.
                                            if(isufoboosteritem) {
                                                score_1 = score_1 + ((itemnumber_count + 1) * 500);

                                                final String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));

                                                score_increment = ((itemnumber_count + 1) * 500);
                                            }
                                            else {

                                                // Bonus items (scale_rand of 1 or 2 while booster5
                                                // is on) use base 350; every other good item uses
                                                // 200.
                                                if(booster5_activate){
                                                    if(scale_rand<3){
                                                        score_1 = score_1 + ((itemnumber_count + 1) * 350);

                                                        final String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));

                                                        score_increment = ((itemnumber_count + 1) * 350);
                                                    }
                                                    else{

                                                        score_1 = score_1 + ((itemnumber_count + 1) * 200);

                                                        final String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));

                                                        score_increment = ((itemnumber_count + 1) * 200);
                                                    }
                                                }
                                                else {

                                                    score_1 = score_1 + ((itemnumber_count + 1) * 200);

                                                    final String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));

                                                    score_increment = ((itemnumber_count + 1) * 200);
                                                }
                                            }

                                            // Streak banners: a count of 1 shows the juicy image,
                                            // 2 the luscious one and 4 the marvellous one; counts
                                            // 0 and 3 show none. Each grows in over 400 ms and
                                            // then fades over 1 s, holding the faded state.
                                            if(itemnumber_count==1){
                                                final View juicy = new View(level8_activity.this);

                                                int juicy_width = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
                                                int juicy_height = applyDimension("COMPLEX_UNIT_DIP",88,r.getDisplayMetrics());

                                                juicy.setLayoutParams(new DrawerLayout.LayoutParams(juicy_width,juicy_height));

                                                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                                                    juicy.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                else
                                                    juicy.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));

                                                MyLayout.addView(juicy);

                                                juicy.setX(applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics()));
                                                juicy.setY(applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics()));

                                                ScaleAnimation juicyscaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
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
                                                        Animation anim3 = new AlphaAnimation(1f, 0f);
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

                                            if(itemnumber_count==2){
                                                final View lucious = new View(level8_activity.this);

                                                int lucious_width = applyDimension("COMPLEX_UNIT_DIP",234,r.getDisplayMetrics());
                                                int lucious_height = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());

                                                lucious.setLayoutParams(new DrawerLayout.LayoutParams(lucious_width,lucious_height));

                                                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                                                    lucious.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                else
                                                    lucious.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));

                                                MyLayout.addView(lucious);

                                                int lucious_x = applyDimension("COMPLEX_UNIT_DIP",60,r.getDisplayMetrics());

                                                lucious.setX(lucious_x);

                                                int lucious_y = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());

                                                lucious.setY(lucious_y);

                                                ScaleAnimation luciousscaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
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
                                                        Animation anim3 = new AlphaAnimation(1f, 0f);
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

                                            if(itemnumber_count==4){
                                                final View marvellous = new View(level8_activity.this);

                                                int marvellous_width = applyDimension("COMPLEX_UNIT_DIP",263,r.getDisplayMetrics());
                                                int marvellous_height = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());

                                                marvellous.setLayoutParams(new DrawerLayout.LayoutParams(marvellous_width,marvellous_height));

                                                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                                                    marvellous.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                else
                                                    marvellous.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));

                                                MyLayout.addView(marvellous);

                                                int marvellous_x = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());

                                                marvellous.setX(marvellous_x);

                                                int marvellous_y = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());

                                                marvellous.setY(marvellous_y);

                                                ScaleAnimation marvellousscaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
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
                                                        Animation anim3 = new AlphaAnimation(1f, 0f);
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
                                        else{

                                            // A catch that does not extend the streak scores the
                                            // base points only and vibrates briefly when enabled,
                                            // 200 ms for UFO items and 100 ms otherwise. Booster
                                            // drops pass −10, so a booster catch also scores and
                                            // restarts the streak at −10, and two booster catches
                                            // in a row count as a streak.
                                            if(isufoboosteritem) {
                                                score_1 = score_1 + 500;

                                                final String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));

                                                score_increment = 500;

                                                if (isvibrator_on) {
                                                    Globals g = (Globals) getApplication();
                                                    Vibrator vibrator = g.getVibrator();
                                                    vibrator.vibrate(200);
                                                }
                                            }
                                            else {

                                                if(booster5_activate){
                                                    if(scale_rand<3){
                                                        score_1 = score_1 + 350;

                                                        final String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));

                                                        score_increment = 350;
                                                    }
                                                    else{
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

                                                if (isvibrator_on) {
                                                    Globals g = (Globals) getApplication();
                                                    Vibrator vibrator = g.getVibrator();
                                                    vibrator.vibrate(100);
                                                }
                                            }

                                            // Count 0 with itemnumber_temp set to this item means
                                            // the next catch of the same item is the second of a
                                            // streak.
                                            itemnumber_count = 0;

                                            itemnumber_temp = itemnumber;

                                            Log.d("level_1_activity", "///////////************ itemnumber_count : "+Integer.toString(itemnumber_count));

                                        }

                                        // Ends this fall at once: the item jumps to its end
                                        // position and the end listener runs now, rescheduling a
                                        // regular drop and clearing the latch.
                                        animation.end();

                                        // "+N" popup at (50, 50) dp, scaled, showing
                                        // score_increment. It grows in over 400 ms, fades over 1 s
                                        // and is then removed from the layout.
                                        final TextView score_increment_view = new TextView(level8_activity.this);
                                        score_increment_view.setText("+ "+Integer.toString(score_increment));
                                        score_increment_view.setGravity(Gravity.CENTER);

                                        score_increment_view.setTypeface(custom_font);
                                        score_increment_view.setTextColor(ContextCompat.getColor(level8_activity.this, R.color.white_color));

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

                                        ScaleAnimation score_increment_viewscaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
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
                                                Animation anim3 = new AlphaAnimation(1f, 0f);
                                                anim3.setDuration(1000);
                                                anim3.setInterpolator(new DecelerateInterpolator());
                                                anim3.setFillAfter(true);
                                                anim3.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation fade) {
                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation fade) {
                                                        // Posting defers the removal until the animation
                                                        // callback has returned, so the view is not detached
                                                        // while its own animation is still being handled.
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

                                                    mygliter.setAlpha((float) 1.0);

                                                    if (!issoundpaused) {
                                                        final MediaPlayer glitter_player = g.getGlitter_media_player();
                                                        glitter_player.seekTo(0);
                                                        glitter_player.start();
                                                    }
                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {

                                                    if (!isbaditem)
                                                        mygliter.setAlpha((float) 0.0);
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });
                                        } else if (!isstar) {
                                            // Plays the shared catch sound from the start unless
                                            // sounds are switched off.
                                            if (!issoundpaused) {
                                                Globals g = (Globals) getApplication();
                                                MediaPlayer fruit_in_basket_media_player = g.getFruit_in_basket_media_player();
                                                fruit_in_basket_media_player.seekTo(0);
                                                fruit_in_basket_media_player.start();
                                            }
                                        }
                                    }
                                    else if (isbaditem){

                                        // Bad catch with the heart booster: the heart turns into a
                                        // broken heart, the phone vibrates 500 ms when enabled and
                                        // the catcher blinks four times over 400 ms (repeat count
                                        // 3). The heart is used up only when the blink ends, so
                                        // bad catches during the blink are absorbed too.
                                        if(booster1_activate) {

                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                            else
                                                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));

                                            if (isvibrator_on) {
                                                Globals g = (Globals) getApplication();
                                                Vibrator vibrator = g.getVibrator();
                                                vibrator.vibrate(500);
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
                                                    // From here on, bad catches go to the shield check
                                                    // or the failure path.
                                                    booster1_activate = false;

                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });
                                        }

                                        else if (!booster1_activate) {

                                            // With the shield on, a bad catch changes neither
                                            // score nor state: it only vibrates and blinks the
                                            // catcher four times.
                                            if (shieldon == true) {
                                                if (isvibrator_on) {
                                                    Globals g = (Globals) getApplication();
                                                    Vibrator vibrator = g.getVibrator();
                                                    vibrator.vibrate(500);
                                                }

                                                AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                                                blinkanimation.setDuration(100);
                                                blinkanimation.setInterpolator(new LinearInterpolator());
                                                blinkanimation.setRepeatCount(3);

                                                mysliderview.startAnimation(blinkanimation);

                                            } else if (shieldon == false) {

                                                // Failure: the flag is set first, so the end
                                                // listener fired by cancel does not reschedule this
                                                // drop, and the timer is cancelled so no new cycle
                                                // starts.
                                                level_failed = true;
                                                animation.cancel();
                                                countdown_timer.cancel();

                                                Globals g = (Globals)getApplication();
                                                // Records level 8 in Globals before the play-again
                                                // screen is opened.
                                                g.setCurrentlevel(8);

                                                // Failure banner, built and dropped the same way as
                                                // the level-complete banner.
                                                final TextView level_failed_text = new TextView(level8_activity.this);

                                                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                                                    level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                else
                                                    level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));

                                                int px_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());

                                                level_failed_text.setLayoutParams(new ActionBar.LayoutParams(MATCH_PARENT,px_height));

                                                level_failed_text.setText(R.string.level_failed);
                                                level_failed_text.setTextColor(ContextCompat.getColor(level8_activity.this, R.color.white_color));
                                                level_failed_text.setTypeface(custom_font);

                                                int level_failed_text_size = applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());

                                                level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_text_size);
                                                level_failed_text.setGravity(Gravity.CENTER);

                                                MyLayout.addView(level_failed_text);
                                                int margin = applyDimension("COMPLEX_UNIT_DIP",-100,r.getDisplayMetrics());
                                                level_failed_text.setY(margin);

                                                int px_height_1 = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());

                                                ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text,"y",width_of_screen/2+px_height_1);
                                                slideanim.setDuration(800);
                                                slideanim.setInterpolator(new BounceInterpolator());
                                                slideanim.start();

                                                slideanim.addListener(new Animator.AnimatorListener() {
                                                    @Override
                                                    public void onAnimationStart(Animator animation) {

                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {

                                                        // Once the banner lands the level music stops. With
                                                        // music on, the failure tune plays and
                                                        // play_again_activity opens when it completes; with
                                                        // music off it opens at once. Either way the score
                                                        // goes along under MYSCORE.
                                                        if(background_player!=null)
                                                            background_player.pause();

                                                        if(!isbackgroundmusicpaused) {
                                                            Globals g = (Globals) getApplication();
                                                            MediaPlayer failure_music = g.getFailed_level_media_player();
                                                            failure_music.seekTo(0);
                                                            failure_music.start();

                                                            // MediaPlayer keeps one completion listener, so this
                                                            // replaces any listener set on the shared player
                                                            // before.
                                                            failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                                @Override
                                                                public void onCompletion(MediaPlayer mp) {
                                                                    Intent intent = new Intent(level8_activity.this, play_again_activity.class);
                                                                    finish();
                                                                    intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                    startActivity(intent);
                                                                }
                                                            });
                                                        }
                                                        else{
                                                            Intent intent = new Intent(level8_activity.this, play_again_activity.class);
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

                    // Start delays depend on the item kind. Regular items wait 1000 to
                    // wait_for_next_animation - 1 ms. Shield and clock wait a third to a half of
                    // duration_of_game. The slow meter waits a fifth to a third of it. UFO items get
                    // no delay, because they are released only when the UFO arrives.
                    if(!isufoboosteritem) {

                        if(!isclock) {
                            if(!isslowmeter){
                                if (!isshieldon) {
                                    Random rand = new Random();
                                    // First delay of a regular drop, 1000..wait_for_next_animation
                                    // − 1 ms, with the current acceleration for its first fall.
                                    int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                    item_animation.setStartDelay(randint);

                                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                }

                                else if(isshieldon) {

                                    Random rand = new Random();
                                    // With duration_of_game at 90000, nextInt(45000 − 30000) +
                                    // 30000 gives a delay of 30000..44999 ms. No interpolator is
                                    // set, so the animator keeps its default.
                                    int randint = rand.nextInt(duration_of_game / 2 - duration_of_game / 3) + duration_of_game / 3;
                                    item_animation.setStartDelay(randint);
                                }
                            }
                            else if(isslowmeter){

                                Random rand = new Random();
                                // With duration_of_game at 90000, nextInt(30000 − 18000) + 18000
                                // gives a delay of 18000..29999 ms.
                                int i = rand.nextInt(duration_of_game/3 - duration_of_game/5) + duration_of_game/5;

                                item_animation.setStartDelay(i);
                            }
                        }

                        else if(isclock) {

                            Random rand = new Random();
                            int randint = rand.nextInt(duration_of_game / 2 - duration_of_game / 3) + duration_of_game / 3;
                            item_animation.setStartDelay(randint);
                        }
                    }

                    // UFO drops reach this point with no delay set, so they fall as soon as the
                    // UFO's arrival listener calls this method.
                    item_animation.start();

                }
            }
        });

    }

    public void HideNavigationBar(){
        // Turn on immersive full-screen mode
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        // Each call sets the hide-navigation, fullscreen and immersive-sticky flags with OR.
        // Calling it while already immersive therefore keeps immersive mode on. The log lines
        // only report whether it was on already. Each flag is changed only on API levels that
        // define it.
        int newUiOptions = uiOptions;
        // OR-ing the flag into uiOptions leaves it unchanged only when the flag is already set:
        // with IMMERSIVE_STICKY on, the OR adds nothing and the comparison is true.
        boolean isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // IMMERSIVE_STICKY, on API levels that have it, makes bars revealed by a swipe hide again
        // by themselves.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView for it to apply to the
        // layout.
        setTheme(R.style.NoActionBar);
        super.onCreate(savedInstanceState);
        // The layout must provide the views with ids level1_activity, adView, glitter and
        // myslider, which this class looks up.
        setContentView(R.layout.activity_level1_activity);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;

        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;

        // For example, 1080 × 1920 px at density 3 is 360 × 640 dp, so smallestWidth is 360 and
        // applyDimension adds no extra factor; a 1600 × 2560 px tablet at density 2 gives 800 and
        // the 2.2 factor.
        smallestWidth = Math.min(widthDp, heightDp);

        MyLayout = (RelativeLayout) findViewById(R.id.level1_activity);

        custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");

        // The first countdown cycle starts here, before any item view exists; onResume only
        // restarts a cycle that ran out while paused.
        createCountdownTimer();

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);

        g = (Globals)getApplication();

        // Booster choices are copied from Globals once. booster2, 3, 4 and 6 are cleared after
        // their item is placed in the first onResume, so a later resume does not add them again;
        // booster1 and booster5 stay as read.
        booster1_activate = g.getBooster1();
        booster2_activate = g.getBooster2();
        booster3_activate = g.getBooster3();
        booster4_activate = g.getBooster4();
        booster5_activate = g.getBooster5();
        booster6_activate = g.getBooster6();

        // Shared client from Globals; it may be null, which savedGamesUpdate checks before use.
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
        // While a resolution is running, further failures only log.
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }

        // Only the first failure, or one after mSignInClicked is set, starts a resolution; both
        // flags are cleared first so the next failure does not start another.
        if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // The helper's boolean is kept in mIsResolving, which blocks further attempts while
            // true; RC_SIGN_IN is the request code passed along with the message string.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient,
                    connectionResult,
                    RC_SIGN_IN,
                    getString(R.string.signin_other_error));
        }
    }

    private void savedGamesUpdate() {

        // The save is skipped, with no retry, when the shared client is null or not connected.
        if(mGoogleApiClient!=null) {
            if (mGoogleApiClient.isConnected()) {

                // Name and data are fixed on the UI thread before the task starts, so the task
                // writes the preferences as they stood right after the win was committed.
                final String snapshotName = makeSnapshotName(APP_STATE_KEY);

                // get the data in bytes
                final byte[] data = getData();

                Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");

                // The await calls block until the result arrives and must not run on the main
                // thread, hence the AsyncTask; the Boolean it returns is not used afterwards.
                AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {

                    @Override
                    protected void onPreExecute() {

                    }

                    @Override
                    protected Boolean doInBackground(Void... params) {

                        // Open the snapshot, creating if necessary
                        Snapshots.OpenSnapshotResult open = Games.Snapshots.open(mGoogleApiClient,
                                snapshotName, true).await();

                        // Opening with create set to true makes the snapshot when it does not
                        // exist yet; any failed open ends the task with false and nothing is
                        // written.
                        if (!open.getStatus().isSuccess()) {

                            Log.d(TAG, "Could not open Snapshot for update.");
                            return false;
                        }

                        // Modify the content within the snapshot
                        Snapshot snapshot = open.getSnapshot();
                        // writeBytes replaces the snapshot's contents with the seven bytes from
                        // getData.
                        snapshot.getSnapshotContents().writeBytes(data);

                        // Commit the snapshot without a metadata change
                        Snapshots.CommitSnapshotResult commit = Games.Snapshots
                                .commitAndClose(mGoogleApiClient, snapshot,
                                        SnapshotMetadataChange.EMPTY_CHANGE).await();

                        Log.d(TAG, "C////////////////************ snapshot commited!");

                        // A failed commit is only logged; the task returns false and the data is
                        // not sent again.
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

                // Started from onTick, which runs on the UI thread as AsyncTask.execute requires.
                updateTask.execute();

            }
        }
    }

    private String makeSnapshotName(int appStateKey) {
        // For APP_STATE_KEY 0 this is always "Snapshot-0".
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    private byte[] getData() {

        // Seven bytes in a fixed order: the counts of boosters 1 to 6, each defaulting to 2 when
        // unset, then levels_crossed defaulting to 0. Whatever reads the snapshot has to use the
        // same order.
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
        int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts",2);
        int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts",2);
        int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts",2);
        int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts",2);
        int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts",2);
        int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts",2);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);

        // Each (byte) cast keeps only the low 8 bits: 127 stays 127, 200 becomes −56 and 300
        // becomes 44.
        byte[] array = {(byte)booster1_counts, (byte)booster2_counts, (byte)booster3_counts, (byte)booster4_counts, (byte)booster5_counts, (byte)booster6_counts, (byte)levels_crossed};

        return array;
    }

    /**
     * Booster switches copied from Globals in onCreate. booster1 is the heart, cleared once it has
     * absorbed a bad catch; booster2 adds the UFO, 3 the clock, 4 the slow meter and 6 the shield,
     * each cleared once its item is placed; booster5 turns some items into bonus items and stays
     * on.
     */
    boolean booster1_activate =false;
    boolean booster2_activate =false;
    boolean booster3_activate =false;
    boolean booster4_activate =false;
    boolean booster5_activate =false;
    boolean booster6_activate =false;

    public void stop_level(View view){

        // Making the button unclickable keeps a second tap from running this again, and cancelling
        // the timer keeps a new cycle from starting after the activity closes.
        view.setClickable(false);
        countdown_timer.cancel();

        Globals g = (Globals)getApplication();
        // Records level 8 and opens play_again_activity with the score, the same hand-over as the
        // failure path.
        g.setCurrentlevel(8);

        Intent intent = new Intent(this, play_again_activity.class);
        // finish only takes effect after this method returns, so startActivity below still runs
        // and opens the next screen.
        finish();
        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);
    }

    /**
     * Set when a shield item is caught; nothing in this class clears it, so from then on bad
     * catches are only flashed.
     */
    boolean shieldon = false;

    @Override
    protected void onStart() {
        super.onStart();

        // Measured in onStart, which runs before onResume positions views with it; Display.getSize
        // gives the usable area, which can leave out system bars.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width_of_screen = size.x;
        height_of_screen = size.y;
    }

    @Override
    protected void onPause(){
        super.onPause();

        // Cleared before the end() calls below: each end() runs that drop's end listener at once,
        // and with this false the listener does not reschedule the drop.
        isactivityrunning = false;

        if(background_player!=null)
            background_player.pause();

        // end() jumps each regular drop to its final position; the cloud animations are cancelled
        // instead.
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

        slideanim_cloud1.cancel();
        slideanim_cloud2.cancel();
        slideanim_cloud3.cancel();

        // Removes the regular drop views, the clouds, the score bar and the heart, all of which
        // onResume creates again; booster and UFO views are not in this list.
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

        MyLayout.removeView(cloud1);
        MyLayout.removeView(cloud2);
        MyLayout.removeView(cloud3);

        MyLayout.removeView(top_patch);
        MyLayout.removeView(score_txt);
        // The heart view exists only while booster1 is on.
        if(booster1_activate) {
            MyLayout.removeView(heart);
        }
    }

    @Override
    protected void onStop(){
        super.onStop();
    }

    @Override
    protected void onResume(){
        // Runs after onStart on every return to the foreground, so everything below is rebuilt
        // each time with fresh views and animators.
        super.onResume();

        // HideNavigationBar sets the flags, so this hides the bars whether or not they are showing
        // when the activity resumes.
        HideNavigationBar();

        // Set before the start_item_animation calls below, whose runnable does nothing while it is
        // false.
        isactivityrunning = true;

        // playing background music now

        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on",true);

        // The level music starts over from the beginning on every resume.
        if(!isbackgroundmusicpaused){

            Globals g = (Globals)getApplication();
            background_player = g.getGame_media_player();
            background_player.seekTo(0);
            background_player.start();
        }

        Resources r = getResources();

        // Lane x positions of 10, 65, 125, 185, 245 and 305 dp (scaled) for lanes 1 to 6; the
        // catcher starts at 10 dp, which is lane index 0.
        int pxc1 = applyDimension("COMPLEX_UNIT_DIP",10,r.getDisplayMetrics());

        int px1 = applyDimension("COMPLEX_UNIT_DIP",10,r.getDisplayMetrics());
        int px2 = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());
        int px3 = applyDimension("COMPLEX_UNIT_DIP",125,r.getDisplayMetrics());
        int px4 = applyDimension("COMPLEX_UNIT_DIP",185,r.getDisplayMetrics());
        int px5 = applyDimension("COMPLEX_UNIT_DIP",245,r.getDisplayMetrics());
        int px6 = applyDimension("COMPLEX_UNIT_DIP",305,r.getDisplayMetrics());

        // Items start 65 dp above the top and end at height_of_screen + px2; px2, the second
        // lane's x of 65 dp, is reused as that distance past the bottom.
        int py_slider = applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics());
        int py = applyDimension("COMPLEX_UNIT_DIP",-65,r.getDisplayMetrics());

        // px22 is how far past the right edge the UFO flies out (120 dp) and px33 the x where it
        // stops to drop its items (93 dp).
        int px22 = applyDimension("COMPLEX_UNIT_DIP",120,r.getDisplayMetrics());
        int px33 = applyDimension("COMPLEX_UNIT_DIP",93,r.getDisplayMetrics());

        cloud1 = new View(this);
        cloud2 = new View(this);
        cloud3 = new View(this);

        cloud1.setId(R.id.mycloud1);
        cloud2.setId(R.id.mycloud2);
        cloud3.setId(R.id.mycloud3);

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
            cloud1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_1, null));
            cloud2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_2, null));
            cloud3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_3, null));
        }
        else{
            cloud1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_1, null));
            cloud2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_2, null));
            cloud3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_3, null));
        }

        int px_cloud1_width = applyDimension("COMPLEX_UNIT_DIP",170,r.getDisplayMetrics());
        int px_cloud1_height = applyDimension("COMPLEX_UNIT_DIP",80,r.getDisplayMetrics());

        int px_cloud2_width = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
        int px_cloud2_height = applyDimension("COMPLEX_UNIT_DIP",60,r.getDisplayMetrics());

        int px_cloud3_width = applyDimension("COMPLEX_UNIT_DIP",110,r.getDisplayMetrics());
        int px_cloud3_height = applyDimension("COMPLEX_UNIT_DIP",40,r.getDisplayMetrics());

        cloud1.setLayoutParams(new ActionBar.LayoutParams(px_cloud1_width,px_cloud1_height));
        cloud2.setLayoutParams(new ActionBar.LayoutParams(px_cloud2_width,px_cloud2_height));
        cloud3.setLayoutParams(new ActionBar.LayoutParams(px_cloud3_width,px_cloud3_height));

        // Added smallest first so the largest cloud is drawn on top of the others.
        MyLayout.addView(cloud3);
        MyLayout.addView(cloud2);
        MyLayout.addView(cloud1);

        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP",-190,r.getDisplayMetrics());

        // All clouds start 190 dp (scaled) to the left and slide to 100 px past the right edge,
        // repeating forever at 20, 30 and 40 s per pass, so the largest cloud moves fastest.
        cloud1.setX(cloud_margin);
        cloud2.setX(cloud_margin);
        cloud3.setX(cloud_margin);

        cloud1.setY(px2);
        cloud2.setY(px3);
        cloud3.setY(px4);

        slideanim_cloud1 = ObjectAnimator.ofFloat(cloud1,"x",width_of_screen+100);
        slideanim_cloud1.setDuration(20000);
        slideanim_cloud1.start();
        slideanim_cloud1.setRepeatCount(ObjectAnimator.INFINITE);

        slideanim_cloud2 = ObjectAnimator.ofFloat(cloud2,"x",width_of_screen+100);
        slideanim_cloud2.setDuration(30000);
        slideanim_cloud2.start();
        slideanim_cloud2.setRepeatCount(ObjectAnimator.INFINITE);

        slideanim_cloud3 = ObjectAnimator.ofFloat(cloud3,"x",width_of_screen+100);
        slideanim_cloud3.setDuration(40000);
        slideanim_cloud3.start();
        slideanim_cloud3.setRepeatCount(ObjectAnimator.INFINITE);

        GifImageView mygliter = (GifImageView) findViewById(R.id.glitter);

        // The glitter view is moved to a negative position, up and left of the layout's origin,
        // until a catch places it.
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);

        myslider = findViewById(R.id.myslider);
        myslider.setX(pxc1);
        // Lane index and catcher x are reset together so onTouchEvent's lane count matches where
        // the catcher is drawn.
        slider = 0;
        // The slider sits 100 dp below the vertical centre in lane 1. The field slider is reset to
        // 0, which refers to that lane.
        myslider.setY(height_of_screen/2 + py_slider);

        // Six good items, one per lane, with the item4 image and itemnumber 3.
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

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
            myitem3_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem3_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem3_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem3_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem3_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem3_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
        }
        else {

            myitem3_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem3_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem3_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem3_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem3_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem3_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
        }

        int px_item3_height = applyDimension("COMPLEX_UNIT_DIP",38,r.getDisplayMetrics());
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

        // Each drop runs from the start y to height_of_screen + 65 dp (scaled);
        // start_item_animation sets its delay, duration and interpolator.
        slideanim1_item3 = ObjectAnimator.ofFloat(myitem3_view1,"y",height_of_screen+px2);
        start_item_animation(slideanim1_item3, myitem3_view1, myslider, false, false, 3, false, false, false, false);

        slideanim2_item3 = ObjectAnimator.ofFloat(myitem3_view2,"y",height_of_screen+px2);
        start_item_animation(slideanim2_item3, myitem3_view2, myslider, false, false, 3, false, false, false, false);

        slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3,"y",height_of_screen+px2);
        start_item_animation(slideanim3_item3, myitem3_view3, myslider, false, false, 3, false, false, false, false);

        slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4,"y",height_of_screen+px2);
        start_item_animation(slideanim4_item3, myitem3_view4, myslider, false, false, 3, false, false, false, false);

        slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5,"y",height_of_screen+px2);
        start_item_animation(slideanim5_item3, myitem3_view5, myslider, false, false, 3, false, false, false, false);

        slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6,"y",height_of_screen+px2);
        start_item_animation(slideanim6_item3, myitem3_view6, myslider, false, false, 3, false, false, false, false);

        // Two more sets of six use the spikeball image with isbaditem true and itemnumbers 1 and
        // 2, so the myitem1 and myitem2 views behave as bad items.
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

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
            myitem1_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }
        else{
            myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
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

        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1,"y",height_of_screen+px2);
        start_item_animation(slideanim1_item1, myitem1_view1, myslider, false, true, 1, false, false, false, false);

        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2,"y",height_of_screen+px2);
        start_item_animation(slideanim2_item1, myitem1_view2, myslider, false, true, 1, false, false, false, false);

        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3,"y",height_of_screen+px2);
        start_item_animation(slideanim3_item1, myitem1_view3, myslider, false, true, 1, false, false, false, false);

        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4,"y",height_of_screen+px2);
        start_item_animation(slideanim4_item1, myitem1_view4, myslider, false, true, 1, false, false, false, false);

        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5,"y",height_of_screen+px2);
        start_item_animation(slideanim5_item1, myitem1_view5, myslider, false, true, 1, false, false, false, false);

        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6,"y",height_of_screen+px2);
        start_item_animation(slideanim6_item1, myitem1_view6, myslider, false, true, 1, false, false, false, false);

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

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
            myitem2_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }
        else{
            myitem2_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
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

        slideanim1_item2 = ObjectAnimator.ofFloat(myitem2_view1,"y",height_of_screen+px2);
        start_item_animation(slideanim1_item2, myitem2_view1, myslider, false, true, 2, false, false, false, false);

        slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2,"y",height_of_screen+px2);
        start_item_animation(slideanim2_item2, myitem2_view2, myslider, false, true, 2, false, false, false, false);

        slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3,"y",height_of_screen+px2);
        start_item_animation(slideanim3_item2, myitem2_view3, myslider, false, true, 2, false, false, false, false);

        slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4,"y",height_of_screen+px2);
        start_item_animation(slideanim4_item2, myitem2_view4, myslider, false, true, 2, false, false, false, false);

        slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5,"y",height_of_screen+px2);
        start_item_animation(slideanim5_item2, myitem2_view5, myslider, false, true, 2, false, false, false, false);

        slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6,"y",height_of_screen+px2);
        start_item_animation(slideanim6_item2, myitem2_view6, myslider, false, true, 2, false, false, false, false);

        // Six further bad items, itemnumber −2, bringing the bad drops to eighteen against six
        // good ones.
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

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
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

        slideanim1_baditem = ObjectAnimator.ofFloat(baditem_view1,"y",height_of_screen+px2);
        start_item_animation(slideanim1_baditem, baditem_view1, myslider, false, true, -2, false, false, false, false);

        slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2,"y",height_of_screen+px2);
        start_item_animation(slideanim2_baditem, baditem_view2, myslider, false, true, -2, false, false, false, false);

        slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3,"y",height_of_screen+px2);
        start_item_animation(slideanim3_baditem, baditem_view3, myslider, false, true, -2, false, false, false, false);

        slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4,"y",height_of_screen+px2);
        start_item_animation(slideanim4_baditem, baditem_view4, myslider, false, true, -2, false, false, false, false);

        slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5,"y",height_of_screen+px2);
        start_item_animation(slideanim5_baditem, baditem_view5, myslider, false, true, -2, false, false, false, false);

        slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6,"y",height_of_screen+px2);
        start_item_animation(slideanim6_baditem, baditem_view6, myslider, false, true, -2, false, false, false, false);

        // Plank bar 50 dp tall at y 5 dp across the full width, added before the score text so the
        // text is drawn over it.
        top_patch = new View(this);
        top_patch.setId(R.id.top_patch);

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
            top_patch.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        else
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));

        int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());

        top_patch.setLayoutParams(new ActionBar.LayoutParams(MATCH_PARENT,px_top_patch_height));
        MyLayout.addView(top_patch);

        top_patch.setX(0);
        int py_top_patch = applyDimension("COMPLEX_UNIT_DIP",5,r.getDisplayMetrics());
        top_patch.setY(py_top_patch);

        score_txt = new TextView(this);

        int k = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());

        score_txt.setId(R.id.score);

        String myscore_title = getString(R.string.score_title);

        // Initial text shows 0 against target, in the same format the catch code uses when it
        // updates the score.
        score_txt.setText(myscore_title+" "+Integer.toString(score_1)+"/"+Integer.toString(target));

        score_txt.setTextColor(ContextCompat.getColor(level8_activity.this, R.color.white_color));

        int px_score_text_size = applyDimension("COMPLEX_UNIT_SP",18,r.getDisplayMetrics());
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,px_score_text_size);
        score_txt.setLayoutParams(new ActionBar.LayoutParams(MATCH_PARENT,px_top_patch_height));

        MyLayout.addView(score_txt);

        int px_score_position = applyDimension("COMPLEX_UNIT_DIP",15,r.getDisplayMetrics());
        score_txt.setX(px_score_position);

        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP",15,r.getDisplayMetrics());
        score_txt.setY(px_score_title_position);

        score_txt.setTypeface(custom_font);

        // The heart icon at (10, 65) dp shows the unused heart; the bad-catch code swaps it for a
        // broken heart.
        if(booster1_activate) {

            heart = new View(this);

            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            else
                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));

            int heart_height = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
            int heart_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());

            heart.setLayoutParams(new RelativeLayout.LayoutParams(heart_width, heart_height));

            MyLayout.addView(heart);

            int px_heart = applyDimension("COMPLEX_UNIT_DIP",10,r.getDisplayMetrics());
            heart.setX(px_heart);

            int py_heart = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());
            heart.setY(py_heart);
        }

        // UFO booster: one item type, 1 to 4, is drawn for both UFO drops. After 15000..44999 ms
        // the UFO flies in from −120 dp to 93 dp in 2 s; its end listener then adds the two items
        // and drops them as UFO items.
        if(booster2_activate){

            booster2_activate = false;

            final Random rand_num = new Random();
            final int itemnumber = rand_num.nextInt(4)+1;


            ufo = new View(this);

            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                ufo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            else
                ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));

            int ufo_height = applyDimension("COMPLEX_UNIT_DIP",200,r.getDisplayMetrics());
            int ufo_width = applyDimension("COMPLEX_UNIT_DIP",90,r.getDisplayMetrics());

            ufo.setLayoutParams(new RelativeLayout.LayoutParams(ufo_width, ufo_height));

            MyLayout.addView(ufo);

            int px_ufo = applyDimension("COMPLEX_UNIT_DIP",-120,r.getDisplayMetrics());
            ufo.setX(px_ufo);

            int py_ufo = applyDimension("COMPLEX_UNIT_DIP",75,r.getDisplayMetrics());
            ufo.setY(py_ufo);

            final ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo,"x",px33);
            slideanim1_ufo.setDuration(2000);

            final int ufo_anim_randum = rand_num.nextInt(30000)+15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);

            slideanim1_ufo.start();

            ufo_item1_view = new View(this);

            // Item size follows the chosen type: 25 dp wide and 22, 19, 25 or 27 dp tall for types
            // 1 to 4.
            if(itemnumber==1){
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                else
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));

                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",22,r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());

                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }
            else if(itemnumber==2){
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                else
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));

                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",19,r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());

                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }
            else if(itemnumber==3){
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                else
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));

                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());

                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }
            else if(itemnumber==4){
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
                else
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));

                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",27,r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());

                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }

            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
            blinkanimation.setDuration(400);
            blinkanimation.setInterpolator(new LinearInterpolator());
            blinkanimation.setRepeatCount(Animation.INFINITE);

            // The items blink from here on, before they are added to the layout.
            ufo_item1_view.startAnimation(blinkanimation);

            int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP",125,r.getDisplayMetrics());
            ufo_item1_view.setX(px_ufo_item1_view);

            int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
            ufo_item1_view.setY(py_ufo_item1_view);

            ufo_item2_view = new View(this);

            if(itemnumber==1){
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                else
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));

                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",22,r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());

                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }
            else if(itemnumber==2){
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                else
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));

                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",19,r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());

                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }
            else if(itemnumber==3){
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                else
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));

                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());

                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }
            else if(itemnumber==4){
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
                else
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));

                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",27,r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());

                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);

            ufo_item2_view.startAnimation(blinkanimation2);

            int px_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP",125,r.getDisplayMetrics());
            ufo_item2_view.setX(px_ufo_item2_view);

            int py_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP",190,r.getDisplayMetrics());
            ufo_item2_view.setY(py_ufo_item2_view);

            // Final copy of px2 for use inside the anonymous listener below.
            final int px2_final = px2;

            slideanim1_ufo.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    // Both items join the layout only when the UFO arrives, at x 125 dp and y 150
                    // and 190 dp (scaled), and fall at once since UFO drops get no delay.
                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);

                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view,"y",height_of_screen+px2_final);
                    start_item_animation(slideanim1_ufo_item1, ufo_item1_view, myslider, false, false, itemnumber, true, false, false, false);

                    slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view,"y",height_of_screen+px2_final);
                    start_item_animation(slideanim1_ufo_item2, ufo_item2_view, myslider, false, false, itemnumber, true, false, false, false);

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            final ObjectAnimator slideanim1_ufo2;

            slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo,"x",width_of_screen+px22);
            slideanim1_ufo2.setDuration(2000);
            // Delayed by the arrival delay plus the arrival's 2000 ms, so the UFO flies off to the
            // right as the items start falling.
            slideanim1_ufo2.setStartDelay(ufo_anim_randum+2000);
            slideanim1_ufo2.start();
        }

        // Clock booster: one blinking clock in a random lane (nextInt(6) + 1 picks px1 to px6),
        // dropped once with itemnumber −10 after 30..45 s.
        if(booster3_activate){

            booster3_activate = false;

            clock_view = new View(this);

            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                clock_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            else
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));

            int clock_view_height = applyDimension("COMPLEX_UNIT_DIP",36,r.getDisplayMetrics());
            int clock_view_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());

            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width, clock_view_height));

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);

            clock_view.startAnimation(blinkanimation2);

            final Random rand_num = new Random();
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

            slideanim1_clock = ObjectAnimator.ofFloat(clock_view,"y",height_of_screen+px2);
            start_item_animation(slideanim1_clock, clock_view, myslider, false, false, -10, false, true, false, false);
        }

        // Slow-meter booster: placed and dropped like the clock, with its own 18..30 s delay
        // window.
        if(booster4_activate){

            booster4_activate = false;

            slow_meter_view = new View(this);

            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            else
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));

            int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
            int slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());

            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width, slow_meter_view_height));

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);

            slow_meter_view.startAnimation(blinkanimation2);

            final Random rand_num = new Random();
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

            slideanim1_slow_meter = ObjectAnimator.ofFloat(slow_meter_view,"y",height_of_screen+px2);
            start_item_animation(slideanim1_slow_meter, slow_meter_view, myslider, false, false, -10, false, false, true, false);
        }

        // Shield booster: placed and dropped like the clock, in the same 30..45 s window.
        if(booster6_activate){

            booster6_activate = false;

            shield_view = new View(this);

            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            else
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));

            int shield_view_height = applyDimension("COMPLEX_UNIT_DIP",33,r.getDisplayMetrics());
            int shield_view_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());

            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width, shield_view_height));

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);

            shield_view.startAnimation(blinkanimation2);

            final Random rand_num = new Random();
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

            slideanim1_shield = ObjectAnimator.ofFloat(shield_view,"y",height_of_screen+px2);
            start_item_animation(slideanim1_shield, shield_view, myslider, false, false, -10, false, false, false, true);
        }

        // Restarts a cycle that ran out while paused, unless the level already ended; calling
        // onFinish directly builds a new timer because isactivityrunning is already true.
        if (countdown_finished_paused && !level_won && !level_failed) {
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only ACTION_DOWN moves the catcher: a tap on the left half steps one lane left, on the
        // right half one lane right, clamped to 0..5. The animator loaded has the suffix of the
        // lane the catcher ends in: from lane 2 a left tap loads translatex_1 and sets slider to
        // 1; at either edge the same lane's animator is loaded again.
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
                float x = event.getX();

                // The tap sound plays on every tap, even when the catcher is already at an edge.
                if(!issoundpaused) {
                    Globals g = (Globals) getApplication();
                    final MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();
                }

                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                // Width is read on every tap; event x is in pixels, so the split falls at half the
                // display width.
                int width = size.x;
                View myslider;

                myslider = findViewById(R.id.myslider);

                if(x<width/2)
                {
                    if(slider==0) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(level8_activity.this, R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==1){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(level8_activity.this, R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==2){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(level8_activity.this, R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==3){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(level8_activity.this, R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==4){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(level8_activity.this, R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==5){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(level8_activity.this, R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    if(slider>0)
                        slider--;
                }
                else
                {
                    if(slider==0) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(level8_activity.this, R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==1){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(level8_activity.this, R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==2){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(level8_activity.this, R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==3){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(level8_activity.this, R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==4){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(level8_activity.this, R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==5){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(level8_activity.this, R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    if(slider<5)
                        slider++;
                }
            }
        }
        // The tap is not consumed here; the result of the superclass handler is returned.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

}

/*
 * Runs one level of a catching game: items fall down six lanes, the player taps either half of the
 * screen to shift a slider one lane, and catches raise a score that must reach the target before
 * the countdown ends. onCreate measures the screen and starts the countdown; onResume builds every
 * falling view and hands each animator to start_item_animation; onPause ends and removes them, so
 * they live for one resume. Per-frame listeners detect catches and change shared fields (score,
 * combo counters, end flags) that the countdown's onTick reads to declare a win, which is saved to
 * SharedPreferences and a cloud snapshot.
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
 * Serves as the connection callbacks and failure listener for the Games API client taken from
 * Globals. onConnected and onConnectionSuspended only log, and onConnectionFailed may start one
 * sign-in resolution. Everything else in the class drives the level itself: the UI thread runs
 * every animation callback, the countdown ticks and touch handling, so the shared fields below are
 * read and written from that one thread.
 */
public class level10_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Log tag shared by the immersive-mode, connection and saved-game messages, so all of them can
     * be filtered together.
     */
    public static final String TAG = "saved";
    /**
     * Screen size in pixels, read from the default display in onStart. onResume places the slider
     * and sets every fall's end point from height_of_screen, and the clouds, end-of-level planks
     * and UFO exit read width_of_screen, so both must be set before onResume runs, which onStart
     * guarantees.
     */
    public int width_of_screen ;
    public int height_of_screen;
    public float slider_position;
    /**
     * Lane index of the slider, 0 at the left through 5 at the right. onTouchEvent moves it by one
     * per tap and clamps it to that range, and onResume resets it to 0 while placing the slider at
     * lane 0's x, so the index and the view's position start out matching.
     */
    public int slider = 0;
    /**
     * Running score. Catches add to it; each item's end listener stops rescheduling once it
     * reaches target, and the countdown's onTick declares the win when it is at least target. It
     * is also sent to the next screen on a loss or an early quit.
     */
    int score_1 = 0;
    /**
     * Intent extra key under which the score, converted to a decimal string, is passed to
     * play_again_activity on every losing or quitting path.
     */
    public final static String MYSCORE = "com.torsalio.fruiteria.SCORE";
    RelativeLayout MyLayout;
    /**
     * Six views per falling kind, one per lane, for three fruit kinds, bad items and yellow stars.
     * onResume creates fresh views on every resume and onPause removes them from MyLayout, so a
     * view held here belongs to the current resume only.
     */
    View myitem1_view1 , myitem1_view2 , myitem1_view3 , myitem1_view4 , myitem1_view5 , myitem1_view6;
    View myitem2_view1 , myitem2_view2 , myitem2_view3 , myitem2_view4 , myitem2_view5 , myitem2_view6;
    View myitem3_view1 , myitem3_view2 , myitem3_view3 , myitem3_view4 , myitem3_view5 , myitem3_view6;
    View baditem_view1 , baditem_view2 , baditem_view3 , baditem_view4 , baditem_view5 , baditem_view6;
    View yellowstar_view1 , yellowstar_view2 , yellowstar_view3 , yellowstar_view4 , yellowstar_view5 , yellowstar_view6;
    View red_star_view;
    View top_patch;
    View myslider;
    /**
     * Settings read from SharedPreferences on each onResume: background music muted, sound effects
     * muted, and vibration on (true when nothing is stored). The failure tune checks the music
     * flag, while catch, glitter and slide sounds check the effects flag.
     */
    boolean isbackgroundmusicpaused;
    boolean issoundpaused;
    boolean isvibrator_on;
    /**
     * Counter label created only when the red star is caught. Yellow stars begin falling only
     * after that catch, so every yellow-star catch that writes into this label comes after it
     * exists.
     */
    TextView yellow_star_count;
    /**
     * Yellow stars caught during this level. It is added to the stored lifetime total only when
     * the level is won; a loss or a quit discards it.
     */
    int yellow_star_counter = 0;
    GifImageView mygliter;
    private static final int RC_SIGN_IN = 9001;
    SharedPreferences settings;
    private GoogleApiClient mGoogleApiClient;
    private ProgressDialog mProgressDialog;
    /**
     * Sign-in resolution state used by onConnectionFailed. mIsResolving makes later failures
     * return early while a resolution is pending, and the other two flags permit one attempt,
     * after which both are cleared.
     */
    private boolean mIsResolving = false;
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;
    /**
     * End flags. Once either is true, start_item_animation schedules nothing and catches are no
     * longer scored; level_failed also stops items from being rescheduled when their fall ends.
     */
    boolean level_won = false;
    /**
     * Stars awarded for the level, between 1 and 3. The countdown sets it to 3 while at least half
     * the time remains and removes one star at each of two later thresholds; a fifth catch in a
     * row of the same kind gives one back, never above 3.
     */
    int score_stars = 3;
    boolean level_failed = false;
    Globals g;
    /**
     * True between onResume and onPause. Item end listeners reschedule only while it is true,
     * start_item_animation starts nothing while it is false, and the countdown's onFinish defers
     * the failure when it is false.
     */
    boolean isactivityrunning ;
    MediaPlayer background_player;
    MediaPlayer mPlayer;
    MediaPlayer mPlayer_slide;
    /**
     * Set when the red star is caught and not cleared in this class. The red star's end listener
     * launches the yellow stars only while it is true, and onResume ends the new red star at once
     * when it is already true, so the yellow stars keep falling after every later resume.
     */
    boolean isstarrushon = false;
    View cloud1 , cloud2 , cloud3;
    ObjectAnimator slideanim_cloud1 , slideanim_cloud2 , slideanim_cloud3;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Key that makeSnapshotName turns into the name of the cloud snapshot written by
     * savedGamesUpdate.
     */
    private static final int APP_STATE_KEY  = 0;
    /**
     * Replaced by createCountdownTimer each time it runs, in onCreate and when a clock item is
     * caught, so the cancel calls elsewhere reach whichever timer is current.
     */
    CountDownTimer countdown_timer;
    /**
     * Set when the timer finishes while the activity is paused. onResume, after rebuilding the
     * views, replays onFinish once and clears it, provided the level has not already ended.
     */
    boolean countdown_finished_paused = false;
    /**
     * One-shot guards so each time threshold removes a single star no matter how many ticks fall
     * below it. onTick sets both back to true while at least half of the time remains, which also
     * happens after a clock item restarts the timer.
     */
    boolean decrease_sore_stars1 = true;
    boolean decrease_sore_stars2 = true;
    /**
     * Life icon shown at the top while booster 1 is active; the first bad item that reaches the
     * slider turns it into a broken heart.
     */
    View heart;
    /**
     * Booster choices copied from Globals in onCreate. onResume clears boosters 2, 3, 4 and 6
     * after placing their item, so each of those appears in one resume only; booster 1 is cleared
     * after it absorbs a bad item, and booster 5 stays on for the whole activity.
     */
    boolean booster1_activate = false;
    boolean booster2_activate = false;
    boolean booster3_activate = false;
    boolean booster4_activate = false;
    boolean booster5_activate = false;
    boolean booster6_activate = false;
    TextView countdown;
    /**
     * Level length in milliseconds, 180000 being three minutes. It sets the countdown, the star
     * thresholds (90000 and 36000 ms left) and the start delays of the clock, slow meter, shield
     * and red star.
     */
    int duration_of_game = 180000;
    /**
     * Score needed to win; also shown after the slash in the score label.
     */
    int target = 45000;
    Typeface custom_font;
    boolean timelevel;
    View ufo;
    View ufo_item1_view , ufo_item2_view;
    View clock_view;
    private AdView mAdView;
    /**
     * Set when the shield item is caught and not reset anywhere in this class, so for the rest of
     * this activity every later bad-item hit only vibrates and blinks the slider instead of ending
     * the level.
     */
    boolean shieldon = false;
    View shield_view;
    View slow_meter_view;
    ObjectAnimator slideanim1_item1 , slideanim2_item1 , slideanim3_item1 , slideanim4_item1 , slideanim5_item1 , slideanim6_item1;
    ObjectAnimator slideanim1_item2 , slideanim2_item2 , slideanim3_item2 , slideanim4_item2 , slideanim5_item2 , slideanim6_item2;
    ObjectAnimator slideanim1_item3 , slideanim2_item3 , slideanim3_item3 , slideanim4_item3 , slideanim5_item3 , slideanim6_item3;
    ObjectAnimator slideanim1_yellowstar , slideanim2_yellowstar , slideanim3_yellowstar , slideanim4_yellowstar , slideanim5_yellowstar , slideanim6_yellowstar;
    ObjectAnimator slideanim1_baditem , slideanim2_baditem , slideanim3_baditem , slideanim4_baditem , slideanim5_baditem , slideanim6_baditem;
    ObjectAnimator slideanim1_ufo_item1 , slideanim1_ufo_item2;
    ObjectAnimator slideanim1_clock;
    ObjectAnimator slideanim1_slow_meter;
    ObjectAnimator slideanim1_shield;
    ObjectAnimator slideanim1_red_star;
    /**
     * Catch guard shared by all falling items. The first frame that sees a hit sets it to 1, and
     * it returns to 0 whenever start_item_animation schedules an item or an item's fall ends while
     * play continues; the animation.end() after a scoring catch triggers that reset at once.
     */
    int counter_anim_update_item;
    TextView score_txt;
    /**
     * Points given by the last scoring catch, written by the scoring branches and shown in the
     * floating '+N' label that follows.
     */
    int score_increment;
    /**
     * Factor for the AccelerateInterpolator on regular items. Each slow meter caught subtracts
     * 1.5, e.g. 6 to 4.5, and the new value applies from each item's next fall because
     * onAnimationEnd builds a new interpolator every time.
     */
    double accelerateInterpolator_speed = 6;    // the default is 6
    /**
     * Length of one fall in milliseconds, set on every animator that start_item_animation
     * schedules, whatever its kind.
     */
    int duration_of_animation = 8000;
    /**
     * Upper bound for the random pause before a regular item falls: nextInt(wait - 1000) + 1000
     * gives 1000 to 7999 ms with this value, so it must stay above 1000 for nextInt to get a
     * positive bound.
     */
    int wait_for_next_animation = 8000;
    /**
     * Kind of the last scored catch (-1 before any catch) and the length of the run of that kind
     * since it began. Bad items branch off before the combo code, so they neither break nor extend
     * a run.
     */
    int itemnumber_temp = -1;
    int itemnumber_count = 0;
    /**
     * Shorter side of the screen in dp, computed in onCreate. applyDimension multiplies every size
     * by 1.2, 1.7 or 2.2 when it is above 480, 600 or 720.
     */
    float smallestWidth;
    /**
     * Schedules one falling item: sets the fall duration, attaches an end listener that
     * reschedules regular items, attaches a per-frame listener that tests for a catch and applies
     * its effect, then picks a start delay by item type and starts. The flags tell which kind the
     * view is; the callers here set at most one of isufoboosteritem, isclock, isslowmeter,
     * isshieldon and isredstar per call. Nothing happens if the activity is paused or the level
     * has ended.
     */
    void start_item_animation(final ObjectAnimator item_animation , final View myitemview, final View mysliderview, final boolean isstar,
                              final boolean isbaditem, final int itemnumber, final boolean isufoboosteritem , final boolean isclock , final boolean isslowmeter
    , final boolean isshieldon , final boolean isredstar ){
        // runOnUiThread lets this be called from any thread; when the caller is already on the UI
        // thread, as onResume and the listeners are, the body runs at once before the call
        // returns.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            Log.d("UI thread", "I am the UI thread");
            // These flags are checked once, at scheduling time; the listeners check them again
            // when they fire, because the level can end or pause during a fall.
            if (isactivityrunning && !level_failed && !level_won) {
                        counter_anim_update_item = 0;
                        item_animation.setDuration(duration_of_animation);
                        // Listeners are added on every call, and every caller passes a newly
                        // created animator, so each animator ends up with exactly one end listener
                        // and one update listener from here.
                        item_animation.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                myitemview.setAlpha(1f);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Rescheduling stops once the score reaches the target, the level
                                // fails or the activity pauses; onPause relies on the last
                                // condition when it ends every animator, and the lost path relies
                                // on level_failed when it cancels the caught item.
                                if (score_1 < target && !level_failed && isactivityrunning) {
                                    // Only regular fruit, bad items and yellow stars fall again.
                                    // UFO items, the clock, the slow meter, the shield and the red
                                    // star fall once per resume and stay at the bottom afterwards.
                                    if (!isufoboosteritem && !isclock && !isslowmeter && !isshieldon && !isredstar) {
                                        Random rand = new Random();
                                        // With the default wait of 8000, nextInt(7000) + 1000
                                        // gives a pause from 1000 to 7999 ms before the next fall,
                                        // drawn anew each time.
                                        int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                        item_animation.setStartDelay(randint);
                                        // A new interpolator is built from the current factor so a
                                        // slow meter caught since the last fall takes effect now.
                                        item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                        item_animation.start();
                                        // Resets the 1.3 or 0.7 scale and the blink left by booster
                                        // 5, so every new fall starts at the same size.
                                        myitemview.setScaleX(0.97f);
                                        myitemview.setScaleY(0.97f);
                                        myitemview.clearAnimation();
                                    }
                                    // Clears the shared catch guard so the next catch by any item
                                    // can score; this runs only while play continues.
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


                            // Drawn once per call and kept by this listener, so an item keeps the
                            // same value for all its falls in this resume. Values 1 and 2, two
                            // chances in seven, mark it as a booster 5 bonus item that grows,
                            // blinks and scores 350 instead of 200.
                            Random rand = new Random();
                            final int scale_rand = rand.nextInt(7) + 1;

                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                // Positions are read on each frame because the item moves with
                                // this animator while the slider moves with its own lane animator.
                                float myitemview_x = myitemview.getX();
                                float myslider_x = mysliderview.getX();
                                float myitemview_y = myitemview.getY();
                                float myslider_y = mysliderview.getY();
                                final Resources r = getResources();
                                float py;
                                // Hit box size: 25 dp scaled by applyDimension, e.g. 75 px on a
                                // 1080x1920 screen at density 3 (smallestWidth 360, so unscaled).
                                py = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());

                                float diff_y, diff_x;
                                // Absolute distances between the top-left corners of item and
                                // slider on each axis. Drawable sizes are not taken into account,
                                // only corner positions.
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

                                //          Booster5 Activation Animation breakdown
                                float py2;
                                // Booster 5 bonus items grow and blink once they are within 180 dp
                                // of the slider vertically, whatever lane they are in. This check
                                // runs on every animation frame while the condition holds; the
                                // blink starts once.
                                py2 = applyDimension("COMPLEX_UNIT_DIP", 180, r.getDisplayMetrics());
                                // Only bonus items (scale_rand 1 or 2) react, and only while
                                // booster 5 is on.
                                if (booster5_activate && scale_rand < 3 && diff_y < py2) {
                                    myitemview.setScaleX(1.3f);
                                    myitemview.setScaleY(1.3f);
                                    AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                    blinkanimation.setDuration(400);
                                    blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                    blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
                                    if (myitemview.getAnimation() == null) {
                                        myitemview.startAnimation(blinkanimation);
                                    }
                                }
                                // A hit needs both distances under the box. With a 75 px box, an
                                // item 30 px right of the slider and 20 px above it hits. Lanes
                                // are 55 to 60 dp apart, more than the 25 dp box, so an item hits
                                // only when the slider's x is within 25 dp of its own lane.
                                if (diff_x < py && diff_y < py) {
                                    // Only a frame that finds the guard at 0 handles a hit. A bad
                                    // item absorbed by the heart or the shield keeps falling, so
                                    // the guard stays at 1 until some item's fall ends, and
                                    // catches by any other item during that span are not scored.
                                    if (counter_anim_update_item == 0) {
                                        counter_anim_update_item++;
                                        if (!level_failed && !level_won) {

                                            // Red star: shows the star-rush banner and a
                                            // yellow-star counter. isstarrushon has to be true
                                            // before animation.end() further down, because end()
                                            // fires the red star's end listener added in onResume,
                                            // and that listener starts the yellow stars only when
                                            // the flag is set.
                                            if(isredstar){
                                                StartStarRush();
                                                isstarrushon = true;

                                                // Star icon, 25 dp square at (10 dp, 95 dp), drawn
                                                // with the same drawable as the falling yellow stars
                                                // so the counter beside it reads as their count.
                                                View yellow_star_count_view = new View(level10_activity.this);
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    yellow_star_count_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2,null));
                                                } else {
                                                    yellow_star_count_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2,null));
                                                }
                                                int yellow_star_count_view_height = applyDimension("COMPLEX_UNIT_DIP" , 25 , r.getDisplayMetrics());
                                                int yellow_star_count_view_width = applyDimension("COMPLEX_UNIT_DIP" , 25 , r.getDisplayMetrics());
                                                yellow_star_count_view.setLayoutParams(new RelativeLayout.LayoutParams(yellow_star_count_view_width,yellow_star_count_view_height));
                                                MyLayout.addView(yellow_star_count_view);
                                                int px_yellow_star_count_view = applyDimension("COMPLEX_UNIT_DIP" , 10 ,r.getDisplayMetrics());
                                                yellow_star_count_view.setX(px_yellow_star_count_view);
                                                int py_yellow_star_count_view = applyDimension("COMPLEX_UNIT_DIP" , 95 , r.getDisplayMetrics());
                                                yellow_star_count_view.setY(py_yellow_star_count_view);

                                                // Counter text starting at 0, placed at x = 40 dp on
                                                // the icon's row; later yellow-star catches replace
                                                // its text with yellow_star_counter.
                                                yellow_star_count = new TextView(level10_activity.this);
                                                int i = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics()));
                                                yellow_star_count.setId(R.id.score);
                                                String myscore_title = getString(R.string.score_title);
                                                yellow_star_count.setText(Integer.toString(0));
                                                yellow_star_count.setTextColor(ContextCompat.getColor(level10_activity.this , R.color.white_color));
                                                // applyDimension with COMPLEX_UNIT_SP returns the
                                                // scaled sp number, not pixels, which is why it is
                                                // passed back with the SP unit: 18 stays 18 at
                                                // smallestWidth 360 and becomes 30 at 650.
                                                int px_score_textsize = applyDimension("COMPLEX_UNIT_SP" , 18 , r.getDisplayMetrics());
                                                yellow_star_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_textsize);
                                                yellow_star_count.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, py_yellow_star_count_view));
                                                MyLayout.addView(yellow_star_count);
                                                int px_score_position = applyDimension("COMPLEX_UNIT_DIP" , 40 , r.getDisplayMetrics());
                                                yellow_star_count.setX(px_score_position);
                                                yellow_star_count.setY(py_yellow_star_count_view);
                                                yellow_star_count.setTypeface(custom_font);

                                            }
                                            // A caught bonus item shrinks to 0.7 and its blink is
                                            // cleared so it disappears cleanly; onAnimationEnd
                                            // later sets its scale back to 0.97 before its next
                                            // fall.
                                            if(booster5_activate && scale_rand < 3){
                                                myitemview.setScaleX(0.7f);
                                                myitemview.setScaleY(0.7f);
                                                myitemview.clearAnimation();
                                            }
                                            // Everything that is not a bad item scores, including
                                            // the red star, the clock, the slow meter and the
                                            // shield; their extra effect comes first, then the
                                            // same combo scoring as fruit.
                                            if (!isbaditem) {
                                                if(isclock){
                                                    // Cancelling and rebuilding gives a fresh
                                                    // full-length timer. Its first tick sees at least
                                                    // half the time left, so score_stars returns to 3
                                                    // and both star guards re-arm. The old label is
                                                    // removed because createCountdownTimer makes a new
                                                    // one, which its first tick adds.
                                                    countdown_timer.cancel();
                                                    MyLayout.removeView(countdown);
                                                    createCountdownTimer();

                                                    // Popup label 250x70 dp at (100 dp, 50 dp). It grows
                                                    // in over 400 ms, then fades over 5 s; setFillAfter
                                                    // keeps it transparent afterwards, and it stays in
                                                    // MyLayout.
                                                    final TextView timer_reset_view = new TextView(level10_activity.this);
                                                    timer_reset_view.setText("Time Reset!");
                                                    timer_reset_view.setGravity(Gravity.CENTER);
                                                    timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                                    timer_reset_view.setTextColor(ContextCompat.getColor(level10_activity.this, R.color.colorAccent));
                                                    float shadow_radius = applyDimension("COMPLEX_UNIT_DIP" , 6 , r.getDisplayMetrics());
                                                    timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level10_activity.this, R.color.white_color));
                                                    int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP" , 30 , r.getDisplayMetrics());
                                                    timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP , timer_reset_view_textsize);
                                                    int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP" , 250 , r.getDisplayMetrics());
                                                    int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP" , 70 , r.getDisplayMetrics());
                                                    timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width , timer_reset_view_height));
                                                    MyLayout.addView(timer_reset_view);
                                                    int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP" , 100 , r.getDisplayMetrics());
                                                    timer_reset_view.setX(timer_reset_view_x);
                                                    int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP" , 50 , r.getDisplayMetrics());
                                                    timer_reset_view.setY(timer_reset_view_y);
                                                    // ScaleAnimation without pivot arguments scales
                                                    // about the view's top-left corner, so the label
                                                    // grows out from that corner.
                                                    final ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0, 1f, 0, 1f);
                                                    timer_reset_viewscaleanimation.setDuration(400);
                                                    timer_reset_viewscaleanimation.setInterpolator(new DecelerateInterpolator());// set the interpolator
                                                    timer_reset_view.setAnimation(timer_reset_viewscaleanimation);
                                                    timer_reset_view.startAnimation(timer_reset_viewscaleanimation);

                                                    timer_reset_viewscaleanimation.setAnimationListener(new Animation.AnimationListener() {
                                                        @Override
                                                        public void onAnimationStart(Animation animation) {

                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animation animation) {
                                                            // Started from the end of the grow so both
                                                            // animations run one after the other on the same
                                                            // view.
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

                                                if(isslowmeter){
                                                    // Regular items fall with less acceleration from
                                                    // their next fall onwards, e.g. 6 to 4.5 after one
                                                    // slow meter and 3 after two. Items already falling
                                                    // keep the interpolator they started with.
                                                    accelerateInterpolator_speed -= 1.5;
                                                    // Same popup as the clock's, with its own text; it
                                                    // also stays in MyLayout at alpha 0 after fading.
                                                    final TextView timer_reset_view = new TextView(level10_activity.this);
                                                    timer_reset_view.setText("Slowing Down...");
                                                    timer_reset_view.setGravity(Gravity.CENTER);
                                                    timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                                    timer_reset_view.setTextColor(ContextCompat.getColor(level10_activity.this, R.color.colorAccent));
                                                    float shadow_radius = applyDimension("COMPLEX_UNIT_DIP" , 6 , r.getDisplayMetrics());
                                                    timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level10_activity.this, R.color.white_color));
                                                    int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP" , 30 , r.getDisplayMetrics());
                                                    timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP , timer_reset_view_textsize);
                                                    int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP" , 250 , r.getDisplayMetrics());
                                                    int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP" , 70 , r.getDisplayMetrics());
                                                    timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width , timer_reset_view_height));
                                                    MyLayout.addView(timer_reset_view);
                                                    int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP" , 100 , r.getDisplayMetrics());
                                                    timer_reset_view.setX(timer_reset_view_x);
                                                    int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP" , 50 , r.getDisplayMetrics());
                                                    timer_reset_view.setY(timer_reset_view_y);
                                                    final ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0, 1f, 0, 1f);
                                                    timer_reset_viewscaleanimation.setDuration(400);
                                                    timer_reset_viewscaleanimation.setInterpolator(new DecelerateInterpolator());// set the interpolator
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

                                                if(isshieldon){
                                                    // Turns on protection for the rest of the activity
                                                    // and shows a small shield icon at (45 dp, 65 dp),
                                                    // to the right of where the heart sits.
                                                    shieldon = true;
                                                    final View myshield = new View(level10_activity.this);
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                        myshield.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield,null));
                                                    } else {
                                                        myshield.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield,null));
                                                    }
                                                    int myshield_height = applyDimension("COMPLEX_UNIT_DIP" , 25 , r.getDisplayMetrics());
                                                    int myshield_width = applyDimension("COMPLEX_UNIT_DIP" , 25 , r.getDisplayMetrics());
                                                    myshield.setLayoutParams(new RelativeLayout.LayoutParams(myshield_width , myshield_height));
                                                    MyLayout.addView(myshield);
                                                    int px_myshield = applyDimension("COMPLEX_UNIT_DIP" , 45 , r.getDisplayMetrics());
                                                    myshield.setX(px_myshield);
                                                    int py_myshield = applyDimension("COMPLEX_UNIT_DIP" , 65 , r.getDisplayMetrics());
                                                    myshield.setY(py_myshield);

                                                    // Same popup as the clock's and slow meter's: 400 ms
                                                    // grow, 5 s fade, kept transparent afterwards.
                                                    final TextView timer_reset_view = new TextView(level10_activity.this);
                                                    timer_reset_view.setText("Shield on!");
                                                    timer_reset_view.setGravity(Gravity.CENTER);
                                                    timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                                    timer_reset_view.setTextColor(ContextCompat.getColor(level10_activity.this, R.color.colorAccent));
                                                    float shadow_radius = applyDimension("COMPLEX_UNIT_DIP" , 6 , r.getDisplayMetrics());
                                                    timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level10_activity.this, R.color.white_color));
                                                    int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP" , 30 , r.getDisplayMetrics());
                                                    timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP , timer_reset_view_textsize);
                                                    int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP" , 250 , r.getDisplayMetrics());
                                                    int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP" , 70 , r.getDisplayMetrics());
                                                    timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width , timer_reset_view_height));
                                                    MyLayout.addView(timer_reset_view);
                                                    int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP" , 100 , r.getDisplayMetrics());
                                                    timer_reset_view.setX(timer_reset_view_x);
                                                    int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP" , 50 , r.getDisplayMetrics());
                                                    timer_reset_view.setY(timer_reset_view_y);
                                                    final ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0, 1f, 0, 1f);
                                                    timer_reset_viewscaleanimation.setDuration(400);
                                                    timer_reset_viewscaleanimation.setInterpolator(new DecelerateInterpolator());// set the interpolator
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

                                                // Combo: the same kind as the previous scored catch.
                                                // The count runs 1 to 4, then wraps to 0, and points
                                                // are (count + 1) times the base. With base 200:
                                                // second catch 400 (juicy), third 600 (luscious),
                                                // fourth 800, fifth 1000 (marvellous, plus a star),
                                                // sixth 200 again.
                                                if (itemnumber_temp == itemnumber) {
                                                    itemnumber_count++;
                                                    if (itemnumber_count > 4) {
                                                        itemnumber_count = 0;
                                                    }
                                                    // UFO items use a base of 500, e.g. 1500 at count 2.
                                                    // They carry the number of their fruit kind, so a
                                                    // UFO item continues or starts a run of that fruit.
                                                    if (isufoboosteritem) {
                                                        score_1 = score_1 + ((itemnumber_count + 1) * 500);
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = (itemnumber_count + 1 )* 500;
                                                    }
                                                    else if(booster5_activate){
                                                        if(scale_rand < 3) {
                                                            score_1 = score_1 + ((itemnumber_count + 1) * 350);
                                                            String myscore_title = getString(R.string.score_title);
                                                            score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                            score_increment = (itemnumber_count + 1 )* 350;
                                                        }
                                                        else {
                                                            score_1 = score_1 + ((itemnumber_count + 1) * 200);
                                                            String myscore_title = getString(R.string.score_title);
                                                            score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                            score_increment = (itemnumber_count + 1 )* 200;
                                                        }
                                                    }
                                                    else {
                                                        score_1 = score_1 + ((itemnumber_count + 1) * 200);
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = (itemnumber_count + 1 )* 200;
                                                    }
                                                    // Banners appear at counts 1, 2 and 4 only; a fourth
                                                    // catch in a row (count 3) shows just the '+N'
                                                    // label.
                                                    if (itemnumber_count == 1) {
                                                        // Banner 150x88 dp at (100 dp, 150 dp). It grows in
                                                        // over 400 ms, fades over 1 s, then stays
                                                        // transparent in MyLayout because of setFillAfter.
                                                        final View juicy = new View(level10_activity.this);
                                                        int juicy_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                        int juicy_height = applyDimension("COMPLEX_UNIT_DIP", 88, r.getDisplayMetrics());
                                                        juicy.setLayoutParams(new DrawerLayout.LayoutParams(juicy_width, juicy_height));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                            juicy.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                        } else {
                                                            juicy.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                        }
                                                        MyLayout.addView(juicy);
                                                        juicy.setX(applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics()));
                                                        juicy.setY(applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics()));
                                                        final ScaleAnimation juicyscaleanimation = new ScaleAnimation(0, 1f, 0, 1f);
                                                        juicyscaleanimation.setDuration(400);
                                                        juicyscaleanimation.setInterpolator(new DecelerateInterpolator());// set the interpolator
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
                                                    if (itemnumber_count == 2) {
                                                        // Wider banner, 234x65 dp, at x = 60 dp on the same
                                                        // row, with the same grow and fade timing.
                                                        final View lucious = new View(level10_activity.this);
                                                        int lucious_width = applyDimension("COMPLEX_UNIT_DIP", 234, r.getDisplayMetrics());
                                                        int lucious_height = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                                        lucious.setLayoutParams(new DrawerLayout.LayoutParams(lucious_width, lucious_height));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                            lucious.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                        } else {
                                                            lucious.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                        }
                                                        MyLayout.addView(lucious);
                                                        int lucious_x = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());
                                                        lucious.setX(lucious_x);
                                                        int lucious_y = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                        lucious.setY(lucious_y);
                                                        final ScaleAnimation luciousscaleanimation = new ScaleAnimation(0, 1f, 0, 1f);
                                                        luciousscaleanimation.setDuration(400);
                                                        luciousscaleanimation.setInterpolator(new DecelerateInterpolator());// set the interpolator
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
                                                    if (itemnumber_count == 4) {
                                                        // A fifth catch in a row gives back one star lost to
                                                        // the countdown, capped at 3. While at least half
                                                        // the time remains, onTick resets the stars to 3
                                                        // anyway, so the bonus only matters later.
                                                        if (score_stars < 3) {
                                                            score_stars++;
                                                        }
                                                        // Widest banner, 263x65 dp, placed further left at x
                                                        // = 50 dp so it fits on the same row.
                                                        final View marvellous = new View(level10_activity.this);
                                                        int marvellous_width = applyDimension("COMPLEX_UNIT_DIP", 263, r.getDisplayMetrics());
                                                        int marvellous_height = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                                        marvellous.setLayoutParams(new DrawerLayout.LayoutParams(marvellous_width, marvellous_height));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                            marvellous.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                        } else {
                                                            marvellous.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                        }
                                                        MyLayout.addView(marvellous);
                                                        int marvellous_x = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                                        marvellous.setX(marvellous_x);
                                                        int marvellous_y = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                        marvellous.setY(marvellous_y);
                                                        final ScaleAnimation marvellousscaleanimation = new ScaleAnimation(0, 1f, 0, 1f);
                                                        marvellousscaleanimation.setDuration(400);
                                                        marvellousscaleanimation.setInterpolator(new DecelerateInterpolator());// set the interpolator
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
                                                    // A different kind, or the first catch, starts a new
                                                    // run at count 0 with the base points. Vibration
                                                    // happens only here: 200 ms for UFO items and 100 ms
                                                    // otherwise; catches that extend a run don't
                                                    // vibrate.
                                                    itemnumber_count = 0;
                                                    itemnumber_temp = itemnumber;
                                                    if (isufoboosteritem) {
                                                        // Remembering itemnumber in itemnumber_temp above is
                                                        // what lets the next catch of the same kind enter
                                                        // the combo branch.
                                                        score_1 = score_1 + 500;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = 500;
                                                        if (isvibrator_on) {
                                                            Globals g = ((Globals) getApplication());
                                                            Vibrator v;
                                                            v = g.getVibrator();
                                                            v.vibrate(200);
                                                        }
                                                    }
                                                    else if(booster5_activate){
                                                        if(scale_rand < 3) {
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
                                                        if (isvibrator_on) {
                                                            Globals g = ((Globals) getApplication());
                                                            Vibrator v;
                                                            v = g.getVibrator();
                                                            v.vibrate(100);
                                                        }
                                                    }
                                                    else {
                                                        score_1 = score_1 + 200;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = 200;
                                                        if (isvibrator_on) {
                                                            Globals g = ((Globals) getApplication());
                                                            Vibrator v;
                                                            v = g.getVibrator();
                                                            v.vibrate(100);
                                                        }
                                                    }

                                                    Log.d("level_1_activity", "///////////************ itemnumber_count : " + Integer.toString(itemnumber_count));
                                                }
                                                // end() jumps the item to its end position and calls
                                                // its onAnimationEnd right now, which reschedules
                                                // regular items and resets the catch guard, so the
                                                // item leaves the hit box at once.
                                                animation.end();
                                                // Floating '+N' label, 70 dp square at (50 dp, 50
                                                // dp), showing score_increment from the branch
                                                // above. Unlike the other popups, it is removed from
                                                // MyLayout once its fade ends.
                                                final TextView score_increment_view = new TextView(level10_activity.this);
                                                score_increment_view.setText("+ " + Integer.toString(score_increment));
                                                score_increment_view.setGravity(Gravity.CENTER);
                                                score_increment_view.setTypeface(custom_font);
                                                score_increment_view.setTextColor(ContextCompat.getColor(level10_activity.this, R.color.white_color));
                                                int score_increment_view_textsize = applyDimension("COMPLEX_UNIT_SP" , 20 , r.getDisplayMetrics());
                                                score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP , score_increment_view_textsize);
                                                int score_increment_view_width = applyDimension("COMPLEX_UNIT_DIP" , 70 , r.getDisplayMetrics());
                                                int score_increment_view_height = applyDimension("COMPLEX_UNIT_DIP" , 70 , r.getDisplayMetrics());
                                                score_increment_view.setLayoutParams(new DrawerLayout.LayoutParams(score_increment_view_width , score_increment_view_height));
                                                MyLayout.addView(score_increment_view);
                                                int score_increment_view_x = applyDimension("COMPLEX_UNIT_DIP" , 50 , r.getDisplayMetrics());
                                                score_increment_view.setX(score_increment_view_x);
                                                int score_increment_view_y = applyDimension("COMPLEX_UNIT_DIP" , 50 , r.getDisplayMetrics());
                                                score_increment_view.setY(score_increment_view_y);
                                                // Grows in over 400 ms about its top-left corner,
                                                // then a 1 s fade starts from the end of the grow.
                                                final ScaleAnimation score_increment_viewscaleanimation = new ScaleAnimation(0, 1f, 0, 1f);
                                                score_increment_viewscaleanimation.setDuration(400);
                                                score_increment_viewscaleanimation.setInterpolator(new DecelerateInterpolator());// set the interpolator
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
                                                                // The removal is posted so it runs after this
                                                                // callback returns, rather than while the view is
                                                                // still dispatching its own animation.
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


                                                // Yellow star: counts it, updates the counter label
                                                // and plays the glitter GIF once over the slider, 30
                                                // px right and 40 px above the slider's corner.
                                                if (isstar) {
                                                    yellow_star_counter++;

                                                    yellow_star_count.setText(Integer.toString(yellow_star_counter));

                                                    // Looked up again on every star catch; the glitter
                                                    // view belongs to the inflated layout, and onResume
                                                    // parks it off-screen.
                                                    mygliter = (GifImageView) findViewById(R.id.glitter);
                                                    mygliter.setX(30 + myslider_x);
                                                    mygliter.setY(myslider_y - 40);
                                                    AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                                    blinkanimation.setDuration(1000);
                                                    blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter   animation rate
                                                    blinkanimation.setRepeatCount(0); // Play animation once
                                                    mygliter.startAnimation(blinkanimation);

                                                    blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                        @Override
                                                        public void onAnimationStart(Animation animationStart) {
                                                            mygliter.setAlpha(1f);
                                                            if (!(issoundpaused)) {
                                                                // The glitter sound follows the effects setting only
                                                                // and restarts from the beginning on each catch, so
                                                                // rapid catches cut the previous one short.
                                                                MediaPlayer glitter_player = g.getGlitter_media_player();
                                                                glitter_player.seekTo(0);
                                                                glitter_player.start();
                                                            }
                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animation animationEnd) {
                                                            if (!isbaditem) {
                                                                mygliter.setAlpha(0f);
                                                            }
                                                        }

                                                        @Override
                                                        public void onAnimationRepeat(Animation animationRepeat) {
                                                        }
                                                    });


                                                } else if (!isstar) {
                                                    // Every other scoring catch plays the basket sound
                                                    // from its start, unless effects are muted.
                                                    if (!(issoundpaused)) {
                                                        MediaPlayer fruit_in_basket_media_player = ((Globals) getApplication()).getFruit_in_basket_media_player();
                                                        fruit_in_basket_media_player.seekTo(0);
                                                        fruit_in_basket_media_player.start();
                                                    }
                                                }
                                            }
                                            else if (isbaditem) {
                                                // The heart booster absorbs the first bad item that
                                                // reaches the slider: broken heart, a 500 ms
                                                // vibration, and a slider blink played four times
                                                // (repeat count 3 plus the first play) of 100 ms
                                                // each.
                                                if(booster1_activate) {
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                        heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                                    } else {
                                                        heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                                    }

                                                    if (isvibrator_on) {
                                                        Globals g = ((Globals) getApplication());
                                                        Vibrator v;
                                                        v = g.getVibrator();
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
                                                            // Protection ends only after the blink, so bad items
                                                            // that reach the slider during those 400 ms are
                                                            // absorbed too.
                                                            booster1_activate = false;
                                                        }

                                                        @Override
                                                        public void onAnimationRepeat(Animation animation) {

                                                        }
                                                    });

                                                }
                                                else if(!booster1_activate) {
                                                    // The shield absorbs every hit with the same
                                                    // vibration and blink, but leaves the heart and the
                                                    // booster flags as they are. The bad item keeps
                                                    // falling.
                                                    if(shieldon) {
                                                        if (isvibrator_on) {
                                                            Globals g = ((Globals) getApplication());
                                                            Vibrator v;
                                                            v = g.getVibrator();
                                                            v.vibrate(500);
                                                        }
                                                        AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                                        blinkanimation.setDuration(100);
                                                        blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                                        blinkanimation.setRepeatCount(3);
                                                        mysliderview.startAnimation(blinkanimation);
                                                    }
                                                    else if(!shieldon) {
                                                        // Loss: the flag goes first so no listener
                                                        // reschedules. cancel() also fires this item's end
                                                        // listener, which sees the flag and does nothing.
                                                        // The timer is stopped so its onFinish cannot show a
                                                        // second failure.
                                                        level_failed = true;
                                                        animation.cancel();
                                                        countdown_timer.cancel();
                                                        Globals g = ((Globals) getApplication());
                                                        g.setCurrentlevel(10);
                                                        // Failure plank: full width, 70 dp tall, with the
                                                        // level-failed text over the wood drawable.
                                                        final TextView level_failed_text = new TextView(level10_activity.this);
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                            level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                        } else {
                                                            level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                        }
                                                        int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                        level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                                                        level_failed_text.setText(R.string.level_failed);
                                                        level_failed_text.setTextColor(ContextCompat.getColor(level10_activity.this, R.color.white_color));
                                                        level_failed_text.setTypeface(custom_font);
                                                        int level_failed_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                        level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_textsize);
                                                        level_failed_text.setGravity(Gravity.CENTER);
                                                        MyLayout.addView(level_failed_text);
                                                        int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                                                        level_failed_text.setY(margin);
                                                        int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                        // The plank starts 100 dp above the top and bounces
                                                        // down over 800 ms to y = width_of_screen / 2 + 70
                                                        // dp, e.g. 540 + 210 = 750 px on a 1080 px-wide
                                                        // screen at density 3.
                                                        final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", width_of_screen / 2 + px_height_1);
                                                        slideanim.setDuration(800);
                                                        slideanim.setInterpolator(new BounceInterpolator());
                                                        slideanim.start();
                                                        slideanim.addListener(new Animator.AnimatorListener() {
                                                            @Override
                                                            public void onAnimationStart(Animator animation) {

                                                            }

                                                            @Override
                                                            public void onAnimationEnd(Animator animation) {
                                                                // After the slide, background music pauses. The
                                                                // failure tune plays only when background music is
                                                                // on, and the next screen opens when the tune
                                                                // completes; with music muted it opens at once.
                                                                if (background_player != null) {
                                                                    background_player.pause();
                                                                }
                                                                if (!isbackgroundmusicpaused) {
                                                                    Globals g = ((Globals) getApplication());
                                                                    MediaPlayer failure_music = g.getFailed_level_media_player();
                                                                    failure_music.seekTo(0);
                                                                    failure_music.start();
                                                                    failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                                        @Override
                                                                        public void onCompletion(MediaPlayer mediaPlayer) {
                                                                            Intent intent = new Intent(level10_activity.this, play_again_activity.class);
                                                                            // finish() closes this activity.
                                                                            finish();
                                                                            intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                            startActivity(intent);
                                                                        }
                                                                    });
                                                                } else {
                                                                    Intent intent = new Intent(level10_activity.this, play_again_activity.class);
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

                        // Regular items wait 1000 to 7999 ms before their first fall and use the
                        // current acceleration. UFO items match none of these branches, so they
                        // start at once with the animator's default accelerate-decelerate
                        // interpolator.
                        if (!isufoboosteritem && !isclock && !isslowmeter && !isshieldon && !isredstar) {
                            Random rand = new Random();
                            int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                            item_animation.setStartDelay(randint);
                            item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                        }
                        else if(isclock){
                            Random rand = new Random();
                            // With 180000 ms: nextInt(90000 - 60000) + 60000 gives a delay from
                            // 60000 to 89999 ms.
                            int randint = rand.nextInt(duration_of_game / 2 - duration_of_game / 3) + (duration_of_game / 3);
                            item_animation.setStartDelay(randint);
                        }
                        else if(isslowmeter){
                            Random rand = new Random();
                            // nextInt(45000 - 22500) + 22500 gives 22500 to 44999 ms, so the slow
                            // meter comes earlier than the other booster items.
                            int randint = rand.nextInt(duration_of_game / 4 - duration_of_game / 8) + (duration_of_game / 8);
                            item_animation.setStartDelay(randint);
                        }

                        else if(isshieldon){
                            Random rand = new Random();
                            // Same window as the clock, 60000 to 89999 ms.
                            int randint = rand.nextInt(duration_of_game / 2 - duration_of_game / 3) + (duration_of_game / 3);
                            item_animation.setStartDelay(randint);
                        }

                        else if(isredstar){
                            Random rand = new Random();
                            // Same window again, 60000 to 89999 ms, so the star rush cannot start
                            // during the first minute of a resume.
                            int randint = rand.nextInt((duration_of_game / 2) - (duration_of_game / 3)) + (duration_of_game / 3);
                            item_animation.setStartDelay(randint);
                        }

                        item_animation.start();
                    }
            }
        });
    }
    /**
     * Converts a size for this screen. Both units first multiply the value by 2.2 when
     * smallestWidth is above 720 dp, 1.7 above 600 and 1.2 above 480. COMPLEX_UNIT_DIP then
     * converts to pixels with the display density and truncates; COMPLEX_UNIT_SP only truncates
     * the scaled value. Any other unit string returns 0. Example: 25 dp at smallestWidth 650 and
     * density 2 gives 42.5 dp, 85 px.
     */
    public int applyDimension(String unit , double dp , DisplayMetrics m){
        int px = 0;
        Resources r = getResources();
        if(unit == "COMPLEX_UNIT_DIP"){
            // Tiers are checked from the widest down and are exclusive, so 800 dp takes only the
            // 2.2 factor; 480 dp or less is left unscaled.
            if(smallestWidth > 720){
                dp = dp * 2.2;
            }
            else if(smallestWidth > 600){
                dp = dp * 1.7;
            }
            else if(smallestWidth > 480){
                dp = dp * 1.2;
            }
            // Negative inputs scale the same way, e.g. -100 dp at density 3 gives -300 px, which
            // the planks use to start above the screen.
            px = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP , (float) dp ,r.getDisplayMetrics()));
        }
        else if(unit == "COMPLEX_UNIT_SP"){
            if(smallestWidth > 720){
                dp = dp * 2.2;
            }
            else if(smallestWidth > 600){
                dp = dp * 1.7;
            }
            else if(smallestWidth > 480){
                dp = dp * 1.2;
            }
            px = (int) dp;
        }
        return px;
    }
    /**
     * Shows the star-rush banner, 265x142 dp at (50 dp, 150 dp). It grows in over 700 ms about its
     * top-left corner, then fades over 1 s and stays transparent in MyLayout. Called only from the
     * red-star catch in start_item_animation.
     */
    public void StartStarRush(){
        Resources r = getResources();
        final View starrushview = new View(level10_activity.this);
        int starrushview_width = applyDimension("COMPLEX_UNIT_DIP" , 265 , r.getDisplayMetrics());
        int starrushview_height = applyDimension("COMPLEX_UNIT_DIP" , 142 , r.getDisplayMetrics());
        starrushview.setLayoutParams(new DrawerLayout.LayoutParams(starrushview_width,starrushview_height));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            starrushview.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.starrush,null));
        } else {
            starrushview.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.starrush,null));
        }
        int starrushview_x = applyDimension("COMPLEX_UNIT_DIP" , 50 , r.getDisplayMetrics());
        starrushview.setX(starrushview_x);
        int starrushview_y = applyDimension("COMPLEX_UNIT_DIP" , 150 , r.getDisplayMetrics());
        starrushview.setY(starrushview_y);
        MyLayout.addView(starrushview);
        final ScaleAnimation starrushviewscaleanimation = new ScaleAnimation(0, 1f, 0, 1f);
        starrushviewscaleanimation.setDuration(700);
        starrushviewscaleanimation.setInterpolator(new DecelerateInterpolator());// set the interpolator
        starrushview.setAnimation(starrushviewscaleanimation);
        starrushview.startAnimation(starrushviewscaleanimation);
        starrushviewscaleanimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animationStart) {

            }

            @Override
            public void onAnimationEnd(Animation animationEnd) {
                Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
                anim3.setDuration(1000);
                anim3.setInterpolator(new DecelerateInterpolator());
                anim3.setFillAfter(true);
                starrushview.setAnimation(anim3);
                starrushview.startAnimation(anim3);

            }


            @Override
            public void onAnimationRepeat(Animation animationRepeat) {
            }
        });
    }
    /**
     * Sets the flags. They are ORed into the current visibility, so a call while immersive mode
     * is on keeps it on. onResume calls this on every resume. Each flag is touched only on the API
     * level that defines it.
     */
    public void HideNavigationBar(){
        // The current flags are read so the new ones are ORed onto them rather than replacing
        // unrelated bits.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        boolean isImmersiveModeEnabled ;
        // OR-ing in a bit that is already present leaves the value unchanged, so equality means
        // sticky immersive is on. The result only picks the log message; the same flags are set
        // either way.
        if ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions) isImmersiveModeEnabled = true;
        else{
            isImmersiveModeEnabled = false;
        }
        if(isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        }
        else{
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
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }
    /**
     * Builds a new countdown label and starts a timer of duration_of_game ms that ticks every
     * second. onTick updates the label, steps score_stars down as time runs out and detects the
     * win; onFinish shows the failure or defers it while paused. Called from onCreate and when a
     * clock item is caught, replacing countdown and countdown_timer each time.
     */
    void createCountdownTimer(){
        final Resources r = getResources();
        countdown = new TextView(level10_activity.this);
        countdown.setId(R.id.countdown);

        countdown.setTextColor(ContextCompat.getColor(level10_activity.this , R.color.white_color));
        int px_countdown_textsize = applyDimension("COMPLEX_UNIT_SP" , 18 , r.getDisplayMetrics());
        countdown.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_countdown_textsize);
        int px_countdown_position_x = applyDimension("COMPLEX_UNIT_DIP" , 220 , r.getDisplayMetrics());
        int px_countdown_position_y = applyDimension("COMPLEX_UNIT_DIP" , 15 , r.getDisplayMetrics());
        countdown.setX(px_countdown_position_x);
        countdown.setY(px_countdown_position_y);
        countdown.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_countdown_position_x));

        countdown.setTypeface(custom_font);

        // The timer starts before this method returns, so callers need MyLayout set already;
        // onCreate sets it just before.
        countdown_timer = new CountDownTimer(duration_of_game,1000) {

            public void onTick(long millisUntilFinished) {

                String time_title = getString(R.string.time_title);
                // Whole seconds, truncated: 179500 ms left shows 179.
                countdown.setText(time_title + " " + millisUntilFinished / 1000);
                // Removing and re-adding moves the label to the end of MyLayout's children, so it
                // draws above views added since the last tick; on the first tick it is simply
                // added.
                MyLayout.removeView(countdown);
                MyLayout.addView(countdown);

                // Thresholds at 180000 ms: 90000 ms or more left keeps 3 stars; below that one
                // star is lost once; below 36000 ms a second is lost once. Winning with 100 s left
                // gives 3, with 50 s 2, with 20 s 1, before any combo bonus.
                if(millisUntilFinished >= duration_of_game / 2){
                    decrease_sore_stars1 = true;
                    decrease_sore_stars2 = true;
                    score_stars = 3;
                }

                else if(millisUntilFinished < duration_of_game / 2 && millisUntilFinished >= duration_of_game / 5){
                    if(decrease_sore_stars1){
                        score_stars -= 1;
                        decrease_sore_stars1 = false;
                    }
                }

                else if(millisUntilFinished < duration_of_game / 5){
                    if(decrease_sore_stars2) {
                        score_stars -= 1;
                        decrease_sore_stars2 = false;
                    }
                }
                // The win is checked only here, once per second, so it can come up to a second
                // after the score passes the target; falling items stop rescheduling as soon as
                // the target is reached.
                if(score_1 >= target){
                    level_won = true;
                    countdown_timer.cancel();
                    final Globals g = ((Globals) getApplication());
                    g.setScore_stars(score_stars);

                    // The best star count for level 10 only ever rises. levels_crossed moves from
                    // 9 to 10 only, so winning again, or from a further level, leaves it alone.
                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    final int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
                    int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level10_stars", 0);
                    if (score_stars_stored < score_stars) {
                        editor.putInt("com.torsalio.fruiteria.level10_stars", score_stars);
                    }

                    if (levels_crossed == 9) {
                        editor.putInt("com.torsalio.fruiteria.levels_crossed", 10);
                    }

                    // Yellow stars accumulate across plays, starting from 50 when nothing is
                    // stored. commit() writes synchronously and has to run before
                    // savedGamesUpdate, whose getData reads levels_crossed back from these
                    // preferences.
                    int yellow_star_counts = settings.getInt("com.torsalio.fruiteria.yellow_star_counts", 50);
                    yellow_star_counts += yellow_star_counter;
                    editor.putInt("com.torsalio.fruiteria.yellow_star_counts" , yellow_star_counts);
                    editor.commit();

                    savedGamesUpdate();

                    // Completion plank: same size, drawable, font and bounce as the failure plank,
                    // with the level-completed text.
                    final TextView level_completed_text = new TextView(level10_activity.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level10_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP , applyDimension("COMPLEX_UNIT_SP" , 30 , r.getDisplayMetrics()));
                    level_completed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_completed_text);
                    final int margin = applyDimension("COMPLEX_UNIT_DIP" , -100 , r.getDisplayMetrics());
                    level_completed_text.setY(margin);
                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", width_of_screen / 2 + px_height_1);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();

                    if (background_player != null) {
                        background_player.pause();
                    }

                    // Success music starts at once, while the plank is still falling, regardless
                    // of the music and sound settings.
                    final MediaPlayer success_music = g.getSuccess_level_media_player();
                    success_music.seekTo(0);
                    success_music.start();

                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {


                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            // After landing, the plank waits 800 ms and then slides back up to its
                            // start with an anticipating motion; only when that ends is the score
                            // stored in Globals and game_score opened.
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
                                    g.setCurrentscore(score_1);

                                    if(levels_crossed == 9){
                                        Intent intent = new Intent(level10_activity.this, game_score.class);
                                        finish();
                                        startActivity(intent);
                                    }
                                    else{
                                        Intent intent = new Intent(level10_activity.this, game_score.class);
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

            // Also called directly from onResume when the time ran out during a pause. The failure
            // shown matches the bad-item loss, except that the timer has already stopped and the
            // label is forced to 0.
            public void onFinish() {
                // If the time runs out while the activity is paused, the failure is shown on resume.
                if (isactivityrunning) {
                    // No falling animator is cancelled here; with level_failed set, each one stops
                    // rescheduling when its current fall ends.
                    level_failed = true;
                    Globals g = ((Globals) getApplication());
                    g.setCurrentlevel(10);

                    String time_title = getString(R.string.time_title);
                    countdown.setText(time_title + " " + Integer.toString(0));
                    MyLayout.removeView(countdown);
                    MyLayout.addView(countdown);

                    // Same plank, bounce and timing as the bad-item failure, so both losses look
                    // the same to the player.
                    final TextView level_failed_text = new TextView(level10_activity.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                    level_failed_text.setText(R.string.level_failed);
                    level_failed_text.setTextColor(ContextCompat.getColor(level10_activity.this, R.color.white_color));
                    level_failed_text.setTypeface(custom_font);
                    level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP , applyDimension("COMPLEX_UNIT_SP" , 30 , r.getDisplayMetrics()));
                    level_failed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_failed_text);
                    int margin = applyDimension("COMPLEX_UNIT_DIP" , -100 , r.getDisplayMetrics());
                    level_failed_text.setY(margin);
                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP" , 70 , r.getDisplayMetrics());
                    final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text,"y", width_of_screen / 2 + px_height_1);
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
                            // Same ending as the bad-item loss: failure tune only with background
                            // music on, then play_again_activity with the score.
                            if (!isbackgroundmusicpaused) {
                                Globals g = ((Globals) getApplication());
                                MediaPlayer failure_music = g.getFailed_level_media_player();
                                failure_music.seekTo(0);
                                failure_music.start();
                                failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                        Intent intent = new Intent(level10_activity.this, play_again_activity.class);
                                        finish();
                                        intent.putExtra(MYSCORE, Integer.toString(score_1));
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                Intent intent = new Intent(level10_activity.this, play_again_activity.class);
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
                    countdown_finished_paused = true;
                }
            }
        }.start();
    }
    /**
     * Sets up what lasts for the whole activity: screen size class, layout, font, countdown, ad,
     * settings, boosters and the Games client. Falling views are left to onResume, which runs
     * after this and on every return.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the views are inflated
        // with it.
        setTheme(R.style.NoActionBar);
        super.onCreate(savedInstanceState);

        // The layout provides the root MyLayout, the slider, the glitter view and the ad view;
        // everything else is added in code.
        setContentView(R.layout.activity_level1_activity);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;

        float scaleFactor = metrics.density;

        // Pixel sizes divided by density give dp, e.g. 1080x1920 px at density 3 gives 360x640 dp,
        // so smallestWidth is 360 and applyDimension leaves sizes unscaled.
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;

        // The smaller side is used so the size class stays the same whichever way the screen is
        // turned.
        smallestWidth = Math.min(widthDp, heightDp);

        MyLayout = (RelativeLayout) findViewById(R.id.level1_activity);

        custom_font = Typeface.createFromAsset(getAssets(),  "fonts/myfont.ttf");

        // Always true here, so the countdown starts in onCreate, before the first onResume builds
        // the items. The timer is not stopped in onPause and keeps running while the activity is
        // away.
        timelevel = true;

        if(timelevel){
            createCountdownTimer();
        }

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Kept for onResume, which rereads the sound and vibration settings from it on every
        // resume.
        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);

        g = ((Globals) getApplication());

        // Booster choices are read once per activity; onResume clears some of these copies after
        // using them, and Globals is not written back.
        booster1_activate = g.getBooster1();
        booster2_activate = g.getBooster2();
        booster3_activate = g.getBooster3();
        booster4_activate = g.getBooster4();
        booster5_activate = g.getBooster5();
        booster6_activate = g.getBooster6();

        Globals g = (Globals) getApplication();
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
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }

        // The flags allow a single resolution attempt: both are cleared before trying, so a later
        // failure without a new request only logs.
        if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");

            // mIsResolving is set from the result here, and later failures return early while it
            // is true.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }

    /**
     * Writes the progress bytes from getData into the snapshot named by makeSnapshotName, only
     * when the Games client is connected. Name and data are built on the calling thread; the
     * blocking open and commit run in an AsyncTask's background thread. The open creates the
     * snapshot if it is missing, the commit keeps its metadata, and failures are only logged and
     * not retried.
     */
    private void savedGamesUpdate() {
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                // new thread required - in this case, an AsyncTask.
                    final String snapshotName = makeSnapshotName(APP_STATE_KEY);
                    // getData reads SharedPreferences at this moment, so the snapshot holds
                    // whatever was committed before this call.
                    final byte[] data = getData();
                    Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");
                    AsyncTask<Void, Void, Boolean> updateTask =
                            new AsyncTask<Void, Void, Boolean>() {
                                @Override
                                protected void onPreExecute() {
                                }
                                @Override
                                protected Boolean doInBackground(Void... params) {
                                    // await() blocks until the result arrives, which is why it
                                    // runs in doInBackground; the true argument asks for the
                                    // snapshot to be created when none exists.
                                    Snapshots.OpenSnapshotResult open =
                                            Games.Snapshots.open(
                                                    mGoogleApiClient, snapshotName,
                                                    true).await();

                                    // On failure the method returns before touching contents, so
                                    // nothing is committed.
                                    if (!open.getStatus().isSuccess()) {
                                        Log.d(TAG, "Could not open Snapshot for update.");
                                        return false;
                                    }


                                    // Change data but leave existing metadata
                                    Snapshot snapshot = open.getSnapshot();
                                    // The snapshot contents are replaced by the new bytes; the
                                    // metadata change below is empty, so the description and other
                                    // metadata stay as they were.
                                    snapshot.getSnapshotContents().writeBytes(data);
                                    Snapshots.CommitSnapshotResult commit =
                                            Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot,
                                                    SnapshotMetadataChange.EMPTY_CHANGE).await();
                                    Log.d(TAG, "C////////////////************ snapshot commited!");
                                    // The success flag reaches onPostExecute, which ignores it;
                                    // only the log shows whether the save worked.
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
        /**
         * Builds the snapshot name from the key, e.g. key 0 gives Snapshot-0; the same key gives
         * the same name on every call.
         */
        private String makeSnapshotName(int appStateKey) {
            return "Snapshot-" + String.valueOf(appStateKey);
        }

        /**
         * Packs the progress into 7 bytes in fixed order: booster 1 to 6 counts (2 each when
         * nothing is stored), then levels crossed (0 when nothing is stored). The cast keeps only
         * the low 8 bits, so a count of 130 would be stored as -126; any reader must use the same
         * order.
         */
        private byte[] getData(){
            SharedPreferences settings;
            settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
            int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
            int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
            int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
            int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
            int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
            int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
            int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
            byte data[] = {(byte) booster1_counts , (byte) booster2_counts , (byte) booster3_counts ,
                    (byte) booster4_counts , (byte) booster5_counts , (byte) booster6_counts ,
                    (byte) levels_crossed};
            return data;
        }

    /**
     * Quits the level early and takes the current score to play_again_activity. It takes a View so
     * it can serve as a layout click handler; the view is made unclickable against a second tap,
     * and the timer is cancelled so its onFinish cannot run for the finished activity.
     */
    public void stop_level(View view){
        view.setClickable(false);
        Globals g = ((Globals) getApplication());
        g.setCurrentlevel(10);
        countdown_timer.cancel();
        Intent intent = new Intent(this, play_again_activity.class);
        finish();
        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);
    }

    /**
     * Screen size is read here because onStart runs before every onResume, which places the
     * slider, items and clouds from these values.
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
     * Tears down the current round. isactivityrunning goes false first, so end() on each animator
     * fires onAnimationEnd without rescheduling. Clouds are cancelled, and the falling views, top
     * plank and score label are removed; onResume builds new ones. The countdown keeps running.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isactivityrunning = false;
        if(background_player != null) {
            background_player.pause();
        }
        // end() also fires each item's end listener; because isactivityrunning is already false,
        // those listeners leave the item where it ends instead of starting another fall.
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
        // The cloud animators repeat forever; cancelling them stops that before their views are
        // removed below.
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
        // Yellow stars are ended before the red star, whose end listener may build new yellow
        // star animators.
        if (slideanim1_yellowstar != null) {
            slideanim1_yellowstar.end();
            slideanim2_yellowstar.end();
            slideanim3_yellowstar.end();
            slideanim4_yellowstar.end();
            slideanim5_yellowstar.end();
            slideanim6_yellowstar.end();
        }
        // Its end listener calls start_item_animation for new yellow stars, which does nothing
        // while the activity is not running, so no yellow star falls.
        slideanim1_red_star.end();
        MyLayout.removeView(red_star_view);
        MyLayout.removeView(yellowstar_view1);
        MyLayout.removeView(yellowstar_view2);
        MyLayout.removeView(yellowstar_view3);
        MyLayout.removeView(yellowstar_view4);
        MyLayout.removeView(yellowstar_view5);
        MyLayout.removeView(yellowstar_view6);
        MyLayout.removeView(top_patch);
        MyLayout.removeView(score_txt);
        if(booster1_activate){
            MyLayout.removeView(heart);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Builds the round from scratch on each resume: settings and music, clouds, the slider at lane
     * 0, six lanes each of three fruit kinds and bad items, the red star and waiting yellow stars,
     * booster items, then the top plank and score label. Each falling view gets its own animator
     * through start_item_animation. A finish deferred while paused is replayed last.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Immersive mode is reapplied on each resume, since the system can show the bars again
        // while the activity is away.
        HideNavigationBar();
        isactivityrunning = true;
        // Settings are reread here so changes made on another screen take effect on the next
        // resume.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on", true);
        // Background music restarts from the beginning on each resume; onPause and both level
        // endings pause it.
        if (!isbackgroundmusicpaused) {
            Globals g = ((Globals) getApplication());
            background_player = g.getGame_media_player();
            background_player.seekTo(0);
            background_player.start();
        }

        //          Layout for clouds
        Resources r = getResources();
        // Lane x positions are 10, 65, 125, 185, 245 and 305 dp. Items start at y = -65 dp, above
        // the screen, and fall to height_of_screen + 65 dp, below it; px2 also serves as that
        // overshoot and as cloud1's y.
        int pxc1 = applyDimension("COMPLEX_UNIT_DIP" , 10 , r.getDisplayMetrics());
        int px1 = applyDimension("COMPLEX_UNIT_DIP" , 10 , r.getDisplayMetrics());
        final int px2 = applyDimension("COMPLEX_UNIT_DIP" , 65 , r.getDisplayMetrics());
        int px3 = applyDimension("COMPLEX_UNIT_DIP" , 125 , r.getDisplayMetrics());
        int px4 = applyDimension("COMPLEX_UNIT_DIP" , 185 , r.getDisplayMetrics());
        int px5 = applyDimension("COMPLEX_UNIT_DIP" , 245 , r.getDisplayMetrics());
        int px6 = applyDimension("COMPLEX_UNIT_DIP" , 305 , r.getDisplayMetrics());
        int py_slider = applyDimension("COMPLEX_UNIT_DIP" , 100 , r.getDisplayMetrics());
        int py = applyDimension("COMPLEX_UNIT_DIP" , -65 , r.getDisplayMetrics());

        // Three clouds of decreasing size at y = 65, 125 and 185 dp; cloud3 is added first so
        // cloud1 draws on top of the others.
        cloud1 = new View(level10_activity.this);
        cloud2 = new View(level10_activity.this);
        cloud3 = new View(level10_activity.this);
        cloud1.setId(R.id.mycloud1);
        cloud2.setId(R.id.mycloud2);
        cloud3.setId(R.id.mycloud3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            cloud1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_1,null));
            cloud2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_2,null));
            cloud3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_3,null));
        } else {
            cloud1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_1,null));
            cloud2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_2,null));
            cloud3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_3,null));
        }
        int px_cloud1_width = applyDimension("COMPLEX_UNIT_DIP" , 170 , r.getDisplayMetrics());
        int px_cloud1_height = applyDimension("COMPLEX_UNIT_DIP" , 80 , r.getDisplayMetrics());
        int px_cloud2_width = applyDimension("COMPLEX_UNIT_DIP" , 150 , r.getDisplayMetrics());
        int px_cloud2_height = applyDimension("COMPLEX_UNIT_DIP" , 60 , r.getDisplayMetrics());
        int px_cloud3_width = applyDimension("COMPLEX_UNIT_DIP" , 110 , r.getDisplayMetrics());
        int px_cloud3_height = applyDimension("COMPLEX_UNIT_DIP" , 40 , r.getDisplayMetrics());

        cloud1.setLayoutParams(new ActionBar.LayoutParams(px_cloud1_width, px_cloud1_height));
        cloud2.setLayoutParams(new ActionBar.LayoutParams(px_cloud2_width, px_cloud2_height));
        cloud3.setLayoutParams(new ActionBar.LayoutParams(px_cloud3_width, px_cloud3_height));
        MyLayout.addView(cloud3);
        MyLayout.addView(cloud2);
        MyLayout.addView(cloud1);
        // Clouds start 190 dp left of the screen and drift to width + 100 px over 20, 30 and 40 s,
        // repeating, so the smallest cloud moves slowest.
        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP" , -190 , r.getDisplayMetrics());
        cloud1.setX(cloud_margin);
        cloud2.setX(cloud_margin);
        cloud3.setX(cloud_margin);
        cloud1.setY(px2);
        cloud2.setY(px3);
        cloud3.setY(px4);
        slideanim_cloud1 = ObjectAnimator.ofFloat(cloud1,"x",width_of_screen + 100);
        slideanim_cloud1.setDuration(20000);
        slideanim_cloud1.start();
        slideanim_cloud1.setRepeatCount(ValueAnimator.INFINITE);
        slideanim_cloud2 = ObjectAnimator.ofFloat(cloud2,"x",width_of_screen + 100);
        slideanim_cloud2.setDuration(30000);
        slideanim_cloud2.start();
        slideanim_cloud2.setRepeatCount(ValueAnimator.INFINITE);
        slideanim_cloud3 = ObjectAnimator.ofFloat(cloud3,"x",width_of_screen + 100);
        slideanim_cloud3.setDuration(40000);
        slideanim_cloud3.start();
        slideanim_cloud3.setRepeatCount(ValueAnimator.INFINITE);
        // The glitter view is parked off-screen until a yellow star is caught, when
        // start_item_animation moves it over the slider.
        GifImageView mygliter = (GifImageView) findViewById(R.id.glitter);
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);


        // The slider is placed at lane 0's x and 100 dp below half the screen height; lane moves
        // are handled in onTouchEvent and start from lane 0 again after each resume.
        myslider = findViewById(R.id.myslider);
        myslider.setX(pxc1);
        slider = 0;
        myslider.setY(height_of_screen/2 + py_slider);

        //          Layout for item number 1 views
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
            myitem1_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1,null));
            myitem1_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1,null));
            myitem1_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1,null));
            myitem1_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1,null));
            myitem1_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1,null));
            myitem1_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1,null));
        } else {
            myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1,null));
            myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1,null));
            myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1,null));
            myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1,null));
            myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1,null));
            myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1,null));
        }
        // Each kind has its own drawable size. The hit test compares only top-left corners, so
        // these sizes don't change which positions count as a catch.
        int px_item1_height = applyDimension("COMPLEX_UNIT_DIP" , 31 , r.getDisplayMetrics());
        int px_item1_width = applyDimension("COMPLEX_UNIT_DIP" , 35 , r.getDisplayMetrics());
        myitem1_view1.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view2.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view3.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view4.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view5.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view6.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));

        // One view per lane, added in lane order; all of them start above the screen and become
        // visible as they fall.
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

        // Kind 1: the six lanes fall independently, each with its own random delay, and itemnumber
        // 1 is the value that combos compare.
        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1,"y",height_of_screen + px2);
        start_item_animation(slideanim1_item1 , myitem1_view1 , myslider, false , false , 1 , false , false , false , false , false);
        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2,"y",height_of_screen + px2);
        start_item_animation(slideanim2_item1 , myitem1_view2 , myslider, false , false , 1 , false , false , false , false , false);
        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3,"y",height_of_screen + px2);
        start_item_animation(slideanim3_item1 , myitem1_view3 , myslider, false , false , 1 , false , false , false , false , false);
        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4,"y",height_of_screen + px2);
        start_item_animation(slideanim4_item1 , myitem1_view4 , myslider, false , false , 1 , false , false , false , false , false);
        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5,"y",height_of_screen + px2);
        start_item_animation(slideanim5_item1 , myitem1_view5 , myslider, false , false , 1 , false , false , false , false , false);
        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6,"y",height_of_screen + px2);
        start_item_animation(slideanim6_item1 , myitem1_view6 , myslider, false , false , 1 , false , false , false , false , false);

        //          Layout for item number 2 views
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
            // Kind 2 is drawn with the item4 drawable but scores as itemnumber 2; the UFO uses the
            // same drawable for its kind 2.
            myitem2_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4,null));
            myitem2_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4,null));
            myitem2_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4,null));
            myitem2_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4,null));
            myitem2_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4,null));
            myitem2_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4,null));
        } else {
            myitem2_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4,null));
            myitem2_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4,null));
            myitem2_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4,null));
            myitem2_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4,null));
            myitem2_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4,null));
            myitem2_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4,null));
        }
        int px_item2_height = applyDimension("COMPLEX_UNIT_DIP" , 38 , r.getDisplayMetrics());
        int px_item2_width = applyDimension("COMPLEX_UNIT_DIP" , 35 , r.getDisplayMetrics());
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

        // Same scheduling as kind 1, with itemnumber 2 so kind 2 builds its own runs.
        slideanim1_item2 = ObjectAnimator.ofFloat(myitem2_view1,"y",height_of_screen + px2);
        start_item_animation(slideanim1_item2 , myitem2_view1 , myslider, false , false , 2 , false , false , false , false , false);
        slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2,"y",height_of_screen + px2);
        start_item_animation(slideanim2_item2 , myitem2_view2 , myslider, false , false , 2 , false , false , false , false , false);
        slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3,"y",height_of_screen + px2);
        start_item_animation(slideanim3_item2 , myitem2_view3 , myslider, false , false , 2 , false , false , false , false , false);
        slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4,"y",height_of_screen + px2);
        start_item_animation(slideanim4_item2 , myitem2_view4 , myslider, false , false , 2 , false , false , false , false , false);
        slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5,"y",height_of_screen + px2);
        start_item_animation(slideanim5_item2 , myitem2_view5 , myslider, false , false , 2 , false , false , false , false , false);
        slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6,"y",height_of_screen + px2);
        start_item_animation(slideanim6_item2 , myitem2_view6 , myslider, false , false , 2 , false , false , false , false, false);

        //          Layout for item number 3 views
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
            myitem3_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3,null));
            myitem3_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3,null));
            myitem3_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3,null));
            myitem3_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3,null));
            myitem3_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3,null));
            myitem3_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3,null));
        } else {
            myitem3_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3,null));
            myitem3_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3,null));
            myitem3_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3,null));
            myitem3_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3,null));
            myitem3_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3,null));
            myitem3_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3,null));
        }
        int px_item3_height = applyDimension("COMPLEX_UNIT_DIP" , 36 , r.getDisplayMetrics());
        int px_item3_width = applyDimension("COMPLEX_UNIT_DIP" , 35 , r.getDisplayMetrics());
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

        // Same scheduling again with itemnumber 3.
        slideanim1_item3 = ObjectAnimator.ofFloat(myitem3_view1,"y",height_of_screen + px2);
        start_item_animation(slideanim1_item3 , myitem3_view1 , myslider, false , false , 3 , false , false , false , false , false);
        slideanim2_item3 = ObjectAnimator.ofFloat(myitem3_view2,"y",height_of_screen + px2);
        start_item_animation(slideanim2_item3 , myitem3_view2 , myslider, false , false , 3 , false , false , false , false, false);
        slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3,"y",height_of_screen + px2);
        start_item_animation(slideanim3_item3 , myitem3_view3 , myslider, false , false , 3 , false , false , false , false, false);
        slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4,"y",height_of_screen + px2);
        start_item_animation(slideanim4_item3 , myitem3_view4 , myslider, false , false , 3 , false , false , false , false, false);
        slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5,"y",height_of_screen + px2);
        start_item_animation(slideanim5_item3 , myitem3_view5 , myslider, false , false , 3 , false , false , false , false, false);
        slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6,"y",height_of_screen + px2);
        start_item_animation(slideanim6_item3 , myitem3_view6 , myslider, false , false , 3 , false , false , false , false , false);

        // Bad items: six spiked balls, one per lane, that end the level on a hit unless the heart
        // or the shield absorbs them.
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
        int baditem_height = applyDimension("COMPLEX_UNIT_DIP" , 35 , r.getDisplayMetrics());
        int baditem_width = applyDimension("COMPLEX_UNIT_DIP" , 35 , r.getDisplayMetrics());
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

        // Bad items carry itemnumber -2, but they branch off before the combo code, so the value
        // is never compared.
        slideanim1_baditem = ObjectAnimator.ofFloat(baditem_view1,"y",height_of_screen + px2);
        start_item_animation(slideanim1_baditem , baditem_view1 , myslider, false , true , -2 , false , false , false , false , false);
        slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2,"y",height_of_screen + px2);
        start_item_animation(slideanim2_baditem , baditem_view2 , myslider, false , true , -2 , false , false , false , false , false);
        slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3,"y",height_of_screen + px2);
        start_item_animation(slideanim3_baditem , baditem_view3 , myslider, false , true , -2 , false , false , false , false , false);
        slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4,"y",height_of_screen + px2);
        start_item_animation(slideanim4_baditem , baditem_view4 , myslider, false , true , -2 , false , false , false , false , false);
        slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5,"y",height_of_screen + px2);
        start_item_animation(slideanim5_baditem , baditem_view5 , myslider, false , true , -2 , false , false , false , false , false);
        slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6,"y",height_of_screen + px2);
        start_item_animation(slideanim6_baditem , baditem_view6 , myslider, false , true , -2 , false , false , false , false , false);

        // Red star: one blinking star in a random lane; catching it starts the star rush that
        // sends the yellow stars down.
        red_star_view = new View(level10_activity.this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            red_star_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_1,null));
        } else {
            red_star_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_1,null));
        }
        int red_star_view_height = applyDimension("COMPLEX_UNIT_DIP" , 35 , r.getDisplayMetrics());
        int red_star_view_width = applyDimension("COMPLEX_UNIT_DIP" , 35 , r.getDisplayMetrics());
        red_star_view.setLayoutParams(new RelativeLayout.LayoutParams(red_star_view_width,red_star_view_height));
        AlphaAnimation blinkanimation22 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
        blinkanimation22.setDuration(400);
        blinkanimation22.setInterpolator(new LinearInterpolator()); // do not alter animation rate
        blinkanimation22.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
        red_star_view.startAnimation(blinkanimation22);

        Random rand_num22 = new Random();
        // nextInt(6) + 1 gives a lane from 1 to 6, each equally likely; the clock, slow meter and
        // shield pick their lanes the same way.
        int red_star_position = rand_num22.nextInt(6) + 1;
        if(red_star_position == 1){
            red_star_view.setX(px1);
        }
        else if(red_star_position == 2){
            red_star_view.setX(px2);
        }
        else if(red_star_position == 3){
            red_star_view.setX(px3);
        }
        else if(red_star_position == 4){
            red_star_view.setX(px4);
        }
        else if(red_star_position == 5){
            red_star_view.setX(px5);
        }
        else if(red_star_position == 6){
            red_star_view.setX(px6);
        }

        red_star_view.setY(py);

        MyLayout.addView(red_star_view);



        // Yellow stars sit above the screen in all six lanes; their animators are created only by
        // the red star's end listener below.
        yellowstar_view1 = new View(this);
        yellowstar_view2 = new View(this);
        yellowstar_view3 = new View(this);
        yellowstar_view4 = new View(this);
        yellowstar_view5 = new View(this);
        yellowstar_view6 = new View(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            yellowstar_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2,null));
            yellowstar_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2,null));
            yellowstar_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2,null));
            yellowstar_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2,null));
            yellowstar_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2,null));
            yellowstar_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2,null));
        } else {
            yellowstar_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2,null));
            yellowstar_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2,null));
            yellowstar_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2,null));
            yellowstar_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2,null));
            yellowstar_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2,null));
            yellowstar_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2,null));
        }
        int px_yellowstar_height = applyDimension("COMPLEX_UNIT_DIP" , 25 , r.getDisplayMetrics());
        int px_yellowstar_width = applyDimension("COMPLEX_UNIT_DIP" , 25 , r.getDisplayMetrics());
        yellowstar_view1.setLayoutParams(new ActionBar.LayoutParams(px_yellowstar_width, px_yellowstar_height));
        yellowstar_view2.setLayoutParams(new ActionBar.LayoutParams(px_yellowstar_width, px_yellowstar_height));
        yellowstar_view3.setLayoutParams(new ActionBar.LayoutParams(px_yellowstar_width, px_yellowstar_height));
        yellowstar_view4.setLayoutParams(new ActionBar.LayoutParams(px_yellowstar_width, px_yellowstar_height));
        yellowstar_view5.setLayoutParams(new ActionBar.LayoutParams(px_yellowstar_width, px_yellowstar_height));
        yellowstar_view6.setLayoutParams(new ActionBar.LayoutParams(px_yellowstar_width, px_yellowstar_height));

        MyLayout.addView(yellowstar_view1);
        MyLayout.addView(yellowstar_view2);
        MyLayout.addView(yellowstar_view3);
        MyLayout.addView(yellowstar_view4);
        MyLayout.addView(yellowstar_view5);
        MyLayout.addView(yellowstar_view6);
        yellowstar_view1.setX(px1);
        yellowstar_view2.setX(px2);
        yellowstar_view3.setX(px3);
        yellowstar_view4.setX(px4);
        yellowstar_view5.setX(px5);
        yellowstar_view6.setX(px6);
        yellowstar_view1.setY(py);
        yellowstar_view2.setY(py);
        yellowstar_view3.setY(py);
        yellowstar_view4.setY(py);
        yellowstar_view5.setY(py);
        yellowstar_view6.setY(py);


        // itemnumber -10 is shared with the clock, slow meter and shield, so catching two of these
        // one after the other counts as a combo.
        slideanim1_red_star = ObjectAnimator.ofFloat(red_star_view,"y",height_of_screen + px2);
        start_item_animation(slideanim1_red_star , red_star_view , myslider, false , false , -10 , false , false , false , false , true);
       // Runs when the red star's single fall ends, whether it was caught (through end()) or fell
       // past. Yellow stars start only if the red star has been caught in this or an earlier
       // resume.
       slideanim1_red_star.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(isstarrushon) {
                    slideanim1_yellowstar = ObjectAnimator.ofFloat(yellowstar_view1, "y", height_of_screen + px2);
                    // Yellow stars use itemnumber -50, so consecutive yellow stars build a combo;
                    // they reschedule after each fall like regular items until the level ends.
                    start_item_animation(slideanim1_yellowstar, yellowstar_view1, myslider, true, false, -50, false, false, false , false, false);
                    slideanim2_yellowstar = ObjectAnimator.ofFloat(yellowstar_view2, "y", height_of_screen + px2);
                    start_item_animation(slideanim2_yellowstar, yellowstar_view2, myslider, true, false, -50, false, false, false , false, false);
                    slideanim3_yellowstar = ObjectAnimator.ofFloat(yellowstar_view3, "y", height_of_screen + px2);
                    start_item_animation(slideanim3_yellowstar, yellowstar_view3, myslider, true, false, -50, false, false, false , false, false);
                    slideanim4_yellowstar = ObjectAnimator.ofFloat(yellowstar_view4, "y", height_of_screen + px2);
                    start_item_animation(slideanim4_yellowstar, yellowstar_view4, myslider, true, false, -50, false, false, false , false, false);
                    slideanim5_yellowstar = ObjectAnimator.ofFloat(yellowstar_view5, "y", height_of_screen + px2);
                    start_item_animation(slideanim5_yellowstar, yellowstar_view5, myslider, true, false, -50, false, false, false , false, false);
                    slideanim6_yellowstar = ObjectAnimator.ofFloat(yellowstar_view6, "y", height_of_screen + px2);
                    start_item_animation(slideanim6_yellowstar, yellowstar_view6, myslider, true, false, -50, false, false, false , false, false);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // With the star rush already on, the red star ends at once so the yellow stars fall again.
        if(isstarrushon) {
            slideanim1_red_star.end();
        }

        // Heart at (10 dp, 65 dp) shows that booster 1 will absorb one bad item.
        if(booster1_activate){
            heart = new View(level10_activity.this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.heart,null));
            } else {
                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.heart,null));
            }
            int heart_height = applyDimension("COMPLEX_UNIT_DIP" , 25 , r.getDisplayMetrics());
            int heart_width = applyDimension("COMPLEX_UNIT_DIP" , 25 , r.getDisplayMetrics());
            heart.setLayoutParams(new RelativeLayout.LayoutParams(heart_width,heart_height));

            MyLayout.addView(heart);
            int px_heart = applyDimension("COMPLEX_UNIT_DIP" , 10 , r.getDisplayMetrics());
            heart.setX(px_heart);
            int py_heart = applyDimension("COMPLEX_UNIT_DIP" , 65 , r.getDisplayMetrics());
            heart.setY(py_heart);
        }

        // UFO booster, clearing its flag so it appears in this resume only. One random kind from 1
        // to 3 is chosen for both items it drops.
        if(booster2_activate){
            booster2_activate = false;
            Random rand_num = new Random();
            final int itemnumber = rand_num.nextInt(3) + 1;
            ufo = new View(level10_activity.this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ufo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo,null));
            } else {
                ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo,null));
            }
            int ufo_height = applyDimension("COMPLEX_UNIT_DIP" , 200 , r.getDisplayMetrics());
            int ufo_width = applyDimension("COMPLEX_UNIT_DIP" , 90 , r.getDisplayMetrics());
            ufo.setLayoutParams(new RelativeLayout.LayoutParams(ufo_width,ufo_height));

            MyLayout.addView(ufo);
            int px_ufo = applyDimension("COMPLEX_UNIT_DIP" , -120 , r.getDisplayMetrics());
            ufo.setX(px_ufo);
            int py_ufo = applyDimension("COMPLEX_UNIT_DIP" , 75 , r.getDisplayMetrics());
            ufo.setY(py_ufo);

            int px33 = applyDimension("COMPLEX_UNIT_DIP" , 93 , r.getDisplayMetrics());
            final ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x", px33);
            slideanim1_ufo.setDuration(2000);
            // The UFO flies in after 15000 to 44999 ms, stopping at x = 93 dp after a 2 s flight,
            // and then drops its items.
            int ufo_anim_randum  = rand_num.nextInt(30000) + 15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);
            slideanim1_ufo.start();

            ufo_item1_view = new View(level10_activity.this);
            // The drawable and size follow the chosen kind, so the dropped items look like that
            // fruit and continue its combo when caught.
            if(itemnumber == 1){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1,null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1,null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP" , 22 , r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP" , 25 , r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width,ufo_item1_view_height));
            }
            else if(itemnumber == 2){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4,null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4,null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP" , 27 , r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP" , 25 , r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width,ufo_item1_view_height));
            }
            else if(itemnumber == 3){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3,null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3,null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP" , 25 , r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP" , 25 , r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width,ufo_item1_view_height));
            }

            // Both items blink without end, which marks them as bonus items while they hang under
            // the UFO and while they fall.
            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation.setDuration(400);
            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            ufo_item1_view.startAnimation(blinkanimation);
            // The two items hang below the UFO at x = 125 dp, y = 150 and 190 dp; they are added
            // to the layout only when the UFO arrives.
            int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP" , 125 , r.getDisplayMetrics());
            ufo_item1_view.setX(px_ufo_item1_view);
            int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP" , 150 , r.getDisplayMetrics());
            ufo_item1_view.setY(py_ufo_item1_view);

            ufo_item2_view = new View(level10_activity.this);
            if(itemnumber == 1){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1,null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1,null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP" , 22 , r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP" , 25 , r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width,ufo_item2_view_height));
            }
            else if(itemnumber == 2){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4,null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4,null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP" , 27 , r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP" , 25 , r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width,ufo_item2_view_height));
            }
            else if(itemnumber == 3){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3,null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3,null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP" , 25 , r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP" , 25 , r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width,ufo_item2_view_height));
            }

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            ufo_item2_view.startAnimation(blinkanimation2);
            int px_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP" , 125 , r.getDisplayMetrics());
            ufo_item2_view.setX(px_ufo_item2_view);
            int py_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP" , 190 , r.getDisplayMetrics());
            ufo_item2_view.setY(py_ufo_item2_view);

            slideanim1_ufo.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Items start falling at once, since UFO items get no start delay, and score
                    // with base 500 as UFO items.
                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);
                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view,"y",height_of_screen + px2);
                    start_item_animation(slideanim1_ufo_item1 , ufo_item1_view , myslider, false , false , itemnumber , true , false , false , false , false);
                    slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view,"y",height_of_screen + px2);
                    start_item_animation(slideanim1_ufo_item2 , ufo_item2_view , myslider, false , false , itemnumber , true , false , false , false , false);

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            // The exit flight starts 2000 ms after the entry flight, so the UFO leaves to the
            // right, 120 dp past the screen edge, as soon as it has arrived.
            int px22 = applyDimension("COMPLEX_UNIT_DIP" , 120 , r.getDisplayMetrics());
            final ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x", width_of_screen + px22);
            slideanim1_ufo2.setDuration(2000);
            slideanim1_ufo2.setStartDelay(ufo_anim_randum + 2000);
            slideanim1_ufo2.start();
        }

        // Clock booster, clearing its flag so it appears in this resume only: one blinking clock
        // in a random lane that restarts the countdown when caught.
        if(booster3_activate){
            booster3_activate = false;
            clock_view = new View(level10_activity.this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                clock_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.clock , null));
            } else {
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.clock , null));
            }
            int clock_view_height = applyDimension("COMPLEX_UNIT_DIP" , 36 , r.getDisplayMetrics());
            int clock_view_width = applyDimension("COMPLEX_UNIT_DIP" , 35 , r.getDisplayMetrics());
            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width, clock_view_height));
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            clock_view.startAnimation(blinkanimation2);
            Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6) + 1;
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

            slideanim1_clock = ObjectAnimator.ofFloat(clock_view,"y",height_of_screen + px2);
            // Falls once, 60000 to 89999 ms after this call; a clock that falls past is gone until
            // the booster is chosen again.
            start_item_animation(slideanim1_clock , clock_view , myslider, false , false , -10 , false , true , false , false , false);
        }
        // Slow meter booster: falls once, 22500 to 44999 ms after this call, and lowers the fall
        // acceleration of regular items when caught.
        if(booster4_activate){
            booster4_activate = false;
            slow_meter_view = new View(level10_activity.this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter,null));
            } else {
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter,null));
            }
            int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP" , 25 , r.getDisplayMetrics());
            int slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP" , 35 , r.getDisplayMetrics());
            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width,slow_meter_view_height));
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            slow_meter_view.startAnimation(blinkanimation2);
            Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6) + 1;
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

            slideanim1_slow_meter = ObjectAnimator.ofFloat(slow_meter_view,"y",height_of_screen + px2);
            start_item_animation(slideanim1_slow_meter , slow_meter_view , myslider, false , false , -10 , false , false , true , false , false);
        }

        // Shield booster: falls once, 60000 to 89999 ms after this call; catching it protects
        // against every later bad item in this activity.
        if(booster6_activate){
            booster6_activate = false;
            shield_view = new View(level10_activity.this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield,null));
            } else {
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield,null));
            }
            int shield_view_height = applyDimension("COMPLEX_UNIT_DIP" , 33 , r.getDisplayMetrics());
            int shield_view_width = applyDimension("COMPLEX_UNIT_DIP" , 35 , r.getDisplayMetrics());
            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width,shield_view_height));
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            shield_view.startAnimation(blinkanimation2);
            Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6) + 1;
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

            slideanim1_shield = ObjectAnimator.ofFloat(shield_view,"y",height_of_screen + px2);
            start_item_animation(slideanim1_shield , shield_view , myslider, false , false , -10 , false , false , false , true , false);
        }
        //          Layout for top patch
        top_patch = new View(this);
        // Wood plank across the top, 50 dp tall at y = 5 dp, added after the items so it draws
        // over them as they enter from above.
        top_patch.setId(R.id.top_patch);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            top_patch.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1,null));
        } else {
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1,null));
        }
        int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP" , 50 , r.getDisplayMetrics());

        top_patch.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_top_patch_height));

        MyLayout.addView(top_patch);
        top_patch.setX(0);
        int py_top_patch = applyDimension("COMPLEX_UNIT_DIP" , 5 , r.getDisplayMetrics());
        top_patch.setY(py_top_patch);

        //          Layout for score_txt
        score_txt = new TextView(this);
        int i = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics()));
        score_txt.setId(R.id.score);
        String myscore_title = getString(R.string.score_title);
        // Shows score_title, a space and score/target, e.g. 1200/45000; catches rewrite it with
        // the same format.
        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
        score_txt.setTextColor(ContextCompat.getColor(level10_activity.this , R.color.white_color));
        int px_score_textsize = applyDimension("COMPLEX_UNIT_SP" , 18 , r.getDisplayMetrics());
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_textsize);
        score_txt.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_top_patch_height));
        // Added after the plank so the score draws on top of it.
        MyLayout.addView(score_txt);
        int px_score_position = applyDimension("COMPLEX_UNIT_DIP" , 15 , r.getDisplayMetrics());
        score_txt.setX(px_score_position);
        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP" , 15 , r.getDisplayMetrics());
        score_txt.setY(px_score_title_position);
        score_txt.setTypeface(custom_font);

        // Replays a failure that the timer reached while paused. It runs last, after the views
        // exist, so its plank draws on top; the end flags keep it from running after the level has
        // already ended.
        if (countdown_finished_paused && !level_failed && !level_won) {
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }

    }
    /**
     * Moves the slider one lane per tap: a touch in the left half moves it left, in the right half
     * right, clamped to lanes 0 to 5. The animator loaded is the one whose suffix is the new lane,
     * e.g. lane 2 plus a right tap loads translatex_3 and sets slider to 3; a tap past either edge
     * replays the current lane's animator. Other actions do nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:  // touched
                float x = motionEvent.getX();
                // The slide sound restarts from the beginning on each tap unless effects are
                // muted.
                if(!(issoundpaused)) {
                    Globals g = ((Globals) getApplication());
                    MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();
                }
                // Width is read fresh on each touch, so the split between the halves follows the
                // current display size.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                View myslider = findViewById(R.id.myslider);
                if (x < width / 2){
                    if(slider == 0 ) {
                        // At lanes 0 and 1 a left tap both load translatex_0: from lane 1 that
                        // moves to lane 0, and at lane 0 the slider stays where it is.
                        final AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(level10_activity.this, R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if (slider == 1) {
                            final AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(level10_activity.this, R.animator.translatex_0);
                            slide.setTarget(myslider);
                            slide.start();
                    }
                    else if (slider == 2) {
                        final AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(level10_activity.this, R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if (slider == 3) {
                        final AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(level10_activity.this, R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if (slider == 4) {
                        final AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(level10_activity.this, R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if (slider == 5) {
                        final AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(level10_activity.this, R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }

                    // The index changes after the animator starts, so each branch above is chosen
                    // by the lane the slider is leaving.
                    if(slider > 0) {
                        slider--;
                    }
                } else {
                    if(slider == 0){
                        final AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(level10_activity.this, R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider == 1){
                        final AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(level10_activity.this, R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider == 2){
                        final AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(level10_activity.this, R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider == 3){
                        final AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(level10_activity.this, R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider == 4){
                        final AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(level10_activity.this, R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider == 5){
                        // At lane 5 a right tap replays translatex_5 and the index stays at 5.
                        final AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(level10_activity.this, R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }

                    if(slider < 5) {
                        slider++;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:    // released
                break;

            default:
                break;
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Nothing extra is saved, and onCreate ignores the bundle beyond super, so a recreated
     * activity starts the level over with a new countdown.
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

/*
 * Runs one timed level of a catch game: fruit, spike balls, stars and booster pickups fall down
 * six columns, and each tap on the left or right half of the screen moves a slider one column.
 * onCreate measures the screen and starts the countdown; onResume builds every falling view and
 * passes it to start_item_animation, whose per-frame listener detects catches, scores them,
 * applies boosters and ends the level on an unprotected spike hit. The countdown's tick declares
 * the win once score_1 reaches target, and its finish declares the loss. Shared flags
 * isactivityrunning, level_won and level_failed gate every callback, and onPause removes what
 * onResume rebuilds.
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
 * Registers as the games client's connection callback and failure listener. Connection and
 * suspension are only logged. A failed connection may start one sign-in resolution through
 * onConnectionFailed.
 */
public class level17_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{
    /**
     * Log tag for the games-client, snapshot and immersive-mode messages written by this activity.
     */
    public static final String TAG = "saved";
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Request code handed to the sign-in resolution that onConnectionFailed starts, so the result
     * can be matched to that request.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Slot number that makeSnapshotName turns into the cloud save name; with 0 the snapshot
     * written by savedGamesUpdate is named Snapshot-0.
     */
    private static final int APP_STATE_KEY = 0;
    /**
     * True while a sign-in resolution started by onConnectionFailed is pending, so a second
     * failure arriving meanwhile returns early instead of starting another.
     */
    private boolean mIsResolving = false;
    private boolean mSignInClicked = false;
    /**
     * Starts true so the very first connection failure triggers a resolution; onConnectionFailed
     * clears it together with mSignInClicked, so later failures are only logged unless a click
     * sets mSignInClicked again.
     */
    private boolean mAutoStartSignIn = true;

    /**
     * Column index of the slider, 0 at the left to 5 at the right. onResume resets it to 0 with
     * the slider at the first column, and onTouchEvent moves it by one per tap and keeps it within
     * that range.
     */
    public int slider = 0;
    public float slider_position;
    /**
     * Screen size in pixels, filled in by onStart before onResume uses the height for the slider
     * position and the end point of every drop, and the width for clouds, the UFO exit and the
     * banner slide.
     */
    public int width_of_screen;
    public int height_of_screen;
    /**
     * Running score of this level. Every catch adds to it, the score text is rewritten after each
     * addition, and the countdown's tick compares it with target to declare the win.
     */
    int score_1 = 0;
    Typeface custom_font;
    View myslider;
    View myitem1_view1;
    View myitem1_view2;
    View myitem1_view3;
    View myitem1_view4;
    View myitem1_view5;
    View myitem1_view6;
    View ufo_item1_view;
    View ufo_item2_view;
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
    View cloud1;
    View cloud2;
    View cloud3;
    View red_star_view;
    View yellowstar_view1;
    View yellowstar_view2;
    View yellowstar_view3;
    View yellowstar_view4;
    View yellowstar_view5;
    View yellowstar_view6;
    View ufo;
    View heart;
    View top_patch;
    View shield_view;
    View clock_view;
    View slow_meter_view;
    /**
     * Glitter GIF that flashes beside the slider when a yellow star is caught; it is looked up
     * from the layout again on each catch and parked off screen by onResume.
     */
    GifImageView mygliter;
    TextView score_txt;
    TextView yellow_star_count;
    TextView countdown;
    ObjectAnimator slideanim1_item1;
    ObjectAnimator slideanim1_item2;
    ObjectAnimator slideanim1_item3;
    ObjectAnimator slideanim1_ufo_item1;
    ObjectAnimator slideanim1_ufo_item2;
    ObjectAnimator slideanim1_baditem;
    ObjectAnimator slideanim2_item1;
    ObjectAnimator slideanim2_item2;
    ObjectAnimator slideanim2_item3;
    ObjectAnimator slideanim2_baditem;
    ObjectAnimator slideanim3_item1;
    ObjectAnimator slideanim3_item2;
    ObjectAnimator slideanim3_item3;
    ObjectAnimator slideanim3_baditem;
    ObjectAnimator slideanim4_item1;
    ObjectAnimator slideanim4_item2;
    ObjectAnimator slideanim4_item3;
    ObjectAnimator slideanim4_baditem;
    ObjectAnimator slideanim5_item1;
    ObjectAnimator slideanim5_item2;
    ObjectAnimator slideanim5_item3;
    ObjectAnimator slideanim5_baditem;
    ObjectAnimator slideanim6_item1;
    ObjectAnimator slideanim6_item2;
    ObjectAnimator slideanim6_item3;
    ObjectAnimator slideanim6_baditem;
    ObjectAnimator slideanim_cloud1;
    ObjectAnimator slideanim_cloud2;
    ObjectAnimator slideanim_cloud3;
    ObjectAnimator slideanim1_red_star;
    ObjectAnimator slideanim1_yellowstar;
    ObjectAnimator slideanim2_yellowstar;
    ObjectAnimator slideanim3_yellowstar;
    ObjectAnimator slideanim4_yellowstar;
    ObjectAnimator slideanim5_yellowstar;
    ObjectAnimator slideanim6_yellowstar;
    ObjectAnimator slideanim1_clock;
    ObjectAnimator slideanim1_slow_meter;
    ObjectAnimator slideanim1_shield;
    /**
     * Root layout of the screen; every view created in code is added to it, and onPause and the
     * removal callbacks take views out of it again.
     */
    RelativeLayout MyLayout;
    /**
     * Current level countdown. createCountdownTimer replaces it with a new timer each time it
     * runs, so after a clock pickup this field holds the fresh timer and the old one is cancelled.
     */
    CountDownTimer countdown_timer;
    private AdView mAdView;
    MediaPlayer mPlayer, mPlayer_slide;
    MediaPlayer background_player;
    /**
     * Intent extra key under which the score is passed, as a decimal string, to the play-again
     * screen by every failure path and by stop_level.
     */
    public final static String MYSCORE = "com.torsalio.fruiteria.SCORE";
    SharedPreferences settings;



    /**
     * counter_anim_update_item is one latch shared by every falling item: a catch sets it to 1,
     * and it returns to 0 when any drop ends or a new drop is set up, so one overlap counts once
     * instead of on every frame. score_increment holds the points of the latest catch for the
     * floating +N label.
     */
    int counter_anim_update_item,score_increment;

    /**
     * Smaller side of the screen in dp, computed in onCreate; applyDimension multiplies sizes by
     * 1.2, 1.7 or 2.2 once it passes 480, 600 or 720 dp.
     */
    float smallestWidth;
    boolean timelevel;
    /**
     * Yellow stars caught during the star rush in this level; shown by the counter text and added
     * to the stored lifetime total when the level is won.
     */
    int yellow_star_counter = 0;
    boolean level_won = false;
    /**
     * Award stars for a win, 3 down to 1: the countdown removes one once less than half the time
     * is left and one more below a fifth, and a fifth chained catch gives one back up to 3.
     */
    int score_stars = 3;
    boolean level_failed = false;
    /**
     * Set when the red star is caught. The red star's end listener in onResume reads it to start
     * the six yellow stars, and onResume ends the red star at once when it is already set.
     */
    boolean isstarrushon = false;
    /**
     * Score needed to win. It is shown after the slash in the score text and checked once per
     * second in the countdown's tick.
     */
    int target = 75000;
    /**
     * Level length in milliseconds. Besides driving the countdown, it sets the ranges for the long
     * random delays of the red star and the booster pickups.
     */
    int duration_of_game;
    /**
     * Strength of the accelerating fall of ordinary items. A slow-meter catch lowers it by 1.5,
     * and the change reaches each item when its next drop builds a new interpolator.
     */
    double accelerateInterpolator_speed;
    /**
     * duration_of_animation is how long one drop from above the screen to below it takes, in
     * milliseconds; wait_for_next_animation is the exclusive upper bound of the random pause
     * before an ordinary item drops again.
     */
    int duration_of_animation;
    int wait_for_next_animation;
    /**
     * itemnumber_temp is the item kind that started the current chain, -1 before any catch;
     * itemnumber_count counts further catches of that same kind, 0 to 4, and sets the chain
     * multiplier of count plus one.
     */
    int itemnumber_temp;
    int itemnumber_count;
    /**
     * Each flag lets the countdown remove one award star only once per timer; a tick with at least
     * half the time left sets both back to true and the stars back to 3.
     */
    boolean decrease_sore_stars1, decrease_sore_stars2;

    /**
     * Booster choices copied from Globals in onCreate. Boosters 2, 3, 4 and 6 are cleared once
     * onResume has placed their pickup, booster 1 is cleared when its heart absorbs a spike, and
     * nothing in this class clears booster 5.
     */
    boolean booster1_activate = false;
    boolean booster2_activate = false;
    boolean booster3_activate = false;
    boolean booster4_activate = false;
    boolean booster5_activate = false;
    boolean booster6_activate = false;

    /**
     * Sound, background music and vibration settings, read from preferences on every onResume so
     * changes made on other screens apply on return.
     */
    boolean issoundpaused;
    boolean isbackgroundmusicpaused;
    boolean isvibrator_on;
    /**
     * True between onResume and onPause. Animation listeners and the countdown's finish check it
     * so nothing restarts, scores or ends the level while the screen is away.
     */
    boolean isactivityrunning;
    private GoogleApiClient mGoogleApiClient;
    private ProgressDialog mProgressDialog;
    /**
     * Set by catching the shield pickup; while true, a spike hit only vibrates and blinks the
     * slider instead of ending the level. Nothing in this class sets it back to false.
     */
    boolean shieldon = false;
    /**
     * Records that the countdown finished while the activity was not running, so onResume can run
     * the failure then.
     */
    boolean countdown_finished_paused = false;
    /**
     * Application-wide Globals object, set in onCreate; supplies the boosters, media players,
     * vibrator and games client, and receives the current level, score and award stars.
     */
    Globals g;


    /**
     * Sets the level's tuning: 240000 ms of play, an acceleration factor of 6.5, 7000 ms per drop
     * and a pause of under 7000 ms between drops. The -1 start of itemnumber_temp matches no item
     * kind used here, so the first catch always starts a new chain.
     */
    public level17_activity() {
        duration_of_game = 240000;
        accelerateInterpolator_speed = 6.5;
        duration_of_animation = 7000;
        wait_for_next_animation = 7000;
        itemnumber_temp = -1;
        itemnumber_count = 0;
        decrease_sore_stars1 = true;
        decrease_sore_stars2 = true;
    }


     /**
      * Configures and starts the drop of one falling view toward its animator's end value below
      * the screen. The flags give its role: isstar for yellow stars, isbaditem for spikes, and
      * isufoboosteritem, isclock, isslowmeter, isshieldon and isredstar for one-shot pickups.
      * itemnumber is the item kind used for chained catches. Ordinary items, spikes and stars are
      * rescheduled by the end listener with a new random delay until the level ends; one-shot
      * pickups fall once.
      */
     void start_item_animation(final ObjectAnimator item_animation, final View myitemview, final View mysliderview,
                              final boolean isstar, final boolean isbaditem,final int itemnumber,final boolean isufoboosteritem,
                              final boolean isclock, final boolean isslowmeter,final boolean isshieldon,final boolean isredstar){

         // Runs the setup on the UI thread because the listeners touch views; when the caller is
         // already on that thread, as onResume and animator callbacks are, the block runs at once
         // before the call returns.
         runOnUiThread(new Runnable() {
             @Override
             public void run() {
                 Log.d("UI thread", "I am the UI thread");
                 // Starts nothing once the level is won or failed or while the activity is paused,
                 // so late callbacks cannot revive a finished level.
                 if(isactivityrunning && !level_failed && !level_won) {
                     // Reopens the shared catch latch so the drop being set up can be counted.
                     counter_anim_update_item = 0;
                     item_animation.setDuration(duration_of_animation);
                     item_animation.addListener(new Animator.AnimatorListener() {
                         @Override
                         public void onAnimationStart(Animator animation) {
                             // Each drop begins fully opaque.
                             myitemview.setAlpha(1.0f);
                         }

                         @Override
                         public void onAnimationEnd(Animator animation) {
                             // Reschedules only while the target is not yet reached, the level has
                             // not failed and the activity is running; after a win, a loss or a
                             // pause the item is not scheduled again.
                             if (score_1 < target && !level_failed && isactivityrunning) {
                                 // One-shot pickups and UFO fruit fall once; only ordinary items,
                                 // spikes and yellow stars drop again.
                                 if (!isufoboosteritem && !isclock && !isslowmeter && !isshieldon && !isredstar) {
                                     Random rand = new Random();
                                     // nextInt(wait_for_next_animation - 1000) + 1000 gives a
                                     // pause of 1000 to 6999 ms with the default 7000, so at least
                                     // a second passes before the same item drops again.
                                     int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                     item_animation.setStartDelay(randint);
                                     // A new interpolator is built on every restart, so a
                                     // slow-meter change to accelerateInterpolator_speed reaches
                                     // items on their next drop and not while they are mid-fall.
                                     item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                     item_animation.start();
                                     // Items respawn at 97% size, slightly smaller than on their
                                     // first drop, and without a booster 5 blink.
                                     myitemview.setScaleX(0.97f);
                                     myitemview.setScaleY(0.97f);
                                     // Stops a booster 5 blink left over from the previous drop.
                                     myitemview.clearAnimation();
                                 }
                                 // Reopens the shared catch latch after any drop ends, including a
                                 // drop ended early by a catch.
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

                     // Runs on every animation frame of this drop: measures the item's distance to
                     // the slider, applies the booster 5 highlight, and on contact scores the
                     // catch, applies the pickup's effect or handles the spike hit.
                     item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                         Random rand = new Random();
                         // Drawn once per listener, so each item keeps the same value from 1 to 7
                         // for all its drops; values 1 and 2, two chances in seven, mark it as a
                         // booster 5 bonus item.
                         final int scale_rand = rand.nextInt(7) + 1;


                         @Override
                         public void onAnimationUpdate(ValueAnimator animation) {
                             // Positions are read from the views each frame, so the slider's own
                             // slide animation between columns is taken into account.
                             float myitemview_x = myitemview.getX();
                             float myslider_x = mysliderview.getX();
                             float myitemview_y = myitemview.getY();
                             float myslider_y = mysliderview.getY();

                             float diff_y, diff_x, px_y;
                             Resources r = getResources();
                             px_y = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                             // The absolute vertical and horizontal gaps between the top-left
                             // corners of the item and the slider.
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
                             // With booster 5, a bonus item that comes within 180 dp (scaled) of
                             // the slider vertically grows to 1.3 times its size and blinks every
                             // 400 ms.
                             px_y = applyDimension("COMPLEX_UNIT_DIP", 180, r.getDisplayMetrics());
                             if (booster5_activate) {
                                 if (scale_rand < 3) {
                                     if (diff_y < px_y) {
                                         myitemview.setScaleX(1.3f);
                                         myitemview.setScaleY(1.3f);

                                         AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                                         blinkanimation.setDuration(400);
                                         blinkanimation.setInterpolator(new LinearInterpolator());
                                         blinkanimation.setRepeatCount(Animation.INFINITE);
                                         // Starts the blink only once; later frames find the
                                         // animation already set on the view.
                                         if (myitemview.getAnimation() == null) {
                                             myitemview.startAnimation(blinkanimation);
                                         }
                                     }
                                 }
                             }
                             // Catch box: both gaps under 25 dp. On a phone with smallest width
                             // 360 dp and density 2 that is 50 px; on a tablet with smallest width
                             // 800 dp it becomes 25 × 2.2 = 55 dp before conversion.
                             px_y = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                             // The shared latch makes the overlap count once; it reopens when a
                             // drop ends or a new one is set up.
                             if ((diff_x < px_y) && (diff_y < px_y) && (counter_anim_update_item == 0)) {
                                 counter_anim_update_item++;
                                 // Checked again because an earlier frame's catch or the countdown
                                 // can have ended the level since this drop was set up.
                                 if (!level_failed && !level_won) {
                                     // Catching the red star starts the star rush: the banner, the
                                     // flag that the red star's end listener reads, and a
                                     // yellow-star icon and counter at 10 and 40 dp from the left,
                                     // 95 dp down.
                                     if (isredstar) {
                                         StartStarRush();
                                         isstarrushon = true;
                                         View yellow_star_count_view = new View(level17_activity.this);
                                         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                             yellow_star_count_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
                                         } else {
                                             yellow_star_count_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
                                         }
                                         int yellow_star_count_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                         int yellow_star_count_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                         yellow_star_count_view.setLayoutParams(new RelativeLayout.LayoutParams(yellow_star_count_view_width, yellow_star_count_view_height));
                                         MyLayout.addView(yellow_star_count_view);
                                         int px_yellow_star_count_view = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
                                         yellow_star_count_view.setX(px_yellow_star_count_view);
                                         int py_yellow_star_count_view = applyDimension("COMPLEX_UNIT_DIP", 95, r.getDisplayMetrics());
                                         yellow_star_count_view.setY(py_yellow_star_count_view);

                                         // The counter text starts at 0 and is rewritten on each
                                         // yellow-star catch; it exists only once the red star has
                                         // been caught, which is also when the yellow stars start
                                         // falling.
                                         yellow_star_count = new TextView(level17_activity.this);
                                         int i = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());
                                         yellow_star_count.setId(R.id.score);
                                         String myscore_title = getString(R.string.score_title);
                                         yellow_star_count.setText(Integer.toString(0));
                                         yellow_star_count.setTextColor(ContextCompat.getColor(level17_activity.this, R.color.white_color));
                                         int px_score_textsize = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
                                         yellow_star_count.setTextSize(TypedValue.COMPLEX_UNIT_SP,px_score_textsize);
                                         yellow_star_count.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, py_yellow_star_count_view));
                                         MyLayout.addView(yellow_star_count);
                                         int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 40, r.getDisplayMetrics());
                                         yellow_star_count.setX(px_score_position);
                                         yellow_star_count.setY(py_yellow_star_count_view);
                                         yellow_star_count.setTypeface(custom_font);
                                     }
                                     // A bonus item caught under booster 5 is set to 0.7 scale and
                                     // its blink is stopped.
                                     if (booster5_activate) {
                                         if (scale_rand < 3) {
                                             myitemview.setScaleX(0.7f);
                                             myitemview.setScaleY(0.7f);
                                             myitemview.clearAnimation();
                                         }
                                     }

                                     // Everything but spikes: pickup effects first, then the
                                     // points, the floating +N label, and the glitter or catch
                                     // sound.
                                     if (!isbaditem) {
                                         // The clock restarts the countdown at the full 240 s; the
                                         // first tick of the new timer sees more than half the
                                         // time left and resets the award stars to 3 and both
                                         // decrease flags.
                                         if (isclock) {
                                             countdown_timer.cancel();
                                             MyLayout.removeView(countdown);
                                             // The old countdown text was removed just before,
                                             // since createCountdownTimer creates and later adds a
                                             // new TextView.
                                             createCountdownTimer();
                                             // 'Time Reset!' banner, 250 by 70 dp at 100, 50 dp,
                                             // grown in over 400 ms and then faded over 5 s.
                                             final TextView timer_reset_view = new TextView(level17_activity.this);
                                             timer_reset_view.setText("Time Reset!");
                                             timer_reset_view.setGravity(Gravity.CENTER);
                                             timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                             timer_reset_view.setTextColor(ContextCompat.getColor(level17_activity.this, R.color.colorAccent));
                                             double dp = 6;
                                             int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", dp, r.getDisplayMetrics());
                                             timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level17_activity.this, R.color.white_color));
                                             dp = 30;
                                             int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", dp, r.getDisplayMetrics());
                                             timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                             dp = 250;
                                             int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", dp, r.getDisplayMetrics());
                                             dp = 70;
                                             int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", dp, r.getDisplayMetrics());
                                             timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                             MyLayout.addView(timer_reset_view);
                                             final int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                             timer_reset_view.setX(timer_reset_view_x);
                                             final int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                             timer_reset_view.setY(timer_reset_view_y);

                                             // The four-argument ScaleAnimation grows the view
                                             // from zero around its top-left corner.
                                             final ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f,
                                                     1.0f);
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
                                                     // fillAfter holds the final zero alpha, so the
                                                     // banner stays invisible once the fade ends.
                                                     final Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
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

                                         // The slow meter lowers the fall acceleration from 6.5 to
                                         // 5.0 and shows a 'Slowing Down...' banner with the same
                                         // look as the clock's.
                                         if (isslowmeter) {
                                             accelerateInterpolator_speed = accelerateInterpolator_speed - 1.5;
                                             final TextView timer_reset_view = new TextView(level17_activity.this);
                                             timer_reset_view.setText("Slowing Down...");
                                             timer_reset_view.setGravity(Gravity.CENTER);
                                             timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                             timer_reset_view.setTextColor(ContextCompat.getColor(level17_activity.this, R.color.colorAccent));
                                             double dp = 6;
                                             int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", dp, r.getDisplayMetrics());
                                             timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level17_activity.this, R.color.white_color));
                                             dp = 30;
                                             int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", dp, r.getDisplayMetrics());
                                             timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                             dp = 250;
                                             int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", dp, r.getDisplayMetrics());
                                             dp = 70;
                                             int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", dp, r.getDisplayMetrics());
                                             timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                             MyLayout.addView(timer_reset_view);
                                             final int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                             timer_reset_view.setX(timer_reset_view_x);
                                             final int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                             timer_reset_view.setY(timer_reset_view_y);

                                             final ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f,
                                                     1.0f);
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
                                                     final Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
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


                                         // The shield pickup turns on spike protection and shows a
                                         // shield icon at 45, 65 dp, beside the heart's place at
                                         // 10, 65 dp.
                                         if (isshieldon) {
                                             shieldon = true;
                                             View myshield = new View(level17_activity.this);
                                             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                 myshield.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                             } else {
                                                 myshield.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                             }
                                             int myshield_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                             int myshield_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                             myshield.setLayoutParams(new RelativeLayout.LayoutParams(myshield_width, myshield_height));
                                             MyLayout.addView(myshield);
                                             final int px_myshield = applyDimension("COMPLEX_UNIT_DIP", 45, r.getDisplayMetrics());
                                             myshield.setX(px_myshield);
                                             final int py_myshield = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                             myshield.setY(py_myshield);

                                             final TextView timer_reset_view = new TextView(level17_activity.this);
                                             timer_reset_view.setText("Shield on!");
                                             timer_reset_view.setGravity(Gravity.CENTER);
                                             timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                             timer_reset_view.setTextColor(ContextCompat.getColor(level17_activity.this, R.color.colorAccent));
                                             double dp = 6;
                                             int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", dp, r.getDisplayMetrics());
                                             timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level17_activity.this, R.color.white_color));
                                             dp = 30;
                                             int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", dp, r.getDisplayMetrics());
                                             timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                             dp = 250;
                                             int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", dp, r.getDisplayMetrics());
                                             dp = 70;
                                             int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", dp, r.getDisplayMetrics());
                                             timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                             MyLayout.addView(timer_reset_view);
                                             final int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                             timer_reset_view.setX(timer_reset_view_x);
                                             final int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                             timer_reset_view.setY(timer_reset_view_y);

                                             final ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f,
                                                     1.0f);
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
                                                     final Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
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


                                         // Chain scoring: catching the same kind as the chain
                                         // start raises itemnumber_count, and the catch is worth
                                         // (count + 1) times the base. Example with fruit of kind
                                         // 1: 200, then 400 (juicy), 600 (luscious), 800, 1000
                                         // (marvellous), and a sixth catch wraps back to 200.
                                         if (itemnumber_temp == itemnumber) {
                                             itemnumber_count++;
                                             // Wraps after five chained catches, so the multiplier
                                             // restarts at 1.
                                             if (itemnumber_count > 4)
                                                 itemnumber_count = 0;
                                             // UFO fruit use base 500, so chained UFO catches give
                                             // 500 up to 2500; they share the kind numbers 1 to 3
                                             // with the fruit and so continue a fruit chain of
                                             // that kind.
                                             if (isufoboosteritem) {
                                                 score_1 = score_1 + (itemnumber_count + 1) * 500;
                                                 String myscore_title = getString(R.string.score_title);
                                                 score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                 score_increment = (itemnumber_count + 1) * 500;

                                             } else if (booster5_activate) {
                                                 if (scale_rand < 3) {
                                                     score_1 = score_1 + (itemnumber_count + 1) * 350;
                                                     String myscore_title = getString(R.string.score_title);
                                                     score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                     score_increment = (itemnumber_count + 1) * 350;
                                                 } else {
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

                                             // The second catch in a chain shows the 'juicy'
                                             // image, 150 by 88 dp at 100, 150 dp, grown in over
                                             // 400 ms and faded over one second.
                                             if (itemnumber_count == 1) {
                                                 View juicy = new View(level17_activity.this);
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

                                                 final ScaleAnimation juicyscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f,
                                                         1.0f);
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
                                                         final Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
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

                                             // The third catch in a chain shows the 'luscious'
                                             // image, 234 by 65 dp at 60, 150 dp.
                                             if (itemnumber_count == 2) {
                                                 View lucious = new View(level17_activity.this);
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

                                                 final ScaleAnimation luciousscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f,
                                                         1.0f);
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
                                                         final Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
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

                                             // The fifth catch in a chain shows the 'marvellous'
                                             // image and gives back one award star, never above 3.
                                             if (itemnumber_count == 4) {
                                                 if (score_stars < 3)
                                                     score_stars++;
                                                 View marvellous = new View(level17_activity.this);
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

                                                 final ScaleAnimation marvellousscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f,
                                                         1.0f);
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
                                                         final Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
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
                                             // A different kind than the chain start, or the first
                                             // catch: flat points, vibration if enabled (200 ms
                                             // for UFO fruit, 100 ms otherwise), and this kind
                                             // becomes the new chain start with count 0. Chained
                                             // catches do not vibrate.
                                             if (isufoboosteritem) {
                                                 score_1 = score_1 + 500;
                                                 String myscore_title = getString(R.string.score_title);
                                                 score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                 score_increment = 500;
                                                 if (isvibrator_on) {
                                                     Globals g = ((Globals) getApplication());
                                                     Vibrator v = g.getVibrator();
                                                     v.vibrate(200);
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
                                                     Vibrator v = g.getVibrator();
                                                     v.vibrate(100);
                                                 }
                                             }
                                             itemnumber_count = 0;
                                             itemnumber_temp = itemnumber;
                                             Log.d("level_1_activity", "///////////************ itemnumber_count : " + Integer.toString(itemnumber_count));
                                         }
                                         // Ending the drop at once fires its end listener, which
                                         // reopens the latch and reschedules ordinary items and
                                         // stars; for the red star it also fires the star-rush
                                         // listener added in onResume.
                                         item_animation.end();

                                         // Floating '+N' label, 70 dp square at 50, 50 dp, showing
                                         // the points of this catch; it grows in over 400 ms and
                                         // fades over one second.
                                         final TextView score_increment_view = new TextView(level17_activity.this);
                                         score_increment_view.setText("+ " + Integer.toString(score_increment));
                                         score_increment_view.setGravity(Gravity.CENTER);
                                         score_increment_view.setTypeface(custom_font);
                                         score_increment_view.setTextColor(ContextCompat.getColor(level17_activity.this, R.color.white_color));
                                         int score_increment_view_textsize = applyDimension("COMPLEX_UNIT_SP", 20, r.getDisplayMetrics());
                                         score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, score_increment_view_textsize);
                                         int score_increment_view_width = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                         int score_increment_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                         score_increment_view.setLayoutParams(new DrawerLayout.LayoutParams(score_increment_view_width, score_increment_view_height));
                                         MyLayout.addView(score_increment_view);
                                         final int score_increment_view_x = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                         score_increment_view.setX(score_increment_view_x);
                                         final int score_increment_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                         score_increment_view.setY(score_increment_view_y);

                                         final ScaleAnimation score_increment_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f,
                                                 1.0f);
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
                                                 final Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
                                                 anim3.setDuration(1000);
                                                 anim3.setInterpolator(new DecelerateInterpolator());
                                                 anim3.setFillAfter(true);
                                                 // Once faded, the label is taken out of the layout.
                                                 anim3.setAnimationListener(new Animation.AnimationListener() {
                                                     @Override
                                                     public void onAnimationStart(Animation fade) {
                                                     }

                                                     @Override
                                                     public void onAnimationEnd(Animation fade) {
                                                         // Posted to the layout's message queue, so the view
                                                         // is removed after this animation callback has
                                                         // returned.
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

                                         // A yellow star raises the star counter and flashes the
                                         // glitter GIF 30 px right of and 40 px above the slider's
                                         // top-left corner for one second.
                                         if (isstar) {
                                             yellow_star_counter++;
                                             yellow_star_count.setText(Integer.toString(yellow_star_counter));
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
                                                     // The glitter sound is rewound and replayed unless
                                                     // sound is off.
                                                     if (!issoundpaused) {
                                                         MediaPlayer glitter_player;
                                                         glitter_player = g.getGlitter_media_player();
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
                                         } else if (!isstar) {
                                             // Fruit and pickups play the catch sound, rewound to
                                             // the start so quick catches restart it.
                                             if (!issoundpaused) {
                                                 MediaPlayer fruit_in_basket_media_player;
                                                 fruit_in_basket_media_player = ((Globals) getApplication()).getFruit_in_basket_media_player();
                                                 fruit_in_basket_media_player.seekTo(0);
                                                 fruit_in_basket_media_player.start();
                                             }
                                         }

                                     } else if (isbaditem) {
                                         // Spike hit with booster 1: the heart turns into a broken
                                         // heart, the phone vibrates if enabled, and the slider
                                         // blinks; the level continues and the booster is used up
                                         // when the blink ends.
                                         if (booster1_activate) {
                                             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                 heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                             } else {
                                                 heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                             }
                                             if (isvibrator_on) {
                                                 Globals g = ((Globals) getApplication());
                                                 Vibrator v = g.getVibrator();
                                                 v.vibrate(500);
                                             }
                                             // A 100 ms fade repeated 3 more times, four blinks in
                                             // 400 ms.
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
                                                     // Until the blink ends, another spike hit is also
                                                     // absorbed by the same heart.
                                                     booster1_activate = false;
                                                 }

                                                 @Override
                                                 public void onAnimationRepeat(Animation animation) {

                                                 }
                                             });
                                         } else if (!booster1_activate) {
                                             // With the shield on, a spike hit only vibrates and
                                             // blinks the slider; nothing is used up.
                                             if (shieldon) {
                                                 if (isvibrator_on) {
                                                     Globals g = ((Globals) getApplication());
                                                     Vibrator v = g.getVibrator();
                                                     v.vibrate(500);
                                                 }
                                                 AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                                                 blinkanimation.setDuration(100);
                                                 blinkanimation.setInterpolator(new LinearInterpolator());
                                                 blinkanimation.setRepeatCount(3);
                                                 mysliderview.startAnimation(blinkanimation);
                                             } else if (!shieldon) {
                                                 // No protection: the level is lost. level_failed is
                                                 // set first so the guards in this class stop every
                                                 // further catch, respawn and tick from acting.
                                                 level_failed = true;
                                                 // Cancels this spike's drop where it hit, and
                                                 // cancels the countdown so its finish cannot run the
                                                 // failure a second time.
                                                 animation.cancel();
                                                 countdown_timer.cancel();
                                                 Globals g = ((Globals) getApplication());
                                                 // Stores 17 as the current level in Globals before
                                                 // the play-again screen opens.
                                                 g.setCurrentlevel(17);
                                                 final TextView level_failed_text = new TextView(level17_activity.this);
                                                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                     level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                 } else {
                                                     level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                 }
                                                 int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                 level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, px_height));
                                                 level_failed_text.setText(R.string.level_failed);
                                                 level_failed_text.setTextColor(ContextCompat.getColor(level17_activity.this, R.color.white_color));
                                                 level_failed_text.setTypeface(custom_font);
                                                 int level_failed_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                 level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_textsize);
                                                 level_failed_text.setGravity(Gravity.CENTER);
                                                 MyLayout.addView(level_failed_text);
                                                 // The banner starts 100 dp (scaled) above the top
                                                 // and bounces down to half the screen width plus 70
                                                 // dp over 800 ms.
                                                 int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                                                 level_failed_text.setY(margin);
                                                 px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                 ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", width_of_screen / 2 + px_height);
                                                 slideanim.setDuration(800);
                                                 slideanim.setInterpolator(new BounceInterpolator());
                                                 slideanim.start();
                                                 slideanim.addListener(new Animator.AnimatorListener() {
                                                     @Override
                                                     public void onAnimationStart(Animator animation) {

                                                     }

                                                     @Override
                                                     public void onAnimationEnd(Animator animation) {
                                                         // After the bounce the game music is paused; if
                                                         // music is enabled the failure tune plays and the
                                                         // play-again screen opens when it completes,
                                                         // otherwise it opens at once. Either way the score
                                                         // travels as the MYSCORE extra.
                                                         if (background_player != null)
                                                             background_player.pause();
                                                         if (!isbackgroundmusicpaused) {
                                                             Globals g = ((Globals) getApplication());
                                                             MediaPlayer failure_music = g.getFailed_level_media_player();
                                                             failure_music.seekTo(0);
                                                             failure_music.start();
                                                             failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                                 @Override
                                                                 public void onCompletion(MediaPlayer mp) {
                                                                     Intent intent = new Intent(level17_activity.this, play_again_activity.class);
                                                                     finish();
                                                                     intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                     startActivity(intent);
                                                                 }
                                                             });
                                                         } else {
                                                             Intent intent = new Intent(level17_activity.this, play_again_activity.class);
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
                     // Initial delay by role: ordinary items and stars wait 1 to 7 s and fall with
                     // acceleration; the red star, shield and clock wait from a third to half of
                     // the game; the slow meter waits from an eighth to a quarter. UFO fruit get
                     // no delay and drop as soon as the UFO arrives.
                     if (!isufoboosteritem) {
                         if (!isclock) {
                             if (!isslowmeter) {
                                 if (!isshieldon) {
                                     if (!isredstar) {
                                         Random rand = new Random();
                                         int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                         item_animation.setStartDelay(randint);
                                         item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                     } else if (isredstar) {
                                         Random rand = new Random();
                                         // With 240000 ms: nextInt(120000 - 80000) + 80000 gives
                                         // 80 to 120 s after the drop is set up.
                                         int randint = rand.nextInt((duration_of_game / 2) - (duration_of_game / 3)) + (duration_of_game / 3);
                                         item_animation.setStartDelay(randint);
                                     }
                                 } else if (isshieldon) {
                                     Random rand = new Random();
                                     int randint = rand.nextInt((duration_of_game / 2) - (duration_of_game / 3)) + (duration_of_game / 3);
                                     item_animation.setStartDelay(randint);
                                 }
                             } else if (isslowmeter) {
                                 Random rand = new Random();
                                 // With 240000 ms: nextInt(60000 - 30000) + 30000 gives 30 to 60
                                 // s.
                                 int randint = rand.nextInt((duration_of_game / 4) - (duration_of_game / 8)) + (duration_of_game / 8);
                                 item_animation.setStartDelay(randint);
                             }
                         } else if (isclock) {
                             Random rand = new Random();
                             int randint = rand.nextInt((duration_of_game / 2) - (duration_of_game / 3)) + (duration_of_game / 3);
                             item_animation.setStartDelay(randint);
                         }
                     }
                     // Started last, so both listeners are attached before the first frame or the
                     // end of the drop.
                     item_animation.start();
                 }
             }
         });
    }

    /**
     * Shows the star-rush banner, 265 by 142 dp at 50, 150 dp, growing in over 700 ms and then
     * fading over one second; fillAfter keeps it invisible afterwards.
     */
    public void StartStarRush(){
        Resources r = getResources();
        View starrushview = new View(level17_activity.this);
        int px_starrushview_width = applyDimension("COMPLEX_UNIT_DIP", 265, r.getDisplayMetrics());
        int px_starrushview_height = applyDimension("COMPLEX_UNIT_DIP", 142, r.getDisplayMetrics());
        starrushview.setLayoutParams(new DrawerLayout.LayoutParams(px_starrushview_width, px_starrushview_height));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            starrushview.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.starrush, null));
        } else {
            starrushview.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.starrush, null));
        }
        int starrushview_x = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
        starrushview.setX(starrushview_x);
        int starrushview_y = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
        starrushview.setY(starrushview_y);
        MyLayout.addView(starrushview);

        final ScaleAnimation starrushviewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f,
                1.0f);
        starrushviewscaleanimation.setDuration(700);
        starrushviewscaleanimation.setInterpolator(new DecelerateInterpolator());
        starrushview.setAnimation(starrushviewscaleanimation);
        starrushview.startAnimation(starrushviewscaleanimation);
        starrushviewscaleanimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                final Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
                anim3.setDuration(1000);
                anim3.setInterpolator(new DecelerateInterpolator());
                anim3.setFillAfter(true);
                starrushview.setAnimation(anim3);
                starrushview.startAnimation(anim3);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * Each call sets the navigation, fullscreen and immersive-sticky flags, so a call made while
     * immersive mode is still on keeps it on.
     */
    public void HideNavigationBar() {
        // The UI options currently enabled are represented by a bitfield.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // OR-ing the flag into the value leaves it unchanged only if the flag is already set.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // Set the navigation, fullscreen and immersive flags together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Each flag is added only when the platform version passes its check; on older
            // versions those bits are left as they were.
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
     * Creates the countdown text and starts a new CountDownTimer for duration_of_game, ticking
     * every second. The tick updates the text, steps the award stars down and declares the win;
     * onFinish declares the loss. Called from onCreate and again on each clock catch, each time
     * with a new view and a new timer.
     */
    void createCountdownTimer(){
        int px_countdown_position_x,px_countdown_position_y;
        Resources r;
        r = getResources();

        countdown = new TextView(this);
        countdown.setId(R.id.countdown);
        countdown.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        // Text size from the SP branch of applyDimension: 18 on a phone, 30 when the smallest
        // width is over 600 and up to 720 dp.
        int px_countdown_textsize = applyDimension("COMPLEX_UNIT_SP",18,r.getDisplayMetrics());
        countdown.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_countdown_textsize);
        px_countdown_position_x = applyDimension("COMPLEX_UNIT_DIP", 220, r.getDisplayMetrics());
        px_countdown_position_y = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        countdown.setX(px_countdown_position_x);
        countdown.setY(px_countdown_position_y);
        countdown.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, px_countdown_position_x));
        countdown.setTypeface(custom_font);

        countdown_timer = new CountDownTimer(duration_of_game, 1000) {

            public void onTick(long millisUntilFinished) {
                String time_title = getString(R.string.time_title);
                // Shows whole seconds; integer division makes 119999 ms read as 119.
                countdown.setText(time_title + " " + millisUntilFinished / 1000);
                // Removing and re-adding puts the countdown last among the layout's children, so
                // it draws above views added since the last tick.
                MyLayout.removeView(countdown);
                MyLayout.addView(countdown);
                // Award stars with 240 s: at least 120 s left keeps 3; below 120 s one is removed
                // once; below 48 s another is removed once. Without a chain bonus, a win with 100
                // s left gives 2 stars and with 30 s left gives 1.
                if(millisUntilFinished >= (duration_of_game/2)){
                    decrease_sore_stars1 = true;
                    decrease_sore_stars2 = true;
                    score_stars = 3;
                }else if((millisUntilFinished < (duration_of_game/2)) && (millisUntilFinished >= (duration_of_game/5))) {
                if (decrease_sore_stars1) {
                    score_stars = score_stars - 1;
                    decrease_sore_stars1 = false;
                }
                }
                else if(millisUntilFinished < (duration_of_game/5)){
                if (decrease_sore_stars2) {
                    score_stars = score_stars - 1;
                    decrease_sore_stars2 = false;
                }
                }
                // The win is checked once per tick, so it can come up to a second after the
                // winning catch.
                if(score_1>=target) {
                    level_won = true;
                    // Cancelled so no further tick or finish runs for this timer.
                    countdown_timer.cancel();
                    Globals g = ((Globals) getApplication());
                    g.setScore_stars(score_stars);
                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    // levels_crossed of 16 means level 17 is cleared for the first time, and only
                    // then is it raised to 17. The best star count for this level is kept and only
                    // replaced by a higher one.
                    int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
                    int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level17_stars", 0);
                    if(score_stars_stored < score_stars)
                        editor.putInt("com.torsalio.fruiteria.level17_stars", score_stars);
                    if (levels_crossed == 16)
                        editor.putInt("com.torsalio.fruiteria.levels_crossed", 17);

                    // Caught yellow stars are added to the stored total, which counts from 50 when
                    // nothing is stored yet.
                    int yellow_star_counts = settings.getInt("com.torsalio.fruiteria.yellow_star_counts",50);
                    yellow_star_counts = yellow_star_counts + yellow_star_counter;
                    editor.putInt("com.torsalio.fruiteria.yellow_star_counts", yellow_star_counts);
                    // commit writes synchronously, so getData inside savedGamesUpdate reads the
                    // progress just stored.
                    editor.commit();
                    savedGamesUpdate();
                    final TextView level_completed_text = new TextView(level17_activity.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, px_height));
                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level17_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics()));
                    level_completed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_completed_text);
                    final int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                    level_completed_text.setY(margin);
                    px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    // Same bounce-in as the failure banner, now with the level-completed text.
                    final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", width_of_screen / 2 + px_height);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();
                    // The game music is paused and the success music plays; unlike the failure
                    // tune, it is not gated by the music setting.
                    if(background_player != null)background_player.pause();
                    MediaPlayer success_music = g.getSuccess_level_media_player();
                    success_music.seekTo(0);
                    success_music.start();
                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // After the bounce the banner waits 800 ms and slides back above the
                            // screen with an anticipating motion.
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
                                    // Stores the score in Globals and opens the score screen.
                                    g.setCurrentscore(score_1);
                                    if (levels_crossed == 16) {
                                        Intent intent = new Intent(level17_activity.this, game_score.class);
                                        finish();
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(level17_activity.this, game_score.class);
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

            // A timer that runs out while the activity is not in front is recorded, and the
            // failure is shown when onResume runs again.
            public void onFinish() {
                if(isactivityrunning) {
                    level_failed = true;
                    Globals g = ((Globals) getApplication());
                    g.setCurrentlevel(17);
                    String time_title = getString(R.string.time_title);
                    // Sets the displayed time to 0 and brings the countdown text to the front.
                    countdown.setText(time_title + " " + Integer.toString(0));
                    MyLayout.removeView(countdown);
                    MyLayout.addView(countdown);
                    final TextView level_failed_text = new TextView(level17_activity.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    // Failure banner and exit path match the spike-hit failure in
                    // start_item_animation.
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, px_height));
                    level_failed_text.setText(R.string.level_failed);
                    level_failed_text.setTextColor(ContextCompat.getColor(level17_activity.this, R.color.white_color));
                    level_failed_text.setTypeface(custom_font);
                    level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics()));
                    level_failed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_failed_text);
                    final int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                    level_failed_text.setY(margin);
                    px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", width_of_screen / 2 + px_height);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();
                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (background_player != null)
                                background_player.pause();
                            if (!isbackgroundmusicpaused) {
                                Globals g = ((Globals) getApplication());
                                MediaPlayer failure_music = g.getFailed_level_media_player();
                                failure_music.seekTo(0);
                                failure_music.start();
                                failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        Intent intent = new Intent(level17_activity.this, play_again_activity.class);
                                        finish();
                                        intent.putExtra(MYSCORE, Integer.toString(score_1));
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                Intent intent = new Intent(level17_activity.this, play_again_activity.class);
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
     * Converts a design size into a display value after scaling it by smallest width: over 720 dp
     * ×2.2, over 600 dp ×1.7, over 480 dp ×1.2, else unchanged. COMPLEX_UNIT_DIP returns pixels;
     * COMPLEX_UNIT_SP returns the scaled number itself, which callers pass to setTextSize in sp.
     * The unit is compared by reference with the literals callers pass; any other string gives 0.
     */
    public int applyDimension(String unit, double dp, DisplayMetrics m){
        Resources r = getResources();
        int value = 0;
        if(unit == "COMPLEX_UNIT_DIP") {
            if (smallestWidth > 720)
                dp = dp * 2.2;
            else if (smallestWidth > 600)
                dp = dp * 1.7;
            else if (smallestWidth > 480)
                dp = dp * 1.2;
            // Example: 25 on a tablet with smallest width 800 dp and density 2 gives 25 × 2.2 = 55
            // dp, then 110 px. The cast truncates toward zero, so 25 dp at density 1.5 gives 37.
            value = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, r.getDisplayMetrics());
        } else if(unit == "COMPLEX_UNIT_SP"){
            if (smallestWidth > 720)
                dp = dp * 2.2;
            else if (smallestWidth > 600)
                dp = dp * 1.7;
            else if (smallestWidth > 480)
                dp = dp * 1.2;
            // Example: 18 sp with a smallest width of 700 dp gives 18 × 1.7 = 30.6, truncated to
            // 30.
            value = (int) dp;
        }
        return value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the layout is inflated with
        // it.
        setTheme(R.style.NoActionBar);
        super.onCreate(savedInstanceState);
        // Uses the activity_level1_activity layout, which supplies the root layout, the slider,
        // the glitter and the ad view looked up below.
        setContentView(R.layout.activity_level1_activity);

        DisplayMetrics metrics = new DisplayMetrics();
        // Smallest width in dp: a 1080 by 1920 px screen at density 3 is 360 by 640 dp, so 360,
        // and applyDimension leaves sizes unscaled.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        float scaleFactor = metrics.density;
        float widthDp = width / scaleFactor;
        float heightDp = height / scaleFactor;
        // Must be set before the first applyDimension call, which createCountdownTimer below
        // makes; custom_font is loaded before it for the same reason.
        smallestWidth = Math.min(widthDp, heightDp);

        // Generating layout to be used for adding other views.
        MyLayout = (RelativeLayout) findViewById(R.id.level1_activity);

        // Generating official font for texts in game.
        custom_font = Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf");


        // Always a timed level.
        timelevel = true;
        if(timelevel)
            createCountdownTimer();
        // Initializing advertisement.

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Requests a banner ad for the layout's ad view.
        mAdView.loadAd(adRequest);

        // Preferences file read by onResume for the sound, music and vibration settings.
        settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);

        g = ((Globals) getApplication());
        // The chosen boosters are copied into fields, so this activity can clear them as they are
        // used.
        booster1_activate = g.getBooster1();
        booster2_activate = g.getBooster2();
        booster3_activate = g.getBooster3();
        booster4_activate = g.getBooster4();
        booster5_activate = g.getBooster5();
        booster6_activate = g.getBooster6();

        Globals g = ((Globals) getApplication());
        // Reuses the games client held in Globals; savedGamesUpdate writes only while it is
        // connected.
        mGoogleApiClient = g.getGoogleApiClient();
    }


    @Override
    public void onConnected(Bundle connectionHint) {
        Log.d(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);
    }

    /**
     * Starts at most one sign-in resolution at a time: returns at once if one is pending;
     * otherwise, on the first automatic failure or after a sign-in click, clears both triggers and
     * asks BaseGameUtils to resolve, keeping its result as the pending flag. Later failures with
     * both triggers false are only logged.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        } else if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;
            Log.d(TAG, "onConnectionFailed: begin resolution.");
            mIsResolving = BaseGameUtils.resolveConnectionFailure(
                    this, mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }

    /**
     * Uploads progress to the cloud save slot when the games client is connected and does nothing
     * otherwise. The bytes are built on the calling thread; an AsyncTask then opens the snapshot
     * named Snapshot-0, creating it if missing, overwrites its contents and commits it. Both
     * remote calls block with await, so they run on the task's background thread.
     */
    private void savedGamesUpdate() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);
            final byte[] data = getData();
            Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");
            AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    Snapshots.OpenSnapshotResult open = Games.Snapshots.open(
                            mGoogleApiClient, snapshotName, true).await();

                    // A failed open stops the upload; the failure is only logged.
                    if (!open.getStatus().isSuccess()) {
                        Log.d(TAG, "Could not open Snapshot for update.");
                        return false;
                    }


                    Snapshot snapshot = open.getSnapshot();
                    snapshot.getSnapshotContents().writeBytes(data);

                    // EMPTY_CHANGE leaves the snapshot's description and other metadata as they
                    // were.
                    Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(
                            mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
                    Log.d (TAG, "C////////////////************ snapshot commited!");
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

    private String makeSnapshotName(int appStateId) {
        return "Snapshot-" + String.valueOf(appStateId);
    }

    /**
     * Packs seven bytes in a fixed order: the six booster counts, each 2 when never stored, then
     * levels_crossed, 0 when never stored.
     */
    private byte[] getData(){
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);

            int booster1_counts  = settings.getInt("com.torsalio.fruiteria.booster1_counts",2);
            int booster2_counts  = settings.getInt("com.torsalio.fruiteria.booster2_counts",2);
            int booster3_counts  = settings.getInt("com.torsalio.fruiteria.booster3_counts",2);
            int booster4_counts  = settings.getInt("com.torsalio.fruiteria.booster4_counts",2);
            int booster5_counts  = settings.getInt("com.torsalio.fruiteria.booster5_counts",2);
            int booster6_counts  = settings.getInt("com.torsalio.fruiteria.booster6_counts",2);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);

            // Each int is narrowed to one byte, keeping only the low 8 bits: 17 stays 17, while
            // 300 would become 44 and 200 would read back as -56 as a signed byte.
            final byte[] array = {(byte) booster1_counts, (byte) booster2_counts, (byte) booster3_counts, (byte) booster4_counts,
                    (byte) booster5_counts, (byte) booster6_counts, (byte) levels_crossed};
        return array;
    }

    /**
     * Handler that takes the tapped view: abandons the level and opens the play-again screen with
     * the current score.
     */
    public void stop_level(View v){
        //Stops the level
        v.setClickable(false);
        // Cancelling the countdown keeps its tick and finish from running after the level is left.
        countdown_timer.cancel();
        Globals g = ((Globals) getApplication());
        g.setCurrentlevel(17);
        Intent intent = new Intent(this, play_again_activity.class);
        finish();
        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);
    }

    /**
     * Runs before each onResume, so the screen size is current when the falling views are laid
     * out.
     */
    protected void onStart() {
        super.onStart();

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width_of_screen = size.x;
        height_of_screen = size.y;
    }

    /**
     * Rebuilds the level scene every time the activity comes to the front: reads settings,
     * restarts the game music, creates the clouds, 24 fruit and spike views, the red and yellow
     * stars, the pickups of any active boosters, the top bar and the score text, and starts their
     * drops. onPause removes most of these again.
     */
    @Override
    protected void onResume() {
        // Called when app is brought into foreground from background


        super.onResume();
        HideNavigationBar();
        isactivityrunning = true;

        // Settings are read here rather than in onCreate, so changes made on another screen apply
        // on return.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause",false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause",false);
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on",true);
        if (!isbackgroundmusicpaused) {
            Globals g = ((Globals) getApplication());
            // The game music restarts from the beginning on every resume.
            background_player = g.getGame_media_player();
            background_player.seekTo(0);
            background_player.start();
        }

        int pxc1,px1, px2, px3, px4, px5, px6;
        int py, py_slider;
        final Resources r;
        // Design values in dp before scaling: the slider sits 100 dp below mid-screen and items
        // start 65 dp above the top edge.
        py_slider = 100;
        py = -65;

        r = getResources();


        // Six column left edges at 10, 65, 125, 185, 245 and 305 dp, scaled by applyDimension;
        // pxc1 equals the first column and is the slider's starting x.
        pxc1        = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
        px1 = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
        px2 = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
        px3 = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
        px4 = applyDimension("COMPLEX_UNIT_DIP", 185, r.getDisplayMetrics());
        px5 = applyDimension("COMPLEX_UNIT_DIP", 245, r.getDisplayMetrics());
        px6 = applyDimension("COMPLEX_UNIT_DIP", 305, r.getDisplayMetrics());
        py_slider   = applyDimension("COMPLEX_UNIT_DIP", py_slider, r.getDisplayMetrics());
        py          = applyDimension("COMPLEX_UNIT_DIP", py, r.getDisplayMetrics());



        // Three clouds drift across the screen; added before the items, they draw behind them.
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
        } else {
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

        cloud1.setLayoutParams(new ActionBar.LayoutParams(px_cloud1_width, px_cloud1_height));
        cloud2.setLayoutParams(new ActionBar.LayoutParams(px_cloud2_width, px_cloud2_height));
        cloud3.setLayoutParams(new ActionBar.LayoutParams(px_cloud3_width, px_cloud3_height));

        // Added smallest first and largest last, so cloud1 draws over the other two.
        MyLayout.addView(cloud3);
        MyLayout.addView(cloud2);
        MyLayout.addView(cloud1);

        // Clouds start 190 dp left of the screen and slide to 100 px past the right edge over 20,
        // 30 and 40 s, repeating without end.
        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP",-190,r.getDisplayMetrics());
        cloud1.setX(cloud_margin);
        cloud2.setX(cloud_margin);
        cloud3.setX(cloud_margin);

        // The column offsets px2, px3 and px4 are reused as the clouds' heights.
        cloud1.setY(px2);
        cloud2.setY(px3);
        cloud3.setY(px4);

        slideanim_cloud1 = ObjectAnimator.ofFloat(cloud1, "x", width_of_screen + 100);
        slideanim_cloud1.setDuration(20000);
        slideanim_cloud1.start();
        slideanim_cloud1.setRepeatCount(ObjectAnimator.INFINITE);

        slideanim_cloud2 = ObjectAnimator.ofFloat(cloud2, "x", width_of_screen + 100);
        slideanim_cloud2.setDuration(30000);
        slideanim_cloud2.start();
        slideanim_cloud2.setRepeatCount(ObjectAnimator.INFINITE);

        slideanim_cloud3 = ObjectAnimator.ofFloat(cloud3, "x", width_of_screen + 100);
        slideanim_cloud3.setDuration(40000);
        slideanim_cloud3.start();
        slideanim_cloud3.setRepeatCount(ObjectAnimator.INFINITE);

        // Parks the glitter GIF off screen until a star catch moves it to the slider.
        final GifImageView mygliter = (GifImageView) findViewById(R.id.glitter);
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);


        myslider = findViewById(R.id.myslider);
        myslider.setX(pxc1);
        slider = 0;
        // The slider sits 100 dp (scaled) below the vertical middle, at the first column, which
        // matches slider index 0.
        myslider.setY(height_of_screen / 2 + py_slider);

        // Six fruit of kind 1, one per column, all starting above the screen.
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
            myitem1_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
            myitem1_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
            myitem1_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
            myitem1_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
            myitem1_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
            myitem1_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
        } else {
            myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
            myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
            myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
            myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
            myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
            myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
        }

        int px_item1_height = applyDimension("COMPLEX_UNIT_DIP",39,r.getDisplayMetrics());
        int px_item1_width  = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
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

        // Each drop ends 65 dp (scaled) below the bottom edge, so the item is out of sight before
        // it drops again.
        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y", height_of_screen + px2);
        // Kind 1 for chain scoring and no role flags, so it falls again and again.
        start_item_animation(slideanim1_item1,myitem1_view1,myslider,false,false,1,false,false,false,false,false);


        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item1,myitem1_view2,myslider,false,false,1,false,false,false,false,false);


        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item1,myitem1_view3,myslider,false,false,1,false,false,false,false,false);

        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item1,myitem1_view4,myslider,false,false,1,false,false,false,false,false);

        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item1,myitem1_view5,myslider,false,false,1,false,false,false,false,false);


        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item1,myitem1_view6,myslider,false,false,1,false,false,false,false,false);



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
            myitem2_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem2_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem2_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem2_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem2_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem2_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
        } else {
            myitem2_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem2_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem2_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem2_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem2_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem2_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
        }

        int px_item2_height = applyDimension("COMPLEX_UNIT_DIP",38,r.getDisplayMetrics());
        int px_item2_width  = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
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
        // Kind 2 fruit, scheduled the same way as kind 1.
        start_item_animation(slideanim1_item2,myitem2_view1,myslider,false,false,2,false,false,false,false,false);

        slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item2,myitem2_view2,myslider,false,false,2,false,false,false,false,false);

        slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item2,myitem2_view3,myslider,false,false,2,false,false,false,false,false);

        slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item2,myitem2_view4,myslider,false,false,2,false,false,false,false,false);


        slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item2,myitem2_view5,myslider,false,false,2,false,false,false,false,false);


        slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item2,myitem2_view6,myslider,false,false,2,false,false,false,false,false);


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
            myitem3_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
            myitem3_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
            myitem3_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
            myitem3_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
            myitem3_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
            myitem3_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
        } else {
            myitem3_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
            myitem3_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
            myitem3_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
            myitem3_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
            myitem3_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
            myitem3_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
        }

        int px_item3_height = applyDimension("COMPLEX_UNIT_DIP",36,r.getDisplayMetrics());
        int px_item3_width  = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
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

        slideanim1_item3 = ObjectAnimator.ofFloat(myitem3_view1, "y", height_of_screen + px2);
        // Kind 3 fruit, scheduled the same way.
        start_item_animation(slideanim1_item3,myitem3_view1,myslider,false,false,3,false,false,false,false,false);


        slideanim2_item3 = ObjectAnimator.ofFloat(myitem3_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item3,myitem3_view2,myslider,false,false,3,false,false,false,false,false);


        slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item3,myitem3_view3,myslider,false,false,3,false,false,false,false,false);


        slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item3,myitem3_view4,myslider,false,false,3,false,false,false,false,false);


        slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item3,myitem3_view5,myslider,false,false,3,false,false,false,false,false);


        slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item3,myitem3_view6,myslider,false,false,3,false,false,false,false,false);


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
        } else {
            baditem_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }
        int baditem_height = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
        int baditem_width  = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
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

        slideanim1_baditem = ObjectAnimator.ofFloat(baditem_view1, "y", height_of_screen + px2);
        // Spikes pass isbaditem with kind -2; they fall again and again, and touching one without
        // a heart or shield ends the level.
        start_item_animation(slideanim1_baditem,baditem_view1,myslider,false,true,-2,false,false,false,false,false);

        slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_baditem,baditem_view2,myslider,false,true,-2,false,false,false,false,false);

        slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_baditem,baditem_view3,myslider,false,true,-2,false,false,false,false,false);

        slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_baditem,baditem_view4,myslider,false,true,-2,false,false,false,false,false);

        slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_baditem,baditem_view5,myslider,false,true,-2,false,false,false,false,false);

        slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_baditem,baditem_view6,myslider,false,true,-2,false,false,false,false,false);

        //Star started here

        red_star_view = new View(this);

        // The red star falls once, in a random column, after a delay of 80 to 120 s.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            red_star_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_1, null));
        }
        else{
           red_star_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_1, null));
        }
        int red_star_view_height = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
        int red_star_view_width  = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
        red_star_view.setLayoutParams(new RelativeLayout.LayoutParams(red_star_view_width, red_star_view_height));
        // Blinks every 400 ms for as long as it is shown.
        final Animation blinkanimation22 = new AlphaAnimation(1, 0);
        blinkanimation22.setDuration(400);
        blinkanimation22.setInterpolator(new LinearInterpolator());
        blinkanimation22.setRepeatCount(Animation.INFINITE);
        red_star_view.startAnimation(blinkanimation22);
        Random rand_num22 = new Random();
        // Random column from 1 to 6.
        int red_star_position = rand_num22.nextInt(6) + 1;
        if (red_star_position == 1) {
            red_star_view.setX(px1);
        } else if (red_star_position == 2) {
            red_star_view.setX(px2);
        } else if (red_star_position == 3) {
            red_star_view.setX(px3);
        } else if (red_star_position == 4) {
            red_star_view.setX(px4);
        } else if (red_star_position == 5) {
            red_star_view.setX(px5);
        } else if (red_star_position == 6) {
            red_star_view.setX(px6);
        }
        red_star_view.setY(py);
        MyLayout.addView(red_star_view);


        // Six yellow stars, one per column, placed above the screen and dropped only once the star
        // rush is on.
        yellowstar_view1 = new View(this);
        yellowstar_view2 = new View(this);
        yellowstar_view3 = new View(this);
        yellowstar_view4 = new View(this);
        yellowstar_view5 = new View(this);
        yellowstar_view6 = new View(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            yellowstar_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
        }
        else{
            yellowstar_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
        }
        int px_yellowstar_height = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
        int px_yellowstar_width  = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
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

        slideanim1_red_star = ObjectAnimator.ofFloat(red_star_view, "y", height_of_screen + px2);
        // Kind -10 with isredstar: one drop and no respawn. The pickups from boosters 3, 4 and 6
        // also use -10, so catching two of these in a row chains.
        start_item_animation(slideanim1_red_star,red_star_view,myslider,false,false,-10,false,false,false,false,true);


        // Added after start_item_animation, so it runs after that method's end listener. When the
        // red star's drop ends with the rush on, the six yellow stars start with the usual 1 to 7
        // s delays and keep respawning like fruit.
        slideanim1_red_star.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(isstarrushon) {
                    slideanim1_yellowstar = ObjectAnimator.ofFloat(yellowstar_view1, "y", height_of_screen + px2);
                    // Stars pass isstar with kind -50, so catching them in a row builds a chain
                    // like fruit.
                    start_item_animation(slideanim1_yellowstar, yellowstar_view1, myslider, true, false, -50, false, false, false, false, false);

                    slideanim2_yellowstar = ObjectAnimator.ofFloat(yellowstar_view2, "y", height_of_screen + px2);
                    start_item_animation(slideanim2_yellowstar, yellowstar_view2, myslider, true, false, -50, false, false, false, false, false);

                    slideanim3_yellowstar = ObjectAnimator.ofFloat(yellowstar_view3, "y", height_of_screen + px2);
                    start_item_animation(slideanim3_yellowstar, yellowstar_view3, myslider, true, false, -50, false, false, false, false, false);


                    slideanim4_yellowstar = ObjectAnimator.ofFloat(yellowstar_view4, "y", height_of_screen + px2);
                    start_item_animation(slideanim4_yellowstar, yellowstar_view4, myslider, true, false, -50, false, false, false, false, false);

                    slideanim5_yellowstar = ObjectAnimator.ofFloat(yellowstar_view5, "y", height_of_screen + px2);
                    start_item_animation(slideanim5_yellowstar, yellowstar_view5, myslider, true, false, -50, false, false, false, false, false);

                    slideanim6_yellowstar = ObjectAnimator.ofFloat(yellowstar_view6, "y", height_of_screen + px2);
                    start_item_animation(slideanim6_yellowstar, yellowstar_view6, myslider, true, false, -50, false, false, false, false, false);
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


        // Booster 1 shows a heart at 10, 65 dp; the first spike hit swaps it for a broken heart.
        if(booster1_activate) {
            heart = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            } else {
                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            }
            int heart_height = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
            int heart_width  = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
            heart.setLayoutParams(new RelativeLayout.LayoutParams(heart_width, heart_height));
            MyLayout.addView(heart);
            int px_heart = applyDimension("COMPLEX_UNIT_DIP",10,r.getDisplayMetrics());
            heart.setX(px_heart);
            int py_heart = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());
            heart.setY(py_heart);
        }



        // Booster 2: after a random 15 to 45 s a UFO glides in from the left, drops two blinking
        // fruit of one random kind, and glides off.
        if (booster2_activate) {
            booster2_activate = false;
            Random rand_num = new Random();
            // The kind, 1 to 3, picks the fruit image and links UFO catches to the fruit chain of
            // that kind.
            final int itemnumber = rand_num.nextInt(3) + 1;
            ufo = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ufo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            } else {
                ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            }
            int ufo_height = applyDimension("COMPLEX_UNIT_DIP",200,r.getDisplayMetrics());
            int ufo_width  = applyDimension("COMPLEX_UNIT_DIP",90,r.getDisplayMetrics());
            ufo.setLayoutParams(new RelativeLayout.LayoutParams(ufo_width, ufo_height));
            MyLayout.addView(ufo);
            int px_ufo = applyDimension("COMPLEX_UNIT_DIP",-120,r.getDisplayMetrics());
            ufo.setX(px_ufo);
            int py_ufo = applyDimension("COMPLEX_UNIT_DIP",75,r.getDisplayMetrics());
            ufo.setY(py_ufo);

            int px33 = applyDimension("COMPLEX_UNIT_DIP",93,r.getDisplayMetrics());
            // Slides from -120 dp to 93 dp in 2 s.
            ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x", px33);
            slideanim1_ufo.setDuration(2000);
            // nextInt(30000) + 15000 gives 15000 to 44999 ms.
            int ufo_anim_randum = rand_num.nextInt(30000) + 15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);
            slideanim1_ufo.start();

            ufo_item1_view = new View(this);

            if (itemnumber == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",27,r.getDisplayMetrics());
                int ufo_item1_view_width  = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            } else if (itemnumber == 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",27,r.getDisplayMetrics());
                int ufo_item1_view_width  = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            } else if (itemnumber == 3) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                int ufo_item1_view_width  = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }


            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
            blinkanimation.setDuration(400);
            blinkanimation.setInterpolator(new LinearInterpolator());
            blinkanimation.setRepeatCount(Animation.INFINITE);
            ufo_item1_view.startAnimation(blinkanimation);
            // Both UFO fruit sit at 125 dp from the left, the x of the third column, at 150 and
            // 190 dp down.
            int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP",125,r.getDisplayMetrics());
            ufo_item1_view.setX(px_ufo_item1_view);
            int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
            ufo_item1_view.setY(py_ufo_item1_view);

            ufo_item2_view = new View(this);

            if (itemnumber == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",27,r.getDisplayMetrics());
                int ufo_item2_view_width  = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            } else if (itemnumber == 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",27,r.getDisplayMetrics());
                int ufo_item2_view_width  = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            } else if (itemnumber == 3) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                int ufo_item2_view_width  = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }

            final AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);
            ufo_item2_view.startAnimation(blinkanimation2);
            int px_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP",125,r.getDisplayMetrics());
            ufo_item2_view.setX(px_ufo_item2_view);
            int py_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP",190,r.getDisplayMetrics());
            ufo_item2_view.setY(py_ufo_item2_view);

            slideanim1_ufo.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    // The fruit are added only once the UFO has arrived, and drop at once with no
                    // delay.
                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);

                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view, "y", height_of_screen + px2);
                    // isufoboosteritem: one drop each, scored on base 500.
                    start_item_animation(slideanim1_ufo_item1,ufo_item1_view,myslider,false,false,itemnumber,true,false,false,false,false);

                    slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view, "y", height_of_screen + px2);
                    start_item_animation(slideanim1_ufo_item2,ufo_item2_view,myslider,false,false,itemnumber,true,false,false,false,false);



                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });


            int px22 = applyDimension("COMPLEX_UNIT_DIP",120,r.getDisplayMetrics());
            // Exits to 120 dp past the right edge; its delay of the arrival delay plus 2 s starts
            // it as the 2 s arrival ends.
            ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x", width_of_screen + px22);
            slideanim1_ufo2.setDuration(2000);
            slideanim1_ufo2.setStartDelay(ufo_anim_randum + 2000);
            slideanim1_ufo2.start();
        }

        // Booster 3: a blinking clock falls once in a random column, 80 to 120 s after resume;
        // catching it restarts the countdown.
        if (booster3_activate) {
            booster3_activate = false;
            clock_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                clock_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            } else {
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            }
            int clock_view_height = applyDimension("COMPLEX_UNIT_DIP",36,r.getDisplayMetrics());
            int clock_view_width  = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width, clock_view_height));
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);
            clock_view.startAnimation(blinkanimation2);
            Random rand_num = new Random();
            // Random column from 1 to 6.
            int clock_position = rand_num.nextInt(6) + 1;
            if (clock_position == 1) {
                clock_view.setX(px1);
            } else if (clock_position == 2) {
                clock_view.setX(px2);
            } else if (clock_position == 3) {
                clock_view.setX(px3);
            } else if (clock_position == 4) {
                clock_view.setX(px4);
            } else if (clock_position == 5) {
                clock_view.setX(px5);
            } else if (clock_position == 6) {
                clock_view.setX(px6);
            }
            clock_view.setY(py);
            MyLayout.addView(clock_view);
            slideanim1_clock = ObjectAnimator.ofFloat(clock_view, "y", height_of_screen + px2);
            start_item_animation(slideanim1_clock,clock_view,myslider,false,false,-10,false,true,false,false,false);
        }

        // Booster 4: a blinking slow meter falls once in a random column after 30 to 60 s;
        // catching it slows later drops.
        if (booster4_activate) {
            booster4_activate = false;
            slow_meter_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            } else {
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            }
            int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
            int slow_meter_view_width  = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width, slow_meter_view_height));
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);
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
            start_item_animation(slideanim1_slow_meter,slow_meter_view,myslider,false,false,-10,false,false,true,false,false);
        }



        // Booster 6: a blinking shield falls once in a random column after 80 to 120 s; catching
        // it turns on spike protection.
        if (booster6_activate) {
            booster6_activate = false;
            shield_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            } else {
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            }
            int shield_view_height = applyDimension("COMPLEX_UNIT_DIP",33,r.getDisplayMetrics());
            int shield_view_width  = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width, shield_view_height));
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);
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
            start_item_animation(slideanim1_shield,shield_view,myslider,false,false,-10,false,false,false,true,false);
        }


        // Top bar, full width and 50 dp tall at 5 dp down, added after the falling views so it
        // draws over them near the top.
        top_patch = new View(this);
        top_patch.setId(R.id.top_patch);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            top_patch.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        } else {
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        }
        int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
        top_patch.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, px_top_patch_height));
        MyLayout.addView(top_patch);
        top_patch.setX(0);
        int py_top_patch = applyDimension("COMPLEX_UNIT_DIP",5,r.getDisplayMetrics());
        top_patch.setY(py_top_patch);

        // Score text in the form 'title score/target', rewritten in this same form by every catch.
        score_txt = new TextView(this);
        int i = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());
        score_txt.setId(R.id.score);
        String myscore_title = getString(R.string.score_title);
        score_txt.setText(myscore_title + " "+ Integer.toString(score_1)+"/"+Integer.toString(target));
        score_txt.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        int px_score_textsize = applyDimension("COMPLEX_UNIT_SP",18,r.getDisplayMetrics());
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,px_score_textsize);
        score_txt.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, px_top_patch_height));
        MyLayout.addView(score_txt);
        int px_score_position = applyDimension("COMPLEX_UNIT_DIP",15,r.getDisplayMetrics());
        score_txt.setX(px_score_position);
        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP",15,r.getDisplayMetrics());
        score_txt.setY(px_score_title_position);
        score_txt.setTypeface(custom_font);

        // A countdown that ran out while paused is finished now; the flag is cleared before the
        // call, and the call is skipped if the level already ended.
        if (countdown_finished_paused && !level_won && !level_failed) {
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }

    }

    //
    //Starting of slider code
    //


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Moves the slider one column per touch-down: a tap on the left half moves left, on the
        // right half moves right. Each move plays the animator resource for the target column,
        // translatex_0 to translatex_5, then updates slider within 0 to 5. Example: at column 2, a
        // right-half tap plays translatex_3 and sets slider to 3. Other touch actions do nothing.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Get touch location on touchscreen.
                float x = event.getX();

                // Starting media player to make slider movement sound.
                if(!issoundpaused) {
                    // The slide sound restarts on every tap unless sound is off.
                    Globals g = ((Globals) getApplication());
                    MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();
                }
                // Getting width of screen to determine which side was touched.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                // Width of the display in pixels, used to split it into halves.
                int width = size.x;

                // Starting slider position animations.
                View myslider = findViewById(R.id.myslider);
                // Left half: column n plays translatex_(n-1); at column 0 it plays translatex_0
                // again.
                if (x < width / 2) {
                    if (this.slider == 0) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (this.slider == 1) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (this.slider == 2) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (this.slider == 3) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (this.slider == 4) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (this.slider == 5) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    // The column never goes below 0.
                    if(this.slider > 0)
                        this.slider = this.slider - 1;
                } else {
                    // Right half: column n plays translatex_(n+1); at column 5 it plays
                    // translatex_5 again.
                    if (this.slider == 0) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (this.slider == 1) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (this.slider == 2) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (this.slider == 3) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (this.slider == 4) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (this.slider == 5) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    // The column never goes above 5.
                    if(this.slider < 5)
                        this.slider = this.slider + 1;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;

            default:
                break;
        }
        // The event is also passed to the default handling, whose result is returned.
        return super.onTouchEvent(event);
    }

    /**
     * Stops and removes the fruit, spike, star and cloud views, the heart, the top bar and the
     * score. onResume builds a fresh set of these each time the screen returns.
     */
    @Override
    protected void onPause() {

        // isactivityrunning must be false before the drops are ended: end() fires each end
        // listener, which then sees a stopped level and does not reschedule.
        super.onPause();
        isactivityrunning = false;
        if(background_player != null)background_player.pause();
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
        // Clouds use cancel; they repeat without end and have no restart listener.
        slideanim_cloud1.cancel();
        slideanim_cloud2.cancel();
        slideanim_cloud3.cancel();
        // The yellow-star animators exist only once the star rush has started; the first one is
        // checked for all six.
        if (slideanim1_yellowstar != null) {
            slideanim1_yellowstar.end();
            slideanim2_yellowstar.end();
            slideanim3_yellowstar.end();
            slideanim4_yellowstar.end();
            slideanim5_yellowstar.end();
            slideanim6_yellowstar.end();
        }
        // Cancelling can also fire the red star's end listener; with isactivityrunning false,
        // start_item_animation then starts nothing.
        slideanim1_red_star.cancel();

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

        MyLayout.removeView(red_star_view);
        MyLayout.removeView(yellowstar_view1);
        MyLayout.removeView(yellowstar_view2);
        MyLayout.removeView(yellowstar_view3);
        MyLayout.removeView(yellowstar_view4);
        MyLayout.removeView(yellowstar_view5);
        MyLayout.removeView(yellowstar_view6);
        // The heart exists only when booster 1 is still active.
        if(booster1_activate) {
            MyLayout.removeView(heart);
        }
        MyLayout.removeView(top_patch);
        MyLayout.removeView(score_txt);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick or finish runs after the activity is destroyed.
        if (countdown_timer != null)
            countdown_timer.cancel();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the default view state goes into the bundle; score, timer and flags live in fields.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
}

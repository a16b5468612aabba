/*
 * Runs one timed level of a catching game. Fruit, spiked bad items, stars and booster pickups fall
 * down six columns, and each touch-down on the left or right half of the screen moves a slider one
 * column. A catch is found on each animation frame by comparing a falling view's position with the
 * slider's. onResume builds every falling view and passes its ObjectAnimator to
 * start_item_animation, whose listeners score catches and restart ordinary items after a random
 * delay. The CountDownTimer from createCountdownTimer runs the 240 s limit, lowers the star rating
 * as time passes and, on a tick where score_1 has reached target, saves the win to preferences and
 * a saved-games snapshot before opening game_score. A loss opens play_again_activity, and the
 * shared flags level_won, level_failed and isactivityrunning stop every restart once they change.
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
 * Every piece of level state lives in fields of this activity, which the animator, timer and media
 * callbacks read and change directly. The GoogleApiClient callbacks only log, or start one sign-in
 * resolution.
 */
public class level37_activity extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
    /**
     * These are the falling views. There are six views each for three fruit kinds (myitem1 to
     * myitem3), for bad items and for yellow stars, one per column, plus the red star and the
     * single booster pickups. onResume recreates the column views and the red star on every resume
     * after onPause has removed the old ones, so a reference kept across a pause points at a
     * detached view.
     */
    View baditem_view1, baditem_view2, baditem_view3, baditem_view4, baditem_view5, baditem_view6, yellowstar_view1, yellowstar_view2, yellowstar_view3, yellowstar_view4, yellowstar_view5, yellowstar_view6,
            myitem1_view1, myitem1_view2, myitem1_view3, myitem1_view4, myitem1_view5, myitem1_view6,
            myitem2_view1, myitem2_view2, myitem2_view3, myitem2_view4, myitem2_view5, myitem2_view6,
            myitem3_view1, myitem3_view2, myitem3_view3, myitem3_view4, myitem3_view5, myitem3_view6, red_star_view,
            ufo, ufo_item1_view, ufo_item2_view, clock_view, shield_view, slow_meter_view;
    /**
     * This is taken from Globals in onCreate. savedGamesUpdate writes a snapshot only while it is
     * non-null and connected.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * This request code is passed to BaseGameUtils.resolveConnectionFailure when a sign-in
     * resolution is started.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * It holds the return value of resolveConnectionFailure. While it is true, each further
     * connection failure is only logged and returns early.
     */
    private boolean mIsResolving = false;
    /**
     * mSignInClicked and mAutoStartSignIn each allow one resolution attempt. onConnectionFailed
     * clears both before it tries, so unless one of them is set again, a later failure starts
     * nothing.
     */
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;
    /**
     * myslider is the catching bar from the layout, looked up again in onResume. heart exists only
     * when booster1 was active at resume, and it switches to a broken-heart image on the first bad
     * catch.
     */
    View myslider, heart;
    View top_patch;
    GifImageView mygliter;
    /**
     * This is the Globals application object. It supplies the boosters, the media players, the
     * vibrator and the GoogleApiClient, and it receives the current level, score and star rating.
     */
    Globals g ;
    /**
     * This is the smaller of the screen's width and height in dp. onCreate sets it before anything
     * is sized, and applyDimension picks its enlargement factor from it, so it must be set before
     * the first applyDimension call.
     */
    float smallestWidth;
    /**
     * background_player is set only in onResume, and only when background music is on. For that
     * reason every path that pauses it checks for null first.
     */
    MediaPlayer mPlayer, background_player, mPlayer_slide;
    /**
     * This single catch gate is shared by every falling item. The update listener scores only
     * while it is 0 and sets it to 1 on a catch. It goes back to 0 whenever start_item_animation
     * runs, or when any item's animation ends while the level is still on. Without it, one overlap
     * would score on every frame for as long as the two views touch.
     */
    int counter_anim_update_item;
    /**
     * isactivityrunning is true from onResume to onPause. Listeners and the timer check it, so
     * nothing restarts, scores or fails the level while the screen is hidden. The other three
     * mirror the sound, music and vibration settings, which are reread on every resume.
     */
    boolean isbackgroundmusicpaused,issoundpaused,isvibrator_on, isactivityrunning;
    /**
     * These are the app's private preferences, opened in onCreate and read for the sound settings
     * in onResume.
     */
    SharedPreferences settings;
    /**
     * These are the screen size in pixels, set in onStart. Items fall to height_of_screen plus 65
     * scaled dp, and the result planks land at width_of_screen/2 plus 70 scaled dp.
     */
    public int width_of_screen;
    public int height_of_screen;
    /**
     * This is the slider's column index, from 0 at the left to 5 at the right. onTouchEvent keeps
     * it in that range and chooses the slide animator from it. onResume sets it back to 0 and
     * moves the slider back to the first column.
     */
    public int slider = 0;
    public float slider_position;
    /**
     * score_1 is the running score, shown as score/target. yellow_star_counter counts the yellow
     * stars caught in a star rush, and a win adds it to the stored total.
     */
    int score_1 = 0,yellow_star_counter=0;
    /**
     * It is set by the first tick that finds score_1 at or above target. After that,
     * start_item_animation does nothing and onResume does not replay a paused timer finish.
     */
    boolean level_won = false;
    /**
     * The star rating runs from 1 to 3. The timer lowers it once when half the time is left and
     * once more when a fifth is left, and a fifth catch in a row raises it by one, up to 3.
     * Example without combos: 3 until 120 s remain, then 2 until 48 s remain, then 1.
     */
    int score_stars = 3;
    /**
     * It is set when the level is lost. Every restart path, every catch path and
     * start_item_animation check it, so once it is set no item falls again or scores.
     */
    boolean level_failed = false;
    /**
     * It is set when the red star is caught. The red star's second end listener, added in
     * onResume, starts the six yellow stars only while this is true. A resume during a rush ends
     * the red star at once so the yellow stars fall again.
     */
    boolean isstarrushon = false;
    /**
     * yellow_star_count is created only when the red star is caught. The isstar branch writes to
     * it, and yellow stars begin falling only after that catch.
     */
    TextView score_txt, countdown, yellow_star_count;
    /**
     * This is the single save-slot key that savedGamesUpdate always uses.
     */
    private static final int APP_STATE_KEY = 0;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    private ProgressDialog mProgressDialog;
    /**
     * This is the root RelativeLayout from the layout file. Every view built at run time is added
     * to it and placed with setX and setY, not with layout rules.
     */
    RelativeLayout MyLayout;
    /**
     * These are the points needed to win. The check runs on each countdown tick, about once a
     * second, not at the moment of the catch.
     */
    int target = 95000;
    /**
     * This is the level length in milliseconds: 240000, that is 4 minutes. It is the
     * CountDownTimer length and also sets the first-start windows of the special pickups. The red
     * star, clock and shield get a third to a half of it (80 to 120 s), and the slow meter gets an
     * eighth to a quarter (30 to 60 s).
     */
    int duration_of_game = 240000;
    /**
     * This is the factor of the AccelerateInterpolator for the next ordinary fall. It starts at 6,
     * each restart draws 2.5 to 6.9, and it is fixed at 2.5 once a slow meter is caught. A higher
     * factor keeps the item slow for longer and then speeds it up more sharply near the bottom.
     */
    double accelerateInterpolator_speed= 6;
    /**
     * Every fall lasts 7500 ms, whatever its interpolator. Only the speed profile within that time
     * changes.
     */
    int duration_of_animation=7500;
    /**
     * This is the upper bound of the random pause before an ordinary item falls. nextInt(7500 -
     * 1000) + 1000 gives 1000 to 7499 ms.
     */
    int wait_for_next_animation=7500;
    /**
     * itemnumber_temp is the kind of the last good item caught, and itemnumber_count is its combo
     * step from 0 to 4. Callers pass the kinds 1, 2, 3, -10 and -50, so -1 matches none of them
     * and the first good catch always starts a new combo.
     */
    int itemnumber_temp = -1, itemnumber_count=0;
    /**
     * This is the Intent extra key under which the final score travels to play_again_activity as a
     * decimal string.
     */
    public static final String MYSCORE = "com.torsalio.fruiteria.SCORE";
    /**
     * Each caught clock replaces this timer through createCountdownTimer. The old timer is
     * cancelled first, so only one ticks at a time.
     */
    CountDownTimer countdown_timer;
    /**
     * It is set when the timer finishes while the activity is paused. onResume then calls onFinish
     * itself, once the views have been rebuilt.
     */
    boolean countdown_finished_paused = false;
    /**
     * timelevel is set true in onCreate and controls whether the timer is created. The two
     * decrease flags let each star drop happen only once. Ticks in the first half of the time set
     * both back to true and set the rating back to 3.
     */
    boolean timelevel, decrease_sore_stars1 = true, decrease_sore_stars2 = true;
    /**
     * This log tag is used for the sign-in, snapshot and immersive-mode messages.
     */
    public static final String TAG = "saved";
    /**
     * There is one animator per falling view, each moving its view's y down past the bottom edge.
     * The item animators are rebuilt in onResume and ended in onPause. The yellow star set is
     * built only when a rush starts.
     */
    ObjectAnimator slideanim1_baditem, slideanim2_baditem, slideanim3_baditem, slideanim4_baditem, slideanim5_baditem, slideanim6_baditem,
            slideanim1_item1, slideanim1_item2, slideanim1_item3, slideanim2_item1, slideanim2_item2, slideanim2_item3, slideanim3_item1, slideanim3_item2,
            slideanim3_item3, slideanim4_item1, slideanim4_item2, slideanim4_item3, slideanim5_item1, slideanim5_item2, slideanim5_item3,
            slideanim6_item1, slideanim6_item2, slideanim6_item3, slideanim1_yellowstar, slideanim2_yellowstar, slideanim3_yellowstar, slideanim4_yellowstar,
            slideanim5_yellowstar, slideanim6_yellowstar,slideanim1_red_star, slideanim1_ufo_item1, slideanim1_ufo_item2, slideanim1_clock, slideanim1_shield, slideanim1_slow_meter;

    /**
     * These booster flags are copied from Globals in onCreate. onResume clears 2, 3, 4 and 6 after
     * placing their pickup, so each of those appears once per activity. The first bad catch clears
     * 1, and nothing clears 5. Catching the shield sets shieldon, and nothing in this class clears
     * it.
     */
    boolean booster1_activate=false, booster2_activate=false, booster3_activate=false, booster4_activate=false, booster5_activate=false, booster6_activate=false, shieldon=false;
    /**
     * It is set by catching the slow meter. From then on every ordinary restart uses the fixed
     * factor 2.5.
     */
    boolean slow_meter_on = false;
    /**
     * This font comes from the assets folder. onCreate loads it before createCountdownTimer uses
     * it for the countdown text.
     */
    Typeface custom_font;

    /**
     * Starts one falling item and attaches the listeners that make it part of the game, but does
     * nothing once the level has ended or while the activity is paused. The end listener restarts
     * ordinary items after a new random delay. The per-frame update listener tests for a catch,
     * applies the item's effect and scores it. At most one of isufoboosteritem, isclock,
     * isslowmeter, isshieldon and isredstar is true in any call, and those items fall only once.
     * itemnumber is the kind used for combos.
     */
    void start_item_animation(final ObjectAnimator item_animation, final View myitemview, final View mysliderview, final boolean isstar, final boolean isbaditem,final int itemnumber, final boolean isufoboosteritem, final boolean isclock, final boolean isslowmeter, final boolean isshieldon, final boolean isredstar) {
        // Views and animators must be touched on the UI thread. When the caller is already on that
        // thread, runOnUiThread runs the runnable at once.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");

                // After a loss, a win or onPause, this sets nothing up and the view stays where
                // onResume placed it.
                if ((isactivityrunning == true) && (level_failed == false) && (level_won == false)) {
                    // This reopens the shared catch gate for the new pass.
                    counter_anim_update_item = 0;
                    item_animation.setDuration(duration_of_animation);
                    // The listener is added once per call. Ordinary items restart from inside it
                    // with start(), not by calling this method again, so listeners do not build up
                    // on the same animator.
                    item_animation.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // This clears any alpha left over from a previous pass, so each fall
                            // starts fully visible.
                            myitemview.setAlpha(1.0f);

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // There is no restart once the target is reached, the level is lost or
                            // the activity is paused. onPause's end() calls arrive here with
                            // isactivityrunning already false, and so they end the loop.
                            if ((score_1 < target) && (level_failed == false) && (isactivityrunning == true)) {
                                // Only fruit, bad items and yellow stars loop. The UFO items,
                                // clock, slow meter, shield and red star each fall once.
                                if ((isufoboosteritem == false) && (isclock == false) && (isslowmeter == false) && (isshieldon == false) && (isredstar==false)){

                                    // The next pass uses a fixed acceleration factor of 2.5 while
                                    // booster4_activate is set or a slow meter was caught.
                                    // Otherwise it rolls a fresh random factor.
                                    if (booster4_activate == false && slow_meter_on == false){
                                        Random rand = new Random();
                                        // nextInt(45) + 25 gives 25 to 69, so the factor is 2.5 to
                                        // 6.9; a draw of 40 gives 4.0. rand_speed/10.0f is float
                                        // division, so the tenths are kept.
                                        int  rand_speed = rand.nextInt(45) + 25;
                                        accelerateInterpolator_speed = rand_speed/10.0f;
                                    }
                                    else {
                                        accelerateInterpolator_speed = 2.5;
                                    }


                                    Random rand = new Random();
                                    // This uses the same window as the first start: 1000 to 7499
                                    // ms of waiting before the next fall.
                                    int randint = rand.nextInt((wait_for_next_animation-1000)) + 1000;
                                    item_animation.setStartDelay(randint);
                                    // A new interpolator is built on each pass so that the factor
                                    // just chosen takes effect.
                                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                    // The item restarts from inside its own end callback. The next
                                    // end comes back through this same listener, which keeps the
                                    // item looping until one of the stop conditions above holds.
                                    item_animation.start();
                                    // Resets any 1.3 or 0.7 scale and any blink left by booster5
                                    // on the previous pass. Every restarted ordinary item falls at
                                    // 0.97.
                                    myitemview.setScaleX((float) 0.97);
                                    myitemview.setScaleY((float) 0.97);
                                    myitemview.clearAnimation();
                                }
                                // Any item that ends while the level is on reopens the shared
                                // catch gate, the special pickups included.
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

                    // This runs on every frame of the fall. Each listener draws scale_rand only
                    // once, so an item is either always or never a booster5 pick for as long as
                    // this animator lives.
                    item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        Random rand = new Random();
                        // This gives 1 to 7. The values 1 and 2 (2 chances in 7) mark the item for
                        // booster5.
                        final int scale_rand = rand.nextInt(7) + 1;
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // These are the top-left corners from getX and getY, which include the
                            // animated y, so the test compares corner with corner.
                            float myitemview_x = myitemview.getX();
                            float myslider_x = mysliderview.getX();
                            float myitemview_y = myitemview.getY();
                            float myslider_y = mysliderview.getY();
                            Resources r = getResources();
                            // This is the catch radius: 25 dp, enlarged on wide screens. Example:
                            // with smallestWidth 650 and density 2, 25 × 1.7 = 42.5 dp, which
                            // gives 85 px.
                            float py = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                            float diff_y;
                            // These are absolute distances, worked out by hand for each axis.
                            if (myslider_y > myitemview_y) {
                                diff_y = myslider_y - myitemview_y;
                            } else diff_y = myitemview_y - myslider_y;

                            float diff_x;
                            if (myslider_x > myitemview_x) {
                                diff_x = myslider_x - myitemview_x;
                            } else diff_x = myitemview_x - myslider_x;
                            // booster5 enlarges a chosen item and makes it blink once it is within
                            // 180 dp of the slider vertically. This block runs on every animation
                            // frame inside that band, so the blink animation is started only when
                            // none is running.
                            float py2 = applyDimension("COMPLEX_UNIT_DIP", 180, r.getDisplayMetrics());
                            if ((booster5_activate == true) && (scale_rand<3) && (diff_y < py2)) {
                                myitemview.setScaleX((float) 1.3);
                                myitemview.setScaleY((float) 1.3);
                                // Make item blink
                                final AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f); // Change alpha from fully visible to invisible
                                blinkanimation.setDuration(400);
                                blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
                                if (myitemview.getAnimation() == null) {
                                    myitemview.startAnimation(blinkanimation);
                                }
                            }
                            // A catch needs both distances under the radius and the shared gate
                            // open. Example: with a radius of 85 px, an item at x 100, y 900 and
                            // the slider at x 150, y 960 are 50 and 60 apart, both under 85, so
                            // the item is caught.
                            if ((diff_x < py) && (diff_y < py) && (counter_anim_update_item == 0)) {
                                // This closes the gate at once, so the later frames of the same
                                // overlap do not score again.
                                counter_anim_update_item = counter_anim_update_item + 1;

                                // A catch after the level has ended only closes the gate.
                                if ((level_failed == false) && (level_won == false)) {

                                    // The red star also goes through the good-item path below, so
                                    // it scores and is ended there. isstarrushon is set first, so
                                    // the end listener in onResume, run by that end(), sees it and
                                    // starts the yellow stars.
                                    if (isredstar==true) {

                                        StartStarRush();
                                        isstarrushon = true;


                                        // The star icon goes at (10 dp, 95 dp), beside the counter
                                        // text built next. A new icon and a new counter are added
                                        // on every red star catch.
                                        View yellow_star_count_view;
                                        yellow_star_count_view  = new View(level37_activity.this);
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                            // Drawables are set with setBackground on Jelly Bean
                                            // and later, and with setBackgroundDrawable before
                                            // that. The same switch is used for every drawable in
                                            // this class.
                                            yellow_star_count_view.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null) );
                                        }
                                        else {
                                            yellow_star_count_view.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
                                        }
                                        int yellow_star_count_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                        int yellow_star_count_view_width = applyDimension("COMPLEX_UNIT_DIP",25, r.getDisplayMetrics());
                                        yellow_star_count_view.setLayoutParams(new RelativeLayout.LayoutParams(yellow_star_count_view_width, yellow_star_count_view_height));
                                        MyLayout.addView(yellow_star_count_view);
                                        int px_yellow_star_count_view = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
                                        yellow_star_count_view.setX(px_yellow_star_count_view);
                                        int py_yellow_star_count_view = applyDimension("COMPLEX_UNIT_DIP", 95, r.getDisplayMetrics());
                                        yellow_star_count_view.setY(py_yellow_star_count_view);

                                        // Yellow star counter
                                        yellow_star_count = new TextView(level37_activity.this);

                                        int i = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());
                                        yellow_star_count.setId(R.id.score);
                                        String myscore_title = getString(R.string.score_title);
                                        // The counter shows 0 until the next yellow star catch
                                        // writes yellow_star_counter into it.
                                        yellow_star_count.setText(Integer.toString(0));
                                        yellow_star_count.setTextColor(ContextCompat.getColor(level37_activity.this, R.color.white_color));
                                        // With an SP unit, applyDimension returns the enlarged sp
                                        // number itself, not pixels. That is why it is paired with
                                        // COMPLEX_UNIT_SP in setTextSize.
                                        int px_score_textsize = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
                                        yellow_star_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_textsize);
                                        yellow_star_count.setLayoutParams(new ActionBar.LayoutParams(
                                                ActionBar.LayoutParams.MATCH_PARENT,
                                                py_yellow_star_count_view));

                                        level37_activity.this.MyLayout.addView(yellow_star_count);
                                        // The text sits 40 dp from the left, to the right of the
                                        // 25 dp icon that starts at 10 dp.
                                        int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 40, r.getDisplayMetrics());
                                        yellow_star_count.setX(px_score_position);
                                        yellow_star_count.setY(py_yellow_star_count_view);
                                        yellow_star_count.setTypeface(custom_font);
                                    }
                                    // A booster5 pick shrinks to 0.7 and stops blinking once it is
                                    // caught. The end listener sets it back to 0.97 when it
                                    // restarts.
                                    if ((booster5_activate == true) && (scale_rand<3)) {
                                        myitemview.setScaleX((float) 0.7);
                                        myitemview.setScaleY((float) 0.7);
                                        myitemview.clearAnimation();
                                    }


                                    // For good items, a pickup's effect is applied first, and then
                                    // every good item scores and shows the "+ N" label.
                                    if (isbaditem == false) {
                                        // Reset countdown timer if item is clock
                                        if (isclock == true) {
                                            // The old timer is cancelled and its view removed
                                            // before createCountdownTimer makes a new pair, so the
                                            // time left starts again from the full 240 s. The
                                            // first tick of the new timer also sets score_stars
                                            // back to 3 and sets both drops again.
                                            countdown_timer.cancel();
                                            MyLayout.removeView(countdown);
                                            createCountdownTimer();

                                            // Display text
                                            TextView timer_reset_view;
                                            // The label is 250 by 70 dp at (100 dp, 50 dp). It
                                            // scales in over 400 ms, then fades over 5000 ms, and
                                            // fillAfter keeps it at zero alpha.
                                            timer_reset_view = new TextView(level37_activity.this);

                                            timer_reset_view.setText("Time Reset!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level37_activity.this,R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            // This is a white shadow with a 6 dp radius and no
                                            // offset, drawn as a glow around the text.
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level37_activity.this, R.color.white_color));
                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);

                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                            // Only the width and height are given here. The
                                            // position comes from setX and setY once the view is
                                            // added.
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));

                                            level37_activity.this.MyLayout.addView(timer_reset_view);

                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);
                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                            timer_reset_view.setY(timer_reset_view_y);

                                            // No pivot is given, so the label grows from its
                                            // top-left corner.
                                            final ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                                            timer_reset_viewscaleanimation.setDuration(400);
                                            timer_reset_viewscaleanimation.setInterpolator(new DecelerateInterpolator());
                                            timer_reset_view.setAnimation(timer_reset_viewscaleanimation);
                                            timer_reset_view.startAnimation(timer_reset_viewscaleanimation);

                                            // When the 400 ms scale ends, this listener starts the
                                            // 5000 ms fade on the same view.
                                            timer_reset_viewscaleanimation.setAnimationListener(new Animation.AnimationListener() {

                                                @Override
                                                public void onAnimationStart(Animation animation) {
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {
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
                                            });


                                        }

                                        // Slow down animation
                                        if (isslowmeter == true) {
                                            // The lowered factor lasts only until the next
                                            // ordinary restart, which uses 2.5 because
                                            // slow_meter_on is now set. Example: 6.0 becomes 4.5
                                            // here, and the next restart sets 2.5.
                                            accelerateInterpolator_speed = accelerateInterpolator_speed - 1.5;
                                            slow_meter_on = true;
                                            // Display text
                                            TextView timer_reset_view;
                                            // This builds the same floating label as the clock's,
                                            // with its own text.
                                            timer_reset_view = new TextView(level37_activity.this);

                                            timer_reset_view.setText("Slowing Down...");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level37_activity.this,R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level37_activity.this, R.color.white_color));
                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);

                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));

                                            level37_activity.this.MyLayout.addView(timer_reset_view);

                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);
                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                            timer_reset_view.setY(timer_reset_view_y);

                                            final ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                                            timer_reset_viewscaleanimation.setDuration(400);
                                            timer_reset_viewscaleanimation.setInterpolator(new DecelerateInterpolator());
                                            timer_reset_view.setAnimation(timer_reset_viewscaleanimation);
                                            timer_reset_view.startAnimation(timer_reset_viewscaleanimation);

                                            timer_reset_viewscaleanimation.setAnimationListener(new Animation.AnimationListener() {

                                                @Override
                                                public void onAnimationStart(Animation animation) {
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {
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
                                            });
                                        }

                                        // Shield
                                if (isshieldon == true) {
                                    // From now on a bad catch only blinks the slider and vibrates,
                                    // instead of failing the level. booster1 is checked first, so
                                    // an unused booster1 still takes the first bad catch.
                                    shieldon = true;

                                    // The shield icon goes at (45 dp, 65 dp), to the right of the
                                    // heart's place at 10 dp.
                                    View myshield;
                                    myshield  = new View(level37_activity.this);
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                        myshield.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null) );
                                    }
                                    else {
                                        myshield.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                    }
                                    int myshield_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                    int myshield_width = applyDimension("COMPLEX_UNIT_DIP",25, r.getDisplayMetrics());
                                    myshield.setLayoutParams(new RelativeLayout.LayoutParams(myshield_width, myshield_height));
                                    MyLayout.addView(myshield);
                                    int px_myshield = applyDimension("COMPLEX_UNIT_DIP", 45, r.getDisplayMetrics());
                                    myshield.setX(px_myshield);
                                    int py_myshield = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                    myshield.setY(py_myshield);

                                    // Display text
                                    TextView timer_reset_view;
                                    // This label gets the same 400 ms scale-in and 5000 ms fade as
                                    // the other pickup labels.
                                    timer_reset_view = new TextView(level37_activity.this);

                                    timer_reset_view.setText("Shield on!");
                                    timer_reset_view.setGravity(Gravity.CENTER);
                                    timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                    timer_reset_view.setTextColor(ContextCompat.getColor(level37_activity.this,R.color.colorAccent));
                                    int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                    timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level37_activity.this, R.color.white_color));
                                    int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                    timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);

                                    int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());
                                    int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                    timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));

                                    level37_activity.this.MyLayout.addView(timer_reset_view);

                                    int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                    timer_reset_view.setX(timer_reset_view_x);
                                    int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                    timer_reset_view.setY(timer_reset_view_y);

                                    final ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                                    timer_reset_viewscaleanimation.setDuration(400);
                                    timer_reset_viewscaleanimation.setInterpolator(new DecelerateInterpolator());
                                    timer_reset_view.setAnimation(timer_reset_viewscaleanimation);
                                    timer_reset_view.startAnimation(timer_reset_viewscaleanimation);

                                    timer_reset_viewscaleanimation.setAnimationListener(new Animation.AnimationListener() {

                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {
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
                                    });
                                }

                                        // A catch of the same kind as the last one moves
                                        // itemnumber_count on and multiplies the base points by
                                        // count + 1. Example for fruit kind 1 after another kind:
                                        // +200, then +400, +600, +800 and +1000, and +200 again on
                                        // the sixth, when the count wraps from 4 to 0.
                                        if (itemnumber_temp == itemnumber)
                                        {
                                            itemnumber_count = itemnumber_count+1;

                                            // The count wraps after step 4, so a combo never pays
                                            // more than 5 times its base.
                                            if (itemnumber_count>4){
                                                itemnumber_count=0;
                                            }

                                            // UFO items are checked first and pay a base of 500,
                                            // whatever booster5 is. A UFO item continues a fruit
                                            // combo of the same kind, since both use itemnumber 1
                                            // to 3.
                                            if  (isufoboosteritem == true){
                                                score_1 =score_1+(itemnumber_count+1)*500;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = (itemnumber_count+1)*500;
                                            }
                                            else if (booster5_activate == true){
                                                // A booster5 pick pays a base of 350, and other
                                                // items pay 200.
                                                if  (scale_rand<3)
                                                {
                                                    score_1 =score_1+(itemnumber_count+1)*350;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = (itemnumber_count+1)*350;
                                                }
                                                else {
                                                    score_1 =score_1+(itemnumber_count+1)*200;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = (itemnumber_count+1)*200;
                                                }
                                            }
                                            else{
                                                score_1 =score_1+(itemnumber_count+1)*200;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = (itemnumber_count+1)*200;
                                            }
                                            // Step 1 shows the juicy banner, step 2 luscious and
                                            // step 4 marvellous. Step 3 shows no banner.
                                            if (itemnumber_count==1)
                                            {
                                                View juicy;
                                                juicy  = new View(level37_activity.this);
                                                // The banner is 150 by 88 dp at (100 dp, 150 dp). It
                                                // scales in over 400 ms, then fades over 1000 ms,
                                                // and fillAfter keeps it at zero alpha.
                                                int juicy_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                int juicy_height = applyDimension("COMPLEX_UNIT_DIP",88, r.getDisplayMetrics());
                                                juicy.setLayoutParams(new DrawerLayout.LayoutParams(juicy_width, juicy_height));
                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                    juicy.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null) );
                                                }
                                                else {
                                                    juicy.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                }
                                                MyLayout.addView(juicy);

                                                int juicy_x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                                juicy.setX(juicy_x);
                                                int juicy_y = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                juicy.setY(juicy_y);

                                                final ScaleAnimation juicyscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                                                juicyscaleanimation.setDuration(400);
                                                juicyscaleanimation.setInterpolator(new DecelerateInterpolator());
                                                juicy.setAnimation(juicyscaleanimation);
                                                juicy.startAnimation(juicyscaleanimation);

                                                juicyscaleanimation.setAnimationListener(new Animation.AnimationListener()
                                                {

                                                    @Override
                                                    public void onAnimationStart(Animation animation) {}
                                                    @Override
                                                    public void onAnimationRepeat(Animation animation) {}
                                                    @Override
                                                    public void onAnimationEnd(Animation animation)
                                                    {
                                                        final Animation anim3 = new AlphaAnimation( 1.0f , 0.0f );
                                                        anim3.setDuration(1000);
                                                        anim3.setInterpolator(new DecelerateInterpolator());
                                                        anim3.setFillAfter(true);
                                                        juicy.setAnimation(anim3);
                                                        juicy.startAnimation(anim3);
                                                    }
                                                });
                                            }

                                            if (itemnumber_count==2)
                                            {
                                                View lucious;
                                                lucious  = new View(level37_activity.this);
                                                // This banner is 234 by 65 dp at (60 dp, 150 dp),
                                                // with the same scale-in and fade as the juicy one.
                                                int lucious_width = applyDimension("COMPLEX_UNIT_DIP", 234, r.getDisplayMetrics());
                                                int lucious_height = applyDimension("COMPLEX_UNIT_DIP",65, r.getDisplayMetrics());
                                                lucious.setLayoutParams(new DrawerLayout.LayoutParams(lucious_width, lucious_height));
                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                    lucious.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null) );
                                                }
                                                else {
                                                    lucious.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                }
                                                MyLayout.addView(lucious);

                                                int lucious_x = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());
                                                lucious.setX(lucious_x);
                                                int lucious_y = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                lucious.setY(lucious_y);

                                                final ScaleAnimation luciousscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                                                luciousscaleanimation.setDuration(400);
                                                luciousscaleanimation.setInterpolator(new DecelerateInterpolator());
                                                lucious.setAnimation(luciousscaleanimation);
                                                lucious.startAnimation(luciousscaleanimation);

                                                luciousscaleanimation.setAnimationListener(new Animation.AnimationListener()
                                                {

                                                    @Override
                                                    public void onAnimationStart(Animation animation) {}
                                                    @Override
                                                    public void onAnimationRepeat(Animation animation) {}
                                                    @Override
                                                    public void onAnimationEnd(Animation animation)
                                                    {
                                                        final Animation anim3 = new AlphaAnimation( 1.0f , 0.0f );
                                                        anim3.setDuration(1000);
                                                        anim3.setInterpolator(new DecelerateInterpolator());
                                                        anim3.setFillAfter(true);
                                                        lucious.setAnimation(anim3);
                                                        lucious.startAnimation(anim3);
                                                    }
                                                });
                                            }
                                            
                                            if (itemnumber_count==4)
                                            {
                                                // The fifth catch in a row gives back one star, up
                                                // to a maximum of 3. Example: with 48 s left and
                                                // score_stars at 1, it becomes 2, and the timer does
                                                // not take that star back because both decrease
                                                // flags are already false.
                                                if (score_stars<3)
                                                {
                                                    score_stars = score_stars+1;
                                                }
                                                
                                                View marvellous;
                                                marvellous  = new View(level37_activity.this);
                                                // This banner is 263 by 65 dp at (50 dp, 150 dp),
                                                // with the same 400 ms scale-in and 1000 ms fade.
                                                int marvellous_width = applyDimension("COMPLEX_UNIT_DIP", 263, r.getDisplayMetrics());
                                                int marvellous_height = applyDimension("COMPLEX_UNIT_DIP",65, r.getDisplayMetrics());
                                                marvellous.setLayoutParams(new DrawerLayout.LayoutParams(marvellous_width, marvellous_height));
                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                    marvellous.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null) );
                                                }
                                                else {
                                                    marvellous.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                }
                                                MyLayout.addView(marvellous);

                                                int marvellous_x = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                                marvellous.setX(marvellous_x);
                                                int marvellous_y = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                marvellous.setY(marvellous_y);

                                                final ScaleAnimation marvellousscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                                                marvellousscaleanimation.setDuration(400);
                                                marvellousscaleanimation.setInterpolator(new DecelerateInterpolator());
                                                marvellous.setAnimation(marvellousscaleanimation);
                                                marvellous.startAnimation(marvellousscaleanimation);

                                                marvellousscaleanimation.setAnimationListener(new Animation.AnimationListener()
                                                {

                                                    @Override
                                                    public void onAnimationStart(Animation animation) {}
                                                    @Override
                                                    public void onAnimationRepeat(Animation animation) {}
                                                    @Override
                                                    public void onAnimationEnd(Animation animation)
                                                    {
                                                        final Animation anim3 = new AlphaAnimation( 1.0f , 0.0f );
                                                        anim3.setDuration(1000);
                                                        anim3.setInterpolator(new DecelerateInterpolator());
                                                        anim3.setFillAfter(true);
                                                        marvellous.setAnimation(anim3);
                                                        marvellous.startAnimation(anim3);
                                                    }
                                                });
                                            }

                                        }
                                        else
                                        {
                                            // A new kind, or the first catch, pays flat base
                                            // points and shows no banner. The combo then starts
                                            // again at step 0 with this kind.
                                            if  (isufoboosteritem == true){
                                                score_1 =score_1+500;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = 500;
                                                // UFO items vibrate for 200 ms and other new-kind
                                                // catches for 100 ms. Catches that extend a combo do
                                                // not vibrate.
                                                if (isvibrator_on) {
                                                    Vibrator v = g.getVibrator();
                                                    v.vibrate(200);
                                                }
                                            }
                                            else {
                                                if (booster5_activate == true){
                                                    if  (scale_rand<3)
                                                    {
                                                        score_1 =score_1+350;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = 350;
                                                    }
                                                    else {
                                                        score_1 =score_1+200;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = 200;
                                                    }
                                                }
                                                else {
                                                    score_1 =score_1+200;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = 200;
                                                }

                                                if (isvibrator_on) {
                                                    Vibrator v = g.getVibrator();
                                                    v.vibrate(100);
                                                }
                                            }

                                            // This records the kind, so the next catch of the same
                                            // kind continues the combo.
                                            itemnumber_count=0;
                                            itemnumber_temp = itemnumber;
                                            Log.d("level_1_activity", "///////////************ itemnumber_count : " + Integer.toString(itemnumber_count));
                                        }

                                        // This ends the fall at once. That runs the end listener,
                                        // which gives an ordinary item its next delay, restarts it
                                        // and reopens the catch gate, all before the label below
                                        // is built.
                                        animation.end();


                                        TextView score_increment_view;
                                        score_increment_view  = new TextView(level37_activity.this);

                                        // The "+ N" label floats at 50 dp by 50 dp. It scales in
                                        // over 400 ms and fades over 1000 ms, and is removed from
                                        // the layout afterwards.
                                        score_increment_view.setText("+ "+Integer.toString(score_increment));
                                        score_increment_view.setGravity(Gravity.CENTER);
                                        score_increment_view.setTypeface(custom_font);
                                        score_increment_view.setTextColor(ContextCompat.getColor(level37_activity.this,R.color.white_color));
                                        int score_increment_textsize = applyDimension("COMPLEX_UNIT_SP", 20, r.getDisplayMetrics());
                                        score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, score_increment_textsize);


                                        // The label is 70 by 70 dp, with 20 sp text that
                                        // applyDimension enlarges on wide screens.
                                        int score_increment_view_width = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                        int score_increment_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                        score_increment_view.setLayoutParams(new DrawerLayout.LayoutParams(score_increment_view_width, score_increment_view_height));

                                        MyLayout.addView(score_increment_view);

                                        int score_increment_view_x = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                        score_increment_view.setX(score_increment_view_x);
                                        int score_increment_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                        score_increment_view.setY(score_increment_view_y);

                                        final ScaleAnimation score_increment_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                                        score_increment_viewscaleanimation.setDuration(400);
                                        score_increment_viewscaleanimation.setInterpolator(new DecelerateInterpolator());
                                        score_increment_view.setAnimation(score_increment_viewscaleanimation);
                                        score_increment_view.startAnimation(score_increment_viewscaleanimation);

                                        score_increment_viewscaleanimation.setAnimationListener(new Animation.AnimationListener() {

                                            @Override
                                            public void onAnimationStart(Animation animation) {
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {
                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                final Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
                                                anim3.setDuration(1000);
                                                anim3.setInterpolator(new DecelerateInterpolator());
                                                anim3.setFillAfter(true);
                                                anim3.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation fade) {
                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation fade) {
                                                        // The removal is posted to the layout's queue, so it
                                                        // runs after this view's animation callback has
                                                        // returned rather than inside it.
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
                                        });

                                        // A yellow star raises the star count and flashes the
                                        // glitter GIF from the layout just above the slider. Other
                                        // good items play the basket sound. Both sounds are
                                        // skipped while sound is paused.
                                        if (isstar == true) {

                                            yellow_star_counter=yellow_star_counter+1;
                                            yellow_star_count.setText(Integer.toString(yellow_star_counter));
                                            mygliter = (GifImageView) findViewById(R.id.glitter);
                                            // These offsets are raw pixels, 30 to the right of and
                                            // 40 above the slider's corner, not scaled dp.
                                            mygliter.setX((float) 30 + myslider_x);
                                            mygliter.setY(myslider_y - 40);

                                            // Flash glitter over the slider
                                            final AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f); // Change alpha from fully visible to invisible
                                            blinkanimation.setDuration(1000);
                                            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                            blinkanimation.setRepeatCount(0);
                                            mygliter.startAnimation(blinkanimation);

                                            blinkanimation.setAnimationListener(new Animation.AnimationListener()
                                            {
                                                @Override
                                                public void onAnimationEnd(Animation animation)
                                                {
                                                    // isbaditem is false on this path, so the glitter is
                                                    // hidden again when its 1000 ms fade ends.
                                                    if (isbaditem == false)
                                                    {
                                                        mygliter.setAlpha(0.0f);
                                                    }
                                                }
                                                @Override
                                                public void onAnimationStart(Animation animation) {
                                                    mygliter.setAlpha(1.0f);
                                                    if (issoundpaused == false) {
                                                        MediaPlayer glitter_player;
                                                        glitter_player = g.getGlitter_media_player();
                                                        // The shared player is rewound, so a quick second
                                                        // catch restarts the sound from the beginning.
                                                        glitter_player.seekTo(0);
                                                        glitter_player.start();
                                                    }
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {
                                                }

                                            });

                                        }
                                        else if ((isstar == false) && (issoundpaused == false)) {
                                            MediaPlayer fruit_in_basket_media_player;
                                            // This is the same Globals object as g, reached
                                            // through getApplication. The player is rewound before
                                            // each start for the same reason as the glitter sound.
                                            fruit_in_basket_media_player = ((Globals) getApplication()).getFruit_in_basket_media_player();
                                            fruit_in_basket_media_player.seekTo(0);
                                            fruit_in_basket_media_player.start();
                                        }

                                    } else if (isbaditem == true) {

                                        // For a bad item, booster1 takes the hit first, then the
                                        // shield; with neither, the level is lost. booster1 stays
                                        // set until the 400 ms slider blink ends, so a second bad
                                        // catch inside that time is also taken by booster1.
                                        if (booster1_activate == true) {
                                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                heart.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null) );
                                            }
                                            else {
                                                heart.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                            }
                                            if (isvibrator_on) {
                                                Vibrator v = g.getVibrator();
                                                v.vibrate(500);
                                            }
                                            // blink slider
                                            final AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f); // Change alpha from fully visible to invisible
                                            // A 100 ms fade repeated 3 more times gives four
                                            // flashes over 400 ms.
                                            blinkanimation.setDuration(100);
                                            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                            blinkanimation.setRepeatCount(3);
                                            mysliderview.startAnimation(blinkanimation);

                                            blinkanimation.setAnimationListener(new Animation.AnimationListener() {

                                                @Override
                                                public void onAnimationStart(Animation animation) {
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {
                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    // This is the only place booster1 is used up. After
                                                    // this, bad catches reach the shield test or the
                                                    // loss.
                                                    booster1_activate = false;

                                                }
                                            });
                                        }
                                        else if (booster1_activate == false) {

                                            // Shield
                                            if (shieldon == true)
                                            {
                                                // The shield is not used up. It vibrates and blinks
                                                // the slider, and the bad item is not ended, so it
                                                // keeps falling past.
                                                if (isvibrator_on) {
                                                    Vibrator v = g.getVibrator();
                                                    v.vibrate(500);
                                                }
                                                // blink slider
                                                final AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f); // Change alpha from fully visible to invisible
                                                blinkanimation.setDuration(100);
                                                blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                                blinkanimation.setRepeatCount(3);
                                                mysliderview.startAnimation(blinkanimation);

                                            }
                                            else if (shieldon == false)
                                            {
                                                // level_failed is set before cancel(), so the end
                                                // listener that cancel() runs does not restart the
                                                // item. Every other listener stops too.
                                                level_failed = true;
                                                // The timer is cancelled so that its onFinish cannot
                                                // show a second failure.
                                                countdown_timer.cancel();
                                                animation.cancel();
                                                g = (Globals) getApplication();
                                                // Globals is given the current level, 37, before
                                                // play_again_activity opens.
                                                g.setCurrentlevel(37);
                                                final TextView level_failed_text;
                                                level_failed_text = new TextView(level37_activity.this);

                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                    level_failed_text.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null) );
                                                }
                                                else {
                                                    level_failed_text.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                }
                                                // The failure plank is full width and 70 dp high. It
                                                // starts 100 dp above the top and bounces down over
                                                // 800 ms.
                                                int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                level_failed_text.setLayoutParams(new ActionBar.LayoutParams(
                                                        ActionBar.LayoutParams.MATCH_PARENT,
                                                        px_height));
                                                level_failed_text.setText(R.string.level_failed);
                                                level_failed_text.setTextColor(ContextCompat.getColor(level37_activity.this, R.color.white_color));
                                                level_failed_text.setTypeface(custom_font);
                                                int level_failed_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_textsize);
                                                level_failed_text.setGravity(Gravity.CENTER);
                                                level37_activity.this.MyLayout.addView(level_failed_text);
                                                final int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                                                level_failed_text.setY(margin);


                                                int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                // The plank lands with its top at width_of_screen/2
                                                // + 70 dp. Example: a width of 1080 px with 70 dp
                                                // scaled to 210 px puts it at y 750.
                                                ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", 0 + (width_of_screen/2 + px_height_1));
                                                slideanim.setDuration(800);
                                                slideanim.setInterpolator(new BounceInterpolator());
                                                slideanim.start();

                                                slideanim.addListener(new Animator.AnimatorListener() {
                                                    @Override
                                                    public void onAnimationStart(Animator animation) {

                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        // When the plank lands, the game track stops. If
                                                        // background music is on, the failure track plays
                                                        // and play_again_activity opens when it completes.
                                                        // Otherwise that screen opens at once. The choice
                                                        // follows the music setting, not the sound setting.
                                                        if (background_player != null){
                                                            background_player.pause();
                                                        }

                                                        if (isbackgroundmusicpaused == false) {

                                                            g = (Globals) getApplication();
                                                            MediaPlayer failure_music;
                                                            failure_music = g.getFailed_level_media_player();

                                                            failure_music.seekTo(0);
                                                            failure_music.start();

                                                            failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                                @Override
                                                                public void onCompletion(MediaPlayer mp) {
                                                                    Intent intent = new Intent(level37_activity.this, play_again_activity.class);
                                                                    // finish() closes this activity, so it does not stay
                                                                    // on the back stack. The score travels to
                                                                    // play_again_activity as a decimal string under
                                                                    // MYSCORE.
                                                                    finish();
                                                                    intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                    startActivity(intent);
                                                                }
                                                            });

                                                        }
                                                        else{
                                                            Intent intent = new Intent(level37_activity.this, play_again_activity.class);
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


                    // This sets the first start delay by kind. Ordinary items wait 1000 to 7499 ms
                    // and use the current factor. The red star, shield and clock wait 80000 to
                    // 119999 ms, and the slow meter 30000 to 59999 ms, each with the animator's
                    // default interpolator. UFO items get no delay and fall at once.
                    if (isufoboosteritem==false){
                        if (isclock==false){
                            if (isslowmeter==false){
                                if (isshieldon==false){
                                    if (isredstar==false){
                                        Random rand = new Random();
                                        int randint = rand.nextInt((wait_for_next_animation-1000)) + 1000;
                                        item_animation.setStartDelay(randint);
                                        item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                    }
                                    else if (isredstar==true){
                                        Random rand = new Random();
                                        // nextInt(120000 - 80000) + 80000 gives 80000 to 119999
                                        // ms. The red star therefore falls between 80 s and 120 s
                                        // after the onResume that started it.
                                        int randint = rand.nextInt(duration_of_game/2 - duration_of_game/3) + duration_of_game/3;
                                        item_animation.setStartDelay(randint);
                                    }
                                }
                                else if (isshieldon==true) {
                                    Random rand = new Random();
                                    int randint = rand.nextInt((duration_of_game / 2 - duration_of_game / 3)) + duration_of_game / 3;
                                    item_animation.setStartDelay(randint);
                                }
                            }
                            else if (isslowmeter==true) {
                                Random rand = new Random();
                                // nextInt(60000 - 30000) + 30000 gives 30000 to 59999 ms.
                                int randint = rand.nextInt((duration_of_game / 4 - duration_of_game / 8)) + duration_of_game / 8;
                                item_animation.setStartDelay(randint);
                            }
                        }
                        else if(isclock==true) {
                            Random rand = new Random();
                            int randint = rand.nextInt((duration_of_game / 2 - duration_of_game / 3)) + duration_of_game / 3;
                            item_animation.setStartDelay(randint);
                        }
                    }
                    // The item starts after the delay chosen above. Until then the view waits at
                    // its start y, above the visible area.
                    item_animation.start();
                }
            }

        });
    }

    /**
     * Shows the star rush banner, 265 by 142 dp at (50 dp, 150 dp). It scales in over 700 ms, then
     * fades over 1000 ms and is held at zero alpha by fillAfter. Only the banner is shown here;
     * the red star's end listener in onResume starts the yellow stars themselves.
     */
    public void StartStarRush()
    {
        final Resources r = getResources();
        View starrushview;
        starrushview  = new View(level37_activity.this);
        int starrushview_width = applyDimension("COMPLEX_UNIT_DIP", 265, r.getDisplayMetrics());
        int starrushview_height = applyDimension("COMPLEX_UNIT_DIP",142, r.getDisplayMetrics());
        starrushview.setLayoutParams(new DrawerLayout.LayoutParams(starrushview_width, starrushview_height));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            starrushview.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.starrush, null) );
        }
        else {
            starrushview.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.starrush, null));
        }

        int starrushview_x = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
        starrushview.setX(starrushview_x);
        int starrushview_y = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
        starrushview.setY(starrushview_y);
        
        MyLayout.addView(starrushview);

        final ScaleAnimation starrushviewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
        starrushviewscaleanimation.setDuration(700);
        starrushviewscaleanimation.setInterpolator(new DecelerateInterpolator());
        starrushview.setAnimation(starrushviewscaleanimation);
        starrushview.startAnimation(starrushviewscaleanimation);

        starrushviewscaleanimation.setAnimationListener(new Animation.AnimationListener()
        {

            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation)
            {
                final Animation anim3 = new AlphaAnimation( 1.0f , 0.0f );
                anim3.setDuration(1000);
                anim3.setInterpolator(new DecelerateInterpolator());
                anim3.setFillAfter(true);
                starrushview.setAnimation(anim3);
                starrushview.startAnimation(anim3);
            }
        });
    }


    /**
     * Turns on immersive mode. The flags are set with |=, so a decor view that still carries them
     * keeps them. onResume calls it on every resume. The log line records whether immersive mode
     * was already on.
     */
    public void HideNavigationBar()
    {
            // Set the navigation bar, fullscreen and sticky immersive flags
            int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
            int newUiOptions = uiOptions;

            // The test is true when the sticky immersive bit is already in the current flags.
            // OR-ing the bits in again then leaves the value unchanged.
            boolean isImmersiveModeEnabled =
                    ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);

            if (isImmersiveModeEnabled) {
                Log.i(TAG, "Turning immersive mode mode off. ");
            } else {
                Log.i(TAG, "Turning immersive mode mode on.");
            }

            // Each flag is added only at or above the SDK level checked before it. All of them are
            // combined into one setSystemUiVisibility call at the end.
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
     * Builds a new countdown TextView and a new 240 s CountDownTimer with 1 s ticks, and starts
     * it. Each tick updates the text and the star rating and checks for a win; onFinish fails the
     * level. The view is attached by the first tick, not here. Because it uses custom_font and
     * smallestWidth, onCreate must set both before the first call. The clock pickup calls it again
     * after cancelling the old timer and removing the old view.
     */
    void createCountdownTimer() {
        final Resources r = getResources();
        // A new TextView is made on each call. The clock path removes the previous one before
        // calling, so only one countdown is in the layout.
        countdown = new TextView(this);
        countdown.setId(R.id.countdown);
        countdown.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        int px_countdown_textsize = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
        countdown.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_countdown_textsize);
        // The countdown sits 220 dp from the left and 15 dp from the top, on the top plank's band.
        int px_countdown_position_x = applyDimension("COMPLEX_UNIT_DIP", 220, r.getDisplayMetrics());
        int px_countdown_position_y = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        countdown.setX(px_countdown_position_x);
        countdown.setY(px_countdown_position_y);
        countdown.setLayoutParams(new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                px_countdown_position_x));

        countdown.setTypeface(custom_font);

        // duration_of_game is read when the timer is built. The timer calls onTick every 1000 ms
        // until it finishes or is cancelled.
        countdown_timer = new CountDownTimer(duration_of_game, 1000) {

            // millisUntilFinished / 1000 is integer division, so 119999 ms shows as 119.
            public void onTick(long millisUntilFinished) {
                String time_title = getString(R.string.time_title);
                countdown.setText(time_title + " " + millisUntilFinished / 1000);
                // Removing the view and adding it back keeps the countdown last in the layout, so
                // it is drawn above views added since the last tick. On the first tick there is
                // nothing to remove, and the add attaches it.
                MyLayout.removeView(countdown);
                MyLayout.addView(countdown);

                // Set score_stars based on time left
                if (millisUntilFinished >= (duration_of_game/2)){
                    decrease_sore_stars1 = true;
                    decrease_sore_stars2 = true;
                    score_stars = 3;
                }
                else if ((millisUntilFinished < (duration_of_game/2)) && (millisUntilFinished >= (duration_of_game/5))){
                    if (decrease_sore_stars1 == true){
                        score_stars = score_stars-1;
                        decrease_sore_stars1 = false;
                    }
                }
                else if ((millisUntilFinished < (duration_of_game/5)) ){
                    if (decrease_sore_stars2)
                    {
                        score_stars = score_stars-1;
                        decrease_sore_stars2 = false;
                    }
                }
                // The win is found here on a tick, so it comes up to a second after the catch that
                // reached the target. The star rating set just above is the one stored.
                if (score_1 >= target){
                    level_won = true;
                    // The timer is cancelled so that no further tick, and no onFinish, runs after
                    // the win.
                    countdown_timer.cancel();
                    g = (Globals) getApplication();
                    // Globals gets the rating computed on this tick.
                    g.setScore_stars(score_stars);
                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria",MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();

                    int score_stars_stored,levels_crossed;
                    // levels_crossed and this level's stored stars both read as 0 when their keys
                    // are absent.
                    levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
                    score_stars_stored = settings.getInt("com.torsalio.fruiteria.level37_stars", 0);

                    // This keeps the best rating: a replay with fewer stars leaves the stored
                    // value unchanged.
                    if (score_stars_stored<score_stars){
                        editor.putInt("com.torsalio.fruiteria.level37_stars",score_stars);
                    }

                    // Progress moves from 36 to 37 only when 36 is the stored value. Winning a
                    // level that was already passed leaves progress unchanged.
                    if (levels_crossed==36) {
                        editor.putInt("com.torsalio.fruiteria.levels_crossed", 37);
                    }

                    // The stored star total reads as 50 when the key is absent, and this level's
                    // yellow stars are added to it. Example: a stored 80 plus 12 caught gives 92.
                    int yellow_star_counts = settings.getInt("com.torsalio.fruiteria.yellow_star_counts", 50);
                    yellow_star_counts = yellow_star_counts + yellow_star_counter;
                    editor.putInt("com.torsalio.fruiteria.yellow_star_counts", yellow_star_counts);

                    // commit() writes the values before it returns, and savedGamesUpdate then
                    // reads them back through getData.
                    editor.commit();

                    // This copies the booster counts and progress to the saved-games snapshot when
                    // the client is connected.
                    savedGamesUpdate();


                    final TextView level_completed_text;
                    level_completed_text = new TextView(level37_activity.this);

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        level_completed_text.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null) );
                    }
                    else {
                        level_completed_text.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    // The win plank has the same size and start point as the failure plank. It
                    // bounces in over 800 ms, waits 800 ms, then is pulled back up before
                    // game_score opens.
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(
                            ActionBar.LayoutParams.MATCH_PARENT,
                            px_height));
                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level37_activity.this,R.color.white_color));
                    level_completed_text.setTypeface(custom_font);
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics()));
                    level_completed_text.setGravity(Gravity.CENTER);
                    level37_activity.this.MyLayout.addView(level_completed_text);
                    final int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());

                    level_completed_text.setY(margin);

                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", 0 + (width_of_screen/2 + px_height_1));
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();

                    // The game track pauses. The success track starts at the same time as the
                    // plank, whatever the music and sound settings are.
                    if (background_player != null) {
                        background_player.pause();
                    }

                    MediaPlayer success_music;
                    success_music = g.getSuccess_level_media_player();

                    success_music.seekTo(0);
                    success_music.start();

                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            // The plank slides back to its -100 dp start with an anticipate
                            // motion. setStartDelay(800) holds it at its landing spot first.
                            final ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(level_completed_text, "y", 0 +margin);
                            slideanim2.setDuration(800);

                            slideanim2.setInterpolator(new AnticipateInterpolator());
                            slideanim2.setStartDelay(800);
                            slideanim2.start();

                            slideanim2.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {

                                    g = (Globals) getApplication();
                                    // Globals receives the final score before this activity
                                    // finishes and game_score opens.
                                    g.setCurrentscore(score_1);
                                    if (levels_crossed == 36){
                                        Intent intent = new Intent(level37_activity.this, game_score.class);
                                        finish();
                                        startActivity(intent);
                                    }
                                    else{
                                        Intent intent = new Intent(level37_activity.this, game_score.class);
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

            // Time ran out. The level fails even if score_1 reached the target after the last
            // tick. When the activity is paused, since onPause cleared isactivityrunning, the
            // failure is run from onResume instead.
            public void onFinish() {
                // The level fails only while the activity is showing. When it is paused, the flag
                // set below makes onResume replay this call.
                if (isactivityrunning==true){
                    level_failed = true;
                    g = (Globals) getApplication();
                    g.setCurrentlevel(37);
                    String time_title = getString(R.string.time_title);
                    // The display is set to 0 and the view re-added in the same way as onTick
                    // does.
                    countdown.setText(time_title+ " " + Integer.toString(0));
                    MyLayout.removeView(countdown);
                    MyLayout.addView(countdown);
                    final TextView level_failed_text;
                    level_failed_text = new TextView(level37_activity.this);

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        level_failed_text.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null) );
                    }
                    else {
                        level_failed_text.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    // This is the same falling plank as for a bad catch: 70 dp high, starting 100
                    // dp above the top, with an 800 ms bounce.
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_failed_text.setLayoutParams(new ActionBar.LayoutParams(
                            ActionBar.LayoutParams.MATCH_PARENT,
                            px_height));
                    level_failed_text.setText(R.string.level_failed);
                    level_failed_text.setTextColor(ContextCompat.getColor(level37_activity.this,R.color.white_color));
                    level_failed_text.setTypeface(custom_font);
                    int level_failed_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                    level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_textsize);
                    level_failed_text.setGravity(Gravity.CENTER);
                    level37_activity.this.MyLayout.addView(level_failed_text);
                    final int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                    level_failed_text.setY(margin);

                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", 0 + (width_of_screen/2 + px_height_1));
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();

                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (background_player != null){
                                background_player.pause();
                            }
                            // This is the same ending as a bad catch: the failure track and then
                            // play_again_activity, or straight there when music is off.
                            if (isbackgroundmusicpaused == false) {

                                g = (Globals) getApplication();
                                MediaPlayer failure_music;
                                failure_music = g.getFailed_level_media_player();

                                failure_music.seekTo(0);
                                failure_music.start();

                                failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        Intent intent = new Intent(level37_activity.this, play_again_activity.class);
                                        finish();
                                        intent.putExtra(MYSCORE, Integer.toString(score_1));
                                        startActivity(intent);
                                    }
                                });

                            }
                            else{
                                Intent intent = new Intent(level37_activity.this, play_again_activity.class);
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
                    // The end of onResume replays this, calling onFinish directly.
                    countdown_finished_paused = true;
                }
            }
        }.start();
    }

    /**
     * Converts a size to pixels after enlarging it for wide screens: by 2.2 when smallestWidth is
     * over 720 dp, by 1.7 over 600, by 1.2 over 480, and unchanged otherwise. COMPLEX_UNIT_DIP
     * returns pixels at the activity's display density, truncated to int. COMPLEX_UNIT_SP returns
     * the enlarged sp number itself, also truncated, for setTextSize in sp. Any other unit returns
     * 0. Example at smallestWidth 650 and density 2: 18 sp gives 30, and 10 dp gives 34 px.
     */
    public int applyDimension(String unit, double dp, DisplayMetrics m)
    {
        Resources r = getResources();
        int px = 0;
        // Units are compared with ==, and every caller in this class passes one of these two
        // string literals.
        if (unit == "COMPLEX_UNIT_DIP"){

            if (smallestWidth>720) {
                dp = 2.2 * dp;
            }
            else if (smallestWidth>600){
                dp = 1.7 * dp;
            }
            else if (smallestWidth>480){
                dp = 1.2 * dp;
            }

            // Negative values are scaled the same way. This is how the off-screen start positions,
            // such as -65 dp and -190 dp, are made.
            px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, r.getDisplayMetrics());
        }
        else if (unit == "COMPLEX_UNIT_SP"){
            if (smallestWidth>720) {
                dp = 2.2 * dp;
            }
            else if (smallestWidth>600){
                dp = 1.7 * dp;
            }
            else if (smallestWidth>480){
                dp = 1.2 * dp;
            }

            // Example: 30 sp at smallestWidth 500 gives 36, while at smallestWidth 400 it stays
            // 30.
            px = (int)dp;
        }
        return px;
    }


    /**
     * These are the points of the latest good catch. The scoring branches set it, and the floating
     * "+ N" label shows it.
     */
    int score_increment;
    /**
     * This is the banner ad view from the layout. onCreate loads one default request into it.
     */
    private AdView mAdView;

    /**
     * Sets the theme before super.onCreate so that it applies when the layout is inflated. It then
     * measures the smallest screen width, which every later size depends on, before the timer is
     * created. The boosters and the GoogleApiClient come from Globals, and the falling views are
     * built later, in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        this.setTheme(R.style.NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level21_activity);

        // Dividing pixels by density gives dp. Example: 1080 by 1920 px at density 3 gives 360 by
        // 640 dp, so smallestWidth is 360 and no enlargement applies.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;

        float scaleFactor = metrics.density;

        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;

        smallestWidth = Math.min(widthDp, heightDp);

        MyLayout = (RelativeLayout) findViewById(R.id.level21_activity);
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        // timelevel is set true just before this test, so the timer is always created here. It
        // starts counting in onCreate, before onResume has built the items.
        timelevel=true;
        if (timelevel==true) {
            createCountdownTimer();
        }

        mAdView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);

        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);

        g = (Globals) getApplication();
        // These are copies of the Globals booster values. onResume and the catch code change only
        // these copies.
        booster1_activate = g.getBooster1();
        booster2_activate = g.getBooster2();
        booster3_activate = g.getBooster3();
        booster4_activate = g.getBooster4();
        booster5_activate = g.getBooster5();
        booster6_activate = g.getBooster6();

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
     * Starts at most one sign-in resolution. It returns while one is already in progress;
     * otherwise it tries only if a sign-in was clicked or auto start is still allowed, and it
     * clears both flags first.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }

        if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, getString(R.string.signin_other_error));
        }

    }

    /**
     * Writes getData's bytes into the snapshot named by makeSnapshotName(APP_STATE_KEY), but only
     * when the client exists and is connected. The name and data are taken on the calling thread.
     * The open and the commit run in an AsyncTask because each await() blocks until its call
     * returns. Failures are only logged, and the result goes unused.
     */
    private void savedGamesUpdate(){

        if ((mGoogleApiClient != null) && (mGoogleApiClient.isConnected()))
        {
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);
            final byte[] data = getData();
            Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");

            AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected Boolean doInBackground(Void... voids) {
                    // The third argument, true, creates the snapshot if none exists yet.
                    Snapshots.OpenSnapshotResult open = Games.Snapshots.open(
                            mGoogleApiClient, snapshotName, true).await();

                    // A failed open stops here, and nothing is written.
                    if (!open.getStatus().isSuccess()) {
                        Log.d(TAG, "Could not open Snapshot for update.");
                        return false;
                    }

                    // Change data but leave existing metadata
                    Snapshot snapshot = open.getSnapshot();
                    // The new bytes replace the snapshot's contents.
                    snapshot.getSnapshotContents().writeBytes(data);

                    Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(
                            mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();

                    Log.d(TAG, "C////////////////************ snapshot commited!");


                    if (!commit.getStatus().isSuccess()) {
                        Log.d(TAG, "Failed to commit Snapshot.");
                        return false;
                    }


                    return true;
                }

                @Override
                protected void onPostExecute(Boolean aBoolean) {


                }
            };

            updateTask.execute();
        }
    }

    /**
     * The name is built from the key: 0 gives "Snapshot-0".
     */
    private String makeSnapshotName(int appStateKey) {
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Packs seven values from preferences into bytes, in this order: the six booster counts, each
     * read as 2 when its key is absent, then levels_crossed, read as 0 when absent. A cast narrows
     * each value to one byte, so only its low 8 bits are kept; a count of 130 is stored as -126.
     */
    private byte[] getData() {
        int booster1_counts,booster2_counts,booster3_counts,booster4_counts,booster5_counts,booster6_counts,levels_crossed;
        // get shared preferences
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        // Read preferences
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        byte[] array = {(byte)booster1_counts,(byte)booster2_counts,(byte)booster3_counts,(byte)booster4_counts,(byte)booster5_counts,(byte)booster6_counts,(byte)levels_crossed};

        return array;
    }

    /**
     * Quits the level when the given view is tapped. setClickable(false) keeps a second tap from
     * opening play_again_activity again before this activity finishes. The timer is cancelled, and
     * Globals records level 37 as the current level.
     */
    public void stop_level(View view){
        view.setClickable(false);
        countdown_timer.cancel();
        g = (Globals) getApplication();
        g.setCurrentlevel(37);
        Intent intent = new Intent(this, play_again_activity.class);
        finish();
        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);
    }


    /**
     * Records the screen size in pixels. onStart runs before each onResume, so the sizes are ready
     * when the falling views are placed.
     */
    @Override
    protected void onStart()
    {
        super.onStart();

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width_of_screen = size.x;
        height_of_screen  = size.y;

    }


    /**
     * Stops play while the activity is hidden. isactivityrunning is cleared before the animators
     * are ended, so their end listeners see it and do not restart. The countdown is not cancelled
     * and keeps running, and its onFinish leaves any loss for onResume.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        isactivityrunning = false;
        if (background_player != null){
            background_player.pause();
        }


        // The 24 fruit and bad-item animators, the star animators and their views, the heart, the
        // top plank and the score are torn down here. onResume builds a fresh set of all of them
        // on every resume.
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
        // The yellow star animators are null until the first star rush, so they are ended only
        // once they exist.
        if (slideanim1_yellowstar != null) {
            slideanim1_yellowstar.end();
            slideanim2_yellowstar.end();
            slideanim3_yellowstar.end();
            slideanim4_yellowstar.end();
            slideanim5_yellowstar.end();
            slideanim6_yellowstar.end();
        }
        // cancel() also runs the red star's end listeners. With isactivityrunning false, any
        // yellow star start they make does nothing.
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
        MyLayout.removeView(red_star_view);
        MyLayout.removeView(yellowstar_view1);
        MyLayout.removeView(yellowstar_view2);
        MyLayout.removeView(yellowstar_view3);
        MyLayout.removeView(yellowstar_view4);
        MyLayout.removeView(yellowstar_view5);
        MyLayout.removeView(yellowstar_view6);
        // The heart is removed only while booster1 is unused, which matches onResume, where it is
        // created only in that case.
        if (booster1_activate == true){
            MyLayout.removeView(heart);
        }
        MyLayout.removeView(top_patch);
        MyLayout.removeView(score_txt);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        // Cancels the timer so that no tick or onFinish runs after the activity is destroyed.
        super.onDestroy();
        countdown_timer.cancel();
    }

    /**
     * Builds the whole playing field each time the activity comes to the front: settings and
     * music, the slider, six columns each of three fruit kinds, bad items and yellow stars, then
     * the red star, any booster pickups, the top plank and the score. Views are drawn in the order
     * they are added, so the plank and score text, added last, are drawn over the falling items.
     * At the end, a timer that finished while the activity was paused causes the loss.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        HideNavigationBar();
        isactivityrunning = true;
        // Settings are reread on every resume, so changes made elsewhere take effect here. Sound
        // and vibration default to on, and background music defaults to not paused.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on", true);


            if (isbackgroundmusicpaused == false) {


                g = (Globals) getApplication();
                background_player = g.getGame_media_player();

                // The game track restarts from the beginning on each resume.
                background_player.seekTo(0);
                background_player.start();

            }
        Resources r = getResources();
        int cloud_margin, pxc1, px1,px2,px3,px4,px5,px6,py,py_myslider;
        // The columns' x positions are 10, 65, 125, 185, 245 and 305 dp, enlarged by
        // applyDimension. px2 is also the 65 dp overshoot below the bottom edge where every fall
        // ends. Items start at -65 dp, just above the top edge.
        pxc1 = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
        px1 = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
        px2 = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
        px3 = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
        px4 = applyDimension("COMPLEX_UNIT_DIP", 185, r.getDisplayMetrics());
        px5 = applyDimension("COMPLEX_UNIT_DIP", 245, r.getDisplayMetrics());
        px6 = applyDimension("COMPLEX_UNIT_DIP", 305, r.getDisplayMetrics());
        py_myslider = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
        py = applyDimension("COMPLEX_UNIT_DIP",-65, r.getDisplayMetrics());   /// top

        cloud_margin = applyDimension("COMPLEX_UNIT_DIP", -190, r.getDisplayMetrics());

        GifImageView mygliter = (GifImageView) findViewById(R.id.glitter);
        // The glitter GIF is parked 190 dp off the top-left corner until a yellow star is caught.
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);

        myslider = findViewById(R.id.myslider);
        myslider.setX(pxc1);
        slider = 0;
        // The slider starts in column 0, 100 dp below the screen's vertical middle. Its y sets the
        // height at which catches happen, within the catch radius.
        myslider.setY((height_of_screen/2) + py_myslider);

        // Fruit kind 1 has six views, all with the same drawable and size, one per column.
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

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            myitem1_view1.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null) );
            myitem1_view2.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null) );
            myitem1_view3.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null) );
            myitem1_view4.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null) );
            myitem1_view5.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null) );
            myitem1_view6.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null) );
        }
        else {
            myitem1_view1.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
            myitem1_view2.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
            myitem1_view3.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
            myitem1_view4.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
            myitem1_view5.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
            myitem1_view6.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
        }


        int px_item1_height, px_item1_width;
        px_item1_height = applyDimension("COMPLEX_UNIT_DIP", 30, r.getDisplayMetrics());
        px_item1_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());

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

        this.MyLayout.addView(myitem1_view1);
        this.MyLayout.addView(myitem1_view2);
        this.MyLayout.addView(myitem1_view3);
        this.MyLayout.addView(myitem1_view4);
        this.MyLayout.addView(myitem1_view5);
        this.MyLayout.addView(myitem1_view6);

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

        // Animation
        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y", 0 + (height_of_screen + px2));
        // Every view falls to height_of_screen + 65 dp. The arguments mean: not a star, not bad,
        // kind 1, no special pickup. All six are started now, but each draws its own random delay,
        // so they fall at different times.
        this.start_item_animation(slideanim1_item1, myitem1_view1, myslider,false,false,1,false, false, false,false, false);


        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2, "y", 0 + (height_of_screen + px2));
        this.start_item_animation(slideanim2_item1, myitem1_view2, myslider,false,false,1,false, false, false , false,false);


        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3, "y", 0 + (height_of_screen + px2));
        this.start_item_animation(slideanim3_item1, myitem1_view3, myslider,false,false,1,false, false, false, false,false);


        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4, "y", 0 + (height_of_screen + px2));
        this.start_item_animation(slideanim4_item1, myitem1_view4, myslider,false,false,1,false, false, false, false,false);


        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5, "y", 0 + (height_of_screen + px2));
        this.start_item_animation(slideanim5_item1, myitem1_view5, myslider,false,false,1,false, false, false, false,false);


        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6, "y", 0 + (height_of_screen + px2));
        this.start_item_animation(slideanim6_item1, myitem1_view6, myslider,false,false,1,false, false, false,false,false);


        //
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

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            myitem2_view1.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null) );
            myitem2_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem2_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem2_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem2_view5.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null) );
            myitem2_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
        }
        else {
            myitem2_view1.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem2_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem2_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem2_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem2_view5.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem2_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
        }


        int px_item2_height, px_item2_width;
        px_item2_height = applyDimension("COMPLEX_UNIT_DIP", 31, r.getDisplayMetrics());
        px_item2_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());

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

        this.MyLayout.addView(myitem2_view1);
        this.MyLayout.addView(myitem2_view2);
        this.MyLayout.addView(myitem2_view3);
        this.MyLayout.addView(myitem2_view4);
        this.MyLayout.addView(myitem2_view5);
        this.MyLayout.addView(myitem2_view6);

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

        // Animation
        slideanim1_item2 = ObjectAnimator.ofFloat(myitem2_view1, "y", 0 + (height_of_screen + px2));
        // Kind 2 uses the same arguments with itemnumber 2, so catches of kind 2 in a row form a
        // combo separate from kinds 1 and 3.
        this.start_item_animation(slideanim1_item2, myitem2_view1, myslider,false,false,2,false, false, false, false,false);

        slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2, "y", 0 + (height_of_screen + px2));
        this.start_item_animation(slideanim2_item2, myitem2_view2, myslider,false,false,2,false, false, false,false,false);

        slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3, "y", 0 + (height_of_screen + px2));
        this.start_item_animation(slideanim3_item2, myitem2_view3, myslider,false,false,2,false, false, false,false,false);

        slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4, "y", 0 + (height_of_screen + px2));
        this.start_item_animation(slideanim4_item2, myitem2_view4, myslider,false,false,2,false, false, false,false,false);

        slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5, "y", 0 + (height_of_screen + px2));
        this.start_item_animation(slideanim5_item2, myitem2_view5, myslider,false,false,2,false, false, false, false,false);

        slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6, "y", 0 + (height_of_screen + px2));
        this.start_item_animation(slideanim6_item2, myitem2_view6, myslider,false,false,2,false, false, false,false,false);


        //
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

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            myitem3_view1.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null) );
            myitem3_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem3_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem3_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem3_view5.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null) );
            myitem3_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
        }
        else {
            myitem3_view1.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem3_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem3_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem3_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem3_view5.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem3_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
        }

        int px_item3_height, px_item3_width;
        px_item3_height = applyDimension("COMPLEX_UNIT_DIP", 26, r.getDisplayMetrics());
        px_item3_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());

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

        this.MyLayout.addView(myitem3_view1);
        this.MyLayout.addView(myitem3_view2);
        this.MyLayout.addView(myitem3_view3);
        this.MyLayout.addView(myitem3_view4);
        this.MyLayout.addView(myitem3_view5);
        this.MyLayout.addView(myitem3_view6);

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

        // Animation
        slideanim1_item3 = ObjectAnimator.ofFloat(myitem3_view1, "y", 0 + (height_of_screen + px2));

        // Kind 3 uses itemnumber 3.
        this.start_item_animation(slideanim1_item3, myitem3_view1, myslider,false,false,3,false, false, false, false,false);


        slideanim2_item3 = ObjectAnimator.ofFloat(myitem3_view2, "y", 0 + (height_of_screen + px2));
        this.start_item_animation(slideanim2_item3, myitem3_view2, myslider,false,false,3,false, false, false,false,false);


        slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3, "y", 0 + (height_of_screen + px2));
        this.start_item_animation(slideanim3_item3, myitem3_view3, myslider,false,false,3,false, false, false,false,false);


        slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4, "y", 0 + (height_of_screen + px2));
        this.start_item_animation(slideanim4_item3, myitem3_view4, myslider,false,false,3,false, false, false,false,false);


        slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5, "y", 0 + (height_of_screen + px2));
        this.start_item_animation(slideanim5_item3, myitem3_view5, myslider,false,false,3,false, false, false,false,false);


        slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6, "y", 0 + (height_of_screen + px2));
        this.start_item_animation(slideanim6_item3, myitem3_view6, myslider,false,false,3,false, false, false,false,false);


        //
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

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            baditem_view1.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null) );
            baditem_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view5.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null) );
            baditem_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }
        else {
            baditem_view1.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view5.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }

        int baditem_height, baditem_width;
        baditem_height = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        baditem_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());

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

        this.MyLayout.addView(baditem_view1);
        this.MyLayout.addView(baditem_view2);
        this.MyLayout.addView(baditem_view3);
        this.MyLayout.addView(baditem_view4);
        this.MyLayout.addView(baditem_view5);
        this.MyLayout.addView(baditem_view6);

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

        // Animation
        slideanim1_baditem = ObjectAnimator.ofFloat(baditem_view1, "y", 0 + (height_of_screen + px2));
        // Bad items pass isbaditem true and itemnumber -2. The bad branch never reads the number,
        // so a bad item leaves any combo as it was.
        this.start_item_animation(slideanim1_baditem, baditem_view1, myslider,false,true,-2,false, false, false,false,false);


        slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2, "y", 0 + (height_of_screen + px2));
        this.start_item_animation(slideanim2_baditem, baditem_view2, myslider,false,true,-2,false, false, false,false,false);


        slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3, "y", 0 + (height_of_screen + px2));
        this.start_item_animation(slideanim3_baditem, baditem_view3, myslider,false,true,-2,false, false, false,false,false);


        slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4, "y", 0 + (height_of_screen + px2));
        this.start_item_animation(slideanim4_baditem, baditem_view4, myslider,false,true,-2,false, false, false,false,false);


        slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5, "y", 0 + (height_of_screen + px2));
        this.start_item_animation(slideanim5_baditem, baditem_view5, myslider,false,true,-2,false, false, false,false,false);


        slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6, "y", 0 + (height_of_screen + px2));
        this.start_item_animation(slideanim6_baditem, baditem_view6, myslider,false,true,-2,false, false, false,false,false);


        //
        red_star_view  = new View(this);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            red_star_view.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.star_1, null) );
        }
        else {
            red_star_view.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.star_1, null));
        }
        int red_star_view_height = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        int red_star_view_width = applyDimension("COMPLEX_UNIT_DIP",35, r.getDisplayMetrics());
        red_star_view.setLayoutParams(new RelativeLayout.LayoutParams(red_star_view_width, red_star_view_height));
        // Make item blink
        final AlphaAnimation blinkanimation22 = new AlphaAnimation(1.0f, 0.0f); // Change alpha from fully visible to invisible
        blinkanimation22.setDuration(400);
        blinkanimation22.setInterpolator(new LinearInterpolator()); // do not alter animation rate
        blinkanimation22.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
        // The red star blinks through its own view Animation, repeated without end. It runs
        // alongside the ObjectAnimator that moves its y.
        red_star_view.startAnimation(blinkanimation22);

        Random rand_num22 = new Random();
        // nextInt(6) + 1 gives a column from 1 to 6, and each maps to one of px1 to px6.
        int red_star_position = rand_num22.nextInt(6) + 1;
        if (red_star_position==1){
            red_star_view.setX(px1);
        }
        else if (red_star_position==2){
            red_star_view.setX(px2);
        }
        else if (red_star_position==3){
            red_star_view.setX(px3);
        }
        else if (red_star_position==4){
            red_star_view.setX(px4);
        }
        else if (red_star_position==5){
            red_star_view.setX(px5);
        }
        else if (red_star_position==6){
            red_star_view.setX(px6);
        }
        red_star_view.setY(py);
        MyLayout.addView(red_star_view);

        //

        yellowstar_view1  = new View(this);
        // There are six yellow stars, one per column. They are added at the top now but not
        // started, and they fall only after the red star ends while isstarrushon is set.
        yellowstar_view2  = new View(this);
        yellowstar_view3 = new View(this);
        yellowstar_view4 = new View(this);
        yellowstar_view5 = new View(this);
        yellowstar_view6 = new View(this);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            yellowstar_view1.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null) );
            yellowstar_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view5.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null) );
            yellowstar_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
        }
        else {
            yellowstar_view1.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view5.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
        }


        int px_yellowstar_height, px_yellowstar_width;
        px_yellowstar_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
        px_yellowstar_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());

        yellowstar_view1.setLayoutParams(new ActionBar.LayoutParams(
                px_yellowstar_width,
                px_yellowstar_height));
        yellowstar_view2.setLayoutParams(new ActionBar.LayoutParams(
                px_yellowstar_width,
                px_yellowstar_height));
        yellowstar_view3.setLayoutParams(new ActionBar.LayoutParams(
                px_yellowstar_width,
                px_yellowstar_height));
        yellowstar_view4.setLayoutParams(new ActionBar.LayoutParams(
                px_yellowstar_width,
                px_yellowstar_height));
        yellowstar_view5.setLayoutParams(new ActionBar.LayoutParams(
                px_yellowstar_width,
                px_yellowstar_height));
        yellowstar_view6.setLayoutParams(new ActionBar.LayoutParams(
                px_yellowstar_width,
                px_yellowstar_height));

        this.MyLayout.addView(yellowstar_view1);
        this.MyLayout.addView(yellowstar_view2);
        this.MyLayout.addView(yellowstar_view3);
        this.MyLayout.addView(yellowstar_view4);
        this.MyLayout.addView(yellowstar_view5);
        this.MyLayout.addView(yellowstar_view6);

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


        slideanim1_red_star = ObjectAnimator.ofFloat(red_star_view, "y", 0 + (height_of_screen + px2));
        // The red star falls once, 80 to 120 s after this call. Its itemnumber, -10, is shared
        // with the clock, slow meter and shield, so catching these one after another forms a
        // combo.
        this.start_item_animation(slideanim1_red_star, red_star_view, myslider,false,false,-10,false, false, false, false, true);
        // This is a second listener on the red star, added after start_item_animation's own. When
        // the red star ends after a catch, or at once below on a resume during a rush, it starts
        // all six yellow stars with itemnumber -50. A red star that falls past uncaught ends while
        // isstarrushon is false, and nothing starts.
        this.slideanim1_red_star.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                if (isstarrushon == true) {

                    slideanim1_yellowstar = ObjectAnimator.ofFloat(yellowstar_view1, "y", 0 + (height_of_screen + px2));
                    // Yellow stars pass isstar true, so each catch counts a star and flashes the
                    // glitter. As ordinary items, they keep falling again until the level ends.
                    start_item_animation(slideanim1_yellowstar, yellowstar_view1, myslider, true, false, -50, false, false, false, false, false);

                    slideanim2_yellowstar = ObjectAnimator.ofFloat(yellowstar_view2, "y", 0 + (height_of_screen + px2));
                    start_item_animation(slideanim2_yellowstar, yellowstar_view2, myslider, true, false, -50, false, false, false, false, false);


                    slideanim3_yellowstar = ObjectAnimator.ofFloat(yellowstar_view3, "y", 0 + (height_of_screen + px2));
                    start_item_animation(slideanim3_yellowstar, yellowstar_view3, myslider, true, false, -50, false, false, false, false, false);


                    slideanim4_yellowstar = ObjectAnimator.ofFloat(yellowstar_view4, "y", 0 + (height_of_screen + px2));
                    start_item_animation(slideanim4_yellowstar, yellowstar_view4, myslider, true, false, -50, false, false, false, false, false);


                    slideanim5_yellowstar = ObjectAnimator.ofFloat(yellowstar_view5, "y", 0 + (height_of_screen + px2));
                    start_item_animation(slideanim5_yellowstar, yellowstar_view5, myslider, true, false, -50, false, false, false, false, false);


                    slideanim6_yellowstar = ObjectAnimator.ofFloat(yellowstar_view6, "y", 0 + (height_of_screen + px2));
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
        if (isstarrushon) {
            slideanim1_red_star.end();
        }

        // With booster1, a heart is shown at (10 dp, 65 dp) while its one free bad catch is
        // unused.
        if (booster1_activate == true){

            heart = new View(this);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                heart.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null) );
            }
            else {
                heart.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            }
            int heart_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
            int heart_width = applyDimension("COMPLEX_UNIT_DIP",25, r.getDisplayMetrics());
            heart.setLayoutParams(new RelativeLayout.LayoutParams(heart_width, heart_height));
            MyLayout.addView(heart);
            int px_heart = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
            heart.setX(px_heart);
            int py_heart = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
            heart.setY(py_heart);

        }
        
        // For the UFO booster, the flag is cleared first so that a later resume does not bring
        // another UFO. One fruit kind, 1 to 3, is picked for both of the items it drops.
        if (booster2_activate == true){
            booster2_activate = false;


            // Gen random integer : either 1 or 2 or 3
            Random rand_num = new Random();
            int itemnumber = rand_num.nextInt(3) + 1;

            // add ufo sprite
            ufo  = new View(this);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                ufo.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null) );
            }
            else {
                ufo.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            }
            // The UFO image is 90 dp wide and 200 dp tall, and it starts 120 dp to the left of the
            // screen at y 75 dp.
            int ufo_height = applyDimension("COMPLEX_UNIT_DIP", 200, r.getDisplayMetrics());
            int ufo_width = applyDimension("COMPLEX_UNIT_DIP", 90, r.getDisplayMetrics());
            ufo.setLayoutParams(new RelativeLayout.LayoutParams(ufo_width, ufo_height));
            MyLayout.addView(ufo);

            int px_ufo = applyDimension("COMPLEX_UNIT_DIP", -120, r.getDisplayMetrics());
            ufo.setX(px_ufo);
            int py_ufo= applyDimension("COMPLEX_UNIT_DIP", 75, r.getDisplayMetrics());
            ufo.setY(py_ufo);

            // The UFO flies in to x 93 dp over 2000 ms, after a random wait of 15000 to 44999 ms.
            int px33 = applyDimension("COMPLEX_UNIT_DIP", 93, r.getDisplayMetrics());
            ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x", 0 + px33);
            slideanim1_ufo.setDuration(2000);

            int ufo_anim_randum = rand_num.nextInt(30000) + 15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);
            slideanim1_ufo.start();



            // Add ufo item 1
            ufo_item1_view = new View(this);
            // The item size depends on the kind: 25 dp wide, and 21, 22 or 18 dp high for kinds 1,
            // 2 and 3.
            if (itemnumber == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null) );
                }
                else {
                    ufo_item1_view.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 21, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }
            else if (itemnumber == 2) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 22, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }
            else if (itemnumber == 3) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 18, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }
            final AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f); // Change alpha from fully visible to invisible
            blinkanimation.setDuration(400);
            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            ufo_item1_view.startAnimation(blinkanimation);

            // The two items wait at x 125 dp, at y 150 dp and 190 dp, and are not added to the
            // layout until the UFO arrives.
            int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
            ufo_item1_view.setX(px_ufo_item1_view);
            int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
            ufo_item1_view.setY(py_ufo_item1_view);



            // Add ufo item 2
            ufo_item2_view = new View(this);
            if (itemnumber == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null) );
                }
                else {
                    ufo_item2_view.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 21, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }
            else if (itemnumber == 2) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 22, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }
            else if (itemnumber == 3) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 18, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }

            final AlphaAnimation blinkanimation2 = new AlphaAnimation(1.0f, 0.0f); // Change alpha from fully visible to invisible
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
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // When the fly-in ends, the two items are attached and start falling at once
                    // as UFO items of the chosen kind, each paying a 500 base.
                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);

                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view, "y", 0 + (height_of_screen + px2));
                    start_item_animation(slideanim1_ufo_item1, ufo_item1_view, myslider,false, false, itemnumber, true, false, false,false,false);

                    slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view, "y", 0 + (height_of_screen + px2));
                    start_item_animation(slideanim1_ufo_item2, ufo_item2_view, myslider,false, false, itemnumber, true, false, false,false,false);


                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            int px22 = applyDimension("COMPLEX_UNIT_DIP", 120, r.getDisplayMetrics());
            // This second animator is started now with a delay equal to the fly-in's delay plus
            // its 2000 ms. It moves the UFO off to width_of_screen + 120 dp just as the items
            // drop.
            ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x", 0 + (width_of_screen + px22));
            slideanim1_ufo2.setDuration(2000);

            slideanim1_ufo2.setStartDelay(ufo_anim_randum+2000);
            slideanim1_ufo2.start();



        }
        // For the clock booster, a blinking clock appears in a random column and falls once, 80 to
        // 120 s after this. Catching it restarts the countdown at 240 s.
        if (booster3_activate == true){
            booster3_activate = false;
            clock_view  = new View(this);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                clock_view.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null) );
            }
            else {
                clock_view.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            }
            int clock_view_height = applyDimension("COMPLEX_UNIT_DIP", 36, r.getDisplayMetrics());
            int clock_view_width = applyDimension("COMPLEX_UNIT_DIP",35, r.getDisplayMetrics());
            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width, clock_view_height));
            // Make item blink
            final AlphaAnimation blinkanimation2 = new AlphaAnimation(1.0f, 0.0f); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            clock_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6) + 1;
            if (clock_position==1){
                clock_view.setX(px1);
            }
            else if (clock_position==2){
                clock_view.setX(px2);
            }
            else if (clock_position==3){
                clock_view.setX(px3);
            }
            else if (clock_position==4){
                clock_view.setX(px4);
            }
            else if (clock_position==5){
                clock_view.setX(px5);
            }
            else if (clock_position==6){
                clock_view.setX(px6);
            }
            clock_view.setY(py);
            MyLayout.addView(clock_view);

            slideanim1_clock = ObjectAnimator.ofFloat(clock_view, "y", 0 + (height_of_screen + px2));
            this.start_item_animation(slideanim1_clock, clock_view, myslider,false,false,-10,false, true, false,false,false);


        }
        if (booster4_activate == true){
            // The flag is cleared once the meter is placed. From then on, only slow_meter_on
            // selects the fixed 2.5 factor. The meter falls once, 30 to 60 s after this.
            booster4_activate = false;

            slow_meter_view  = new View(this);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                slow_meter_view.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null) );
            }
            else {
                slow_meter_view.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            }
            int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
            int slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP",35, r.getDisplayMetrics());
            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width, slow_meter_view_height));
            // Make item blink
            final AlphaAnimation blinkanimation2 = new AlphaAnimation(1.0f, 0.0f); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            slow_meter_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6) + 1;
            if (clock_position==1){
                slow_meter_view.setX(px1);
            }
            else if (clock_position==2){
                slow_meter_view.setX(px2);
            }
            else if (clock_position==3){
                slow_meter_view.setX(px3);
            }
            else if (clock_position==4){
                slow_meter_view.setX(px4);
            }
            else if (clock_position==5){
                slow_meter_view.setX(px5);
            }
            else if (clock_position==6){
                slow_meter_view.setX(px6);
            }
            slow_meter_view.setY(py);
            MyLayout.addView(slow_meter_view);

            slideanim1_slow_meter = ObjectAnimator.ofFloat(slow_meter_view, "y", 0 + (height_of_screen + px2));
            this.start_item_animation(slideanim1_slow_meter, slow_meter_view, myslider,false,false,-10,false, false, true,false,false);



        }
        if (booster6_activate == true){
            // The shield is placed like the clock, in a random column, and falls once, 80 to 120 s
            // after this.
            booster6_activate = false;

            shield_view  = new View(this);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                shield_view.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null) );
            }
            else {
                shield_view.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            }
            int shield_view_height = applyDimension("COMPLEX_UNIT_DIP", 33, r.getDisplayMetrics());
            int shield_view_width = applyDimension("COMPLEX_UNIT_DIP",35, r.getDisplayMetrics());
            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width, shield_view_height));
            // Make item blink
            final AlphaAnimation blinkanimation2 = new AlphaAnimation(1.0f, 0.0f); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            shield_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6) + 1;
            if (clock_position==1){
                shield_view.setX(px1);
            }
            else if (clock_position==2){
                shield_view.setX(px2);
            }
            else if (clock_position==3){
                shield_view.setX(px3);
            }
            else if (clock_position==4){
                shield_view.setX(px4);
            }
            else if (clock_position==5){
                shield_view.setX(px5);
            }
            else if (clock_position==6){
                shield_view.setX(px6);
            }
            shield_view.setY(py);
            MyLayout.addView(shield_view);

            slideanim1_shield = ObjectAnimator.ofFloat(shield_view, "y", 0 + (height_of_screen + px2));
            this.start_item_animation(slideanim1_shield, shield_view, myslider,false,false,-10,false, false, false,true,false);


        }

        // Add top patch
        top_patch = new View(this);      
        // This wooden plank is 50 dp high, runs the full width at y 5 dp and sits behind the score
        // and countdown. It is added after the items, so it is drawn over them as they pass.
        top_patch.setId(R.id.top_patch);
        
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            top_patch.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null) );
         }
        else {
            top_patch.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        }
        int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
        top_patch.setLayoutParams(new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                px_top_patch_height));
        MyLayout.addView(top_patch);
        top_patch.setX(0);
        int py_top_patch = applyDimension("COMPLEX_UNIT_DIP", 5, r.getDisplayMetrics());
        top_patch.setY(py_top_patch);

        // Add score
        score_txt  = new TextView(this);

        int i = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());
        score_txt.setId(R.id.score);
        String myscore_title = getString(R.string.score_title);
        // The text is the score_title string followed by the score and the target, for example
        // 1200/95000 after the title. Each scoring branch rewrites it in the same form.
        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
        score_txt.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        int px_score_textsize = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_textsize);
        score_txt.setLayoutParams(new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                px_top_patch_height));

        MyLayout.addView(score_txt);
        int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        score_txt.setX(px_score_position);
        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        score_txt.setY(px_score_title_position);
        score_txt.setTypeface(custom_font);

        // A loss from a timer that finished while the activity was paused happens now, after the
        // views are rebuilt. The flag is cleared first so it happens once, and a level already won
        // or lost is left alone.
        if (countdown_finished_paused && !level_won && !level_failed) {
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }


    }

    /**
     * Moves the slider one column per touch-down: a touch on the left half moves it left, one on
     * the right half moves it right. The animator resource is chosen from the column before slider
     * changes: moving left from column k loads translatex_(k-1), and moving right loads
     * translatex1_(k+1). At the edges the edge animator plays again and slider stays where it is.
     * Example: at column 2 a left tap plays translatex_1 and sets slider to 1; at column 5 a right
     * tap plays translatex1_5 and slider stays 5.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event){
        int Action = event.getAction();
        switch(Action)
        {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();

                // A rewound slide sound plays on each touch-down while sound is on.
                if (issoundpaused == false) {
                    g = (Globals) getApplication();
                    MediaPlayer slider_player;
                    slider_player = g.getSlider_media_player();

                    slider_player.seekTo(0);
                    slider_player.start();
                }

                // The width is read from the display on each touch. A touch exactly at width/2
                // counts as the right half.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;

                final View myslider;
                myslider = findViewById(R.id.myslider);

                if (x < width / 2)
                {
                    if (slider == 0){
                        AnimatorSet slide0 = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                        slide0.setTarget(myslider);
                        slide0.start();
                    }
                    else if (slider == 1){
                        AnimatorSet slide02 = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                        slide02.setTarget(myslider);
                        slide02.start();
                    }
                    else if (slider == 2){
                        AnimatorSet slide1 = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                        slide1.setTarget(myslider);
                        slide1.start();
                    }
                    else if (slider == 3){
                        AnimatorSet slide2 = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_2);
                        slide2.setTarget(myslider);
                        slide2.start();
                    }
                    else if (slider == 4){
                        AnimatorSet slide3 = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_3);
                        slide3.setTarget(myslider);
                        slide3.start();
                    }
                    else if (slider == 5){
                        AnimatorSet slide4 = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                        slide4.setTarget(myslider);
                        slide4.start();
                    }
                    // The index stops at column 0.
                    if (slider > 0) {
                        slider = slider - 1;
                    }
                }
                else
                {
                    if (slider == 0)
                    {
                        AnimatorSet slide5 = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_1);
                        slide5.setTarget(myslider);
                        slide5.start();
                    }
                    else if (slider == 1){
                        AnimatorSet slide6 = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_2);
                        slide6.setTarget(myslider);
                        slide6.start();
                    }
                    else if (slider == 2){
                        AnimatorSet slide7 = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_3);
                        slide7.setTarget(myslider);
                        slide7.start();
                    }
                    else if (slider == 3){
                        AnimatorSet slide8 = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_4);
                        slide8.setTarget(myslider);
                        slide8.start();
                    }
                    else if (slider == 4){
                        AnimatorSet slide9 = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_5);
                        slide9.setTarget(myslider);
                        slide9.start();
                    }
                    else if (slider == 5){
                        AnimatorSet slide10 = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_5);
                        slide10.setTarget(myslider);
                        slide10.start();
                    }
                    // The index stops at column 5.
                    if (slider < 5) {
                        slider = slider + 1;
                    }
                }
                break;

            // Every other action is ignored, so holding or dragging a finger moves nothing; only a
            // new touch-down moves the slider.
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            default:
                break;
        }
        // The event is passed on to the base class, and its result is returned.
        return super.onTouchEvent(event);
    }

    /**
     * None of the game state is put into the bundle. Score, flags and timer live only in fields,
     * and only the base class state is saved here.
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

/*
 * Runs a timed catch level: fruit, bad items, stars and booster items fall down six columns while
 * taps on either half of the screen move a slider between columns. onResume builds the falling
 * views and their ObjectAnimators and passes each one to start_item_animation. Its frame listener
 * tests the distance to the slider and applies catches, and its end listener re-queues ordinary
 * items after a random delay. A CountDownTimer from createCountdownTimer sets the star rating and
 * checks for the win, which saves progress to SharedPreferences and a Play Games snapshot. onPause
 * clears isactivityrunning before ending animators and removing views, so nothing restarts until
 * onResume rebuilds them.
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
 * The activity is its own GoogleApiClient connection callback object. onConnected and
 * onConnectionSuspended only log, and onConnectionFailed may start a sign-in resolution with
 * RC_SIGN_IN. The client is taken from the application object in onCreate rather than built here.
 */
public class level28_activity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Font loaded from assets in onCreate and applied to the score, countdown, banner and popup
     * text views. onCreate loads it before it calls createCountdownTimer, which needs it for the
     * countdown text.
     */
    Typeface custom_font;

    /**
     * Intent extra key under which the score is passed, as a decimal string, to
     * play_again_activity when the level is failed or stopped.
     */
    public static final String MYSCORE = "com.torsalio.fruiteria.SCORE";

    /**
     * Slot number that makeSnapshotName turns into the snapshot name, so savedGamesUpdate always
     * writes the snapshot named Snapshot-0.
     */
    private static final int APP_STATE_KEY = 0;

    private static final int RC_SELECT_SNAPSHOT = 9002;

    // Request code used to invoke sign in user interactions.
    private static final int RC_SIGN_IN = 9001;

    /**
     * Client taken from the application object in onCreate. savedGamesUpdate returns without
     * saving when it is null or not connected, and onConnectionFailed hands it to the resolution
     * helper.
     */
    private GoogleApiClient mGoogleApiClient;

    private ProgressDialog mProgressDialog;

    // Is there a ResolutionResult waiting to be delivered?
    private boolean mIsResolving = false;

    // Should we start the flow to sign the user in?
    private boolean mSignInClicked = false;

    // Whether to start the sign in flow automatically when a connection fails.
    private boolean mAutoStartSignIn = true;

    /**
     * Root RelativeLayout of the level. Every view this class creates at run time, from falling
     * items to banners and popups, is added to it, and onPause removes the item views from it
     * again.
     */
    RelativeLayout MyLayout;

    /**
     * Screen height in pixels, set in onStart before onResume reads it. The slider sits half a
     * screen down plus 100 dp, and each fall ends 65 dp below this height so the item leaves the
     * screen.
     */
    public int height_of_screen;
    /**
     * Screen width in pixels, set in onStart. The level banners use half of it plus 70 dp as their
     * drop target, and the UFO flies out to this width plus 120 dp.
     */
    public int width_of_screen;
    /**
     * Catch latch shared by every falling item. The first frame in catch range raises it to 1, and
     * frames of any item then skip the catch until an end listener or a new start_item_animation
     * run sets it back to 0. On a catch, end() is called at once, so while score_1 is below target
     * the reset follows straight away.
     */
    int counter_anim_update_item;
    /**
     * Slider column from 0 to 5, matching the six column x offsets set in onResume. onTouchEvent
     * picks the slide animator from it and then moves it one step, clamped at both ends; onResume
     * sets it back to 0 along with the slider view.
     */
    public int slider = 0;
    public float slider_position;
    /**
     * Running score. Catches add to it in the frame listener; onTick compares it with target to
     * declare the win, and the end listener stops re-queuing items once it reaches target.
     */
    int score_1 = 0;
    TextView score_txt;
    /**
     * Set true in onCreate just before it is tested, so the countdown is created there on every
     * launch.
     */
    boolean timelevel;
    public static final String TAG = "saved";
    /**
     * Yellow stars caught during this level. The star rush counter text shows it, and on a win it
     * is added to the stored total under yellow_star_counts.
     */
    int yellow_star_counter = 0;
    TextView countdown;
    TextView yellow_star_count;
    /**
     * Timer built by createCountdownTimer. A clock catch cancels it and replaces it with a fresh
     * one, and the fail paths and stop_level cancel it so onFinish cannot run after the level has
     * ended.
     */
    CountDownTimer countdown_timer;
    /**
     * Set by onFinish when the timer runs out while the activity is not running. onResume then
     * clears it and calls onFinish again, so the time-out failure appears once the level is
     * visible.
     */
    boolean countdown_finished_paused = false;
    /**
     * Set on the first tick that finds score_1 at or above target. Like level_failed, it stops
     * further catches and the start of further item animations.
     */
    boolean level_won = false;
    /**
     * Star rating from 1 to 3. onTick drops it once when less than half the time remains and once
     * more below a fifth, and resets it to 3 while at least half remains. A fifth catch in a
     * streak gives one star back, up to 3. On a win it is stored in the application object and, if
     * higher than the saved value, in preferences.
     */
    int score_stars = 3;
    /**
     * Set when a bad item hits with neither heart nor shield, or when onFinish runs while the
     * activity is running. From then on frame listeners skip catches and end listeners do not
     * re-queue items.
     */
    boolean level_failed = false;
    /**
     * Glitter GIF view from the layout. onResume parks it off screen at -190 dp on both axes; a
     * yellow star catch moves it beside the slider and fades it out over one second.
     */
    GifImageView mygliter;
    View ufo_item1_view;
    View ufo_item2_view;
    /**
     * True between onResume and onPause. start_item_animation and the end listeners start nothing
     * while it is false, and onFinish defers the failure through countdown_finished_paused.
     */
    boolean isactivityrunning;
    View ufo;
    View clock_view;
    View heart;
    View top_patch;
    View shield_view;
    View slow_meter_view;
    View red_star_view;
    View yellowstar_view1;
    View yellowstar_view2;
    View yellowstar_view3;
    View yellowstar_view4;
    View yellowstar_view5;
    View yellowstar_view6;

    /**
     * Background music player from the application object. onResume fetches it and restarts it
     * from the beginning unless background music is switched off in preferences; it stays null
     * until then, which is why it is null-checked before pausing.
     */
    MediaPlayer background_player;
    MediaPlayer mPlayer;
    MediaPlayer mPlayer_slide;

    /**
     * Points added by the latest catch, shown in the plus popup. Every scoring branch of the catch
     * code sets it together with score_1.
     */
    int score_increment;

    /**
     * Set when the red star is caught, before that star's animator is ended, so the red star's own
     * end listener in onResume sees it and starts the six yellow stars. Nothing here clears it, so
     * each later onResume ends its new red star at once to restart the yellow stars.
     */
    boolean isstarrushon = false;

    /**
     * Score needed to win. It also appears in the score text as score_1/target after the score
     * title string.
     */
    int target = 55000;
    /**
     * Level length in milliseconds, 180000 or three minutes. The timer counts it down, the star
     * thresholds are half and a fifth of it (90 s and 36 s left), and the random start delays of
     * the red star, clock, shield and slow meter are fractions of it.
     */
    int duration_of_game = 180000;

    /**
     * Shorter screen side in dp, computed in onCreate. applyDimension enlarges every size by 1.2,
     * 1.7 or 2.2 once this passes 480, 600 or 720 dp.
     */
    float smallestWidth;

    /**
     * Banner ad view from the layout; onCreate loads a default AdRequest into it.
     */
    private AdView mAdView;

    /**
     * Six views for each fruit type, one per column. onResume recreates them each time, and
     * onPause ends their animators and removes them.
     */
    View myitem1_view1;
    View myitem1_view2;
    View myitem1_view3;
    View myitem1_view4;
    View myitem1_view5;
    View myitem1_view6;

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

    View myslider;
    boolean isvibrator_on;

    /**
     * Factor for the AccelerateInterpolator on ordinary items, whose progress follows t raised to
     * twice this factor. At 6.0 an item has covered 0.5^12, about 0.02 percent of its fall, at
     * half time and then rushes down at the end; each slow meter catch takes 1.5 off, giving t^9
     * at 4.5.
     */
    double accelerateInterpolator_speed = 6.0;
    /**
     * Length of each fall in milliseconds; start_item_animation sets it on every animator before
     * starting it.
     */
    int duration_of_animation = 7500;
    /**
     * Upper bound for the random wait before an ordinary item falls: nextInt(7500 - 1000) + 1000
     * gives 1000 to 7499 ms.
     */
    int wait_for_next_animation = 7500;

    /**
     * Type number of the first catch of the current streak, -1 before any catch. Fruit use 1 to 3,
     * UFO fruit reuse those numbers, and the red star and booster items use -10 and yellow stars
     * -50; bad items (-2) never reach the streak code.
     */
    int itemnumber_temp = -1;
    /**
     * Streak length beyond the first catch. Each catch of the same type as itemnumber_temp raises
     * it, it wraps to 0 after 4, and a catch of another type resets it to 0.
     */
    int itemnumber_count = 0;

    /**
     * One-shot flags so each star deduction in onTick happens once. Both go back to true, and
     * score_stars to 3, on any tick with at least half the time left, such as the first tick of a
     * timer made after a clock catch.
     */
    boolean decrease_sore_stars1 = true;
    boolean decrease_sore_stars2 = true;

    /**
     * Animators for the falling views, kept in fields so onPause can end them. In the fruit, bad
     * item and yellow star names the numeral is the column; each onResume assigns new animators.
     */
    ObjectAnimator slideanim1_item1;
    ObjectAnimator slideanim1_item2;
    ObjectAnimator slideanim1_item3;
    ObjectAnimator slideanim1_baditem;
    ObjectAnimator slideanim1_red_star;
    ObjectAnimator slideanim1_yellowstar;

    ObjectAnimator slideanim2_item1;
    ObjectAnimator slideanim2_item2;
    ObjectAnimator slideanim2_item3;
    ObjectAnimator slideanim2_baditem;
    ObjectAnimator slideanim2_yellowstar;

    ObjectAnimator slideanim3_item1;
    ObjectAnimator slideanim3_item2;
    ObjectAnimator slideanim3_item3;
    ObjectAnimator slideanim3_baditem;
    ObjectAnimator slideanim3_yellowstar;

    ObjectAnimator slideanim4_item1;
    ObjectAnimator slideanim4_item2;
    ObjectAnimator slideanim4_item3;
    ObjectAnimator slideanim4_baditem;
    ObjectAnimator slideanim4_yellowstar;

    ObjectAnimator slideanim5_item1;
    ObjectAnimator slideanim5_item2;
    ObjectAnimator slideanim5_item3;
    ObjectAnimator slideanim5_baditem;
    ObjectAnimator slideanim5_yellowstar;

    ObjectAnimator slideanim6_item1;
    ObjectAnimator slideanim6_item2;
    ObjectAnimator slideanim6_item3;
    ObjectAnimator slideanim6_baditem;
    ObjectAnimator slideanim6_yellowstar;

    /**
     * Animators for the booster items, created in onResume only when the matching booster flag is
     * set. The UFO pair is created later, when the UFO has finished flying in.
     */
    ObjectAnimator slideanim1_ufo_item1;
    ObjectAnimator slideanim1_ufo_item2;
    ObjectAnimator slideanim1_clock;
    ObjectAnimator slideanim1_slow_meter;
    ObjectAnimator slideanim1_shield;

    /**
     * Booster choices copied from the application object in onCreate. onResume clears boosters 2,
     * 3, 4 and 6 after spawning their item, so each spawns once per activity instance. booster1 is
     * cleared after the heart absorbs a bad item, and booster5 stays on for the level.
     */
    boolean booster1_activate = false;
    boolean booster2_activate = false;
    boolean booster3_activate = false;
    boolean booster4_activate = false;
    boolean booster5_activate = false;
    boolean booster6_activate = false;

    /**
     * Set when a shield item is caught. Nothing in this class clears it, so from then on a bad
     * item only makes the slider blink, with vibration if enabled.
     */
    boolean shieldon = false;

    /**
     * Configures and starts the fall of one view toward mysliderview. The flags describe the view:
     * isstar for a yellow star, isbadiitem for an item that costs the level, isufoboosteritem for
     * UFO fruit, isclock, isslowmeter and isshieldon for the booster items, and isredstar for the
     * star that starts the rush; itemnumber is the streak type. Each call adds another end
     * listener and another frame listener to the animator it is given.
     */
    void start_item_animation(final ObjectAnimator item_animation, final View myitemview, final View mysliderview, final boolean isstar, final boolean isbadiitem, final int itemnumber, final boolean isufoboosteritem, final boolean isclock, final boolean isslowmeter, final boolean isshieldon, final boolean isredstar) {
        runOnUiThread(new Runnable() {
            public void run() {
                Log.d("UI thread", "I am the UI thread");

                // Once the level is over or the activity is paused nothing is set up or started,
                // so late callbacks, such as a UFO arriving after onPause or a red star ended in
                // onPause, leave their items idle.
                if ((isactivityrunning) && (!level_failed) && (!level_won)) {
                    // Clearing the shared catch latch lets the item about to fall be caught even
                    // if an earlier catch left the latch at 1.
                    counter_anim_update_item = 0;

                    item_animation.setDuration(duration_of_animation);
                    // End listener. It runs when the fall finishes and also when end() is called,
                    // both after a catch and in onPause.
                    item_animation.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            myitemview.setAlpha(1.0f);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Re-queues only while the target is unmet, the level has not failed
                            // and the activity is running. onPause clears isactivityrunning first
                            // so that the end() calls it makes do not restart items.
                            if ((score_1 < target) && (!level_failed) && (isactivityrunning)) {
                                // Booster items, UFO fruit and the red star fall once; fruit, bad
                                // items and yellow stars fall again and again.
                                if (!isufoboosteritem && !isclock && !isslowmeter && !isshieldon && !isredstar) {

                                    if (booster4_activate) {
                                        accelerateInterpolator_speed = 2.5;
                                    }

                                    // Each new fall waits a fresh random delay, 1000 to 7499 ms
                                    // with the default wait of 7500.
                                    Random rand = new Random();
                                    int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                    item_animation.setStartDelay(randint);

                                    // A new interpolator on each fall picks up the current
                                    // accelerateInterpolator_speed, so a slow meter catch slows
                                    // items from their next fall on.
                                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));

                                    item_animation.start();
                                    // Replaces any 1.3 or 0.7 scale and any blink left by the
                                    // booster5 branch. The view goes back to just under normal
                                    // size for the new fall.
                                    myitemview.setScaleX(0.97f);
                                    myitemview.setScaleY(0.97f);
                                    myitemview.clearAnimation();
                                }

                                // Reopens the catch latch for every item once this fall has ended.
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

                    // Frame listener: it runs on every animation frame and does the catch test.
                    // Its fields are created once per start_item_animation call, so scale_rand
                    // stays the same for every fall of this item.
                    item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        public Random rand = new Random();

                        // Random value from 1 to 7. Values 1 and 2, a 2 in 7 chance, make this
                        // item a big one while booster5 is on: it grows and blinks near the slider
                        // and scores 350 steps instead of 200.
                        final int scale_rand = rand.nextInt(7) + 1;

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float myitemview_x = myitemview.getX();
                            float myslider_x = mysliderview.getX();
                            float myitemview_y = myitemview.getY();
                            float myslider_y = mysliderview.getY();

                            Resources r = getResources();
                            // Catch range of 25 dp through applyDimension. On a 2.0 density phone
                            // with a smallest width of 360 dp it is 50 px, so an item whose
                            // top-left corner is within 50 px of the slider's on both axes is
                            // caught.
                            float py = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());

                            // Absolute vertical distance between the top-left corners of the item
                            // and the slider; the x distance below is found the same way.
                            float diff_y;
                            if (myslider_y > myitemview_y) {
                                diff_y = myslider_y - myitemview_y;
                            } else {
                                diff_y = myitemview_y - myslider_y;
                            }

                            float diff_x;
                            if (myslider_x > myitemview_x) {
                                diff_x = myslider_x - myitemview_x;
                            } else {
                                diff_x = myitemview_x - myslider_x;
                            }

                            // Vertical range of 180 dp in which a big booster5 item grows to 1.3
                            // times its size and starts blinking.
                            float py2 = applyDimension("COMPLEX_UNIT_DIP", 180.0, r.getDisplayMetrics());

                            // Booster5 effect. A big item near the slider is scaled up on every
                            // frame, and the null check starts the endless 400 ms blink only once,
                            // until clearAnimation removes it on a catch or at the next fall.
                            if (booster5_activate && (scale_rand < 3) && (diff_y < py2)) {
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


                            // A catch needs both distances below the range and an open latch.
                            // Raising the latch first keeps later frames of this and every other
                            // item from scoring again.
                            if ((diff_x < py) && (diff_y < py) && (counter_anim_update_item == 0)) {
                                counter_anim_update_item++;

                                // A catch after a win or a failure still closes the latch but has
                                // no other effect.
                                if (!level_failed && !level_won) {


                                    // Red star caught: shows the star rush banner and sets
                                    // isstarrushon before end() further down runs the red star's
                                    // own end listener, which then launches the yellow stars. The
                                    // star icon and counter built here sit under the score, at 10
                                    // and 40 dp across and 95 dp down.
                                    if (isredstar) {
                                        StartStarRush();
                                        isstarrushon = true;

                                        final View yellow_star_count_view;
                                        yellow_star_count_view = new View(level28_activity.this);

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                            yellow_star_count_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
                                        } else {
                                            yellow_star_count_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
                                        }

                                        int yellow_star_count_view_height = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());
                                        int yellow_star_count_view_width = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());
                                        yellow_star_count_view.setLayoutParams(new RelativeLayout.LayoutParams(yellow_star_count_view_width, yellow_star_count_view_height));
                                        MyLayout.addView(yellow_star_count_view);

                                        int px_yellow_star_count_view = applyDimension("COMPLEX_UNIT_DIP", 10.0, r.getDisplayMetrics());
                                        yellow_star_count_view.setX(px_yellow_star_count_view);

                                        int py_yellow_star_count_view = applyDimension("COMPLEX_UNIT_DIP", 95.0, r.getDisplayMetrics());
                                        yellow_star_count_view.setY(py_yellow_star_count_view);


                                        // The counter text has to exist before any yellow star is
                                        // caught, because the isstar branch writes to it; yellow
                                        // stars only start after this code, from the red star's
                                        // end listener.
                                        yellow_star_count = new TextView(level28_activity.this);

                                        int text_size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());

                                        yellow_star_count.setId(R.id.score);
                                        String myscore_title = getString(R.string.score_title);
                                        yellow_star_count.setText(Integer.toString(0));
                                        yellow_star_count.setTextColor(ContextCompat.getColor(level28_activity.this, R.color.white_color));

                                        // applyDimension with COMPLEX_UNIT_SP returns the scaled
                                        // number itself, so 18 becomes 18, 21, 30 or 39 depending
                                        // on screen width, and setTextSize then reads that number
                                        // as sp.
                                        int px_score_textsize = applyDimension("COMPLEX_UNIT_SP", 18.0, r.getDisplayMetrics());
                                        yellow_star_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_textsize);

                                        yellow_star_count.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, py_yellow_star_count_view));
                                        MyLayout.addView(yellow_star_count);

                                        int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 40.0, r.getDisplayMetrics());
                                        yellow_star_count.setX(px_score_position);
                                        yellow_star_count.setY(py_yellow_star_count_view);

                                        yellow_star_count.setTypeface(custom_font);
                                    }


                                    // A caught big item shrinks to 0.7 and stops blinking; the end
                                    // listener sets it back to 0.97 when it falls again.
                                    if (booster5_activate && (scale_rand < 3)) {
                                        myitemview.setScaleX(0.7f);
                                        myitemview.setScaleY(0.7f);
                                        myitemview.clearAnimation();
                                    }

                                    // Every item not flagged bad scores, including booster items,
                                    // the red star and yellow stars; bad items take the heart,
                                    // shield or failure path below.
                                    if (!isbadiitem) {
                                        // Clock caught. The old timer is cancelled so it can
                                        // neither tick nor fail the level, its text view is
                                        // removed, and createCountdownTimer starts a full 180 s
                                        // timer with a new text view. The first tick of that timer
                                        // finds more than half the time left and so restores 3
                                        // stars.
                                        if (isclock) {
                                            countdown_timer.cancel();


                                            MyLayout.removeView(countdown);
                                            createCountdownTimer();

                                            // Banner used in the same form by the slow meter and
                                            // the shield: a 250 by 70 dp text at 100, 50 dp scales
                                            // in over 400 ms, then fades over 5 s with fillAfter
                                            // keeping it transparent. The view stays in MyLayout.
                                            final TextView timer_reset_view = new TextView(level28_activity.this);
                                            String text_txt = "Time Reset!";
                                            timer_reset_view.setText(text_txt);
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level28_activity.this, R.color.colorAccent));

                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6.0, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level28_activity.this, R.color.white_color));

                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30.0, r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);

                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250.0, r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70.0, r.getDisplayMetrics());
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));

                                            MyLayout.addView(timer_reset_view);

                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100.0, r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);

                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50.0, r.getDisplayMetrics());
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

                                        // Slow meter caught: the interpolator factor drops by 1.5,
                                        // from 6.0 to 4.5, and items pick it up from their next
                                        // fall.
                                        if (isslowmeter) {
                                            accelerateInterpolator_speed -= 1.5;

                                            final TextView timer_reset_view = new TextView(level28_activity.this);
                                            String text_txt = "Slowing Down...";
                                            timer_reset_view.setText(text_txt);
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level28_activity.this, R.color.colorAccent));

                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6.0, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level28_activity.this, R.color.white_color));

                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30.0, r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);

                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250.0, r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70.0, r.getDisplayMetrics());
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));

                                            MyLayout.addView(timer_reset_view);

                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100.0, r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);

                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50.0, r.getDisplayMetrics());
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


                                        // Shield caught: sets shieldon and shows a 25 dp shield
                                        // icon at 45, 65 dp, just right of the heart icon
                                        // position, together with a banner.
                                        if (isshieldon) {
                                            shieldon = true;

                                            View myshield = new View(level28_activity.this);

                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                myshield.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                            } else {
                                                myshield.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                            }

                                            int myshield_height = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());
                                            int myshield_width = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());
                                            myshield.setLayoutParams(new RelativeLayout.LayoutParams(myshield_width, myshield_height));
                                            MyLayout.addView(myshield);

                                            int px_myshield = applyDimension("COMPLEX_UNIT_DIP", 45.0, r.getDisplayMetrics());
                                            myshield.setX(px_myshield);

                                            int py_myshield = applyDimension("COMPLEX_UNIT_DIP", 65.0, r.getDisplayMetrics());
                                            myshield.setY(py_myshield);


                                            final TextView timer_reset_view = new TextView(level28_activity.this);
                                            String text_txt = "Shield on!";
                                            timer_reset_view.setText(text_txt);
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level28_activity.this, R.color.colorAccent));

                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6.0, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level28_activity.this, R.color.white_color));

                                            int timer_reset_textsize = applyDimension("COMPLEX_UNIT_SP", 30.0, r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_textsize);

                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250.0, r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70.0, r.getDisplayMetrics());
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));

                                            MyLayout.addView(timer_reset_view);

                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100.0, r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);

                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50.0, r.getDisplayMetrics());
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


                                        // Streak scoring for fruit. With itemnumber_temp at 1,
                                        // catching fruit 1 again gives count 1 and 2 * 200 = 400,
                                        // then 600, 800, and 1000 at count 4; the next catch wraps
                                        // to count 0 and scores 200. UFO fruit use 500 per step
                                        // and big booster5 items 350.
                                        if (itemnumber_temp == itemnumber) {
                                            itemnumber_count++;

                                            // Wrapping keeps the multiplier (count + 1) between 1
                                            // and 5, so the streak pattern repeats.
                                            if (itemnumber_count > 4) {
                                                itemnumber_count = 0;
                                            }

                                            // UFO fruit score (count + 1) * 500, for example 1500
                                            // at count 2.
                                            if (isufoboosteritem) {
                                                score_1 = score_1 + (itemnumber_count + 1) * 500;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText((myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target)));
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

                                            // Second catch of a streak, count 1: a juicy banner
                                            // 150 by 88 dp at 100, 150 dp scales in over 400 ms
                                            // and fades over 1 s, then stays in MyLayout.
                                            if (itemnumber_count == 1) {
                                                View juicy = new View(level28_activity.this);

                                                int juicy_width = applyDimension("COMPLEX_UNIT_DIP", 150.0, r.getDisplayMetrics());
                                                int juicy_height = applyDimension("COMPLEX_UNIT_DIP", 88.0, r.getDisplayMetrics());
                                                juicy.setLayoutParams(new DrawerLayout.LayoutParams(juicy_width, juicy_height));

                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    juicy.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                } else {
                                                    juicy.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                }

                                                MyLayout.addView(juicy);

                                                juicy.setX(applyDimension("COMPLEX_UNIT_DIP", 100.0, r.getDisplayMetrics()));
                                                juicy.setY(applyDimension("COMPLEX_UNIT_DIP", 150.0, r.getDisplayMetrics()));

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

                                            // Third catch, count 2: a luscious banner 234 by 65 dp
                                            // at 60, 150 dp, with the same scale and fade.
                                            if (itemnumber_count == 2) {
                                                View lucious = new View(level28_activity.this);

                                                int lucious_width = applyDimension("COMPLEX_UNIT_DIP", 234.0, r.getDisplayMetrics());
                                                int lucious_height = applyDimension("COMPLEX_UNIT_DIP", 65.0, r.getDisplayMetrics());
                                                lucious.setLayoutParams(new DrawerLayout.LayoutParams(lucious_width, lucious_height));

                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    lucious.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                } else {
                                                    lucious.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                }

                                                MyLayout.addView(lucious);

                                                int lucious_x = applyDimension("COMPLEX_UNIT_DIP", 60.0, r.getDisplayMetrics());
                                                lucious.setX(lucious_x);

                                                int lucious_y = applyDimension("COMPLEX_UNIT_DIP", 150.0, r.getDisplayMetrics());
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

                                            // Fifth catch, count 4: one star back, capped at 3,
                                            // and a marvellous banner 263 by 65 dp at 50, 150 dp.
                                            if (itemnumber_count == 4) {
                                                if (score_stars < 3) {
                                                    score_stars++;
                                                }

                                                View marvellous = new View(level28_activity.this);

                                                int marvellous_width = applyDimension("COMPLEX_UNIT_DIP", 263.0, r.getDisplayMetrics());
                                                int marvellous_height = applyDimension("COMPLEX_UNIT_DIP", 65.0, r.getDisplayMetrics());
                                                marvellous.setLayoutParams(new DrawerLayout.LayoutParams(marvellous_width, marvellous_height));

                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    marvellous.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                } else {
                                                    marvellous.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                }

                                                MyLayout.addView(marvellous);

                                                int marvellous_x = applyDimension("COMPLEX_UNIT_DIP", 50.0, r.getDisplayMetrics());
                                                marvellous.setX(marvellous_x);

                                                int marvellous_y = applyDimension("COMPLEX_UNIT_DIP", 150.0, r.getDisplayMetrics());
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
                                            // First catch of a new type: a flat 500 for UFO fruit
                                            // with a 200 ms vibration, otherwise 200, or 350 for a
                                            // big booster5 item, with a 100 ms vibration. Both
                                            // vibrations happen only when vibration is on.
                                            if (isufoboosteritem) {
                                                score_1 = score_1 + 500;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText((myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target)));
                                                score_increment = 500;

                                                if (isvibrator_on) {
                                                    Vibrator v = ((Globals) getApplication()).getVibrator();
                                                    v.vibrate(200);
                                                }

                                            } else {
                                                if (booster5_activate) {

                                                    if (scale_rand < 3) {
                                                        score_1 += 350;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = 350;
                                                    } else {
                                                        score_1 += 200;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = 200;
                                                    }
                                                } else {
                                                    score_1 = score_1 + 200;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText((myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target)));
                                                    score_increment = 200;
                                                }

                                                if (isvibrator_on) {
                                                    Vibrator v = ((Globals) getApplication()).getVibrator();
                                                    v.vibrate(100);
                                                }
                                            }

                                            // Starts a new streak: this type becomes
                                            // itemnumber_temp, so the next catch of the same type
                                            // scores double.
                                            itemnumber_count = 0;
                                            itemnumber_temp = itemnumber;

                                            Log.d("level_1_activity", "///////////************ itemnumber_count : " + Integer.toString(itemnumber_count));
                                        }


                                        // end() jumps the item to its end y below the screen and
                                        // runs the end listener straight away, which re-queues
                                        // ordinary items and reopens the latch. For the red star
                                        // it also runs the listener added in onResume, which
                                        // launches the yellow stars.
                                        item_animation.end();

                                        // Plus popup: a 70 dp text at 50, 50 dp showing
                                        // score_increment scales in over 400 ms and fades over 1
                                        // s. Unlike the banners, it is removed afterwards.
                                        final TextView score_increment_view = new TextView(level28_activity.this);
                                        String text_txt = "+ " + Integer.toString(score_increment);
                                        score_increment_view.setText(text_txt);
                                        score_increment_view.setGravity(Gravity.CENTER);
                                        score_increment_view.setTypeface(custom_font);
                                        score_increment_view.setTextColor(ContextCompat.getColor(level28_activity.this, R.color.white_color));

                                        int score_increment_textsize = applyDimension("COMPLEX_UNIT_SP", 20.0, r.getDisplayMetrics());
                                        score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, score_increment_textsize);

                                        int score_increment_view_width = applyDimension("COMPLEX_UNIT_DIP", 70.0, r.getDisplayMetrics());
                                        int score_increment_view_height = applyDimension("COMPLEX_UNIT_DIP", 70.0, r.getDisplayMetrics());
                                        score_increment_view.setLayoutParams(new DrawerLayout.LayoutParams(score_increment_view_width, score_increment_view_height));

                                        MyLayout.addView(score_increment_view);

                                        int score_increment_view_x = applyDimension("COMPLEX_UNIT_DIP", 50.0, r.getDisplayMetrics());
                                        score_increment_view.setX(score_increment_view_x);

                                        int score_increment_view_y = applyDimension("COMPLEX_UNIT_DIP", 50.0, r.getDisplayMetrics());
                                        score_increment_view.setY(score_increment_view_y);

                                        ScaleAnimation score_increment_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                                                        // View animation callbacks run during drawing, so
                                                        // the removal is posted to run after the current
                                                        // pass instead of changing the child list inside it.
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


                                        // Yellow star caught: the counter rises and the glitter
                                        // GIF moves 30 px right of and 40 px above the slider, in
                                        // raw pixels. It then fades out over one second, with the
                                        // glitter sound unless sound effects are off.
                                        if (isstar) {

                                            yellow_star_counter = yellow_star_counter + 1;
                                            yellow_star_count.setText(Integer.toString(yellow_star_counter));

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
                                                        MediaPlayer glitter_player = g.getGlitter_media_player();
                                                        glitter_player.seekTo(0);
                                                        glitter_player.start();
                                                    }
                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    // The AlphaAnimation has no fillAfter, so the view
                                                    // would go back to its own alpha when the animation
                                                    // ends; setting alpha to 0 keeps the glitter hidden.
                                                    if (!isbadiitem) {
                                                        mygliter.setAlpha(0.0f);
                                                    }
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });
                                        } else {
                                            // Every other scoring item plays the fruit sound from
                                            // its start, unless sound effects are off.
                                            if (!isstar && !issoundpaused) {
                                                MediaPlayer fruit_in_basket_media_player = ((Globals) getApplication()).getFruit_in_basket_media_player();
                                                fruit_in_basket_media_player.seekTo(0);
                                                fruit_in_basket_media_player.start();
                                            }
                                        }

                                    } else if (isbadiitem) {

                                        // Bad item with the heart booster: the heart turns into a
                                        // broken heart, the device vibrates 500 ms if enabled, and
                                        // the slider blinks four times in 100 ms steps (repeat
                                        // count 3). booster1 stays true until the blink ends, so a
                                        // second bad item within those 400 ms is also absorbed.
                                        if (booster1_activate) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                            } else {
                                                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                            }

                                            if (isvibrator_on) {
                                                Vibrator v = ((Globals) getApplication()).getVibrator();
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
                                            // The shield absorbs the hit with the same vibration
                                            // and blink and changes no state, so it also protects
                                            // against every later bad item.
                                            if (shieldon) {
                                                if (isvibrator_on) {
                                                    Vibrator v = ((Globals) getApplication()).getVibrator();
                                                    v.vibrate(500);
                                                }

                                                AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                                                blinkanimation.setDuration(100);
                                                blinkanimation.setInterpolator(new LinearInterpolator());
                                                blinkanimation.setRepeatCount(3);
                                                mysliderview.startAnimation(blinkanimation);
                                            } else if (!shieldon) {

                                                // No protection, so the level fails. level_failed is
                                                // set first so other frame and end listeners stop at
                                                // once, the timer is cancelled so onFinish cannot
                                                // fail the level a second time, and
                                                // animation.cancel() stops this bad item.
                                                level_failed = true;
                                                countdown_timer.cancel();

                                                animation.cancel();

                                                // Records 28 as the current level in the application
                                                // object before the play again screen opens.
                                                Globals g = ((Globals) getApplication());
                                                g.setCurrentlevel(28);

                                                TextView level_failed_text = new TextView(level28_activity.this);

                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                } else {
                                                    level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                }

                                                int px_height = applyDimension("COMPLEX_UNIT_DIP", 70.0, r.getDisplayMetrics());
                                                level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                                                level_failed_text.setText(R.string.level_failed);
                                                level_failed_text.setTextColor(ContextCompat.getColor(level28_activity.this, R.color.white_color));
                                                level_failed_text.setTypeface(custom_font);

                                                int level_failed_textsize = applyDimension("COMPLEX_UNIT_SP", 30.0, r.getDisplayMetrics());
                                                level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_textsize);
                                                level_failed_text.setGravity(Gravity.CENTER);
                                                MyLayout.addView(level_failed_text);

                                                // The banner starts 100 dp above the top, a negative
                                                // scaled offset, and bounces down over 800 ms to
                                                // half the screen width plus 70 dp.
                                                int margin = applyDimension("COMPLEX_UNIT_DIP", -100.0, r.getDisplayMetrics());
                                                level_failed_text.setY(margin);
                                                px_height = applyDimension("COMPLEX_UNIT_DIP", 70.0, r.getDisplayMetrics());
                                                ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", (width_of_screen / 2 + px_height));
                                                slideanim.setDuration(800);
                                                slideanim.setInterpolator(new BounceInterpolator());
                                                slideanim.start();

                                                slideanim.addListener(new Animator.AnimatorListener() {
                                                    @Override
                                                    public void onAnimationStart(Animator animation) {

                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        // After the drop the background music pauses. If
                                                        // music is enabled, the failure music plays and
                                                        // play_again_activity opens with the score when it
                                                        // completes; otherwise that screen opens at once.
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
                                                                public void onCompletion(MediaPlayer mp) {
                                                                    // finish() comes before startActivity, but the extra
                                                                    // is still added before the intent is sent, so
                                                                    // play_again_activity receives the score.
                                                                    Intent intent = new Intent(level28_activity.this, play_again_activity.class);
                                                                    finish();
                                                                    intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                    startActivity(intent);
                                                                }
                                                            });
                                                        } else {
                                                            Intent intent = new Intent(level28_activity.this, play_again_activity.class);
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


                    // First start delay by kind of item. Ordinary items wait 1000 to 7499 ms and
                    // get the accelerate interpolator; the red star, clock and shield wait between
                    // a third and a half of the game, 60000 to 89999 ms; the slow meter waits
                    // between an eighth and a quarter. UFO fruit start at once, and all but
                    // ordinary items keep the animator's default interpolator.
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
                                // (180000 / 4) - (180000 / 8) is 22500, so nextInt gives 0 to
                                // 22499 and the delay runs from 22500 to 44999 ms.
                                int randint = rand.nextInt((duration_of_game / 4) - (duration_of_game / 8)) + (duration_of_game / 8);
                                item_animation.setStartDelay(randint);
                            }
                        } else if (isclock) {
                            Random rand = new Random();
                            int randint = rand.nextInt((duration_of_game / 2) - (duration_of_game / 3)) + (duration_of_game / 3);
                            item_animation.setStartDelay(randint);
                        }
                    }

                    // This start() covers first falls only; later falls of ordinary items are
                    // started by the end listener.
                    item_animation.start();
                }
            }
        });
    }

    /**
     * Star rush banner: a 265 by 142 dp view at 50, 150 dp that scales in over 700 ms and fades
     * over 1 s. fillAfter leaves it transparent, and it stays in MyLayout.
     */
    public void StartStarRush() {
        final Resources r = getResources();
        View starrushview = new View(level28_activity.this);
        int starrushview_width = applyDimension("COMPLEX_UNIT_DIP", 265.0, r.getDisplayMetrics());
        int starrushview_height = applyDimension("COMPLEX_UNIT_DIP", 142.0, r.getDisplayMetrics());
        starrushview.setLayoutParams(new DrawerLayout.LayoutParams(starrushview_width, starrushview_height));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            starrushview.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.starrush, null));
        } else {
            starrushview.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.starrush, null));
        }


        int starrushview_x = applyDimension("COMPLEX_UNIT_DIP", 50.0, r.getDisplayMetrics());
        starrushview.setX(starrushview_x);

        int starrushview_y = applyDimension("COMPLEX_UNIT_DIP", 150.0, r.getDisplayMetrics());
        starrushview.setY(starrushview_y);

        MyLayout.addView(starrushview);

        ScaleAnimation starrushviewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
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
     * Hides the navigation and status bars with sticky immersive mode. onResume calls it each
     * time, so the bars are hidden again when the activity comes back.
     */
    public void HideNavigationBar() {
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;

        // Immersive mode is on when the sticky flag is already set.
        boolean isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        // The log reports the state before the flags are set below. OR sets each flag, so this
        // call keeps immersive mode on when it is already on.
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // Each flag is added only on API levels that define it: hide navigation from 14,
        // fullscreen from 16, immersive sticky from 18.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // The flags are only ORed in, so whatever was already set on the decor view stays set.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * Converts a size for this screen. Both units first scale the value by smallestWidth: times
     * 2.2 above 720 dp, 1.7 above 600, 1.2 above 480, and otherwise unchanged. COMPLEX_UNIT_DIP
     * then converts to pixels with the display density and truncates, so 25 dp on a 2.625 density
     * phone with a smallest width of 411 dp gives 65 px, and on an 800 dp tablet at density 2
     * gives 55 dp, 110 px. COMPLEX_UNIT_SP returns the scaled number, truncated, not pixels.
     */
    public int applyDimension(String unit, double dp, DisplayMetrics m) {
        Resources r = getResources();
        int result = 0;
        // Units are matched by reference with ==. This holds for the literal strings the callers
        // pass because Java interns literals; any other string, including an equal one built at
        // run time, returns 0.
        if (unit == "COMPLEX_UNIT_DIP") {
            if (smallestWidth > 720) {
                dp = dp * 2.2;
            } else if (smallestWidth > 600) {
                dp = dp * 1.7;
            } else if (smallestWidth > 480) {
                dp = dp * 1.2;
            }
            // The cast truncates toward zero, so negative offsets shrink in size: -65 dp at
            // density 2.625 is -170.6 and becomes -170 px.
            result = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, r.getDisplayMetrics());
        } else if (unit == "COMPLEX_UNIT_SP") {
            if (smallestWidth > 720) {
                dp = dp * 2.2;
            } else if (smallestWidth > 600) {
                dp = dp * 1.7;
            } else if (smallestWidth > 480) {
                dp = dp * 1.2;
            }
            result = (int) dp;
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in place when the window and the content
        // view are created.
        setTheme(R.style.NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level21_activity);

        // smallestWidth is the shorter side in dp: 1080 by 1920 px at density 3.0 gives 360 by 640
        // dp and so 360, below every scaling threshold in applyDimension.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;

        float scaleFactor = metrics.density;

        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;

        smallestWidth = Math.min(widthDp, heightDp);

        // Every later addView and removeView uses this root, so it has to be found before
        // createCountdownTimer and onResume run.
        MyLayout = (RelativeLayout) findViewById(R.id.level21_activity);

        custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");

        // The countdown starts here in onCreate, so the three minutes run from creation, even
        // while onResume is still building the items.
        timelevel = true;
        if (timelevel) {
            createCountdownTimer();
        }

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Preferences are kept in a field because onResume reads the music, sound and vibration
        // switches from them.
        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);

        // The field g and the six booster flags are filled before onResume, which spawns booster
        // items from these flags and takes media players from g.
        g = ((Globals) getApplication());
        booster1_activate = g.getBooster1();
        booster2_activate = g.getBooster2();
        booster3_activate = g.getBooster3();
        booster4_activate = g.getBooster4();
        booster5_activate = g.getBooster5();
        booster6_activate = g.getBooster6();

        Globals g = ((Globals) getApplication());
        mGoogleApiClient = g.getGoogleApiClient();
    }

    /**
     * The connection callbacks only log; no game state is loaded or saved on connect.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.d(TAG, "onConnectionSuspended: " + cause);
    }

    /**
     * Starts a resolution only when none is pending and either a sign-in was requested or auto
     * start is still on; both flags are cleared first, so the next failure only logs. mIsResolving
     * keeps whatever BaseGameUtils.resolveConnectionFailure returns, and nothing in this class
     * sets it back.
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
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }

    /**
     * Writes the progress bytes from getData into the snapshot named by makeSnapshotName. The open
     * and commit calls block in await(), so they run in the background method of an AsyncTask.
     * onTick calls this after the win has been committed to preferences, so the snapshot carries
     * the new values.
     */
    private void savedGamesUpdate() {

        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return;
        }

        // The name and the data are prepared on the calling thread, so the background method only
        // makes the snapshot calls.
        String snapshotName = makeSnapshotName(APP_STATE_KEY);
        final byte[] data = getData();

        Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");

        AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Boolean doInBackground(Void... params) {

                Boolean success;

                // The true argument creates the snapshot when none by this name exists, so a first
                // save can still open it.
                Snapshots.OpenSnapshotResult open = Games.Snapshots.open(mGoogleApiClient,
                        snapshotName, true).await();

                // A failed open ends the task with false and writes nothing.
                if (!open.getStatus().isSuccess()) {
                    Log.d(TAG, "Could not open Snapshot for update.");
                    return false;
                } else {

                    Snapshot snapshot = open.getSnapshot();

                    // The snapshot contents are overwritten with the seven bytes, then
                    // commitAndClose saves them without changing the snapshot metadata.
                    snapshot.getSnapshotContents().writeBytes(data);

                    Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(
                            mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();

                    Log.d(TAG, "C////////////////************ snapshot commited!");

                    if (!commit.getStatus().isSuccess()) {
                        Log.d(TAG, "Failed to commit Snapshot.");
                        success = false;
                    } else {
                        success = true;
                    }
                }
                return success;
            }

            @Override
            protected void onPostExecute(Boolean result) {

            }
        };
        updateTask.execute();
    }

    /**
     * Builds Snapshot- followed by the key in decimal, which is Snapshot-0 for APP_STATE_KEY.
     */
    private String makeSnapshotName(int appStateKey) {
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Packs saved progress into seven bytes: the six booster counts, 2 when a key is absent, then
     * levels_crossed, 0 when absent. Each int is cast to byte, which keeps only its low eight
     * bits, so 130 reads back as -126 and 300 as 44 in a signed byte.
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

        byte[] data = new byte[]{(byte) booster1_counts, (byte) booster2_counts, (byte) booster3_counts, (byte) booster4_counts, (byte) booster5_counts, (byte) booster6_counts, (byte) levels_crossed};

        return data;
    }

    /**
     * Application object cast to Globals. It is set in onCreate and again in onResume and supplies
     * the media players, including the glitter sound.
     */
    Globals g;
    /**
     * Same preferences file that getData and the win code open by name.
     */
    SharedPreferences settings;
    /**
     * Read in onResume. When true, onResume starts no background music and the failure banner
     * opens the next screen without failure music.
     */
    boolean isbackgroundmusicpaused;
    /**
     * Read in onResume; when true, the slider, fruit and glitter sounds are skipped.
     */
    boolean issoundpaused;

    /**
     * Ends the level on request and opens play_again_activity with the current score. Taking a
     * View lets it serve as a click handler; the view is made unclickable so a second tap cannot
     * open the next screen again, and the timer is cancelled so onFinish cannot run afterwards.
     */
    public void stop_level(View view) {
        view.setClickable(false);

        Globals g = ((Globals) getApplication());
        g.setCurrentlevel(28);
        countdown_timer.cancel();

        Intent intent = new Intent(level28_activity.this, play_again_activity.class);
        finish();
        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);
    }

    /**
     * Screen size is measured here because onStart runs before onResume, which places the slider
     * and sets the fall targets from it.
     */
    @Override
    protected void onStart() {
        super.onStart();

        Display display = this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width_of_screen = size.x;
        height_of_screen = size.y;
    }

    /**
     * Tears the level down for a pause. isactivityrunning goes false before any end() call, so end
     * listeners do not re-queue items; ended items jump to their end y, and the item, star, score
     * and heart views are removed so onResume can rebuild them with new animators.
     */
    @Override
    protected void onPause() {
        super.onPause();

        isactivityrunning = false;

        if (background_player != null) {
            background_player.pause();
        }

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
        // With star rush on, ending the red star runs its listener, which builds new yellow star
        // animators; start_item_animation leaves them idle because isactivityrunning is already
        // false.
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
        // The heart exists only if booster1 was on during onResume. Once it has absorbed a hit,
        // booster1 is false and the broken heart view stays in the layout.
        if (booster1_activate) {
            MyLayout.removeView(heart);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Rebuilds the level on every resume: reads the sound switches, restarts background music, and
     * places the slider in column 0. It then creates six views for each fruit type, six bad items,
     * six yellow stars, one red star and any booster items, and finally the top strip and the
     * score text. Column x positions are 10, 65, 125, 185, 245 and 305 dp, and items start at -65
     * dp, above the top edge.
     */
    @Override
    protected void onResume() {
        super.onResume();

        HideNavigationBar();

        isactivityrunning = true;

        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        // Vibration defaults to on when the key is absent; music and sound effects default to
        // playing.
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on", true);

        // Background music restarts from 0 on each resume instead of continuing where it paused.
        if (!isbackgroundmusicpaused) {
            g = ((Globals) getApplication());
            background_player = g.getGame_media_player();
            background_player.seekTo(0);
            background_player.start();
        }

        Resources r = getResources();

        // pxc1 is the slider's start x and equals px1, the first column, which matches slider = 0.
        int pxc1 = applyDimension("COMPLEX_UNIT_DIP", 10.0, r.getDisplayMetrics());
        int px1 = applyDimension("COMPLEX_UNIT_DIP", 10.0, r.getDisplayMetrics());
        int px2 = applyDimension("COMPLEX_UNIT_DIP", 65.0, r.getDisplayMetrics());
        int px3 = applyDimension("COMPLEX_UNIT_DIP", 125.0, r.getDisplayMetrics());
        int px4 = applyDimension("COMPLEX_UNIT_DIP", 185.0, r.getDisplayMetrics());
        int px5 = applyDimension("COMPLEX_UNIT_DIP", 245.0, r.getDisplayMetrics());
        int px6 = applyDimension("COMPLEX_UNIT_DIP", 305.0, r.getDisplayMetrics());

        // py_slider puts the slider 100 dp below mid-screen; py is the shared start y above the
        // visible area.
        int py_slider = applyDimension("COMPLEX_UNIT_DIP", 100.0, r.getDisplayMetrics());
        int py = applyDimension("COMPLEX_UNIT_DIP", -65.0, r.getDisplayMetrics());

        // The glitter is parked at -190 dp on both axes, out of view until a yellow star catch
        // moves it.
        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP", -190.0, r.getDisplayMetrics());

        final GifImageView mygliter = (GifImageView) findViewById(R.id.glitter);
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);

        myslider = findViewById(R.id.myslider);
        myslider.setX(pxc1);
        // The column index is reset together with the view position, which keeps onTouchEvent's
        // choice of animator in step with where the slider is.
        slider = 0;
        myslider.setY(height_of_screen / 2 + py_slider);

        // Six views of the first fruit type, one per column.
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
            myitem1_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
            myitem1_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
            myitem1_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
            myitem1_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
            myitem1_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
            myitem1_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
        } else {
            myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
            myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
            myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
            myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
            myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
            myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
        }

        // Each fruit type has its own height (30, 31 and 26 dp); all are 35 dp wide.
        int px_item1_height = applyDimension("COMPLEX_UNIT_DIP", 30.0, r.getDisplayMetrics());
        int px_item1_width = applyDimension("COMPLEX_UNIT_DIP", 35.0, r.getDisplayMetrics());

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


        // Each fall ends at the screen height plus px2, the scaled 65 dp, which is fully below the
        // bottom edge; the animator is given only this end value.
        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y", (height_of_screen + px2));
        start_item_animation(slideanim1_item1, myitem1_view1, myslider, false, false, 1, false, false, false, false, false);

        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2, "y", (height_of_screen + px2));
        start_item_animation(slideanim2_item1, myitem1_view2, myslider, false, false, 1, false, false, false, false, false);

        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3, "y", (height_of_screen + px2));
        start_item_animation(slideanim3_item1, myitem1_view3, myslider, false, false, 1, false, false, false, false, false);

        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4, "y", (height_of_screen + px2));
        start_item_animation(slideanim4_item1, myitem1_view4, myslider, false, false, 1, false, false, false, false, false);

        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5, "y", (height_of_screen + px2));
        start_item_animation(slideanim5_item1, myitem1_view5, myslider, false, false, 1, false, false, false, false, false);

        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6, "y", (height_of_screen + px2));
        start_item_animation(slideanim6_item1, myitem1_view6, myslider, false, false, 1, false, false, false, false, false);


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

        int px_item2_height = applyDimension("COMPLEX_UNIT_DIP", 31.0, r.getDisplayMetrics());
        int px_item2_width = applyDimension("COMPLEX_UNIT_DIP", 35.0, r.getDisplayMetrics());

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


        slideanim1_item2 = ObjectAnimator.ofFloat(myitem2_view1, "y", (height_of_screen + px2));
        start_item_animation(slideanim1_item2, myitem2_view1, myslider, false, false, 2, false, false, false, false, false);

        slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2, "y", (height_of_screen + px2));
        start_item_animation(slideanim2_item2, myitem2_view2, myslider, false, false, 2, false, false, false, false, false);

        slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3, "y", (height_of_screen + px2));
        start_item_animation(slideanim3_item2, myitem2_view3, myslider, false, false, 2, false, false, false, false, false);

        slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4, "y", (height_of_screen + px2));
        start_item_animation(slideanim4_item2, myitem2_view4, myslider, false, false, 2, false, false, false, false, false);

        slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5, "y", (height_of_screen + px2));
        start_item_animation(slideanim5_item2, myitem2_view5, myslider, false, false, 2, false, false, false, false, false);

        slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6, "y", (height_of_screen + px2));
        start_item_animation(slideanim6_item2, myitem2_view6, myslider, false, false, 2, false, false, false, false, false);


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
            myitem3_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem3_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem3_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem3_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem3_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem3_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
        } else {
            myitem3_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem3_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem3_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem3_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem3_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem3_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
        }

        int px_item3_height = applyDimension("COMPLEX_UNIT_DIP", 26.0, r.getDisplayMetrics());
        int px_item3_width = applyDimension("COMPLEX_UNIT_DIP", 35.0, r.getDisplayMetrics());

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


        slideanim1_item3 = ObjectAnimator.ofFloat(myitem3_view1, "y", (height_of_screen + px2));
        start_item_animation(slideanim1_item3, myitem3_view1, myslider, false, false, 3, false, false, false, false, false);

        slideanim2_item3 = ObjectAnimator.ofFloat(myitem3_view2, "y", (height_of_screen + px2));
        start_item_animation(slideanim2_item3, myitem3_view2, myslider, false, false, 3, false, false, false, false, false);

        slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3, "y", (height_of_screen + px2));
        start_item_animation(slideanim3_item3, myitem3_view3, myslider, false, false, 3, false, false, false, false, false);

        slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4, "y", (height_of_screen + px2));
        start_item_animation(slideanim4_item3, myitem3_view4, myslider, false, false, 3, false, false, false, false, false);

        slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5, "y", (height_of_screen + px2));
        start_item_animation(slideanim5_item3, myitem3_view5, myslider, false, false, 3, false, false, false, false, false);

        slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6, "y", (height_of_screen + px2));
        start_item_animation(slideanim6_item3, myitem3_view6, myslider, false, false, 3, false, false, false, false, false);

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

        int baditem_height = applyDimension("COMPLEX_UNIT_DIP", 35.0, r.getDisplayMetrics());
        int baditem_width = applyDimension("COMPLEX_UNIT_DIP", 35.0, r.getDisplayMetrics());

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


        slideanim1_baditem = ObjectAnimator.ofFloat(baditem_view1, "y", (height_of_screen + px2));
        // Bad items pass type -2 and isbadiitem, so a catch goes to the heart, shield or failure
        // path and never to the streak.
        start_item_animation(slideanim1_baditem, baditem_view1, myslider, false, true, -2, false, false, false, false, false);

        slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2, "y", (height_of_screen + px2));
        start_item_animation(slideanim2_baditem, baditem_view2, myslider, false, true, -2, false, false, false, false, false);

        slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3, "y", (height_of_screen + px2));
        start_item_animation(slideanim3_baditem, baditem_view3, myslider, false, true, -2, false, false, false, false, false);

        slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4, "y", (height_of_screen + px2));
        start_item_animation(slideanim4_baditem, baditem_view4, myslider, false, true, -2, false, false, false, false, false);

        slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5, "y", (height_of_screen + px2));
        start_item_animation(slideanim5_baditem, baditem_view5, myslider, false, true, -2, false, false, false, false, false);

        slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6, "y", (height_of_screen + px2));
        start_item_animation(slideanim6_baditem, baditem_view6, myslider, false, true, -2, false, false, false, false, false);


        // One red star per resume, in a random column. It blinks without end and falls once, 60 to
        // 90 s after the resume.
        red_star_view = new View(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            red_star_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_1, null));
        } else {
            red_star_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_1, null));
        }

        int red_star_view_height = applyDimension("COMPLEX_UNIT_DIP", 35.0, r.getDisplayMetrics());
        int red_star_view_width = applyDimension("COMPLEX_UNIT_DIP", 35.0, r.getDisplayMetrics());
        red_star_view.setLayoutParams(new RelativeLayout.LayoutParams(red_star_view_width, red_star_view_height));

        AlphaAnimation blinkanimation22 = new AlphaAnimation(1, 0);
        blinkanimation22.setDuration(400);
        blinkanimation22.setInterpolator(new LinearInterpolator());
        blinkanimation22.setRepeatCount(Animation.INFINITE);
        red_star_view.startAnimation(blinkanimation22);

        Random rand_num22 = new Random();
        // nextInt(6) + 1 gives 1 to 6, so exactly one column branch runs.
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
        } else {
            yellowstar_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
        }

        int px_yellowstar_height = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());
        int px_yellowstar_width = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());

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


        // Passed as isredstar, so it falls once after the long delay; the listener added below
        // supplies the star rush.
        slideanim1_red_star = ObjectAnimator.ofFloat(red_star_view, "y", (height_of_screen + px2));
        start_item_animation(slideanim1_red_star, red_star_view, myslider, false, false, -10, false, false, false, false, true);

        slideanim1_red_star.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // Runs whenever the red star animator ends: after a catch, at the bottom, in onPause,
            // or through the early end below. Only with star rush on does it start six yellow
            // stars of type -50 with isstar, which then fall again and again like fruit.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isstarrushon) {
                    slideanim1_yellowstar = ObjectAnimator.ofFloat(yellowstar_view1, "y", (height_of_screen + px2));
                    start_item_animation(slideanim1_yellowstar, yellowstar_view1, myslider, true, false, -50, false, false, false, false, false);

                    slideanim2_yellowstar = ObjectAnimator.ofFloat(yellowstar_view2, "y", (height_of_screen + px2));
                    start_item_animation(slideanim2_yellowstar, yellowstar_view2, myslider, true, false, -50, false, false, false, false, false);

                    slideanim3_yellowstar = ObjectAnimator.ofFloat(yellowstar_view3, "y", (height_of_screen + px2));
                    start_item_animation(slideanim3_yellowstar, yellowstar_view3, myslider, true, false, -50, false, false, false, false, false);

                    slideanim4_yellowstar = ObjectAnimator.ofFloat(yellowstar_view4, "y", (height_of_screen + px2));
                    start_item_animation(slideanim4_yellowstar, yellowstar_view4, myslider, true, false, -50, false, false, false, false, false);

                    slideanim5_yellowstar = ObjectAnimator.ofFloat(yellowstar_view5, "y", (height_of_screen + px2));
                    start_item_animation(slideanim5_yellowstar, yellowstar_view5, myslider, true, false, -50, false, false, false, false, false);

                    slideanim6_yellowstar = ObjectAnimator.ofFloat(yellowstar_view6, "y", (height_of_screen + px2));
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

        if (booster1_activate) {
            heart = new View(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            } else {
                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            }

            int heart_height = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());
            int heart_width = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());
            heart.setLayoutParams(new RelativeLayout.LayoutParams(heart_width, heart_height));
            MyLayout.addView(heart);

            int px_heart = applyDimension("COMPLEX_UNIT_DIP", 10.0, r.getDisplayMetrics());
            heart.setX(px_heart);

            int py_heart = applyDimension("COMPLEX_UNIT_DIP", 65.0, r.getDisplayMetrics());
            heart.setY(py_heart);
        }

        // UFO booster, once per activity: booster2 is cleared and one fruit type from 1 to 3 is
        // drawn for both UFO fruit. The UFO slides from -120 dp to 93 dp over 2 s after its delay;
        // when it arrives both fruit are added and dropped at once, and a second animator flies it
        // out to the width plus 120 dp.
        if (booster2_activate) {
            booster2_activate = false;

            Random rand_num = new Random();
            final int itemnumber = rand_num.nextInt(3) + 1;

            ufo = new View(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ufo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            } else {
                ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            }

            int ufo_height = applyDimension("COMPLEX_UNIT_DIP", 200.0, r.getDisplayMetrics());
            int ufo_width = applyDimension("COMPLEX_UNIT_DIP", 90.0, r.getDisplayMetrics());
            ufo.setLayoutParams(new RelativeLayout.LayoutParams(ufo_width, ufo_height));
            MyLayout.addView(ufo);

            int px_ufo = applyDimension("COMPLEX_UNIT_DIP", -120.0, r.getDisplayMetrics());
            ufo.setX(px_ufo);

            int py_ufo = applyDimension("COMPLEX_UNIT_DIP", 75.0, r.getDisplayMetrics());
            ufo.setY(py_ufo);

            int px33 = applyDimension("COMPLEX_UNIT_DIP", 93.0, r.getDisplayMetrics());
            ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x", (px33));
            slideanim1_ufo.setDuration(2000);
            // nextInt(30000) + 15000 gives 15000 to 44999 ms. The exit animator waits that long
            // plus 2000 ms, the length of the entry slide, so it starts as the UFO arrives.
            int ufo_anim_randum = rand_num.nextInt(30000) + 15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);
            slideanim1_ufo.start();

            // Both UFO fruit sit at 125 dp across and 150 and 190 dp down, blinking; they are
            // added to MyLayout only when the UFO arrives.
            ufo_item1_view = new View(this);

            if (itemnumber == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                }

                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 21.0, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            } else if (itemnumber == 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                }

                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 22.0, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            } else if (itemnumber == 3) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                }

                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 18.0, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }

            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
            blinkanimation.setDuration(400);
            blinkanimation.setInterpolator(new LinearInterpolator());
            blinkanimation.setRepeatCount(Animation.INFINITE);
            ufo_item1_view.startAnimation(blinkanimation);

            int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 125.0, r.getDisplayMetrics());
            ufo_item1_view.setX(px_ufo_item1_view);

            int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 150.0, r.getDisplayMetrics());
            ufo_item1_view.setY(py_ufo_item1_view);


            ufo_item2_view = new View(this);

            if (itemnumber == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                }

                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 21.0, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            } else if (itemnumber == 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                }

                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 22.0, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            } else if (itemnumber == 3) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                }

                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 18.0, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);
            ufo_item2_view.startAnimation(blinkanimation2);

            int px_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP", 125.0, r.getDisplayMetrics());
            ufo_item2_view.setX(px_ufo_item2_view);

            int py_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP", 190.0, r.getDisplayMetrics());
            ufo_item2_view.setY(py_ufo_item2_view);


            slideanim1_ufo.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    // With isufoboosteritem there is no start delay, so both fruit fall as soon as
                    // they appear, and they are not re-queued.
                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);

                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view, "y", (height_of_screen + px2));
                    start_item_animation(slideanim1_ufo_item1, ufo_item1_view, myslider, false, false, itemnumber, true, false, false, false, false);

                    slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view, "y", (height_of_screen + px2));
                    start_item_animation(slideanim1_ufo_item2, ufo_item2_view, myslider, false, false, itemnumber, true, false, false, false, false);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            int px22 = applyDimension("COMPLEX_UNIT_DIP", 120.0, r.getDisplayMetrics());
            ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x", (width_of_screen + px22));
            slideanim1_ufo2.setDuration(2000);
            slideanim1_ufo2.setStartDelay(ufo_anim_randum + 2000);
            slideanim1_ufo2.start();
        }

        // Clock booster, once per activity: a blinking clock in a random column falls once, 60 to
        // 90 s after the resume, and resets the timer when caught.
        if (booster3_activate) {
            booster3_activate = false;

            clock_view = new View(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                clock_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            } else {
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            }

            int clock_view_height = applyDimension("COMPLEX_UNIT_DIP", 36.0, r.getDisplayMetrics());
            int clock_view_width = applyDimension("COMPLEX_UNIT_DIP", 35.0, r.getDisplayMetrics());
            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width, clock_view_height));


            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);
            clock_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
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

            slideanim1_clock = ObjectAnimator.ofFloat(clock_view, "y", (height_of_screen + px2));
            // Type -10 joins the streak code like any other scoring item.
            start_item_animation(slideanim1_clock, clock_view, myslider, false, false, -10, false, true, false, false, false);
        }

        // Slow meter booster, once per activity: it falls once after 22.5 to 45 s and lowers the
        // fall acceleration when caught.
        if (booster4_activate) {
            booster4_activate = false;

            slow_meter_view = new View(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            } else {
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            }

            int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());
            int slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP", 35.0, r.getDisplayMetrics());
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

            slideanim1_slow_meter = ObjectAnimator.ofFloat(slow_meter_view, "y", (height_of_screen + px2));
            start_item_animation(slideanim1_slow_meter, slow_meter_view, myslider, false, false, -10, false, false, true, false, false);
        }

        // Shield booster, once per activity: it falls once after 60 to 90 s and turns on shieldon
        // when caught.
        if (booster6_activate) {
            booster6_activate = false;

            shield_view = new View(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            } else {
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            }

            int shield_view_height = applyDimension("COMPLEX_UNIT_DIP", 33.0, r.getDisplayMetrics());
            int shield_view_width = applyDimension("COMPLEX_UNIT_DIP", 35.0, r.getDisplayMetrics());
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

            slideanim1_shield = ObjectAnimator.ofFloat(shield_view, "y", (height_of_screen + px2));
            start_item_animation(slideanim1_shield, shield_view, myslider, false, false, -10, false, false, false, true, false);
        }

        // Wooden strip 50 dp high across the top, 5 dp down. It is added after the items, so it
        // draws over them as they pass the top.
        top_patch = new View(this);
        top_patch.setId(R.id.top_patch);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            top_patch.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        } else {
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        }

        int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP", 50.0, r.getDisplayMetrics());
        top_patch.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_top_patch_height));
        MyLayout.addView(top_patch);

        top_patch.setX(0);

        int py_top_patch = applyDimension("COMPLEX_UNIT_DIP", 5.0, r.getDisplayMetrics());
        top_patch.setY(py_top_patch);

        // Score text over the strip, in the score_1/target form that the catch code keeps
        // updating.
        score_txt = new TextView(this);

        int text_size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());

        score_txt.setId(R.id.score);
        String myscore_title = getString(R.string.score_title);
        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
        score_txt.setTextColor(ContextCompat.getColor(level28_activity.this, R.color.white_color));

        int px_score_textsize = applyDimension("COMPLEX_UNIT_SP", 18.0, r.getDisplayMetrics());
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_textsize);

        score_txt.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_top_patch_height));
        MyLayout.addView(score_txt);

        int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 15.0, r.getDisplayMetrics());
        score_txt.setX(px_score_position);

        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP", 15.0, r.getDisplayMetrics());
        score_txt.setY(px_score_title_position);

        score_txt.setTypeface(custom_font);
        // A timer that ran out during the pause fails the level now that the views exist.
        if (countdown_finished_paused && !level_won && !level_failed) {
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }
    }

    /**
     * Each touch down plays the slider sound, then moves the slider one column: the left half of
     * the screen moves it left, the right half right. The animator resource is chosen from the
     * column before slider changes. At the edges, slider 0 going left or 5 going right, the
     * resource for the next column inward is loaded and the clamp leaves slider unchanged. For
     * example, slider 2 tapped on the left loads translatex1_1 and becomes 1.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                if (!issoundpaused) {
                    Globals g = ((Globals) getApplication());

                    MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();
                }

                // Width is measured on every touch; the touch x is compared with half of it in
                // pixels.
                Display display = this.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;

                View myslider = findViewById(R.id.myslider);
                if (x < width / 2) {
                    if (slider == 0) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_0);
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

                    if (slider < 5) {
                        slider++;
                    }
                }
                break;
        }

        return super.onTouchEvent(event);

    }

    /**
     * Creates a fresh countdown text view and starts a 180 s timer that ticks every second. The
     * view is not added here; each tick removes and re-adds it, which adds it on the first tick
     * and keeps it drawn above views added later. Each tick also sets the star rating and checks
     * for the win, and onFinish fails the level or defers that through countdown_finished_paused.
     */
    void createCountdownTimer() {
        Resources r = getResources();
        countdown = new TextView(this);

        countdown.setId(R.id.countdown);
        countdown.setTextColor(ContextCompat.getColor(level28_activity.this, R.color.white_color));

        int px_countdown_textsize = applyDimension("COMPLEX_UNIT_SP", 18.0, r.getDisplayMetrics());
        countdown.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_countdown_textsize);

        // The countdown sits 220 dp across and 15 dp down, on the top strip beside the score.
        int px_countdown_position_x = applyDimension("COMPLEX_UNIT_DIP", 220.0, r.getDisplayMetrics());

        int px_countdown_position_y = applyDimension("COMPLEX_UNIT_DIP", 15.0, r.getDisplayMetrics());

        countdown.setX(px_countdown_position_x);
        countdown.setY(px_countdown_position_y);
        countdown.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_countdown_position_x));
        countdown.setTypeface(custom_font);

        countdown_timer = new CountDownTimer(duration_of_game, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String time_title = getString(R.string.time_title);
                // Whole seconds left by integer division, so 89999 ms shows 89.
                countdown.setText(time_title + " " + Long.toString((millisUntilFinished) / 1000));

                // removeView does nothing for a view that is not a child yet, so the first tick
                // simply adds it.
                MyLayout.removeView(countdown);
                MyLayout.addView(countdown);

                // Star thresholds: with at least 90000 ms left the flags reset and the stars are
                // 3; below 90000 down to 36000 ms one star goes, once; below 36000 ms a second one
                // goes, once. A clock catch restarts the timer, so the next tick is back in the
                // first band.
                if (millisUntilFinished >= duration_of_game / 2) {
                    decrease_sore_stars1 = true;
                    decrease_sore_stars2 = true;
                    score_stars = 3;
                } else if ((millisUntilFinished < duration_of_game / 2) && (millisUntilFinished >= duration_of_game / 5)) {
                    if (decrease_sore_stars1) {
                        score_stars = score_stars - 1;
                        decrease_sore_stars1 = false;
                    }
                } else if ((millisUntilFinished < duration_of_game / 5)) {
                    if (decrease_sore_stars2) {
                        score_stars = score_stars - 1;
                        decrease_sore_stars2 = false;
                    }
                }

                // The win is checked once per tick, so it is noticed up to a second after the
                // score reaches target, and in the meantime end listeners stop re-queuing items.
                // level_won blocks further catches, and the timer is cancelled so onFinish cannot
                // fail the level.
                if (score_1 >= target) {
                    level_won = true;

                    countdown_timer.cancel();

                    MediaPlayer success_music;

                    // Stores the final star rating in the application object.
                    Globals g = ((Globals) getApplication());
                    g.setScore_stars(score_stars);

                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();

                    int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);

                    // The stored rating for this level only rises: 2 stars replace a saved 1 but
                    // never a saved 3.
                    int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level28_stars", 0);
                    if (score_stars_stored < score_stars) {
                        editor.putInt("com.torsalio.fruiteria.level28_stars", score_stars);
                    }

                    // levels_crossed moves from 27 to 28 only when it is exactly 27; any other
                    // stored value, lower or higher, is left as it is.
                    if (levels_crossed == 27) {
                        editor.putInt("com.torsalio.fruiteria.levels_crossed", 28);
                    }


                    // Yellow stars from this level are added to the stored total, which counts as
                    // 50 when the key is absent; for example 50 + 12 gives 62.
                    int yellow_star_counts = settings.getInt("com.torsalio.fruiteria.yellow_star_counts", 50);
                    yellow_star_counts = yellow_star_counts + yellow_star_counter;
                    editor.putInt("com.torsalio.fruiteria.yellow_star_counts", yellow_star_counts);

                    // commit() writes synchronously, so savedGamesUpdate, which reads the same
                    // preferences through getData, sends the updated levels_crossed.
                    editor.commit();

                    savedGamesUpdate();

                    final TextView level_completed_text = new TextView(level28_activity.this);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }

                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70.0, r.getDisplayMetrics());
                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level28_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);

                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP", 30.0, r.getDisplayMetrics()));
                    level_completed_text.setGravity(Gravity.CENTER);

                    MyLayout.addView(level_completed_text);

                    final int margin = applyDimension("COMPLEX_UNIT_DIP", -100.0, r.getDisplayMetrics());

                    level_completed_text.setY(margin);

                    px_height = applyDimension("COMPLEX_UNIT_DIP", 70.0, r.getDisplayMetrics());
                    // The completed banner drops from -100 dp to half the width plus 70 dp, the
                    // background music pauses, and the success music plays from the start.
                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", (width_of_screen / 2 + px_height));
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();

                    if (background_player != null) {
                        background_player.pause();
                    }

                    success_music = g.getSuccess_level_media_player();
                    success_music.seekTo(0);
                    success_music.start();

                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // After the drop the banner waits 800 ms and rises back to its start
                            // with an anticipate motion; then the score goes to the application
                            // object and game_score opens.
                            ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", (margin));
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
                                    // The score is stored in the application object because
                                    // game_score is opened without extras.
                                    g.setCurrentscore(score_1);

                                    if (levels_crossed == 27) {
                                        Intent intent = new Intent(level28_activity.this, game_score.class);
                                        finish();
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(level28_activity.this, game_score.class);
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
                // A timer that runs out while the activity is not running fails the level when
                // onResume runs this again.
                if (isactivityrunning) {
                    // Time-out failure: the same banner, music and play_again_activity hand-off as
                    // the bad item failure, with the countdown text set to 0.
                    level_failed = true;

                    Globals g = ((Globals) getApplication());
                    g.setCurrentlevel(28);

                    String time_title = getString(R.string.time_title);
                    countdown.setText(time_title + " " + Integer.toString(0));

                    // Re-adding puts the countdown text back on top for the final 0.
                    MyLayout.removeView(countdown);
                    MyLayout.addView(countdown);

                    final TextView level_failed_text = new TextView(level28_activity.this);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }

                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70.0, r.getDisplayMetrics());
                    level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                    level_failed_text.setText(R.string.level_failed);
                    level_failed_text.setTextColor(ContextCompat.getColor(level28_activity.this, R.color.white_color));
                    level_failed_text.setTypeface(custom_font);

                    level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP", 30.0, r.getDisplayMetrics()));
                    level_failed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_failed_text);

                    int margin = applyDimension("COMPLEX_UNIT_DIP", -100.0, r.getDisplayMetrics());
                    level_failed_text.setY(margin);
                    px_height = applyDimension("COMPLEX_UNIT_DIP", 70.0, r.getDisplayMetrics());
                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", (width_of_screen / 2 + px_height));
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

                            if (!isbackgroundmusicpaused) {
                                Globals g = ((Globals) getApplication());
                                MediaPlayer failure_music = g.getFailed_level_media_player();
                                failure_music.seekTo(0);
                                failure_music.start();

                                failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        Intent intent = new Intent(level28_activity.this, play_again_activity.class);
                                        finish();
                                        intent.putExtra(MYSCORE, Integer.toString(score_1));
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                Intent intent = new Intent(level28_activity.this, play_again_activity.class);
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
                    // Not running: the time-out is remembered so onResume can run this method
                    // again.
                    countdown_finished_paused = true;
                }
            }
        }.start();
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

/*
 * Runs one timed level of a falling-item catch game. Fruit, bad items, stars and booster pickups
 * drop down six lanes, and the player taps the left or right half of the screen to move a basket
 * one lane at a time. onResume builds every falling view and hands it to start_item_animation.
 * That method's update listener checks each frame for a catch and changes the shared score, combo
 * and booster state, and its end listener drops ordinary items again after a random delay. A
 * CountDownTimer from createCountdownTimer counts down the 180 s limit, sets the star rating and
 * detects the win; a bad-item hit or running out of time fails the level. onPause ends and removes
 * the falling views and onResume rebuilds them, with isactivityrunning blocking restarts in
 * between, and a win writes progress to SharedPreferences and to a Play Games snapshot.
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
 * Activity for this level. It also receives connection callbacks for the GoogleApiClient taken
 * from Globals; of these, only onConnectionFailed does more than log.
 */
public class level7_activity extends AppCompatActivity  implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{

    /**
     * Current lane of the basket, from 0 at the left to 5 at the right. onTouchEvent moves it by
     * one and clamps it to that range, and onResume resets it to 0 at the same time as it puts the
     * basket back at the lane 0 x position.
     */
    public int slider = 0;
    /**
     * Root layout found in onCreate. Every view created at run time is added to it, from the
     * falling items and clouds to the score bar, praise images and end-of-level banners.
     */
    RelativeLayout MyLayout;
    /**
     * Glitter animation view. It is looked up again on each yellow star catch and moved next to
     * the basket, and onResume parks it off screen until then.
     */
    GifImageView mygliter;

    public float slider_position;
    /**
     * True while a sign-in resolution is under way, so onConnectionFailed does not start a second
     * one on top of it.
     */
    private boolean mIsResolving = false;
    /**
     * Together with mAutoStartSignIn, decides whether onConnectionFailed starts a resolution; both
     * are cleared when one is started.
     */
    private boolean mSignInClicked = false;
    public static final String TAG = "saved";
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Request code passed with the connection resolution in onConnectionFailed.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Key that makeSnapshotName turns into the snapshot name; with 0 the name is "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;
    /**
     * Starts true, so the first connection failure starts a resolution. onConnectionFailed then
     * clears it, so later failures start one only when mSignInClicked is set.
     */
    private boolean mAutoStartSignIn = true;
    /**
     * Display size in pixels, read in onStart. onStart runs before onResume, so the fall
     * distances, basket height and cloud paths built in onResume use the current size.
     */
    public int width_of_screen, height_of_screen;
    private ProgressDialog mProgressDialog;
    /**
     * Client taken from Globals in onCreate. savedGamesUpdate writes the snapshot only when this
     * is non-null and connected.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Level timer. createCountdownTimer replaces it both at creation and when a clock pickup is
     * caught, so code must read the field each time rather than keep an older reference.
     */
    CountDownTimer countdown_timer;
    /**
     * Set when the timer finishes while the activity is paused. At the end of onResume, onFinish
     * is then called directly, so the failure is shown once the level is back in the foreground.
     */
    boolean countdown_finished_paused = false;
    /**
     * Wooden bar behind the score, created in onResume and removed in onPause.
     */
    View top_patch;

    /**
     * Catch latch shared by every falling item. The update listener accepts a hit only while it is
     * 0 and sets it to 1 at once, and it returns to 0 when start_item_animation starts an item or
     * when a fall ends while the level is open. One overlap that lasts several frames is therefore
     * counted once.
     */
    int counter_anim_update_item;

    /**
     * Preferences opened in onCreate; onResume reads the music, sound and vibration switches from
     * them.
     */
    SharedPreferences settings;
    /**
     * Intent extra key under which the score is passed, as a decimal string, to the play-again
     * screen.
     */
    public static final String MYSCORE = "com.torsalio.fruiteria.SCORE";

    /**
     * Views for the level. There are six views for each fruit type, six bad items and six yellow
     * stars, one per lane, plus the basket, three clouds, the red star, the booster pickups, the
     * heart and the two UFO items.
     */
    View clock_view,slow_meter_view,shield_view,heart,ufo,cloud1,cloud2,cloud3,myitem1_view1,myitem1_view2,myitem1_view3,myitem1_view4,myitem1_view5
            ,myitem1_view6,myitem2_view1,myitem2_view2,myitem2_view3,myitem2_view4,myitem2_view5,myitem2_view6,myitem3_view1,myitem3_view2,myitem3_view3
            ,myitem3_view4,myitem3_view5,myitem3_view6,baditem_view1,baditem_view2,baditem_view3,baditem_view4,baditem_view5,baditem_view6
            ,myslider,red_star_view,yellowstar_view1,yellowstar_view2,yellowstar_view3,yellowstar_view4,yellowstar_view5,yellowstar_view6
            ,ufo_item1_view,ufo_item2_view;
    /**
     * Animators paired with the views above. Each falling one moves y from above the top edge to
     * below the bottom and is handed to start_item_animation; onPause ends or cancels them.
     */
    ObjectAnimator slideanim1_item1,slideanim2_item1,slideanim3_item1,slideanim4_item1,slideanim5_item1,slideanim6_item1,
            slideanim1_item2,slideanim2_item2,slideanim3_item2,slideanim4_item2,slideanim5_item2,slideanim6_item2,
            slideanim1_item3,slideanim2_item3,slideanim3_item3,slideanim4_item3,slideanim5_item3,slideanim6_item3,
            slideanim1_baditem,slideanim2_baditem,slideanim3_baditem,slideanim4_baditem,slideanim5_baditem,slideanim6_baditem,slideanim_cloud3,
            slideanim_cloud1,slideanim_cloud2,slideanim1_yellowstar,slideanim2_yellowstar,slideanim3_yellowstar,slideanim4_yellowstar,slideanim5_yellowstar,
            slideanim6_yellowstar,slideanim1_red_star,slideanim1_slow_meter
                    ,slideanim1_clock,slideanim1_ufo_item1,slideanim1_ufo_item2,slideanim1_shield;

    /**
     * Points added by the latest catch. The scoring branches set it, and the floating "+" label
     * reads it just after.
     */
    int score_increment;
    /**
     * score_txt shows score and target and countdown shows the seconds left. yellow_star_count is
     * created only when the red star is caught, which is before any yellow star can fall, so the
     * star branch can always update it.
     */
    TextView score_txt,countdown,yellow_star_count;
    /**
     * Running score. The level is won once it reaches target, and that is checked on the next
     * timer tick rather than at the catch.
     */
    int score_1=0;
    /**
     * Yellow stars caught in this level; on a win they are added to the stored star total.
     */
    int yellow_star_counter=0;
    Typeface custom_font;
    /**
     * Set true in onCreate, which then always builds the timer.
     */
    boolean timelevel;
    boolean level_won=false;
    /**
     * Star rating from 0 to 3. The timer takes one star off below half time and another below one
     * fifth, and a fifth same-item catch in a row gives one back, up to 3.
     */
    int score_stars=3;
    /**
     * Smaller screen side in dp, computed in onCreate; applyDimension picks its scale factor from
     * it.
     */
    float smallestWidth;
    boolean level_failed=false;
    /**
     * Set when the red star is caught. The red star's end listener in onResume then starts the six
     * yellow stars, and on a later resume the red star is ended at once so that the rush starts
     * again.
     */
    boolean isstarrushon = false;
    /**
     * Points needed to win and timer length in ms. The first-fall delays of the red star, clock,
     * shield and slow meter are fractions of duration_of_game.
     */
    int target=45000,duration_of_game=180000;
    /**
     * isactivityrunning is true from onResume to onPause and gates every start and refall. The
     * other three mirror preferences read in onResume.
     */
    boolean isactivityrunning,isbackgroundmusicpaused,issoundpaused,isvibrator_on;

    /**
     * Application object; it supplies the shared media players, the vibrator, the booster choices
     * and the fields passed to the next screen.
     */
    Globals g;

    MediaPlayer mPlayer;
    /**
     * Game music taken from Globals. It is started in onResume unless music is off, and paused on
     * pause, on a win and on a failure.
     */
    MediaPlayer background_player;
    MediaPlayer mPlayer_slide;
    /**
     * Banner ad view, loaded once in onCreate.
     */
    private AdView mAdView;

    //boosters
    boolean booster1_activate = false;
    /**
     * Booster flags, all read from Globals in onCreate. 1 is an extra life that absorbs one bad
     * hit, 2 a UFO dropping two bonus fruits, 3 a clock pickup, 4 a slow meter pickup, 5 enlarged
     * blinking bonus items, and 6 a shield pickup.
     */
    boolean booster2_activate = false;
    boolean booster3_activate = false;
    boolean booster4_activate = false;
    /**
     * Set when the slow meter is caught. From then on each refall uses the fixed acceleration
     * factor instead of a random one.
     */
    boolean slow_meter_on = false;
    boolean booster5_activate = false;
    boolean booster6_activate = false;

    //game_engine
    double accelerateInterpolator_speed = 6;
    /**
     * Length in ms of each fall, and the bound on the random wait before an ordinary fall. The
     * wait is 1000 plus nextInt(wait - 1000), so it runs from 1000 to 7499 ms.
     */
    int duration_of_animation = 7500,wait_for_next_animation=7500;
    /**
     * Item number of the last scored catch, -1 before any. A catch with the same number continues
     * the combo.
     */
    int itemnumber_temp=-1;
    /**
     * Combo count for same-number catches in a row. It runs from 0 to 4 and wraps back to 0 on the
     * next step.
     */
    int itemnumber_count=0;
    /**
     * Make each star-rating drop happen once per timer run. Ticks in the first half of the time
     * set both back to true.
     */
    boolean decrease_sore_stars1 = true,decrease_sore_stars2 = true;

    //booster engine
    boolean shieldon=false;

    /**
     * Attaches the catch logic to one fall animator and starts it. The flags choose the kind of
     * item: fruit, bad items and yellow stars fall again after every end, while UFO items, the
     * clock, slow meter, shield and red star fall once. itemnumber drives the combo, so equal
     * numbers count as the same item. The callers pass 1 to 3 for the fruits and UFO items, -2 for
     * bad items, -10 for the red star and pickups, and -50 for yellow stars. Nothing starts unless
     * the activity is running and the level is neither won nor lost.
     */
    void start_item_animation(final ObjectAnimator item_animation, final View myitemview, final View mysliderview,final boolean isstar,final boolean isbaditem,final int itemnumber,final boolean isufoboosteritem,final boolean isclock,
                              final boolean isslowmeter,final boolean isshieldon, final boolean isredstar)
    {
        // Wrapped in runOnUiThread because some callers are animator listeners. Called from the UI
        // thread, the runnable runs at once, before this method returns.
        runOnUiThread(new Runnable() {
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                // The whole setup is skipped after a pause, a failure or a win. This is what keeps
                // starts triggered by onPause's end and cancel calls from running.
                if (isactivityrunning && !level_failed && !level_won) {
                    counter_anim_update_item = 0;
                    // Every item uses the same fall duration; only the start delay and the
                    // interpolator differ between items and falls.
                    item_animation.setDuration(duration_of_animation);
                    item_animation.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                            // Makes the item fully visible at the start of each fall.
                            myitemview.setAlpha(1);

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            // Refall happens only while the level is open and in the foreground.
                            // Ending an animator from onPause, or after a win or loss, reaches
                            // this listener and stops the cycle here.
                            if (score_1 < target && !level_failed && isactivityrunning) {
                                //***************** Set Rand Num and Binding to accelerateInterpolator *************
                                if (!isufoboosteritem && !isclock && !isslowmeter && !isshieldon && !isredstar) {

                                    if (!booster4_activate && !slow_meter_on) {
                                        // nextInt(45) gives 0 to 44, so rand_speed is 25 to 69 and
                                        // the factor 2.5 to 6.9; for example 47 gives 4.7. A
                                        // larger factor makes the fall start slower and finish
                                        // faster.
                                        int rand_speed = 25 + (new Random()).nextInt(45);
                                        accelerateInterpolator_speed = (float) rand_speed / 10;
                                    } else {
                                        // With booster4_activate set or a slow meter caught, the
                                        // factor is fixed at 2.5, the bottom of the random range.
                                        accelerateInterpolator_speed = 2.5;
                                    }
                                    // The same delay range as the first fall, 1000 to 7499 ms, so
                                    // a caught or missed item reappears in its lane after a random
                                    // pause.
                                    Random rand = new Random();
                                    int randint = 1000 + rand.nextInt(wait_for_next_animation - 1000);
                                    item_animation.setStartDelay(randint);
                                    // The factor is written to the shared field first, so any
                                    // first fall started later by this method uses the latest
                                    // value.
                                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                    item_animation.start();
                                    // This resets any 1.3 or 0.7 scale and any blink booster5 left
                                    // on the item, so each new fall starts near normal size.
                                    myitemview.setScaleX(0.97f);
                                    myitemview.setScaleY(0.97f);
                                    // Stops any booster5 blink. The update listener starts a blink
                                    // only when the view has no animation, so without this the
                                    // next near pass would not blink again.
                                    myitemview.clearAnimation();
                                }

                                // Reopens the catch latch for every item, not only this one.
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


                    // Runs on every frame of the fall, and is where catches and the booster5
                    // enlargement are detected.
                    item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        Random rand = new Random();
                        // Chosen once for this animator's whole life, from 1 to 7. Values 1 and 2,
                        // two chances in seven, make this view a booster5 bonus item on every one
                        // of its falls.
                        final int scale_rand = 1 + rand.nextInt(7);

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {

                            // Top-left corners of the item and the basket, read fresh on each
                            // frame.
                            float myitemview_x = myitemview.getX();
                            float myslider_x = mysliderview.getX();
                            float myitemview_y = myitemview.getY();
                            float myslider_y = mysliderview.getY();
                            float px, diff_y, diff_x, py2;


                            Resources r = getResources();
                            // Catch distance of 25 dp, scaled by applyDimension and applied on
                            // both axes.
                            px = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());


                            // Absolute offsets on each axis. Both must be under px, so the catch
                            // area is a square around the basket's corner.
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


                            // Vertical distance of 180 dp, scaled. Within it, a booster5 bonus
                            // item grows and blinks as it nears the basket.
                            py2 = applyDimension("COMPLEX_UNIT_DIP", 180, r.getDisplayMetrics());

                            // Only bonus items grow. The 1.3 scale stays until a catch shrinks the
                            // item or the next refall resets it.
                            if (booster5_activate && scale_rand < 3 && diff_y < py2) {


                                myitemview.setScaleX(1.3f);
                                myitemview.setScaleY(1.3f);
                                Animation blinkanimation = new AlphaAnimation(1, 0);
                                blinkanimation.setDuration(400);
                                blinkanimation.setInterpolator(new LinearInterpolator());
                                blinkanimation.setRepeatCount(Animation.INFINITE);
                                // Starts the blink only once, because this test runs on every
                                // frame while the item is close.
                                if (myitemview.getAnimation() == null) {
                                    myitemview.startAnimation(blinkanimation);
                                }
                            }
                            // A catch needs both offsets under the 25 dp distance and the shared
                            // latch open. The latch is set first, so later frames of the same
                            // overlap do nothing.
                            if (diff_x < px && diff_y < px && counter_anim_update_item == 0) {
                                counter_anim_update_item++;
                                // Catches are ignored once the level has been won or lost.
                                if (!level_failed && !level_won) {

                                    // Red star catch. It shows the star rush banner and puts the
                                    // star counter on screen; the yellow stars start when this
                                    // fall ends, in the listener added in onResume.
                                    if(isredstar) {

                                        StartStarRush();
                                        // onResume also reads this flag to start the yellow stars
                                        // again after a pause.
                                        isstarrushon =true;

                                        //***** yellow_star_count
                                        View yellow_star_count_view = new View(level7_activity.this);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                            yellow_star_count_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
                                        } else {
                                            yellow_star_count_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
                                        }
                                        // Star icon of 25 dp at 10 dp, 95 dp, with the counter
                                        // text 40 dp from the left at the same height.
                                        int yellow_star_count_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                        int yellow_star_count_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                        yellow_star_count_view.setLayoutParams(new RelativeLayout.LayoutParams(yellow_star_count_view_width, yellow_star_count_view_height));
                                        MyLayout.addView(yellow_star_count_view);
                                        int px_yellow_star_count_view = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
                                        yellow_star_count_view.setX(px_yellow_star_count_view);
                                        int py_yellow_star_count_view = applyDimension("COMPLEX_UNIT_DIP", 95, r.getDisplayMetrics());
                                        yellow_star_count_view.setY(py_yellow_star_count_view);


                                        // Assigns the field that the yellow star branch below
                                        // updates on each star caught.
                                        yellow_star_count = new TextView(level7_activity.this);
                                        int i = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());
                                        yellow_star_count.setId(R.id.score);
                                        String score_title = getString(R.string.score_title);
                                        yellow_star_count.setText(Integer.toString(0));
                                        yellow_star_count.setTextColor(ContextCompat.getColor(level7_activity.this, R.color.white_color));

                                        // With SP, applyDimension returns the scaled number
                                        // itself, and setTextSize reads it as sp. For example, 18
                                        // becomes 21 on a screen whose smallest side is over 480
                                        // dp.
                                        int px_score_textsize = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
                                        yellow_star_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_textsize);
                                        // The text's layout height reuses the 95 dp y offset
                                        // value.
                                        yellow_star_count.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, py_yellow_star_count_view));
                                        MyLayout.addView(yellow_star_count);
                                        int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 40, r.getDisplayMetrics());
                                        yellow_star_count.setX(px_score_position);
                                        yellow_star_count.setY(py_yellow_star_count_view);
                                        yellow_star_count.setTypeface(custom_font);
                                    }

                                    // A booster5 bonus item shrinks to 0.7 when caught and loses
                                    // its blink.
                                    if(booster5_activate && scale_rand < 3 ) {
                                        myitemview.setScaleX(0.7f);
                                        myitemview.setScaleY(0.7f);
                                        myitemview.clearAnimation();
                                    }

                                   // Every item that is not bad scores points. Bad items go to the
                                   // extra life, the shield or the failure below.
                                   if(!isbaditem) {

                                       // Clock pickup. The timer is replaced by a new full-length
                                       // one, so the countdown shows 180 s again and the star
                                       // rating is worked out afresh.
                                       if (isclock) {
                                           // The old timer is cancelled before
                                           // createCountdownTimer overwrites the field; otherwise
                                           // both would keep ticking and calling onFinish.
                                           countdown_timer.cancel();
                                           // The old countdown view is removed because
                                           // createCountdownTimer builds a new TextView for the
                                           // new timer.
                                           MyLayout.removeView(countdown);
                                           createCountdownTimer();


                                           // The message grows in over 400 ms and then fades over
                                           // 5 s. fillAfter keeps it transparent, but the view
                                           // stays in the layout.
                                           final TextView timer_reset_view = new TextView(level7_activity.this);
                                           timer_reset_view.setText("Time Reset!");
                                           timer_reset_view.setGravity(Gravity.CENTER);
                                           timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                           timer_reset_view.setTextColor(ContextCompat.getColor(level7_activity.this, R.color.colorAccent));
                                           int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                           timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level7_activity.this, R.color.white_color));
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

                                           // With no pivot given, the scale grows from the view's
                                           // top-left corner.
                                           ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                                                    // fade the message out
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

                                       // Slow meter pickup. It lowers the shared factor by 1.5 and
                                       // sets slow_meter_on, so every later refall sets the factor
                                       // to the fixed low value instead of a random one.
                                       if (isslowmeter) {

                                           accelerateInterpolator_speed = accelerateInterpolator_speed - 1.5;
                                           slow_meter_on = true;


                                           // The same grow-then-fade message as the clock, with
                                           // its own text.
                                           final TextView timer_reset_view = new TextView(level7_activity.this);
                                           timer_reset_view.setText("Slowing Down...");
                                           timer_reset_view.setGravity(Gravity.CENTER);
                                           timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                           timer_reset_view.setTextColor(ContextCompat.getColor(level7_activity.this, R.color.colorAccent));
                                           int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                           timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level7_activity.this, R.color.white_color));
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

                                           ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                                                   // fade the message out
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

                                       // Shield pickup. shieldon stays set for the rest of this
                                       // activity, so every later bad-item hit is absorbed. A
                                       // shield icon is also added at 45 dp, 65 dp, beside the
                                       // heart's spot.
                                       if (isshieldon) {

                                           shieldon = true;


                                           View myshield = new View(level7_activity.this);
                                           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                               myshield.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                           } else {
                                               myshield.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                           }
                                           //********************************************** Set Shield Indicator Dimension ***********************************
                                           int myshield_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                           int myshield_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                           myshield.setLayoutParams(new RelativeLayout.LayoutParams(myshield_width, myshield_height));
                                           MyLayout.addView(myshield);
                                           int px_myshield = applyDimension("COMPLEX_UNIT_DIP", 45, r.getDisplayMetrics());
                                           myshield.setX(px_myshield);
                                           int py_myshield = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                           myshield.setY(py_myshield);


                                           // The same message style as the clock and slow meter
                                           // pickups.
                                           final TextView timer_reset_view = new TextView(level7_activity.this);
                                           timer_reset_view.setText("Shield on!");
                                           timer_reset_view.setGravity(Gravity.CENTER);
                                           timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                           timer_reset_view.setTextColor(ContextCompat.getColor(level7_activity.this, R.color.colorAccent));
                                           int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                           timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level7_activity.this, R.color.white_color));
                                           int timer_reset_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                           timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_textsize);
                                           int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());
                                           int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                           timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                           MyLayout.addView(timer_reset_view);
                                           int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                           timer_reset_view.setX(timer_reset_view_x);
                                           int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                           timer_reset_view.setY(timer_reset_view_y);

                                           ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                                                   // fade the message out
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

                                       // same item as the previous catch: combo bonus
                                       if (itemnumber_temp == itemnumber) {
                                           // Combo step. For example, catching item 1 after item 1
                                           // makes the count 1 and scores 400. The fifth catch in
                                           // a row makes it 4 and scores 1000, and a sixth wraps
                                           // the count to 0 and scores 200 again.
                                           itemnumber_count++;
                                           if (itemnumber_count > 4)
                                               itemnumber_count = 0;

                                           // UFO items multiply 500 instead of 200, so a UFO fruit
                                           // at count 1 scores 1000.
                                           if (isufoboosteritem) {
                                               score_1 = score_1 + (itemnumber_count + 1) * 500;
                                               String myscore_title = getString(R.string.score_title);
                                               score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                               score_increment = (itemnumber_count + 1) * 500;
                                           } else if (booster5_activate) {
                                               if (scale_rand < 3) {
                                                   score_1 = score_1 + (itemnumber_count + 1) * 35 * 10;
                                                   String myscore_title = getString(R.string.score_title);
                                                   score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                   score_increment = (itemnumber_count + 1) * 35 * 10;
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


                                           // Counts 1, 2 and 4 each show a praise image; count 3
                                           // shows none.
                                           if (itemnumber_count == 1) {
                                               // The image grows in over 400 ms, fades over 1 s,
                                               // and stays in the layout as a transparent view.
                                               View juicy = new View(level7_activity.this);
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

                                               ScaleAnimation juicyscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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

                                           // Second praise image, shown at count 2 and placed a
                                           // little further left to fit its width.
                                           if (itemnumber_count == 2) {
                                               View lucious = new View(level7_activity.this);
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

                                               ScaleAnimation luciousscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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

                                           // A fifth same-item catch in a row gives back one
                                           // rating star, capped at 3. Timer ticks in the first
                                           // half of the time set the rating to 3 anyway.
                                           if (itemnumber_count == 4) {
                                               if (score_stars < 3)
                                                   score_stars = score_stars + 1;
                                               View marvellous = new View(level7_activity.this);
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


                                               ScaleAnimation marvellousscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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

                                           // First catch of this item number scores a flat amount:
                                           // 500 for a UFO item, 350 for a booster5 bonus item and
                                           // 200 otherwise. It also vibrates when vibration is on.
                                           if (isufoboosteritem) {
                                               score_1 = score_1 + 500;
                                               String myscore_title = getString(R.string.score_title);
                                               score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                               score_increment = 500;
                                               // 200 ms buzz for a UFO item; other first catches
                                               // buzz for 100 ms.
                                               if (isvibrator_on) {
                                                   final Vibrator v = ((Globals) getApplication()).getVibrator();
                                                   v.vibrate(200);
                                               }
                                           } else {

                                               if (booster5_activate) {
                                                   if (scale_rand < 3) {
                                                       score_1 = score_1 + 35 * 10;
                                                       String myscore_title = getString(R.string.score_title);
                                                       score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                       score_increment = 35 * 10;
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
                                                   final Vibrator v = ((Globals) getApplication()).getVibrator();
                                                   v.vibrate(100);
                                               }
                                           }
                                           // Starts a new streak for this item number.
                                           itemnumber_count = 0;
                                           itemnumber_temp = itemnumber;


                                           Log.d("level_1_activity", "///////////************ itemnumber_count : " + Integer.toString(itemnumber_count));



                                       }

                                       // end the current fall
                                       animation.end();


                                       // Floating label showing score_increment. It grows in,
                                       // fades over 1 s, and is then removed from the layout.
                                       TextView score_increment_view = new TextView(level7_activity.this);
                                       score_increment_view.setText("+ " + Integer.toString(score_increment));
                                       score_increment_view.setGravity(Gravity.CENTER);
                                       score_increment_view.setTypeface(custom_font);
                                       score_increment_view.setTextColor(ContextCompat.getColor(level7_activity.this, R.color.white_color));
                                       int score_increment_textsize = applyDimension("COMPLEX_UNIT_SP", 20, r.getDisplayMetrics());
                                       score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, score_increment_textsize);
                                       int score_increment_view_width = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                       int score_increment_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                       score_increment_view.setLayoutParams(new DrawerLayout.LayoutParams(score_increment_view_width, score_increment_view_height));
                                       MyLayout.addView(score_increment_view);
                                       int score_increment_view_x = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                       score_increment_view.setX(score_increment_view_x);
                                       int score_increment_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                       score_increment_view.setY(score_increment_view_y);

                                       ScaleAnimation score_increment_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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

                                               // This fade has its own listener so the label can be
                                               // removed once it is invisible.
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
                                                       // Posted, so the view is removed after the current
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

                                       if (isstar) {
                                           // yellow star caught: count it and flash the glitter over the slider
                                           yellow_star_counter++;
                                           // yellow_star_count exists by now, because yellow stars
                                           // only start falling after the red star was caught.
                                           yellow_star_count.setText(Integer.toString(yellow_star_counter));
                                           // The glitter is placed 30 px right of and 40 px above
                                           // the basket's corner; these are raw pixels, not scaled
                                           // dp.
                                           mygliter = (GifImageView) findViewById(R.id.glitter);
                                           mygliter.setX(myslider_x + 30);
                                           mygliter.setY(myslider_y - 40);
                                           Animation blinkanimation = new AlphaAnimation(1, 0);
                                           blinkanimation.setDuration(1000);
                                           blinkanimation.setInterpolator(new LinearInterpolator());
                                           // A single 1 s fade, with no repeat.
                                           blinkanimation.setRepeatCount(0);
                                           mygliter.startAnimation(blinkanimation);
                                           blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                               @Override
                                               public void onAnimationStart(Animation animation) {
                                                   mygliter.setAlpha(1);
                                                   // The glitter sound restarts from the beginning on
                                                   // each star, so quick catches cut the previous one
                                                   // short.
                                                   if (!issoundpaused) {
                                                       MediaPlayer glitter_player = g.getGlitter_media_player();
                                                       glitter_player.seekTo(0);
                                                       glitter_player.start();
                                                   }
                                               }

                                               @Override
                                               public void onAnimationEnd(Animation animation) {
                                                   // This test always passes inside the not-bad-item
                                                   // branch, so the glitter turns transparent after its
                                                   // fade.
                                                   if (!isbaditem) {
                                                       mygliter.setAlpha(0);
                                                   }
                                               }

                                               @Override
                                               public void onAnimationRepeat(Animation animation) {

                                               }
                                           });
                                       } else if (!isstar && !issoundpaused) {
                                           // Fruit and pickup catches play the basket sound
                                           // instead, unless sound is off.
                                           MediaPlayer fruit_in_basket_media_player = ((Globals) getApplication()).getFruit_in_basket_media_player();
                                           fruit_in_basket_media_player.seekTo(0);
                                           fruit_in_basket_media_player.start();
                                       }


                                   }
                                   else if (isbaditem) {
                                       //**************************************** Bad item hit: the extra life absorbs it if booster1 is active **********************************************
                                        if(booster1_activate) {
                                            // Extra life. The heart turns broken and the life
                                            // stays active until the basket's 400 ms blink ends,
                                            // so another hit in that time is also absorbed. An
                                            // absorbed bad item is not ended and keeps falling.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                            } else {
                                                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                            }
                                            if (isvibrator_on) {
                                                final Vibrator v = ((Globals) getApplication()).getVibrator();
                                                v.vibrate(500);
                                            }
                                            //************************************** Flicker on Bucket on Hit **************************************
                                            Animation blinkanimation;
                                            blinkanimation = new AlphaAnimation(1, 0);
                                            blinkanimation.setDuration(100);
                                            blinkanimation.setInterpolator(new LinearInterpolator());
                                            // A repeat count of 3 means four 100 ms plays, 400 ms
                                            // in total.
                                            blinkanimation.setRepeatCount(3);
                                            mysliderview.startAnimation(blinkanimation);
                                            blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {

                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    // The life counts as spent only when the blink ends.
                                                    booster1_activate = false;
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });
                                        }

                                        else if(booster1_activate == false ) {
                                           // Shield. The hit only buzzes and blinks the basket,
                                           // and shieldon is never cleared, so the shield protects
                                           // for the rest of the activity.
                                           if(shieldon) {
                                               if (isvibrator_on) {
                                                   final Vibrator v = ((Globals) getApplication()).getVibrator();
                                                   v.vibrate(500);
                                               }
                                               //************************************** Flicker on Bucket on Hit **************************************
                                               Animation blinkanimation;
                                               blinkanimation = new AlphaAnimation(1, 0);
                                               blinkanimation.setDuration(100);
                                               blinkanimation.setInterpolator(new LinearInterpolator());
                                               blinkanimation.setRepeatCount(3);
                                               mysliderview.startAnimation(blinkanimation);
                                           }
                                           else if(shieldon == false){

                                               // game over
                                               level_failed = true;

                                               // Cancelling this fall reaches its end listener,
                                               // which sees level_failed and does not restart it.
                                               // The timer is cancelled so onFinish cannot fail the
                                               // level a second time.
                                               animation.cancel();
                                               countdown_timer.cancel();
                                               Globals g = (Globals) getApplication();
                                               // Records this level number for the play-again
                                               // screen.
                                               g.setCurrentlevel(7);

                                               final TextView level_failed_text = new TextView(level7_activity.this);
                                               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                   level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                               } else {
                                                   level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                               }
                                               int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                               level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_height));
                                               level_failed_text.setText(R.string.level_failed);
                                               level_failed_text.setTextColor(ContextCompat.getColor(level7_activity.this, R.color.white_color));
                                               level_failed_text.setTypeface(custom_font);
                                               int level_failed_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                               level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_textsize);
                                               level_failed_text.setGravity(Gravity.CENTER);
                                               MyLayout.addView(level_failed_text);

                                               // The banner starts 100 scaled dp above the top
                                               // edge.
                                               int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                                               level_failed_text.setY(margin);

                                               px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());

                                               // It bounces down to a y of half the screen width
                                               // plus 70 scaled dp, in pixels.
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


                                                       // Game music is paused before the failure tune
                                                       // plays.
                                                       if(background_player != null) {
                                                           background_player.pause();
                                                       }

                                                       // With music on, the failure tune plays to its end
                                                       // before the next screen opens; with music off the
                                                       // next screen opens at once.
                                                       if (!isbackgroundmusicpaused) {

                                                           Globals g = (Globals) getApplication();
                                                           MediaPlayer failure_music = g.getFailed_level_media_player();
                                                           failure_music.seekTo(0);
                                                           failure_music.start();

                                                           failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                               @Override
                                                               public void onCompletion(MediaPlayer mp) {

                                                                   // finish closes this activity, then the play-again
                                                                   // screen is started with the score as a string
                                                                   // extra.
                                                                   Intent intent = new Intent(level7_activity.this, play_again_activity.class);
                                                                   finish();
                                                                   intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                   startActivity(intent);
                                                               }
                                                           });
                                                       }


                                                       else {
                                                           Intent intent = new Intent(level7_activity.this, play_again_activity.class);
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


                        // First-fall delays. Ordinary fruit, bad items and yellow stars wait 1000
                        // to 7499 ms. The red star, clock and shield wait 60000 to 89999 ms,
                        // between one third and one half of the level time, and the slow meter
                        // waits 22500 to 44999 ms. UFO items get no delay, and the red star,
                        // pickups and UFO items keep the animator's default interpolator.
                        if (!isufoboosteritem) {

                            if(!isclock) {
                                if(!isslowmeter) {
                                    if (!isshieldon) {
                                        if (!isredstar) {
                                            Random rand = new Random();
                                            int randint = 1000 + rand.nextInt(wait_for_next_animation - 1000);
                                            item_animation.setStartDelay(randint);
                                            //***************** Binding RandomObject To accelerateInterpolator *************
                                            item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                        } else if (isredstar) {
                                            Random rand = new Random();
                                            int randint = duration_of_game / 3 + rand.nextInt((duration_of_game / 2) - (duration_of_game / 3));
                                            item_animation.setStartDelay(randint);
                                        }
                                    }
                                    else if(isshieldon) {
                                        Random rand = new Random();
                                        int randint = duration_of_game / 3 + rand.nextInt((duration_of_game / 2) - (duration_of_game / 3));
                                        item_animation.setStartDelay(randint);
                                    }
                                }else if(isslowmeter) {
                                    Random rand = new Random();
                                    int randint = duration_of_game / 8 + rand.nextInt((duration_of_game / 4) - (duration_of_game / 8));
                                    item_animation.setStartDelay(randint);
                                }
                            }else if(isclock) {

                                Random rand = new Random();
                                int randint = duration_of_game / 3 + rand.nextInt((duration_of_game / 2) - (duration_of_game / 3));
                                item_animation.setStartDelay(randint);
                            }


                        }
                    // Starts the fall. During a start delay the item stays above the top edge,
                    // where onResume placed it.
                    item_animation.start();

                }


            }
        });
    }

    /**
     * Shows the star rush banner. It grows in over 700 ms from its top-left corner, then fades
     * over 1 s and stays in the layout as a transparent view. It only draws: the falling yellow
     * stars are started by the red star's end listener in onResume.
     */
    public void StartStarRush(){

        Resources r = getResources();
        // ********************* STAR RUSH ****************************
        //*************************** For Star Rush MEssage Layout  ** *******************

        View starrushview = new View(this);
        int starrushview_width = applyDimension("COMPLEX_UNIT_DIP", 265, r.getDisplayMetrics());
        int starrushview_height = applyDimension("COMPLEX_UNIT_DIP", 142, r.getDisplayMetrics());
        starrushview.setLayoutParams(new DrawerLayout.LayoutParams(starrushview_width, starrushview_height));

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

        ScaleAnimation starrushviewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
     * Each flag is set with OR. Calling this while the flags are on keeps them on.
     */
    public void HideNavigationBar(){

        // The UI options currently enabled are represented by a bitfield.
        int uiOptions = this.getWindow().getDecorView().getSystemUiVisibility();
        // Starts from the current flags, so bits already set are kept.
        int newUiOptions = uiOptions;
        // True when the sticky bit is already set. It only chooses the log message; the flags set
        // below are the same either way.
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
        // Sticky immersive mode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // onResume calls this every time, so flags the system cleared while the activity was away
        // are set again.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);

    }

    //Create Countdown Timer
    void createCountdownTimer()
    {

        // Builds a new countdown TextView and a new timer of duration_of_game ms, and starts it. A
        // caller replacing a running timer must cancel it first, as the clock catch does.
        Resources r = getResources();
        countdown = new TextView(this);
        countdown.setId(R.id.countdown);
        countdown.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        int px_countdown_textsize =applyDimension("COMPLEX_UNIT_SP",18,r.getDisplayMetrics());
        countdown.setTextSize(TypedValue.COMPLEX_UNIT_SP,px_countdown_textsize);

        // x of 220 scaled dp. The layout height passed below reuses this x value.
        int px_countdown_position_x = applyDimension("COMPLEX_UNIT_DIP", 220, r.getDisplayMetrics());
        int px_countdown_position_y = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        countdown.setX(px_countdown_position_x);
        countdown.setY(px_countdown_position_y);

        countdown.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_countdown_position_x));
        countdown.setTypeface(custom_font);

        // Ticks every 1000 ms. Besides updating the display, each tick sets the rating and checks
        // for the win.
        countdown_timer = new CountDownTimer(duration_of_game, 1000) {

            public void onTick(final long millisUntilFinished) {

                String time_title = getString(R.string.time_title);
                // Seconds left, truncated; for example 179999 ms shows 179.
                countdown.setText(time_title + " " + millisUntilFinished/1000);
                // Removing and adding it again puts the countdown last among the layout's
                // children, drawn over views added since the last tick. The first tick is also
                // what adds it at all.
                MyLayout.removeView(countdown);
                MyLayout.addView(countdown);




                // Rating by time left in a 180 s level. 90 s or more keeps 3 stars, below 90 s
                // takes one off and below 36 s another, each once per timer. After a clock catch
                // the new timer's first-half ticks reset the rating to 3 and arm both drops again.
                if(millisUntilFinished >= (duration_of_game/2))
                {
                    decrease_sore_stars1 = true;
                    decrease_sore_stars2 = true;
                    score_stars = 3;
                }
                else if(millisUntilFinished <(duration_of_game/2) && millisUntilFinished >= (duration_of_game/5))
                {
                    if(decrease_sore_stars1) {
                        score_stars = score_stars - 1;
                        decrease_sore_stars1 = false;
                    }
                }
                else if(millisUntilFinished < (duration_of_game/5))
                {
                    if(decrease_sore_stars2) {
                        score_stars = score_stars - 1;
                        decrease_sore_stars2 = false;
                    }
                }

                // The win is checked once per tick, so a winning catch is noticed up to a second
                // later. cancel stops further ticks and keeps onFinish from running.
                if(score_1 >= target) {
                    level_won = true;
                    countdown_timer.cancel();

                    Globals g = (Globals) getApplication();
                    // Rating handed to the score screen through Globals.
                    g.setScore_stars(score_stars);


                                SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                                final SharedPreferences.Editor editor = settings.edit();
                                // The stored rating for this level only ever rises. levels_crossed
                                // moves from 6 to 7 only when this is the next level to clear, and
                                // stays as it is otherwise.
                                int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
                                int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level7_stars", 0);
                                if (score_stars_stored < score_stars) {
                                    editor.putInt("com.torsalio.fruiteria.level7_stars", score_stars);
                                }

                                if (levels_crossed == 6)
                                    editor.putInt("com.torsalio.fruiteria.levels_crossed", 7);

                                // The stored star total defaults to 50 when missing, and this
                                // level's yellow stars are added to it.
                                int yellow_star_counts = settings.getInt("com.torsalio.fruiteria.yellow_star_counts", 50);
                                yellow_star_counts = yellow_star_counts + yellow_star_counter;
                                editor.putInt("com.torsalio.fruiteria.yellow_star_counts", yellow_star_counts);

                                // The preferences are committed before savedGamesUpdate reads them
                                // back through getData for the snapshot.
                                editor.commit();
                                //******************* Saved Game ******************************


                            savedGamesUpdate();


                    // Same banner as on failure but with the completed text. It drops in, waits
                    // 800 ms, and slides back out before the next screen opens.
                    final TextView level_completed_text = new TextView(level7_activity.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_height));
                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level7_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);
                    int level_failed_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_textsize);
                    level_completed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_completed_text);

                    final int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                    level_completed_text.setY(margin);

                    px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());

                    // The y target is half the screen width plus 70 scaled dp, as in the failure
                    // banner.
                    final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", width_of_screen / 2 + px_height);

                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();

                    // The success tune plays even when music is off, unlike the failure tune.
                    if(background_player != null) {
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


                                    // Slides back up to the -100 dp start, after an 800 ms pause
                                    // and with an anticipate curve.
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

                                            Globals g = (Globals) getApplication();
                                            // Score handed to the next screen through Globals.
                                            g.setCurrentscore(score_1);
                                            // levels_crossed holds the value read before this win,
                                            // so the unlock screen opens only the first time this
                                            // level is cleared.
                                            if(levels_crossed==6) {
                                                Intent intent = new Intent(level7_activity.this, fruit_unlocked_activity.class);
                                                finish();
                                                startActivity(intent);
                                            }
                                            else {
                                                Intent intent = new Intent(level7_activity.this, game_score.class);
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

            // Timeout path. A win cancels the timer first, so this runs only on an unfinished
            // level or from onResume after a paused timeout.
            public void onFinish() {

                //*************************** Level Failed ****************************
                if(isactivityrunning) {

                    // onFinish acts only while the activity is in the foreground. When the timer
                    // ends during a pause, onResume runs it again.
                    level_failed = true;

                    ((Globals) getApplication()).setCurrentlevel(7);

                    // Level Failed.
                    String time_title = getString(R.string.time_title);
                    // The display is set to 0 and moved back to the top of the layout.
                    countdown.setText(time_title + " " + Integer.toString(0));
                    MyLayout.removeView(countdown);
                    MyLayout.addView(countdown);

                    // Same failure banner, music and exit to the play-again screen as a bad-item
                    // hit.
                    final TextView level_failed_text = new TextView(level7_activity.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_height));
                    level_failed_text.setText(R.string.level_failed);
                    level_failed_text.setTextColor(ContextCompat.getColor(level7_activity.this, R.color.white_color));
                    level_failed_text.setTypeface(custom_font);
                    int level_failed_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                    level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_textsize);
                    level_failed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_failed_text);

                    int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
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


                            if(background_player != null) {
                                background_player.pause();
                            }
                            // With music on, the next screen waits for the failure tune to finish.
                            if (!isbackgroundmusicpaused) {

                                Globals g = (Globals) getApplication();
                                MediaPlayer failure_music = g.getFailed_level_media_player();
                                failure_music.seekTo(0);
                                failure_music.start();

                                failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {

                                        Intent intent = new Intent(level7_activity.this, play_again_activity.class);
                                        finish();
                                        intent.putExtra(MYSCORE, Integer.toString(score_1));
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                Intent intent = new Intent(level7_activity.this, play_again_activity.class);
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
                    // Read at the end of onResume, which then calls onFinish again.
                    countdown_finished_paused = true;
                }
            }
        }.start();
    }



    // Scales a size by the device's smallest width; DIP values are converted to pixels, SP values are returned scaled only.
    public int applyDimension(String unit, double dp, DisplayMetrics m) {

        // Stays 0 for any unit string other than the two literals below.
        int px = 0;
        Resources r = this.getResources();

        // The unit is compared by reference. The literal arguments used in this class are the same
        // interned string, so they match.
        if (unit == "COMPLEX_UNIT_DIP") {

            //***************************** RESPONSIVENESS BY FUNCTION *******************************
            if (smallestWidth > 720) {
                // Scale factor by smallest width in dp: 2.2 above 720, 1.7 above 600, 1.2 above
                // 480, otherwise 1. For example, 25 dp on a 650 dp screen of density 2 becomes
                // 42.5 dp, which is 85 px.
                dp = dp * 2.2;
            }
            else if (smallestWidth > 600) {
                dp = dp * 1.7;
            }
            else if (smallestWidth > 480) {
                dp = dp * 1.2;
            }

            // The cast truncates toward zero, so 25 dp at density 1.5 gives 37 px and -100 dp
            // gives -150 px.
            px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, r.getDisplayMetrics());
        } else if (unit == "COMPLEX_UNIT_SP") {

            if (smallestWidth > 720) {
                dp = dp * 2.2;
            }
            else if (smallestWidth > 600) {
                dp = dp * 1.7;
            }
            else if (smallestWidth > 480) {
                dp = dp * 1.2;
            }


            // No density conversion here: the scaled sp number is returned, truncated, for use
            // with setTextSize in COMPLEX_UNIT_SP.
            px = (int) dp;
        }
        return px;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate and setContentView, which is when it takes
        // effect.
        setTheme(R.style.NoActionBar);

        super.onCreate(savedInstanceState);

        // The level's views are looked up in this layout: the root, the basket, the glitter and
        // the ad view.
        setContentView(R.layout.activity_level1_activity);

        // Get Screen dims
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        // Pixels divided by density give dp. For example, 1080 x 1920 px at density 3 is 360 x 640
        // dp, so smallestWidth is 360 and applyDimension leaves sizes unscaled.
        float widthDp = widthPixels/scaleFactor;
        float heightDp = heightPixels/scaleFactor;
        smallestWidth = Math.min(widthDp, heightDp);

        MyLayout = (RelativeLayout) findViewById(R.id.level1_activity);
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");

        // The timer starts here in onCreate, not in onResume, and keeps running through pauses.
        timelevel = true;
        if(timelevel)
            createCountdownTimer();

        // Requests a banner ad for the view in the layout.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        g = (Globals)getApplication();

        //******************* Boosters ******************
        booster1_activate = this.g.getBooster1();
        // The booster choices are read once. onResume clears 2, 3, 4 and 6 after placing their
        // pickups, so a later resume does not place them again.
        booster2_activate = this.g.getBooster2();
        booster3_activate = this.g.getBooster3();
        booster4_activate = this.g.getBooster4();
        booster5_activate = this.g.getBooster5();
        booster6_activate = this.g.getBooster6();

        Globals g = (Globals) getApplication();
        // The shared client is taken from Globals rather than built here.
        mGoogleApiClient = g.getGoogleApiClient();

    }

    //Google Play Services Functions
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


        // Starts at most one resolution at a time, and only when sign-in was asked for or the one
        // automatic attempt is still unused.
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
        } else if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;
            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // The boolean result is stored as mIsResolving, so a started resolution blocks new
            // ones.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, getString(R.string.signin_other_error));
        }

    }

    //*************************************** saved games API ***************************


    private void savedGamesUpdate() {

        // Does nothing without a connected client; the progress is then kept only in
        // SharedPreferences.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {

            // Retrieve saved value from Preferences and update data
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);
            // The bytes are read on the UI thread before the task starts, so the background work
            // only makes the snapshot calls.
            final byte[] data = getData();
            Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");

            // The task's result is not used further; a failure is only logged.
            AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected void onPreExecute() {
                }

                @Override
                protected Boolean doInBackground(Void... params) {

                    // Blocking calls, run off the main thread.
                    Snapshots.OpenSnapshotResult open = Games.Snapshots.open(mGoogleApiClient,snapshotName, true).await();

                    if (!open.getStatus().isSuccess()) {
                        Log.d(TAG, "Could not open Snapshot for update.");
                        return false;
                    }

                    // Change data but leave existing metadata
                    Snapshot snapshot = open.getSnapshot();
                    // Replaces the snapshot contents with the seven progress bytes from getData.
                    snapshot.getSnapshotContents().writeBytes(data);

                    // update snapshot

                    Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(
                            mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();

                    Log.d(TAG, "C////////////////************ snapshot commited!");

                    if (!commit.getStatus().isSuccess()) {
                        Log.d(TAG, "Failed to commit Snapshot.");
                        return false;
                    }

                    // No failures
                    return true;
                }

                @Override
                protected void onPostExecute(Boolean success) {
                }
            };
            // Runs after the preferences were committed in the winning tick.
            updateTask.execute();
        }
    }

    /**
     * Builds the snapshot name from a key; APP_STATE_KEY 0 gives "Snapshot-0".
     */
    private String makeSnapshotName(int key) {
        return "Snapshot-" + String.valueOf(key);
    }



    /**
     * Packs six booster counts, each defaulting to 2, and levels_crossed, defaulting to 0, into
     * seven bytes in that order.
     */
    private byte[] getData() {

        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);

        int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);

        // Each value is cast to byte, so only its low 8 bits survive; 200 is stored as -56 and 300
        // as 44.
        byte[] saved_data = {(byte)booster1_counts,(byte)booster2_counts,(byte)booster3_counts,(byte)booster4_counts,(byte)booster5_counts,(byte)booster6_counts,(byte)levels_crossed };

        return saved_data;
    }


    /**
     * Abandons the level and opens the play-again screen with the current score.
     * setClickable(false) makes another tap on the same view do nothing while the activity closes.
     */
    public void stop_level(View v){

        v.setClickable(false);
        // Cancelled so onFinish cannot show a failure while the activity is closing.
        countdown_timer.cancel();
        Globals g = (Globals) getApplication();
        g.setCurrentlevel(7);

        Intent intent = new Intent(level7_activity.this, play_again_activity.class);
        finish();
        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);

    }


    //onStart, onStop,onResume,onPause

    @Override
    protected void onStart() {
        // Reads the display size used by onResume and by the end-of-level banners.
        super.onStart();

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();


            // onStart runs before onResume, so these values are ready when the falling views are
            // built.
            display.getSize(size);
            width_of_screen = size.x;
            height_of_screen = size.y;


    }


    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cleared first. The end and cancel calls below fire end listeners, and both the refall
        // code and start_item_animation check this flag, so nothing is started again.
        isactivityrunning = false;
        if(background_player != null) {
            background_player.pause();
        }

        // end jumps each fall to its last frame, below the screen, and fires its end listener.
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

        // The clouds are cancelled; onResume builds new animators for them.
        slideanim_cloud1.cancel();
        slideanim_cloud2.cancel();
        slideanim_cloud3.cancel();
        // Yellow star animators exist only once a rush has begun, and all six are created
        // together, so checking the first covers them all.
        if(slideanim1_yellowstar != null) {
            slideanim1_yellowstar.end();
            slideanim2_yellowstar.end();
            slideanim3_yellowstar.end();
            slideanim4_yellowstar.end();
            slideanim5_yellowstar.end();
            slideanim6_yellowstar.end();
        }
        // The red star uses cancel. Its end listener still runs and may create the yellow star
        // animators, but start_item_animation then skips starting them because the activity is no
        // longer running.
        slideanim1_red_star.cancel();

        // The falling views are removed here and rebuilt from scratch in onResume.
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
        // The heart is removed only while the extra life is unused.
        if(booster1_activate) {
            MyLayout.removeView(heart);
        }
        // The score bar is removed as well; onResume adds a new one with the current score.
        MyLayout.removeView(top_patch);
        MyLayout.removeView(score_txt);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //****************************** Code for Navigation Bar **************************

       HideNavigationBar();

        // Must be set before the start_item_animation calls below, which would otherwise skip
        // every start.
        isactivityrunning = true;

        //****************************** Code for Navigation Bar ends**************************

        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        // Vibration defaults to on, and music and sound default to not paused.
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on", true);

        // Game music restarts from the beginning on each resume.
        if(!isbackgroundmusicpaused) {

            Globals g = (Globals) getApplication();
            background_player = g.getGame_media_player();
            background_player.seekTo(0);
            background_player.start();

        }

        //*************************** Slider & Item View *****************************
        Resources r = getResources();
        // Lane x positions are 10, 65, 125, 185, 245 and 305 dp, scaled, and pxc1 is the basket's
        // start. The same values are also reused for cloud heights and fall distances.
        int pxc1 = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
        int px1 = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
        int px2 = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
        int px3 = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
        int px4 = applyDimension("COMPLEX_UNIT_DIP", 185, r.getDisplayMetrics());
        int px5 = applyDimension("COMPLEX_UNIT_DIP", 245, r.getDisplayMetrics());
        int px6 = applyDimension("COMPLEX_UNIT_DIP", 305, r.getDisplayMetrics());
        int py_slider = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
        // -65 scaled dp puts every item above the top edge until its fall starts; py_slider places
        // the basket 100 dp below mid-screen.
        int py = applyDimension("COMPLEX_UNIT_DIP", -65, r.getDisplayMetrics());


        //Clouds
        cloud1 = new View(this);
        // The clouds are rebuilt on each resume because onPause removed them.
        cloud2 = new View(this);
        cloud3 = new View(this);

        cloud1.setId(R.id.mycloud1);
        cloud2.setId(R.id.mycloud2);
        cloud3.setId(R.id.mycloud3);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            cloud1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.cloud_1, null));
            cloud2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.cloud_2, null));
            cloud3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.cloud_3, null));
        } else {
            cloud1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.cloud_1, null));
            cloud2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.cloud_2, null));
            cloud3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.cloud_3, null));
        }
        int px_cloud1_width = applyDimension("COMPLEX_UNIT_DIP", 170, r.getDisplayMetrics());
        int px_cloud1_height = applyDimension("COMPLEX_UNIT_DIP", 80, r.getDisplayMetrics());
        int px_cloud2_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
        int px_cloud2_height = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());
        int px_cloud3_width = applyDimension("COMPLEX_UNIT_DIP", 110, r.getDisplayMetrics());
        int px_cloud3_height = applyDimension("COMPLEX_UNIT_DIP", 40, r.getDisplayMetrics());
        cloud1.setLayoutParams(new ActionBar.LayoutParams(px_cloud1_width, px_cloud1_height));
        cloud2.setLayoutParams(new ActionBar.LayoutParams(px_cloud2_width, px_cloud2_height));
        cloud3.setLayoutParams(new ActionBar.LayoutParams(px_cloud3_width, px_cloud3_height));
        // Added in reverse order, so cloud1, the largest, draws over the other two.
        MyLayout.addView(cloud3);
        MyLayout.addView(cloud2);
        MyLayout.addView(cloud1);

        // All three clouds start 190 scaled dp left of the screen, at heights reusing the lane
        // values.
        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP", -190, r.getDisplayMetrics());
        cloud1.setX(cloud_margin);
        cloud2.setX(cloud_margin);
        cloud3.setX(cloud_margin);
        cloud1.setY(px2);
        cloud2.setY(px3);
        cloud3.setY(px4);

        // Each cloud crosses to 100 px past the right edge, in 20, 30 or 40 s, and then repeats
        // from its start.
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


        //glitter
        GifImageView mygliter = (GifImageView) findViewById(R.id.glitter);
        // The glitter is parked off screen until a star is caught.
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);

        //Slider
        myslider = findViewById(R.id.myslider);
        // The basket goes back to lane 0 to match slider being reset to 0.
        myslider.setX(pxc1);
        slider = 0;
        myslider.setY(height_of_screen / 2 + py_slider);


        //Set Item1
        myitem1_view1 = new View(this);
        // The item views are new on each resume because onPause removed the previous ones.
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
            myitem1_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item1, null));
            myitem1_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item1, null));
            myitem1_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item1, null));
            myitem1_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item1, null));
            myitem1_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item1, null));
            myitem1_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item1, null));
        } else {
            myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item1, null));
            myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item1, null));
            myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item1, null));
            myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item1, null));
            myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item1, null));
            myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item1, null));
        }
        // Fruit 1 is 35 x 31 dp, and all six copies use the same size.
        int px_item1_height = applyDimension("COMPLEX_UNIT_DIP", 31, r.getDisplayMetrics());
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

        // One copy per lane, in lane order.
        myitem1_view1.setX(px1);
        myitem1_view2.setX(px2);
        myitem1_view3.setX(px3);
        myitem1_view4.setX(px4);
        myitem1_view5.setX(px5);
        myitem1_view6.setX(px6);


        // All copies wait above the top edge.
        myitem1_view1.setY(py);
        myitem1_view2.setY(py);
        myitem1_view3.setY(py);
        myitem1_view4.setY(py);
        myitem1_view5.setY(py);
        myitem1_view6.setY(py);

        // Falls to 65 scaled dp below the bottom edge. itemnumber 1 links all six copies for
        // combos.
        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y", height_of_screen + px2);
        start_item_animation(slideanim1_item1,myitem1_view1,myslider,false,false,1,false,false,false
                ,false,false);



        // Each copy has its own animator, and so its own random delay, speed and booster5 roll.
        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item1,myitem1_view2,myslider,false,false,1,false,false
                ,false,false,false);



        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item1,myitem1_view3,myslider,false,false,1,false,false
                ,false,false,false);


        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item1,myitem1_view4,myslider,false,false,1,false,false
                ,false,false,false);


        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item1,myitem1_view5,myslider,false,false,1,false,false
                ,false,false,false);


        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item1,myitem1_view6,myslider,false,false,1,false,false
                ,false,false,false);


        //Set Item2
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
            myitem2_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item2, null));
            myitem2_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item2, null));
            myitem2_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item2, null));
            myitem2_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item2, null));
            myitem2_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item2, null));
            myitem2_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item2, null));
        } else {
            myitem2_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item2, null));
            myitem2_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item2, null));
            myitem2_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item2, null));
            myitem2_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item2, null));
            myitem2_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item2, null));
            myitem2_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item2, null));
        }
        // Fruit 2 is 35 x 26 dp.
        int px_item2_height = applyDimension("COMPLEX_UNIT_DIP", 26, r.getDisplayMetrics());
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

        // The second fruit type uses itemnumber 2, so its catches and fruit 1 catches break each
        // other's streaks.
        slideanim1_item2 = ObjectAnimator.ofFloat(myitem2_view1, "y", height_of_screen + px2);
        start_item_animation(slideanim1_item2,myitem2_view1,myslider,false,false,2,false,false
                ,false,false,false);


        slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item2,myitem2_view2,myslider,false,false,2,false,false
                ,false,false,false);



        slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item2,myitem2_view3,myslider,false,false,2,false,false
                ,false,false,false);


        slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item2,myitem2_view4,myslider,false,false,2,false,false
                ,false,false,false);


        slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item2,myitem2_view5,myslider,false,false,2,false,false
                ,false,false,false);


        slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item2,myitem2_view6,myslider,false,false,2,false,false
                ,false,false,false);


        //Set Item3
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
            myitem3_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item3, null));
            myitem3_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item3, null));
            myitem3_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item3, null));
            myitem3_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item3, null));
            myitem3_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item3, null));
            myitem3_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item3, null));
        } else {
            myitem3_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item3, null));
            myitem3_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item3, null));
            myitem3_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item3, null));
            myitem3_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item3, null));
            myitem3_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item3, null));
            myitem3_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item3, null));
        }
        // Fruit 3 is 35 x 36 dp.
        int px_item3_height = applyDimension("COMPLEX_UNIT_DIP", 36, r.getDisplayMetrics());
        int px_item3_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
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

        // The third fruit type uses itemnumber 3.
        slideanim1_item3 = ObjectAnimator.ofFloat(myitem3_view1, "y", height_of_screen + px2);
        start_item_animation(slideanim1_item3,myitem3_view1,myslider,false,false,3,false,false
                ,false,false,false);



        slideanim2_item3 = ObjectAnimator.ofFloat(myitem3_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item3,myitem3_view2,myslider,false,false,3,false,false
                ,false,false,false);



        slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item3,myitem3_view3,myslider,false,false,3,false,false
                ,false,false,false);



        slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item3,myitem3_view4,myslider,false,false,3,false,false
                ,false,false,false);



        slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item3,myitem3_view5,myslider,false,false,3,false,false
                ,false,false,false);



        slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item3,myitem3_view6,myslider,false,false,3,false,false
                ,false,false,false);



        //Set BadItem
        baditem_view1 = new View(this);
        // Six bad items, one per lane, built the same way as the fruit.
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
        // Bad items are 35 dp square.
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

        slideanim1_baditem = ObjectAnimator.ofFloat(baditem_view1, "y", height_of_screen + px2);
        // isbaditem is true and itemnumber is -2. Bad items never reach the scoring code, so the
        // number has no effect on combos.
        start_item_animation(slideanim1_baditem,baditem_view1,myslider,false,true,-2,false,false
                ,false,false,false);



        slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_baditem,baditem_view2,myslider,false,true,-2,false,false
                ,false,false,false);



        slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_baditem,baditem_view3,myslider,false,true,-2,false,false
                ,false,false,false);



        slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_baditem,baditem_view4,myslider,false,true,-2,false,false
                ,false,false,false);



        slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_baditem,baditem_view5,myslider,false,true,-2,false,false
                ,false,false,false);



        slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_baditem,baditem_view6,myslider,false,true,-2,false,false
                ,false,false,false);



        //Red Star
        red_star_view = new View(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            red_star_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.star_1, null));
        } else {
            red_star_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.star_1, null));
        }
        int red_star_view_height = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        int red_star_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        red_star_view.setLayoutParams(new RelativeLayout.LayoutParams(red_star_view_width, red_star_view_height));

        // The red star blinks for its whole life; this view animation runs separately from its y
        // animator.
        Animation blinkanimation22 = new AlphaAnimation(1, 0);
        blinkanimation22.setDuration(400);
        blinkanimation22.setInterpolator(new LinearInterpolator());
        blinkanimation22.setRepeatCount(Animation.INFINITE);
        red_star_view.startAnimation(blinkanimation22);

        Random rand_num22 = new Random();
        // Random lane from 1 to 6, mapped by the chain below to px1 to px6.
        int red_star_position = 1 + rand_num22.nextInt(6);

        if (red_star_position == 1) {
            red_star_view.setX(px1);
        }
        else if(red_star_position == 2)
        {
            red_star_view.setX(px2);

        }
        else if(red_star_position == 3) {
            red_star_view.setX(px3);
        }
        else if(red_star_position == 4) {
            red_star_view.setX(px4);
        }
        else if(red_star_position == 5) {
            red_star_view.setX(px5);
        }
        else if(red_star_position == 6) {
            red_star_view.setX(px6);
        }

        red_star_view.setY(py);
        MyLayout.addView(red_star_view);

        //Yellow Stars


        yellowstar_view1 = new View(this);
        yellowstar_view2 = new View(this);
        yellowstar_view3 = new View(this);
        yellowstar_view4 = new View(this);
        yellowstar_view5 = new View(this);
        yellowstar_view6 = new View(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            yellowstar_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2, null));
            yellowstar_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2, null));
            yellowstar_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2, null));
            yellowstar_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2, null));
            yellowstar_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2, null));
            yellowstar_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2, null));
        } else {
            yellowstar_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2, null));
            yellowstar_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2, null));
            yellowstar_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2, null));
            yellowstar_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2, null));
            yellowstar_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2, null));
            yellowstar_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2, null));
        }
        // Yellow stars are 25 dp. They are added now but fall only once the rush starts, waiting
        // above the top edge until then.
        int px_yellowstar_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
        int px_yellowstar_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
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



        // itemnumber -10 and isredstar true: it falls once, 60 to 90 s after this resume.
        slideanim1_red_star = ObjectAnimator.ofFloat(red_star_view, "y", height_of_screen + px2);
        start_item_animation(slideanim1_red_star,red_star_view,myslider,false,false,- 10,false,false
                ,false,false,true);

        // once the red star has fallen, start the yellow star rush if it was caught
        slideanim1_red_star.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // Runs whenever the red star's fall ends, whether caught or missed; only a catch
                // has set isstarrushon.
                if(isstarrushon) {
                    slideanim1_yellowstar = ObjectAnimator.ofFloat(yellowstar_view1, "y", height_of_screen + px2);
                    // isstar is true and itemnumber -50. The yellow stars fall again after each
                    // end like fruit, and consecutive stars build a combo.
                    start_item_animation(slideanim1_yellowstar, yellowstar_view1, myslider, true, false, -50, false, false, false, false,false);

                    slideanim2_yellowstar = ObjectAnimator.ofFloat(yellowstar_view2, "y", height_of_screen + px2);
                    start_item_animation(slideanim2_yellowstar, yellowstar_view2, myslider, true, false, -50, false, false, false, false, false);

                    slideanim3_yellowstar = ObjectAnimator.ofFloat(yellowstar_view3, "y", height_of_screen + px2);
                    start_item_animation(slideanim3_yellowstar, yellowstar_view3, myslider, true, false, -50, false, false, false, false,false);

                    slideanim4_yellowstar = ObjectAnimator.ofFloat(yellowstar_view4, "y", height_of_screen + px2);
                    start_item_animation(slideanim4_yellowstar, yellowstar_view4, myslider, true, false, -50, false, false, false, false,false);

                    slideanim5_yellowstar = ObjectAnimator.ofFloat(yellowstar_view5, "y", height_of_screen + px2);
                    start_item_animation(slideanim5_yellowstar, yellowstar_view5, myslider, true, false, -50, false, false, false, false,false);

                    slideanim6_yellowstar = ObjectAnimator.ofFloat(yellowstar_view6, "y", height_of_screen + px2);
                    start_item_animation(slideanim6_yellowstar, yellowstar_view6, myslider, true, false, -50, false, false, false, false,false);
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
            // Ending the just-started red star fires the listener above, restarting the rush after
            // a resume. Its own refall is skipped because it is the red star.
            slideanim1_red_star.end();
        }



        //**************************************** BOOSTERS *************************************
        if(booster1_activate) {

            // The heart marks the unused extra life at 10 dp, 65 dp, and turns broken when the
            // life is spent.
            heart = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            } else {
                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            }
            //********************************************** Set Heart Dimension ***********************************
            int heart_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
            int heart_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
            heart.setLayoutParams(new RelativeLayout.LayoutParams(heart_width, heart_height));
            MyLayout.addView(heart);
            int px_heart = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
            heart.setX(px_heart);
            int py_heart = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
            heart.setY(py_heart);
        }
        //***************** UFO Booster ********

        if(booster2_activate) {



            // Cleared so the UFO appears only on the first resume of this activity.
            booster2_activate = false;
            Random rand_num = new Random();
            // One fruit type, from 1 to 3, for both UFO items. They share that item number with
            // the lane fruit, so they can extend or start a combo.
            int itemnumber = 1 + rand_num.nextInt(3);
            //ufo obj
            ufo = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ufo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            } else {
                ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            }
            int ufo_height = applyDimension("COMPLEX_UNIT_DIP", 200, r.getDisplayMetrics());
            int ufo_width = applyDimension("COMPLEX_UNIT_DIP", 90, r.getDisplayMetrics());
            ufo.setLayoutParams(new RelativeLayout.LayoutParams(ufo_width, ufo_height));
            MyLayout.addView(ufo);
            int px_ufo = applyDimension("COMPLEX_UNIT_DIP", -120, r.getDisplayMetrics());
            ufo.setX(px_ufo);
            int py_ufo = applyDimension("COMPLEX_UNIT_DIP", 75, r.getDisplayMetrics());
            ufo.setY(py_ufo);

            int px33 = applyDimension("COMPLEX_UNIT_DIP", 93, r.getDisplayMetrics());


            // The UFO glides from 120 dp left of the screen to 93 dp over 2 s, after a random wait
            // of 15000 to 44999 ms.
            final ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x",px33);
            slideanim1_ufo.setDuration(2000);
            int ufo_anim_randum =  15000 + rand_num.nextInt(30000);
            slideanim1_ufo.setStartDelay(ufo_anim_randum);
            slideanim1_ufo.start();

            // Both UFO items are built now but added to the layout only when the UFO arrives.
            ufo_item1_view = new View(this);

            if(itemnumber==1) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                }
                // The UFO fruit is 25 dp wide, smaller than the lane fruit, with a height matching
                // its type.
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 22, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }

            else if(itemnumber==2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 19, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }

            else if(itemnumber==3) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }

            Animation blinkanimation = new AlphaAnimation(1, 0);
            blinkanimation.setDuration(400);
            blinkanimation.setInterpolator(new LinearInterpolator());
            blinkanimation.setRepeatCount(Animation.INFINITE);
            ufo_item1_view.startAnimation(blinkanimation);
            // Item 1 hangs at 125 dp, 150 dp and item 2 at 125 dp, 190 dp, within the area where
            // the UFO stops.
            int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
            ufo_item1_view.setX(px_ufo_item1_view);
            int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
            ufo_item1_view.setY(py_ufo_item1_view);



            ufo_item2_view = new View(this);

            if(itemnumber==1) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 22, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }

            else if(itemnumber==2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 19, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }

            else if(itemnumber==3) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }

            Animation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);
            ufo_item2_view.startAnimation(blinkanimation2);
            int px_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
            ufo_item2_view.setX(px_ufo_item2_view);
            int py_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP", 190, r.getDisplayMetrics());
            ufo_item2_view.setY(py_ufo_item2_view);


            // drop the UFO items once the UFO has flown in

            slideanim1_ufo.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    // Added on arrival. isufoboosteritem makes them fall at once and only once,
                    // worth 500 per combo step.
                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);

                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view, "y", height_of_screen + px2);
                    start_item_animation(slideanim1_ufo_item1,ufo_item1_view,myslider,false,false,itemnumber,true,false
                            ,false,false,false);

                    slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view, "y", height_of_screen + px2);
                    start_item_animation(slideanim1_ufo_item2,ufo_item2_view,myslider,false,false,itemnumber,true,false
                            ,false,false,false);

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });


            int px22 = applyDimension("COMPLEX_UNIT_DIP", 120, r.getDisplayMetrics());

            // The UFO leaves for 120 dp past the right edge, starting 2 s after the glide in
            // began, that is, as it arrives.
            ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x",width_of_screen + px22);
            slideanim1_ufo2.setDuration(2000);
            slideanim1_ufo2.setStartDelay(ufo_anim_randum + 2000);
            slideanim1_ufo2.start();

        }

        //****************************************** CLock Booster ***************************************
        if(booster3_activate) {
            // Cleared so only one clock falls per activity.
            booster3_activate =false;

            clock_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                clock_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            } else {
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            }
            int clock_view_height = applyDimension("COMPLEX_UNIT_DIP", 36, r.getDisplayMetrics());
            int clock_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width, clock_view_height));
            Animation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);
            clock_view.startAnimation(blinkanimation2);
            Random rand_num = new Random();
            // Random lane, picked the same way as for the red star.
            int clock_position = 1 + rand_num.nextInt(6);

            if (clock_position == 1) {
                clock_view.setX(px1);
            }
            else if(clock_position == 2)
            {
                clock_view.setX(px2);

            }
            else if(clock_position == 3) {
                clock_view.setX(px3);
            }
            else if(clock_position == 4) {
                clock_view.setX(px4);
            }
            else if(clock_position == 5) {
                clock_view.setX(px5);
            }
            else if(clock_position == 6) {
                clock_view.setX(px6);
            }

            clock_view.setY(py);
            MyLayout.addView(clock_view);


            slideanim1_clock = ObjectAnimator.ofFloat(clock_view, "y", height_of_screen + px2);
            // isclock is true: it falls once, 60 to 90 s after this resume, and a catch restarts
            // the timer.
            start_item_animation(slideanim1_clock,clock_view,myslider,false,false,-10,false,true
                    ,false,false,false);

        }


        if(booster4_activate) {
            // Cleared so only one slow meter falls per activity.
            booster4_activate =false;
            slow_meter_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            } else {
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            }
            int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
            int slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width, slow_meter_view_height));
            Animation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);
            slow_meter_view.startAnimation(blinkanimation2);
            Random rand_num = new Random();
            int clock_position = 1 + rand_num.nextInt(6);

            if (clock_position == 1) {
                slow_meter_view.setX(px1);
            }
            else if(clock_position == 2)
            {
                slow_meter_view.setX(px2);

            }
            else if(clock_position == 3) {
                slow_meter_view.setX(px3);
            }
            else if(clock_position == 4) {
                slow_meter_view.setX(px4);
            }
            else if(clock_position == 5) {
                slow_meter_view.setX(px5);
            }
            else if(clock_position == 6) {
                slow_meter_view.setX(px6);
            }

            slow_meter_view.setY(py);
            MyLayout.addView(slow_meter_view);


            slideanim1_slow_meter = ObjectAnimator.ofFloat(slow_meter_view, "y", height_of_screen + px2);
            // The slow meter falls once, 22.5 to 45 s after this resume.
            start_item_animation(slideanim1_slow_meter,slow_meter_view,myslider,false,false,-10,false,false
                    ,true,false,false);


        }



        if(booster6_activate) {
            // Cleared so only one shield falls per activity.
            booster6_activate =false;


            shield_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            } else {
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            }
            int shield_view_height = applyDimension("COMPLEX_UNIT_DIP", 33, r.getDisplayMetrics());
            int shield_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width, shield_view_height));
            Animation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);
            shield_view.startAnimation(blinkanimation2);
            Random rand_num = new Random();
            int clock_position = 1 + rand_num.nextInt(6);

            if (clock_position == 1) {
                shield_view.setX(px1);
            }
            else if(clock_position == 2)
            {
                shield_view.setX(px2);

            }
            else if(clock_position == 3) {
                shield_view.setX(px3);
            }
            else if(clock_position == 4) {
                shield_view.setX(px4);
            }
            else if(clock_position == 5) {
                shield_view.setX(px5);
            }
            else if(clock_position == 6) {
                shield_view.setX(px6);
            }

            shield_view.setY(py);
            MyLayout.addView(shield_view);


            slideanim1_shield = ObjectAnimator.ofFloat(shield_view, "y", height_of_screen + px2);
            // The shield falls once, 60 to 90 s after this resume.
            start_item_animation(slideanim1_shield,shield_view,myslider,false,false,-10,false,false
                    ,false,true,false);

        }





        //******************************* Top bar with score *****************************

        top_patch = new View(this);
        // Score bar: a 50 dp wooden strip 5 dp from the top with the score text over it.
        top_patch.setId(R.id.top_patch);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            top_patch.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.wood_plank_1, null));
        } else {
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.wood_plank_1, null));
        }
        int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
        top_patch.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_top_patch_height));
        MyLayout.addView(top_patch);
        top_patch.setX(0);
        int py_top_patch = applyDimension("COMPLEX_UNIT_DIP", 5, r.getDisplayMetrics());
        top_patch.setY(py_top_patch);

        //score
        score_txt = new TextView(this);
        int i = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());
        score_txt.setId(R.id.score);
        String score_title = getString(R.string.score_title);
        // Shows the score title, then score/target, the same format the scoring code writes.
        score_txt.setText(score_title + " " +Integer.toString(score_1) + "/" + Integer.toString(target));
        score_txt.setTextColor(ContextCompat.getColor(this,R.color.white_color));

        int px_score_textsize =applyDimension("COMPLEX_UNIT_SP",18,r.getDisplayMetrics());
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,px_score_textsize);
        score_txt.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_top_patch_height));
        MyLayout.addView(score_txt);
        int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        score_txt.setX(px_score_position);
        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        score_txt.setY(px_score_title_position);
        score_txt.setTypeface(custom_font);

        // Last step: a timeout that happened while paused is handled now, over the freshly built
        // views.
        if (countdown_finished_paused && !level_won && !level_failed) {
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }

    }


    // Tapping the left or right half of the screen moves the slider one lane
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only the initial touch counts, so holding or dragging does nothing more.
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:


                // The touch x decides the direction.
                float position = event.getX();

                // The slide sound restarts from the beginning on each tap, unless sound is off.
                if (!issoundpaused) {
                    Globals g = (Globals) getApplication();
                    MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();
                }

                // The split point is half the display width, read again on each tap.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();

                int width;
                display.getSize(size);
                width = size.x;

                final View myslider = findViewById(R.id.myslider);

                // The left half moves the basket one lane left. The animator loaded has the suffix
                // of the lane the basket ends in; for example, lane 3 loads translatex_2 and
                // slider becomes 2. At lane 0, translatex_0 is replayed.
                if (position < width / 2) {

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
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();
                    }

                    else if (slider == 4) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();
                    }

                    else if (slider == 5) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }

                    // Clamps at lane 0.
                    if(slider>0)
                        slider--;

                } else {

                    // The right half moves the basket one lane right. At lane 5, translatex_5 is
                    // replayed and the lane stays 5.
                    if (slider == 0) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();
                    }

                    else if (slider == 1) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();
                    }

                    else if (slider == 2) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();
                    }

                    else if (slider == 3) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }

                    else if (slider == 4) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }

                    else if (slider == 5) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }

                    // Clamps at lane 5.
                    if(slider<5)
                        slider++;
                }

                break;
            default:
                break;
        }

        // The event still goes to the base class, whose result is returned.
        return super.onTouchEvent(event);

    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Nothing extra is saved, so a recreated activity starts the level from fresh fields.
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only the framework's view state is restored; the game fields keep the fresh values
        // onCreate gave them.
        super.onRestoreInstanceState(savedInstanceState);
    }



}

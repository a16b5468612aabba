/*
 * Runs one timed level of a catch game in which fruit, spiked balls, stars and booster pickups
 * fall down six columns while taps on the left or right half of the screen step a basket slider
 * between six positions. onResume builds every falling view and passes each one to
 * start_item_animation. Its per-frame listener detects catches and scores them, and its end
 * listener restarts the fall. onPause ends those falls and removes the views. createCountdownTimer
 * runs the clock and the star rating, and checks each second for a win, which saves progress and
 * pushes a snapshot. A bad catch or the clock running out fails the level.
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
 * The Play Games callbacks below only log, except onConnectionFailed, which may start a sign-in
 * resolution. The client they relate to is taken from Globals in onCreate.
 */
public class level27_activity extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Root RelativeLayout taken from the content view in onCreate. Every falling item, popup,
     * banner and label in this class is added to it and removed from it directly, so the child
     * order decides which views draw on top.
     */
    RelativeLayout MyLayout;
    /**
     * Display size in pixels, read in onStart, which runs before onResume. onResume uses
     * height_of_screen for the fall targets and the slider row, and the win and fail banners slide
     * to half of width_of_screen.
     */
    public int height_of_screen;
    public int width_of_screen;
    private AdView mAdView;
    private GoogleApiClient mGoogleApiClient;
    /**
     * mIsResolving takes the result of the resolution call, and while it is true further
     * connection failures are only logged. mAutoStartSignIn starts true, so the first failure
     * attempts a resolution even without a click.
     */
    private boolean mIsResolving = false;
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;
    private ProgressDialog mProgressDialog;

    /**
     * Slider position from 0 (leftmost) to 5. onTouchEvent picks its animator resource by this
     * value and keeps it in range, and onResume resets it to 0 when it puts the slider back at the
     * first column.
     */
    public int slider = 0;
    TextView score_txt, countdown;
    /**
     * Running score of this level. onResume does not reset it, so points earned before a pause are
     * kept while the falling views are rebuilt.
     */
    int score_1 = 0;
    /**
     * Label for caught yellow stars. It is created only when the red star is caught, which is also
     * the only way yellow stars start falling, so it exists whenever a yellow star is scored.
     */
    TextView yellow_star_count;
    public static final String TAG = "saved";

    public float slider_position;
    /**
     * RC_SIGN_IN is the request code handed to the connection resolution. APP_STATE_KEY 0 yields
     * the snapshot name "Snapshot-0" through makeSnapshotName.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    private static final int APP_STATE_KEY = 0;
    /**
     * Yellow stars caught in this level. On a win it is added to the stored star total in
     * SharedPreferences.
     */
    int yellow_star_counter = 0;
    //////////////////////////---- Level Controllers
    boolean level_won = false;
    /**
     * Star rating from 1 to 3. Each countdown tick sets it to 3 while at least half the game time
     * is left. The tick lowers it once below half and once more below a fifth, and a fifth
     * same-kind catch in a row adds one back, up to 3.
     */
    int score_stars =3;
    /**
     * Once true, start_item_animation starts no new falls and the end listeners restart none. The
     * countdown's onFinish also stays inactive, because the timer has been cancelled.
     */
    boolean level_failed = false;
    /**
     * Read from settings on each onResume. issoundpaused silences the slider, fruit and glitter
     * sounds, and isbackgroundmusicpaused silences the game music and the failure jingle.
     */
    boolean issoundpaused;
    boolean isbackgroundmusicpaused;
    /**
     * True only between onResume and onPause. It gates the start of every fall, the restart of
     * every ended fall, and whether the timer's onFinish fails the level at once or leaves that
     * for the next onResume.
     */
    boolean isactivityrunning;
    /**
     * Set when the red star is caught. The red star's end listener in onResume then starts the
     * yellow stars, and a later onResume ends the red star at once so they fall again.
     */
    boolean isstarrushon =false;
    SharedPreferences settings;
    /**
     * Smaller screen side in dp, computed in onCreate. applyDimension uses it to choose the extra
     * size factor for larger screens.
     */
    float smallestWidth;
    Globals g;
    /**
     * Score needed to win. It is compared with score_1 on every countdown tick and also stops
     * falls from restarting once reached.
     */
    int target = 75000;
    ////////////////////////---- for timer based levels
    CountDownTimer countdown_timer;
    /**
     * duration_of_game is 240000 ms, or four minutes, for each countdown, and it also scales the
     * start delays of the pickups. wait_for_next_animation is the exclusive upper bound of the
     * random pause before an ordinary item falls.
     */
    int duration_of_game = 240000, wait_for_next_animation = 7500;
    boolean timelevel;
    /**
     * Factor given to AccelerateInterpolator. The value 6.0 shapes the first falls started in
     * onResume, and every restart overwrites it with a random value or with 2.5.
     */
    double accelerateInterpolator_speed = 6.0;
    /**
     * Every fall lasts this long regardless of the speed factor, so a higher factor changes only
     * the shape of the motion.
     */
    int duration_of_animation = 7500;
    /**
     * itemnumber_temp is the kind of the last good item caught outside a combo, and
     * itemnumber_count is the current combo step from 0 to 4. The starting value -1 matches no
     * kind passed in, so the first catch never counts as a combo.
     */
    int itemnumber_temp = -1, itemnumber_count = 0;
    /**
     * Each flag lets the countdown lower score_stars only once per threshold. Ticks above half of
     * the game time set both back to true.
     */
    boolean decrease_sore_stars1 = true, decrease_sore_stars2 = true;
    /**
     * Copied from Globals in onCreate. onResume clears booster2, booster3, booster4 and booster6
     * once their pickup is spawned, so they act once per activity, while booster1 lasts until the
     * heart breaks and booster5 lasts the whole level.
     */
    boolean booster1_activate = false,
            booster2_activate = false,
            booster3_activate = false,
            booster4_activate = false,
            booster5_activate = false,
            booster6_activate = false,
            isvibrator_on;
    /**
     * Set when the shield pickup is caught. While it is true, a bad item that hits the slider only
     * vibrates and blinks it. This class never sets it back to false.
     */
    boolean shieldon = false;
    /**
     * Once a slow meter is caught, every restarted fall uses the gentlest factor, 2.5.
     */
    boolean slow_meter_on = false;
    /**
     * Set by onFinish when the time ran out while paused. onResume then calls onFinish itself to
     * fail the level.
     */
    boolean countdown_finished_paused = false;
    //////////////////////// ------ intent extra key for the score
    public static final String MYSCORE = "com.torsalio.fruiteria.SCORE";
    ///////////////////////-------- views
    GifImageView mygliter;
    /**
     * Views that fall in each column, numbered 1 to 6 from left to right, plus the pickup, ufo and
     * top bar views. onResume creates new instances of them each time.
     */
    View myslider,
    myitem1_view1, myitem1_view2, myitem1_view3, myitem1_view4, myitem1_view5, myitem1_view6,
            myitem2_view1, myitem2_view2, myitem2_view3, myitem2_view4, myitem2_view5, myitem2_view6,
            myitem3_view1, myitem3_view2, myitem3_view3, myitem3_view4, myitem3_view5, myitem3_view6,
            baditem_view1, baditem_view2, baditem_view3, baditem_view4, baditem_view5, baditem_view6,
            yellowstar_view1, yellowstar_view2, yellowstar_view3, yellowstar_view4, yellowstar_view5, yellowstar_view6,
            red_star_view, ufo, ufo_item1_view, ufo_item2_view, heart,clock_view, slow_meter_view, shield_view, top_patch;
    ////////////////////////// ---- for score and sounds
    int score_increment;
    /**
     * background_player is the game music player from Globals. It is rewound and started in
     * onResume and paused in onPause and when the level ends.
     */
    MediaPlayer mPlayer_slide, mPlayer, background_player;
    Typeface custom_font;
    ////////////////////////// ---- Animator/ Animations
    ObjectAnimator slideanim1_item1, slideanim1_item2, slideanim1_item3,slideanim1_baditem, slideanim1_yellowstar,slideanim1_red_star, slideanim1_clock, slideanim1_slow_meter, slideanim1_shield,
            slideanim1_ufo_item1, slideanim1_ufo_item2;
    /**
     * One animator per falling view, named by column number and kind. onResume replaces them all,
     * so each listener set belongs to a single resume.
     */
    ObjectAnimator slideanim2_item1, slideanim2_item2, slideanim2_item3, slideanim2_baditem, slideanim2_yellowstar;
    ObjectAnimator slideanim3_item1, slideanim3_item2, slideanim3_item3, slideanim3_baditem, slideanim3_yellowstar;
    ObjectAnimator slideanim4_item1, slideanim4_item2, slideanim4_item3, slideanim4_baditem, slideanim4_yellowstar;
    ObjectAnimator slideanim5_item1, slideanim5_item2, slideanim5_item3, slideanim5_baditem, slideanim5_yellowstar;
    ObjectAnimator slideanim6_item1, slideanim6_item2, slideanim6_item3, slideanim6_baditem, slideanim6_yellowstar;

    /**
     * Hit guard shared by every falling item. A hit sets it to 1, and start_item_animation and
     * every end listener set it back to 0.
     */
    int counter_anim_update_item;

    /**
     * Sets up and starts the fall of one view towards the bottom. isstar, isbaditem and the five
     * pickup flags say what the view is, and itemnumber is the kind that combos compare. The body
     * goes through runOnUiThread, which runs it at once when the caller, such as onResume or an
     * animator callback, is already on the UI thread. Each call adds one end listener and one
     * update listener to the animator, so it is meant to be called once per new animator, and the
     * end listener then restarts the same animator.
     */
    void start_item_animation(
            final ObjectAnimator item_animation ,
            final View myitemview,
            final View mysliderview,
            final boolean isstar,
            final boolean isbaditem,
            final int itemnumber,
            final boolean isufoboosteritem,
            final boolean isclock,
            final boolean isslowmeter,
            final boolean isshieldon,
            final boolean isredstar
            ) {

        runOnUiThread (new Runnable() {
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                // A level that is over, or a paused activity, starts no fall. The animator then
                // stays unstarted until the next onResume builds a replacement.
                if (isactivityrunning == false || level_failed == true || level_won == true) {
                    return;
                } else {
                    ///////-------  initialize counter
                    counter_anim_update_item = 0;
                    // The duration is fixed, so falls restarted with another speed factor still
                    // take 7500 ms.
                    item_animation.setDuration(duration_of_animation);
                    // Called when a fall finishes, is ended by a catch through end(), is cancelled
                    // on a level failure, or is ended by onPause.
                    item_animation.addListener(new Animator.AnimatorListener()  {
                        @Override
                        public void onAnimationStart(Animator anim) {
                            // Full opacity at each start makes the view visible again if an
                            // earlier change to its alpha left it faded.
                            myitemview.setAlpha(1f);
                        }
                        @Override
                        public void onAnimationEnd(final Animator itemanimation) {
                            // re-generate item animation
                            if (score_1 >= target || level_failed == true || isactivityrunning == false) {
                                // With the target reached, the level failed or the activity
                                // paused, the view stays where its fall ended. onPause relies on
                                // this: it clears isactivityrunning before ending the animators,
                                // so none of them restarts.
                                return;
                            } else {
                                // booster items fall only once
                                if (isufoboosteritem == true || isclock == true || isslowmeter == true || isshieldon == true || isredstar==true) {
                                } else {
                                    // onResume clears booster4_activate after dropping the slow
                                    // meter, so by the time a fall restarts it is normally
                                    // slow_meter_on, set by catching that pickup, that pins the
                                    // factor at 2.5.
                                    if(booster4_activate==false && slow_meter_on==false) {
                                        // Without booster 4 or a caught slow meter the speed
                                        // factor is random:
                                        // nextInt(45)+25 gives 25..69, so the factor is 2.5..6.9.
                                        // The fall always takes duration_of_animation (7500 ms). A
                                        // higher factor only makes the item start slower and
                                        // finish faster within that time.
                                        int rand_speed = new Random().nextInt(45) + 25;
                                        accelerateInterpolator_speed = (float) rand_speed / (float) 10;
                                    }else{
                                        // 2.5 is the low end of the random range, so every
                                        // restarted fall gets the gentlest curve.
                                        accelerateInterpolator_speed=2.5;
                                    }
                                    Random rand = new Random();
                                    // For example, nextInt(6500) + 1000 gives a pause of 1000 to
                                    // 7499 ms before the item falls again from its starting spot.
                                    int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                    item_animation.setStartDelay(randint);
                                    // A new interpolator is set on each restart, so the factor
                                    // chosen just above applies to this fall only.
                                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                    // The animator is restarted rather than rebuilt, so its
                                    // existing listeners, and the scale_rand picked for this view,
                                    // carry over to the next fall.
                                    item_animation.start();
                                    // The restart sets the scale back to 0.97, which undoes the
                                    // 1.3 grow or the 0.7 shrink from booster 5, and stops its
                                    // blink.
                                    myitemview.setScaleX((float) 0.97);
                                    myitemview.setScaleY((float) 0.97);
                                    myitemview.clearAnimation();
                                }
                                // Runs after any fall ends, including one ended by a catch, so the
                                // next item can hit the slider.
                                counter_anim_update_item = 0;
                            }
                        }
                        @Override
                        public void onAnimationRepeat(Animator anim) {
                        }
                        @Override
                        public void onAnimationCancel(Animator anim) {

                        }
                    });
                    // let's use ObjectAnimator for fall of the item and add UpdateListener()

                    item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        // One Random per update listener. scale_rand from 1 to 7 is drawn once per
                        // start_item_animation call, so a view keeps it for every restart until
                        // onResume builds a new animator. Values 1 and 2, two in seven, mark
                        // booster-5 items.
                        Random rand = new Random();
                        final int scale_rand = rand.nextInt(7) + 1;

                        // Runs on every frame of the fall and compares the item's position with
                        // the slider's.
                        public void onAnimationUpdate(ValueAnimator updatedAnimation) {
                            // getX and getY give the top-left corners of both views, so the test
                            // compares corners rather than centres.
                            float myitemview_x = myitemview.getX();
                            float myslider_x = mysliderview.getX();
                            float myitemview_y = myitemview.getY();
                            float myslider_y = mysliderview.getY();
                            Resources r = getResources();
                            // Hit tolerance in pixels. For example, 25 dp on a 411 dp wide phone
                            // at density 2.625 gives 65 px after truncation.
                            float py = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());

                            float diff_y;
                            // Absolute vertical gap between item and slider, worked out by hand in
                            // both orders.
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


                            // Distance at which booster-5 items start to grow. It is larger than
                            // the hit tolerance, so they grow while still above the slider.
                            float py2 = applyDimension("COMPLEX_UNIT_DIP", 180, r.getDisplayMetrics());
                            ///////////--------- booster 5
                            if (booster5_activate == true && scale_rand < 3) {
                                if (diff_y < py2) {
                                    myitemview.setScaleX((float) 1.3);
                                    myitemview.setScaleY((float) 1.3);
                                    // The blink starts only if the view has no animation yet, so
                                    // it is not restarted on every frame of the approach.
                                    if (myitemview.getAnimation() == null) {
                                        AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                                        blinkanimation.setDuration(400);
                                        blinkanimation.setInterpolator(new LinearInterpolator());
                                        blinkanimation.setRepeatCount(Animation.INFINITE);
                                        myitemview.startAnimation(blinkanimation);
                                    }
                                }
                            }
                            /////////////--------- item hits the slider
                            if ((diff_x < py) && (diff_y < py) && (counter_anim_update_item == 0)) {
                                // The guard stops later frames of the same overlap from scoring
                                // again. A good item's fall is ended below and its end listener
                                // clears the guard, but an absorbed bad item keeps falling, and
                                // the guard stays 1 until some fall ends or starts.
                                counter_anim_update_item = counter_anim_update_item + 1;
                                // A frame can still arrive after the win or fail flag is set, so
                                // scoring and effects are skipped in that case.
                                if (level_failed == false && level_won == false) {
                                    // The red star also goes through the good-item scoring below,
                                    // with kind -10, the same kind the clock, slow meter and
                                    // shield pass, so catching two of them in a row counts as a
                                    // combo.
                                    if (isredstar == true) {
                                        StartStarRush();
                                        // Read by the red star's extra end listener added in
                                        // onResume. When this fall is ended further down, that
                                        // listener starts the six yellow stars.
                                        isstarrushon=true;
                                        // A star icon at 10 dp by 95 dp, next to the label created
                                        // below, marks the star count for the rest of the level.
                                        View yellow_star_count_view = new View(level27_activity.this);
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                            yellow_star_count_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
                                        } else {
                                            yellow_star_count_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
                                        }
                                        int yellow_star_count_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                        int yellow_star_count_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                        RelativeLayout.LayoutParams yellow_star_count_viewParams = new RelativeLayout.LayoutParams(
                                                yellow_star_count_view_width,
                                                yellow_star_count_view_height);
                                        yellow_star_count_view.setLayoutParams(yellow_star_count_viewParams);
                                        MyLayout.addView(yellow_star_count_view);

                                        int px_yellow_star_count_view = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
                                        yellow_star_count_view.setX(px_yellow_star_count_view);
                                        int py_yellow_star_count_view = applyDimension("COMPLEX_UNIT_DIP", 95, r.getDisplayMetrics());
                                        yellow_star_count_view.setY(py_yellow_star_count_view);

                                        ///////////////////////---- count yellow stars
                                        yellow_star_count = new TextView(level27_activity.this);
                                        int i = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());
                                        yellow_star_count.setId(R.id.score);
                                        String myscore_title = getString(R.string.score_title);
                                        // The label starts at "0", and each yellow star catch
                                        // rewrites it from yellow_star_counter.
                                        yellow_star_count.setText(Integer.toString(0));
                                        yellow_star_count.setTextColor(ContextCompat.getColor(level27_activity.this, R.color.white_color));
                                        // The SP branch of applyDimension returns the design size
                                        // times the screen factor, not pixels, and that number is
                                        // passed to setTextSize as sp. For example, 18 stays 18 on
                                        // a phone and becomes 39 on a tablet wider than 720 dp.
                                        int px_score_textsize = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
                                        yellow_star_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_textsize);

                                        yellow_star_count.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, py_yellow_star_count_view));
                                        MyLayout.addView(yellow_star_count);

                                        int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 40, r.getDisplayMetrics());
                                        yellow_star_count.setX(px_score_position);
                                        yellow_star_count.setY(py_yellow_star_count_view);
                                        yellow_star_count.setTypeface(custom_font);
                                    }
                                    ///////////////----------
                                    if (booster5_activate == true && scale_rand < 3) {
                                        myitemview.setScaleX(0.7f);
                                        myitemview.setScaleY(0.7f);
                                        myitemview.clearAnimation();
                                    }
                                    //////////////////---------- good items: boosters, score and effects
                                    if (isbaditem == false) {
                                        if (isclock == true) {
                                            ///////---- restart the countdown
                                            countdown_timer.cancel();
                                            // The old timer is cancelled first so it cannot tick
                                            // or finish alongside the new one. The old label is
                                            // removed because createCountdownTimer makes a fresh
                                            // TextView, and the new timer starts again from the
                                            // full 240000 ms.
                                            MyLayout.removeView(countdown);
                                            createCountdownTimer();
                                            // Message 250 by 70 dp at 100 by 50 dp. It scales in
                                            // over 400 ms and then fades over 5000 ms, and
                                            // setFillAfter keeps it at alpha 0 in the layout
                                            // afterwards.
                                            final TextView timer_reset_view = new TextView(level27_activity.this);
                                            timer_reset_view.setText("Time Reset!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level27_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0f, 0f, ContextCompat.getColor(level27_activity.this, R.color.white_color));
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
                                            ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(
                                                    0.00f, 1.00f,
                                                    0.00f, 1.00f);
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
                                                    ///// animation for fading out
                                                    Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
                                                    // The long fade keeps the message readable for
                                                    // several seconds after the pickup.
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
                                        // The slow meter sets slow_meter_on, so every later
                                        // restart uses factor 2.5 instead of a random value from
                                        // 2.5 to 6.9.
                                        if (isslowmeter == true) {
                                            ///////---- slow down the falling items
                                            accelerateInterpolator_speed = accelerateInterpolator_speed - 1.5;
                                            slow_meter_on = true;
                                            final TextView timer_reset_view = new TextView(level27_activity.this);
                                            timer_reset_view.setText("Slowing Down...");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level27_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0f, 0f, ContextCompat.getColor(level27_activity.this, R.color.white_color));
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
                                            ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(
                                                    0.00f, 1.00f,
                                                    0.00f, 1.00f);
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
                                                    ///// animation for fading out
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
                                        if (isshieldon == true) {
                                            ///////---- shield protects from one bad item
                                            shieldon = true;
                                            // A shield icon at 45 by 65 dp shows the shield is on.
                                            // From then on, shieldon turns every bad-item hit in
                                            // the branch below into a vibration and a slider
                                            // blink.
                                            View myshield = new View(level27_activity.this);
                                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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
                                            final TextView timer_reset_view = new TextView(level27_activity.this);
                                            timer_reset_view.setText("Shield on!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level27_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0f, 0f, ContextCompat.getColor(level27_activity.this, R.color.white_color));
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
                                            ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(
                                                    0.00f, 1.00f,
                                                    0.00f, 1.00f);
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
                                                    ///// animation for fading out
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

                                        // A combo needs the same kind as the last catch that
                                        // started a run, whatever the column. Kinds are 1 to 3 for
                                        // fruit and ufo items, -10 for pickups and the red star,
                                        // and -50 for yellow stars.
                                        if (itemnumber_temp == itemnumber) {
                                            ///////-------- same item as before: combo
                                            itemnumber_count = itemnumber_count + 1;
                                            // The step wraps after 4. For example, catches of one
                                            // kind in a row reach steps 0, 1, 2, 3, 4 and then 0
                                            // again, worth 200, 400, 600, 800, 1000 and then 200.
                                            if (itemnumber_count > 4) {
                                                itemnumber_count = 0;
                                            }
                                            if (isufoboosteritem == true) {
                                                // Ufo items pay 500 per step. For example, a ufo
                                                // item at step 2 adds 1500.
                                                score_1 = score_1 + (itemnumber_count + 1) * 500;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = (itemnumber_count + 1) * 500;
                                            } else {
                                                // Booster-5 items pay 350 per step, and all other
                                                // items 200. For example, step 3 is 1400 or 800.
                                                if(booster5_activate==true){
                                                    if(scale_rand<3){
                                                        score_1 = score_1 + (itemnumber_count + 1) * 350;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = (itemnumber_count + 1) * 350;
                                                    }else{
                                                        score_1 = score_1 + (itemnumber_count + 1) * 200;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = (itemnumber_count + 1) * 200;
                                                    }
                                                }else{
                                                    score_1 = score_1 + (itemnumber_count + 1) * 200;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = (itemnumber_count + 1) * 200;
                                                }
                                            }

                                            // The second catch in a row shows the "juicy" image,
                                            // 150 by 88 dp at 100 by 150 dp, which scales in over
                                            // 400 ms and fades over 1 s.
                                            if (itemnumber_count == 1) {
                                                final View juicy = new View(level27_activity.this);
                                                int juicy_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                int juicy_height = applyDimension("COMPLEX_UNIT_DIP", 88, r.getDisplayMetrics());
                                                DrawerLayout.LayoutParams juicy_Params = new DrawerLayout.LayoutParams(
                                                        juicy_width,
                                                        juicy_height);
                                                juicy.setLayoutParams(juicy_Params);
                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                    juicy.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                } else {
                                                    juicy.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                }
                                                MyLayout.addView(juicy);


                                                int jucy_px = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                                int juicy_py = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                juicy.setX(jucy_px);
                                                juicy.setY(juicy_py);
                                                /////--------------
                                                ScaleAnimation juicyscaleanimation = new ScaleAnimation(
                                                        0.00f, 1.00f,
                                                        0.00f, 1.00f);
                                                juicyscaleanimation.setDuration(400);
                                                juicyscaleanimation.setInterpolator(new
                                                        DecelerateInterpolator());
                                                juicy.setAnimation(juicyscaleanimation);
                                                juicy.startAnimation(juicyscaleanimation);
                                                juicyscaleanimation.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation animation) {
                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation animation) {
                                                        ///// animation for fading out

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
                                            // The third catch in a row shows the "luscious" image
                                            // at 60 by 150 dp. Step 3 shows no image.
                                            if (itemnumber_count == 2) {
                                                final View lucious = new View(level27_activity.this);
                                                int lucious_width = applyDimension("COMPLEX_UNIT_DIP", 234, r.getDisplayMetrics());
                                                int lucious_height = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                                DrawerLayout.LayoutParams lucious_Params = new DrawerLayout.LayoutParams(
                                                        lucious_width,
                                                        lucious_height);
                                                lucious.setLayoutParams(lucious_Params);
                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                    lucious.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                } else {
                                                    lucious.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                }
                                                MyLayout.addView(lucious);


                                                int jucy_px = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());
                                                int juicy_py = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                lucious.setX(jucy_px);
                                                lucious.setY(juicy_py);
                                                /////--------------
                                                ScaleAnimation luciousscaleanimation = new ScaleAnimation(
                                                        0.00f, 1.00f,
                                                        0.00f, 1.00f);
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
                                                        ///// animation for fading out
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
                                            // The fifth catch in a row restores one lost rating
                                            // star, up to 3, and shows the "marvellous" image.
                                            if (itemnumber_count == 4) {
                                                if (score_stars < 3) {
                                                    score_stars = score_stars + 1;
                                                }
                                                final View marvellous = new View(level27_activity.this);
                                                int marvellous_width = applyDimension("COMPLEX_UNIT_DIP", 263, r.getDisplayMetrics());
                                                int marvellous_height = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                                DrawerLayout.LayoutParams marvellous_Params = new DrawerLayout.LayoutParams(
                                                        marvellous_width,
                                                        marvellous_height);
                                                marvellous.setLayoutParams(marvellous_Params);
                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                    marvellous.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                } else {
                                                    marvellous.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                }
                                                MyLayout.addView(marvellous);


                                                int marvellous_px = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                                int marvellous_py = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                marvellous.setX(marvellous_px);
                                                marvellous.setY(marvellous_py);
                                                /////--------------
                                                ScaleAnimation marvellousscaleanimation = new ScaleAnimation(
                                                        0.00f, 1.00f,
                                                        0.00f, 1.00f);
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
                                                        ///// animation for fading out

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
                                            ///////-------- a different item than before: no combo
                                            if (isufoboosteritem == true) {
                                                // A ufo item that starts a run pays 500 and vibrates
                                                // for 200 ms, while a fruit or pickup pays 200, or
                                                // 350 with booster 5, and vibrates for 100 ms.
                                                score_1 = score_1 + 500;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = 500;
                                                if (isvibrator_on == true) {
                                                    Globals g = ((Globals) getApplication());
                                                    Vibrator v = g.getVibrator();
                                                    v.vibrate(200);
                                                }
                                            } else {
                                                if(booster5_activate==true){
                                                    if(scale_rand<3){
                                                        score_1 = score_1 + 350;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = 350;
                                                    }else{
                                                        score_1 = score_1 + 200;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = 200;
                                                    }
                                                }else{
                                                    score_1 = score_1 + 200;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = 200;
                                                }

                                                if (isvibrator_on == true) {
                                                    Globals g = ((Globals) getApplication());
                                                    Vibrator v = g.getVibrator();
                                                    v.vibrate(100);
                                                }
                                            }
                                            // A new kind starts a fresh run at step 0. Its own
                                            // catch already scored as step 0 above, so the next
                                            // same-kind catch is step 1.
                                            itemnumber_count = 0;
                                            itemnumber_temp = itemnumber;
                                            Log.d("level_1_activity", "///////////************ itemnumber_count : " + Integer.toString(itemnumber_count));
                                        }

                                        // Ending the fall moves the view to its bottom target and
                                        // runs the end listener. That listener restarts ordinary
                                        // items, and for the red star the extra listener from
                                        // onResume starts the yellow stars.
                                        updatedAnimation.end();

                                        //////// animate text of score
                                        final TextView score_increment_view = new TextView(level27_activity.this);
                                        // The popup shows the amount just added, for example "+
                                        // 400" for a fruit combo step 1.
                                        score_increment_view.setText("+ " + Integer.toString(score_increment));
                                        score_increment_view.setGravity(Gravity.CENTER);
                                        score_increment_view.setTypeface(custom_font);
                                        score_increment_view.setTextColor(ContextCompat.getColor(level27_activity.this, R.color.white_color));
                                        int score_increment_textsize = applyDimension("COMPLEX_UNIT_SP", 20, r.getDisplayMetrics());
                                        score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, score_increment_textsize);


                                        DrawerLayout.LayoutParams score_increment_viewParams;
                                        int score_increment_view_width = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                        int score_increment_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                        score_increment_viewParams = new DrawerLayout.LayoutParams(
                                                score_increment_view_width,
                                                score_increment_view_height);
                                        score_increment_view.setLayoutParams(score_increment_viewParams);

                                        // The popup goes at 50 by 50 dp, scales in over 400 ms,
                                        // fades over 1 s and is then removed.
                                        MyLayout.addView(score_increment_view);

                                        int px_score_increment_view = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                        score_increment_view.setX(px_score_increment_view);
                                        int py_score_increment_view = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                        score_increment_view.setY(py_score_increment_view);
                                        //////////////--------

                                        ScaleAnimation score_increment_viewscaleanimation = new ScaleAnimation(
                                                0.00f, 1.00f,
                                                0.00f, 1.00f);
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
                                                ///// animation for fading out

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
                                                        // Removal is posted, so it runs after the animation
                                                        // callback returns rather than while the layout is
                                                        // drawing this view's animation.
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

                                        //////////-----------
                                        if (isstar == true) {

                                            yellow_star_counter = yellow_star_counter + 1;
                                            // The star count grows by one for each yellow star
                                            // caught and is written to the label created when the
                                            // red star was caught.
                                            yellow_star_count.setText(Integer.toString(yellow_star_counter));

                                            ///////////// give some  glitter to stars
                                            mygliter = (GifImageView) findViewById(R.id.glitter);
                                            // The glitter is placed 30 px right of and 40 px above
                                            // the slider, raw pixels that applyDimension does not
                                            // scale. It is shown for one 1 s fade.
                                            mygliter.setX(30f + myslider_x);
                                            mygliter.setY(myslider_y - 40f);

                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                            blinkanimation.setDuration(1000);
                                            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                            blinkanimation.setRepeatCount(0);
                                            mygliter.startAnimation(blinkanimation);
                                            blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {
                                                    mygliter.setAlpha(1f);

                                                    // The shared player from Globals is rewound each
                                                    // time, so a quick second star restarts the sound.
                                                    if (issoundpaused == false) {
                                                        Globals g = ((Globals) getApplication());
                                                        MediaPlayer glitter_player = g.getGlitter_media_player();
                                                        glitter_player.seekTo(0);
                                                        glitter_player.start();
                                                    }
                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    // Hiding the glitter after the fade keeps it from
                                                    // showing at full alpha where it was left.
                                                    if(isbaditem==false) {
                                                        mygliter.setAlpha(0f);
                                                    }
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {
                                                }
                                            });
                                        } else {
                                            if (isstar == false) {
                                                // A fruit or pickup plays the basket sound from the
                                                // start, unless sounds are off.
                                                if (issoundpaused == false) {
                                                    Globals g = ((Globals) getApplication());
                                                    MediaPlayer fruit_in_basket_media_player = g.getFruit_in_basket_media_player();
                                                    fruit_in_basket_media_player.seekTo(0);
                                                    fruit_in_basket_media_player.start();
                                                }
                                            }
                                        }

                                        ///////////////-------
                                    } else if (isbaditem==true) {
                                        ////////////////
                                        if (booster1_activate == true) {
                                            // With booster 1 the heart takes the hit. Its icon
                                            // turns into a broken heart, the phone vibrates for
                                            // 500 ms and the slider blinks, and the level goes on.
                                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                            } else {
                                                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                            }
                                            if (isvibrator_on == true) {
                                                Globals g = ((Globals) getApplication());
                                                Vibrator v = g.getVibrator();
                                                v.vibrate(500);
                                            }
                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                            blinkanimation.setDuration(100);
                                            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                            blinkanimation.setRepeatCount(3);
                                            // repeatCount 3 means four 100 ms runs, a 400 ms
                                            // blink.
                                            mysliderview.startAnimation(blinkanimation);
                                            blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {
                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    // The heart is used up only when the blink ends, so
                                                    // a bad hit during those 400 ms still finds
                                                    // booster1_activate true.
                                                    booster1_activate = false;
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {
                                                }
                                            });
                                        } else if (booster1_activate == false) {
                                            // Without the heart, a caught shield absorbs the hit
                                            // with the same vibration and blink, and shieldon
                                            // stays on.
                                            if (shieldon == true) {
                                                if (isvibrator_on == true) {
                                                    Globals g = ((Globals) getApplication());
                                                    Vibrator v = g.getVibrator();
                                                    v.vibrate(500);
                                                }
                                                AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                                blinkanimation.setDuration(100);
                                                blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                                blinkanimation.setRepeatCount(3);
                                                mysliderview.startAnimation(blinkanimation);
                                            } else if (shieldon == false) {
                                                //////---- fail level----=======================
                                                level_failed = true;
                                                // Cancelling stops onFinish from starting a second
                                                // fail sequence. level_failed, set just before,
                                                // keeps every other fall from restarting or
                                                // starting.
                                                countdown_timer.cancel();

                                                //// cancel the falling animation of this item
                                                updatedAnimation.cancel();
                                                // Records 27 as the current level in Globals before
                                                // the move to play_again_activity.
                                                Globals g = ((Globals) getApplication());
                                                g.setCurrentlevel(27);
                                                ///////--------- now block everything else
                                                TextView level_failed_text = new TextView(level27_activity.this);
                                                // Full-width wooden banner, 70 dp tall, with the
                                                // level failed text in the custom font.
                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                    level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                } else {
                                                    level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                }
                                                int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                                                level_failed_text.setText(R.string.level_failed);
                                                level_failed_text.setTextColor(ContextCompat.getColor(level27_activity.this, R.color.white_color));
                                                level_failed_text.setTypeface(custom_font);
                                                int level_failed_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_textsize);
                                                level_failed_text.setGravity(Gravity.CENTER);
                                                MyLayout.addView(level_failed_text);

                                                ///////--- moving level_failed_text
                                                int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                                                // The banner starts 100 dp above the top edge, out
                                                // of sight.
                                                level_failed_text.setY(margin);
                                                int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                // It bounces down in 800 ms to half the screen width
                                                // plus 70 dp. For example, with a width of 1080 px
                                                // and 70 dp equal to 183 px, it stops at y 723.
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
                                                        ///////--------- pause the background music

                                                        if (background_player != null) {
                                                            // The background music is paused only after the
                                                            // banner has landed.
                                                            background_player.pause();
                                                        }

                                                        /////-------- play failed music if music is not paused in settings
                                                        if (isbackgroundmusicpaused == false) {
                                                            // With music on, the failure jingle plays and its
                                                            // completion opens play_again_activity. With music
                                                            // off, that screen opens as soon as the banner
                                                            // lands.
                                                            Globals g = ((Globals) getApplication());
                                                            MediaPlayer failure_music = g.getFailed_level_media_player();
                                                            failure_music.seekTo(0);
                                                            failure_music.start();
                                                            failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                                @Override
                                                                public void onCompletion(MediaPlayer mp) {
                                                                    Intent intent = new Intent(level27_activity.this, play_again_activity.class);
                                                                    // finish comes before startActivity in each path,
                                                                    // and the intent carries the score as a string under
                                                                    // MYSCORE.
                                                                    finish();
                                                                    intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                    startActivity(intent);
                                                                }
                                                            });
                                                        } else {
                                                            Intent intent = new Intent(level27_activity.this, play_again_activity.class);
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

                    ///////-------- start delay of the first fall; ufo items fall at once
                    if (isufoboosteritem == false) {
                        // First-fall delays by item type. Pickups use long windows measured from
                        // the start of play, and ufo items fall with no delay.
                        if (isclock == false) {
                            if(isslowmeter==false) {
                                if (isshieldon == true) {
                                    Random rand = new Random();
                                    // For example, nextInt(120000 - 80000) + 80000 gives 80000 to
                                    // 119999 ms, so the shield drops between 80 and 120 seconds
                                    // after onResume.
                                    int randint = rand.nextInt(duration_of_game / 2 - duration_of_game / 3) + duration_of_game / 3;
                                    item_animation.setStartDelay(randint);
                                } else if (isredstar == false) {
                                    Random rand = new Random();
                                    // Ordinary items, including yellow stars, first wait 1000 to
                                    // 7499 ms, the same range as their restarts.
                                    int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                    item_animation.setStartDelay(randint);
                                    // The first fall uses the current factor, 6.0 when the level
                                    // starts. Pickups keep the animator's default interpolator.
                                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                } else if (isredstar == true) {
                                    Random rand = new Random();
                                    int randint = rand.nextInt(duration_of_game / 2 - duration_of_game / 3) + duration_of_game / 3;
                                    item_animation.setStartDelay(randint);
                                }
                            } else if (isslowmeter == true) {
                                Random rand = new Random();
                                // The slow meter drops 30000 to 59999 ms after onResume, that is,
                                // after 30 to 60 seconds.
                                int randint = rand.nextInt(duration_of_game / 4 - duration_of_game / 8) + duration_of_game / 8;
                                item_animation.setStartDelay(randint);
                            }

                        } else if (isclock == true) {
                            Random rand = new Random();
                            // The clock uses the same 80 to 120 second window as the shield and
                            // the red star.
                            int randint = rand.nextInt(duration_of_game / 2 - duration_of_game / 3) + duration_of_game / 3;
                            item_animation.setStartDelay(randint);
                        }
                    }
                    // Ufo items start at once and fall only once, with the default interpolator.
                    item_animation.start();
                }
            }
        });
    }
    /**
     * Shows the star rush banner, 265 by 142 dp at 50 by 150 dp, scaling in over 700 ms and fading
     * over 1 s. It only shows the banner, and the yellow stars are started by the red star's end
     * listener.
     */
    public void StartStarRush(){
        Resources r= getResources();
        final View starrushview = new View(level27_activity.this);
        int starrushview_width = applyDimension("COMPLEX_UNIT_DIP", 265, r.getDisplayMetrics());
        int starrushview_height = applyDimension("COMPLEX_UNIT_DIP", 142, r.getDisplayMetrics());
        DrawerLayout.LayoutParams starrushview_Params = new DrawerLayout.LayoutParams(
                starrushview_width,
                starrushview_height);
        starrushview.setLayoutParams(starrushview_Params);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            starrushview.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.starrush, null));
        } else {
            starrushview.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.starrush, null));
        }
        int starrushview_x = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
        starrushview.setX(starrushview_x);
        int starrushview_y = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
        starrushview.setY(starrushview_y);

        MyLayout.addView(starrushview);

        ScaleAnimation starrushviewscaleanimation = new ScaleAnimation(

                0.00f, 1.00f,
                0.00f, 1.00f);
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
                ///// animation for fading out

                Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
                anim3.setDuration(1000);
                anim3.setInterpolator(new DecelerateInterpolator());
                // setFillAfter keeps the banner at alpha 0 after the fade instead of letting it
                // snap back to full opacity.
                anim3.setFillAfter(true);
                starrushview.setAnimation(anim3);
                starrushview.startAnimation(anim3);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    // sets the navigation bar, the status bar and the immersive mode flags
    public void HideNavigationBar(){

        int newUiOptions;

        // Starting from the current flags keeps any bits already set and only adds to them.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        newUiOptions = uiOptions;
        // The bit test only chooses which log line is written, and the flags below are set either
        // way.
        boolean isImmersiveModeEnabled =
                ((uiOptions | 0x00001000) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // OR sets each flag, so a second call leaves them set. Each flag is touched only on
            // API levels that have it: 14, 16 and 18.
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= 0x00001000;
        }
        // onResume calls this on every resume, so the flags are applied again each time the
        // activity returns.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);

    }

    /**
     * Builds a new countdown label and a new timer over duration_of_game and starts it. onCreate
     * calls it and the clock pickup calls it again, and each call overwrites countdown and
     * countdown_timer, so the old timer has to be cancelled beforehand.
     */
    void createCountdownTimer() {
        final Resources r = getResources();
        // The label is not added here, and each onTick adds it to the layout.
        countdown = new TextView(this);
        countdown.setId(R.id.countdown);
        countdown.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        int px_countdown_textsize = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
        countdown.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_countdown_textsize);

        int px_countdown_position_x = applyDimension("COMPLEX_UNIT_DIP", 220, r.getDisplayMetrics());
        int px_countdown_position_y = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());

        countdown.setX(px_countdown_position_x);
        countdown.setY(px_countdown_position_y);
        // The label uses the custom font and sits at 220 by 15 dp, on the right of the top bar.
        countdown.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_countdown_position_x));
        countdown.setTypeface(custom_font);

        // Ticks every 1000 ms. The first tick comes right after start, so the label appears
        // immediately.
        countdown_timer = new CountDownTimer(duration_of_game, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String time_title = getString(R.string.time_title);
                // Whole seconds left, truncated. For example, 239500 ms shows 239.
                countdown.setText(time_title + " " + millisUntilFinished / 1000);
                // Removing and re-adding the label makes it the last child, so it draws above the
                // top bar and any popup added since.
                MyLayout.removeView(countdown);
                MyLayout.addView(countdown);

                // With 240000 ms the thresholds are 120000 and 48000. From 120 s down the rating
                // is 3 and both flags are re-armed, below 120 s it drops by one once, and below 48
                // s it drops once more.
                if (millisUntilFinished >= duration_of_game / 2) {
                    decrease_sore_stars1 = true;
                    decrease_sore_stars2 = true;
                    score_stars = 3;
                } else if (millisUntilFinished < duration_of_game / 2 && millisUntilFinished >= duration_of_game / 5) {
                    if (decrease_sore_stars1 == true) {
                        score_stars = score_stars - 1;
                        decrease_sore_stars1 = false;
                    }
                } else if (millisUntilFinished < duration_of_game / 5) {
                    if (decrease_sore_stars2 == true) {
                        score_stars = score_stars - 1;
                        decrease_sore_stars2 = false;
                    }
                }

                //////////===================== level target is reached
                if (score_1 >= target) {

                    // The win is checked once a second, so reaching the target takes effect on the
                    // next tick. Meanwhile the end listeners already stop restarting falls,
                    // because score_1 is at least the target.
                    level_won = true;

                    // Cancelling stops later ticks from entering this block again and keeps
                    // onFinish from failing a won level.
                    countdown_timer.cancel();

                    Globals g = ((Globals) getApplication());
                    // Globals carries the final rating to the score screen.
                    g.setScore_stars(score_stars);

                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
                    final SharedPreferences.Editor editor = settings.edit();
                    final int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
                    int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level27_stars", 0);
                    // Only a better rating replaces the stored one. For example, a stored 2 and a
                    // new 3 store 3, and a new 1 leaves 2.
                    if (score_stars_stored < score_stars) {
                        editor.putInt("com.torsalio.fruiteria.level27_stars", score_stars);
                    }
                    // Progress advances only when this level was the next one to pass, so
                    // levels_crossed goes from 26 to 27, and any other stored value is left as it
                    // is.
                    if (levels_crossed == 26) {
                        editor.putInt("com.torsalio.fruiteria.levels_crossed", 27);
                    }

                    // The stored star total defaults to 50 when absent. For example, 50 plus 12
                    // caught gives 62.
                    int yellow_star_counts  = settings.getInt("com.torsalio.fruiteria.yellow_star_counts", 50);
                    yellow_star_counts=yellow_star_counts+yellow_star_counter;

                    editor.putInt("com.torsalio.fruiteria.yellow_star_counts", yellow_star_counts);

                    // commit writes synchronously, so getData, called through savedGamesUpdate on
                    // the next line, reads the new levels_crossed.
                    editor.commit();

                    // The Play Games upload runs in the background and does not hold up the
                    // banner.
                    savedGamesUpdate();
                    ///////--------- now block everything else
                    /////////////////////////---- success animation
                    final TextView level_completed_text = new TextView(level27_activity.this);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level27_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics()));
                    level_completed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_completed_text);

                    ///////--- moving level_completed_text
                    final int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                    level_completed_text.setY(margin);
                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    // The banner falls from 100 dp above the screen to half the width plus 70 dp
                    // with a bounce over 800 ms.
                    final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", width_of_screen / 2 + px_height_1);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();
                    if (background_player != null) {
                        background_player.pause();
                    }
                    // The success music comes from Globals and is rewound before playing.
                    MediaPlayer success_music = g.getSuccess_level_media_player();
                    success_music.seekTo(0);
                    success_music.start();


                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // After an 800 ms pause the banner moves back up to its start over 800
                            // ms with an anticipating pull, and when that ends the game_score
                            // screen opens.
                            ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", (float) margin);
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

                                    ///////--------------- set the current score for the user
                                    Globals g = ((Globals) getApplication());
                                    // The score screen reads the final score from Globals.
                                    g.setCurrentscore(score_1);
                                    if (levels_crossed == 26) {
                                        Intent intent = new Intent(level27_activity.this, game_score.class);
                                        finish();
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(level27_activity.this, game_score.class);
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
                // A timer that finishes while the activity is paused fails the level on the next
                // resume.
                if (isactivityrunning == true) {
                    // The time ran out while the activity was visible, so the level fails here. A
                    // paused activity only sets the flag below for onResume.
                    level_failed = true;
                    Globals g = ((Globals) getApplication());
                    g.setCurrentlevel(27);
                    String time_title = getString(R.string.time_title);
                    // The label is set to 0, because onFinish runs without a final tick at zero.
                    countdown.setText(time_title + " " + Integer.toString(0));

                    ///////--------- now block everything else
                    MyLayout.removeView(countdown);
                    MyLayout.addView(countdown);
                    TextView level_failed_text = new TextView(level27_activity.this);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                    level_failed_text.setText(R.string.level_failed);
                    level_failed_text.setTextColor(ContextCompat.getColor(level27_activity.this, R.color.white_color));
                    level_failed_text.setTypeface(custom_font);
                    int level_failed_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                    level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_textsize);
                    level_failed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_failed_text);

                    ///////--- moving level_failed_text
                    int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                    level_failed_text.setY(margin);
                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    // Same banner, slide, music and navigation to play_again_activity as the fail
                    // path taken when a bad item is caught.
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
                            ///////--------- pause the background music

                            if (background_player != null) {
                                background_player.pause();
                            }

                            /////-------- play failed music if music is not paused in settings
                            if (isbackgroundmusicpaused == false) {
                                Globals g = ((Globals) getApplication());
                                MediaPlayer failure_music = g.getFailed_level_media_player();
                                failure_music.seekTo(0);
                                failure_music.start();
                                failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        Intent intent = new Intent(level27_activity.this, play_again_activity.class);
                                        finish();
                                        intent.putExtra(MYSCORE, Integer.toString(score_1));
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                Intent intent = new Intent(level27_activity.this, play_again_activity.class);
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
                    // onResume sees this and calls onFinish again, which fails the level once the
                    // activity is running.
                    countdown_finished_paused = true;
                }
            }
        }.start();
    }


    /**
     * Converts a design size to pixels with an extra factor for larger screens. Above 720 dp it
     * multiplies by 2.2, above 600 by 1.7, above 480 by 1.2, and otherwise by 1, so exactly 720
     * falls in the 1.7 band. A unit string other than the two handled here gives 0.
     */
    public int applyDimension(String unit, double dp, DisplayMetrics m) {
        int px;
        double intermediate;
        Resources r = getResources();
        if (unit == "COMPLEX_UNIT_DIP") {
            if (smallestWidth > 720) {
                intermediate = 2.2 * dp;
            } else if (smallestWidth > 600) {
                intermediate = 1.7 * dp;
            } else if (smallestWidth > 480) {
                intermediate = 1.2 * dp;
            } else {
                intermediate = dp;
            }
            // The scaled dp value is converted with the display density and truncated. For
            // example, 25 dp on a 650 dp tablet at density 2.0 gives 42.5 dp and then 85 px.
            px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) intermediate, r.getDisplayMetrics());
        } else if (unit == "COMPLEX_UNIT_SP") {
            if (smallestWidth > 720) {
                intermediate = 2.2 * dp;
            } else if (smallestWidth > 600) {
                intermediate = 1.7 * dp;
            } else if (smallestWidth > 480) {
                intermediate = 1.2 * dp;
            } else {
                intermediate = dp;
            }
            // For sp only the factor is applied, and the truncated number goes to setTextSize as
            // sp. For example, 30 on a 650 dp screen gives 51.
            px = (int) intermediate;
        } else {
            px = 0;
        }
        return px;
    }
/////-----

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate, so it applies to the window and the views
        // inflated below.
        this.setTheme(R.style.NoActionBar);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level21_activity); //Tells which layout XML file will be used for the Activity.


        ///// ------- get smallest width to calibrate/ justify the coordinates
        DisplayMetrics metrics = new DisplayMetrics();
        // For example, 1080 by 1920 px at density 2.625 gives 411.4 by 731.4 dp, so smallestWidth
        // is 411.4 and applyDimension uses a factor of 1.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        smallestWidth = Math.min(widthDp, heightDp);


////// use the layout created
        MyLayout = (RelativeLayout) findViewById(R.id.level21_activity);


        ///// Load the fonts stored in assets
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");

        ///////////////// create timers for specific levels
        timelevel = true;
        // The timer starts in onCreate, not in onResume, so it keeps running while the activity is
        // paused, and onFinish handles that case.
        if (timelevel) {
            createCountdownTimer();
        }

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The banner ad in the layout loads once per activity.
        mAdView.loadAd(adRequest);
        /////--------------- activate settings for the session
        settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);

///// ------- Global variables
        g = ((Globals)getApplication());


        //// ****************** Booster Time
        booster1_activate=g.getBooster1();
        // The booster choices are read once. onResume then consumes the one-shot boosters by
        // clearing these copies.
        booster2_activate=g.getBooster2();
        booster3_activate=g.getBooster3();
        booster4_activate=g.getBooster4();
        booster5_activate=g.getBooster5();
        booster6_activate=g.getBooster6();

        Globals g=((Globals)getApplication());
        // The shared client may be null or disconnected, and savedGamesUpdate checks both before
        // using it.
        mGoogleApiClient=g.getGoogleApiClient();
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
        // A resolution already under way is not started twice.
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
        } else if (mSignInClicked || mAutoStartSignIn) {
            // Both triggers are cleared, so a later failure starts no new resolution unless one of
            // them is set again.
            mAutoStartSignIn = false;
            mSignInClicked = false;
            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // The helper may start a sign-in flow with RC_SIGN_IN, and its return value says
            // whether a resolution began.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }

    private void savedGamesUpdate() {
        // Without a connected client nothing is uploaded, and the local SharedPreferences remain
        // the only record.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() == true) {
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);
            // The bytes are gathered on the calling thread from the preferences just committed,
            // before the background task starts.
            final byte[] data = getData();
            Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");
            // await() blocks until each call finishes, so open and commit run in doInBackground.
            // The Boolean result is not used by onPostExecute.
            final AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected Boolean doInBackground(Void... nothing) {
                    // Open the snapshot.
                    Snapshots.OpenSnapshotResult open = Games.Snapshots.open(mGoogleApiClient,
                            snapshotName, true).await();
                    // The true argument to open creates the snapshot if it is missing. On failure
                    // the task returns false and writes nothing.
                    if (!open.getStatus().isSuccess()) {
                        Log.d(TAG, "Could not open Snapshot for update.");
                        return false;
                    }
                    // Write data to the snapshot and commit.
                    Snapshot snapshot = open.getSnapshot();
                    // The contents are replaced by the seven bytes built in getData.
                    snapshot.getSnapshotContents().writeBytes(data);
                    // EMPTY_CHANGE commits the new bytes without changing the snapshot's
                    // description or other metadata.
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
                protected void onPostExecute(Boolean result) {
                }
            };

            updateTask.execute();
        }
    }


    private String makeSnapshotName(int appStateKey) {

        // For example, key 0 gives "Snapshot-0", so every level writes to the same snapshot.
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Packs the six booster counts into bytes 0 to 5 and levels_crossed into byte 6. Booster
     * counts default to 2 and progress to 0. Each cast keeps only the low eight bits, so a count
     * of 200 is stored as -56 and 256 as 0.
     */
    private byte[] getData() {
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
        int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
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


    /**
     * Leaves the level early as a failure with the current score. The tapped view is made
     * unclickable first, so a second tap cannot start a second exit.
     */
    public void stop_level (View v) {
        v.setClickable(false);
        Globals g = ((Globals)getApplication());
        g.setCurrentlevel(27);
        // Cancelling keeps onFinish from firing after the activity has finished.
        countdown_timer.cancel();
        Intent intent = new Intent(level27_activity.this,play_again_activity.class);
        finish();
        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);
    }


    @Override
    protected void onStart() {
        // onStart runs before onResume, so the screen size is ready when onResume positions the
        // slider and the fall targets.
        super.onStart();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width_of_screen = size.x;
        height_of_screen = size.y;
    }

    /**
     * Ends the fruit, bad item and star falls and removes their views, the top bar, the score text
     * and the heart. onResume builds new ones, so a resumed level starts with fresh items.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Cleared before the animators are ended, so the end listeners that end() fires return
        // without restarting any fall.
        isactivityrunning = false;

        /////-------- pause background_player
        if (background_player != null) {
            // The background music pauses here, and onResume rewinds it and starts it again.
            background_player.pause();
        }

        ///// end all item animations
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
        ////// remove the animated objects
        MyLayout.removeView(myitem1_view1);
        // Each fruit and spiked ball view is taken out, and onResume creates and adds new ones.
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
        // Ending the red star runs its extra listener. With the rush on, that listener builds new
        // yellow star animators, but start_item_animation returns without starting them, because
        // isactivityrunning is already false.
        slideanim1_red_star.end();
        MyLayout.removeView(red_star_view);
        MyLayout.removeView(yellowstar_view1);
        MyLayout.removeView(yellowstar_view2);
        MyLayout.removeView(yellowstar_view3);
        MyLayout.removeView(yellowstar_view4);
        MyLayout.removeView(yellowstar_view5);
        MyLayout.removeView(yellowstar_view6);
        // The top bar and the score label are rebuilt by onResume. The score itself stays in
        // score_1.
        MyLayout.removeView(top_patch);
        MyLayout.removeView(score_txt);
        if (booster1_activate == true) {
            // The heart is rebuilt by onResume while booster 1 is still unused.
            MyLayout.removeView(heart);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The system UI flags are applied again each time the activity comes back.
        HideNavigationBar();
        // Set before any fall is set up, because start_item_animation starts nothing while this is
        // false.
        isactivityrunning = true;

        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        // Vibration defaults to on, and music and sounds default to playing.
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on", true);



        /////-------- start background_player if it is not paused in settings
        if (isbackgroundmusicpaused == false) {
            // The player is rewound, so the game music starts from the beginning after every
            // resume.
            Globals g = ((Globals) getApplication());
            background_player = g.getGame_media_player();
            background_player.seekTo(0);
            background_player.start();
        }


        ////// set the objects before animating

        Resources r = getResources();
        // Column x positions, 10, 65, 125, 185, 245 and 305 dp, are scaled by applyDimension. The
        // slider starts at pxc1, the same 10 dp as column 1.
        int pxc1 = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());

        int px1 = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
        final int px2 = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
        int px3 = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
        int px4 = applyDimension("COMPLEX_UNIT_DIP", 185, r.getDisplayMetrics());
        int px5 = applyDimension("COMPLEX_UNIT_DIP", 245, r.getDisplayMetrics());
        int px6 = applyDimension("COMPLEX_UNIT_DIP", 305, r.getDisplayMetrics());

        int py_slider = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());

        // Items start 65 dp above the top edge, and their falls end at the screen height plus px2,
        // 65 dp below the bottom.
        int py = applyDimension("COMPLEX_UNIT_DIP", -65, r.getDisplayMetrics());
        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP", -190, r.getDisplayMetrics());

        // The glitter GIF is parked 190 dp off-screen up and left until a yellow star is caught.
        GifImageView mygliter =(GifImageView)findViewById(R.id.glitter);
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);


        ////////////////////--------------- initialize slider
        myslider = findViewById(R.id.myslider);
        myslider.setX(pxc1);
        slider = 0;
        // The slider row is half the screen height plus 100 dp, and the hit test measures vertical
        // gaps from there.
        myslider.setY(height_of_screen / 2 + py_slider);

////////////////////---------- falling items, six of each kind
        myitem1_view1 = new View(this);
        myitem1_view2 = new View(this);
        myitem1_view3 = new View(this);
        myitem1_view4 = new View(this);
        myitem1_view5 = new View(this);
        myitem1_view6 = new View(this);
        // Fixed ids from resources let these views be looked up by id.
        myitem1_view1.setId(R.id.myitem1_view1);
        myitem1_view2.setId(R.id.myitem1_view2);
        myitem1_view3.setId(R.id.myitem1_view3);
        myitem1_view4.setId(R.id.myitem1_view4);
        myitem1_view5.setId(R.id.myitem1_view5);
        myitem1_view6.setId(R.id.myitem1_view6);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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
        // Fruit views are about 35 dp wide, and kinds 2 and 3 set their own heights further down.
        int px_item1_height = applyDimension("COMPLEX_UNIT_DIP", 30, r.getDisplayMetrics());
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

        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y", height_of_screen + px2);
        // Every view of this kind passes kind 1, so catching this fruit in any column continues a
        // kind-1 combo.
        start_item_animation(slideanim1_item1, myitem1_view1, myslider, false, false, 1,false,false,false,false,false);
        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item1, myitem1_view2, myslider, false, false, 1,false,false,false,false,false);
        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item1, myitem1_view3, myslider, false, false, 1,false,false,false,false,false);
        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item1, myitem1_view4, myslider, false, false, 1,false,false,false,false,false);
        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item1, myitem1_view5, myslider, false, false, 1,false,false,false,false,false);
        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item1, myitem1_view6, myslider, false, false, 1,false,false,false,false,false);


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
        if (android.os.Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.JELLY_BEAN) {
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
        // The second fruit kind passes 2 for combos.
        start_item_animation(slideanim1_item2, myitem2_view1, myslider, false, false, 2,false,false,false,false,false);
        slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item2, myitem2_view2, myslider, false, false, 2,false,false,false,false,false);
        slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item2, myitem2_view3, myslider, false, false, 2,false,false,false,false,false);
        slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item2, myitem2_view4, myslider, false, false, 2,false,false,false,false,false);
        slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item2, myitem2_view5, myslider, false, false, 2,false,false,false,false,false);
        slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item2, myitem2_view6, myslider, false, false, 2,false,false,false,false,false);

///////////////-------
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
        if (android.os.Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.JELLY_BEAN) {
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
        int px_item3_height = applyDimension("COMPLEX_UNIT_DIP", 26, r.getDisplayMetrics());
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

        slideanim1_item3 = ObjectAnimator.ofFloat(myitem3_view1, "y", height_of_screen + px2);
        // The third fruit kind passes 3 for combos.
        start_item_animation(slideanim1_item3, myitem3_view1, myslider, false, false, 3,false,false,false,false,false);
        slideanim2_item3 = ObjectAnimator.ofFloat(myitem3_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item3, myitem3_view2, myslider, false, false, 3,false,false,false,false,false);
        slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item3, myitem3_view3, myslider, false, false, 3,false,false,false,false,false);
        slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item3, myitem3_view4, myslider, false, false, 3,false,false,false,false,false);
        slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item3, myitem3_view5, myslider, false, false, 3,false,false,false,false,false);
        slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item3, myitem3_view6, myslider, false, false, 3,false,false,false,false,false);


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
        // Spiked balls pass -2, but they take the bad-item branch before any kind comparison, so
        // the value never reaches the combo logic.
        start_item_animation(slideanim1_baditem, baditem_view1, myslider, false, true, -2,false,false,false,false,false);
        slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_baditem, baditem_view2, myslider, false, true, -2,false,false,false,false,false);
        slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_baditem, baditem_view3, myslider, false, true, -2,false,false,false,false,false);
        slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_baditem, baditem_view4, myslider, false, true, -2,false,false,false,false,false);
        slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_baditem, baditem_view5, myslider, false, true, -2,false,false,false,false,false);
        slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_baditem, baditem_view6, myslider, false, true, -2,false,false,false,false,false);


        red_star_view = new View(this);

        if (android.os.Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.JELLY_BEAN) {
            red_star_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_1, null));
        } else {
            red_star_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_1, null));
        }
        int  red_star_view_height = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        int  red_star_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        red_star_view.setLayoutParams(new RelativeLayout.LayoutParams(red_star_view_width,  red_star_view_height ));
        ///-- "Blinking Effect"==============
        AlphaAnimation blinkanimation22 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
        blinkanimation22.setDuration(400);
        blinkanimation22.setInterpolator(new LinearInterpolator()); // do not alter animation rate
        blinkanimation22.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
        // The red star blinks every 400 ms for as long as it is on screen.
        red_star_view.startAnimation(blinkanimation22);
        ////*******************
        Random rand_num22 = new Random();
        // nextInt(6) + 1 picks one of the six columns at random. For example, 4 puts it at 185 dp.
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
        // The red star is added after the fruit and spiked balls, so it draws above them.
        MyLayout.addView(red_star_view);




        // Yellow star views are created and placed on every resume, but they fall only after the
        // red star has been caught.
        yellowstar_view1 = new View(this);
        yellowstar_view2 = new View(this);
        yellowstar_view3 = new View(this);
        yellowstar_view4 = new View(this);
        yellowstar_view5 = new View(this);
        yellowstar_view6 = new View(this);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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

    ////////------ Make the red star animate

        slideanim1_red_star=ObjectAnimator.ofFloat(red_star_view, "y", height_of_screen + px2);

                // The red star is flagged as a one-time pickup, so it falls once, 80 to 120
                // seconds in, and does not restart.
                start_item_animation(slideanim1_red_star, red_star_view, myslider, false, false, -10,false,false,false,false,true);



        // This listener runs after the one added by start_item_animation. It starts the yellow
        // stars whenever the red star's fall ends with the rush on, whether the star was caught or
        // ended by onResume.
        slideanim1_red_star.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ///////////-- if rush is on, then animate the yellow stars
                if(isstarrushon==true){
                    // New animators replace any earlier ones, and each yellow star restarts after
                    // every fall for the rest of this resume, with kind -50.
                    slideanim1_yellowstar = ObjectAnimator.ofFloat(yellowstar_view1, "y", height_of_screen + px2);

                    start_item_animation(slideanim1_yellowstar, yellowstar_view1, myslider, true, false, -50,false,false,false,false,false);

                    slideanim2_yellowstar = ObjectAnimator.ofFloat(yellowstar_view2, "y", height_of_screen + px2);
                    start_item_animation(slideanim2_yellowstar, yellowstar_view2, myslider, true, false, -50,false,false,false,false,false);
                    slideanim3_yellowstar = ObjectAnimator.ofFloat(yellowstar_view3, "y", height_of_screen + px2);
                    start_item_animation(slideanim3_yellowstar, yellowstar_view3, myslider, true, false, -50,false,false,false,false,false);
                    slideanim4_yellowstar = ObjectAnimator.ofFloat(yellowstar_view4, "y", height_of_screen + px2);
                    start_item_animation(slideanim4_yellowstar, yellowstar_view4, myslider, true, false, -50,false,false,false,false,false);
                    slideanim5_yellowstar = ObjectAnimator.ofFloat(yellowstar_view5, "y", height_of_screen + px2);
                    start_item_animation(slideanim5_yellowstar, yellowstar_view5, myslider, true, false, -50,false,false,false,false,false);
                    slideanim6_yellowstar = ObjectAnimator.ofFloat(yellowstar_view6, "y", height_of_screen + px2);
                    start_item_animation(slideanim6_yellowstar, yellowstar_view6, myslider, true, false, -50,false,false,false,false,false);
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
            // On a resume during a rush, ending the red star at once runs the listener above and
            // starts the yellow stars again without waiting for the red star's delay.
            slideanim1_red_star.end();
        }

///////////////////////////////////////********************************************

    /////////&&&&&=============== implement if booster is on


        if (booster1_activate == true) {
            // A 25 dp heart icon at 10 by 65 dp shows that the first bad catch will be absorbed.
            heart = new View(this);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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

        ///////--- booster 2: a ufo flies in and drops two items of one random kind
        if (booster2_activate == true) {
            // Clearing the field means later resumes of this activity send no second ufo.
            booster2_activate = false;
            Random rand_num = new Random();
            // The ufo drops two items of one fruit kind, 1 to 3, so they continue a combo with
            // that fruit.
            final int itemnumber = rand_num.nextInt(3) + 1;


            ufo = new View(this);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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
            ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x", px33);


            slideanim1_ufo.setDuration(2000);
            // The ufo slides in 15000 to 44999 ms after onResume and takes 2000 ms to reach 93 dp.
            int ufo_anim_randum = rand_num.nextInt(30000) + 15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);
            slideanim1_ufo.start();

            /////////////-----------------------------------------------

            ufo_item1_view = new View(this);
            // The ufo items are smaller than ordinary fruit, 25 dp wide, with heights by kind: 21,
            // 22 or 18 dp.
            if (itemnumber == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 21, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            } else if (itemnumber == 2) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 22, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            } else if (itemnumber == 3) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 18, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }

            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation.setDuration(400);
            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            ufo_item1_view.startAnimation(blinkanimation);


            // Both items hang at 125 dp across, one at 150 dp and one at 190 dp down, just right
            // of where the ufo stops.
            int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
            ufo_item1_view.setX(px_ufo_item1_view);
            int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
            ufo_item1_view.setY(py_ufo_item1_view);
////////---------------- another item below ufo
            ufo_item2_view = new View(this);
            if (itemnumber == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 21, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            } else if (itemnumber == 2) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 22, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            } else if (itemnumber == 3) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 18, r.getDisplayMetrics());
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
/////////////////-----------------------------------------------


            slideanim1_ufo.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(final Animator slide_animation) {
                    // The items join the layout only when the ufo arrives, so they appear below it
                    // and fall right away.
                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);
                    /////////////--------------------------------------


                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view, "y", height_of_screen + px2);

                    // The ufo flag gives no start delay, a single fall and 500 points per combo
                    // step.
                    start_item_animation(slideanim1_ufo_item1, ufo_item1_view, myslider, false, false,itemnumber,true,false,false,false,false);

                    slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view, "y", height_of_screen + px2);

                    start_item_animation(slideanim1_ufo_item2, ufo_item2_view, myslider, false, false,itemnumber,true,false,false,false,false);



                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            int px22 = applyDimension("COMPLEX_UNIT_DIP", 120, r.getDisplayMetrics());
            // The exit slide starts 2000 ms after the entry's delay, just as the entry ends, so
            // the ufo leaves off the right edge at once.
            ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x", width_of_screen + px22);
            slideanim1_ufo2.setDuration(2000);
            slideanim1_ufo2.setStartDelay(ufo_anim_randum + 2000);
            slideanim1_ufo2.start();
        }
        ///---- booster 3: a falling clock resets the countdown when caught
        if (booster3_activate == true) {
            // Like the other one-shot boosters, the clock is cleared once it is spawned.
            booster3_activate = false;
            clock_view = new View(this);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                clock_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            } else {
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            }
            int clock_view_height = applyDimension("COMPLEX_UNIT_DIP", 36, r.getDisplayMetrics());
            int clock_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width, clock_view_height));
            ///-- "Blinking Effect"==============
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            clock_view.startAnimation(blinkanimation2);
            ////*******************
            Random rand_num = new Random();
            // Random column from 1 to 6. For example, 1 puts the clock at 10 dp.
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
            // The clock flag gives a single fall 80 to 120 seconds in, and catching it restarts
            // the countdown.
            start_item_animation(slideanim1_clock, clock_view, myslider, false, false, -10,false,true,false,false,false);

        }

        if (booster4_activate == true) {
            booster4_activate = false;
            slow_meter_view = new View(this);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            } else {
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            }
            int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
            int slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width, slow_meter_view_height));
            ///-- "Blinking Effect"==============
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            slow_meter_view.startAnimation(blinkanimation2);
            ////*******************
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
            // The slow meter flag gives a single fall 30 to 60 seconds in, and catching it sets
            // slow_meter_on.
            start_item_animation(slideanim1_slow_meter, slow_meter_view, myslider, false, false, -10,false,false,true,false,false);

        }

        if (booster6_activate == true) {
            booster6_activate = false;
            shield_view = new View(this);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            } else {
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            }
            int shield_view_height = applyDimension("COMPLEX_UNIT_DIP", 33, r.getDisplayMetrics());
            int shield_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width, shield_view_height));
            ///-- "Blinking Effect"==============
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            shield_view.startAnimation(blinkanimation2);
            ////*******************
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
            // The shield flag gives a single fall 80 to 120 seconds in, and catching it sets
            // shieldon.
            start_item_animation(slideanim1_shield, shield_view, myslider, false, false, -10,false,false,false,true,false);

        }
        ////---------------------------------------------------
        top_patch = new View(this);
        // Added after every falling view, so the plank, 50 dp tall starting 5 dp down, draws over
        // items as they enter from above the screen.
        top_patch.setId(R.id.top_patch);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            top_patch.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        } else {
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));

        }
        int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
        top_patch.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_top_patch_height));
        MyLayout.addView(top_patch);

        top_patch.setX(0f);
        int py_top_patch = applyDimension("COMPLEX_UNIT_DIP", 5, r.getDisplayMetrics());

        top_patch.setY(py_top_patch);
        //----------------------------------------------------
        score_txt = new TextView(this);
        int i = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());
        // The score label is added after the top bar, so it draws on the plank at 15 by 15 dp.
        score_txt.setId(R.id.score);
        String myscore_title = getString(R.string.score_title);
        // The score text has the form "<title> score/target", e.g. "... 0/75000". Every
        // scoring branch rewrites it in this same form.
        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
        score_txt.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        int px_score_textsize = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_textsize);

        score_txt.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_top_patch_height));
        MyLayout.addView(score_txt);

        int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        score_txt.setX(px_score_position);
        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        score_txt.setY(px_score_title_position);
        score_txt.setTypeface(custom_font);

        // A timeout that came while paused is applied now. isactivityrunning is true at this
        // point, so onFinish fails the level.
        if (countdown_finished_paused == true && level_won == false && level_failed == false) {
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only the first touch of a gesture moves the slider, so holding or dragging does nothing
        // more.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                float x = event.getX();

/////--- If sound is not paused
                if (issoundpaused == false) {
                    Globals g = ((Globals) getApplication());
                    MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();
                }

                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                // The screen width is read on each touch to split the screen into halves.
                int width = size.x;

                final View myslider = findViewById(R.id.myslider);

                // A touch on the left half steps the slider one position left.
                if (x < (width / 2)) {

                    // Positions 0 and 1 both play translatex_0, and each position n from 2 to 5
                    // plays translatex_(n-1), the animation towards the position on its left.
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
                    // The counter stops at 0, so a left tap at the left edge replays translatex_0
                    // and stays there.
                    if (slider > 0) {
                        slider--;
                    }


                } else { // right half of the screen

                    // Position n from 0 to 4 plays translatex1_(n+1), the animation towards the
                    // next position to the right.
                    if (slider == 0) {

                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_1);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 1) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_2);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 2) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_3);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 3) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_4);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 4) {

                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_5);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 5) {

                        // At the right edge translatex1_5 is replayed and the counter stays at 5.
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }

                    // For example, from position 2 a right tap plays translatex1_3 and leaves the
                    // counter at 3.
                    if (slider < 5) {
                        slider++;
                    }

                    break;
                }

                break;
        }

        // The event goes on to the default handling, after the ACTION_DOWN case.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the default state is saved, and the level's fields are not stored in the bundle.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

}

/*
 * Runs one timed level of a catch game. Fruit, spike balls and one-time booster items fall down
 * six columns, and each tap on the left or right half of the screen moves a slider one column.
 * onCreate works out the screen scale and starts a countdown. Each onResume rebuilds the views and
 * hands every falling view's animator to start_item_animation: its per-frame listener detects a
 * catch and applies points, booster effects or failure, and its end listener reschedules regular
 * drops after a random delay. Shared fields link these listeners, the countdown and the lifecycle
 * callbacks: score_1, level_won and level_failed, isactivityrunning, the booster flags and the
 * chain counters. Countdown ticks set the star rating and detect the win, which is saved to shared
 * preferences and to a Play Games snapshot; running out of time or hitting a spike without
 * protection fails the level, and either outcome finishes the activity and opens the next screen.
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
 * The activity acts as its own connection and connection-failure listener for the games client.
 * That client is taken from Globals in onCreate, and these callbacks either log or begin sign-in
 * resolution.
 */
public class level5_activity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{

    /**
     * onTouchEvent reads this index to pick the slide animator, then moves it one step, clamped to
     * 0 and 5. onResume puts the slider back on the first column and zeroes the index, so the two
     * stay in step after a pause.
     */
    public int slider = 0;//0 to 5, starting from left.
    /**
     * Filled from the display size in onStart, which runs before onResume reads them. The height
     * sets the slider's row and the fall target of every item; the width sets how far clouds, the
     * UFO and the end-of-level planks travel.
     */
    public int height_of_screen;
    public int width_of_screen;
    public float slider_position;
    /**
     * Compared with target in onTick to detect the win, and in each item's end listener to stop
     * further drops. On failure or stop it is passed on as a decimal string under MYSCORE.
     */
    int score_1 = 0;//Score achieved on the current level.
    /**
     * One animator per falling view. onResume creates fresh ones on every resume, and onPause
     * calls end on the 24 fruit and spike animators, which relies on onResume having run first in
     * the lifecycle.
     */
    ObjectAnimator slideanim1_item1, slideanim1_item2, slideanim1_item3, slideanim2_item1, slideanim2_item2,
    slideanim2_item3, slideanim3_item1, slideanim3_item2, slideanim3_item3, slideanim1_baditem,
    slideanim2_baditem, slideanim3_baditem, slideanim4_item1, slideanim4_item2, slideanim4_item3, slideanim4_baditem,
    slideanim5_item1, slideanim5_item2, slideanim5_item3, slideanim5_baditem, slideanim6_item1, slideanim6_item2,
    slideanim6_item3, slideanim6_baditem, slideanim1_clock, slideanim1_slow_meter, slideanim1_shield,
    slideanim1_ufo_item2, slideanim1_ufo_item1;
    /**
     * Cloud drifts, set to repeat forever in onResume and cancelled in onPause.
     */
    ObjectAnimator slideanim_cloud1, slideanim_cloud2, slideanim_cloud3;
    /**
     * Log tag used by the connection callbacks and by the snapshot save.
     */
    public final static String TAG = "saved";
    /**
     * Views for six columns each of three fruit kinds and spike balls, plus clouds, booster items
     * and overlays. onResume builds new ones on each resume, and onPause removes the fruit,
     * spikes, clouds, plank, score text and heart from MyLayout.
     */
    View baditem_view1, baditem_view2, baditem_view3, baditem_view4, baditem_view5, baditem_view6, myitem1_view1, myitem1_view2,
            myitem1_view3, myitem1_view4, myitem1_view5, myitem1_view6, myitem2_view1, myitem2_view2, myitem2_view3,
            myitem2_view4, myitem2_view5, myitem2_view6, myitem3_view1, myitem3_view2, myitem3_view3, myitem3_view4, myitem3_view5, myitem3_view6,
            cloud1, cloud2, cloud3, ufo, ufo_item2_view, ufo_item1_view, myslider, clock_view, slow_meter_view,
            shield_view, heart, top_patch;
    GifImageView mygliter;
    TextView countdown, score_txt;
    /**
     * Intent extra key; its value is score_1 written as a decimal string.
     */
    public final static String MYSCORE = "com.torsalio.fruiteria.SCORE";
    /**
     * level_won and level_failed are set when the level ends. start_item_animation, the item
     * listeners and onResume test them so that no drop or deferred failure starts afterwards.
     * timelevel is set true in onCreate.
     */
    boolean level_won = false, level_failed = false, timelevel;
    /**
     * Stars start at 3 and the countdown lowers them. target is the score that wins. The game
     * lasts 120000 ms, which is 120 seconds.
     */
    int score_stars = 3, target = 25000, duration_of_game = 120000;// In milliseconds.
    RelativeLayout MyLayout;
    /**
     * Factor for the AccelerateInterpolator of regular drops; each caught slow meter lowers it by
     * 1.5.
     */
    double accelerateInterpolator_speed = 4.5;
    /**
     * Each drop lasts 8000 ms. The random wait before the same view drops again is drawn below
     * wait_for_next_animation, giving 1000 to 7999 ms.
     */
    int duration_of_animation = 8000, wait_for_next_animation = 8000;
    /**
     * Item number of the last caught good item, used to chain catches. The starting -1 matches no
     * number passed in: fruit use 1 to 3, spikes -2 and booster items -10.
     */
    int itemnumber_temp = -1;
    /**
     * Chain position, 0 to 4, for repeated catches of the same item number; it multiplies the
     * points and picks the praise banner.
     */
    int itemnumber_count = 0;
    /**
     * Points from the latest catch, shown in the "+ N" popup.
     */
    int score_increment;
    Typeface custom_font;
    /**
     * background_player is assigned only when onResume finds background music enabled, so it stays
     * null until then; each pause call checks it for null first.
     */
    MediaPlayer mPlayer, mPlayer_slide, background_player;
    /**
     * The running level timer. A caught clock cancels it, and createCountdownTimer replaces it
     * with a new full-length timer.
     */
    CountDownTimer countdown_timer;
    /**
     * Set when the timer runs out while the activity is paused; onResume then calls onFinish
     * itself.
     */
    boolean countdown_finished_paused = false;
    /**
     * True from onResume to onPause. start_item_animation, the item end listeners and onFinish
     * check it, so no drop restarts and no failure is shown while paused.
     */
    boolean isactivityrunning;
    /**
     * Each flag lets its time band remove one star. Every tick in the first half of the timer sets
     * both back to true.
     */
    boolean decrease_sore_stars1 = true, decrease_sore_stars2 = true;//Used for reducing stars.
    private GoogleApiClient mGoogleApiClient;
    /**
     * True while a sign-in resolution is running, so later failures are ignored until it is
     * cleared.
     */
    private boolean mIsResolving = false;

    // Should we start the flow to sign the user in?
    private boolean mSignInClicked = false;

    // Should we automatically resolve connection failures?
    private boolean mAutoStartSignIn = true;

    /**
     * The booster flags are copied from Globals in onCreate. onResume clears the flags for the
     * alien ship, clock, slow meter and shield once their item is placed, so each appears once per
     * activity instance. The extra life stays set until a spike hits.
     */
    boolean booster1_activate = false;//Extra life.
    boolean booster2_activate = false;//Flying alien ship dropping two blinking items.
    boolean booster3_activate = false;//Clock that resets the timer.
    boolean booster4_activate = false;//Slows down the forward movement of the objects.
    boolean booster5_activate = false;//Point booster.
    boolean booster6_activate = false;//Shield that protects from bad items.
    boolean issoundpaused, isbackgroundmusicpaused, isvibrator_on;
    Globals g;
    private ProgressDialog mProgressDialog;
    /**
     * Set when a shield item is caught. While it is true, spike hits only blink the slider, and
     * nothing in this class sets it back.
     */
    boolean shieldon = false;
    /**
     * Request code passed to the sign-in resolution.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Key used to build the snapshot name, which gives Snapshot-0.
     */
    private static final int APP_STATE_KEY = 0;
    private AdView mAdView;
    /**
     * Preferences read in onResume for the music, sound and vibration switches.
     */
    SharedPreferences settings;

    /**
     * Smaller screen side in dp, worked out in onCreate. applyDimension picks its scale factor
     * from it, so it must be set before any size is computed.
     */
    float smallestWidth;

    /**
     * Hit latch shared by every item's update listener. At 0 a hit can register; the first hit
     * sets it to 1 so later frames of the same overlap do nothing. start_item_animation resets it,
     * and so does any end listener that lets the level go on.
     */
    int counter_anim_update_item;

    /**
     * Arms one falling item. It sets the fall duration, an end listener that reschedules regular
     * items, and an update listener that checks each frame for overlap with the slider and applies
     * the item's effect. It then sets the first start delay and starts the animator. itemnumber
     * keys the catch chain. isbaditem marks spike balls. isufoboosteritem, isclock, isslowmeter
     * and isshieldon mark one-time items that fall once with their own delays.
     */
    void start_item_animation(ObjectAnimator item_animation,final View myitemview,final View mysliderview, final boolean isstar, final boolean isbaditem,
                              final int itemnumber, final boolean isufoboosteritem, final boolean isclock,
                              final boolean isslowmeter, final boolean isshieldon){
        // Setup runs on the UI thread because it touches views and starts animators, and the
        // listeners it adds are called there too.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");

                // If the activity is paused or the level is over, the animator gets no listeners
                // and is never started.
                if (isactivityrunning && !level_failed && !level_won) {

                    // Clears the shared hit latch so a hit left from an earlier session cannot
                    // block new ones.
                    counter_anim_update_item = 0;
                    item_animation.setDuration(duration_of_animation);

                    // Listeners are added to a fresh animator on each call, because onResume
                    // creates new animators before calling this method.
                    item_animation.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Makes the view fully opaque at the start of each drop.
                            myitemview.setAlpha(1);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Drops continue only while the target is not yet reached, the level
                            // has not failed and the activity is running. Drops therefore stop as
                            // soon as score_1 reaches target, before onTick declares the win.
                            // onPause clears isactivityrunning before ending the animators, so
                            // they are not restarted here.
                            if (score_1<target && !level_failed && isactivityrunning) {
                                // One-time items (UFO drops, clock, slow meter and shield) are not
                                // rescheduled and stay where their fall ended.
                                if (!isufoboosteritem && !isclock && !isslowmeter && !isshieldon) {
                                    Random rand = new Random(); //instance of random class
                                    // With wait_for_next_animation at 8000, nextInt(7000) returns
                                    // 0 to 6999, so the next drop waits 1000 to 7999 ms.
                                    int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                    item_animation.setStartDelay(randint);
                                    // A new interpolator is built on every restart so it uses the
                                    // current accelerateInterpolator_speed. A slow meter caught
                                    // mid-level therefore affects each item from its next drop
                                    // onward.
                                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                    item_animation.start();
                                    // This sets the scale for all later drops and undoes the 1.3
                                    // or 0.7 and the blink left by the point booster.
                                    myitemview.setScaleX(0.97f);
                                    myitemview.setScaleY(0.97f);
                                    myitemview.clearAnimation();
                                }
                                // Reopens the shared hit latch, including after a catch that ended
                                // this drop through animation.end().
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
                    // Runs on every animation frame: it enlarges boosted items as they near the
                    // slider and detects a catch.
                    item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        Random rand = new Random();
                        // A value from 1 to 7, drawn once per listener. A given animator is
                        // therefore either boosted on every drop or on none for its whole life.
                        // Values 1 and 2 mean boosted, a chance of 2 in 7.
                        final int scale_rand = rand.nextInt(7) + 1;

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float myitemview_x = myitemview.getX();
                            float myslider_x = mysliderview.getX();
                            float myitemview_y = myitemview.getY();
                            float myslider_y = mysliderview.getY();
                            float diff_y, diff_x;
                            Resources r = getResources();
                            // Hit radius of 25 dp, scaled by applyDimension. Positions are
                            // top-left corners, so the item's corner and the slider's corner must
                            // be within this distance on both axes.
                            float py = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());

                            // Absolute vertical distance, then absolute horizontal distance,
                            // between the item and the slider.
                            if (myslider_y > myitemview_y)
                                diff_y = myslider_y - myitemview_y;
                            else
                                diff_y = myitemview_y - myslider_y;
                            if (myslider_x > myitemview_x)
                                diff_x = myslider_x - myitemview_x;
                            else
                                diff_x = myitemview_x - myslider_x;

                            // An item counts as near when it is within 180 dp (scaled) above or
                            // below the slider.
                            float py2 = applyDimension("COMPLEX_UNIT_DIP", 180, r.getDisplayMetrics());

                            // With the point booster on, a boosted item that comes near is drawn
                            // at 1.3 scale and blinks with a 400 ms fade that repeats forever. The
                            // null check stops the blink from restarting on every frame.
                            if (booster5_activate && scale_rand < 3 && diff_y < py2){
                                myitemview.setScaleX(1.3f);
                                myitemview.setScaleY(1.3f);
                                AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                blinkanimation.setDuration(400); // duration in ms
                                blinkanimation.setInterpolator(new LinearInterpolator());
                                blinkanimation.setRepeatCount(Animation.INFINITE); // infinite repeat
                                if (myitemview.getAnimation() == null) {
                                    myitemview.startAnimation(blinkanimation);
                                }
                            }

                            // A catch needs both distances below the hit radius and an open latch.
                            // Example: on a screen whose smaller side is 500 dp at density 2, 25
                            // dp becomes 30 dp, or 60 px on each axis.
                            if (diff_x < py && diff_y < py && counter_anim_update_item == 0) {
                                // Closes the latch at once so the remaining frames of this overlap
                                // do nothing.
                                counter_anim_update_item++;

                                if (!level_failed && !level_won) {

                                    // A caught boosted item shrinks to 0.7 and stops blinking
                                    // until the end listener resets it.
                                    if (booster5_activate && scale_rand < 3){
                                        myitemview.setScaleX(0.7f);
                                        myitemview.setScaleY(0.7f);
                                        myitemview.clearAnimation();
                                    }
                                    if (!isbaditem) {
                                        // A clock restarts the countdown at full length. The old
                                        // timer is cancelled first so its ticks stop, and its view
                                        // is removed because createCountdownTimer builds a new
                                        // one. The new timer's first tick falls in the first half,
                                        // so score_stars returns to 3 and both star flags to true.
                                        if (isclock) {
                                            countdown_timer.cancel();
                                            MyLayout.removeView(countdown);
                                            createCountdownTimer();
                                            // The banner is built in code: it scales in over 400
                                            // ms, then fades over 5000 ms and setFillAfter keeps
                                            // it transparent afterwards. The slow meter and shield
                                            // banners below repeat the same steps with their own
                                            // text.
                                            final TextView timer_reset_view = new TextView(level5_activity.this);
                                            timer_reset_view.setText("Time Reset!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            // Accent-coloured bold text with a white glow of 6 dp
                                            // (scaled) behind it.
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level5_activity.this,R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level5_activity.this, R.color.white_color));
                                            Resources my_resources = level5_activity.this.getResources();
                                            // For SP, applyDimension returns the scaled number
                                            // rather than pixels, and setTextSize reads it as sp.
                                            // For example, 30 becomes 36 sp when the smaller
                                            // screen side is 481 to 600 dp.
                                            int timer_reset_textsize = applyDimension("COMPLEX_UNIT_SP", 30, my_resources.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_textsize);
                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                            // The banner is 250 by 70 dp (scaled) and is placed at
                                            // 100 dp, 50 dp near the top of the playfield.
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

                                            // The fade starts only after the scale-in ends, so the
                                            // two animations on the banner never run together.
                                            timer_reset_viewscaleanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {//This will be invoked on the UI thread.

                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    //Fade out the message.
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
                                        if (isslowmeter) {
                                            // Each slow meter lowers the factor by 1.5, from 4.5
                                            // to 3.0. AccelerateInterpolator with factor f follows
                                            // t to the power 2f, so drops change from a t^9 curve
                                            // to t^6 while each one still lasts
                                            // duration_of_animation.
                                            accelerateInterpolator_speed = accelerateInterpolator_speed - 1.5;
                                            final TextView timer_reset_view = new TextView(level5_activity.this);
                                            timer_reset_view.setText("Slowing Down...");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level5_activity.this,R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level5_activity.this, R.color.white_color));
                                            Resources my_resources = level5_activity.this.getResources();
                                            int timer_reset_textsize = applyDimension("COMPLEX_UNIT_SP", 30, my_resources.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_textsize);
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
                                                public void onAnimationStart(Animation animation) {//This will be invoked on the UI thread.

                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    //Fade out the message.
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
                                        if (isshieldon) {
                                            // From here on, spike hits take the shield branch
                                            // instead of failing the level. The small shield icon
                                            // sits at 45 dp, 65 dp, beside the heart's place at 10
                                            // dp, 65 dp.
                                            shieldon = true;
                                            View myshield = new View(level5_activity.this);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                                myshield.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                            else
                                                myshield.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));


                                            int myshield_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                            int myshield_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                            myshield.setLayoutParams(new RelativeLayout.LayoutParams(myshield_width, myshield_height));
                                            MyLayout.addView(myshield);



                                            int px_myshield = applyDimension("COMPLEX_UNIT_DIP", 45, r.getDisplayMetrics());
                                            myshield.setX(px_myshield);
                                            int py_myshield = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                            myshield.setY(py_myshield);

                                            final TextView timer_reset_view = new TextView(level5_activity.this);
                                            timer_reset_view.setText("Shield on!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level5_activity.this,R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level5_activity.this, R.color.white_color));
                                            Resources my_resources = level5_activity.this.getResources();
                                            int timer_reset_textsize = applyDimension("COMPLEX_UNIT_SP", 30, my_resources.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_textsize);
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
                                                public void onAnimationStart(Animation animation) {//This will be invoked on the UI thread.

                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    //Fade out the message.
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

                                        // Catching the same item number as the last good catch
                                        // extends the chain. Trace for fruit 1 caught six times in
                                        // a row: the first catch takes the else branch and scores
                                        // 200; the count then goes 1, 2, 3, 4, scoring 400, 600,
                                        // 800 and 1000; the sixth catch wraps the count to 0 and
                                        // scores 200.
                                        if (itemnumber_temp == itemnumber) {
                                            itemnumber_count++;
                                            // Keeps the chain within 0 to 4, so points never
                                            // exceed five times the base.
                                            if (itemnumber_count > 4)
                                                itemnumber_count = 0;

                                            if (isufoboosteritem) {
                                                // Items dropped by the UFO use a base of 500, so a
                                                // full chain reaches 2500.
                                                score_1 = score_1 + (itemnumber_count + 1) * 500;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = (itemnumber_count + 1) * 500;
                                            } else if (booster5_activate){
                                                // Under the point booster, boosted items use a base
                                                // of 350 and other items the usual 200; a boosted
                                                // catch at count 4 gives 1750.
                                                if (scale_rand < 3 ){
                                                    score_1 = score_1 + (itemnumber_count + 1) * 350;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = (itemnumber_count + 1) * 350;
                                                } else {
                                                    score_1 = score_1 + (itemnumber_count + 1) * 200;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = (itemnumber_count + 1) * 200;}
                                            } else {
                                                score_1 = score_1 + (itemnumber_count + 1) * 200;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = (itemnumber_count + 1) * 200;
                                            }


                                            // Praise banners mark chain steps: count 1 shows the
                                            // juicy image, 2 the luscious one and 4 the marvellous
                                            // one, while count 3 shows none. Each scales in over
                                            // 400 ms and fades over 1000 ms.
                                            if (itemnumber_count == 1) {
                                                View juicy = new View(level5_activity.this);
                                                int juicy_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                int juicy_height = applyDimension("COMPLEX_UNIT_DIP", 88, r.getDisplayMetrics());
                                                juicy.setLayoutParams(new DrawerLayout.LayoutParams(juicy_width, juicy_height));
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                                    juicy.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                else
                                                    juicy.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                MyLayout.addView(juicy);
                                                juicy.setX(applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics()));
                                                juicy.setY(applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics()));

                                                final ScaleAnimation juicyscaleanimation = new ScaleAnimation(0, 1, 0, 1);
                                                juicyscaleanimation.setDuration(400);
                                                juicyscaleanimation.setInterpolator(new DecelerateInterpolator());
                                                juicy.setAnimation(juicyscaleanimation);
                                                juicy.startAnimation(juicyscaleanimation);

                                                juicyscaleanimation.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation animation) {//This will be invoked on the UI thread.

                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation animation) {
                                                        //Fade out the message.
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

                                            // Second praise banner, 234 by 65 dp, centred a little
                                            // further left because it is wider.
                                            if (itemnumber_count == 2) {
                                                View lucious = new View(level5_activity.this);
                                                int lucious_width = applyDimension("COMPLEX_UNIT_DIP", 234, r.getDisplayMetrics());
                                                int lucious_height = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                                lucious.setLayoutParams(new DrawerLayout.LayoutParams(lucious_width, lucious_height));
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                                    lucious.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                else
                                                    lucious.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                MyLayout.addView(lucious);
                                                int lucious_x = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());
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
                                                    public void onAnimationStart(Animation animation) {//This will be invoked on the UI thread.

                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation animation) {
                                                        //Fade out the message.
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
                                            // The fifth catch in a chain gives back one star lost
                                            // to the timer, up to the limit of 3.
                                            if (itemnumber_count == 4) {
                                                if (score_stars < 3)
                                                    score_stars++;
                                                View marvellous = new View(level5_activity.this);
                                                int marvellous_width = applyDimension("COMPLEX_UNIT_DIP", 263, r.getDisplayMetrics());
                                                int marvellous_height = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                                marvellous.setLayoutParams(new DrawerLayout.LayoutParams(marvellous_width, marvellous_height));
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                                    marvellous.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                else
                                                    marvellous.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                MyLayout.addView(marvellous);

                                                int marvellous_x = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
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
                                                    public void onAnimationStart(Animation animation) {//This will be invoked on the UI thread.

                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation animation) {
                                                        //Fade out the message.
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
                                            // A catch that starts a new chain scores the plain
                                            // base: 500 for UFO items, 350 or 200 under the point
                                            // booster, and 200 otherwise. When vibration is on, it
                                            // also vibrates for 200 ms (UFO items) or 100 ms.
                                            if (isufoboosteritem) {
                                                score_1 = score_1 + 500;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = 500;
                                                if (isvibrator_on)
                                                    ((Globals) getApplication()).getVibrator().vibrate(200);
                                            } else if (booster5_activate){
                                                if (scale_rand < 3 ){
                                                    score_1 = score_1 + 350;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = 350;
                                                } else
                                                {
                                                    score_1 = score_1 + 200;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = 200;
                                                }if (isvibrator_on)
                                                ((Globals) getApplication()).getVibrator().vibrate(100);
                                            } else {
                                                score_1 = score_1 + 200;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = 200;
                                                if (isvibrator_on)
                                                    ((Globals) getApplication()).getVibrator().vibrate(100);
                                            }

                                            // Starts a chain at count 0 for this item number, so
                                            // the next catch of the same number scores double.
                                            itemnumber_count = 0;
                                            itemnumber_temp = itemnumber;

                                            Log.d("level_1_activity", "///////////************ itemnumber_count : " + Integer.toString(itemnumber_count));
                                        }

                                        // end() moves the item to its end position below the
                                        // screen and fires its end listener at once. That listener
                                        // reschedules regular items and leaves one-time items
                                        // where they are.
                                        animation.end();


                                        // Every good catch adds a "+ N" popup showing
                                        // score_increment at 50 dp, 50 dp. It scales in over 400
                                        // ms, fades over 1000 ms and is then removed from the
                                        // layout.
                                        final TextView score_increment_view = new TextView(level5_activity.this);
                                        score_increment_view.setText("+ " + Integer.toString(score_increment));
                                        score_increment_view.setGravity(Gravity.CENTER);
                                        score_increment_view.setTypeface(custom_font);
                                        score_increment_view.setTextColor(ContextCompat.getColor(level5_activity.this, R.color.white_color));
                                        Resources my_resources = level5_activity.this.getResources();
                                        int score_increment_textsize = applyDimension("COMPLEX_UNIT_SP", 20, my_resources.getDisplayMetrics());
                                        score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, score_increment_textsize);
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
                                            public void onAnimationStart(Animation animation) {//This will be invoked on the UI thread.

                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                //Fade out the score increment.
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
                                                        // The removal is posted to MyLayout so it runs after
                                                        // this animation callback returns, rather than while
                                                        // the view's animation is still finishing.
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

                                        if (isstar){
                                            mygliter = (GifImageView) findViewById(R.id.glitter);
                                            mygliter.setX(30 + myslider_x);
                                            mygliter.setY(myslider_y - 40);
                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                            blinkanimation.setDuration(1000); // duration in ms
                                            blinkanimation.setInterpolator(new LinearInterpolator());
                                            blinkanimation.setRepeatCount(0);
                                            mygliter.startAnimation(blinkanimation);
                                            blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {//This will be invoked on the UI thread.
                                                    mygliter.setAlpha(1);
                                                    if (!issoundpaused){
                                                        MediaPlayer glitter_player = g.getGlitter_media_player();
                                                        glitter_player.seekTo(0);
                                                        glitter_player.start();
                                                    }
                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    if (!isbaditem) {
                                                        mygliter.setAlpha(0);
                                                    }
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });
                                        }else if (!isstar && !issoundpaused){
                                            MediaPlayer fruit_in_basket_media_player = ((Globals) getApplication()).getFruit_in_basket_media_player();
                                            fruit_in_basket_media_player.seekTo(0);
                                            fruit_in_basket_media_player.start();
                                        }

                                    }else if (isbaditem) {
                                        // Spike hit with the extra life: the heart changes to a
                                        // broken heart, the device vibrates for 500 ms when
                                        // allowed, and the slider blinks.
                                        if (booster1_activate){
                                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                                                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                            else
                                                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                            if (isvibrator_on)
                                                ((Globals) getApplication()).getVibrator().vibrate(500);
                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                            blinkanimation.setDuration(100); // duration in ms
                                            blinkanimation.setInterpolator(new LinearInterpolator());
                                            // A repeat count of 3 gives four passes of 100 ms
                                            // each, so the blink lasts about 400 ms.
                                            blinkanimation.setRepeatCount(3);
                                            mysliderview.startAnimation(blinkanimation);
                                            blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {//This will be invoked on the UI thread.

                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    // The life is spent only when the blink ends, so a
                                                    // spike hit that registers before then also takes
                                                    // this branch.
                                                    booster1_activate = false;

                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });
                                        }else if (!booster1_activate){
                                            // With a shield, a spike hit only vibrates and blinks
                                            // the slider, and the shield stays active.
                                            if (shieldon){
                                                if (isvibrator_on)
                                                    ((Globals) getApplication()).getVibrator().vibrate(500);
                                                AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                                blinkanimation.setDuration(100); // duration in ms
                                                blinkanimation.setInterpolator(new LinearInterpolator());
                                                blinkanimation.setRepeatCount(3);
                                                mysliderview.startAnimation(blinkanimation);
                                            } else if (!shieldon){
                                                // The failure steps run in this order. The flag
                                                // stops every item listener from scoring or
                                                // rescheduling, cancel stops this spike, and
                                                // cancelling the timer keeps onFinish from showing a
                                                // second failure.
                                                level_failed = true;
                                                animation.cancel();
                                                countdown_timer.cancel();
                                                Globals g = ((Globals) getApplication());
                                                g.setCurrentlevel(5);
                                                // The failure plank is a full-width, 70 dp tall text
                                                // view on a wood background, placed 100 dp (scaled)
                                                // above the top edge.
                                                final TextView level_failed_text = new TextView(level5_activity.this);
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                                    level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                else
                                                    level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                                                        px_height));
                                                level_failed_text.setText(R.string.level_failed);
                                                level_failed_text.setTextColor(ContextCompat.getColor(level5_activity.this, R.color.white_color));
                                                level_failed_text.setTypeface(custom_font);
                                                int level_failed_text_size = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_text_size);
                                                level_failed_text.setGravity(Gravity.CENTER);
                                                MyLayout.addView(level_failed_text);
                                                int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics()); // Dimensions in dp
                                                level_failed_text.setY(margin);
                                                int px_height2 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());

                                                // The plank bounces down over 800 ms; the next
                                                // screen opens only when this slide ends.
                                                ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", width_of_screen / 2 + px_height2);
                                                slideanim.setDuration(800);
                                                slideanim.setInterpolator(new BounceInterpolator());
                                                slideanim.start();
                                                slideanim.addListener(new Animator.AnimatorListener() {
                                                    @Override
                                                    public void onAnimationStart(Animator animation) {
                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {


                                                        // background_player is null if background music has
                                                        // been off at every resume so far.
                                                        if (background_player != null)
                                                            background_player.pause();
                                                        // With background music on, the failure tune plays
                                                        // to the end before play_again_activity starts; with
                                                        // music off, the switch happens at once. Either way
                                                        // the score travels under MYSCORE.
                                                        if (!isbackgroundmusicpaused) {
                                                            Globals g = ((Globals) getApplication());
                                                            final MediaPlayer failure_music = g.getFailed_level_media_player();
                                                            failure_music.seekTo(0);
                                                            failure_music.start();
                                                            failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                                @Override
                                                                public void onCompletion(MediaPlayer mp) {
                                                                    Intent intent = new Intent(level5_activity.this, play_again_activity.class);
                                                                    // finish is called before startActivity, so this
                                                                    // level is closed as the next screen opens.
                                                                    level5_activity.this.finish();
                                                                    intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                    startActivity(intent);
                                                                }
                                                            });
                                                        }else {
                                                            Intent intent = new Intent(level5_activity.this, play_again_activity.class);
                                                            level5_activity.this.finish();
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


                    // First start delay: regular items wait 1000 to 7999 ms and accelerate with
                    // the current factor. UFO items get no delay and start as soon as they are
                    // armed.
                    if (!isufoboosteritem && !isclock && !isslowmeter && !isshieldon) {
                        Random rand = new Random(); //instance of random class
                        int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                        item_animation.setStartDelay(randint);
                        item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                    }
                    if (isclock && !isufoboosteritem) {
                        Random rand = new Random(); //instance of random class
                        // With the game at 120000 ms, nextInt(20000) + 40000 gives a clock delay
                        // of 40000 to 59999 ms, which falls between a third and half of the game
                        // length.
                        int randint = rand.nextInt(duration_of_game / 2 - duration_of_game / 3) + duration_of_game / 3;
                        item_animation.setStartDelay(randint);
                    }
                    if (isslowmeter && !isufoboosteritem && !isclock) {
                        Random rand = new Random(); //instance of random class
                        // Slow meter delay: nextInt(15000) + 15000, giving 15000 to 29999 ms,
                        // between an eighth and a quarter of the game length.
                        int randint = rand.nextInt(duration_of_game / 4 - duration_of_game / 8) + duration_of_game / 8;
                        item_animation.setStartDelay(randint);
                    }
                    if (isshieldon && !isufoboosteritem && !isclock && !isslowmeter) {
                        Random rand = new Random(); //instance of random class
                        // The shield uses the same delay range as the clock, 40000 to 59999 ms.
                        int randint = rand.nextInt(duration_of_game / 2 - duration_of_game / 3) + duration_of_game / 3;
                        item_animation.setStartDelay(randint);
                    }
                    // Delays count from this call, which runs on every onResume, so a resume
                    // restarts the wait for every item.
                    item_animation.start();
                }
            }
        });
    }

    /**
     * The flags are set with OR, so each call turns on hidden navigation, fullscreen and sticky
     * immersive whatever the current state. The log line reports the state from the sticky bit.
     * onResume calls this on every resume.
     */
    public void HideNavigationBar() {//Hides the navigation bar and the status bar.

        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // True when the sticky bit is already set, because OR-ing the bit in leaves the value
        // unchanged only if it was already there.
        boolean isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i("saved", "Turning immersive mode mode off. ");
        } else {
            Log.i("saved", "Turning immersive mode mode on.");
        }
// Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

// Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

// Sticky immersive mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // The combined flags are applied to the decor view in one call.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * Builds the countdown text view and starts a CountDownTimer for duration_of_game. It is
     * called from onCreate and again when a clock is caught; the caller must first cancel the
     * previous timer and remove its view, as the clock branch does. onTick updates the text and
     * stars and detects the win. onFinish fails the level, or leaves that to onResume if the
     * activity is paused.
     */
    void createCountdownTimer(){
        Resources r = getResources();
        countdown = new TextView(this);
        // A fixed id, so each replacement view reuses the id of the view it replaces.
        countdown.setId(R.id.countdown);
        countdown.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        // Text size of 18 before scaling, in sp; the view sits at 220 dp, 15 dp, right of the
        // score text.
        int px_countdown_textsize = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
        countdown.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_countdown_textsize);
        int px_countdown_position_x = applyDimension("COMPLEX_UNIT_DIP", 220, r.getDisplayMetrics());
        int px_countdown_position_y = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        countdown.setX(px_countdown_position_x);
        countdown.setY(px_countdown_position_y);
        countdown.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                px_countdown_position_x));
        countdown.setTypeface(custom_font);


        // Ticks every 1000 ms, and CountDownTimer delivers the first tick right after start.
        // Nothing here pauses the timer when the activity pauses.
        countdown_timer = new CountDownTimer(duration_of_game, 1000) {


            public void onTick(long millisUntilFinished) {
                String time_title =  getString(R.string.time_title);
                // Whole seconds left, rounded down by integer division: 59999 ms shows 59.
                countdown.setText(time_title  + " " + millisUntilFinished / 1000);
                // Removing and adding again makes the countdown the last child of MyLayout, so it
                // draws above views added since. On the first tick the view is not yet a child, so
                // it is simply added.
                MyLayout.removeView(countdown);
                MyLayout.addView(countdown);
                // Stars by time left for 120000 ms: 60000 ms or more keeps 3, below 60000 down to
                // 24000 takes one star once, and below 24000 takes another once. A marvellous
                // chain can give a star back, and the flags stop each band from taking more than
                // one.
                if (millisUntilFinished >= duration_of_game/2) {
                    decrease_sore_stars1=true;
                    decrease_sore_stars2=true;
                    score_stars = 3;
                }else if (millisUntilFinished < duration_of_game/2 && millisUntilFinished >= duration_of_game/5) {
                    if (decrease_sore_stars1) {
                        score_stars--;
                        decrease_sore_stars1 = false;
                    }
                }else if (millisUntilFinished < duration_of_game/5  ) {
                    if (decrease_sore_stars2) {
                        score_stars--;
                        decrease_sore_stars2 = false;
                    }
                }
                // The win is checked once per second here rather than at the catch, so it is seen
                // up to a second after score_1 reaches target.
                if (score_1 >= target){
                    level_won = true;
                    // Cancelling first stops further ticks, so this block runs once; level_won
                    // then stops the item listeners.
                    countdown_timer.cancel();
                    Globals g = ((Globals) getApplication());


                    g.setScore_stars(score_stars);

                    // Progress is kept in the app's private preferences under fixed keys for stars
                    // per level and levels crossed.
                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    final int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
                    int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level5_stars",0);

                    // The stored star count for level 5 can only go up: a worse replay leaves it
                    // unchanged.
                    if (score_stars_stored < score_stars){
                        editor.putInt("com.torsalio.fruiteria.level5_stars",score_stars);
                    }
                    // levels_crossed moves from 4 to 5 only when this is the next level to clear;
                    // winning it again later changes nothing.
                    if (levels_crossed == 4)
                        editor.putInt("com.torsalio.fruiteria.levels_crossed", 5);
                    // commit writes synchronously, so getData in savedGamesUpdate, called on the
                    // next line on this thread, reads the new values.
                    editor.commit();

                    // Uploads booster counts and progress to the snapshot if the games client is
                    // connected; otherwise nothing is saved remotely.
                    savedGamesUpdate();


                    final TextView level_completed_text = new TextView(level5_activity.this);
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    else
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                            px_height));
                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level5_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP",30, r.getDisplayMetrics()));
                    level_completed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_completed_text);
                    int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                    level_completed_text.setY(margin);
                    int px_height2 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    // The completion plank bounces in over 800 ms from 100 dp above the top. Its
                    // end listener then waits 800 ms and slides it back up with an anticipate
                    // motion before the next screen opens.
                    final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y",width_of_screen / 2 + px_height2);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();
                    // Background music is paused so the success tune plays on its own.
                    if (background_player != null)
                        background_player.pause();
                    final MediaPlayer success_music = g.getSuccess_level_media_player();
                    success_music.seekTo(0);
                    success_music.start();
                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Returns the plank to its starting offset, the same margin it was
                            // placed at.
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
                                    // The score is stored in Globals before leaving; unlike the
                                    // failure path, it is not added to the intent.
                                    g.setCurrentscore(score_1);
                                    // levels_crossed was read before this win was saved, so 4 here
                                    // means this win moved progress on. In that case
                                    // star_rush_unlocked_activity opens instead of game_score.
                                    if (levels_crossed == 4) {
                                        Intent intent = new Intent(level5_activity.this, star_rush_unlocked_activity.class);
                                        level5_activity.this.finish();
                                        startActivity(intent);
                                    }

                                    else {
                                        Intent intent = new Intent(level5_activity.this, game_score.class);
                                        level5_activity.this.finish();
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

            public void onFinish() {
                // A timer that runs out while the activity is paused fails the level on the next
                // resume.
                if (isactivityrunning) {
                    // Same failure path as an unprotected spike hit: level 5 is recorded, the
                    // countdown is shown as 0 and brought to the front, and the plank bounces in
                    // before play_again_activity opens.
                    level_failed = true;
                    Globals g = ((Globals) getApplication());
                    g.setCurrentlevel(5);
                    String time_title = getString(R.string.time_title);
                    countdown.setText(time_title + " " + Integer.toString(0));
                    MyLayout.removeView(countdown);
                    MyLayout.addView(countdown);
                    final TextView level_failed_text = new TextView(level5_activity.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    else
                        level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));

                    // The plank is built and animated exactly as in the spike failure: full width,
                    // 70 dp tall, starting 100 dp above the top.
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                            px_height));
                    level_failed_text.setText(R.string.level_failed);
                    level_failed_text.setTextColor(ContextCompat.getColor(level5_activity.this, R.color.white_color));
                    level_failed_text.setTypeface(custom_font);
                    int level_failed_text_size = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                    level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_text_size);
                    level_failed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_failed_text);
                    int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics()); // Dimensions in dp
                    level_failed_text.setY(margin);
                    int px_height2 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", width_of_screen / 2 + px_height2);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();

                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {



                            // As with a spike failure, the failure tune plays to the end when
                            // background music is on; otherwise play_again_activity starts at
                            // once, with the score under MYSCORE.
                            if (background_player != null)
                                background_player.pause();
                            if (!isbackgroundmusicpaused) {
                                Globals g = ((Globals) getApplication());
                                final MediaPlayer failure_music = g.getFailed_level_media_player();
                                failure_music.seekTo(0);
                                failure_music.start();
                                failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        Intent intent = new Intent(level5_activity.this, play_again_activity.class);
                                        level5_activity.this.finish();
                                        intent.putExtra(MYSCORE, Integer.toString(score_1));
                                        startActivity(intent);
                                    }
                                });
                            }else {
                                Intent intent = new Intent(level5_activity.this, play_again_activity.class);
                                level5_activity.this.finish();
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
                    // onResume reads this flag and calls onFinish again, so the failure appears
                    // when the player returns.
                    countdown_finished_paused = true;
                }
            }
        }.start();
    }

    /**
     * Turns a size into a value for this screen. Both units are first multiplied by a factor
     * chosen from smallestWidth: 2.2 above 720 dp, 1.7 above 600, 1.2 above 480, and 1 otherwise.
     * DIP values are then converted to whole pixels with the display density, while SP values are
     * returned as the scaled number. Example: 25 dp with smallestWidth 800 and density 2 gives 25
     * × 2.2 = 55 dp, then 110 px.
     */
    public int applyDimension (String unit, double dp, DisplayMetrics m){
        Resources r = getResources();
        int result;
        // The unit is matched with == against these literals. Java interns equal string literals,
        // so the literal arguments used in this class match; any other string, such as one built
        // at run time, returns 0.
        if (unit == "COMPLEX_UNIT_DIP"){
            if (smallestWidth>720) {
                dp = dp * 2.2;
            }else if (smallestWidth>600){
                dp = dp * 1.7;
            }else if (smallestWidth>480) {
                dp = dp * 1.2;
            }
            // The cast truncates toward zero, so a result of 39.9 px becomes 39.
            result = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,(float) dp, r.getDisplayMetrics());

        }else if (unit == "COMPLEX_UNIT_SP"){
            if (smallestWidth>720) {
                dp = dp * 2.2;
            }else if (smallestWidth>600){
                dp = dp * 1.7;
            }else if (smallestWidth>480) {
                dp = dp * 1.2;
            }
            // No density conversion is applied: 18 stays 18, becomes 21 at factor 1.2 (21.6
            // truncated), 30 at 1.7 and 39 at 2.2. setTextSize then reads the result as sp.
            result = (int)(dp);
        }else{
            // Any other unit gives 0.
            result = 0;
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the window being created.
        setTheme(R.style.NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level1_activity);

        // smallestWidth is the smaller of width and height in dp. For example, 1080 × 1920 px at
        // density 3.0 gives 360 × 640 dp and so 360, which needs no extra scaling. It must be set
        // before createCountdownTimer below, whose applyDimension calls read it.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;

        float scaleFactor = metrics.density;

        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;

        smallestWidth = Math.min(widthDp, heightDp);

        // Root container that every view built in code is added to and removed from.
        MyLayout = (RelativeLayout) findViewById(R.id.level1_activity);
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        timelevel = true;

        // The timer starts at creation and keeps running while the activity is paused, since
        // onPause does not cancel it; that is why onFinish can fire while paused.
        if (timelevel)
            createCountdownTimer();

        // Requests a banner ad for the ad view declared in the layout.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        g = ((Globals) getApplication());
        // Booster choices are copied from Globals once per activity instance; onResume uses up
        // several of them.
        booster1_activate = g.getBooster1();
        booster2_activate = g.getBooster2();
        booster3_activate = g.getBooster3();
        booster4_activate = g.getBooster4();
        booster5_activate = g.getBooster5();
        booster6_activate = g.getBooster6();

        Globals g = ((Globals) getApplication());

        // The shared games client kept in Globals; savedGamesUpdate uses it only while it is
        // connected.
        mGoogleApiClient = g.getGoogleApiClient();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Connection events are only logged here.
        Log.d(TAG, "onConnected");

    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.d(TAG, "onConnectionSuspended: " + cause );
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");
        // A failure that arrives while a resolution is already running is ignored.
        if (mIsResolving) {
            // Already resolving
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }

        // If the sign in button was clicked or if auto sign-in is enabled,
        // launch the sign-in flow
        if (mSignInClicked || mAutoStartSignIn) {
            // Both flags are cleared before resolving, so a further failure does not start another
            // automatic sign-in unless mSignInClicked is set again.
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // Attempt to resolve the connection failure using BaseGameUtils.
            mIsResolving =
                    BaseGameUtils.resolveConnectionFailure(this,
                            mGoogleApiClient,
                            connectionResult,
                            RC_SIGN_IN,
                            getString(R.string.signin_other_error));
        }
    }

    /**
     * Writes the seven bytes from getData into the snapshot named by APP_STATE_KEY, and does
     * nothing unless the games client is connected. The data is read on the calling thread; the
     * open and commit calls block with await on the AsyncTask's background thread, so the UI
     * thread is not held. The Boolean result is not used.
     */
    private void savedGamesUpdate() {

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {

            String snapshotName = makeSnapshotName(APP_STATE_KEY);
            byte[] data = getData();
            Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");

            AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    //Intentionally left blank.
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    // Passing true creates the snapshot if it does not exist yet.
                    Snapshots.OpenSnapshotResult open = Games.Snapshots.open(
                            mGoogleApiClient, snapshotName, true).await();

                    if (!open.getStatus().isSuccess()) {
                        Log.d(TAG, "Could not open Snapshot for update.");
                        return false;
                    }

                    // Change data but leave existing metadata
                    Snapshot snapshot = open.getSnapshot();
                    // The whole contents are replaced by the new bytes.
                    snapshot.getSnapshotContents().writeBytes(data);

                    Snapshots.CommitSnapshotResult commit =
                            Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot,
                                    SnapshotMetadataChange.EMPTY_CHANGE).await();
                    Log.d(TAG, "C////////////////************ snapshot commited!");
                    // A failed commit is logged and reported as false.
                    if (!commit.getStatus().isSuccess()) {
                        Log.d(TAG, "Failed to commit Snapshot.");
                        return false;
                    }

                    // No failures
                    return true;
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    // Intentionally left blank.
                }
            };

            updateTask.execute();
        }
    }

    /**
     * Example: key 0 gives Snapshot-0.
     */
    private String makeSnapshotName(int appStateKey) {
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    //Booster counts and levels crossed, one byte each.
    private byte[] getData (){
        // Missing booster counts default to 2 and levels_crossed to 0. Each int is cast to a byte,
        // which keeps its low 8 bits, so counts above 127 wrap: 200 is stored as -56 and 300 as
        // 44.
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        byte data[] = {(byte) booster1_counts, (byte) booster2_counts, (byte) booster3_counts, (byte) booster4_counts, (byte) booster5_counts, (byte) booster6_counts, (byte) levels_crossed};
        return  data;
    }




    /**
     * Leaves the level immediately: it records level 5, cancels the timer so onFinish cannot fire,
     * and opens play_again_activity with the current score. The tapped view is made unclickable
     * first so a second tap cannot open the screen twice.
     */
    public void stop_level(View v){
        v.setClickable(false);//Prevents repeated taps.
        Globals g = (Globals) (level5_activity.this.getApplication());
        g.setCurrentlevel(5);
        countdown_timer.cancel();
        Intent intent = new Intent(level5_activity.this, play_again_activity.class);
        level5_activity.this.finish();
        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);

    }


    @Override
    protected void onStart() {
        super.onStart();
        //get the screen dimensions
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // The size is read here so width_of_screen and height_of_screen are set before onResume
        // builds the playfield.
        display.getSize(size);
        width_of_screen = size.x;
        height_of_screen = size.y;

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cleared before the animators are ended, because end() fires each end listener at once
        // and this flag keeps them from rescheduling.
        isactivityrunning = false;
        if (background_player != null)
            background_player.pause();

        // end() moves each item to its final position; onResume creates new views and animators
        // anyway.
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

        // Cloud animators are cancelled, which stops them where they are.
        slideanim_cloud1.cancel();
        slideanim_cloud2.cancel();
        slideanim_cloud3.cancel();

        // The views are removed because onResume adds new ones; otherwise each resume would add
        // another full set on top.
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
        // The heart exists only while the extra life is unused, which matches when onResume adds
        // it.
        if (booster1_activate){
            MyLayout.removeView(heart);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Rebuilds the whole playfield on every resume: clouds, slider position, six columns of each
     * fruit and of spike balls, the top plank, the score text and the booster items. onPause
     * removes the item views, clouds, plank, score text and heart again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //To make full screen.
        HideNavigationBar();
        // Drops can start again from here, since start_item_animation checks this flag.
        isactivityrunning = true;
        // The sound, music and vibration switches are reread on every resume, so changes made
        // elsewhere take effect on return.
        isbackgroundmusicpaused = this.settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = this.settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        isvibrator_on = this.settings.getBoolean("com.torsalio.fruiteria.vibrator_on", true);
        // The background tune restarts from the beginning on every resume.
        if (!isbackgroundmusicpaused){
            Globals g = (Globals) (getApplication());
            background_player = g.getGame_media_player();
            background_player.seekTo(0);
            background_player.start();
        }

        Resources r = getResources();
        // Column x positions in dp before scaling are 10, 65, 125, 185, 245 and 305, about 60
        // apart. py (-65 dp) starts items above the top edge, and px2 is reused below as the
        // distance past the bottom edge where falls end.
        int pxc1 = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());//Slider position from the left edge of the screen.
        int px1 = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());// This is the left position from the very left.
        int px2 = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
        int px3 = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
        int px4 = applyDimension("COMPLEX_UNIT_DIP", 185, r.getDisplayMetrics());
        int px5 = applyDimension("COMPLEX_UNIT_DIP", 245, r.getDisplayMetrics());
        int px6 = applyDimension("COMPLEX_UNIT_DIP", 305, r.getDisplayMetrics());
        int py_slider = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
        int py = applyDimension("COMPLEX_UNIT_DIP", -65, r.getDisplayMetrics());

        // Clouds are added smallest first, so the larger ones draw above them.
        cloud1 = new View(this);
        cloud2 = new View(this);
        cloud3 = new View(this);
        cloud1.setId(R.id.mycloud1);
        cloud2.setId(R.id.mycloud2);
        cloud3.setId(R.id.mycloud3);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
            cloud1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_1, null));
            cloud2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_2, null));
            cloud3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_3, null));
        }else {
            cloud1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_1, null));
            cloud2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_2, null));
            cloud3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_3, null));
        }
        int px_cloud1_width = applyDimension("COMPLEX_UNIT_DIP",170, r.getDisplayMetrics());
        int px_cloud1_height = applyDimension("COMPLEX_UNIT_DIP",80, r.getDisplayMetrics());
        int px_cloud2_width = applyDimension("COMPLEX_UNIT_DIP",150, r.getDisplayMetrics());
        int px_cloud2_height = applyDimension("COMPLEX_UNIT_DIP",60, r.getDisplayMetrics());
        int px_cloud3_width = applyDimension("COMPLEX_UNIT_DIP",110, r.getDisplayMetrics());
        int px_cloud3_height = applyDimension("COMPLEX_UNIT_DIP",40, r.getDisplayMetrics());
        cloud1.setLayoutParams(new ActionBar.LayoutParams(px_cloud1_width, px_cloud1_height));
        cloud2.setLayoutParams(new ActionBar.LayoutParams(px_cloud2_width, px_cloud2_height));
        cloud3.setLayoutParams(new ActionBar.LayoutParams(px_cloud3_width, px_cloud3_height));
        MyLayout.addView(cloud3);
        MyLayout.addView(cloud2);
        MyLayout.addView(cloud1);
        // All clouds start 190 dp (scaled) left of the screen, at heights of 65, 125 and 185 dp.
        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP", -190, r.getDisplayMetrics());
        cloud1.setX(cloud_margin);
        cloud2.setX(cloud_margin);
        cloud3.setX(cloud_margin);
        cloud1.setY(px2);
        cloud2.setY(px3);
        cloud3.setY(px4);

        // With a single target value the animator starts from the current x, which is the
        // off-screen start, and crosses to 100 px past the right edge. The durations of 20, 30 and
        // 40 s give the three clouds different speeds.
        slideanim_cloud1 = ObjectAnimator.ofFloat(cloud1, "x", width_of_screen + 100);
        slideanim_cloud1.setDuration(20000);
        slideanim_cloud1.start();
        slideanim_cloud1.setRepeatCount(ValueAnimator.INFINITE);
        slideanim_cloud2 = ObjectAnimator.ofFloat(cloud2, "x", width_of_screen + 100);
        slideanim_cloud2.setDuration(30000);
        slideanim_cloud2.start();
        slideanim_cloud2.setRepeatCount(ValueAnimator.INFINITE);
        slideanim_cloud3 = ObjectAnimator.ofFloat(cloud3, "x", width_of_screen + 100);
        slideanim_cloud3.setDuration(40000);
        slideanim_cloud3.start();
        slideanim_cloud3.setRepeatCount(ValueAnimator.INFINITE);
        // The glitter view is moved off screen until it is needed.
        GifImageView mygliter = (GifImageView) findViewById(R.id.glitter);
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);


        myslider = findViewById(R.id.myslider);

        // The slider returns to the first column and its index to 0, so the two agree after a
        // resume.
        myslider.setX(pxc1);
        slider = 0;
        // Slider row: 100 dp (scaled) below the middle of the screen.
        myslider.setY(height_of_screen/2+py_slider);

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
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
            myitem1_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
        }else {
            myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
        }
        int px_item1_height = applyDimension("COMPLEX_UNIT_DIP", 31, r.getDisplayMetrics());
        int px_item1_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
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

        // Each fruit 1 view falls from -65 dp to 65 dp past the bottom edge and uses item number 1
        // for the catch chain.
        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y", height_of_screen + px2);
        start_item_animation(slideanim1_item1, myitem1_view1, myslider, false, false, 1, false, false,false, false);
        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item1, myitem1_view2, myslider, false, false, 1, false,false, false, false);

        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item1, myitem1_view3, myslider, false, false, 1, false,false, false, false);

        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item1, myitem1_view4, myslider, false, false, 1, false,false, false, false);

        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item1, myitem1_view5, myslider, false, false, 1, false,false, false, false);

        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item1, myitem1_view6, myslider,false, false, 1, false,false, false, false);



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
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
            myitem2_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem2_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem2_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem2_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem2_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem2_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
        }else {
            myitem2_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem2_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem2_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem2_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem2_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem2_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
        }
        // Fruit 2 views are 35 by 26 dp before scaling, slightly shorter than fruit 1.
        int px_item2_height = applyDimension("COMPLEX_UNIT_DIP", 26, r.getDisplayMetrics());
        int px_item2_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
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

        slideanim1_item2 = ObjectAnimator.ofFloat(myitem2_view1, "y", height_of_screen + px2);
        // Fruit 2 animators use item number 2, so they form their own chain.
        start_item_animation(slideanim1_item2, myitem2_view1, myslider, false, false, 2, false,false, false,false);

        slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item2, myitem2_view2, myslider, false, false, 2, false,false, false,false);

        slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item2, myitem2_view3, myslider, false, false, 2, false,false, false,false);

        slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item2, myitem2_view4, myslider, false, false, 2, false,false, false,false);

        slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item2, myitem2_view5, myslider, false, false, 2, false,false, false,false);

        slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item2, myitem2_view6, myslider,false, false, 2, false,false, false,false);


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
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
            myitem3_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
            myitem3_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
            myitem3_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
            myitem3_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
            myitem3_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
            myitem3_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
        }else {
            myitem3_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
            myitem3_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
            myitem3_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
            myitem3_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
            myitem3_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
            myitem3_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
        }
        int px_item3_height = applyDimension("COMPLEX_UNIT_DIP", 36, r.getDisplayMetrics());
        int px_item3_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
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


        // Fruit 3 animators use item number 3.
        slideanim1_item3 = ObjectAnimator.ofFloat(myitem3_view1, "y", height_of_screen + px2);
        start_item_animation(slideanim1_item3, myitem3_view1, myslider, false, false, 3, false,false, false,false);

        slideanim2_item3 = ObjectAnimator.ofFloat(myitem3_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item3, myitem3_view2, myslider, false, false, 3, false,false, false,false);

        slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item3, myitem3_view3, myslider, false, false, 3, false,false, false,false);

        slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item3, myitem3_view4, myslider, false, false, 3, false,false, false,false);

        slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item3, myitem3_view5, myslider, false, false, 3, false,false, false,false);

        slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item3, myitem3_view6, myslider,false, false, 3, false,false, false,false);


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
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
            baditem_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }
        else {
            baditem_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }
        int baditem_height = applyDimension("COMPLEX_UNIT_DIP",35, r.getDisplayMetrics());
        int baditem_width = applyDimension("COMPLEX_UNIT_DIP",35, r.getDisplayMetrics());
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

        // Spike ball animators: isbaditem is true, and -2 never matches a fruit's item number.
        slideanim1_baditem = ObjectAnimator.ofFloat(baditem_view1, "y", height_of_screen + px2);
        start_item_animation(slideanim1_baditem, baditem_view1, myslider, false, true, -2, false,false, false,false);
        slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_baditem, baditem_view2, myslider, false, true, -2, false,false, false,false);
        slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_baditem, baditem_view3, myslider, false, true, -2, false,false, false,false);
        slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_baditem, baditem_view4, myslider, false, true, -2, false,false, false,false);
        slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_baditem, baditem_view5, myslider, false, true, -2, false,false, false,false);
        slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_baditem, baditem_view6, myslider, false, true, -2, false,false, false,false);

        // The top plank is added after the items, so items starting above it pass beneath it as
        // they enter.
        top_patch = new View(this);
        top_patch.setId(R.id.top_patch);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
            top_patch.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        else
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));

        int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP",50, r.getDisplayMetrics());
        top_patch.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                px_top_patch_height));
        MyLayout.addView(top_patch);
        top_patch.setX(0);
        int py_top_patch = applyDimension("COMPLEX_UNIT_DIP",5, r.getDisplayMetrics());
        top_patch.setY(py_top_patch);


        // The score line shows score_1 out of target and is refreshed on every catch.
        score_txt = new TextView(this);
        Resources my_resources = this.getResources();
        int score_txt_textsize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, my_resources.getDisplayMetrics());
        score_txt.setId(R.id.score);
        String myscore_title = getString(R.string.score_title);
        score_txt.setText(myscore_title  + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
        score_txt.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        int px_score_textsize = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_textsize);
        score_txt.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                px_top_patch_height));
        MyLayout.addView(score_txt);
        int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        score_txt.setX(px_score_position);
        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        score_txt.setY(px_score_title_position);
        score_txt.setTypeface(custom_font);

        //Booster items for the activated boosters.
        if (booster1_activate){
            heart = new View(this);
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            else
                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));


            int heart_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
            int heart_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
            heart.setLayoutParams(new RelativeLayout.LayoutParams(heart_width,heart_height));
            MyLayout.addView(heart);



            int px_heart = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
            heart.setX(px_heart);
            int py_heart = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
            heart.setY(py_heart);
        }
        // Alien ship: it flies in after a random delay, hovers, drops two blinking items of one
        // random fruit type, then flies away.
        if (booster2_activate){//Flying alien ship.
            booster2_activate = false;
            Random rand_num = new Random(); //instance of random class
            // Both dropped items share this item number, 1 to 3, so catching both in a row extends
            // a chain.
            final int itemnumber = rand_num.nextInt(3) + 1;
            ufo = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                ufo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            else
                ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            int ufo_height = applyDimension("COMPLEX_UNIT_DIP",200, r.getDisplayMetrics());
            int ufo_width = applyDimension("COMPLEX_UNIT_DIP",90, r.getDisplayMetrics());
            ufo.setLayoutParams(new RelativeLayout.LayoutParams(ufo_width, ufo_height));
            MyLayout.addView(ufo);
            int px_ufo = applyDimension("COMPLEX_UNIT_DIP", -120, r.getDisplayMetrics());
            ufo.setX(px_ufo);
            int py_ufo = applyDimension("COMPLEX_UNIT_DIP", 75, r.getDisplayMetrics());
            ufo.setY(py_ufo);


            int px_ufo_target = applyDimension("COMPLEX_UNIT_DIP", 93, r.getDisplayMetrics());
            ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x", px_ufo_target);
            slideanim1_ufo.setDuration(2000);
            // Arrival delay of 15000 to 44999 ms; the ship then flies over 2000 ms from 120 dp
            // left of the screen to 93 dp.
            int ufo_anim_randum = rand_num.nextInt(30000)+15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);
            slideanim1_ufo.start();

            ufo_item1_view = new View(this);
            if (itemnumber == 1){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                else
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",22, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }else if (itemnumber == 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                else
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",19, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }else if (itemnumber == 3) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                else
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }
            // The dropped items already blink, with a 400 ms fade repeating forever, before they
            // are added to the layout.
            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation.setDuration(400); // duration in ms
            blinkanimation.setInterpolator(new LinearInterpolator());
            blinkanimation.setRepeatCount(Animation.INFINITE); // infinite repeat
            ufo_item1_view.startAnimation(blinkanimation);
            int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
            ufo_item1_view.setX(px_ufo_item1_view);
            int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
            ufo_item1_view.setY(py_ufo_item1_view);

            ufo_item2_view = new View(this);
            if (itemnumber == 1){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                else
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",22, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }else if (itemnumber == 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                else
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",19, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }else if (itemnumber == 3) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                else
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400); // duration in ms
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE); // infinite repeat
            ufo_item2_view.startAnimation(blinkanimation2);
            int px_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
            ufo_item2_view.setX(px_ufo_item2_view);
            int py_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP", 190, r.getDisplayMetrics());
            ufo_item2_view.setY(py_ufo_item2_view);

            slideanim1_ufo.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The two items join the layout only when the ship arrives. They then fall
                    // from 150 dp and 190 dp below its top with no extra delay and score as UFO
                    // items.
                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);
                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view, "y", height_of_screen + px2);
                    start_item_animation(slideanim1_ufo_item1, ufo_item1_view, myslider, false, false, itemnumber, true,false,false,false);
                    slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view, "y", height_of_screen + px2);
                    start_item_animation(slideanim1_ufo_item2, ufo_item2_view, myslider, false, false, itemnumber, true,false,false,false);

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            int px_ufo_target2 = applyDimension("COMPLEX_UNIT_DIP", 120, r.getDisplayMetrics());
            // Leaves 2000 ms after arriving: its delay is the arrival delay plus 2000, and it
            // flies to 120 dp past the right edge.
            ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x", width_of_screen + px_ufo_target2);
            slideanim1_ufo2.setDuration(2000);
            slideanim1_ufo2.setStartDelay(ufo_anim_randum + 2000);
            slideanim1_ufo2.start();




        }
        // Clock item: it blinks, falls once in a random column and, when caught, resets the
        // countdown.
        if (booster3_activate){
            booster3_activate = false;
            clock_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                clock_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            else
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));

            int clock_view_height = applyDimension("COMPLEX_UNIT_DIP", 36, r.getDisplayMetrics());
            int clock_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width, clock_view_height));
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400); // duration in ms
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE); // infinite repeat
            clock_view.startAnimation(blinkanimation2);
            Random rand_num = new Random(); //instance of random class
            // Random column from 1 to 6, mapped to px1 to px6.
            int clock_position = rand_num.nextInt(6) + 1;

            if (clock_position==1) {
                clock_view.setX(px1);
            } else if(clock_position==2){
                clock_view.setX(px2);
            } else if(clock_position==3){
                clock_view.setX(px3);
            }else if(clock_position==4){
                clock_view.setX(px4);
            }else if(clock_position==5){
                clock_view.setX(px5);
            }else if(clock_position==6){
                clock_view.setX(px6);
            }

            clock_view.setY(py);
            MyLayout.addView(clock_view);
            slideanim1_clock = ObjectAnimator.ofFloat(clock_view, "y", height_of_screen + px2);
            // The number -10 keeps booster items apart from fruit numbers in the chain, and
            // isclock selects the 40 to 60 s delay.
            start_item_animation(slideanim1_clock, clock_view, myslider, false, false, -10, false,true,false,false);
        }
        // Slow meter item: same column and blink setup as the clock, but it falls after 15 to 30
        // s.
        if (booster4_activate){
            booster4_activate = false;
            slow_meter_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            else
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));

            int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
            int slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width, slow_meter_view_height));
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400); // duration in ms
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE); // infinite repeat
            slow_meter_view.startAnimation(blinkanimation2);
            Random rand_num = new Random(); //instance of random class
            int clock_position = rand_num.nextInt(6) + 1;

            if (clock_position==1) {
                slow_meter_view.setX(px1);
            } else if(clock_position==2){
                slow_meter_view.setX(px2);
            } else if(clock_position==3){
                slow_meter_view.setX(px3);
            }else if(clock_position==4){
                slow_meter_view.setX(px4);
            }else if(clock_position==5){
                slow_meter_view.setX(px5);
            }else if(clock_position==6){
                slow_meter_view.setX(px6);
            }

            slow_meter_view.setY(py);
            MyLayout.addView(slow_meter_view);
            slideanim1_slow_meter = ObjectAnimator.ofFloat(slow_meter_view, "y", height_of_screen + px2);
            start_item_animation(slideanim1_slow_meter, slow_meter_view, myslider, false, false, -10, false,false,true,false);
        }
        // Shield item: same setup as the clock, falling after 40 to 60 s.
        if (booster6_activate){
            booster6_activate = false;
            shield_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            else
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));

            int shield_view_height = applyDimension("COMPLEX_UNIT_DIP", 33, r.getDisplayMetrics());
            int shield_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width, shield_view_height));
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400); // duration in ms
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE); // infinite repeat
            shield_view.startAnimation(blinkanimation2);
            Random rand_num = new Random(); //instance of random class
            int clock_position = rand_num.nextInt(6) + 1;

            if (clock_position==1) {
                shield_view.setX(px1);
            } else if(clock_position==2){
                shield_view.setX(px2);
            } else if(clock_position==3){
                shield_view.setX(px3);
            }else if(clock_position==4){
                shield_view.setX(px4);
            }else if(clock_position==5){
                shield_view.setX(px5);
            }else if(clock_position==6){
                shield_view.setX(px6);
            }

            shield_view.setY(py);
            MyLayout.addView(shield_view);
            slideanim1_shield = ObjectAnimator.ofFloat(shield_view, "y", height_of_screen + px2);
            start_item_animation(slideanim1_shield, shield_view, myslider, false, false, -10, false,false,false,true);
        }

        // A timer that ran out during the pause fails the level now. The flag is cleared first so
        // this happens only once.
        if (countdown_finished_paused && !level_won && !level_failed) {
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }
    }



    /**
     * Each touch-down moves the slider one column: taps on the left half move it left, taps on the
     * right half move it right. The slide animator for the current index is loaded from resources,
     * then the index changes by one within 0 to 5. Other touch actions pass straight to the base
     * class.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                float x = event.getX();

                // Slide sound, rewound to the start on every tap unless sounds are off.
                if (!issoundpaused){
                    Globals g = ((Globals) getApplication());
                    MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();
                }
                // The display width is read on every tap to find the middle of the screen.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;

                View myslider = findViewById(R.id.myslider);

                if (x < (width / 2)) {//move slider to left.
                    // At index 0 a left tap loads the same animator as index 1, and the index does
                    // not go below 0.
                    if (slider == 0){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                                R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    }else if (slider == 1){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                                R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    }else if (slider == 2){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                                R.animator.translatex1_1);
                        slide.setTarget(myslider);
                        slide.start();
                    }else if (slider == 3){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                                R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();
                    }else if (slider == 4){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                                R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();
                    }else if (slider == 5){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                                R.animator.translatex1_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    if (slider>0)
                        slider--;
                } else {//move slider to right
                    // In the mirror case, index 5 loads the same animator as index 4, and the
                    // index does not go above 5.
                    if (slider == 0){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                                R.animator.translatex1_1);
                        slide.setTarget(myslider);
                        slide.start();
                    }else if (slider == 1){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                                R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();
                    }else if (slider == 2){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                                R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();
                    }else if (slider == 3){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                                R.animator.translatex1_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }else if (slider == 4){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                                R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }else if (slider == 5){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                                R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    if (slider<5)
                        slider++;
                }

                break;

        }
        // The base class result is returned for every event.
        return super.onTouchEvent(event);
    }

    /**
     * No level state is saved; a recreated activity starts the level again from its field defaults
     * in onCreate.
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

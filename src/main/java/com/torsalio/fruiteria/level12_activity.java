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
 * Activity for level 12. Of the Google API connection callbacks it implements, onConnected and
 * onConnectionSuspended only log, and onConnectionFailed may start one sign-in resolution; the
 * client itself is taken from Globals in onCreate.
 */
public class level12_activity extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

    /**
     * Score line in the top bar, rebuilt in each onResume. Every award rewrites it as the score
     * title, a space, score_1, a slash and target, so the player always sees progress against the
     * 20000 goal.
     */
    TextView score_txt;
    /**
     * Counter text for caught yellow stars. It stays null until a red star is caught, when a new
     * TextView showing 0 is made; yellow star drops are only built after that, in the red star's
     * end listener, so the isstar branch can write to it.
     */
    TextView yellow_star_count;
    /**
     * Blinking red star; it falls at most once per resume, and catching it turns on the star rush.
     */
    View red_star_view;
    /**
     * Six views per kind, one per lane; view n sits at the lane x named pxn in onResume. These
     * three rows are the fruit kinds with itemnumber 1, 2 and 3, and they are new View objects
     * after each resume.
     */
    View myitem1_view1,myitem1_view2, myitem1_view3, myitem1_view4, myitem1_view5, myitem1_view6;
    View myitem2_view1,myitem2_view2, myitem2_view3, myitem2_view4, myitem2_view5, myitem2_view6;
    View myitem3_view1,myitem3_view2, myitem3_view3, myitem3_view4, myitem3_view5, myitem3_view6;
    /**
     * Bad items, passed with isbaditem true and itemnumber -2; hitting one ends the level unless
     * the heart or shield absorbs it.
     */
    View baditem_view1,baditem_view2, baditem_view3, baditem_view4, baditem_view5, baditem_view6;
    /**
     * Yellow stars, passed with isstar true and itemnumber -50; they stay parked above the screen
     * until a star rush starts their drops.
     */
    View yellowstar_view1,yellowstar_view2, yellowstar_view3, yellowstar_view4, yellowstar_view5, yellowstar_view6;
    /**
     * Slider from the layout; onTouchEvent moves it with animator resources and onResume puts it
     * back at lane 1.
     */
    View myslider;
    /**
     * Drop animators paired with the views above by lane number. onResume creates them with a
     * target y of screen height plus 65 scaled dip and hands them to start_item_animation; onPause
     * ends them before removing the views.
     */
    ObjectAnimator slideanim1_item1, slideanim2_item1, slideanim3_item1,slideanim4_item1,slideanim5_item1,slideanim6_item1;
    ObjectAnimator slideanim1_item2, slideanim2_item2, slideanim3_item2,slideanim4_item2,slideanim5_item2,slideanim6_item2;
    ObjectAnimator slideanim1_item3, slideanim2_item3, slideanim3_item3,slideanim4_item3,slideanim5_item3,slideanim6_item3;
    ObjectAnimator slideanim1_baditem, slideanim2_baditem, slideanim3_baditem,slideanim4_baditem,slideanim5_baditem,slideanim6_baditem;
    /**
     * Yellow star animators are null until the red star ends with the star rush on; onPause checks
     * the first one for null before ending the six.
     */
    ObjectAnimator slideanim1_yellowstar,slideanim1_red_star, slideanim2_yellowstar, slideanim3_yellowstar,slideanim4_yellowstar,slideanim5_yellowstar,slideanim6_yellowstar;
    /**
     * UFO item animators, made when the UFO reaches its stop; like the booster animators below
     * they fall once and are not relaunched by start_item_animation's end listener.
     */
    ObjectAnimator slideanim1_ufo_item1, slideanim1_ufo_item2;
    ObjectAnimator slideanim1_shield;
    ObjectAnimator slideanim1_clock;
    ObjectAnimator slideanim1_slow_meter;
    /**
     * Background clouds; onResume recreates them and onPause cancels their animators and removes
     * them.
     */
    View cloud1, cloud2, cloud3;
    ObjectAnimator slideanim_cloud1, slideanim_cloud2, slideanim_cloud3;
    /**
     * Heart icon shown while booster1 is active. onResume creates it only when booster1_activate
     * is still true, and a bad-item hit swaps its drawable for a broken heart.
     */
    View heart;
    View top_patch;
    /**
     * Glitter GIF from the layout, moved over the slider when a yellow star is caught.
     */
    GifImageView mygliter;
    View ufo;
    View ufo_item1_view;
    View ufo_item2_view;
    View shield_view;
    View clock_view;
    View slow_meter_view;
    /**
     * Root RelativeLayout of the shared level layout. The views this class builds are added to it,
     * and a view added later is drawn over earlier ones, which the top bar and the countdown label
     * rely on.
     */
    RelativeLayout MyLayout;

    /**
     * Points of the most recent award, written just before the popup that reads it is built.
     */
    int score_increment;
    /**
     * Countdown label; a clock catch removes it and createCountdownTimer replaces it with a new
     * TextView.
     */
    TextView countdown;
    /**
     * The running timer; createCountdownTimer overwrites this reference each time it is called, so
     * cancel() reaches the newest timer.
     */
    CountDownTimer countdown_timer;
    /**
     * Set when the timer finishes while the activity is paused; onResume then calls onFinish
     * itself so the failure is shown once the level is visible again.
     */
    boolean countdown_finished_paused;

    /**
     * Set true in onCreate, which then creates the countdown.
     */
    boolean timelevel;

    /**
     * Screen size in pixels, taken in onStart. onResume uses it for the slider, the drop targets
     * and the cloud paths; the result banners' end y also uses width_of_screen.
     */
    public int width_of_screen;
    public int height_of_screen;
    public float slider_position;
    /**
     * Lane index of the slider, 0 to 5. onTouchEvent keeps it in that range, and onResume resets
     * it to 0 when it puts the slider back at lane 1.
     */
    public int slider = 0;
    /**
     * Points so far. The level is won on the first countdown tick where this is at least target,
     * so it can overshoot target by catches made before that tick.
     */
    int score_1 = 0;
    /**
     * Yellow stars caught in this level; on a win they are added to the stored yellow star total.
     */
    int yellow_star_counter = 0;
    /**
     * Once level_won or level_failed is set, catches stop scoring and drops stop relaunching; this
     * class does not clear either flag.
     */
    boolean level_won = false;
    /**
     * Star rating, kept between 1 and 3: the timer takes one star at the half mark and one at the
     * fifth mark, a fifth catch in a row gives one back up to 3, and a clock catch sets it back to
     * 3 through the new timer's first ticks.
     */
    int score_stars = 3;
    boolean level_failed = false;
    /**
     * True once the red star is caught. The red star's end listener reads it to launch the yellow
     * stars, and onResume reads it to end the red star at once so the stars fall again after a
     * pause.
     */
    boolean isstarrushon = false;
    /**
     * True from onResume until onPause. start_item_animation, drop relaunches and the timer's
     * onFinish check it, so nothing new starts or shows while the activity is hidden.
     */
    boolean isactivityrunning;

    /**
     * Catch gate shared by every falling item: a catch needs it at 0 and raises it to 1. It
     * returns to 0 when start_item_animation arms a drop or when any drop ends while the level
     * runs. A caught good item is ended in the same call, which reopens it; a bad-item hit that
     * does not end the level leaves it at 1 until some other drop ends.
     */
    int counter_anim_update_item; //IMP
    /**
     * Game music from Globals, set only when background music is not muted; pause paths check it
     * for null.
     */
    MediaPlayer background_player;
    /**
     * Application Globals, set in onCreate; it supplies boosters, media players, the vibrator and
     * the shared client.
     */
    Globals g;

    /**
     * Points needed to win; also shown after the slash in the score text.
     */
    int target = 20000;
    /**
     * Countdown length in ms, 120000 being 120 s. It also sets the booster delay windows: a third
     * to a half of it is 40 to 60 s, an eighth to a quarter is 15 to 30 s.
     */
    int duration_of_game = 120000;
    /**
     * Factor for the AccelerateInterpolator of regular drops. AccelerateInterpolator(f) moves
     * along t to the power 2f, so 6 gives t^12 and an item covers about 0.02% of its fall by half
     * time. A slow meter catch takes 1.5 off, and only drops started after that use the new value.
     */
    double accelerateInterpolator_speed = 6;
    /**
     * Fall time of every drop in ms; the interpolator decides how the fall is spread over it.
     */
    int duration_of_animation = 8000;
    /**
     * Upper bound for the random pause before a regular drop: the delay is 1000 plus
     * nextInt(7000), so 1000 to 7999 ms.
     */
    int wait_for_next_animation = 8000;

    /**
     * Streak state: itemnumber_temp is the itemnumber of the last good catch, -1 before any, and
     * itemnumber_count is how many repeats followed it, wrapping from 5 back to 0. Bad-item hits
     * leave both untouched.
     */
    int itemnumber_temp = -1;
    int itemnumber_count = 0;

    /**
     * Each flag lets the countdown take one star at its mark; ticks in the first half of the time
     * re-arm both.
     */
    boolean decrease_sore_stars1 = true;
    boolean decrease_sore_stars2 = true; //used to decrease score stars steadily

    /**
     * Heart booster: absorbs one bad-item hit, and the end of the slider blink that follows clears
     * it.
     */
    boolean booster1_activate = false;

    /**
     * Booster flags copied from Globals in onCreate: 2 spawns the UFO, 3 the clock, 4 the slow
     * meter, 5 enlarges some items, 6 spawns the shield. onResume spawns the items for 2, 3, 4 and
     * 6 once and clears those flags; booster5 stays on for the whole activity instance.
     */
    boolean booster2_activate = false;
    boolean booster3_activate = false;
    boolean booster4_activate = false;
    boolean booster5_activate = false;
    boolean booster6_activate = false;

    /**
     * Set when the shield item is caught and kept for the rest of this activity instance; from
     * then on a bad-item hit without the heart only vibrates and blinks the slider.
     */
    boolean shieldon = false;

    MediaPlayer mPlayer;
    MediaPlayer mPlayer_slide;

    /**
     * Read from preferences on each resume, default on; gates every vibration in this class.
     */
    boolean isvibrator_on;

    //background music
    SharedPreferences settings;
    /**
     * Read from preferences on each resume. The failure jingle follows isbackgroundmusicpaused;
     * catch, glitter and slider sounds follow issoundpaused.
     */
    boolean isbackgroundmusicpaused;
    boolean issoundpaused;

    /**
     * Font loaded from assets in onCreate, before the countdown label that uses it is built.
     */
    Typeface custom_font;

    /**
     * Banner ad from the layout, loaded once in onCreate.
     */
    private AdView mAdView;

    //screen density
    float smallestWidth;

    /**
     * Arms one drop animator and starts it. On the UI thread, and only while the activity runs and
     * the level is open, it sets the 8000 ms duration, adds an end listener that relaunches
     * regular items, adds an update listener that detects and handles catches, picks a start delay
     * by kind and starts. Calls from onResume and from animator callbacks are already on the UI
     * thread, so runOnUiThread runs the body at once. In the calls here at most one of
     * isufoboosteritem, isclock, isslowmeter, isshieldon and isredstar is true, and itemnumber
     * drives the streak.
     */
    void start_item_animation(final ObjectAnimator item_animation, final View myitemview, final View mysliderview, final boolean isstar, final boolean isbaditem, final int itemnumber,
                              final boolean isufoboosteritem, final boolean isclock, final boolean isslowmeter, final boolean isshieldon, final boolean isredstar){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                // With the level closed or the activity paused the animator is left unstarted and
                // gets no listeners; onPause relies on this when the red star's end listener
                // builds yellow star animators.
                if(isactivityrunning && (!level_failed) && (!level_won)) {
                    // Opens the shared catch gate for the new drop.
                    counter_anim_update_item = 0;
                    // The same animator object is reused for every relaunch, so this duration
                    // holds for all of its drops.
                    item_animation.setDuration(duration_of_animation);
                    item_animation.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // The view is made fully opaque when each drop begins.
                            myitemview.setAlpha(1);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Runs after a natural end, after end() on a catch and after cancel().
                            // level_failed is set before the cancel on a fatal hit, and
                            // isactivityrunning is cleared before onPause ends drops, so neither
                            // path relaunches; once score_1 reaches target nothing relaunches
                            // either.
                            if ((score_1 < target) && (!level_failed) && isactivityrunning) {
                                // Plain fruit, bad items and yellow stars come back; boosters and
                                // the red star fall once.
                                if (!isufoboosteritem && !isclock && !isslowmeter && !isshieldon && !isredstar) {
                                    Random rand = new Random();
                                    // Same window as the first drop: with wait_for_next_animation
                                    // at 8000 the delay is 1000 to 7999 ms.
                                    int randint = rand.nextInt((wait_for_next_animation - 1000)) + 1000;
                                    item_animation.setStartDelay(randint);
                                    // A new interpolator is built on each relaunch so a lowered
                                    // accelerateInterpolator_speed takes effect: 4.5 after a slow
                                    // meter catch gives t^9, about 0.2% of the fall by half time
                                    // instead of 0.02%.
                                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                    // With a single target value, the start y was read from the
                                    // view on the first start(), so a relaunch falls from above
                                    // the screen again rather than from where the last drop ended.
                                    item_animation.start();
                                    // 0.97 undoes the 1.3 or 0.7 scale that booster5 may have left
                                    // on the view, and the blink is cleared. After their first drop,
                                    // regular items fall at 0.97 rather than 1.
                                    myitemview.setScaleX(0.97f);
                                    myitemview.setScaleY(0.97f);
                                    // Stops the booster5 blink so the item is steady on its next
                                    // drop.
                                    myitemview.clearAnimation();
                                }
                                // Reopens the catch gate for every item once any drop ends while
                                // the level runs.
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
                    // Per-frame catch test. This listener object is built once per
                    // start_item_animation call, so scale_rand, 1 to 7, is fixed for this animator
                    // across its relaunches; with booster5 on, values 1 and 2 make the item an
                    // enlarged, higher-paying one on every drop.
                    item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        Random rand = new Random();
                        final int scale_rand = rand.nextInt(7) + 1;
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // The views' current x and y include translation, so both the slider's
                            // animated moves and the item's fall are seen.
                            float myitemview_x = myitemview.getX();
                            float myslider_x = mysliderview.getX();
                            float myitemview_y = myitemview.getY();
                            float myslider_y = mysliderview.getY();
                            Resources r = level12_activity.this.getResources();
                            // Catch radius: 25 dip after tablet scaling, e.g. 75 px with
                            // smallestWidth 360 and density 3. Both axis gaps, measured between
                            // the two views' top-left corners, must be under it.
                            float py = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                            float diff_y, diff_x;
                            // Absolute gaps, since the item can be above or below the slider and
                            // left or right of it.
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


                            // A booster5 item is enlarged and blinks once it is within 180 dip,
                            // scaled, of the slider vertically, in any lane. The check repeats on
                            // each frame while in range; the blink starts once.
                            float py2 = applyDimension("COMPLEX_UNIT_DIP", 180, r.getDisplayMetrics());

                            //Check the 2/7 times booster5 should activate.
                            if (booster5_activate && scale_rand < 3 && diff_y < py2) {
                                // On a 360 dp screen at density 3, py2 is 540 px, so an enlarged
                                // item grows to 1.3 once its top is within 540 px of the slider's
                                // top; the scale stays until the catch or the next relaunch.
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
                            // The gate keeps one overlap from scoring on several frames: a good
                            // item is ended within this same call, and a bad item keeps the gate
                            // closed while it passes the slider.
                            if ((diff_x < py) && (diff_y < py) && (counter_anim_update_item == 0)) {
                                counter_anim_update_item = counter_anim_update_item + 1;
                                // Frames can still arrive after a win or failure has been flagged;
                                // they change nothing.
                                if ((!level_failed) && (!level_won)) {
                                    // Red star catch: shows the star rush banner, flags the rush
                                    // and builds the yellow star counter at the top left. The red
                                    // star then goes through the good-item scoring below like any
                                    // other catch, with itemnumber -10.
                                    if (isredstar) {
                                        StartStarRush();
                                        // Read by the red star's end listener, which fires when
                                        // end() is called on this animator further down and then
                                        // launches the yellow stars.
                                        isstarrushon = true;
                                        View yellow_star_count_view = new View(level12_activity.this);

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                            yellow_star_count_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
                                        } else {
                                            yellow_star_count_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
                                        }
                                        int yellow_star_count_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                        int yellow_star_count_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                        yellow_star_count_view.setLayoutParams(new RelativeLayout.LayoutParams(yellow_star_count_view_width, yellow_star_count_view_height));
                                        // The star icon sits at 10, 95 dip after scaling, below
                                        // the heart and shield row at 65 dip.
                                        MyLayout.addView(yellow_star_count_view);
                                        int px_yellow_star_count_view = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
                                        yellow_star_count_view.setX(px_yellow_star_count_view);
                                        int py_yellow_star_count_view = applyDimension("COMPLEX_UNIT_DIP", 95, r.getDisplayMetrics());
                                        yellow_star_count_view.setY(py_yellow_star_count_view);

                                        //Code for setting the star count text
                                        yellow_star_count = new TextView(level12_activity.this);
                                        int i = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());
                                        // The counter reuses the score id and starts at 0; yellow
                                        // star catches then write yellow_star_counter into it.
                                        yellow_star_count.setId(R.id.score);
                                        String myscore_title = getString(R.string.score_title);
                                        yellow_star_count.setText(Integer.toString(0));
                                        yellow_star_count.setTextColor(ContextCompat.getColor(level12_activity.this, R.color.white_color));

                                        // For COMPLEX_UNIT_SP applyDimension returns the scaled
                                        // number, not pixels, so this is a size in sp: 18 stays 18
                                        // up to 480 dp and becomes 30 above 600 up to 720 dp,
                                        // since 18 × 1.7 = 30.6 is truncated.
                                        int px_score_text_size = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
                                        yellow_star_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_text_size);
                                        // Full width, with the 95 dip y offset in pixels used as
                                        // the height.
                                        yellow_star_count.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, py_yellow_star_count_view));
                                        MyLayout.addView(yellow_star_count);
                                        int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 40, r.getDisplayMetrics());
                                        yellow_star_count.setX(px_score_position);
                                        yellow_star_count.setY(py_yellow_star_count_view);
                                        yellow_star_count.setTypeface(custom_font);
                                        //End of code for setting star count text
                                    }

                                    // An enlarged item is shrunk to 0.7 and its blink cleared as
                                    // it is caught; the relaunch then sets 0.97.
                                    if (booster5_activate && scale_rand < 3) {
                                        myitemview.setScaleX(0.7f);
                                        myitemview.setScaleY(0.7f);
                                        myitemview.clearAnimation();
                                    }
                                    // Good item: booster effect, then scoring and streak banners,
                                    // end of the drop, a points popup and a sound or glitter.
                                    if (!isbaditem) {
                                        // Clock: the running timer is cancelled and a new one
                                        // starts from the full duration_of_game, so 30 s left
                                        // becomes 120 s. The new timer's first ticks fall in the
                                        // first half, so score_stars goes back to 3 and both
                                        // decrease flags are re-armed.
                                        if (isclock) {
                                            countdown_timer.cancel();
                                            // The old label is removed before countdown is
                                            // reassigned to a new TextView; the new timer's ticks
                                            // add the new label.
                                            MyLayout.removeView(countdown);
                                            createCountdownTimer();
                                            // Banner at 100, 50 dip: it scales in from nothing for
                                            // 400 ms, then fades over 5 s, and fillAfter keeps it
                                            // invisible afterwards.
                                            final TextView timer_reset_view = new TextView(level12_activity.this);
                                            timer_reset_view.setText("Time Reset!");
                                            timer_reset_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level12_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level12_activity.this, R.color.white_color));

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

                                            // With no pivot given, ScaleAnimation grows the view
                                            // from its top-left corner.
                                            ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                                            timer_reset_viewscaleanimation.setDuration(400);
                                            timer_reset_viewscaleanimation.setInterpolator(new DecelerateInterpolator());
                                            timer_reset_view.setAnimation(timer_reset_viewscaleanimation);
                                            timer_reset_view.startAnimation(timer_reset_viewscaleanimation);

                                            // The listener is attached after startAnimation, but
                                            // the animation only begins on a later draw, so its
                                            // end is still delivered and the fade follows.
                                            timer_reset_viewscaleanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {

                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    final Animation anim3 = new AlphaAnimation(1, 0);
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
                                        // Slow meter: takes 1.5 off the drop interpolator factor,
                                        // 6 becoming 4.5. Drops already in flight keep their
                                        // interpolator; relaunches and later arms use the new one.
                                        // The slow meter falls once per activity instance, so 4.5
                                        // is the lowest value reached.
                                        if (isslowmeter) {
                                            accelerateInterpolator_speed = accelerateInterpolator_speed - 1.5;
                                            // Same banner layout and timing as the clock's, with
                                            // its own text.
                                            final TextView timer_reset_view = new TextView(level12_activity.this);
                                            timer_reset_view.setText("Slowing Down...");
                                            timer_reset_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level12_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level12_activity.this, R.color.white_color));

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
                                                    final Animation anim3 = new AlphaAnimation(1, 0);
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
                                        // Shield: flags shieldon and puts a shield icon at 45, 65
                                        // dip beside the heart position; later bad-item hits then
                                        // no longer end the level.
                                        if (isshieldon) {
                                            shieldon = true;
                                            final View myshield = new View(level12_activity.this);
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

                                            final TextView timer_reset_view = new TextView(level12_activity.this);
                                            timer_reset_view.setText("Shield on!");
                                            timer_reset_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level12_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level12_activity.this, R.color.white_color));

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
                                                    final Animation anim3 = new AlphaAnimation(1, 0);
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

                                        // Streak: the same itemnumber as the last good catch. The
                                        // count goes 1, 2, 3, 4 and then wraps to 0, and the award
                                        // is count plus 1 times the base, so five item1 catches in
                                        // a row pay 200, 400, 600, 800 and 1000 without booster5.
                                        // Boosters and the red star share itemnumber -10, so
                                        // catching two of them in a row also counts.
                                        if (itemnumber_temp == itemnumber) {
                                            itemnumber_count = itemnumber_count + 1;
                                            // After 4 the count restarts at 0, so the sixth catch
                                            // in a row pays the base again.
                                            if (itemnumber_count > 4) {
                                                itemnumber_count = 0;
                                            }
                                            // UFO items use base 500. Both UFO items share one
                                            // itemnumber, so catching the second right after the
                                            // first pays 2 × 500 = 1000.
                                            if (isufoboosteritem) {
                                                score_1 = score_1 + (itemnumber_count + 1) * 500;

                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = (itemnumber_count + 1) * 500;
                                            } else {
                                                // With booster5 on, an enlarged item, scale_rand
                                                // below 3, uses base 350; other items keep 200.
                                                if (booster5_activate) {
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

                                            }
                                            // Banners mark the second, third and fifth catch in a
                                            // row, count 1, 2 and 4; the fourth catch shows none.
                                            if (itemnumber_count == 1) {
                                                final View juicy = new View(level12_activity.this);
                                                int juicy_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                int juicy_height = applyDimension("COMPLEX_UNIT_DIP", 88, r.getDisplayMetrics());
                                                juicy.setLayoutParams(new DrawerLayout.LayoutParams(juicy_width, juicy_height));
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    juicy.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                } else {
                                                    juicy.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                }
                                                MyLayout.addView(juicy);
                                                int juicy_x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                                juicy.setX(juicy_x);
                                                int juicy_y = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                juicy.setY(juicy_y);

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
                                                        final Animation anim3 = new AlphaAnimation(1, 0);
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
                                                final View lucious = new View(level12_activity.this);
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
                                                        final Animation anim3 = new AlphaAnimation(1, 0);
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
                                            // The fifth catch in a row also gives back one rating
                                            // star, never above 3.
                                            if (itemnumber_count == 4) {
                                                if (score_stars < 3){
                                                    score_stars = score_stars + 1;
                                                }
                                                final View marvellous = new View(level12_activity.this);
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
                                                        final Animation anim3 = new AlphaAnimation(1, 0);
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
                                            // Different itemnumber from the last catch: a flat
                                            // base award, then the streak restarts at count 0 with
                                            // this itemnumber as the one to repeat. UFO items
                                            // vibrate for 200 ms and other items for 100 ms when
                                            // vibration is on.
                                            if (isufoboosteritem) {
                                                score_1 = score_1 + 500;

                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = 500;
                                                //SET THE DURATION OF VIBRATIONS
                                                if (isvibrator_on) {
                                                    Globals g = ((Globals) level12_activity.this.getApplication());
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
                                                    Vibrator v = ((Globals) level12_activity.this.getApplication()).getVibrator();
                                                    v.vibrate(100);
                                                }
                                            }

                                            // Reset after scoring, so the flat award above counts
                                            // as the streak's first step.
                                            itemnumber_count = 0;
                                            itemnumber_temp = itemnumber;
                                            Log.d("level_1_activity", "///////////************ itemnumber_count : " + Integer.toString(itemnumber_count));
                                        }

                                        // end() jumps the item to its final y below the screen and
                                        // fires the end listeners now: for a regular item that
                                        // reopens the catch gate and schedules its next drop, and
                                        // for the red star its own listener starts the yellow
                                        // stars.
                                        animation.end();

                                        // Popup shows the last award, from score_increment. It
                                        // scales in for 400 ms and fades for 1 s; the view is
                                        // removed afterwards.
                                        final TextView score_increment_view = new TextView(level12_activity.this);
                                        // Shows the score_increment just set, e.g. "+ 400" for a
                                        // second catch in a row.
                                        score_increment_view.setText("+ " + Integer.toString(score_increment));
                                        score_increment_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
                                        score_increment_view.setTypeface(custom_font);
                                        score_increment_view.setTextColor(ContextCompat.getColor(level12_activity.this, R.color.white_color));

                                        int score_increment_view_textsize = applyDimension("COMPLEX_UNIT_SP", 20, r.getDisplayMetrics());
                                        score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, score_increment_view_textsize);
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
                                                final Animation anim3 = new AlphaAnimation(1, 0);
                                                anim3.setDuration(1000);
                                                anim3.setInterpolator(new DecelerateInterpolator());
                                                anim3.setFillAfter(true);
                                                anim3.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation fade) {
                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation fade) {
                                                        // The removal is posted so MyLayout's children
                                                        // change after the draw pass that delivered this
                                                        // callback, not during it.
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
                                        // Yellow star: counts it, updates the counter text and
                                        // plays the glitter over the slider, offset by 30 and -40
                                        // raw pixels from the slider's corner.
                                        if (isstar) {
                                            yellow_star_counter = yellow_star_counter + 1;
                                            yellow_star_count.setText(Integer.toString(yellow_star_counter));
                                            // The glitter view comes from the layout; onResume
                                            // parks it off screen at -190 dip until a star is
                                            // caught.
                                            mygliter = (GifImageView) findViewById(R.id.glitter);
                                            mygliter.setX(myslider_x + 30);
                                            mygliter.setY(myslider_y - 40);
                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                            blinkanimation.setDuration(1000);
                                            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                            blinkanimation.setRepeatCount(0);
                                            // One 1 s fade. Its start makes the view opaque and,
                                            // unless sounds are muted, plays the glitter sound
                                            // from Globals rewound to 0.
                                            mygliter.startAnimation(blinkanimation);
                                            blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {
                                                    mygliter.setAlpha(1);
                                                    if (issoundpaused == false) {
                                                        MediaPlayer glitter_player = g.getGlitter_media_player();
                                                        glitter_player.seekTo(0);
                                                        glitter_player.start();
                                                    }
                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    // isbaditem is false for stars, so the glitter is
                                                    // hidden once the fade ends.
                                                    if (!isbaditem) {
                                                        mygliter.setAlpha(0);
                                                    }
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });
                                        } else {
                                            // Other good catches play the basket sound from
                                            // Globals, rewound to 0 so quick catches restart it.
                                            if (isstar == false) {
                                                if (issoundpaused == false) {
                                                    Globals g = ((Globals) level12_activity.this.getApplication());
                                                    MediaPlayer fruit_in_basket_media_player = g.getFruit_in_basket_media_player();
                                                    fruit_in_basket_media_player.seekTo(0);
                                                    fruit_in_basket_media_player.start();
                                                }
                                            }

                                        }

                                    } else {
                                        // Bad-item hit: the heart absorbs it first, then the
                                        // shield; with neither, the level fails.
                                        if (isbaditem) {
                                            // Heart: shows the broken heart, vibrates 500 ms and
                                            // blinks the slider; repeat count 3 gives four fades
                                            // of 100 ms. booster1 is cleared when that blink ends,
                                            // so a second hit within those 400 ms is absorbed as
                                            // well.
                                            if (booster1_activate) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                                } else {
                                                    heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                                }
                                                if (isvibrator_on) {
                                                    Vibrator v = ((Globals) level12_activity.this.getApplication()).getVibrator();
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
                                                        booster1_activate = false;
                                                    }

                                                    @Override
                                                    public void onAnimationRepeat(Animation animation) {

                                                    }
                                                });

                                            } else {
                                                if (!booster1_activate) {
                                                    // Shield: vibration and the same slider blink, with
                                                    // no flag change, so it keeps absorbing hits.
                                                    if (shieldon) {
                                                        if (isvibrator_on) {
                                                            Vibrator v = ((Globals) level12_activity.this.getApplication()).getVibrator();
                                                            v.vibrate(500);
                                                        }
                                                        AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                                        blinkanimation.setDuration(100);
                                                        blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                                        blinkanimation.setRepeatCount(3);
                                                        mysliderview.startAnimation(blinkanimation);

                                                    } else if (!shieldon) {
                                                        // level_failed is set before cancel() so the end
                                                        // listener, which cancel() also calls, does not
                                                        // relaunch the item; the timer is cancelled so
                                                        // onFinish cannot show a second failure.
                                                        level_failed = true;
                                                        animation.cancel();
                                                        countdown_timer.cancel();
                                                        Globals g = ((Globals) level12_activity.this.getApplication());
                                                        g.setCurrentlevel(12);
                                                        final TextView level_failed_text = new TextView(level12_activity.this);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                            level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                        } else {
                                                            level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                        }
                                                        int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                        level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_height));
                                                        level_failed_text.setText(R.string.level_failed);
                                                        level_failed_text.setTextColor(ContextCompat.getColor(level12_activity.this, R.color.white_color));
                                                        level_failed_text.setTypeface(custom_font);
                                                        int level_failed_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                        level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_textsize);
                                                        level_failed_text.setGravity(Gravity.CENTER);
                                                        MyLayout.addView(level_failed_text);
                                                        // The plank starts 100 dip above the top and bounces
                                                        // down over 800 ms.
                                                        int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                                                        level_failed_text.setY(margin);
                                                        int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                        // End y is half the screen width plus 70 dip: on a
                                                        // 1080 px wide screen at density 3 with no tablet
                                                        // scaling, 540 + 210 = 750 px.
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
                                                                // The game music is paused in both branches below.
                                                                if (background_player != null) {
                                                                    background_player.pause();
                                                                }
                                                                // Unless background music is muted, the failure
                                                                // jingle plays through before the switch to the
                                                                // play-again screen; its completion listener on the
                                                                // shared player is set again on each failure.
                                                                if (isbackgroundmusicpaused == false) {
                                                                    Globals g = ((Globals) level12_activity.this.getApplication());
                                                                    MediaPlayer failure_music = g.getFailed_level_media_player();
                                                                    failure_music.seekTo(0);
                                                                    failure_music.start();
                                                                    failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                                        @Override
                                                                        public void onCompletion(MediaPlayer mp) {
                                                                            // finish() comes before startActivity; the score
                                                                            // goes along as a decimal string under MYSCORE.
                                                                            Intent intent = new Intent(level12_activity.this, play_again_activity.class);
                                                                            finish();
                                                                            intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                            startActivity(intent);
                                                                        }
                                                                    });
                                                                } else {
                                                                    Intent intent = new Intent(level12_activity.this, play_again_activity.class);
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

                        }
                    });
                    // Start delay by kind, with duration_of_game at 120000: regular items and
                    // yellow stars wait 1000 to 7999 ms and use the accelerate interpolator; red
                    // star, shield and clock wait 40000 to 59999 ms; the slow meter waits 15000 to
                    // 29999 ms. UFO items get no delay. The booster kinds keep the animator's
                    // default interpolator.
                    if (!isufoboosteritem) {
                        if (!isclock) {
                            if (!isslowmeter) {
                                if (!isshieldon) {
                                    if (!isredstar) {
                                        Random rand = new Random();
                                        int randint = rand.nextInt((wait_for_next_animation - 1000)) + 1000;
                                        item_animation.setStartDelay(randint);
                                        item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                    } else if (isredstar) {
                                        Random rand = new Random();
                                        // nextInt(60000 - 40000) + 40000 gives 40000 to 59999 ms.
                                        int randint = rand.nextInt((duration_of_game / 2 - duration_of_game / 3)) + duration_of_game / 3;
                                        item_animation.setStartDelay(randint);
                                    }

                                } else if (isshieldon) {
                                    Random rand = new Random();
                                    int randint = rand.nextInt((duration_of_game / 2 - duration_of_game / 3)) + duration_of_game / 3;
                                    item_animation.setStartDelay(randint);
                                }

                            } else if (isslowmeter) {
                                Random rand = new Random();
                                // nextInt(30000 - 15000) + 15000 gives 15000 to 29999 ms.
                                int randint = rand.nextInt((duration_of_game / 4 - duration_of_game / 8)) + duration_of_game / 8;
                                item_animation.setStartDelay(randint);
                            }

                        } else if (isclock) {
                            Random rand = new Random();
                            int randint = rand.nextInt((duration_of_game / 2 - duration_of_game / 3)) + duration_of_game / 3;
                            item_animation.setStartDelay(randint);
                        }

                    }
                    // Delays count from this call, so a red star armed again in a later onResume
                    // waits a fresh 40 to 60 s.
                    item_animation.start();
                }
            }
        });

    }

    /**
     * Shows the star rush banner and nothing else: a 265 × 142 dip image at 50, 150 dip that
     * scales in over 700 ms and fades over 1 s, kept transparent by fillAfter. The rush itself is
     * driven by isstarrushon and the red star's end listener.
     */
    public void StartStarRush(){
        final Resources r = level12_activity.this.getResources();

        final View starrushview = new View(level12_activity.this);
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
                final Animation anim3 = new AlphaAnimation(1, 0);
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
     * Puts the window in full-screen immersive mode: reads the decor view's current UI flags, ORs
     * in hide-navigation, fullscreen and sticky immersive where the API level has them, and writes
     * the result back in one call.
     */
    public void HideNavigationBar(){
        final int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;

        // Only used to choose the log line; it does not change which flags are set.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }
        // Navigation bar hiding
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // |= sets each flag. On a decor view that already carries one of them, it stays
            // set. onResume calls this on every resume.
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Status bar hiding
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        // Immersive mode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);

    }

    //COUNTDOWN TIMER DECLARTION
    void createCountdownTimer(){
        // Builds a new countdown label and a CountDownTimer over duration_of_game with 1 s ticks,
        // and starts it. It is called from onCreate and on a clock catch, and the caller removes
        // any old label. The label is not added here; each tick removes and re-adds it.
        final Resources r = level12_activity.this.getResources();
        countdown = new TextView(this);
        countdown.setId(R.id.countdown);
        countdown.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        int  px_countdown_textsize = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
        countdown.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_countdown_textsize);
        int px_countdown_position_x =  applyDimension("COMPLEX_UNIT_DIP", 220, r.getDisplayMetrics());
        int px_countdown_position_y =  applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        countdown.setX(px_countdown_position_x);
        countdown.setY(px_countdown_position_y);
        // Full width, with the 220 dip x offset in pixels used as the height.
        countdown.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_countdown_position_x));
        countdown.setTypeface(custom_font);

        // The timer is created on the UI thread, so its ticks and onFinish run there too and share
        // the game fields with the animator listeners.
        countdown_timer =new CountDownTimer(duration_of_game,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String time_title = getString(R.string.time_title);
                // Whole seconds, truncated: 59999 ms left shows 59.
                countdown.setText(time_title + " " + Long.toString(millisUntilFinished/1000));
                // Removing and re-adding makes the label MyLayout's last child, so it is drawn
                // over views added since the last tick.
                MyLayout.removeView(countdown);
                MyLayout.addView(countdown);
                // Star bands for 120000 ms: from 60000 ms up the rating is 3 and both flags are
                // re-armed; from 24000 to 59999 ms one star is taken once; below 24000 ms one more
                // is taken once. A level played to the end without refills keeps 1 star.
                if (millisUntilFinished >= (duration_of_game/2)) {
                    decrease_sore_stars1 = true;
                    decrease_sore_stars2 = true;
                    score_stars = 3;
                } else if (millisUntilFinished < (duration_of_game/2) && millisUntilFinished >= (duration_of_game/5)) {
                    if (decrease_sore_stars1){
                        score_stars = score_stars - 1;
                        decrease_sore_stars1 = false;
                    }
                } else if (millisUntilFinished < (duration_of_game/5) && decrease_sore_stars2) {
                    score_stars = score_stars - 1;
                    decrease_sore_stars2 = false;
                }
                // The win is only checked here, so it is noticed up to about a second after
                // score_1 reaches target; catches in that time still score.
                if (score_1 >= target){
                    level_won = true;
                    // Cancelling from inside onTick stops the later ticks and onFinish.
                    countdown_timer.cancel();
                    final Globals g = ((Globals) level12_activity.this.getApplication());
                    g.setScore_stars(score_stars);
                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                    final SharedPreferences.Editor editor = settings.edit();
                    // levels_crossed is read before this win is written, and the same value later
                    // picks the next screen.
                    final int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);    //GET THE levels_crossed from the previous instance of the activity of this app.
                    int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level12_stars", 0);    //GET THE score_stars of this level and if the score_stars of the current level is more than this, then replace the score_stars value.
                    // The stored rating only rises; with the default 0, any first win is written.
                    if (score_stars_stored < score_stars){
                        editor.putInt("com.torsalio.fruiteria.level12_stars", score_stars);
                    }
                    // Progress advances only when this is the next level to clear: 11 becomes 12,
                    // other values stay as they are.
                    if (levels_crossed == 11){
                        editor.putInt("com.torsalio.fruiteria.levels_crossed", 12);
                    }

                    // The yellow star total defaults to 50 when nothing is stored; this level's
                    // catches are added to it.
                    int yellow_star_counts = settings.getInt("com.torsalio.fruiteria.yellow_star_counts", 50);
                    yellow_star_counts = yellow_star_counts + yellow_star_counter;
                    editor.putInt("com.torsalio.fruiteria.yellow_star_counts", yellow_star_counts);
                    // commit() writes synchronously, so getData, called next through
                    // savedGamesUpdate, already reads the new levels_crossed.
                    editor.commit();
                    savedGamesUpdate();

                    final TextView level_completed_text = new TextView(level12_activity.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }

                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_height));
                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level12_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);
                    int  px_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_textsize);
                    level_completed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_completed_text);
                    final int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                    level_completed_text.setY(margin);
                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", width_of_screen / 2 + px_height_1);

                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    // The plank bounce starts, then the game music pauses and the success tune
                    // from Globals plays from 0.
                    slideanim.start();
                    if (background_player != null) {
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

                            // After the bounce in, the plank waits 800 ms, then returns to its
                            // start y, 100 dip above the top, over 800 ms with an anticipate
                            // curve.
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
                                    Globals g = ((Globals) level12_activity.this.getApplication());
                                    // The final score is stored in Globals before the next screen
                                    // starts.
                                    g.setCurrentscore(score_1);

                                    // Uses the value read before the write: 11 means this win
                                    // raised levels_crossed to 12, so the fruit unlocked screen
                                    // comes next; otherwise the score screen.
                                    if (levels_crossed == 11){
                                        //GO TO THE FRUIT UNLOCKED ACTIVITY
                                        Intent intent = new Intent(level12_activity.this, fruit_unlocked_activity.class);
                                        finish();
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(level12_activity.this, game_score.class);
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
                // The timer is not cancelled in onPause. If it runs out while the activity is not
                // running, the failure is shown on the next resume.
                if (isactivityrunning) {
                    // Same failure sequence as a fatal bad-item hit: the label is forced to 0 and
                    // re-added on top, then the plank bounces in and the play-again screen
                    // follows.
                    level_failed = true;
                    Globals g = ((Globals) level12_activity.this.getApplication());
                    g.setCurrentlevel(12);
                    String time_title = getString(R.string.time_title);
                    countdown.setText(time_title + " " + Integer.toString(0));
                    MyLayout.removeView(countdown);
                    MyLayout.addView(countdown);
                    final TextView level_failed_text = new TextView(level12_activity.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_height));
                    level_failed_text.setText(R.string.level_failed);
                    level_failed_text.setTextColor(ContextCompat.getColor(level12_activity.this, R.color.white_color));
                    level_failed_text.setTypeface(custom_font);
                    int  px_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                    level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_textsize);
                    level_failed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_failed_text);
                    int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                    level_failed_text.setY(margin);
                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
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
                            if (background_player != null) {
                                background_player.pause();
                            }
                            if (isbackgroundmusicpaused == false) {
                                Globals g = ((Globals) level12_activity.this.getApplication());
                                MediaPlayer failure_music = g.getFailed_level_media_player();
                                failure_music.seekTo(0);
                                failure_music.start();
                                failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        Intent intent = new Intent(level12_activity.this, play_again_activity.class);
                                        finish();
                                        intent.putExtra(MYSCORE, Integer.toString(score_1));
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                Intent intent = new Intent(level12_activity.this, play_again_activity.class);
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
                    // Deferred: onResume calls onFinish once the activity is back.
                    countdown_finished_paused = true;
                }
            }
        }.start();

    }
    //COUNTDOWN TIMER DECLARATION END

    public int applyDimension(String unit, double dp, DisplayMetrics m){
        // Converts a layout size for this screen class. Both units first scale the value by
        // smallestWidth: above 720 dp ×2.2, above 600 ×1.7, above 480 ×1.2, otherwise unchanged.
        // COMPLEX_UNIT_DIP then becomes pixels with the resources' display metrics, truncated: 25
        // dip at 800 dp and density 2 is 25 × 2.2 × 2 = 110 px. COMPLEX_UNIT_SP returns the scaled
        // number itself for setTextSize in sp. Other unit strings give 0.
        int px_of_dp = 0;
        Resources r = level12_activity.this.getResources();
        if (unit == "COMPLEX_UNIT_DIP") {
            // A width exactly on a boundary falls to the lower band: exactly 720 dp uses 1.7, and
            // exactly 480 dp is not scaled.
            if (smallestWidth > 720) {
                dp = dp * 2.2;
            } else if (smallestWidth > 600) {
                dp = dp * 1.7;
            } else if (smallestWidth > 480) {
                dp = dp * 1.2;
            }
            // The cast truncates toward zero: -100 dip at density 1.5 is -150 px, and 42.5 dip at
            // density 1.5 is 63.75, stored as 63.
            px_of_dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, r.getDisplayMetrics());
        }
        else if (unit == "COMPLEX_UNIT_SP"){
            if (smallestWidth > 720) {
                dp = dp * 2.2;
            } else if (smallestWidth > 600) {
                dp = dp * 1.7;
            } else if (smallestWidth > 480) {
                dp = dp * 1.2;
            }
            // Not a pixel count: callers pass it with COMPLEX_UNIT_SP, so the density step happens
            // inside setTextSize.
            px_of_dp = (int) dp;
        }

        return px_of_dp;
    }

    /**
     * Sets up what lasts for the activity instance: the screen class used for scaling, the font,
     * the countdown, the banner ad, the booster flags and the Play Games client. The countdown
     * starts here, so it runs from creation rather than from the first resume; views and drops are
     * built in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the window and the inflated layout use it.
        setTheme(R.style.NoActionBar);
        super.onCreate(savedInstanceState);
        // Uses the level 1 layout; its root, slider, glitter and ad views are looked up by id.
        setContentView(R.layout.activity_level1_activity);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width_in_px = metrics.widthPixels;
        int height_in_px = metrics.heightPixels;
        float scale_factor = metrics.density;
        // Example: 1080 × 1920 px at density 3 gives 360 × 640 dp, so smallestWidth is 360 and
        // applyDimension does no extra scaling.
        float width_in_dp = width_in_px / scale_factor;
        float height_in_dp = height_in_px / scale_factor;
        smallestWidth = Math.min(width_in_dp, height_in_dp);

        MyLayout = (RelativeLayout) findViewById(R.id.level1_activity);

        custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");

        timelevel = true;

        if(timelevel){
            // The countdown label needs custom_font, which is loaded just above.
            createCountdownTimer();
        }

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        this.g = ((Globals) level12_activity.this.getApplication());
        // Booster choices are read once here from Globals; onResume consumes the copies for
        // boosters 2, 3, 4 and 6.
        booster1_activate = this.g.getBooster1();
        booster2_activate = this.g.getBooster2();
        booster3_activate = this.g.getBooster3();
        booster4_activate = this.g.getBooster4();
        booster5_activate = this.g.getBooster5();
        booster6_activate = this.g.getBooster6();
        Globals g = ((Globals) level12_activity.this.getApplication());
        // The shared client from Globals; savedGamesUpdate uses it only when it is connected.
        mGoogleApiClient = g.getGoogleApiClient();
    }

    //GOOGLE PLAY GAME SERVICE Integration
    public static final String TAG = "saved";
    private GoogleApiClient mGoogleApiClient;

    /**
     * True while a sign-in resolution is running; further failures then only log.
     */
    private boolean mIsResolving = false;

    // Should we start the flow to sign the user in?
    private boolean mSignInClicked = false;

    /**
     * Lets the first connection failure start a resolution even without a sign-in tap.
     */
    private boolean mAutoStartSignIn = true;

    private ProgressDialog mProgressDialog;

    /**
     * Request code passed to the resolution helper.
     */
    private static final int RC_SIGN_IN = 9001;

    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);
    }

    /**
     * Starts at most one resolution per setting of the flags: both are cleared first, so a later
     * failure only logs unless mSignInClicked is set again.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
        }
        else if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;
            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // The helper's boolean result becomes the resolving state.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(
                    this, mGoogleApiClient, connectionResult, RC_SIGN_IN, getString(R.string.signin_other_error));
        }

    }

    //SAVED GAMES
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Key passed to makeSnapshotName, giving the snapshot "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;

    /**
     * Pushes the progress bytes from getData to the player's saved game when the client is
     * connected, and otherwise does nothing. The bytes are built on the calling thread; opening
     * and committing use blocking await() calls, so they run in the AsyncTask's background thread.
     * The outcome is only logged.
     */
    private void savedGamesUpdate(){
        if ((mGoogleApiClient != null) && mGoogleApiClient.isConnected()) {
            //APP_STATE_KEY SELECTS THE PLAYER SNAPSHOT THAT IS UPDATED
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);
            final byte[] data = getData();
            Log.d(TAG,"/////////////////////// GETTING DATA in savedGamesUpdate");
            AsyncTask<Void, Void, Boolean> updateTask = new
                    AsyncTask<Void, Void, Boolean>() {
                        @Override
                        protected void onPreExecute() {
                        }

                        @Override
                        protected Boolean doInBackground(Void... params) {
                            // Opens by name; the true argument creates the snapshot when it does
                            // not exist yet.
                            Snapshots.OpenSnapshotResult open = Games.Snapshots.open(mGoogleApiClient, snapshotName, true).await();
                            if (!open.getStatus().isSuccess()) {
                                Log.d(TAG, "Could not open Snapshot for update.");
                                return false;
                            }

                            // Change data but leave existing metadata
                            Snapshot snapshot = open.getSnapshot();
                            // The new bytes replace the contents, and EMPTY_CHANGE in the commit
                            // keeps the existing metadata.
                            snapshot.getSnapshotContents().writeBytes(data);

                            // commitAndClose writes and releases the snapshot; a failed commit
                            // returns false.
                            Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot,SnapshotMetadataChange.EMPTY_CHANGE).await();
                            Log.d(TAG, "C////////////////************ snapshot commited!");

                            if (!commit.getStatus().isSuccess()) {
                                Log.d(TAG, "Failed to commit Snapshot.");
                                return false;
                            }
                            // No failures
                            return true;
                        }

                        @Override
                        protected void onPostExecute(Boolean aBoolean) {
                        }
                    };
            // execute the async task
            updateTask.execute();
        }
    }

    /**
     * Snapshot name for a key, e.g. 0 gives "Snapshot-0".
     */
    private String makeSnapshotName(int appStateKey) {
        return "Snapshot-" + String.valueOf(appStateKey);
    }
    //END OF GOOGLE PLAY GAME SERVICE Integration


    //////SAVING DATA
    public static final String MYSCORE = "com.torsalio.fruiteria.SCORE";

    /**
     * Packs progress into seven bytes in this order: booster1 to booster6 counts, default 2 each,
     * then levels_crossed, default 0; a reader must use the same order. The cast keeps the low 8
     * bits, so values 0 to 255 fit as unsigned bytes and 300 would be stored as 44.
     */
    private byte[] getData(){
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);

        int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);

        byte[] data={(byte) booster1_counts,(byte) booster2_counts, (byte)booster3_counts, (byte)booster4_counts, (byte)booster5_counts, (byte)booster6_counts, (byte)levels_crossed};
        return(data);
    }
    /////////Saved data end

    public void stop_level(View view){
        // Quits to the play-again screen with the current score. The tapped view is made
        // unclickable so a second tap is not taken as a click, and the timer is cancelled so
        // onFinish cannot fire after leaving. 12 is stored as the current level, as both failure
        // paths do.
        view.setClickable(false);
        Globals g = ((Globals) level12_activity.this.getApplication());
        g.setCurrentlevel(12);
        countdown_timer.cancel();
        Intent intent = new Intent(this, play_again_activity.class);
        finish();
        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);
    }

    /**
     * Measures the display in pixels; onResume runs after onStart, so its positions and drop
     * targets use these values.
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

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared first: the end() calls below fire end listeners, which relaunch an item only
        // while this is true.
        isactivityrunning = false;
        if (background_player != null) {
            background_player.pause();
        }
        // end() also finishes animators still waiting out their start delay and jumps each view to
        // its final y below the screen. The 24 regular item animators are ended here, the stars
        // below. Clouds are cancelled and item views removed; onResume creates all of them again.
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
        // Clouds are cancelled, which stops them where they are, and their views are removed just
        // below.
        slideanim_cloud1.cancel();
        slideanim_cloud2.cancel();
        slideanim_cloud3.cancel();

        // Items and clouds are removed here, stars, plank, score text and heart below; boosters and
        // banners stay in MyLayout.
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
            // The yellow star animators exist only after a star rush began, hence the null check
            // on the first.
            slideanim1_yellowstar.end();
            slideanim2_yellowstar.end();
            slideanim3_yellowstar.end();
            slideanim4_yellowstar.end();
            slideanim5_yellowstar.end();
            slideanim6_yellowstar.end();
        }
        // Ending the red star fires its end listener; with the rush on it builds new yellow star
        // animators, but start_item_animation sees the activity paused and leaves them unstarted.
        // onResume ends the red star again to start them.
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
        // A heart whose booster was used keeps its broken-heart view here, and onResume builds no
        // new heart for it.
        if (booster1_activate == true) {
            MyLayout.removeView(heart);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Rebuilds the playing field on each resume: reads sound and vibration settings, restarts the
     * music, creates the clouds, resets the slider, builds the 24 lane items, the red and yellow
     * stars, the heart and any boosters not yet spawned, adds the top bar and starts their drops.
     * A timer that ran out while paused is finished at the end.
     */
    @Override
    protected void onResume() {
        super.onResume();
        HideNavigationBar();
        // Set before any start_item_animation call, which does nothing while it is false.
        isactivityrunning = true;
        // Defaults when nothing is stored: music on, sounds on, vibration on.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on", true);

        // The music restarts from 0 on every resume.
        if (isbackgroundmusicpaused == false) {
            Globals g = ((Globals) level12_activity.this.getApplication());
            background_player = g.getGame_media_player(); //INSTANTIATE THE MEDIAPLAYER VAR WITH THE GAME BACKGROUND MUSIC
            background_player.seekTo(0);
            background_player.start(); //To play the music tone as the game starts
        }

        Resources r = level12_activity.this.getResources();
        // Lane x positions 10, 65, 125, 185, 245 and 305 dip after scaling, for lanes 1 to 6; py
        // is the start y 65 dip above the top. px2 is final because the red star and UFO listeners
        // also use it for drop targets.
        int pxc1 = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
        int px1 = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
        final int px2 = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
        int px3 = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
        int px4 = applyDimension("COMPLEX_UNIT_DIP", 185, r.getDisplayMetrics());
        int px5 = applyDimension("COMPLEX_UNIT_DIP", 245, r.getDisplayMetrics());
        int px6 = applyDimension("COMPLEX_UNIT_DIP", 305, r.getDisplayMetrics());
        // The slider sits 100 dip below the middle of the screen.
        int py_slider = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
        int py = applyDimension("COMPLEX_UNIT_DIP", -65, r.getDisplayMetrics());

        //CLOUD ANIMCATION
        cloud1 = new View(level12_activity.this);
        cloud2 = new View(level12_activity.this);
        cloud3 = new View(level12_activity.this);
        cloud1.setId(R.id.mycloud1);
        cloud2.setId(R.id.mycloud2);
        cloud3.setId(R.id.mycloud3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            cloud1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_1, null));
        } else {
            cloud1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_1, null));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            cloud2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_2, null));
        } else {
            cloud2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_2, null));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            cloud3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_3, null));
        } else {
            cloud3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_3, null));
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

        // Added smallest first, so cloud1 is drawn over cloud2 and cloud3.
        MyLayout.addView(cloud3);
        MyLayout.addView(cloud2);
        MyLayout.addView(cloud1);


        // Clouds start 190 dip left of the screen and cross to 100 px past the right edge in 20,
        // 30 and 40 s, repeating; their y are the 65, 125 and 185 dip offsets.
        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP", -190, r.getDisplayMetrics());
        cloud1.setX(cloud_margin);
        cloud2.setX(cloud_margin);
        cloud3.setX(cloud_margin);
        cloud1.setY(px2);
        cloud2.setY(px3);
        cloud3.setY(px4);
        slideanim_cloud1 = ObjectAnimator.ofFloat(cloud1, "x", width_of_screen + 100);
        slideanim_cloud1.setDuration(20000);
        slideanim_cloud1.start();
        slideanim_cloud1.setRepeatCount(Animation.INFINITE);
        slideanim_cloud2 = ObjectAnimator.ofFloat(cloud2, "x", width_of_screen + 100);
        slideanim_cloud2.setDuration(30000);
        slideanim_cloud2.start();
        slideanim_cloud2.setRepeatCount(Animation.INFINITE);
        slideanim_cloud3 = ObjectAnimator.ofFloat(cloud3, "x", width_of_screen + 100);
        slideanim_cloud3.setDuration(40000);
        slideanim_cloud3.start();
        slideanim_cloud3.setRepeatCount(Animation.INFINITE);
        //END OF CLOUD ANIMATION

        GifImageView mygliter = (GifImageView) findViewById(R.id.glitter);
        // The glitter is parked off screen until a yellow star is caught.
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);

        // The slider goes back to lane 1 and its index to 0 so onTouchEvent's lane count matches
        // the view.
        myslider = findViewById(R.id.myslider);
        myslider.setX(pxc1);
        slider = 0;
        myslider.setY(height_of_screen / 2 + py_slider);

        // First fruit kind, itemnumber 1: one view per lane, 35 × 31 dip, starting 65 dip above
        // the top.
        myitem1_view1 = new View(level12_activity.this);
        myitem1_view2 = new View(level12_activity.this);
        myitem1_view3 = new View(level12_activity.this);
        myitem1_view4 = new View(level12_activity.this);
        myitem1_view5 = new View(level12_activity.this);
        myitem1_view6 = new View(level12_activity.this);

        myitem1_view1.setId(R.id.myitem1_view1);
        myitem1_view2.setId(R.id.myitem1_view2);
        myitem1_view3.setId(R.id.myitem1_view3);
        myitem1_view4.setId(R.id.myitem1_view4);
        myitem1_view5.setId(R.id.myitem1_view5);
        myitem1_view6.setId(R.id.myitem1_view6);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem1_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
        } else {
            myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem1_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
        } else {
            myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem1_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
        } else {
            myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem1_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
        } else {
            myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem1_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
        } else {
            myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem1_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
        } else {
            myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
        }

        int px_item1_height = applyDimension("COMPLEX_UNIT_DIP", 31, r.getDisplayMetrics());
        int px_item1_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());

        myitem1_view1.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view2.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view3.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view4.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view5.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view6.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));

        // The item views are added before the top patch and score text, which are then drawn over
        // them.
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

        // Target y is screen height plus 65 dip so the item is fully off screen at the end, e.g.
        // 1920 + 195 = 2115 px at density 3.
        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y", height_of_screen + px2);
        // Each lane draws its own delay, so the six items of a kind fall at different times.
        start_item_animation(slideanim1_item1, myitem1_view1, myslider, false, false, 1, false, false, false, false, false);

        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item1, myitem1_view2, myslider, false, false, 1, false, false, false, false, false);

        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item1, myitem1_view3, myslider, false, false, 1, false, false, false, false, false);

        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item1, myitem1_view4, myslider, false, false, 1, false, false, false, false, false);

        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item1, myitem1_view5, myslider, false, false, 1, false, false, false, false, false);

        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item1, myitem1_view6, myslider, false, false, 1, false, false, false, false, false);

        // Second fruit kind, itemnumber 2, drawn as item4 at 35 × 38 dip.
        myitem2_view1 = new View(level12_activity.this);
        myitem2_view2 = new View(level12_activity.this);
        myitem2_view3 = new View(level12_activity.this);
        myitem2_view4 = new View(level12_activity.this);
        myitem2_view5 = new View(level12_activity.this);
        myitem2_view6 = new View(level12_activity.this);

        myitem2_view1.setId(R.id.myitem2_view1);
        myitem2_view2.setId(R.id.myitem2_view2);
        myitem2_view3.setId(R.id.myitem2_view3);
        myitem2_view4.setId(R.id.myitem2_view4);
        myitem2_view5.setId(R.id.myitem2_view5);
        myitem2_view6.setId(R.id.myitem2_view6);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem2_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
        } else {
            myitem2_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem2_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
        } else {
            myitem2_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem2_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
        } else {
            myitem2_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem2_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
        } else {
            myitem2_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem2_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
        } else {
            myitem2_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem2_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
        } else {
            myitem2_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
        }

        int px_item2_height = applyDimension("COMPLEX_UNIT_DIP", 38, r.getDisplayMetrics());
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
        start_item_animation(slideanim1_item2, myitem2_view1, myslider, false, false, 2, false, false, false, false, false);

        slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item2, myitem2_view2, myslider, false, false, 2, false, false, false, false, false);

        slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item2, myitem2_view3, myslider, false, false, 2, false, false, false, false, false);

        slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item2, myitem2_view4, myslider, false, false, 2, false, false, false, false, false);

        slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item2, myitem2_view5, myslider, false, false, 2, false, false, false, false, false);

        slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item2, myitem2_view6, myslider, false, false, 2, false, false, false, false, false);

        // Third fruit kind, itemnumber 3, drawn as item3 at 35 × 36 dip.
        myitem3_view1 = new View(level12_activity.this);
        myitem3_view2 = new View(level12_activity.this);
        myitem3_view3 = new View(level12_activity.this);
        myitem3_view4 = new View(level12_activity.this);
        myitem3_view5 = new View(level12_activity.this);
        myitem3_view6 = new View(level12_activity.this);

        myitem3_view1.setId(R.id.myitem3_view1);
        myitem3_view2.setId(R.id.myitem3_view2);
        myitem3_view3.setId(R.id.myitem3_view3);
        myitem3_view4.setId(R.id.myitem3_view4);
        myitem3_view5.setId(R.id.myitem3_view5);
        myitem3_view6.setId(R.id.myitem3_view6);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem3_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
        } else {
            myitem3_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem3_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
        } else {
            myitem3_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem3_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
        } else {
            myitem3_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem3_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
        } else {
            myitem3_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem3_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
        } else {
            myitem3_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem3_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
        } else {
            myitem3_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
        }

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

        slideanim1_item3 = ObjectAnimator.ofFloat(myitem3_view1, "y", height_of_screen + px2);
        start_item_animation(slideanim1_item3, myitem3_view1, myslider, false, false, 3, false, false, false, false, false);

        slideanim2_item3 = ObjectAnimator.ofFloat(myitem3_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item3, myitem3_view2, myslider, false, false, 3, false, false, false, false, false);

        slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item3, myitem3_view3, myslider, false, false, 3, false, false, false, false, false);

        slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item3, myitem3_view4, myslider, false, false, 3, false, false, false, false, false);

        slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item3, myitem3_view5, myslider, false, false, 3, false, false, false, false, false);

        slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item3, myitem3_view6, myslider, false, false, 3, false, false, false, false, false);

        // Bad items, 35 × 35 dip in every lane; the bad-item branch does not touch the streak, so
        // their itemnumber -2 never pays.
        baditem_view1 = new View(level12_activity.this);
        baditem_view2 = new View(level12_activity.this);
        baditem_view3 = new View(level12_activity.this);
        baditem_view4 = new View(level12_activity.this);
        baditem_view5 = new View(level12_activity.this);
        baditem_view6 = new View(level12_activity.this);

        baditem_view1.setId(R.id.baditem_view1);
        baditem_view2.setId(R.id.baditem_view2);
        baditem_view3.setId(R.id.baditem_view3);
        baditem_view4.setId(R.id.baditem_view4);
        baditem_view5.setId(R.id.baditem_view5);
        baditem_view6.setId(R.id.baditem_view6);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            baditem_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        } else {
            baditem_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            baditem_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        } else {
            baditem_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            baditem_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        } else {
            baditem_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            baditem_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        } else {
            baditem_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            baditem_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        } else {
            baditem_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            baditem_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        } else {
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
        start_item_animation(slideanim1_baditem, baditem_view1, myslider, false, true, -2, false, false, false, false, false);

        slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_baditem, baditem_view2, myslider, false, true, -2, false, false, false, false, false);

        slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_baditem, baditem_view3, myslider, false, true, -2, false, false, false, false, false);

        slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_baditem, baditem_view4, myslider, false, true, -2, false, false, false, false, false);

        slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_baditem, baditem_view5, myslider, false, true, -2, false, false, false, false, false);

        slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_baditem, baditem_view6, myslider, false, true, -2, false, false, false, false, false);

        // Red star: one blinking 35 dip view in a random lane; it falls once, 40 to 60 s after
        // this resume, unless the rush is already on.
        red_star_view = new View(level12_activity.this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            red_star_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_1, null));
        } else {
            red_star_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_1, null));
        }
        int red_star_view_height = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        int red_star_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        red_star_view.setLayoutParams(new RelativeLayout.LayoutParams(red_star_view_width, red_star_view_height));

        AlphaAnimation blinkanimation22 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
        blinkanimation22.setDuration(400);
        blinkanimation22.setInterpolator(new LinearInterpolator()); // do not alter animation rate
        blinkanimation22.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
        red_star_view.startAnimation(blinkanimation22);
        Random rand_num22 = new Random();
        // nextInt(6) + 1 is 1 to 6, one value per lane position.
        int red_star_position = rand_num22.nextInt(6) + 1;
        if (red_star_position == 1){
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

        // Six yellow stars at the lane positions; they stay above the screen until the rush starts
        // their drops.
        yellowstar_view1 = new View(level12_activity.this);
        yellowstar_view2 = new View(level12_activity.this);
        yellowstar_view3 = new View(level12_activity.this);
        yellowstar_view4 = new View(level12_activity.this);
        yellowstar_view5 = new View(level12_activity.this);
        yellowstar_view6 = new View(level12_activity.this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            yellowstar_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
        } else {
            yellowstar_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            yellowstar_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
        } else {
            yellowstar_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            yellowstar_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
        } else {
            yellowstar_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            yellowstar_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
        } else {
            yellowstar_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            yellowstar_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
        } else {
            yellowstar_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            yellowstar_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
        } else {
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

        // isredstar true and itemnumber -10. The listener below is added after
        // start_item_animation's own, so the relaunch check runs before the yellow stars are
        // built.
        slideanim1_red_star = ObjectAnimator.ofFloat(red_star_view, "y", height_of_screen + px2);
        start_item_animation(slideanim1_red_star, red_star_view, myslider, false, false, -10, false, false, false, false, true);
        slideanim1_red_star.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // Fires on every end of the red star: falling past uncaught, the catch's end(),
            // onPause, and the end() in onResume. With the rush off nothing happens; with it on,
            // six yellow star drops are built and started, and they relaunch like regular items.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isstarrushon == true) {
                    slideanim1_yellowstar = ObjectAnimator.ofFloat(yellowstar_view1, "y", height_of_screen + px2);
                    // Yellow stars use isstar true and itemnumber -50, so a run of star catches
                    // builds a streak of its own.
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
        if (isstarrushon == true) {
            slideanim1_red_star.end();
        }

        // The heart appears at 10, 65 dip while booster1 is active.
        if (booster1_activate == true) {
            heart = new View(level12_activity.this);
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

        //UFO
        if (booster2_activate == true) {
            // UFO booster, once per activity instance: the flag is cleared, one fruit kind 1 to 3
            // is picked for both of its items, and the UFO waits 15000 to 44999 ms, from
            // nextInt(30000) + 15000, before flying in.
            booster2_activate = false;  //RESET THE booster2_activate BOOLEAN
            Random rand_num = new Random();
            final int itemnumber = rand_num.nextInt(3) + 1;

            ufo = new View(level12_activity.this);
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
            // Flies from -120 dip to 93 dip in 2 s; its end listener releases the two items.
            ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x", px33);
            slideanim1_ufo.setDuration(2000);
            int ufo_anim_randum = rand_num.nextInt(30000)+15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);
            slideanim1_ufo.start();

            // The two items use the picked kind's drawable at a smaller size and blink; they sit
            // at 125 dip x, at 150 and 190 dip y, and join MyLayout only when the UFO arrives.
            ufo_item1_view = new View(level12_activity.this);
            if (itemnumber == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                }

                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 22, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            } else if (itemnumber == 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 27, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            } else if (itemnumber == 3) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }

            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation.setDuration(400);
            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            ufo_item1_view.startAnimation(blinkanimation);

            int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
            ufo_item1_view.setX(px_ufo_item1_view);

            int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
            ufo_item1_view.setY(py_ufo_item1_view);

            ufo_item2_view = new View(level12_activity.this);
            if (itemnumber == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                }

                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 22, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            } else if (itemnumber == 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 27, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            } else if (itemnumber == 3) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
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

            slideanim1_ufo.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);

                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view, "y", height_of_screen + px2);
                    // UFO items fall at once with no delay and are not relaunched.
                    start_item_animation(slideanim1_ufo_item1, ufo_item1_view, myslider, false, false, itemnumber, true, false, false, false, false);

                    slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view, "y", height_of_screen + px2);
                    start_item_animation(slideanim1_ufo_item2, ufo_item2_view, myslider, false, false, itemnumber, true, false, false, false, false);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {


                }
            });

            // Leaves toward 120 dip past the right edge; its delay is the fly-in delay plus the 2
            // s fly-in, so it starts as the fly-in ends.
            int px22 = applyDimension("COMPLEX_UNIT_DIP", 120, r.getDisplayMetrics());
            ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x", width_of_screen + px22);
            slideanim1_ufo2.setDuration(2000);
            slideanim1_ufo2.setStartDelay(ufo_anim_randum+2000);
            slideanim1_ufo2.start();

        }
        ///////////CLOCK
        if (booster3_activate == true) {
            // Clock booster, once per activity instance: blinks in a random lane and falls 40 to
            // 60 s after this resume.
            booster3_activate = false;  //RESET THE booster3_activate BOOLEAN
            clock_view = new View(level12_activity.this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                clock_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            } else {
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            }

            int clock_view_height = applyDimension("COMPLEX_UNIT_DIP", 36, r.getDisplayMetrics());
            int clock_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width, clock_view_height));

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            clock_view.startAnimation(blinkanimation2);
            Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6) + 1;
            if (clock_position == 1){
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
            start_item_animation(slideanim1_clock, clock_view, myslider, false, false, -10, false, true, false, false, false);

        }
        ///////////CLOCK
        ///////////SLOW METER
        if (booster4_activate == true){
            // Slow meter booster: same setup as the clock, with a 15 to 30 s delay.
            booster4_activate = false;
            slow_meter_view = new View(level12_activity.this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            } else {
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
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
            if (clock_position == 1){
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
            start_item_animation(slideanim1_slow_meter, slow_meter_view, myslider, false, false, -10, false, false, true, false, false);

        }
        /////////////SLOW METER END
        ///////////SHIELD
        if (booster6_activate == true){
            // Shield booster: same setup as the clock, with a 40 to 60 s delay.
            booster6_activate = false;
            shield_view = new View(level12_activity.this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            } else {
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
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
            if (clock_position == 1){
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
            start_item_animation(slideanim1_shield, shield_view, myslider, false, false, -10, false, false, false, true, false);

        }
        ////////////SHDIELD

        //TOP PATCH VIEW
        top_patch = new View(level12_activity.this);
        // Top bar plank, 50 dip high and full width at y 5 dip, added after the falling views so
        // they pass under it.
        top_patch.setId(R.id.top_patch);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            top_patch.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        } else {
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        }
        int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
        top_patch.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_top_patch_height));
        MyLayout.addView(top_patch);

        top_patch.setX(0);
        int py_top_patch = applyDimension("COMPLEX_UNIT_DIP", 5, r.getDisplayMetrics());
        top_patch.setY(py_top_patch);

        //Code for setting the score text
        score_txt = new TextView(this);
        int i = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());
        // Score text, rebuilt from score_1 on each resume, so the score carries over a pause.
        score_txt.setId(R.id.score);
        String myscore_title = getString(R.string.score_title);
        // Starts as "title score/target"; every award rewrites it the same way.
        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
        score_txt.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        int px_score_textsize = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_textsize);
        score_txt.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_top_patch_height));
        MyLayout.addView(score_txt);
        int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        score_txt.setX(px_score_position);
        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        score_txt.setY(px_score_title_position);
        score_txt.setTypeface(custom_font);
        //End of code for setting score text

        if (countdown_finished_paused && !level_won && !level_failed) {
            // A timer that finished while paused is finished now, unless the level was already
            // decided; the flag is cleared first so this runs once.
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }

    }

    /**
     * Moves the slider one lane per touch-down: a touch on the left half moves it left, on the
     * right half right, with slider kept between 0 and 5. Each tap plays the slider sound unless
     * sounds are muted. Other touch actions go straight to the superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case (MotionEvent.ACTION_DOWN):
                float x_touch = event.getX();

                // Tap sound from Globals, rewound to 0 so quick taps restart it.
                if (issoundpaused == false) {
                    Globals g = ((Globals) level12_activity.this.getApplication());
                    MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();
                }

                // The screen width is read from the display on each touch-down to find the middle.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;

                final View myslider = findViewById(R.id.myslider);
                if (x_touch < width / 2) {
                    AnimatorSet slide;
                    // From lane s, a left move plays translatex1_(s-1); at lane 0 it plays
                    // translatex1_0 again.
                    if (slider == 0) {
                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_0);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 1) {
                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_0);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 2) {
                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_1);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 3) {
                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_2);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 4) {
                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_3);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 5) {
                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    // The index changes after the animation is chosen, and stays at 0 at the left
                    // edge.
                    if (slider > 0) {
                        slider = slider - 1;
                    }
                } else {
                    AnimatorSet slide;
                    // From lane s, a right move plays translatex1_(s+1); at lane 5 it plays
                    // translatex1_5 again.
                    if (slider == 0) {
                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_1);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 1) {
                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_2);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 2) {
                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_3);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 3) {
                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_4);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 4) {
                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_5);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 5) {
                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    if (slider < 5) {
                        slider = slider + 1;
                    }

                }

                break;
        }
        return super.onTouchEvent(event);
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState (Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
}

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
 * Implements the GoogleApiClient connection callbacks, but the client itself is taken from the
 * Globals application object in onCreate; this activity only logs connection events, tries to
 * resolve failures, and checks the client's state before writing a snapshot in savedGamesUpdate.
 */
public class level11_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    //==========================================================================================================
    ///////////////////////////  for signup/signin API  ///////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Request code used to invoke sign in user interactions.
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    // Are we currently resolving a connection failure?
    private boolean mIsResolving = false;
    // Has the user clicked the sign-in button?
    private boolean mSignInClicked = false;
    // Automatically start the sign-in flow when a connection fails for the first time
    private boolean mAutoStartSignIn = true;
    private ProgressDialog mProgressDialog;
    /**
     * Shared Play Games client from Globals; savedGamesUpdate uses it only when it is non-null and
     * connected, so a level can be won and saved locally without it.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Key passed to makeSnapshotName; with 0 the snapshot is always named "Snapshot-0", so every
     * win overwrites the same saved game.
     */
    private static final int APP_STATE_KEY = 0;
    /**
     * Log tag for the connection callbacks and the snapshot task; HideNavigationBar logs under the
     * same literal text.
     */
    public static final String TAG = "saved";
    //===========================================================================================================
    public static final String MYSCORE = "com.torsalio.fruiteria.SCORE";
    /**
     * Root RelativeLayout, found in onCreate; every view this class creates at run time is added
     * to it, and later children draw over earlier ones.
     */
    RelativeLayout MyLayout;
    /**
     * The player's slider; its x and y are read on every animation frame for the overlap test, and
     * onTouchEvent moves it with inflated animator sets.
     */
    View myslider;
    /**
     * Decorative clouds, created on each resume, drifting right forever and removed again in
     * onPause.
     */
    View cloud1;
    View cloud2;
    View cloud3;
    /**
     * Six views per fruit type, one per column at x 10, 65, 125, 185, 245 or 305 dp (scaled); each
     * has its own slideanimN_itemM animator and all are recreated on every resume.
     */
    View myitem1_view1;
    View myitem2_view1;
    View myitem3_view1;
    View myitem1_view2;
    View myitem2_view2;
    View myitem3_view2;
    View myitem1_view3;
    View myitem2_view3;
    View myitem3_view3;
    View myitem1_view4;
    View myitem2_view4;
    View myitem3_view4;
    View myitem1_view5;
    View myitem2_view5;
    View myitem3_view5;
    View myitem1_view6;
    View myitem2_view6;
    View myitem3_view6;
    /**
     * Bad-item views, one per column; catching one fails the level unless the lifeline or the
     * shield absorbs it.
     */
    View baditem_view1;
    View baditem_view2;
    View baditem_view3;
    View baditem_view4;
    View baditem_view5;
    View baditem_view6;
    /**
     * Yellow star views, one per column; they are added on every resume but only start falling
     * once the star rush is on.
     */
    View yellowstar_view1;
    View yellowstar_view2;
    View yellowstar_view3;
    View yellowstar_view4;
    View yellowstar_view5;
    View yellowstar_view6;
    /**
     * Single red star placed in a random column; catching it starts the star rush. It is not
     * rescheduled, so it falls at most once per resume.
     */
    View red_star_view;
    /**
     * Wooden bar under the score text; it is added after the falling views so it covers them at
     * the top of the screen.
     */
    View top_patch;
    /**
     * Lifeline indicator, created only while booster1 is active; its background becomes a broken
     * heart when the lifeline absorbs a bad item.
     */
    View heart;
    /**
     * Glitter GIF from the layout; it is moved next to the slider and faded once whenever a yellow
     * star is caught, and parked off screen on each resume.
     */
    GifImageView mygliter;
    /**
     * Counter text built when the red star is caught; only yellow-star catches update it, and
     * those can only happen after that catch.
     */
    TextView yellow_star_count;
    /**
     * Catch latch shared by every falling item: 0 lets the next overlap register, 1 means one just
     * did. Because the update listener runs on every frame while an item touches the slider, this
     * keeps one overlap from scoring many times; it is cleared when an item is armed and when an
     * item's animator ends.
     */
    int counter_anim_update_item;
    /**
     * Loaded from assets in onCreate and applied to every text view this class builds.
     */
    Typeface custom_font;
    /**
     * Reloaded from preferences on each resume, defaulting to true; every vibrate call checks it.
     */
    boolean isvibrator_on;
    /**
     * Screen width in pixels, measured in onStart; clouds and the UFO move relative to it, and the
     * result banners drop to half of it plus 70 dp.
     */
    public int width_of_screen;
    /**
     * Screen height in pixels, measured in onStart; every item falls to this plus 65 dp (scaled),
     * just below the bottom edge, and the slider sits at half of it plus 100 dp.
     */
    public int height_of_screen;
    /**
     * Lane index of the slider, kept within 0..5 by onTouchEvent and reset to 0 on each resume
     * together with the slider's x position.
     */
    public int slider=0;
    public float slider_position;
    /**
     * Running score; it survives pause and resume, is compared with target in onTick to detect a
     * win, and is sent to the next activity on every exit.
     */
    int score_1 =0;
    /**
     * Points of the latest catch, shown by the floating "+ N" text.
     */
    int score_increment;
    /**
     * Preferences file read in onResume for the music, sound and vibration switches.
     */
    SharedPreferences settings;
    MediaPlayer mPlayer;
    /**
     * Game music from Globals, started from the beginning on each resume when music is enabled; it
     * stays null if music was off from the first resume, which is why every pause of it is
     * null-checked.
     */
    MediaPlayer background_player;
    MediaPlayer mPlayer_slide;
    /**
     * Booster item views (clock, UFO with its two drops, shield, slow meter), created in onResume
     * only when the matching booster flag is set.
     */
    View clock_view;
    View ufo;
    View ufo_item1_view;
    View ufo_item2_view;
    View shield_view;
    View slow_meter_view;
    /**
     * Set to true in onCreate just before it is tested, so the countdown is always built there.
     */
    boolean timelevel;
    /**
     * One ObjectAnimator per falling view, animating its y; built in onResume and handed to
     * start_item_animation, which adds the listeners and starts it.
     */
    ObjectAnimator slideanim1_item1;
    ObjectAnimator slideanim2_item1;
    ObjectAnimator slideanim3_item1;
    ObjectAnimator slideanim4_item1;
    ObjectAnimator slideanim5_item1;
    ObjectAnimator slideanim6_item1;
    ObjectAnimator slideanim1_item2;
    ObjectAnimator slideanim2_item2;
    ObjectAnimator slideanim3_item2;
    ObjectAnimator slideanim4_item2;
    ObjectAnimator slideanim5_item2;
    ObjectAnimator slideanim6_item2;
    ObjectAnimator slideanim1_item3;
    ObjectAnimator slideanim2_item3;
    ObjectAnimator slideanim3_item3;
    ObjectAnimator slideanim4_item3;
    ObjectAnimator slideanim5_item3;
    ObjectAnimator slideanim6_item3;
    ObjectAnimator slideanim1_baditem;
    ObjectAnimator slideanim2_baditem;
    ObjectAnimator slideanim3_baditem;
    ObjectAnimator slideanim4_baditem;
    ObjectAnimator slideanim5_baditem;
    ObjectAnimator slideanim6_baditem;
    ObjectAnimator slideanim1_yellowstar;
    ObjectAnimator slideanim2_yellowstar;
    ObjectAnimator slideanim3_yellowstar;
    ObjectAnimator slideanim4_yellowstar;
    ObjectAnimator slideanim5_yellowstar;
    ObjectAnimator slideanim6_yellowstar;
    ObjectAnimator slideanim1_red_star;
    /**
     * Cloud drift animators, repeating forever until onPause cancels them.
     */
    ObjectAnimator slideanim_cloud1;
    ObjectAnimator slideanim_cloud2;
    ObjectAnimator slideanim_cloud3;
    /**
     * Animators of the booster items and UFO drops, assigned only when the booster was active on
     * that resume.
     */
    ObjectAnimator slideanim1_clock;
    ObjectAnimator slideanim1_ufo_item1;
    ObjectAnimator slideanim1_ufo_item2;
    ObjectAnimator slideanim1_slow_meter;
    ObjectAnimator slideanim1_shield;
    /**
     * True from onResume until onPause. Every listener that reschedules or reacts to an item
     * checks it, and onPause clears it before ending the animators so their end listeners do not
     * restart them.
     */
    boolean isactivityrunning;
    /**
     * When true, no game music starts and the failure flow skips its tune, opening
     * play_again_activity as soon as the banner lands.
     */
    boolean isbackgroundmusicpaused;
    /**
     * Mutes the slider, catch and glitter sound effects when true.
     */
    boolean issoundpaused;
    /**
     * Replaced by createCountdownTimer, which the clock item calls again to restart the full level
     * time.
     */
    CountDownTimer countdown_timer;
    /**
     * Star rating, 1 to 3. onTick holds it at 3 while more than half the time remains, then
     * removes one star at half time and one at a fifth; a five-catch streak adds one back, up to
     * 3. It is saved on a win.
     */
    int score_stars=3;
    /**
     * Once this or level_failed is set, items stop reacting to the slider and onResume no longer
     * replays a deferred timer finish.
     */
    boolean level_won = false;
    /**
     * Time display, created anew by each createCountdownTimer call and put into the layout by
     * onTick.
     */
    TextView countdown;
    /**
     * Set before any failure banner appears; the end listeners and onTick check it so nothing
     * reschedules or wins after a failure.
     */
    boolean level_failed = false;
    /**
     * Set when the timer finishes while the activity is not running; onResume then calls onFinish
     * itself.
     */
    boolean countdown_finished_paused = false;
    // booster 1: lifeline 2: UFO items 3: clock 4: slow meter 5: bonus items 6: shield
    Globals g;
    /**
     * Copied from Globals in onCreate. onResume clears flags 2, 3, 4 and 6 after spawning their
     * item, so each spawns once per activity; flag 1 is cleared when the lifeline is used, and
     * flag 5 stays on for the whole level.
     */
    boolean booster1_activate = false;
    boolean booster2_activate = false;
    boolean booster3_activate = false;
    boolean booster4_activate = false;
    boolean booster5_activate = false;
    boolean booster6_activate = false;
    /**
     * Yellow stars caught in this level; added to the stored total on a win.
     */
    int yellow_star_counter = 0;
    /**
     * One-shot guards so each time threshold in onTick removes a star only once; both are re-armed
     * on every tick while more than half the time remains.
     */
    boolean decrease_sore_stars1 = true;
    boolean decrease_sore_stars2 = true;
    /**
     * Set when the red star is caught. It makes the red star's end listener start the yellow
     * stars, and on later resumes onResume ends the new red star at once so the rush keeps going.
     */
    boolean isstarrushon = false;
    /**
     * Score needed to win; shown as score/target in the score text.
     */
    int target = 40000;
    /**
     * Level length in ms (180 s). It also sets the onTick thresholds (90 s and 36 s left) and the
     * start delays of the clock, shield, red star and slow meter.
     */
    int duration_of_game = 180000;
    /**
     * Acceleration factor for regular items, read each time an item is rescheduled; every
     * slow-meter catch lowers it by 1.5, so one catch turns 6.0 into 4.5.
     */
    double accelerateInterpolator_speed = 6.0;
    /**
     * Fall time of every item, 8 s, set on each arming.
     */
    int duration_of_animation = 8000;
    /**
     * Upper bound of the random pause before a regular item falls again; start_item_animation
     * draws delays from 1000 to 7999 ms with it, so it must stay above 1000 for nextInt to get a
     * positive bound.
     */
    int wait_for_next_animation = 8000;
    /**
     * Smallest screen side in dp, set in onCreate; applyDimension picks its scale factor from it,
     * so it has to be set before any size is computed.
     */
    float smallestWidth;
    /**
     * Banner ad view from the layout, loaded once in onCreate.
     */
    private AdView mAdView;
    /**
     * Type number of the last caught item, starting at -1 so the first catch never counts as a
     * streak. Fruits use 1 to 3 (UFO drops reuse these), bad items -2, the red star and booster
     * items -10, yellow stars -50.
     */
    int itemnumber_temp = -1;
    /**
     * Streak position for consecutive same-type catches: 1, 2, 3, 4, then back to 0; any change of
     * type resets it to 0. Points are a base value times (count + 1).
     */
    int itemnumber_count = 0;
    /**
     * Set when the shield item is caught; from then on bad items only blink the slider. Nothing in
     * this class clears it.
     */
    boolean shieldon = false;


    /**
     * Arms one falling item: on the UI thread it attaches an end listener that reschedules regular
     * items and an update listener that runs the catch logic on every frame, then sets the start
     * delay and starts the animator. At most one of the boolean role flags is true in every call
     * here, and itemnumber is the streak type. Nothing happens once the activity is paused or the
     * level is decided.
     */
    void start_item_animation(final ObjectAnimator item_animation,
                              final View myitemview, final View mysliderview, final boolean isstar,
                              final boolean isbaditem, final int itemnumber, final boolean isufoboosteritem,
                              final boolean isclock, final boolean isslowmeter, final boolean isshieldon,
                              final boolean isredstar) {

        // Every caller here is already on the UI thread (onResume or an animator listener), where
        // runOnUiThread runs the block at once, so the animator is configured and started before
        // this method returns.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");

                // This guard is what keeps animators built during onPause from starting: onPause
                // ends the red star after clearing isactivityrunning, the red star's listener
                // builds yellow star animators and calls this method, and the call returns without
                // starting them.
                if (isactivityrunning && (level_failed != true) && (level_won != true)) {
                    // Clears the shared catch latch as the new item is armed.
                    counter_anim_update_item = 0;
                    // Every item falls for 8000 ms; only the start delay and the interpolator
                    // differ between roles.
                    item_animation.setDuration(duration_of_animation);

                    // Listeners accumulate on an animator, so each animator is passed here once;
                    // onResume builds fresh animators on every resume for that reason.
                    item_animation.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Makes the item fully visible at the start of every fall.
                            myitemview.setAlpha(1.0f);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Reschedules only while the target is unmet, the level has not failed
                            // and the activity runs; this stops the end() calls from onPause and
                            // the cancel() of the failure path from restarting items.
                            if ((score_1<target) && (level_failed != true) && isactivityrunning) {

                                // Booster items, UFO drops and the red star fall only once; only
                                // fruits, bad items and yellow stars are restarted.
                                if ((isufoboosteritem != true) && (isclock != true) && (isslowmeter != true) && (isshieldon != true)
                                        && (isredstar != true)) {

                                    Random rand = new Random();
                                    // Random pause before the next fall: nextInt(7000) + 1000
                                    // gives 1000 to 7999 ms with the default wait of 8000.
                                    int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                    item_animation.setStartDelay(randint);
                                    // A new interpolator is built on every restart, so a lowered
                                    // accelerateInterpolator_speed from the slow meter applies
                                    // from the next fall onward.
                                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                    item_animation.start();
                                    // Clears the 1.3 or 0.7 scale and the blink the bonus branch
                                    // may have set before the item falls again.
                                    myitemview.setScaleX(0.97f);
                                    myitemview.setScaleY(0.97f);
                                    myitemview.clearAnimation();
                                }
                                // Re-opens the catch latch. A caught item's animator is ended
                                // inside the update listener, which lands here synchronously, so
                                // the next item can register straight away.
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

                    // Per-frame catch test: measures the gap between the item's and the slider's
                    // top-left corners on each axis and, on the first frame of overlap, scores the
                    // item, applies its effect or fails the level.
                    item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        // One Random per listener, used only for the draw below.
                        Random rand = new Random();
                        // Drawn once when the listener is made, so for this animator the item is
                        // either a bonus item on every fall (values 1 or 2, 2 in 7 odds) or never
                        // one, until onResume builds a new animator.
                        final int scale_rand = rand.nextInt(7) + 1; // Gives n such that 1 <= n <= 7

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float myitemview_x = myitemview.getX();
                            float myslider_x = mysliderview.getX();
                            float myitemview_y = myitemview.getY();
                            float myslider_y = mysliderview.getY();
                            // Both thresholds are recomputed through applyDimension on every
                            // frame, so they follow smallestWidth.
                            final Resources r = getResources();

                            // Catch distance: both gaps must be under 25 dp, scaled. Example:
                            // smallestWidth 360 and density 3 give 25 x 3 = 75 px; at
                            // smallestWidth 800 and density 2 it is 25 x 2.2 x 2 = 110 px.
                            float py = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());
                            float diff_y;
                            float diff_x;
                            // Absolute vertical gap, computed by branching on which view is lower;
                            // the horizontal gap below is built the same way.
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
                            // Bonus items start to grow and blink once they are within 180 dp,
                            // scaled, of the slider vertically. This runs on every frame inside
                            // that range; the blink starts once.
                            float py2 = applyDimension("COMPLEX_UNIT_DIP", 180.0, r.getDisplayMetrics());
                            // Only bonus items with booster5 on grow to 1.3 and blink as they near
                            // the slider; the blink is started only while no view animation runs,
                            // so later frames do not restart it.
                            if (booster5_activate == true) {
                                if (scale_rand < 3 && (diff_y < py2)) {
                                    myitemview.setScaleX(1.3f);
                                    myitemview.setScaleY(1.3f);

                                    AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible - invisible
                                    blinkanimation.setDuration(400);
                                    blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                    blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
                                    if (myitemview.getAnimation() == null) {
                                        myitemview.startAnimation(blinkanimation);
                                    }
                                }

                            }
                            // First overlapping frame: the latch goes to 1, so further frames of
                            // the same overlap do nothing until an item's end listener clears it
                            // again.
                            if ((diff_x < py) && (diff_y < py) && (counter_anim_update_item == 0)) {
                                counter_anim_update_item = counter_anim_update_item + 1;


                                // The latch is still set when the level is already decided, but no
                                // scoring or effects follow.
                                if ((level_failed != true) && (level_won != true)) {
                                    // Red star caught: shows the star rush banner and sets
                                    // isstarrushon before this animator is ended below, so the red
                                    // star's extra end listener from onResume sees the flag and
                                    // launches the yellow stars. It also builds the yellow star
                                    // icon and counter at the left edge.
                                    if (isredstar == true) {
                                        StartStarRush();
                                        isstarrushon = true;

                                        int yellow_star_count_view_height;
                                        int yellow_star_count_view_width;
                                        // Star icon beside the counter, placed at 10, 95 dp
                                        // (scaled); it is not kept in a field.
                                        View yellow_star_count_view = new View(level11_activity.this);

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                            yellow_star_count_view.setBackground(ResourcesCompat.getDrawable(
                                                    getResources(), R.drawable.star_2, null));
                                        } else {
                                            yellow_star_count_view.setBackgroundDrawable(ResourcesCompat.getDrawable(
                                                    getResources(), R.drawable.star_2, null));
                                        }
                                        yellow_star_count_view_height = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());
                                        yellow_star_count_view_width = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());

                                        yellow_star_count_view.setLayoutParams(new RelativeLayout.LayoutParams(yellow_star_count_view_width,
                                                yellow_star_count_view_height));
                                        MyLayout.addView(yellow_star_count_view);
                                        int px_yellow_star_count_view = applyDimension("COMPLEX_UNIT_DIP", 10.0, r.getDisplayMetrics());
                                        yellow_star_count_view.setX(px_yellow_star_count_view);
                                        int py_yellow_star_count_view = applyDimension("COMPLEX_UNIT_DIP", 95.0, r.getDisplayMetrics());
                                        yellow_star_count_view.setY(py_yellow_star_count_view);

                                        // Counter text at 40 dp from the left, starting at 0; each
                                        // yellow-star catch rewrites it from yellow_star_counter.
                                        yellow_star_count = new TextView(level11_activity.this);
                                        int text_size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());
                                        yellow_star_count.setId(R.id.score);
                                        String star_count_title = getString(R.string.score_title);
                                        yellow_star_count.setText(Integer.toString(0));
                                        yellow_star_count.setTextColor(ContextCompat.getColor(level11_activity.this, R.color.white_color));
                                        // With the SP unit applyDimension returns the scaled
                                        // number itself, not pixels, and setTextSize then treats
                                        // it as sp: 18 stays 18 sp up to smallestWidth 480 and
                                        // becomes 21 sp (18 x 1.2, truncated) above it.
                                        int px_score_text_size = applyDimension("COMPLEX_UNIT_SP", 18.0, r.getDisplayMetrics());
                                        yellow_star_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_text_size);
                                        yellow_star_count.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, py_yellow_star_count_view));
                                        MyLayout.addView(yellow_star_count);
                                        int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 40.0, r.getDisplayMetrics());
                                        yellow_star_count.setX(px_score_position);
                                        yellow_star_count.setY(py_yellow_star_count_view);
                                        yellow_star_count.setTypeface(custom_font);
                                    }

                                    // A bonus item shrinks to 0.7 and stops blinking when caught;
                                    // the end listener sets the scale back to 0.97 before the next
                                    // fall.
                                    if (booster5_activate == true) {
                                        if (scale_rand < 3) {
                                            myitemview.setScaleX(0.7f);
                                            myitemview.setScaleY(0.7f);
                                            myitemview.clearAnimation();
                                        }
                                    }
                                    // Not a bad item: applies any booster effect, adds points,
                                    // ends the fall and shows the "+ N" text. Bad items go to the
                                    // else branch far below.
                                    if (isbaditem != true) {
                                        // Clock caught: the running timer is cancelled and a new
                                        // one built, so the level time restarts at the full 180 s;
                                        // since more than half then remains, the next tick also
                                        // sets the star rating back to 3 and re-arms both star
                                        // drops.
                                        if (isclock == true) {
                                            countdown_timer.cancel();
                                            // The old time text is removed before
                                            // createCountdownTimer replaces the countdown field;
                                            // after that only the new text is re-added on each
                                            // tick.
                                            MyLayout.removeView(countdown);
                                            createCountdownTimer();
                                            // "Time Reset!" banner at 100, 50 dp (scaled): it pops
                                            // in over 400 ms, then fades for 5 s, and fillAfter
                                            // keeps it invisible; the view stays in the layout.
                                            TextView timer_reset_view = new TextView(level11_activity.this);
                                            timer_reset_view.setText("Time Reset!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level11_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6.0, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0,
                                                    ContextCompat.getColor(level11_activity.this, R.color.white_color));
                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30.0, r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250.0, r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70.0, r.getDisplayMetrics());
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width,
                                                    timer_reset_view_height));
                                            MyLayout.addView(timer_reset_view);
                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100.0, r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);
                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50.0, r.getDisplayMetrics());
                                            timer_reset_view.setY(timer_reset_view_y);
                                            ///
                                            ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f,
                                                    0.0f, 1.0f);

                                            timer_reset_viewscaleanimation.setDuration(400);
                                            timer_reset_viewscaleanimation.setInterpolator(new DecelerateInterpolator());

                                            // setAnimation and startAnimation attach the same
                                            // animation; the start call runs it on the next draw.
                                            timer_reset_view.setAnimation(timer_reset_viewscaleanimation);
                                            timer_reset_view.startAnimation(timer_reset_viewscaleanimation);

                                            // The listener is set after startAnimation but before
                                            // the first frame is drawn, so the end callback that
                                            // starts the fade still arrives.
                                            timer_reset_viewscaleanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {

                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
                                                    anim3.setDuration(5000); //You can manage the time of the blink with this parameter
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
                                        // Slow meter caught: acceleration drops by 1.5. It applies
                                        // to each regular item from its next reschedule, not to
                                        // items already falling. A "Slowing Down..." banner pops
                                        // in and fades like the clock's.
                                        if (isslowmeter == true) {
                                            accelerateInterpolator_speed = accelerateInterpolator_speed - 1.5;
                                            TextView timer_reset_view = new TextView(level11_activity.this);
                                            timer_reset_view.setText("Slowing Down...");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level11_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6.0, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0,
                                                    ContextCompat.getColor(level11_activity.this, R.color.white_color));
                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30.0, r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250.0, r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70.0, r.getDisplayMetrics());
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width,
                                                    timer_reset_view_height));
                                            MyLayout.addView(timer_reset_view);
                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100.0, r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);
                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50.0, r.getDisplayMetrics());
                                            timer_reset_view.setY(timer_reset_view_y);
                                            ///
                                            ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f,
                                                    0.0f, 1.0f);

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
                                                    anim3.setDuration(5000); //You can manage the time of the blink with this parameter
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
                                        // Shield caught: shieldon stays true for the rest of the
                                        // level. A small shield icon goes under the top bar at 45,
                                        // 65 dp (scaled), next to the heart position, and a
                                        // "Shield on!" banner pops in and fades.
                                        if (isshieldon == true) {
                                            shieldon = true;
                                            View myshield = new View(level11_activity.this);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                myshield.setBackground(ResourcesCompat.getDrawable(
                                                        getResources(), R.drawable.shield, null));
                                            } else {
                                                myshield.setBackgroundDrawable(ResourcesCompat.getDrawable(
                                                        getResources(), R.drawable.shield, null));
                                            }
                                            int myshield_height;
                                            int myshield_width;
                                            myshield_height = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());
                                            myshield_width = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());
                                            myshield.setLayoutParams(new RelativeLayout.LayoutParams(myshield_width,
                                                    myshield_height));
                                            MyLayout.addView(myshield);
                                            int px_myshield = applyDimension("COMPLEX_UNIT_DIP", 45.0, r.getDisplayMetrics());
                                            myshield.setX(px_myshield);
                                            int py_myshield = applyDimension("COMPLEX_UNIT_DIP", 65.0, r.getDisplayMetrics());
                                            myshield.setY(py_myshield);

                                            TextView timer_reset_view = new TextView(level11_activity.this);
                                            timer_reset_view.setText("Shield on!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level11_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6.0, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0,
                                                    ContextCompat.getColor(level11_activity.this, R.color.white_color));
                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30.0, r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250.0, r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70.0, r.getDisplayMetrics());
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width,
                                                    timer_reset_view_height));
                                            MyLayout.addView(timer_reset_view);
                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100.0, r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);
                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50.0, r.getDisplayMetrics());
                                            timer_reset_view.setY(timer_reset_view_y);
                                            ///
                                            ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f,
                                                    0.0f, 1.0f);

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
                                                    anim3.setDuration(5000); //You can manage the time of the blink with this parameter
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
                                        // Same type as the previous catch, so the streak grows.
                                        // For fruit type 1 caught five times in a row: 200, 400,
                                        // 600, 800, 1000 points, with "juicy" on the second,
                                        // "luscious" on the third and "marvellous" on the fifth
                                        // catch; a sixth wraps the count to 0 and earns 200 again.
                                        if (itemnumber_temp == itemnumber) {
                                            itemnumber_count = itemnumber_count + 1;
                                            // Wrapping after 4 caps the multiplier at 5.
                                            if (itemnumber_count > 4) {
                                                itemnumber_count = 0;
                                            }
                                            // UFO drops score 500 per step, from 500 up to 2500.
                                            if (isufoboosteritem == true) {
                                                score_1 = score_1 + 500 * (itemnumber_count + 1);
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title+ " " + Integer.toString(score_1)+"/"+Integer.toString(target));
                                                score_increment = 500 * (itemnumber_count + 1);
                                            } else {
                                                // Bonus items (booster5 with scale_rand 1 or 2)
                                                // score 350 per step; every other non-bad item,
                                                // including yellow stars, the red star and booster
                                                // items, scores 200 per step.
                                                if (booster5_activate == true) {
                                                    if (scale_rand < 3) {
                                                        score_1 = score_1 + 350 * (itemnumber_count + 1);
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title+ " " + Integer.toString(score_1)+"/"+Integer.toString(target));
                                                        score_increment = 350 * (itemnumber_count + 1);
                                                    } else {
                                                        score_1 = score_1 + 200 * (itemnumber_count + 1);
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title+ " " + Integer.toString(score_1)+"/"+Integer.toString(target));
                                                        score_increment = 200 * (itemnumber_count + 1);
                                                    }
                                                } else {
                                                    score_1 = score_1 + 200 * (itemnumber_count + 1);
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title+ " " + Integer.toString(score_1)+"/"+Integer.toString(target));
                                                    score_increment = 200 * (itemnumber_count + 1);
                                                }
                                            }
                                            // Second catch in a row: the "juicy" picture pops in
                                            // over 400 ms, then fades for 1 s and stays invisible
                                            // in the layout.
                                            if (itemnumber_count == 1) {
                                                View juicy = new View(level11_activity.this);
                                                int juicy_width = applyDimension("COMPLEX_UNIT_DIP", 150.0, r.getDisplayMetrics());
                                                int juicy_height = applyDimension("COMPLEX_UNIT_DIP", 88.0, r.getDisplayMetrics());
                                                juicy.setLayoutParams(new DrawerLayout.LayoutParams(juicy_width,
                                                        juicy_height));
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    juicy.setBackground(ResourcesCompat.getDrawable(
                                                            getResources(), R.drawable.juicy, null));
                                                } else {
                                                    juicy.setBackgroundDrawable(ResourcesCompat.getDrawable(
                                                            getResources(), R.drawable.juicy, null));
                                                }
                                                MyLayout.addView(juicy);
                                                juicy.setX(applyDimension("COMPLEX_UNIT_DIP", 100.0, r.getDisplayMetrics()));
                                                juicy.setY(applyDimension("COMPLEX_UNIT_DIP", 150.0, r.getDisplayMetrics()));
                                                ScaleAnimation juicyscaleanimation = new ScaleAnimation(0.0f, 1.0f,
                                                        0.0f, 1.0f);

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
                                                        anim3.setDuration(1000); //You can manage the time of the blink with this parameter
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
                                            // Third catch in a row: the "luscious" picture, with
                                            // the same pop-in and fade.
                                            if (itemnumber_count == 2) {
                                                View lucious = new View(level11_activity.this);
                                                int lucious_width = applyDimension("COMPLEX_UNIT_DIP", 234.0, r.getDisplayMetrics());
                                                int lucious_height = applyDimension("COMPLEX_UNIT_DIP", 65.0, r.getDisplayMetrics());
                                                lucious.setLayoutParams(new DrawerLayout.LayoutParams(lucious_width,
                                                        lucious_height));
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    lucious.setBackground(ResourcesCompat.getDrawable(
                                                            getResources(), R.drawable.luscious, null));
                                                } else {
                                                    lucious.setBackgroundDrawable(ResourcesCompat.getDrawable(
                                                            getResources(), R.drawable.luscious, null));
                                                }
                                                MyLayout.addView(lucious);
                                                int lucious_x = applyDimension("COMPLEX_UNIT_DIP", 60.0, r.getDisplayMetrics());
                                                lucious.setX(lucious_x);
                                                int lucious_y = applyDimension("COMPLEX_UNIT_DIP", 150.0, r.getDisplayMetrics());
                                                lucious.setY(lucious_y);
                                                ScaleAnimation luciousscaleanimation = new ScaleAnimation(0.0f, 1.0f,
                                                        0.0f, 1.0f);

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
                                                        anim3.setDuration(1000); //You can manage the time of the blink with this parameter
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
                                            // Fifth catch in a row: the "marvellous" picture, with
                                            // the same pop-in and fade, plus one star.
                                            if (itemnumber_count == 4) {
                                                // The bonus star is capped at 3. While more than
                                                // half the time remains onTick sets the rating to 3
                                                // on every tick anyway, so this only matters after
                                                // half time.
                                                if (score_stars < 3) {
                                                    score_stars = score_stars + 1;
                                                }
                                                View marvellous = new View(level11_activity.this);
                                                int marvellous_width = applyDimension("COMPLEX_UNIT_DIP", 263.0, r.getDisplayMetrics());
                                                int marvellous_height = applyDimension("COMPLEX_UNIT_DIP", 65.0, r.getDisplayMetrics());
                                                marvellous.setLayoutParams(new DrawerLayout.LayoutParams(marvellous_width,
                                                        marvellous_height));
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    marvellous.setBackground(ResourcesCompat.getDrawable(
                                                            getResources(), R.drawable.marvellous, null));
                                                } else {
                                                    marvellous.setBackgroundDrawable(ResourcesCompat.getDrawable(
                                                            getResources(), R.drawable.marvellous, null));
                                                }
                                                MyLayout.addView(marvellous);
                                                int marvellous_x = applyDimension("COMPLEX_UNIT_DIP", 50.0, r.getDisplayMetrics());
                                                marvellous.setX(marvellous_x);
                                                int marvellous_y = applyDimension("COMPLEX_UNIT_DIP", 150.0, r.getDisplayMetrics());
                                                marvellous.setY(marvellous_y);
                                                ScaleAnimation marvellousscaleanimation = new ScaleAnimation(0.0f, 1.0f,
                                                        0.0f, 1.0f);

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
                                                        anim3.setDuration(1000); //You can manage the time of the blink with this parameter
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
                                            // Different type, or the first catch: base points
                                            // only, plus a 200 ms vibration for UFO drops or 100
                                            // ms for anything else when enabled. The streak then
                                            // restarts from this item's type with count 0.
                                            if (isufoboosteritem == true) {
                                                score_1 = score_1 + 500;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title+ " " + Integer.toString(score_1)+"/"+Integer.toString(target));
                                                score_increment = 500;
                                                if (isvibrator_on == true) {
                                                    // the code for device vibration goes here
                                                    Vibrator v = ((Globals) (getApplication())).getVibrator();
                                                    v.vibrate(200);
                                                }
                                            } else {
                                                if (booster5_activate == true) {
                                                    if (scale_rand < 3) {
                                                        score_1 = score_1 + 350;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title+ " " + Integer.toString(score_1)+"/"+Integer.toString(target));
                                                        score_increment = 350;
                                                    } else {
                                                        score_1 = score_1 + 200;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title+ " " + Integer.toString(score_1)+"/"+Integer.toString(target));
                                                        score_increment = 200;
                                                    }
                                                } else {
                                                    score_1 = score_1 + 200;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title+ " " + Integer.toString(score_1)+"/"+Integer.toString(target));
                                                    score_increment = 200;
                                                }
                                                if (isvibrator_on == true) {
                                                    // the code for device vibration goes here
                                                    Vibrator v = ((Globals) (getApplication())).getVibrator();
                                                    v.vibrate(100);
                                                }
                                            }
                                            // With count 0 here, the next same-type catch makes it
                                            // 1, the first streak step.
                                            itemnumber_count = 0;
                                            itemnumber_temp = itemnumber;
                                            Log.d("level_1_activity", "///////////************ itemnumber_count : " + Integer.toString(itemnumber_count));
                                        }

                                        // Ends this fall at once. end() runs the end listeners
                                        // synchronously, which re-open the catch latch and
                                        // reschedule regular items; for the red star it also runs
                                        // onResume's listener that starts the yellow stars.
                                        animation.end();

                                        // Floating "+ N" text at 50, 50 dp (scaled): it pops in
                                        // over 400 ms, fades for 1 s, then is removed. The removal
                                        // is posted so it runs after the animation callback has
                                        // returned.
                                        TextView score_increment_view = new TextView(level11_activity.this);
                                        score_increment_view.setText("+ " + Integer.toString(score_increment));
                                        score_increment_view.setGravity(Gravity.CENTER);
                                        score_increment_view.setTypeface(custom_font);
                                        score_increment_view.setTextColor(ContextCompat.getColor(level11_activity.this, R.color.white_color));
                                        int score_increment_view_textsize = applyDimension("COMPLEX_UNIT_SP", 20.0, r.getDisplayMetrics());
                                        score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, score_increment_view_textsize);
                                        int score_increment_view_width = applyDimension("COMPLEX_UNIT_DIP", 70.0, r.getDisplayMetrics());
                                        int score_increment_view_height = applyDimension("COMPLEX_UNIT_DIP", 70.0, r.getDisplayMetrics());
                                        score_increment_view.setLayoutParams(new DrawerLayout.LayoutParams(score_increment_view_width,
                                                score_increment_view_height));
                                        MyLayout.addView(score_increment_view);
                                        int score_increment_view_x = applyDimension("COMPLEX_UNIT_DIP", 50.0, r.getDisplayMetrics());
                                        score_increment_view.setX(score_increment_view_x);
                                        int score_increment_view_y = applyDimension("COMPLEX_UNIT_DIP", 50.0, r.getDisplayMetrics());
                                        score_increment_view.setY(score_increment_view_y);
                                        ScaleAnimation score_increment_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f,
                                                0.0f, 1.0f);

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
                                                anim3.setDuration(1000); //You can manage the time of the blink with this parameter
                                                anim3.setInterpolator(new DecelerateInterpolator());
                                                anim3.setFillAfter(true);
                                                anim3.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation fade) {
                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation fade) {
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
                                        //On slider receiving star
                                        if (isstar == true) {
                                            // Counts the star and shows the new total in the
                                            // counter made at the red star catch.
                                            yellow_star_counter = yellow_star_counter + 1;
                                            yellow_star_count.setText(Integer.toString(yellow_star_counter));

                                            // Moves the glitter 30 px right of and 40 px above the
                                            // slider's corner (unscaled pixels) and fades it once
                                            // over 1 s, playing the glitter sound at the start
                                            // when sound is on.
                                            mygliter = (GifImageView) findViewById(R.id.glitter);
                                            mygliter.setX(myslider_x + 30.0f);
                                            mygliter.setY(myslider_y - 40.0f);
                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible - invisible
                                            blinkanimation.setDuration(1000); // duration - one second
                                            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                            blinkanimation.setRepeatCount(0); // play once
                                            mygliter.startAnimation(blinkanimation);
                                            blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {
                                                    mygliter.setAlpha(1.0f);

                                                    if (issoundpaused != true) {
                                                        MediaPlayer mPlayer = g.getGlitter_media_player();
                                                        mPlayer.seekTo(0);
                                                        mPlayer.start();
                                                    }
                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    // This listener sits in the non-bad branch, so the
                                                    // glitter is always hidden again at the end.
                                                    if (isbaditem != true) {
                                                        mygliter.setAlpha(0.0f);
                                                    }
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });
                                        } else {
                                            // Other items play the shared catch sound from its
                                            // beginning when sound is on.
                                            if ((isstar != true) && (issoundpaused != true)) {
                                                MediaPlayer mPlayer = ((Globals) getApplication()).getFruit_in_basket_media_player();
                                                mPlayer.seekTo(0);
                                                mPlayer.start();
                                            }
                                        }
                                    } else {
                                        // A bad item reached the slider: the lifeline absorbs it
                                        // first, then the shield; with neither, the level fails.
                                        // The bad item is not ended, so it keeps falling, and the
                                        // latch stays at 1 until some animator's end listener
                                        // clears it.
                                        if (isbaditem == true) {
                                            // Lifeline: the heart turns broken, a 500 ms vibration
                                            // plays, and the slider blinks four times in 100 ms
                                            // steps (repeat count 3, 400 ms in all).
                                            // booster1_activate is cleared only when the blink
                                            // ends, so a second bad item within those 400 ms is
                                            // absorbed too.
                                            if (booster1_activate == true) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                                } else {
                                                    heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                                }
                                                if (isvibrator_on == true) {
                                                    // code for device vibration goes here
                                                    Vibrator v = ((Globals) (getApplication())).getVibrator();
                                                    v.vibrate(500);
                                                }

                                                AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible - invisible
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
                                                if ((booster1_activate != true)) {
                                                    // Shield: only the vibration and a 400 ms slider
                                                    // blink; the shield stays active.
                                                    if (shieldon == true) {
                                                        if (isvibrator_on == true) {
                                                            // code for device vibration goes here
                                                            Vibrator v = ((Globals) (getApplication())).getVibrator();
                                                            v.vibrate(500);
                                                        }

                                                        AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible - invisible
                                                        blinkanimation.setDuration(100);
                                                        blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                                        blinkanimation.setRepeatCount(3);
                                                        mysliderview.startAnimation(blinkanimation);
                                                    } else {
                                                        if (shieldon != true) {

                                                            // level_failed is set before cancel(): cancel() also
                                                            // runs this animator's end listener, which then sees
                                                            // the flag and does not reschedule. The timer is
                                                            // cancelled so onFinish cannot run the failure flow
                                                            // a second time.
                                                            level_failed = true;
                                                            animation.cancel();
                                                            countdown_timer.cancel();

                                                            // Records level 11 as current in Globals, as the
                                                            // timeout and stop paths also do before opening
                                                            // play_again_activity.
                                                            g = (Globals)(getApplication());
                                                            g.setCurrentlevel(11);

                                                            final TextView level_failed_text = new TextView(level11_activity.this);
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                                level_failed_text.setBackground(ResourcesCompat.getDrawable(
                                                                        getResources(), R.drawable.wood_plank_1, null));
                                                            } else {
                                                                level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(
                                                                        getResources(), R.drawable.wood_plank_1, null));
                                                            }
                                                            int px_height = applyDimension("COMPLEX_UNIT_DIP", 70.0, r.getDisplayMetrics());
                                                            level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                                                                    px_height));
                                                            level_failed_text.setText(R.string.level_failed);
                                                            level_failed_text.setTextColor(ContextCompat.getColor(level11_activity.this, R.color.white_color));
                                                            level_failed_text.setTypeface(custom_font);
                                                            int level_failed_textsize = applyDimension("COMPLEX_UNIT_SP", 30.0, r.getDisplayMetrics());
                                                            level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_textsize);
                                                            level_failed_text.setGravity(Gravity.CENTER);
                                                            MyLayout.addView(level_failed_text);
                                                            // The banner starts 100 dp (scaled) above the top
                                                            // and bounces down over 800 ms to half the screen
                                                            // width plus 70 dp, scaled.
                                                            int margin = applyDimension("COMPLEX_UNIT_DIP", -100.0, r.getDisplayMetrics());
                                                            level_failed_text.setY(margin);
                                                            int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70.0, r.getDisplayMetrics());
                                                            ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", (width_of_screen / 2) + px_height_1);
                                                            slideanim.setDuration(800);
                                                            slideanim.setInterpolator(new BounceInterpolator());

                                                            slideanim.start();
                                                            slideanim.addListener(new Animator.AnimatorListener() {
                                                                @Override
                                                                public void onAnimationStart(Animator animation) {

                                                                }

                                                                // After the drop the game music pauses. With music
                                                                // enabled the failure tune plays and
                                                                // play_again_activity opens when it completes;
                                                                // otherwise it opens at once. finish() only
                                                                // schedules closing, so startActivity after it still
                                                                // runs.
                                                                @Override
                                                                public void onAnimationEnd(Animator animation) {
                                                                    if (background_player != null) {
                                                                        background_player.pause();
                                                                    }
                                                                    if (isbackgroundmusicpaused != true) {
                                                                        g = (Globals)(getApplication());
                                                                        MediaPlayer failure_music = g.getFailed_level_media_player();
                                                                        failure_music.seekTo(0);
                                                                        failure_music.start();
                                                                        // if we reach the end of the sound, this method will be called
                                                                        failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                                            public void onCompletion(MediaPlayer mPlayer) {
                                                                                // opens play_again activity
                                                                                Intent intent = new Intent(level11_activity.this, play_again_activity.class);
                                                                                // finish() closes this activity itself.
                                                                                finish();
                                                                                intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                                startActivity(intent);
                                                                            }
                                                                        });

                                                                    } else {
                                                                        // opens play_again activity
                                                                        Intent intent = new Intent(level11_activity.this, play_again_activity.class);
                                                                        finish();
                                                                        intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                        startActivity(intent);
                                                                    }
                                                                }

                                                                @Override
                                                                public void onAnimationCancel(Animator animation) {

                                                                }

                                                                @Override
                                                                public void onAnimationRepeat(Animator animator) {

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
                        }
                    });

                    // Initial start delay by role: regular items 1 to 8 s with the accelerating
                    // interpolator; clock, shield and red star 60 to 90 s (duration / 3 to
                    // duration / 2); slow meter 22.5 to 45 s (duration / 8 to duration / 4). UFO
                    // drops get no delay, so they fall as soon as the UFO releases them; special
                    // items keep the animator's default interpolator.
                    if ((isufoboosteritem != true) && (isclock != true) && (isslowmeter != true) && (isshieldon != true)
                            && (isredstar != true)) {
                        Random rand = new Random();
                        int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                        item_animation.setStartDelay(randint);
                        item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                    } else {
                        // Clock: nextInt(30000) + 60000 gives 60,000 to 89,999 ms.
                        if ((isufoboosteritem != true) && (isclock == true)) {
                            Random rand = new Random();
                            int randint = rand.nextInt((duration_of_game / 2) - (duration_of_game / 3)) + (duration_of_game / 3);
                            item_animation.setStartDelay(randint);
                        } else {
                            if (isufoboosteritem != true) {
                                // Slow meter: nextInt(22500) + 22500 gives 22,500 to 44,999 ms.
                                if (isslowmeter == true) {
                                    Random rand = new Random();
                                    int randint = rand.nextInt((duration_of_game / 4) - (duration_of_game / 8)) + (duration_of_game / 8);
                                    item_animation.setStartDelay(randint);
                                } else {
                                    // Shield: same 60 to 90 s window as the clock.
                                    if (isshieldon == true) {
                                        Random rand = new Random();
                                        int randint = rand.nextInt((duration_of_game / 2) - (duration_of_game / 3)) + (duration_of_game / 3);
                                        item_animation.setStartDelay(randint);
                                    } else {
                                        // Red star: same 60 to 90 s window, so the rush can only
                                        // begin in the second half of the first minute and a half.
                                        if (isredstar == true) {
                                            Random rand = new Random();
                                            int randint = rand.nextInt((duration_of_game / 2) - (duration_of_game / 3)) + (duration_of_game / 3);
                                            item_animation.setStartDelay(randint);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Starts the fall after the chosen delay.
                    item_animation.start();

                }
            }

        });
    }

    /**
     * Shows only the star rush picture at 50, 150 dp (scaled): a 700 ms pop-in from the top-left
     * corner, then a 1 s fade, with fillAfter leaving it invisible in the layout. The rush itself
     * is driven by isstarrushon and the red star's end listener.
     */
    public void StartStarRush (){
        final Resources r = getResources();
        View starrushview = new View(level11_activity.this);
        int starrushview_width = applyDimension("COMPLEX_UNIT_DIP", 265.0, r.getDisplayMetrics());
        int starrushview_height = applyDimension("COMPLEX_UNIT_DIP", 142.0, r.getDisplayMetrics());
        starrushview.setLayoutParams(new DrawerLayout.LayoutParams(starrushview_width,
                starrushview_height));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            starrushview.setBackground(ResourcesCompat.getDrawable(
                    getResources(), R.drawable.starrush, null));
        } else {
            starrushview.setBackgroundDrawable(ResourcesCompat.getDrawable(
                    getResources(), R.drawable.starrush, null));
        }
        int starrushview_x = applyDimension("COMPLEX_UNIT_DIP", 50.0, r.getDisplayMetrics());
        starrushview.setX(starrushview_x);
        int starrushview_y = applyDimension("COMPLEX_UNIT_DIP", 150.0, r.getDisplayMetrics());
        starrushview.setY(starrushview_y);
        MyLayout.addView(starrushview);
        ScaleAnimation starrushviewscaleanimation = new ScaleAnimation(0.0f, 1.0f,
                0.0f, 1.0f);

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
                anim3.setDuration(1000); //You can manage the time of the blink with this parameter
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
     * Each flag is set with OR. Calling this when the flags are already set keeps them set.
     */
    public void HideNavigationBar() {
        // Reads the current flags so the new ones are added to them rather than replacing them.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // True only when IMMERSIVE_STICKY is already set, since OR-ing it in then leaves the value
        // unchanged. The result only selects the log message; both paths set the same flags.
        boolean isImmersiveModeEnabled = (uiOptions | (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)) == (uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i("saved", "Turning immersive mode mode off. ");
        } else {
            Log.i("saved", "Turning immersive mode mode on.");
        }

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // HIDE_NAVIGATION needs API 14, FULLSCREEN API 16, and IMMERSIVE_STICKY a newer level
            // again. Each flag is set only where the device supports it.
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        // FULLSCREEN hides the status bar on JELLY_BEAN and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        // IMMERSIVE_STICKY keeps the bars hidden after the user swipes them into view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // Called from onResume, so the flags are reapplied every time the activity returns.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);

    }

    /**
     * Builds a fresh time text and starts a CountDownTimer of duration_of_game with 1 s ticks,
     * stored in countdown_timer. The text reaches the layout only through onTick. The clock item
     * cancels the previous timer before calling this again; onCreate calls it once at creation, so
     * the time runs from then, not from the first resume.
     */
    void createCountdownTimer() {
        final Resources r = getResources();
        countdown = new TextView(level11_activity.this);
        countdown.setId(R.id.countdown);
        countdown.setTextColor(ContextCompat.getColor(level11_activity.this, R.color.white_color));
        int px_countdown_textsize = applyDimension("COMPLEX_UNIT_SP", 18.0, r.getDisplayMetrics());
        countdown.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_countdown_textsize);
        // The time text sits at 220, 15 dp (scaled), to the right of the score.
        int px_countdown_position_x= applyDimension("COMPLEX_UNIT_DIP", 220.0, r.getDisplayMetrics());
        int px_countdown_position_y= applyDimension("COMPLEX_UNIT_DIP", 15.0, r.getDisplayMetrics());
        countdown.setX(px_countdown_position_x);
        countdown.setY(px_countdown_position_y);
        countdown.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_countdown_position_x));
        countdown.setTypeface(custom_font);

        // Ticks once per second; each tick updates the text, the star rating and the win check.
        // Nothing here checks isactivityrunning, so the time keeps running while the activity is
        // paused.
        countdown_timer = new CountDownTimer(duration_of_game, 1000) {

            public void onTick(long millisUntilFinished) {
                String time_title = getString(R.string.time_title);
                // Integer division truncates, so 89,999 ms left shows as 89.
                countdown.setText(time_title +" "+Long.toString(millisUntilFinished / 1000));
                // Removing and re-adding the text makes it the last child of MyLayout, so it draws
                // over everything onResume adds, including the top bar.
                MyLayout.removeView(countdown);
                MyLayout.addView(countdown);

                // With 180,000 ms: from 90 s left upward the rating is held at 3 and both drops
                // re-armed; between 90 s and 36 s it drops to 2 once; below 36 s it drops to 1
                // once. A clock reset back above 90 s restores 3 and re-arms both drops.
                if (millisUntilFinished >= (duration_of_game / 2)) {
                    decrease_sore_stars1 = true;
                    decrease_sore_stars2 = true;
                    score_stars = 3;
                } else {
                    if ((millisUntilFinished < (duration_of_game / 2)) && (millisUntilFinished >= (duration_of_game/5))) {
                        if (decrease_sore_stars1 == true) {
                            score_stars = score_stars - 1;
                            decrease_sore_stars1 = false;
                        }
                    } else {
                        if ((millisUntilFinished < (duration_of_game / 5)) && (decrease_sore_stars2 == true)) {
                            score_stars = score_stars - 1;
                            decrease_sore_stars2 = false;
                        }
                    }
                }
                // The win is detected on a tick, up to a second after the score reaches the
                // target; meanwhile the item end listeners already stop rescheduling once score_1
                // >= target.
                if ((score_1>=target) && (level_failed != true)) {
                    level_won = true;
                    countdown_timer.cancel();
                    g = (Globals) (getApplication());
                    // Stores the final rating in Globals for the score screen.
                    g.setScore_stars(score_stars);

                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    // Progress is only ever raised: the level's best stars are overwritten only by
                    // a higher count, and levels_crossed moves from 10 to 11 only when it is
                    // exactly 10, so replays never lower it.
                    int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
                    int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level11_stars", 0);
                    if (score_stars_stored < score_stars) {
                        editor.putInt("com.torsalio.fruiteria.level11_stars", score_stars);
                    }
                    if (levels_crossed == 10) {
                        editor.putInt("com.torsalio.fruiteria.levels_crossed", 11);
                    }

                    // Adds this level's yellow stars to the total, which starts from 50 if never
                    // stored: 50 stored and 7 caught gives 57.
                    int yellow_star_counts = settings.getInt("com.torsalio.fruiteria.yellow_star_counts", 50);
                    yellow_star_counts = yellow_star_counts + yellow_star_counter;
                    editor.putInt("com.torsalio.fruiteria.yellow_star_counts", yellow_star_counts);
                    // commit() writes synchronously before savedGamesUpdate, whose getData reads
                    // levels_crossed back from the same file, so the snapshot includes the new
                    // value.
                    editor.commit();
                    savedGamesUpdate();
                    final TextView level_completed_text = new TextView(level11_activity.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(
                                getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(
                                getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70.0, r.getDisplayMetrics());
                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                            px_height));
                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level11_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP", 30.0, r.getDisplayMetrics()));
                    level_completed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_completed_text);
                    final int margin = applyDimension("COMPLEX_UNIT_DIP", -100.0, r.getDisplayMetrics());
                    level_completed_text.setY(margin);
                    int px_height_1= applyDimension("COMPLEX_UNIT_DIP", 70.0, r.getDisplayMetrics());
                    // The banner bounces down like the failure banner; the game music pauses and
                    // the success tune plays regardless of the music switch.
                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", (width_of_screen/2) + px_height_1);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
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
                            // After the bounce, it waits 800 ms and pulls the banner back above
                            // the top with an anticipate motion.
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
                                    // Then the score goes to Globals and game_score opens; both
                                    // branches open the same screen.
                                    g= (Globals)(getApplication());
                                    g.setCurrentscore(score_1);
                                    if (levels_crossed == 10) {
                                        Intent intent = new Intent(level11_activity.this, game_score.class);
                                        finish();
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(level11_activity.this, game_score.class);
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

            // Runs when the time runs out without a win. Deferred while paused, so a timer that
            // ends in the background fails the level on the next resume.
            public void onFinish() {
                // Only while running: marks the failure so items stop reacting, shows 0 s, and
                // runs the same banner and music sequence as a bad-item failure.
                if (isactivityrunning) {

                    level_failed = true;

                    g = (Globals)(getApplication());
                    g.setCurrentlevel(11);

                    String time_title = getString(R.string.time_title);
                    countdown.setText(time_title +" "+Integer.toString(0));
                    MyLayout.removeView(countdown);
                    MyLayout.addView(countdown);

                    final TextView level_failed_text = new TextView(level11_activity.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_failed_text.setBackground(ResourcesCompat.getDrawable(
                                getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(
                                getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70.0, r.getDisplayMetrics());
                    level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                            px_height));
                    level_failed_text.setText(R.string.level_failed);
                    level_failed_text.setTextColor(ContextCompat.getColor(level11_activity.this, R.color.white_color));
                    level_failed_text.setTypeface(custom_font);
                    level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP", 30.0, r.getDisplayMetrics()));
                    level_failed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_failed_text);
                    final int margin = applyDimension("COMPLEX_UNIT_DIP", -100.0, r.getDisplayMetrics());
                    level_failed_text.setY(margin);
                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70.0, r.getDisplayMetrics());
                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", (width_of_screen / 2) + px_height_1);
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
                            if (isbackgroundmusicpaused != true) {
                                g = (Globals)(getApplication());
                                MediaPlayer failure_music = g.getFailed_level_media_player();
                                failure_music.seekTo(0);
                                failure_music.start();

                                // if we reach the end of the sound, this method will be called
                                failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    public void onCompletion(MediaPlayer mPlayer) {
                                        // opens play_again activity
                                        Intent intent = new Intent(level11_activity.this, play_again_activity.class);
                                        finish();
                                        intent.putExtra(MYSCORE, Integer.toString(score_1));
                                        startActivity(intent);
                                    }
                                });

                            } else {
                                // opens play_again activity
                                Intent intent = new Intent(level11_activity.this, play_again_activity.class);
                                finish();
                                intent.putExtra(MYSCORE, Integer.toString(score_1));
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                } else {
                    countdown_finished_paused = true;
                }
            }
        }.start();
    }

    /**
     * Sizes for this layout: the value is first multiplied by 2.2 when smallestWidth > 720 dp, by
     * 1.7 above 600, by 1.2 above 480, else kept. For COMPLEX_UNIT_DIP it is then converted from
     * dp to pixels with the resources' display metrics and truncated; for COMPLEX_UNIT_SP the
     * scaled number itself is returned for setTextSize to treat as sp. Any other unit gives 0, and
     * the DisplayMetrics argument is not read. Example: 25 dp at smallestWidth 800 and density 2
     * gives 25 x 2.2 x 2 = 110 px.
     */
    public int applyDimension(String unit, double dp, DisplayMetrics m) {
        int px = 0;
        Resources r = getResources();
        // Matched with ==: every caller passes these exact string literals, which Java interns, so
        // the reference test matches them.
        if(unit == "COMPLEX_UNIT_DIP") {
            if(smallestWidth>720.0) {
                dp = dp*2.2;
            } else {
                if (smallestWidth > 600.0) {
                    dp = dp*1.7;
                } else {
                    if (smallestWidth > 480.0) {
                        dp = dp*1.2;
                    }
                }
            }
            // The cast truncates toward zero; negative inputs such as -100 dp give negative
            // offsets, used to park views above or left of the screen.
            px = (int)TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, (float) dp, r.getDisplayMetrics());
        } else {
            if(unit == "COMPLEX_UNIT_SP") {
                if(smallestWidth>720.0) {
                    dp = dp*2.2;
                } else {
                    if (smallestWidth > 600.0) {
                        dp = dp*1.7;
                    } else {
                        if (smallestWidth > 480.0) {
                            dp = dp*1.2;
                        }
                    }
                }
                // No pixel conversion here, just truncation: 30 sp at smallestWidth 650 becomes 51
                // (30 x 1.7).
                px = (int)dp;
            }
        }
        return px;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the window is created with
        // it.
        setTheme(R.style.NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level1_activity);
        // Smallest screen side in dp: 1080 x 1920 px at density 3 gives 360 x 640 dp, so
        // smallestWidth is 360 and applyDimension keeps every size unscaled.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        smallestWidth = Math.min(widthDp, heightDp);
        MyLayout = (RelativeLayout) findViewById(R.id.level1_activity);
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");

        timelevel=true;
        if (timelevel == true) {

            // Built after smallestWidth and MyLayout are set, since the timer's text sizing and
            // its ticks need both.
            createCountdownTimer();
        }

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        settings = getSharedPreferences("com.torsalio.fruiteria",MODE_PRIVATE);

        // Booster choices made before the level are read once here; onResume then consumes them.
        g = (Globals) getApplication();
        booster1_activate = g.getBooster1();
        booster2_activate = g.getBooster2();
        booster3_activate = g.getBooster3();
        booster4_activate = g.getBooster4();
        booster5_activate = g.getBooster5();
        booster6_activate = g.getBooster6();

        Globals g = (Globals) getApplication();
        // The Play Games client comes from the application object; this activity does not build
        // one.
        mGoogleApiClient = g.getGoogleApiClient();
    }

    /**
     * Called when we are connected to the GoogleApiClient.
     *
     * @param bundle Bundle of data provided to clients by Google Play
     *               services. May be null if no content is provided by the
     *               service.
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
     * Called when there is a connection failure. On the first failure, or after
     * a sign-in click, attempts to resolve it.
     *
     * @param connectionResult The ConnectionResult which contains information on
     *                         why the connection failed.
     */

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        // A resolution already under way is not started again. Otherwise only the first failure,
        // or one after a sign-in click, starts one, and both flags are cleared so later failures
        // are only logged.
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
        } else if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;

            // Attempt to resolve the connection failure using BaseGameUtils.
            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // mIsResolving records whether BaseGameUtils started a resolution.
            mIsResolving =
                    BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient,
                            connectionResult, RC_SIGN_IN,
                            getString(R.string.signin_other_error));
        }
    }

    /**
     * Writes the booster counts and crossed levels into the saved game Snapshot,
     * if a client is connected.
     */
    private void savedGamesUpdate() {

        //Check if there is currently a Client connected
        //for updating Google Play Games.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {

            // "true" is passed to enable the creation of a new Snapshot
            // if there isn't one existing already.
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);

            // Gets the data for writing into the Snapshot.
            final byte[] data = getData();
            // getData runs on the UI thread before the task starts, so the snapshot holds the
            // preferences as they are at this call.
            Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");

            // Create a asynchronous thread to handle this blocking call to the SavedGames API.
            AsyncTask<Void, Void, Boolean> updateTask =
                    new AsyncTask<Void, Void, Boolean>() {

                        @Override
                        protected void onPreExecute() {

                        }

                        @Override
                        protected Boolean doInBackground(Void... params) {
                            // await() blocks the background thread until the open completes; true
                            // asks Play Games to create the snapshot if it does not exist yet.
                            Snapshots.OpenSnapshotResult open = Games.Snapshots.open(mGoogleApiClient,
                                    snapshotName, true).await();

                            //Check if the Snapshot has been opened for editing successfully
                            // Otherwise returns false;
                            if (!open.getStatus().isSuccess()) {
                                Log.d(TAG, "Could not open Snapshot for update.");
                                // Failure is only logged; onPostExecute ignores the result, so no
                                // retry follows.
                                return false;
                            }

                            // Access the Snapshot through the results set by the OpenSnapshotResult
                            Snapshot snapshot = open.getSnapshot();

                            // Set the data payload for the Snapshot
                            snapshot.getSnapshotContents().writeBytes(data);

                            // Save the Snapshot
                            Snapshots.CommitSnapshotResult commit =
                                    Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot,
                                            SnapshotMetadataChange.EMPTY_CHANGE).await();
                            // This log runs before the status check, so it appears even when the
                            // commit failed.
                            Log.d(TAG, "C////////////////************ snapshot commited!");

                            //Check if Snapshot has been written to SavedGames Storage Successfully
                            // Otherwise signal a failure to write SavedGames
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

            // Execute the asynchronous thread.
            updateTask.execute();
        }
    }

    /**
     * Generate the Snapshot name based on the given key.
     *
     * @param appStateKey
     * @return
     */
    private String makeSnapshotName(int appStateKey) {

        // Key 0 gives "Snapshot-0".
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Packs the stored booster counts and crossed levels into a byte array.
     */
    private byte[] getData() {
        // Seven bytes in a fixed order: the counts of boosters 1 to 6, each defaulting to 2, then
        // levels crossed, defaulting to 0.
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts",2);
        int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts",2);
        int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts",2);
        int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts",2);
        int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts",2);
        int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts",2);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);
        // Each cast keeps the low 8 bits: 127 stays 127, 200 becomes -56, 300 becomes 44.
        byte[] data = new byte[] {(byte) booster1_counts, (byte) booster2_counts, (byte) booster3_counts,
                (byte) booster4_counts, (byte) booster5_counts, (byte) booster6_counts, (byte) levels_crossed};
        return data;
    }

    /**
     * Quits the level on request: the pressed view stops accepting clicks so a second press cannot
     * start another exit, the timer is cancelled so onFinish cannot run later, and
     * play_again_activity opens with the score, with level 11 recorded as current.
     */
    public void stop_level(View v) {
        v.setClickable(false);
        g = (Globals)(getApplication());
        g.setCurrentlevel(11);
        countdown_timer.cancel();
        // opens play_again activity
        Intent intent = new Intent(this, play_again_activity.class);
        finish();
        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);
    }

    //for score view
    TextView score_txt;


    /**
     * Measures the display in pixels; onStart runs before onResume, so both sizes exist when
     * onResume places views.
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
        // Stops the level's visuals and removes the views onResume added, so the next resume can
        // rebuild them without duplicates. The countdown timer is not stopped and keeps running.
        super.onPause();
        // Cleared before any end() below: end() runs each item's end listener synchronously, which
        // would otherwise reschedule the item.
        isactivityrunning = false;
        if (background_player != null) {
            background_player.pause();
        }
        // Every slideanim field touched here is assigned in onResume, which always runs before
        // onPause, so none is null by this point. The UFO and booster animators are not ended
        // here. They keep their listeners, but those listeners check isactivityrunning before
        // doing anything else.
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
        // The clouds repeat forever; cancel() stops them where they are before their views are
        // removed.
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
        // The heart exists only when booster1 was active at the last resume.
        if (booster1_activate == true) {
            MyLayout.removeView(heart);
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        // Rebuilds the whole play field on every resume: clouds, slider position, 18 fruit views,
        // 6 bad items, the red and yellow stars, booster items, the top bar and the score text,
        // then starts their animators. Score, streak, timer and star rush carry over in fields.
        super.onResume();
        HideNavigationBar();
        isactivityrunning = true;
        // The switches are reread on each resume, so changes saved while the activity was paused
        // take effect.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on", true);

        if (isbackgroundmusicpaused != true) {
            g = (Globals)(getApplication());
            background_player = g.getGame_media_player();
            // The game music restarts from its beginning on each resume rather than continuing.
            background_player.seekTo(0);
            background_player.start();
        }

        final Resources r = getResources();
        // Column x positions are 10, 65, 125, 185, 245 and 305 dp (scaled). px2, px3 and px4 also
        // serve as cloud heights, and px2 as how far below the bottom edge items fall; py (-65 dp)
        // places items above the top before they fall.
        int pxc1 = applyDimension("COMPLEX_UNIT_DIP", 10.0, r.getDisplayMetrics());
        int px1 = applyDimension("COMPLEX_UNIT_DIP", 10.0, r.getDisplayMetrics());
        int px2 = applyDimension("COMPLEX_UNIT_DIP", 65.0, r.getDisplayMetrics());
        int px3 = applyDimension("COMPLEX_UNIT_DIP", 125.0, r.getDisplayMetrics());
        int px4 = applyDimension("COMPLEX_UNIT_DIP", 185.0, r.getDisplayMetrics());
        int px5 = applyDimension("COMPLEX_UNIT_DIP", 245.0, r.getDisplayMetrics());
        int px6 = applyDimension("COMPLEX_UNIT_DIP", 305.0, r.getDisplayMetrics());
        int py_slider = applyDimension("COMPLEX_UNIT_DIP", 100.0, r.getDisplayMetrics());
        int py = applyDimension("COMPLEX_UNIT_DIP", -65.0, r.getDisplayMetrics());
        cloud1 = new View(level11_activity.this);
        cloud2 = new View(level11_activity.this);
        cloud3 = new View(level11_activity.this);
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

        int cloud1_height;
        int cloud1_width;
        int cloud2_height;
        int cloud2_width;
        int cloud3_height;
        int cloud3_width;
        cloud1_width = applyDimension("COMPLEX_UNIT_DIP", 170.0, r.getDisplayMetrics());
        cloud1_height = applyDimension("COMPLEX_UNIT_DIP", 80.0, r.getDisplayMetrics());
        cloud2_width = applyDimension("COMPLEX_UNIT_DIP", 150.0, r.getDisplayMetrics());
        cloud2_height = applyDimension("COMPLEX_UNIT_DIP", 60.0, r.getDisplayMetrics());
        cloud3_width = applyDimension("COMPLEX_UNIT_DIP", 110.0, r.getDisplayMetrics());
        cloud3_height = applyDimension("COMPLEX_UNIT_DIP", 40.0, r.getDisplayMetrics());
        cloud1.setLayoutParams(new ActionBar.LayoutParams(cloud1_width,
                cloud1_height));
        cloud2.setLayoutParams(new ActionBar.LayoutParams(cloud2_width,
                cloud2_height));
        cloud3.setLayoutParams(new ActionBar.LayoutParams(cloud3_width,
                cloud3_height));

        // Clouds are added before every other view so everything else draws over them, cloud1 last
        // so it is in front of the other two.
        MyLayout.addView(cloud3);
        MyLayout.addView(cloud2);
        MyLayout.addView(cloud1);
        // Clouds start 190 dp left of the screen and drift to 100 px past the right edge in 20, 30
        // and 40 s, restarting from the left each time.
        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP", -190.0, r.getDisplayMetrics());

        cloud1.setX(cloud_margin);
        cloud2.setX(cloud_margin);
        cloud3.setX(cloud_margin);
        cloud1.setY(px2);
        cloud2.setY(px3);
        cloud3.setY(px4);
        slideanim_cloud1 = ObjectAnimator.ofFloat(cloud1, "x", width_of_screen+100);
        slideanim_cloud1.setDuration(20000);
        slideanim_cloud1.start();
        slideanim_cloud1.setRepeatCount(ValueAnimator.INFINITE);
        slideanim_cloud2 = ObjectAnimator.ofFloat(cloud2, "x", width_of_screen+100);
        slideanim_cloud2.setDuration(30000);
        slideanim_cloud2.start();
        slideanim_cloud2.setRepeatCount(ValueAnimator.INFINITE);
        slideanim_cloud3 = ObjectAnimator.ofFloat(cloud3, "x", width_of_screen+100);
        slideanim_cloud3.setDuration(40000);
        slideanim_cloud3.start();
        slideanim_cloud3.setRepeatCount(ValueAnimator.INFINITE);

        // Local reference used only to park the glitter off screen; the field is set when a star
        // is caught.
        GifImageView mygliter = (GifImageView) findViewById(R.id.glitter);
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);
        myslider = findViewById(R.id.myslider);
        myslider.setX(pxc1);
        // The lane index and the slider's x are reset together; onTouchEvent picks its animator
        // from the index, so the two must match.
        slider = 0;
        // Slider y is half the screen height plus 100 dp, scaled.
        myslider.setY(height_of_screen/2 + py_slider);

        ////////////// item1. first item in game_1 ////////////////////
        myitem1_view1 = new View(level11_activity.this);
        myitem1_view2 = new View(level11_activity.this);
        myitem1_view3 = new View(level11_activity.this);
        myitem1_view4 = new View(level11_activity.this);
        myitem1_view5 = new View(level11_activity.this);
        myitem1_view6 = new View(level11_activity.this);

        myitem1_view1.setId(R.id.myitem1_view1);
        myitem1_view2.setId(R.id.myitem1_view2);
        myitem1_view3.setId(R.id.myitem1_view3);
        myitem1_view4.setId(R.id.myitem1_view4);
        myitem1_view5.setId(R.id.myitem1_view5);
        myitem1_view6.setId(R.id.myitem1_view6);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem1_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
        } else {
            myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
        }

        int px_item1_height;
        int px_item1_width;

        px_item1_height = applyDimension("COMPLEX_UNIT_DIP", 31.0, r.getDisplayMetrics());
        px_item1_width = applyDimension("COMPLEX_UNIT_DIP", 35.0, r.getDisplayMetrics());


        myitem1_view1.setLayoutParams(new ActionBar.LayoutParams(px_item1_width,
                px_item1_height));
        myitem1_view2.setLayoutParams(new ActionBar.LayoutParams(px_item1_width,
                px_item1_height));
        myitem1_view3.setLayoutParams(new ActionBar.LayoutParams(px_item1_width,
                px_item1_height));
        myitem1_view4.setLayoutParams(new ActionBar.LayoutParams(px_item1_width,
                px_item1_height));
        myitem1_view5.setLayoutParams(new ActionBar.LayoutParams(px_item1_width,
                px_item1_height));
        myitem1_view6.setLayoutParams(new ActionBar.LayoutParams(px_item1_width,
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

        // Each item falls from -65 dp to the screen height plus 65 dp, scaled, over 8 s.
        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y", height_of_screen + px2);

        // Fruit type 1 with no special role; the other five columns repeat this.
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
        /////////////////////////////////////////////////////////////////

        ////////////// item2. Second item in game_1 ////////////////////
        myitem2_view1 = new View(level11_activity.this);
        myitem2_view2 = new View(level11_activity.this);
        myitem2_view3 = new View(level11_activity.this);
        myitem2_view4 = new View(level11_activity.this);
        myitem2_view5 = new View(level11_activity.this);
        myitem2_view6 = new View(level11_activity.this);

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

        int px_item2_height;
        int px_item2_width;

        px_item2_height = applyDimension("COMPLEX_UNIT_DIP", 38.0, r.getDisplayMetrics());
        px_item2_width = applyDimension("COMPLEX_UNIT_DIP", 35.0, r.getDisplayMetrics());


        myitem2_view1.setLayoutParams(new ActionBar.LayoutParams(px_item2_width,
                px_item2_height));
        myitem2_view2.setLayoutParams(new ActionBar.LayoutParams(px_item2_width,
                px_item2_height));
        myitem2_view3.setLayoutParams(new ActionBar.LayoutParams(px_item2_width,
                px_item2_height));
        myitem2_view4.setLayoutParams(new ActionBar.LayoutParams(px_item2_width,
                px_item2_height));
        myitem2_view5.setLayoutParams(new ActionBar.LayoutParams(px_item2_width,
                px_item2_height));
        myitem2_view6.setLayoutParams(new ActionBar.LayoutParams(px_item2_width,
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

        slideanim1_item2 = ObjectAnimator.ofFloat(myitem2_view1, "y", height_of_screen + px2);

        // Fruit type 2, drawn with the item4 picture.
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

        /////////////////////////////////////////////////////////////////
        ////////////// item3. Third item in game_1 ////////////////////
        myitem3_view1 = new View(level11_activity.this);
        myitem3_view2 = new View(level11_activity.this);
        myitem3_view3 = new View(level11_activity.this);
        myitem3_view4 = new View(level11_activity.this);
        myitem3_view5 = new View(level11_activity.this);
        myitem3_view6 = new View(level11_activity.this);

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

        int px_item3_height;
        int px_item3_width;

        px_item3_height = applyDimension("COMPLEX_UNIT_DIP", 36.0, r.getDisplayMetrics());
        px_item3_width = applyDimension("COMPLEX_UNIT_DIP", 35.0, r.getDisplayMetrics());


        myitem3_view1.setLayoutParams(new ActionBar.LayoutParams(px_item3_width,
                px_item3_height));
        myitem3_view2.setLayoutParams(new ActionBar.LayoutParams(px_item3_width,
                px_item3_height));
        myitem3_view3.setLayoutParams(new ActionBar.LayoutParams(px_item3_width,
                px_item3_height));
        myitem3_view4.setLayoutParams(new ActionBar.LayoutParams(px_item3_width,
                px_item3_height));
        myitem3_view5.setLayoutParams(new ActionBar.LayoutParams(px_item3_width,
                px_item3_height));
        myitem3_view6.setLayoutParams(new ActionBar.LayoutParams(px_item3_width,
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

        slideanim1_item3 = ObjectAnimator.ofFloat(myitem3_view1, "y", height_of_screen + px2);

        // Fruit type 3.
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

        /////////////////////////////////////////////////////////////////
        ////////////// bad item in game_1 ////////////////////
        baditem_view1 = new View(level11_activity.this);
        baditem_view2 = new View(level11_activity.this);
        baditem_view3 = new View(level11_activity.this);
        baditem_view4 = new View(level11_activity.this);
        baditem_view5 = new View(level11_activity.this);
        baditem_view6 = new View(level11_activity.this);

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
            baditem_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.spikeball, null));
            baditem_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }
        int baditem_height;
        int baditem_width;

        baditem_height = applyDimension("COMPLEX_UNIT_DIP", 35.0, r.getDisplayMetrics());
        baditem_width = applyDimension("COMPLEX_UNIT_DIP", 35.0, r.getDisplayMetrics());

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

        // Bad items use type -2 and isbaditem; they are restarted after every fall like fruits.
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

        ////// red star //////////////////////////////////////////////////////////////
        int red_star_view_height;
        int red_star_view_width;
        red_star_view = new View(level11_activity.this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            red_star_view.setBackground(ResourcesCompat.getDrawable(
                    getResources(), R.drawable.star_1, null));
        } else {
            red_star_view.setBackgroundDrawable(ResourcesCompat.getDrawable(
                    getResources(), R.drawable.star_1, null));
        }
        red_star_view_height = applyDimension("COMPLEX_UNIT_DIP", 35.0, r.getDisplayMetrics());
        red_star_view_width = applyDimension("COMPLEX_UNIT_DIP", 35.0, r.getDisplayMetrics());
        red_star_view.setLayoutParams(new RelativeLayout.LayoutParams(red_star_view_width,
                red_star_view_height));
        // The red star blinks every 400 ms from the start.
        AlphaAnimation blinkanimation22 = new AlphaAnimation(1, 0); // Change alpha from fully visible - invisible
        blinkanimation22.setDuration(400);
        blinkanimation22.setInterpolator(new LinearInterpolator()); // do not alter animation rate
        blinkanimation22.setRepeatCount(Animation.INFINITE);
        red_star_view.startAnimation(blinkanimation22);
        Random rand_num22 = new Random();
        // nextInt(6) + 1 gives 1 to 6, picking one of the six columns.
        int red_star_position = rand_num22.nextInt(6) + 1;
        if (red_star_position == 1) {
            red_star_view.setX(px1);
        } else {
            if (red_star_position == 2) {
                red_star_view.setX(px2);
            } else {
                if (red_star_position == 3) {
                    red_star_view.setX(px3);
                } else {
                    if (red_star_position == 4) {
                        red_star_view.setX(px4);
                    } else {
                        if (red_star_position == 5) {
                            red_star_view.setX(px5);
                        } else {
                            if (red_star_position == 6) {
                                red_star_view.setX(px6);
                            }
                        }
                    }
                }
            }
        }
        red_star_view.setY(py);
        MyLayout.addView(red_star_view);

        ////////////// yellow star //////////////////////////////
        yellowstar_view1 = new View(level11_activity.this);
        yellowstar_view2 = new View(level11_activity.this);
        yellowstar_view3 = new View(level11_activity.this);
        yellowstar_view4 = new View(level11_activity.this);
        yellowstar_view5 = new View(level11_activity.this);
        yellowstar_view6 = new View(level11_activity.this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            yellowstar_view1.setBackground(ResourcesCompat.getDrawable(
                    getResources(), R.drawable.star_2, null));
            yellowstar_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
        } else {
            yellowstar_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(
                    getResources(), R.drawable.star_2, null));
            yellowstar_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(
                    getResources(), R.drawable.star_2, null));
            yellowstar_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(
                    getResources(), R.drawable.star_2, null));
            yellowstar_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(
                    getResources(), R.drawable.star_2, null));
            yellowstar_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(
                    getResources(), R.drawable.star_2, null));
            yellowstar_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(
                    getResources(), R.drawable.star_2, null));
        }

        int px_yellowstar_height;
        int px_yellowstar_width;

        px_yellowstar_height = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());
        px_yellowstar_width = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());


        yellowstar_view1.setLayoutParams(new ActionBar.LayoutParams(px_yellowstar_width,
                px_yellowstar_height));
        yellowstar_view2.setLayoutParams(new ActionBar.LayoutParams(px_yellowstar_width,
                px_yellowstar_height));
        yellowstar_view3.setLayoutParams(new ActionBar.LayoutParams(px_yellowstar_width,
                px_yellowstar_height));
        yellowstar_view4.setLayoutParams(new ActionBar.LayoutParams(px_yellowstar_width,
                px_yellowstar_height));
        yellowstar_view5.setLayoutParams(new ActionBar.LayoutParams(px_yellowstar_width,
                px_yellowstar_height));
        yellowstar_view6.setLayoutParams(new ActionBar.LayoutParams(px_yellowstar_width,
                px_yellowstar_height));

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

        // The red star is armed like any item, with the 60 to 90 s delay and no reschedule.
        slideanim1_red_star = ObjectAnimator.ofFloat(red_star_view, "y", height_of_screen + px2);

        start_item_animation(slideanim1_red_star, red_star_view, myslider, false, false, -10, false, false, false, false, true);
        // Second end listener on the red star: it fires whether the star was caught, missed or
        // ended in onPause, and starts the six yellow stars only when the rush is on. Each
        // start_item_animation call checks isactivityrunning, so the onPause end does not start
        // them.
        slideanim1_red_star.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isstarrushon == true) {
                    // Fresh animators on every trigger, so listeners are not stacked on old ones;
                    // type -50 makes consecutive yellow stars a streak.
                    slideanim1_yellowstar = ObjectAnimator.ofFloat(yellowstar_view1, "y", height_of_screen + px2);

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

        // Heart at 10, 65 dp (scaled), below the top bar.
        if (booster1_activate == true) {
            int heart_height;
            int heart_width;
            heart = new View(level11_activity.this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            } else {
                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            }
            heart_height = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());
            heart_width = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());
            heart.setLayoutParams(new RelativeLayout.LayoutParams(heart_width,
                    heart_height));
            MyLayout.addView(heart);
            int px_heart = applyDimension("COMPLEX_UNIT_DIP", 10.0, r.getDisplayMetrics());
            heart.setX(px_heart);
            int py_heart = applyDimension("COMPLEX_UNIT_DIP", 65.0, r.getDisplayMetrics());
            heart.setY(py_heart);
        }

        // UFO booster: one fruit type is picked at random for both drops, so they extend a streak
        // of that fruit. The UFO waits 15 to 45 s, slides in over 2 s, releases the two drops,
        // then slides out over the next 2 s.
        if (booster2_activate == true) {
            booster2_activate = false;
            int ufo_height;
            int ufo_width;
            Random rand_num = new Random();
            // 1 to 3, matching the fruit numbering: 1 the item1 picture, 2 item4, 3 item3.
            final int itemnumber = rand_num.nextInt(3) + 1;
            ufo = new View(level11_activity.this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ufo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            } else {
                ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            }
            ufo_height = applyDimension("COMPLEX_UNIT_DIP", 200.0, r.getDisplayMetrics());
            ufo_width = applyDimension("COMPLEX_UNIT_DIP", 90.0, r.getDisplayMetrics());
            ufo.setLayoutParams(new RelativeLayout.LayoutParams(ufo_width,
                    ufo_height));
            MyLayout.addView(ufo);
            int px_ufo = applyDimension("COMPLEX_UNIT_DIP", -120.0, r.getDisplayMetrics());
            ufo.setX(px_ufo);
            int py_ufo = applyDimension("COMPLEX_UNIT_DIP", 75.0, r.getDisplayMetrics());
            ufo.setY(py_ufo);
            int px33 = applyDimension("COMPLEX_UNIT_DIP", 93.0, r.getDisplayMetrics());
            ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x", px33);
            slideanim1_ufo.setDuration(2000);
            // nextInt(30000) + 15000 gives 15,000 to 44,999 ms.
            int ufo_anim_randum = rand_num.nextInt(30000) + 15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);

            slideanim1_ufo.start();
            ufo_item1_view = new View(level11_activity.this);
            if (itemnumber == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(
                            getResources(), R.drawable.item1, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(
                            getResources(), R.drawable.item1, null));
                }
                int ufo_item1_view_height;
                int ufo_item1_view_width;
                ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 22.0, r.getDisplayMetrics());
                ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width,
                        ufo_item1_view_height));
            } else {
                if (itemnumber == 2) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ufo_item1_view.setBackground(ResourcesCompat.getDrawable(
                                getResources(), R.drawable.item4, null));
                    } else {
                        ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(
                                getResources(), R.drawable.item4, null));
                    }
                    int ufo_item1_view_height;
                    int ufo_item1_view_width;
                    ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 27.0, r.getDisplayMetrics());
                    ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());
                    ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width,
                            ufo_item1_view_height));
                } else {
                    if (itemnumber == 3) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            ufo_item1_view.setBackground(ResourcesCompat.getDrawable(
                                    getResources(), R.drawable.item3, null));
                        } else {
                            ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(
                                    getResources(), R.drawable.item3, null));
                        }
                        int ufo_item1_view_height;
                        int ufo_item1_view_width;
                        ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());
                        ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());
                        ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width,
                                ufo_item1_view_height));
                    }
                }

            }

            // Both drops blink every 400 ms while they hang and fall.
            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible - invisible
            blinkanimation.setDuration(400);
            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation.setRepeatCount(Animation.INFINITE);
            ufo_item1_view.startAnimation(blinkanimation);

            // The drops hang at x 125 dp, y 150 and 190 dp (scaled), and are only added to the
            // layout when the UFO arrives.
            int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 125.0, r.getDisplayMetrics());
            ufo_item1_view.setX(px_ufo_item1_view);
            int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 150.0, r.getDisplayMetrics());
            ufo_item1_view.setY(py_ufo_item1_view);

            ufo_item2_view = new View(level11_activity.this);
            if (itemnumber == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(
                            getResources(), R.drawable.item1, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(
                            getResources(), R.drawable.item1, null));
                }
                int ufo_item2_view_height;
                int ufo_item2_view_width;
                ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 22.0, r.getDisplayMetrics());
                ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width,
                        ufo_item2_view_height));
            } else {
                if (itemnumber == 2) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ufo_item2_view.setBackground(ResourcesCompat.getDrawable(
                                getResources(), R.drawable.item4, null));
                    } else {
                        ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(
                                getResources(), R.drawable.item4, null));
                    }
                    int ufo_item2_view_height;
                    int ufo_item2_view_width;
                    ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 27.0, r.getDisplayMetrics());
                    ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());
                    ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width,
                            ufo_item2_view_height));
                } else {
                    if (itemnumber == 3) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            ufo_item2_view.setBackground(ResourcesCompat.getDrawable(
                                    getResources(), R.drawable.item3, null));
                        } else {
                            ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(
                                    getResources(), R.drawable.item3, null));
                        }
                        int ufo_item2_view_height;
                        int ufo_item2_view_width;
                        ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());
                        ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());
                        ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width,
                                ufo_item2_view_height));
                    }
                }

            }
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible - invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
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
                    // The drops fall as UFO items: no start delay, no reschedule, 500 points per
                    // streak step.
                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);
                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view, "y", height_of_screen + px2);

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
            int px22 = applyDimension("COMPLEX_UNIT_DIP", 120.0, r.getDisplayMetrics());
            ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x", width_of_screen + px22);
            slideanim1_ufo2.setDuration(2000);
            // Starts exactly when the entry slide ends and takes the UFO 120 dp (scaled) past the
            // right edge.
            slideanim1_ufo2.setStartDelay(ufo_anim_randum + 2000);
            slideanim1_ufo2.start();
        }
        // Clock booster: one blinking clock in a random column that falls once after 60 to 90 s;
        // catching it restarts the level time.
        if (booster3_activate == true) {
            booster3_activate = false;
            int clock_view_height;
            int clock_view_width;

            clock_view = new View(level11_activity.this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                clock_view.setBackground(ResourcesCompat.getDrawable(
                        getResources(), R.drawable.clock, null));
            } else {
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(
                        getResources(), R.drawable.clock, null));
            }
            clock_view_height = applyDimension("COMPLEX_UNIT_DIP", 36.0, r.getDisplayMetrics());
            clock_view_width = applyDimension("COMPLEX_UNIT_DIP", 35.0, r.getDisplayMetrics());
            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width,
                    clock_view_height));
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible - invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE);
            clock_view.startAnimation(blinkanimation2);
            Random rand_num = new Random();
            final int clock_position = rand_num.nextInt(6) + 1;
            if (clock_position == 1) {
                clock_view.setX(px1);
            } else {
                if (clock_position == 2) {
                    clock_view.setX(px2);
                } else {
                    if (clock_position == 3) {
                        clock_view.setX(px3);
                    } else {
                        if (clock_position == 4) {
                            clock_view.setX(px4);
                        } else {
                            if (clock_position == 5) {
                                clock_view.setX(px5);
                            } else {
                                if (clock_position == 6) {
                                    clock_view.setX(px6);
                                }
                            }
                        }
                    }
                }
            }
            clock_view.setY(py);
            MyLayout.addView(clock_view);

            slideanim1_clock = ObjectAnimator.ofFloat(clock_view, "y", height_of_screen + px2);

            start_item_animation(slideanim1_clock, clock_view, myslider, false, false, -10, false, true, false, false, false);

        }
        // Slow meter booster: falls once after 22.5 to 45 s from a random column and lowers the
        // fall acceleration when caught.
        if (booster4_activate == true) {
            booster4_activate = false;
            int slow_meter_view_height;
            int slow_meter_view_width;

            slow_meter_view = new View(level11_activity.this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(
                        getResources(), R.drawable.slow_meter, null));
            } else {
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(
                        getResources(), R.drawable.slow_meter, null));
            }
            slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP", 25.0, r.getDisplayMetrics());
            slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP", 35.0, r.getDisplayMetrics());
            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width,
                    slow_meter_view_height));
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible - invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE);
            slow_meter_view.startAnimation(blinkanimation2);
            Random rand_num = new Random();
            final int clock_position = rand_num.nextInt(6) + 1;
            if (clock_position == 1) {
                slow_meter_view.setX(px1);
            } else {
                if (clock_position == 2) {
                    slow_meter_view.setX(px2);
                } else {
                    if (clock_position == 3) {
                        slow_meter_view.setX(px3);
                    } else {
                        if (clock_position == 4) {
                            slow_meter_view.setX(px4);
                        } else {
                            if (clock_position == 5) {
                                slow_meter_view.setX(px5);
                            } else {
                                if (clock_position == 6) {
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

            start_item_animation(slideanim1_slow_meter, slow_meter_view, myslider, false, false, -10, false, false, true, false, false);

        }
        // Shield booster: falls once after 60 to 90 s from a random column and turns on shieldon
        // when caught.
        if (booster6_activate == true) {
            booster6_activate = false;
            int shield_view_height;
            int shield_view_width;

            shield_view = new View(level11_activity.this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                shield_view.setBackground(ResourcesCompat.getDrawable(
                        getResources(), R.drawable.shield, null));
            } else {
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(
                        getResources(), R.drawable.shield, null));
            }
            shield_view_height = applyDimension("COMPLEX_UNIT_DIP", 33.0, r.getDisplayMetrics());
            shield_view_width = applyDimension("COMPLEX_UNIT_DIP", 35.0, r.getDisplayMetrics());
            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width,
                    shield_view_height));
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible - invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE);
            shield_view.startAnimation(blinkanimation2);
            Random rand_num = new Random();
            final int clock_position = rand_num.nextInt(6) + 1;
            if (clock_position == 1) {
                shield_view.setX(px1);
            } else {
                if (clock_position == 2) {
                    shield_view.setX(px2);
                } else {
                    if (clock_position == 3) {
                        shield_view.setX(px3);
                    } else {
                        if (clock_position == 4) {
                            shield_view.setX(px4);
                        } else {
                            if (clock_position == 5) {
                                shield_view.setX(px5);
                            } else {
                                if (clock_position == 6) {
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

            start_item_animation(slideanim1_shield, shield_view, myslider, false, false, -10, false, false, false, true, false);
        }

        // The top bar and score text are added after the falling views, so they cover items at the
        // top of the screen.
        top_patch = new View(level11_activity.this);
        top_patch.setId(R.id.top_patch);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            top_patch.setBackground(ResourcesCompat.getDrawable(
                    getResources(), R.drawable.wood_plank_1,
                    null));
        } else {
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(
                    getResources(), R.drawable.wood_plank_1,
                    null));
        }
        int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP", 50.0, r.getDisplayMetrics());
        top_patch.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                px_top_patch_height));
        MyLayout.addView(top_patch);
        top_patch.setX(0.0f);
        int py_top_patch = applyDimension("COMPLEX_UNIT_DIP", 5.0, r.getDisplayMetrics());
        top_patch.setY(py_top_patch);


        ///////////////////////////////////////////////////
        score_txt = new TextView(level11_activity.this);
        int score_text_size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());

        score_txt.setId(R.id.score);
        String myscore_title = getString(R.string.score_title);
        // Shows the carried-over score, so the display matches score_1 after a resume.
        score_txt.setText(myscore_title+ " " + Integer.toString(score_1)+"/"+Integer.toString(target));
        score_txt.setTextColor(ContextCompat.getColor(level11_activity.this, R.color.white_color));
        // SP size through applyDimension: 18 sp becomes 30 sp at smallestWidth 650 (18 x 1.7,
        // truncated).
        int px_score_textsize = applyDimension("COMPLEX_UNIT_SP", 18.0, r.getDisplayMetrics());
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_textsize);
        score_txt.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                px_top_patch_height));
        MyLayout.addView(score_txt);
        int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 15.0, r.getDisplayMetrics());
        score_txt.setX(px_score_position);
        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP", 15.0, r.getDisplayMetrics());
        score_txt.setY(px_score_title_position);
        score_txt.setTypeface(custom_font);

        // Replays a timer finish that happened while paused. It runs last, so the failure banner
        // is added over the rebuilt views; onFinish is called directly since the timer itself has
        // already stopped.
        if (countdown_finished_paused && (level_failed != true) && (level_won != true)) {
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }
    }



    /**
     * Moves the slider one lane per touch-down: left half of the screen moves it left, right half
     * right. The animator loaded is the one for the target lane: 0 translatex_0, 1 translatex_1, 2
     * translatex1_2, 3 translatex1_3, 4 translatex_4, 5 translatex_5. At an edge the current
     * lane's animator plays again and the index stays put.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                float x = event.getX();

                // The slide sound plays on every touch-down, even at an edge.
                if (issoundpaused != true) {
                    g = (Globals)(getApplication());
                    MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();
                }
                // The display is measured on each touch rather than taken from width_of_screen.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;

                // Looks up the same slider view that the myslider field holds.
                View myslider = findViewById(R.id.myslider);
                if (x < width / 2) {
                    if (slider == 0) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    } else {
                        if (slider == 1) {
                            AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                            slide.setTarget(myslider);
                            slide.start();
                        } else {
                            if (slider == 2) {
                                AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                                slide.setTarget(myslider);
                                slide.start();
                            } else {
                                if (slider == 3) {
                                    AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_2);
                                    slide.setTarget(myslider);
                                    slide.start();
                                } else {
                                    if (slider == 4) {
                                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_3);
                                        slide.setTarget(myslider);
                                        slide.start();
                                    } else {
                                        if (slider == 5) {
                                            AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                                            slide.setTarget(myslider);
                                            slide.start();
                                        }
                                    }
                                }
                            }
                        }


                    }
                    // The index stops at 0.
                    if (slider > 0) {
                        slider = slider - 1;
                    }
                } else {
                    if (slider == 0) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();
                    } else {
                        if (slider == 1) {
                            AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_2);
                            slide.setTarget(myslider);
                            slide.start();
                        } else {
                            if (slider == 2) {
                                AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_3);
                                slide.setTarget(myslider);
                                slide.start();
                            } else {
                                if (slider == 3) {
                                    AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                                    slide.setTarget(myslider);
                                    slide.start();
                                } else {
                                    if (slider == 4) {
                                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                                        slide.setTarget(myslider);
                                        slide.start();
                                    } else {
                                        if (slider == 5) {
                                            AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                                            slide.setTarget(myslider);
                                            slide.start();
                                        }
                                    }
                                }
                            }
                        }


                    }
                    // The index stops at 5.
                    if (slider < 5) {
                        slider = slider + 1;
                    }
                }
                break;
        }
        // The event is always passed on to the superclass, whose result is returned.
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

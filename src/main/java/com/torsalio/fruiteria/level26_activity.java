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
 * The activity is both the game screen and the connection-callback target for the shared
 * GoogleApiClient. Game state lives in its fields and is changed from UI-thread callbacks:
 * lifecycle methods, animator and animation listeners, the countdown timer and touch events. Many
 * fields are read by several of these callbacks, so the order in which they are set, especially
 * isactivityrunning, level_won and level_failed, decides whether a callback still acts.
 */
public class level26_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
                                                                   GoogleApiClient.OnConnectionFailedListener{
    /**
     * Application object cast to Globals, reassigned from getApplication() in several callbacks
     * before use. It supplies the media players, the vibrator, the booster choices and the Google
     * API client, and it is given the current level number, the final score and the star rating
     * when the level ends.
     */
    Globals g;
    /**
     * Preferences file opened in onCreate. onResume reads the music, sound and vibration switches
     * from it on every resume, so a switch changed while the level was paused takes effect when
     * play resumes.
     */
    SharedPreferences settings;
    //banner
    private AdView mAdView;
    /**
     * Slider view taken from the layout in onResume. Its getX and getY are compared with each
     * falling item's position on every animation frame to decide whether the item has been caught.
     */
    View myslider;
    /**
     * Six views of the first item type, one per column. onResume creates new ones on each resume
     * and onPause removes them from the layout, so these references change across pauses. Their
     * animators pass tag 1 to start_item_animation.
     */
    View myitem1_view1;
    View myitem1_view2;
    View myitem1_view3;
    View myitem1_view4;
    View myitem1_view5;
    View myitem1_view6;
    /**
     * Same six-column set for the second item type; its animators pass tag 2, which the
     * repeat-catch bonus compares.
     */
    View myitem2_view1;
    View myitem2_view2;
    View myitem2_view3;
    View myitem2_view4;
    View myitem2_view5;
    View myitem2_view6;
    /**
     * Same six-column set for the third item type, tagged 3 when handed to start_item_animation.
     */
    View myitem3_view1;
    View myitem3_view2;
    View myitem3_view3;
    View myitem3_view4;
    View myitem3_view5;
    View myitem3_view6;
    /**
     * Six bad items, tagged -2. Touching the slider with one fails the level unless the heart or
     * the shield absorbs it, and they never add to the score or the catch streak.
     */
    View baditem_view1;
    View baditem_view2;
    View baditem_view3;
    View baditem_view4;
    View baditem_view5;
    View baditem_view6;
    /**
     * Yellow stars sit above the screen from onResume on and fall only after the red star's
     * animator ends while isstarrushon is true; each catch adds to yellow_star_counter.
     */
    View yellowstar_view1,yellowstar_view2,yellowstar_view3,yellowstar_view4,yellowstar_view5,yellowstar_view6;
    /**
     * Blinking red star; catching it starts the star rush. It falls once per resume, 60 to 90
     * seconds after setup, and its end listener is not allowed to restart it.
     */
    View red_star_view;
    /**
     * UFO view and the two items it drops, built only when booster2 is active. The dropped items
     * score 500 each instead of the usual 200 and fall only once.
     */
    View ufo;
    View ufo_item1_view;
    View ufo_item2_view;
    /**
     * Heart icon shown while booster1 is active. When it absorbs a bad item, its background
     * becomes the broken heart.
     */
    View heart;
    /**
     * Wooden plank across the top, behind the score text; recreated on each resume and removed in
     * onPause.
     */
    View top_patch;
    /**
     * Shield, clock and slow-meter pickups. Each is built at most once per activity, on the first
     * resume while its booster flag is set, because onResume clears that flag right after spawning
     * it.
     */
    View shield_view;
    View clock_view;
    View slow_meter_view;
    /**
     * Log tag for the connection and snapshot logs; HideNavigationBar logs under the same literal
     * text.
     */
    public static final String TAG = "saved";
    /**
     * GIF view from the layout. onResume parks it off screen, and a yellow star catch moves it
     * beside the slider for a one-second fade.
     */
    GifImageView mygliter;
    public float slider_position;
    /**
     * Index of the slider's position, 0 to 5. onTouchEvent picks the slide animator from it and
     * then moves it one step, clamped to that range; onResume resets it to 0 together with the
     * slider's x.
     */
    public int slider = 0;
    /**
     * score_txt shows "title score/target"; yellow_star_count is created when the red star is
     * caught and shows the yellow stars caught; countdown shows the remaining seconds and is
     * replaced by a new TextView after a clock catch.
     */
    TextView score_txt,yellow_star_count,countdown;
    /**
     * Root RelativeLayout of the level. Every view the game creates is added to it, and onPause
     * removes the falling items, the stars, the plank and the score text.
     */
    RelativeLayout MyLayout;
    /**
     * Running score of this attempt. The item end listener stops rescheduling falls once it
     * reaches target, the countdown's onTick checks it for the win, and it is handed as a string
     * to play_again_activity after a failure or a stop.
     */
    int score_1 = 0;
    /**
     * Points of the latest catch, shown in the "+ N" popup. Every scoring branch sets it before
     * the popup is built, so the popup always shows the amount just added.
     */
    int score_increment;
    /**
     * Catch latch shared by every falling item. A catch needs it at 0 and sets it to 1; it returns
     * to 0 when start_item_animation sets up an animator and when an end listener runs while play
     * goes on, which a good catch triggers itself through item_animation.end().
     */
    int counter_anim_update_item;
    /**
     * Yellow stars caught in this attempt; on a win it is added to the total stored in
     * preferences.
     */
    int yellow_star_counter = 0;
    /**
     * Display size in pixels, taken in onStart. height_of_screen sets the end point of each fall
     * below the screen and the slider's height; width_of_screen sets the drop point of the win and
     * fail banners.
     */
    public int height_of_screen, width_of_screen;
    /**
     * Set in onTick once the score reaches the target. Together with level_failed it stops new
     * falls, further scoring and the bad-item failure path.
     */
    boolean level_won = false;
    /**
     * Star rating from 1 to 3. onTick holds it at 3 while at least half the time is left and takes
     * one off at each of two thresholds; the fifth catch in a row of one tag gives one back, never
     * above 3. The value at the win goes to Globals and, when higher than before, to preferences.
     */
    int score_stars = 3;
    /**
     * Set when a bad item hits without protection or when time runs out. Every gameplay callback
     * checks it, so after a failure no item is scored, rescheduled or allowed to fail the level
     * again.
     */
    boolean level_failed = false;
    /**
     * Intent extra key that carries the score, as a string, to play_again_activity.
     */
    public static final String MYSCORE = "com.torsalio.fruiteria.SCORE";
    /**
     * Font loaded from assets in onCreate and applied to every text the level creates.
     */
    Typeface custom_font;
    /**
     * The running countdown. A clock catch cancels it and createCountdownTimer replaces it with a
     * full-length one, so the field always points at the timer whose onFinish can still fire.
     */
    CountDownTimer countdown_timer;
    /**
     * Set by onFinish when time runs out while the activity is not running; onResume then replays
     * onFinish once and clears it.
     */
    boolean countdown_finished_paused = false;
    MediaPlayer mPlayer;
    MediaPlayer mPlayer_slide;
    /**
     * Game music from Globals. It restarts from the beginning on each resume unless music is
     * switched off, and it is paused on pause, win and failure.
     */
    MediaPlayer background_player;
    /**
     * Smaller of the screen's width and height in dp, computed in onCreate; applyDimension picks
     * its size multiplier from it.
     */
    float smallestWidth;
    /**
     * Request code handed to BaseGameUtils.resolveConnectionFailure when a connection failure is
     * being resolved.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Client shared through Globals. This activity does not connect it, and savedGamesUpdate does
     * nothing unless it is already connected.
     */
    private GoogleApiClient mGoogleApiClient;
    // Has an error resolution been started? Prevents duplicate resolutions.
    private boolean mIsResolving = false;
    // Set to true when the user clicks the sign-in button.
    private boolean mSignInClicked = false;
    /**
     * Lets the first connection failure start a resolution without a button press; it is cleared
     * as soon as one resolution is tried.
     */
    private boolean mAutoStartSignIn = true;
    //update data variables
    private static final int APP_STATE_KEY = 0;
    private ProgressDialog mProgressDialog;
    //pause, stop & onresume state
    boolean isactivityrunning;
    /**
     * These three switches are read from preferences in onResume: music off, sound effects off,
     * vibration on. Every sound and vibration call checks them first.
     */
    boolean isbackgroundmusicpaused;
    boolean issoundpaused;
    boolean isvibrator_on;
    /**
     * Set to true in onCreate just before it is tested, so the countdown timer is created on every
     * launch.
     */
    boolean timelevel;
    /**
     * Fall animators for the bad items and the three item types. onResume builds new ones on each
     * resume, and onPause ends all of them, which assumes onResume has already run.
     */
    ObjectAnimator slideanim1_baditem,slideanim2_baditem,slideanim3_baditem,slideanim4_baditem, slideanim5_baditem,slideanim6_baditem;
    ObjectAnimator slideanim1_item1,slideanim2_item1,slideanim3_item1,slideanim4_item1, slideanim5_item1 , slideanim6_item1;
    ObjectAnimator slideanim1_item2,slideanim2_item2,slideanim3_item2,slideanim4_item2, slideanim5_item2 , slideanim6_item2;
    ObjectAnimator slideanim1_item3,slideanim2_item3,slideanim3_item3,slideanim4_item3, slideanim5_item3 , slideanim6_item3;
    /**
     * Yellow-star animators, null until the star rush first starts; onPause checks only the first
     * one for null before ending all six, since all six are built together.
     */
    ObjectAnimator slideanim1_yellowstar,slideanim2_yellowstar,slideanim3_yellowstar,slideanim4_yellowstar,slideanim5_yellowstar,slideanim6_yellowstar;
    /**
     * Pickup animators, each built only when its booster was chosen; these items fall once and are
     * not rescheduled.
     */
    ObjectAnimator slideanim1_clock;
    ObjectAnimator slideanim1_slow_meter;
    ObjectAnimator slideanim1_shield;
    ObjectAnimator slideanim1_red_star;
    /**
     * Animators of the two UFO items, built when the UFO finishes flying in.
     */
    ObjectAnimator slideanim1_ufo_item1,slideanim1_ufo_item2;
    //boosters
    int target = 55000;
    /**
     * Level length in milliseconds, 180000, that is three minutes. The star thresholds and the
     * start-delay ranges of the red star, clock, shield and slow meter are fractions of it.
     */
    int duration_of_game = 180000;
    /**
     * Factor for AccelerateInterpolator, which maps progress t to t raised to twice the factor. At
     * 6 a fall follows t^12, so at half time an item has covered about 0.02% of its path and most
     * of the drop happens at the very end.
     */
    double accelerateInterpolator_speed = 6;
    /**
     * Length of one fall in milliseconds, set on every animator before it starts.
     */
    int duration_of_animation = 7500;
    /**
     * Upper bound of the random delay before a regular item falls: with 7500 the delay is 1000 to
     * 7499 ms.
     */
    int wait_for_next_animation = 7500;
    /**
     * Tag of the last item caught. The starting value -1 matches no tag passed to
     * start_item_animation (1, 2, 3, -2, -10, -50), so the first catch never counts as a repeat.
     */
    int itemnumber_temp = -1;
    /**
     * Number of repeats of the same tag in a row, 0 to 4. It wraps to 0 on the sixth catch in a
     * row and is reset to 0 by any catch of a different tag.
     */
    int itemnumber_count = 0;
    /**
     * One-shot flags for the two star reductions in onTick. Each is cleared when its reduction
     * happens and set again only while at least half the time remains.
     */
    boolean decrease_sore_stars1 = true;
    boolean decrease_sore_stars2 = true;
    /**
     * Booster choices copied from Globals in onCreate. onResume clears booster2, 3, 4 and 6 after
     * spawning their pickups; booster1 stays until the heart absorbs a hit, and booster5 stays for
     * the whole level.
     */
    boolean booster1_activate = false;
    boolean booster2_activate = false;
    boolean booster3_activate = false;
    boolean booster4_activate = false;
    boolean booster5_activate = false;
    boolean booster6_activate = false;
    /**
     * Set when the shield pickup is caught. Nothing in this class sets it back, so from then on
     * every bad item the heart does not take only blinks the slider.
     */
    boolean shieldon = false;

    /**
     * Sets up one falling item: adds an end listener that reschedules looping items, adds an
     * update listener that checks each frame for contact with the slider and applies the catch,
     * then sets a start delay by item kind and starts the animator. The boolean flags choose the
     * kind, and itemnumber is the tag used for the repeat bonus. Listeners are added on every
     * call, so each animator should be passed in only once.
     */
    void start_item_animation(final ObjectAnimator item_animation,final View myitemview,final View mysliderview,final boolean isstar,final boolean isbaditem,
                              final int itemnumber,final boolean isufoboosteritem,final boolean isclock,final boolean isslowmeter,final boolean isshieldon,final boolean isredstar){

        // runOnUiThread runs the block at once when called on the UI thread, as it is from
        // onResume and from animator callbacks, so the animator is set up and started before the
        // caller goes on. The red star's extra end listener, added in onResume right after the
        // call, therefore runs after the one added here.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                // Skips the whole set-up once the level is over or while the activity is paused;
                // an animator skipped here is never started and keeps no listeners.
                if(isactivityrunning && !level_failed && !level_won) {

                    // Reopens the shared catch latch so the new fall can be caught.
                    counter_anim_update_item = 0;
                    item_animation.setDuration(duration_of_animation);

                    item_animation.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                            // Makes the item fully opaque each time a fall begins, which happens
                            // after the start delay has passed.
                            myitemview.setAlpha(1.0f);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Runs after a natural fall, after item_animation.end() on a catch,
                            // after cancel() on a failure and after onPause's end(). The
                            // isactivityrunning check keeps onPause from restarting falls, and
                            // reaching the target stops all rescheduling.
                            if(score_1 < target  && !level_failed && isactivityrunning) {
                                // Only regular items, bad items and yellow stars loop; UFO items,
                                // pickups and the red star fall once.
                                if(!isufoboosteritem && !isclock && !isslowmeter && !isshieldon && !isredstar){

                                    if(booster4_activate){
                                        accelerateInterpolator_speed = 2.5;
                                    }
                                    Random rand = new Random();
                                    // nextInt(6500) gives 0 to 6499, plus 1000, so each new fall
                                    // waits 1000 to 7499 ms with wait_for_next_animation at 7500.
                                    int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                    item_animation.setStartDelay(randint);
                                    // A new interpolator is built from the shared factor at each
                                    // restart, so a slow-meter catch slows the falls that start
                                    // afterwards but not the ones already under way.
                                    item_animation.setInterpolator(new AccelerateInterpolator((float)accelerateInterpolator_speed));
                                    item_animation.start();
                                    // Puts the item back close to normal size, without a blink,
                                    // for its next fall, after the booster5 effect set it to 1.3
                                    // near the slider or 0.7 on a catch.
                                    myitemview.setScaleX(0.97f);
                                    myitemview.setScaleY(0.97f);
                                    // Stops a booster5 blink that was started on this view.
                                    myitemview.clearAnimation();
                                }
                                // Reopens the shared catch latch for whichever item next touches
                                // the slider.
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


                    // Per-frame contact test. This listener is created once per call, so
                    // scale_rand is fixed for that animator: the same view is or is not a booster5
                    // big item on every fall.
                    item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        Random rand = new Random();
                        // Gives 1 to 7; only 1 and 2 make a big item, a 2-in-7 chance per
                        // animator.
                        final int scale_rand = (rand.nextInt(7)) + 1;


                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            final float myitemview_x = myitemview.getX();
                            final float myslider_x = mysliderview.getX();
                            float myitemview_y = myitemview.getY();
                            float myslider_y = mysliderview.getY();
                            Resources r = getResources();
                            // Contact distance: 25 dp after applyDimension's width scaling, about
                            // 65 px at density 2.625 on a phone narrower than 480 dp.
                            float py = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                            float diff_y,diff_x;
                            // Absolute vertical and horizontal distances between the top-left
                            // corners of the two views, worked out by comparing them instead of
                            // using Math.abs. Example: slider y 1260 and item y 1210 give diff_y
                            // 50, which is inside 65 px.
                            if(myslider_y > myitemview_y){
                                diff_y = (myslider_y - myitemview_y);
                            }else {
                                diff_y = (myitemview_y - myslider_y);
                            }
                            if(myslider_x > myitemview_x){
                                diff_x = (myslider_x - myitemview_x);
                            }else {
                               diff_x = (myitemview_x - myslider_x);
                            }
                            // With booster5 on, big items grow to 1.3 and start blinking once
                            // within 180 dp vertically of the slider.
                            float py2 = applyDimension("COMPLEX_UNIT_DIP", 180, r.getDisplayMetrics());
                            if(booster5_activate && (scale_rand < 3) && (diff_y < py2)){
                                myitemview.setScaleX(1.3f);
                                myitemview.setScaleY(1.3f);
                                // A running blink is left alone, so it is not restarted on every
                                // frame while the item is near.
                                if (myitemview.getAnimation() == null) {
                                    AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                                    blinkanimation.setDuration(400);
                                    blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                    blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
                                    myitemview.startAnimation(blinkanimation);
                                }
                            }
                            // item reached the slider
                            if ((diff_x < py) && (diff_y < py) && (counter_anim_update_item == 0)) {
                                // Closes the latch at once, so later frames of this fall, and
                                // other items, cannot score until an end listener or a new set-up
                                // reopens it.
                                counter_anim_update_item = counter_anim_update_item + 1;
                                // The catch is applied only while play goes on; contact reported
                                // after the win or the failure does nothing.
                                if (!level_failed && !level_won) {
                                    // Red star catch: shows the star-rush banner, sets the flag
                                    // that the red star's own end listener reads, and builds the
                                    // yellow-star counter icon and text.
                                    if(isredstar){
                                        StartStarRush();
                                        // Set before item_animation.end() further down, whose end
                                        // listeners include the one from onResume that starts the
                                        // yellow stars when this is true.
                                        isstarrushon = true;
                                        // Star icon, 25 dp square, at 10 dp, 95 dp, next to the
                                        // counter text built below.
                                        View yellow_star_count_view = new View(level26_activity.this);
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

                                        // New counter TextView at 40 dp, 95 dp. The field is
                                        // replaced, and its text starts at 0 until the next yellow
                                        // star is caught.
                                        yellow_star_count = new TextView(level26_activity.this);
                                        int text_size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());
                                        yellow_star_count.setId(R.id.score);
                                        String myscore_title = getString(R.string.score_title);
                                        yellow_star_count.setText(Integer.toString(0));
                                        yellow_star_count.setTextColor(ContextCompat.getColor(level26_activity.this, R.color.white_color));
                                        int px_score_textsize = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
                                        yellow_star_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_textsize);
                                        yellow_star_count.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, py_yellow_star_count_view));
                                        MyLayout.addView(yellow_star_count);
                                        int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 40, r.getDisplayMetrics());
                                        yellow_star_count.setX(px_score_position);
                                        yellow_star_count.setY(py_yellow_star_count_view);
                                        yellow_star_count.setTypeface(custom_font);
                                    }
                                    // Big booster5 items shrink to 0.7 and stop blinking on
                                    // contact; this applies to bad items as well.
                                    if(booster5_activate && (scale_rand < 3)){
                                        myitemview.setScaleX(0.7f);
                                        myitemview.setScaleY(0.7f);
                                        myitemview.clearAnimation();
                                    }
                                    // Items that are not bad: pickups take effect first, then the
                                    // score and streak change, the fall is ended and the popup and
                                    // sounds follow.
                                    if (isbaditem == false) {
                                        if (isclock) {
                                            // Cancelling first means the old timer's onFinish can
                                            // no longer fail the level after the reset.
                                            countdown_timer.cancel();
                                            // Removes the old countdown text; createCountdownTimer
                                            // builds a new TextView that its first tick adds to
                                            // the layout.
                                            MyLayout.removeView(countdown);
                                            // The new timer runs the full 180 s, and its first
                                            // tick, with at least half the time left, also puts
                                            // score_stars back to 3 and re-arms both reductions.
                                            createCountdownTimer();
                                            //show timer reset
                                            TextView timer_reset_view = new TextView(level26_activity.this);
                                            timer_reset_view.setText("Time Reset!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level26_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level26_activity.this, R.color.white_color));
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
                                            //animate my view
                                            ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                                            timer_reset_viewscaleanimation.setDuration(400);
                                            timer_reset_viewscaleanimation.setInterpolator(new DecelerateInterpolator());
                                            timer_reset_view.setAnimation(timer_reset_viewscaleanimation);
                                            timer_reset_view.startAnimation(timer_reset_viewscaleanimation);
                                            // When the growth ends, a 5-second fade follows;
                                            // fillAfter keeps the view transparent instead of
                                            // letting it snap back to full opacity.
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
                                        if(isslowmeter){
                                            // From the starting factor 6 one catch gives 4.5, so
                                            // falls started afterwards follow t^9 instead of t^12
                                            // and spread their drop over more of the 7.5 s.
                                            accelerateInterpolator_speed = accelerateInterpolator_speed - 1.5;

                                            // Same popup layout and animation as for the clock,
                                            // with its own text.
                                            TextView timer_reset_view = new TextView(level26_activity.this);
                                            timer_reset_view.setText("Slowing Down...");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level26_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level26_activity.this, R.color.white_color));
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
                                            //animate my view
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

                                            // Turns on protection for the rest of the activity;
                                            // the bad-item branch checks this after the heart.
                                            shieldon = true;
                                            // Shield icon, 25 dp square, at 45 dp, 65 dp, to the
                                            // right of where the heart is shown.
                                            View myshield = new View(level26_activity.this);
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

                                            TextView timer_reset_view = new TextView(level26_activity.this);
                                            timer_reset_view.setText("Shield on!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level26_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level26_activity.this, R.color.white_color));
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
                                            //animate my view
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

                                    // same item caught again in a row: combo bonus
                                    if (itemnumber_temp == itemnumber) {
                                        // Worked run of one tag: the catches pay 200, 400, 600,
                                        // 800 and 1000 points as the count goes 0 to 4, then the
                                        // sixth wraps to 0 and pays 200 again.
                                        itemnumber_count = itemnumber_count + 1;
                                        if (itemnumber_count > 4) {
                                            itemnumber_count = 0;
                                        }
                                        // UFO items pay 500 per step, so a UFO item caught right
                                        // after a regular item of the same tag pays (count + 1) ×
                                        // 500.
                                        if (isufoboosteritem) {
                                            score_1 = score_1 + ((itemnumber_count + 1) * 500);
                                            String myscore_title = getString(R.string.score_title);
                                            score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                            score_increment = ((itemnumber_count + 1) * 500);
                                        } else if(booster5_activate){
                                            if(scale_rand < 3) {
                                                score_1 = score_1 + ((itemnumber_count + 1) * 350);
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = ((itemnumber_count + 1) * 350);
                                            }else {
                                                score_1 = score_1 + ((itemnumber_count + 1) * 200);
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = ((itemnumber_count + 1) * 200);
                                            }
                                        }else {
                                            score_1 = score_1 + ((itemnumber_count + 1) * 200);
                                            String myscore_title = getString(R.string.score_title);
                                            score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                            score_increment = ((itemnumber_count + 1) * 200);
                                        }
                                        // The second catch in a row shows the juicy banner, 150 ×
                                        // 88 dp at 100 dp, 150 dp; it grows over 400 ms and then
                                        // fades in 1 s.
                                        if (itemnumber_count == 1) {
                                            View juicy = new View(level26_activity.this);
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

                                            //animate my juicy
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
                                        // The third catch in a row shows the luscious banner; the
                                        // fourth shows none.
                                        if (itemnumber_count == 2) {
                                            View lucious = new View(level26_activity.this);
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

                                            //animate my view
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
                                        // The fifth catch in a row gives back a star, never above
                                        // 3, and shows the marvellous banner.
                                        if (itemnumber_count == 4) {
                                            if (score_stars < 3) {
                                                score_stars = score_stars + 1;
                                            }
                                            View marvellous = new View(level26_activity.this);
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

                                            //animate my view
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
                                        // A catch whose tag differs from the last one: base points
                                        // without a multiplier, a vibration if enabled, and the
                                        // streak restarts from this tag.
                                        if (isufoboosteritem) {
                                            score_1 = score_1 + 500;
                                            String myscore_title = getString(R.string.score_title);
                                            score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                            score_increment = 500;
                                            //vibrator
                                            if(isvibrator_on) {
                                                // Vibrates 200 ms for UFO items and 100 ms for other
                                                // items.
                                                Vibrator v = ((Globals) getApplication()).getVibrator();
                                                v.vibrate(200);
                                            }
                                        } else {
                                            if(booster5_activate) {
                                                if(scale_rand < 3){
                                                    score_1 = score_1 + 350;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = 350;
                                                }else {
                                                    score_1 = score_1 + 200;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = 200;
                                                }
                                            }else {
                                                score_1 = score_1 + 200;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = 200;
                                            }
                                            // vibrator
                                            if(isvibrator_on) {
                                                Vibrator v = ((Globals) getApplication()).getVibrator();
                                                v.vibrate(100);
                                            }
                                        }
                                        // Resets the streak, so the next catch with this tag
                                        // counts as the second in a row.
                                        itemnumber_count = 0;
                                        itemnumber_temp = itemnumber;
                                        Log.d("level_1_activity", "///////////************ itemnumber_count : " + Integer.toString(itemnumber_count));
                                    }

                                    // end() jumps the item to its end value below the screen and
                                    // runs the end listeners now, which reopen the latch and
                                    // schedule the next fall for looping items; UFO items and
                                    // pickups just stay below the screen.
                                    item_animation.end();

                                    //New score
                                    TextView score_increment_view = new TextView(level26_activity.this);
                                    score_increment_view.setText("+ " + Integer.toString(score_increment));
                                    score_increment_view.setGravity(Gravity.CENTER);
                                    score_increment_view.setTypeface(custom_font);
                                    score_increment_view.setTextColor(ContextCompat.getColor(level26_activity.this, R.color.white_color));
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
                                    //animate my view
                                    ScaleAnimation score_increment_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                                    score_increment_viewscaleanimation.setDuration(400);
                                    score_increment_viewscaleanimation.setInterpolator(new DecelerateInterpolator());
                                    score_increment_view.setAnimation(score_increment_viewscaleanimation);
                                    score_increment_view.startAnimation(score_increment_viewscaleanimation);
                                    // The popup grows over 400 ms, then fades over 1 s; the fade's
                                    // end removes it from the layout, so these popups do not pile
                                    // up.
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
                                                    // The removal is posted to run after the current
                                                    // animation callback instead of inside it.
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


                                    // Yellow star catch: counts it and flashes the glitter 30 px
                                    // right of and 40 px above the slider's corner; these offsets
                                    // are raw pixels, not passed through applyDimension.
                                    if (isstar) {
                                        yellow_star_counter = yellow_star_counter + 1;
                                        yellow_star_count.setText(Integer.toString(yellow_star_counter));
                                        // The glitter view is looked up again from the layout for
                                        // each star.
                                        mygliter = (GifImageView) findViewById(R.id.glitter);
                                        mygliter.setX(myslider_x + 30);
                                        mygliter.setY(myslider_y - 40);

                                        // One 1-second fade; its start listener sets full opacity
                                        // and plays the glitter sound unless sound effects are
                                        // off.
                                        AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                                        blinkanimation.setDuration(1000);
                                        blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                        blinkanimation.setRepeatCount(0);
                                        mygliter.startAnimation(blinkanimation);
                                        blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {
                                                mygliter.setAlpha(1.0f);
                                                //sound

                                                if (!issoundpaused) {
                                                    MediaPlayer glitter_player = g.getGlitter_media_player();
                                                    glitter_player.seekTo(0);
                                                    glitter_player.start();
                                                }

                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                if (isbaditem == false) {
                                                    // Hides the glitter after the flash, since the start
                                                    // listener had set its alpha to 1.
                                                    mygliter.setAlpha(0.0f);
                                                }

                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });
                                    }  else if((isstar == false) && !issoundpaused) {
                                        // Any other good item plays the basket sound from the
                                        // beginning, unless sound effects are off.
                                        MediaPlayer fruit_in_basket_media_player = ((Globals) getApplication()).getFruit_in_basket_media_player();
                                        fruit_in_basket_media_player.seekTo(0);
                                        fruit_in_basket_media_player.start();
                                    }

                                } else if (isbaditem) {

                                    // The heart is checked first: the heart icon turns broken, the
                                    // device vibrates if allowed, and the slider blinks four times
                                    // of 100 ms each, since the repeat count is 3.
                                    if (booster1_activate) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                            heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                        } else {
                                            heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                        }
                                        //vibrator
                                        if (isvibrator_on) {
                                            Vibrator v = ((Globals) getApplication()).getVibrator();
                                            // Vibrate for 500 milliseconds
                                            v.vibrate(500);
                                        }
                                        //blink the slider
                                        AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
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
                                                // booster1 is cleared only when the blink ends, so
                                                // other bad items that touch within those 400 ms are
                                                // absorbed as well.
                                                booster1_activate = false;
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });

                                    } else if (booster1_activate == false) {

                                        // Without the heart the shield is checked; it stays on, so
                                        // this branch repeats for every later bad item.
                                        if (shieldon == true) {
                                            if (isvibrator_on) {
                                                Vibrator v = ((Globals) getApplication()).getVibrator();
                                                // Vibrate for 500 milliseconds
                                                v.vibrate(500);
                                            }
                                            //blink the slider
                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                                            blinkanimation.setDuration(100);
                                            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                            blinkanimation.setRepeatCount(3);
                                            mysliderview.startAnimation(blinkanimation);
                                        } else if (shieldon == false) {

                                            // Failure path: marks the level failed, stops the
                                            // timer so onFinish cannot run a second failure,
                                            // cancels this fall and records level 26 in Globals.
                                            level_failed = true;
                                            countdown_timer.cancel();
                                            // cancel() also calls the end listener, which sees
                                            // level_failed set and does not reschedule.
                                            item_animation.cancel();
                                            g = ((Globals) getApplication());
                                            g.setCurrentlevel(26);
                                            // Full-width plank banner, 70 dp high, with the failed
                                            // text; it starts 100 dp above the top and drops with
                                            // a bounce over 800 ms.
                                            TextView level_failed_text = new TextView(level26_activity.this);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                            } else {
                                                level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                            }
                                            int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                            level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_height));
                                            level_failed_text.setText(R.string.level_failed);
                                            level_failed_text.setTextColor(ContextCompat.getColor(level26_activity.this, R.color.white_color));
                                            level_failed_text.setTypeface(custom_font);
                                            int level_failed_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                            level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_textsize);
                                            level_failed_text.setGravity(Gravity.CENTER);
                                            MyLayout.addView(level_failed_text);
                                            int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                                            level_failed_text.setY(margin);

                                            int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                            // Target y is half of width_of_screen plus 70 dp.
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
                                                    //start music
                                                    if (background_player != null) {
                                                        // After the drop the game music pauses; the failure
                                                        // music then plays to its end before
                                                        // play_again_activity opens, or that screen opens at
                                                        // once when music is switched off.
                                                        background_player.pause();
                                                    }
                                                    if (!isbackgroundmusicpaused) {

                                                        g = ((Globals) getApplication());
                                                        MediaPlayer failure_music = g.getFailed_level_media_player();
                                                        failure_music.seekTo(0);
                                                        failure_music.start();
                                                        failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                            @Override
                                                            public void onCompletion(MediaPlayer mp) {
                                                                // Finishes this activity and opens
                                                                // play_again_activity with the score as a string
                                                                // under MYSCORE.
                                                                Intent intent = new Intent(level26_activity.this, play_again_activity.class);
                                                                finish();
                                                                intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                startActivity(intent);

                                                            }
                                                        });
                                                    } else {
                                                        Intent intent = new Intent(level26_activity.this, play_again_activity.class);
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
                    // Start delay by kind: regular items, bad items and yellow stars wait 1000 to
                    // 7499 ms and use the shared fall speed; the red star, shield and clock wait
                    // 60 to 90 s; the slow meter waits 22.5 to 45 s. UFO items get no delay and
                    // keep the animator's default interpolator.
                    if(!isufoboosteritem) {
                        if (!isclock) {
                            if(!isslowmeter){
                                if(!isshieldon) {
                                    if (!isredstar) {
                                        Random rand = new Random();
                                        int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                        item_animation.setStartDelay(randint);
                                        item_animation.setInterpolator(new AccelerateInterpolator((float)accelerateInterpolator_speed));
                                    }else if(isredstar){
                                        Random rand = new Random();
                                        // With duration_of_game at 180000, nextInt(90000 − 60000)
                                        // + 60000 gives 60000 to 89999 ms, so the red star falls
                                        // in the second half of the first minute and a half.
                                        int randint = rand.nextInt((duration_of_game / 2) - (duration_of_game / 3)) + (duration_of_game / 3);
                                        item_animation.setStartDelay(randint);
                                    }
                                }else if(isshieldon){
                                    Random rand = new Random();
                                    // Same 60000 to 89999 ms range for the shield.
                                    int randint = rand.nextInt((duration_of_game / 2) - (duration_of_game / 3)) + (duration_of_game / 3);
                                    item_animation.setStartDelay(randint);
                                }
                            }else if(isslowmeter){
                                Random rand = new Random();
                                // nextInt(45000 − 22500) + 22500 gives 22500 to 44999 ms for the
                                // slow meter.
                                int randint = rand.nextInt((duration_of_game / 4) - (duration_of_game / 8)) + (duration_of_game / 8);
                                item_animation.setStartDelay(randint);
                            }
                        }else if(isclock){
                            Random rand = new Random();
                            // Same 60000 to 89999 ms range for the clock.
                            int randint = rand.nextInt((duration_of_game / 2) - (duration_of_game / 3)) + (duration_of_game / 3);
                            item_animation.setStartDelay(randint);
                        }
                    }
                    // Starts the animator; during the start delay the item stays where it was
                    // placed, above the screen on its first fall.
                    item_animation.start();
                }
            }
        });
    }

    /**
     * Shows the star-rush banner, 265 × 142 dp at 50 dp, 150 dp: it grows over 700 ms, then fades
     * over 1 s and stays transparent through fillAfter. It is called on a red star catch, before
     * isstarrushon is set.
     */
    public void StartStarRush(){

        Resources r = getResources();
        View starrushview = new View(level26_activity.this);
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

        //animate my view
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
     * Set on a red star catch; nothing in this class clears it. The red star's end listener starts
     * the yellow stars when it is true, and onResume checks it right after building the red star.
     */
    boolean isstarrushon = false;

    /**
     * OR sets the three flags. On a window that already has all three flags set, this call
     * leaves them set. onResume calls it on every resume. The log lines follow the sticky flag
     * as read before the change.
     */
    public void HideNavigationBar(){
        // Reads the flags the decor view carries now, so the new flags are added to them instead
        // of replacing them.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // ORing the sticky flag into uiOptions leaves the value unchanged only when that flag is
        // already set; the result only chooses which line is logged.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i("saved", "Turning immersive mode mode off. ");
        } else {
            Log.i("saved", "Turning immersive mode mode on.");
        }

        // Navigation bar hiding
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // The version gates add flags step by step: below API 14 none, API 14 and 15 only hide
            // navigation, API 16 and 17 also go fullscreen, API 18 and up get all three.
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Status bar hiding
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        // Sticky immersive mode; all three flags are set together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // The flags are set on the decor view, so they apply to the whole window.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * Builds the countdown text and starts a new timer of duration_of_game ms that ticks every
     * second. It runs from onCreate and after a clock catch, once the previous timer has been
     * cancelled; the text view is not added here but by each tick.
     */
    void createCountdownTimer() {
        Resources r = getResources();
        //countdown
        countdown = new TextView(this);
        countdown.setId(R.id.countdown);
        countdown.setTextColor(ContextCompat.getColor(level26_activity.this, R.color.white_color));
        // The text size comes from applyDimension's SP branch, which returns a scaled number, and
        // is passed back to setTextSize as SP.
        int px_countdown_textsize = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
        countdown.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_countdown_textsize);
        // The countdown sits at 220 dp, 15 dp, to the right of the score text.
        int px_countdown_position_x = applyDimension("COMPLEX_UNIT_DIP", 220, r.getDisplayMetrics());
        int px_countdown_position_y = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        countdown.setX(px_countdown_position_x);
        countdown.setY(px_countdown_position_y);
        countdown.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_countdown_position_x));
        countdown.setTypeface(custom_font);
        //creating countdownTimer -- CountDown timer
        countdown_timer = new CountDownTimer(duration_of_game, 1000) {
            public void onTick(long millisUntilFinished) {

                String time_title = getString(R.string.time_title);
                // Shows whole seconds rounded down: 179999 ms left shows 179.
                countdown.setText(time_title + " " + (millisUntilFinished / 1000));
                // Removing and adding again puts the text last among the layout's children, so it
                // draws above views added since the last tick.
                MyLayout.removeView(countdown);
                MyLayout.addView(countdown);
                //score stars decrease
                if (millisUntilFinished >= duration_of_game / 2) {
                    decrease_sore_stars1 = true;
                    decrease_sore_stars2 = true;
                    // While at least half the time is left the rating is held at 3 and both
                    // reductions are re-armed, which is how a fresh timer after a clock catch
                    // restores 3 stars.
                    score_stars = 3;
                } else if ((millisUntilFinished < duration_of_game / 2) && (millisUntilFinished >= duration_of_game / 5)) {
                    if (decrease_sore_stars1) {
                        score_stars = (score_stars - 1);
                        decrease_sore_stars1 = false;
                    }
                } else if ((millisUntilFinished < duration_of_game / 5)) {
                    if (decrease_sore_stars2) {
                        score_stars = (score_stars - 1);
                        decrease_sore_stars2 = false;
                    }
                }
                //finishing level condition
                if (score_1 >= target) {
                    // The win is noticed at the next tick, up to a second after the score reaches
                    // the target; falls already stop being rescheduled at that moment.
                    level_won = true;
                    // Cancelling stops further ticks and keeps onFinish from failing the won
                    // level.
                    countdown_timer.cancel();
                    g = ((Globals) getApplication());
                    // Hands the final rating to Globals before leaving the level.
                    g.setScore_stars(score_stars);
                    //shared preference
                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    //calculating levels crossed
                    int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
                    int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level26_stars", 0);
                    // Keeps the best rating ever stored: stored 2 and now 3 gives 3; stored 3 and
                    // now 2 leaves 3.
                    if (score_stars_stored < score_stars) {
                        score_stars_stored = score_stars;
                        editor.putInt("com.torsalio.fruiteria.level26_stars", score_stars_stored);
                    }
                    // Progress is advanced only when exactly 25 levels have been crossed; with any
                    // other stored count the value is left as is, so replaying the level does not
                    // add more.
                    if (levels_crossed == 25) {
                        editor.putInt("com.torsalio.fruiteria.levels_crossed", levels_crossed + 1);
                    }
                    // Total of collected yellow stars, starting from 50 when never stored; this
                    // attempt's count is added to it.
                    int yellow_star_counts = settings.getInt("com.torsalio.fruiteria.yellow_star_counts", 50);
                    yellow_star_counts = yellow_star_counts + yellow_star_counter;
                    editor.putInt("com.torsalio.fruiteria.yellow_star_counts", yellow_star_counts);
                    // commit() writes synchronously, so the preferences already hold the new
                    // progress when savedGamesUpdate reads them through getData.
                    editor.commit();

                    // Copies booster counts and progress to the cloud snapshot; returns at once
                    // when the client is not connected.
                    savedGamesUpdate();

                    // Completed banner, built like the failed one: full width, 70 dp high,
                    // starting 100 dp above the top and dropping with a bounce.
                    TextView level_completed_text = new TextView(level26_activity.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_height));
                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level26_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);
                    int level_completed_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_completed_textsize);
                    level_completed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_completed_text);
                    int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                    level_completed_text.setY(margin);
                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", (width_of_screen / 2) + px_height_1);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();

                    //pause background music
                    if (background_player != null) {
                        background_player.pause();
                    }
                    // Success music starts from the beginning while the banner drops.
                    MediaPlayer success_music = g.getSuccess_level_media_player();
                    success_music.seekTo(0);
                    success_music.start();
                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // After the drop it waits 800 ms and pulls the banner back up to the
                            // start position with an anticipate motion over 800 ms.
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

                                    // Stores the final score in Globals, then finishes and opens
                                    // game_score; both values of levels_crossed lead to this same
                                    // step.
                                    g = ((Globals) getApplication());
                                    g.setCurrentscore(score_1);
                                    if (levels_crossed == 25) {
                                        Intent intent = new Intent(level26_activity.this, game_score.class);
                                        finish();
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(level26_activity.this, game_score.class);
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

            public void onFinish() {

                // onPause does not cancel the timer. If it runs out while the activity is paused,
                // onResume runs this again, and the level fails then.
                if (isactivityrunning) {
                    // Failure by time-out: marks the level failed, records level 26 and shows 0
                    // seconds left.
                    level_failed = true;
                    g = ((Globals) getApplication());
                    g.setCurrentlevel(26);
                    String time_title = getString(R.string.time_title);
                    countdown.setText(time_title + " " + Integer.toString(0));
                    // Re-adds the countdown text so it draws above other views, as onTick does.
                    MyLayout.removeView(countdown);
                    MyLayout.addView(countdown);
                    // Same failed banner and drop as the bad-item failure.
                    TextView level_failed_text = new TextView(level26_activity.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_height));
                    level_failed_text.setText(R.string.level_failed);
                    level_failed_text.setTextColor(ContextCompat.getColor(level26_activity.this, R.color.white_color));
                    level_failed_text.setTypeface(custom_font);
                    int level_failed_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                    level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_textsize);
                    level_failed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_failed_text);
                    int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                    level_failed_text.setY(margin);
                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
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
                            //start music
                            if (background_player != null) {
                                background_player.pause();
                            }
                            if (!isbackgroundmusicpaused) {
                                g = ((Globals) getApplication());
                                MediaPlayer failure_music = g.getFailed_level_media_player();
                                failure_music.seekTo(0);
                                failure_music.start();
                                failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        Intent intent = new Intent(level26_activity.this, play_again_activity.class);
                                        finish();
                                        intent.putExtra(MYSCORE, Integer.toString(score_1));
                                        startActivity(intent);

                                    }
                                });
                            } else {
                                Intent intent = new Intent(level26_activity.this, play_again_activity.class);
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
                    // Remembered so onResume can run the failure once the activity is visible
                    // again.
                    countdown_finished_paused = true;
                }
            }
        }.start();
    }

    //converting Dip to px, scaled up for wider screens
    public int applyDimension(String unit, double dp, DisplayMetrics m) {
        Resources r = getResources();
        // The unit is matched against the two literal strings every caller passes. The value is
        // first multiplied by 2.2 above 720 dp smallest width, 1.7 above 600, 1.2 above 480, and
        // left as is otherwise.
        if (unit == "COMPLEX_UNIT_DIP") {
            if (smallestWidth > 720) {
                dp = dp * 2.2;
            } else if (smallestWidth > 600) {
                dp = dp * 1.7;
            } else if (smallestWidth > 480) {
                dp = dp * 1.2;
            }
            // DIP values are converted to pixels with the display density and truncated: 25 at
            // smallest width 800 and density 2 becomes 55 dp, that is 110 px.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, r.getDisplayMetrics());

        } else if (unit == "COMPLEX_UNIT_SP") {
            if (smallestWidth > 720) {
                dp = dp * 2.2;
            } else if (smallestWidth > 600) {
                dp = dp * 1.7;
            } else if (smallestWidth > 480) {
                dp = dp * 1.2;
            }
            // SP values are returned as the multiplied number itself, truncated, without
            // converting to pixels; callers pass it to setTextSize as SP. Example: 18 at smallest
            // width 650 gives 18 × 1.7 = 30.6, returned as 30.
            return (int) dp;
        }
        // Any other unit string gives 0.
        return 0;
    }

    /**
     * Sets the theme, inflates the layout, measures the screen in dp, starts the countdown, loads
     * the banner ad and copies booster choices and the API client from Globals; the falling items
     * are built later, in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so it applies to the inflated
        // views.
        setTheme(R.style.NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level21_activity);

        // Reads the display metrics to derive the screen size in dp.
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        // Example: 1080 × 1920 px at density 3 is 360 × 640 dp, giving 360. This must run before
        // any applyDimension call, including the one in createCountdownTimer below; otherwise the
        // field would still be 0 and no size multiplier would apply.
        smallestWidth = Math.min(widthDp, heightDp);

        MyLayout = (RelativeLayout) findViewById(R.id.level21_activity);
        // Font used by every text view this level creates.
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");

        //LEVEL TYPE
        timelevel = true;
        // The timer starts here, before onResume builds the items, so the three minutes count from
        // creation.
        if (timelevel) {
            createCountdownTimer();
        }
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Requests a banner ad for the ad view in the layout.
        mAdView.loadAd(adRequest);

        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        g = ((Globals) getApplication());
        // Booster choices for this level; onResume and the catch logic read and clear these
        // fields, not Globals.
        booster1_activate = g.getBooster1();
        booster2_activate = g.getBooster2();
        booster3_activate = g.getBooster3();
        booster4_activate = g.getBooster4();
        booster5_activate = g.getBooster5();
        booster6_activate = g.getBooster6();

        //sign in objects
        Globals g = (Globals) getApplication();
        // The local Globals hides the field of the same name; the client comes from the
        // application so it outlives this activity.
        mGoogleApiClient = g.getGoogleApiClient();


    }

    /**
     * Only logs; nothing in this activity waits for the connection.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        Log.d(TAG, "onConnected");
    }

    /**
     * Only logs the cause code.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        Log.d(TAG, "onConnectionSuspended: " + cause);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.d(TAG, "onConnectionFailed");
        // Could not connect to Google Play Services.  The user needs to select an account,
        // grant permissions or resolve an error in order to sign in. Refer to the javadoc for
        // ConnectionResult to see possible error codes.

        if (mIsResolving) {
            // Returns while a resolution started earlier is still marked as running.
            Log.d(TAG, "onConnectionFailed: already resolving");
            // Already resolving
            return;
        }

        // A resolution is tried only after a sign-in click or, once, automatically; both flags are
        // cleared first so a repeated failure does not loop.
        if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;
            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // The boolean result is kept in mIsResolving; while it is true, later failures return
            // early.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, result,
                    RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }

    /**
     * Writes the booster counts and levels crossed to the cloud snapshot, off the UI thread. It is
     * called only after a win, once preferences are committed.
     */
    private void savedGamesUpdate() {
        // Does nothing when there is no client or it is not connected, so the cloud copy is
        // skipped silently.
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return;
        }
        // The snapshot name is "Snapshot-0", the same for every save, so each save replaces the
        // previous one.
        final String snapshotName = makeSnapshotName(APP_STATE_KEY);
        // The data is read on the calling thread before the task starts, so the background thread
        // only writes an array that is already filled.
        byte[] data = getData();
        Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");
        // An AsyncTask is used because await() blocks until Play Games answers.
        final AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
            }


            @Override
            protected Boolean doInBackground(Void... params) {

                // Open the snapshot, creating if necessary

                Snapshots.OpenSnapshotResult open = Games.Snapshots.open(
                        mGoogleApiClient, snapshotName, true).await();

                // A failed open ends the task with false and writes nothing.
                if (!open.getStatus().isSuccess()) {
                    Log.d(TAG, "Could not open Snapshot for update.");
                    return false;
                }
                // Change data but leave existing metadata
                Snapshot snapshot = open.getSnapshot();
                // Replaces the snapshot's contents with the seven bytes from getData.
                snapshot.getSnapshotContents().writeBytes(data);
                // Create the change operation
                SnapshotMetadataChange change = SnapshotMetadataChange.EMPTY_CHANGE;


                // Commits with an empty metadata change and closes the snapshot, blocking until
                // done.
                Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(
                        mGoogleApiClient, snapshot, change).await();
                Log.d(TAG, "C////////////////************ snapshot commited!");

                // A failed commit is only logged; onPostExecute takes no action on the result.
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

        // Starts the task; the method returns before the save finishes.
        updateTask.execute();
    }


    /**
     * Builds the snapshot name from the key: 0 gives "Snapshot-0".
     */
    private String makeSnapshotName(int appStateId) {
        return "Snapshot-" + String.valueOf(appStateId);
    }


    /**
     * Packs seven values from preferences into a byte array, in the order the existing comment
     * below gives.
     */
    private byte[] getData() {

        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        // Booster counts default to 2 and levels crossed to 0 when never stored.
        int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);

        // booster counts followed by levels crossed
        byte[] ret = new byte[7];
        // Each (byte) cast keeps the low 8 bits: counts up to 127 are kept as they are, while 200
        // would become -56.
        ret[0] = (byte) booster1_counts;
        ret[1] = (byte) booster2_counts;
        ret[2] = (byte) booster3_counts;
        ret[3] = (byte) booster4_counts;
        ret[4] = (byte) booster5_counts;
        ret[5] = (byte) booster6_counts;
        ret[6] = (byte) levels_crossed;

        return ret;

    }


    /**
     * Leaves the level on demand: records level 26, stops the timer and opens play_again_activity
     * with the current score.
     */
    public void stop_level(View view) {
        // Disables the pressed view so a second tap cannot run this again.
        view.setClickable(false);
        g = ((Globals) getApplication());
        g.setCurrentlevel(26);
        // Cancelling keeps onFinish from firing after the activity has gone.
        countdown_timer.cancel();
        Intent intent = new Intent(level26_activity.this, play_again_activity.class);
        // Finishes this activity before starting the next screen; the extra is added before
        // startActivity, so it is still delivered.
        finish();
        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);
    }

    /**
     * Records the display size in pixels; onStart runs before onResume, which uses these values to
     * place the slider and set each fall's end point.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //screen width and height
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width_of_screen = size.x;
        height_of_screen = size.y;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before the animators are ended, because end() runs their end listeners, and
        // those reschedule a fall only while this is true.
        isactivityrunning = false;
        if (background_player != null) {
            // Pauses the game music; onResume restarts it from the beginning.
            background_player.pause();
        }
        // end() jumps each item to its end value and runs its end listener, which now sees
        // isactivityrunning false and does not reschedule.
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

        // The views are removed so the next onResume can add a new set in the same layout.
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
        // Ending the red star runs its extra end listener; with star rush on, that builds new
        // yellow-star animators through start_item_animation, which sees isactivityrunning false
        // and does not start them.
        slideanim1_red_star.end();
        MyLayout.removeView(red_star_view);
        MyLayout.removeView(yellowstar_view1);
        MyLayout.removeView(yellowstar_view2);
        MyLayout.removeView(yellowstar_view3);
        MyLayout.removeView(yellowstar_view4);
        MyLayout.removeView(yellowstar_view5);
        MyLayout.removeView(yellowstar_view6);
        // The plank and score text are rebuilt on the next resume.
        MyLayout.removeView(top_patch);
        MyLayout.removeView(score_txt);
        // The heart is removed only while booster1 is still set.
        if (booster1_activate) {
            MyLayout.removeView(heart);
        }

    }

    @Override
    protected void onStop() {
        // Nothing beyond the framework's own stop handling.
        super.onStop();

    }


    /**
     * Rebuilds the playing field on every resume: immersive mode, sound settings, music, the
     * slider, all falling items, the stars, the booster pickups, the plank and the score text, and
     * it replays a time-out that happened while paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Immersive mode is applied again on every resume.
        HideNavigationBar();
        // Set before any start_item_animation call, because that method skips set-up while it is
        // false, and before the replayed onFinish at the end.
        isactivityrunning = true;
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on", true);
        // Music restarts from the beginning on every resume unless it is switched off.
        if (!isbackgroundmusicpaused) {
            g = ((Globals) getApplication());
            background_player = g.getGame_media_player();
            background_player.seekTo(0);
            background_player.start();
        }

        //Dimensions
        Resources r = getResources();
        // Columns sit at x = 10, 65, 125, 185, 245 and 305 dp; pxc1 is the slider's starting x,
        // the same as the first column.
        int pxc1 = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
        int px1 = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
        int px2 = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
        int px3 = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
        int px4 = applyDimension("COMPLEX_UNIT_DIP", 185, r.getDisplayMetrics());
        int px5 = applyDimension("COMPLEX_UNIT_DIP", 245, r.getDisplayMetrics());
        int px6 = applyDimension("COMPLEX_UNIT_DIP", 305, r.getDisplayMetrics());
        // Offset that places the slider 100 dp below the middle of the screen.
        int py_slider = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
        // Items start 65 dp above the top edge, out of sight.
        int py = applyDimension("COMPLEX_UNIT_DIP", -65, r.getDisplayMetrics());
        // Offset that parks the glitter 190 dp up and left, off screen.
        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP", -190, r.getDisplayMetrics());
        //gliter object
        GifImageView mygliter = (GifImageView) findViewById(R.id.glitter);
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);
        //slider
        myslider = findViewById(R.id.myslider);
        // Slider back to the first column, matching slider index 0.
        myslider.setX(pxc1);
        slider = 0;
        // Example: on a 1920 px tall screen at density 3 below 480 dp, y is 960 + 300 = 1260 px.
        myslider.setY((height_of_screen / 2) + py_slider);
        // First item type: six new views, each with an id from resources so it can be found in the
        // layout.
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
        // First item type is 35 × 30 dp before width scaling.
        int px_item1_height = applyDimension("COMPLEX_UNIT_DIP", 30, r.getDisplayMetrics());
        int px_item1_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        myitem1_view1.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view2.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view3.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view4.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view5.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view6.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        //add view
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

        //animation
        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y", height_of_screen + px2);
        // Each first-type item falls to height_of_screen + 65 dp, fully below the screen, tagged
        // 1.
        start_item_animation(slideanim1_item1, myitem1_view1, myslider, false, false, 1, false, false, false, false,false);
        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item1, myitem1_view2, myslider, false, false, 1, false, false, false, false,false);
        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item1, myitem1_view3, myslider, false, false, 1, false, false, false, false,false);
        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item1, myitem1_view4, myslider, false, false, 1, false, false, false, false,false);
        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item1, myitem1_view5, myslider, false, false, 1, false, false, false, false,false);
        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item1, myitem1_view6, myslider, false, false, 1, false, false, false, false,false);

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
        int px_item2_height = applyDimension("COMPLEX_UNIT_DIP", 31, r.getDisplayMetrics());
        int px_item2_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        myitem2_view1.setLayoutParams(new ActionBar.LayoutParams(px_item2_width, px_item2_height));
        myitem2_view2.setLayoutParams(new ActionBar.LayoutParams(px_item2_width, px_item2_height));
        myitem2_view3.setLayoutParams(new ActionBar.LayoutParams(px_item2_width, px_item2_height));
        myitem2_view4.setLayoutParams(new ActionBar.LayoutParams(px_item2_width, px_item2_height));
        myitem2_view5.setLayoutParams(new ActionBar.LayoutParams(px_item2_width, px_item2_height));
        myitem2_view6.setLayoutParams(new ActionBar.LayoutParams(px_item2_width, px_item2_height));

        //add view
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


        //animation
        slideanim1_item2 = ObjectAnimator.ofFloat(myitem2_view1, "y", height_of_screen + px2);
        // Second-type items, tagged 2, fall the same way.
        start_item_animation(slideanim1_item2, myitem2_view1, myslider, false, false, 2, false, false, false, false,false);
        slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item2, myitem2_view2, myslider, false, false, 2, false, false, false, false,false);
        slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item2, myitem2_view3, myslider, false, false, 2, false, false, false, false,false);
        slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item2, myitem2_view4, myslider, false, false, 2, false, false, false, false,false);
        slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item2, myitem2_view5, myslider, false, false, 2, false, false, false, false,false);
        slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item2, myitem2_view6, myslider, false, false, 2, false, false, false, false,false);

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
        int px_item3_height = applyDimension("COMPLEX_UNIT_DIP", 26, r.getDisplayMetrics());
        int px_item3_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        myitem3_view1.setLayoutParams(new ActionBar.LayoutParams(px_item3_width, px_item3_height));
        myitem3_view2.setLayoutParams(new ActionBar.LayoutParams(px_item3_width, px_item3_height));
        myitem3_view3.setLayoutParams(new ActionBar.LayoutParams(px_item3_width, px_item3_height));
        myitem3_view4.setLayoutParams(new ActionBar.LayoutParams(px_item3_width, px_item3_height));
        myitem3_view5.setLayoutParams(new ActionBar.LayoutParams(px_item3_width, px_item3_height));
        myitem3_view6.setLayoutParams(new ActionBar.LayoutParams(px_item3_width, px_item3_height));
        //add view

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


        //animate my view
        slideanim1_item3 = ObjectAnimator.ofFloat(myitem3_view1, "y", height_of_screen + px2);
        // Third-type items, tagged 3, fall the same way.
        start_item_animation(slideanim1_item3, myitem3_view1, myslider, false, false, 3, false, false, false, false,false);
        slideanim2_item3 = ObjectAnimator.ofFloat(myitem3_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item3, myitem3_view2, myslider, false, false, 3, false, false, false, false,false);
        slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item3, myitem3_view3, myslider, false, false, 3, false, false, false, false,false);
        slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item3, myitem3_view4, myslider, false, false, 3, false, false, false, false,false);
        slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item3, myitem3_view5, myslider, false, false, 3, false, false, false, false,false);
        slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item3, myitem3_view6, myslider, false, false, 3, false, false, false, false,false);

        //BADITEM OBJECTS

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
        // Bad items are 35 dp square.
        int baditem_height = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        int baditem_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        baditem_view1.setLayoutParams(new ActionBar.LayoutParams(baditem_width, baditem_height));
        baditem_view2.setLayoutParams(new ActionBar.LayoutParams(baditem_width, baditem_height));
        baditem_view3.setLayoutParams(new ActionBar.LayoutParams(baditem_width, baditem_height));
        baditem_view4.setLayoutParams(new ActionBar.LayoutParams(baditem_width, baditem_height));
        baditem_view5.setLayoutParams(new ActionBar.LayoutParams(baditem_width, baditem_height));
        baditem_view6.setLayoutParams(new ActionBar.LayoutParams(baditem_width, baditem_height));
        //add view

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

        //BAD ITEM animation
        slideanim1_baditem = ObjectAnimator.ofFloat(baditem_view1, "y", height_of_screen + px2);
        // Bad items are flagged isbaditem and tagged -2, so they neither score nor join the repeat
        // streak.
        start_item_animation(slideanim1_baditem, baditem_view1, myslider, false, true, -2, false, false, false, false,false);
        slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_baditem, baditem_view2, myslider, false, true, -2, false, false, false, false,false);
        slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_baditem, baditem_view3, myslider, false, true, -2, false, false, false, false,false);
        slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_baditem, baditem_view4, myslider, false, true, -2, false, false, false, false,false);
        slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_baditem, baditem_view5, myslider, false, true, -2, false, false, false, false,false);
        slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_baditem, baditem_view6, myslider, false, true, -2, false, false, false, false,false);
        //RED STAR
        red_star_view = new View(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            red_star_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_1, null));
        } else {
            red_star_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_1, null));
        }
        int red_star_view_height = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        int red_star_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        red_star_view.setLayoutParams(new RelativeLayout.LayoutParams(red_star_view_width, red_star_view_height));
        // The red star blinks 400 ms per cycle for as long as it exists.
        AlphaAnimation blinkanimation22 = new AlphaAnimation(1, 0);
        blinkanimation22.setDuration(400);
        blinkanimation22.setInterpolator(new LinearInterpolator()); // do not alter animation rate
        blinkanimation22.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely

        red_star_view.startAnimation(blinkanimation22);
        Random rand_num22 = new Random();
        // nextInt(6) + 1 picks column 1 to 6.
        int red_star_position = rand_num22.nextInt(6) + 1;
        if(red_star_position == 1){
            red_star_view.setX(px1);
        }else if(red_star_position == 2){
            red_star_view.setX(px2);
        }else if(red_star_position == 3){
            red_star_view.setX(px3);
        }else if(red_star_position == 4){
            red_star_view.setX(px4);
        }else if(red_star_position == 5){
            red_star_view.setX(px5);
        }else if(red_star_position == 6){
            red_star_view.setX(px6);
        }

        red_star_view.setY(py);
        MyLayout.addView(red_star_view);

        //Yellow stars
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
        // Yellow stars are 25 dp square and wait in all six columns above the screen.
        int px_yellowstar_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
        int px_yellowstar_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
        yellowstar_view1.setLayoutParams(new ActionBar.LayoutParams(px_yellowstar_width, px_yellowstar_height));
        yellowstar_view2.setLayoutParams(new ActionBar.LayoutParams(px_yellowstar_width, px_yellowstar_height));
        yellowstar_view3.setLayoutParams(new ActionBar.LayoutParams(px_yellowstar_width, px_yellowstar_height));
        yellowstar_view4.setLayoutParams(new ActionBar.LayoutParams(px_yellowstar_width, px_yellowstar_height));
        yellowstar_view5.setLayoutParams(new ActionBar.LayoutParams(px_yellowstar_width, px_yellowstar_height));
        yellowstar_view6.setLayoutParams(new ActionBar.LayoutParams(px_yellowstar_width, px_yellowstar_height));
        //add view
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
        // Red star: tagged -10 and flagged isredstar, so its catch starts the star rush; it waits
        // 60 to 90 s and falls once.
        start_item_animation(slideanim1_red_star, red_star_view, myslider, false, false , -10, false, false, false, false,true);
        // once the red star has been caught, the yellow stars start falling
        slideanim1_red_star.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // With star rush on, six yellow stars tagged -50 and flagged as stars start
                // falling, and they loop like regular items.
                if(isstarrushon){
                    slideanim1_yellowstar = ObjectAnimator.ofFloat(yellowstar_view1, "y", height_of_screen + px2);
                    start_item_animation(slideanim1_yellowstar, yellowstar_view1, myslider, true, false , -50, false, false, false, false,false);
                    slideanim2_yellowstar = ObjectAnimator.ofFloat(yellowstar_view2, "y", height_of_screen + px2);
                    start_item_animation(slideanim2_yellowstar, yellowstar_view2, myslider, true, false , -50, false, false, false, false,false);
                    slideanim3_yellowstar = ObjectAnimator.ofFloat(yellowstar_view3, "y", height_of_screen + px2);
                    start_item_animation(slideanim3_yellowstar, yellowstar_view3, myslider, true, false , -50, false, false, false, false,false);
                    slideanim4_yellowstar = ObjectAnimator.ofFloat(yellowstar_view4, "y", height_of_screen + px2);
                    start_item_animation(slideanim4_yellowstar, yellowstar_view4, myslider, true, false , -50, false, false, false, false,false);
                    slideanim5_yellowstar = ObjectAnimator.ofFloat(yellowstar_view5, "y", height_of_screen + px2);
                    start_item_animation(slideanim5_yellowstar, yellowstar_view5, myslider, true, false , -50, false, false, false, false,false);
                    slideanim6_yellowstar = ObjectAnimator.ofFloat(yellowstar_view6, "y", height_of_screen + px2);
                    start_item_animation(slideanim6_yellowstar, yellowstar_view6, myslider, true, false , -50, false, false, false, false,false);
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
        if(isstarrushon){
            slideanim1_red_star.end();
        }


        //booster1 -- heart
        if(booster1_activate) {
            // Heart, 25 dp square, at 10 dp, 65 dp.
            heart = new View(this);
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
        //booster2 -- ufo
        if(booster2_activate){
            // Cleared so that a later resume does not send another UFO.
            booster2_activate = false;
            Random rand_num = new Random();
            // Tag 1 to 3, matching the three regular item types, so UFO catches join the same
            // repeat streak.
            int itemnumber = rand_num.nextInt(3) + 1;
            ufo = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ufo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            } else {
                ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            }
            int ufo_height  = applyDimension("COMPLEX_UNIT_DIP", 200, r.getDisplayMetrics());
            int ufo_width  = applyDimension("COMPLEX_UNIT_DIP", 90, r.getDisplayMetrics());
            ufo.setLayoutParams(new RelativeLayout.LayoutParams(ufo_width, ufo_height));
            MyLayout.addView(ufo);
            // The UFO starts 120 dp left of the screen, out of sight.
            int px_ufo = applyDimension("COMPLEX_UNIT_DIP", -120, r.getDisplayMetrics());
            ufo.setX(px_ufo);
            int py_ufo = applyDimension("COMPLEX_UNIT_DIP", 75, r.getDisplayMetrics());
            ufo.setY(py_ufo);

            int px33 = applyDimension("COMPLEX_UNIT_DIP", 93, r.getDisplayMetrics());
            // It flies in to x = 93 dp over 2 s after a delay of 15000 to 44999 ms.
            final ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x", px33);
            slideanim1_ufo.setDuration(2000);
            int ufo_anim_randum = rand_num.nextInt(30000) + 15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);
            slideanim1_ufo.start();

            //adding new ufo view item1_view
            ufo_item1_view = new View(this);

            // The dropped items use the drawable of the chosen type at 25 dp wide; only their
            // height differs by type.
            if (itemnumber == 1){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 21, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }else if(itemnumber == 2){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 22, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }else if(itemnumber == 3){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 18, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }

            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
            blinkanimation.setDuration(400);
            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely

            // The first dropped item blinks while it exists; it is not added to the layout until
            // the UFO arrives.
            ufo_item1_view.startAnimation(blinkanimation);

            int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
            // Dropped items sit at x = 125 dp, one at y = 150 dp and the other at 190 dp.
            ufo_item1_view.setX(px_ufo_item1_view);
            int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
            ufo_item1_view.setY(py_ufo_item1_view);

            //adding new ufo view item2_view

            ufo_item2_view = new View(this);
            if (itemnumber == 1){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 21, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }else if(itemnumber == 2){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 22, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }else if(itemnumber == 3){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 18, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely

            ufo_item2_view.startAnimation(blinkanimation2);

            int px_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
            ufo_item2_view.setX(px_ufo_item2_view);
            int py_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP", 190, r.getDisplayMetrics());
            ufo_item2_view.setY(py_ufo_item2_view);

            // when the ufo has flown in, it drops its two items
            slideanim1_ufo.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {


                    // The items are added only now, so they appear when the UFO arrives.
                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);

                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view, "y", height_of_screen + px2);
                    // Both items are flagged as UFO items with the chosen tag; they fall at once
                    // with no delay and only once.
                    start_item_animation(slideanim1_ufo_item1, ufo_item1_view, myslider, false, false, itemnumber, true, false, false, false,false);
                    slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view, "y", height_of_screen + px2);
                    start_item_animation(slideanim1_ufo_item2, ufo_item2_view, myslider, false, false, itemnumber, true, false, false, false,false);


                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            int px22 = applyDimension("COMPLEX_UNIT_DIP", 120, r.getDisplayMetrics());
            // The UFO leaves to width + 120 dp over 2 s, starting 2 s after the fly-in's delay,
            // which is when the fly-in ends.
            ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x", width_of_screen + px22);
            slideanim1_ufo2.setDuration(2000);
            slideanim1_ufo2.setStartDelay(ufo_anim_randum + 2000);
            slideanim1_ufo2.start();

        }
        //booster3 -- clock
        if(booster3_activate){
            // Cleared so that later resumes do not send another clock.
            booster3_activate = false;
            clock_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                clock_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            } else {
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            }
            int clock_view_height = applyDimension("COMPLEX_UNIT_DIP", 36, r.getDisplayMetrics());
            int clock_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width,clock_view_height));

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely

            clock_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            // Column 1 to 6 for the clock.
            int clock_position = rand_num.nextInt(6) + 1;
            if(clock_position == 1){
                clock_view.setX(px1);
            }else if(clock_position == 2){
                clock_view.setX(px2);
            }else if(clock_position == 3){
                clock_view.setX(px3);
            }else if(clock_position == 4){
                clock_view.setX(px4);
            }else if(clock_position == 5){
                clock_view.setX(px5);
            }else if(clock_position == 6){
                clock_view.setX(px6);
            }

            clock_view.setY(py);
            MyLayout.addView(clock_view);

            slideanim1_clock = ObjectAnimator.ofFloat(clock_view, "y", height_of_screen + px2);
            // Clock: tagged -10 and flagged isclock; its catch resets the timer to 180 s.
            start_item_animation(slideanim1_clock, clock_view, myslider, false, false , -10, false, true, false, false,false);

        }
        //booster4 -- slow meter
        if(booster4_activate){
            // Cleared so that later resumes do not send another slow meter.
            booster4_activate = false;
            slow_meter_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            } else {
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            }
            int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
            int slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width,slow_meter_view_height));

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely

            slow_meter_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6) + 1;
            if(clock_position == 1){
                slow_meter_view.setX(px1);
            }else if(clock_position == 2){
                slow_meter_view.setX(px2);
            }else if(clock_position == 3){
                slow_meter_view.setX(px3);
            }else if(clock_position == 4){
                slow_meter_view.setX(px4);
            }else if(clock_position == 5){
                slow_meter_view.setX(px5);
            }else if(clock_position == 6){
                slow_meter_view.setX(px6);
            }

            slow_meter_view.setY(py);
            MyLayout.addView(slow_meter_view);

            slideanim1_slow_meter = ObjectAnimator.ofFloat(slow_meter_view, "y", height_of_screen + px2);
            // Slow meter: tagged -10 and flagged isslowmeter; its catch lowers the fall speed
            // factor by 1.5.
            start_item_animation(slideanim1_slow_meter, slow_meter_view, myslider, false, false , -10, false, false, true, false,false);

        }
        //booster6 -- shield
        if(booster6_activate){
            // Cleared so that later resumes do not send another shield.
            booster6_activate = false;
            shield_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            } else {
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            }
            int shield_view_height = applyDimension("COMPLEX_UNIT_DIP", 33, r.getDisplayMetrics());
            int shield_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width,shield_view_height));

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely

            shield_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6) + 1;
            if(clock_position == 1){
                shield_view.setX(px1);
            }else if(clock_position == 2){
                shield_view.setX(px2);
            }else if(clock_position == 3){
                shield_view.setX(px3);
            }else if(clock_position == 4){
                shield_view.setX(px4);
            }else if(clock_position == 5){
                shield_view.setX(px5);
            }else if(clock_position == 6){
                shield_view.setX(px6);
            }

            shield_view.setY(py);
            MyLayout.addView(shield_view);

            slideanim1_shield = ObjectAnimator.ofFloat(shield_view, "y", height_of_screen + px2);
            // Shield: tagged -10 and flagged isshieldon; its catch turns shieldon on for the rest
            // of the activity.
            start_item_animation(slideanim1_shield, shield_view, myslider, false, false , -10, false, false, false, true,false);

        }

        //top patch view
        top_patch = new View(this);
        // Plank 50 dp high across the full width, at y = 5 dp.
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
        //score text
        score_txt = new TextView(this);
        int text_size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());

        // The score text reuses the same id as the yellow-star counter.
        score_txt.setId(R.id.score);
        String myscore_title = getString(R.string.score_title);
        // The score line reads "<title> <score>/55000", and each catch updates it.
        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
        //setting color
        score_txt.setTextColor(ContextCompat.getColor(level26_activity.this, R.color.white_color));
        // The text size comes from applyDimension's SP branch and is passed back as SP.
        int px_score_textsize = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_textsize);
        score_txt.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_top_patch_height));
        // Added after the plank, so it draws over it.
        MyLayout.addView(score_txt);
        int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        score_txt.setX(px_score_position);
        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        score_txt.setY(px_score_title_position);
        score_txt.setTypeface(custom_font);
        // Replays a time-out that happened while paused. isactivityrunning is already true here,
        // so onFinish takes the failure path this time instead of setting the flag again.
        if (countdown_finished_paused && !level_won && !level_failed) {
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }

    }

    /**
     * Moves the slider one step per touch-down: a touch on the left half uses the animator for the
     * next position left, otherwise the next position right, then updates the index. Example: with
     * slider at 2, a left-half touch runs translatex_1 and leaves slider at 1.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Only the touch's x decides the direction; y is ignored.
                float x = event.getX();
                // Slide sound from the beginning, unless sound effects are off.
                if (!issoundpaused) {
                    g = ((Globals) getApplication());
                    MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();
                }

                //ANIMATION SLIDER
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                //position of slider
                View myslider = findViewById(R.id.myslider);
                // touch on the left half moves the slider one step left, otherwise one step right
                if (x < width / 2) {

                    // Index 0 loads translatex_0, so the slider stays at the left end; index n
                    // from 1 to 5 loads translatex_(n − 1).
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
                    // The index stops at 0.
                    if (slider > 0) {
                        slider = slider - 1;
                    }
                } else {
                    // Index n from 0 to 4 loads translatex_(n + 1); index 5 loads translatex_5, so
                    // the slider stays at the right end.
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
                    // The index stops at 5.
                    if (slider < 5) {
                        slider = slider + 1;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            default:
                break;
        }
        // Returns the framework's result; nothing here marks the event as consumed.
        return super.onTouchEvent(event);
    }

    /**
     * Only the framework's default state is saved; the score, timer and falling items are not put
     * in the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Only the framework's default state is restored; game state comes from the fields, which
     * onResume rebuilds.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

}

/*
 * Runs one timed level of a catching game: items fall down six columns, the player taps the left
 * or right half of the screen to step a slider view between columns, and each catch adds points
 * toward a target of 5000 within 60 seconds. onCreate starts the countdown, onStart measures the
 * screen, and onResume builds every falling view and hands each animator to start_item_animation,
 * whose listeners detect catches, score them and restart the fall. onPause ends the eighteen
 * ordinary fall animators and removes the board views so the next onResume can rebuild them. The
 * countdown's onTick decides a win and the star rating, while a caught bad item or the timer's
 * onFinish decides a loss; both raise flags that stop scoring before the next screen opens.
 * Booster flags from the shared Globals object add extra items, and a win saves stars and progress
 * to preferences and, when signed in, to a Google Play Games snapshot.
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
 * Also receives the Google API client's connection callbacks, of which only a connection failure
 * does any work. All game state lives in fields shared by the lifecycle methods, the animator
 * listeners and the countdown callbacks, which all run on the main thread, so no locking is used
 * between them.
 */
public class level21_activity extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener
{

    // Client used to interact with Google APIs
    private GoogleApiClient mGoogleApiClient;

    // Are we currently resolving a connection failure?
    private boolean mIsResolving = false;

    // Has the user clicked the sign-in button?
    private boolean mSignInClicked = false;

    // Set to true to automatically start the sign in flow when the Activity starts.
    // Set to false to require the user to click the button in order to sign in.
    private boolean mAutoStartSignIn = true;

    // Request code used to invoke sign in user interactions.
    private static final int RC_SIGN_IN = 9001;

    private static final int RC_SELECT_SNAPSHOT = 9002;

    // TAG for logging.
    public static final String TAG = "saved";
    /**
     * Smallest screen side in dp, computed in onCreate; applyDimension picks its size multiplier
     * from it, so it has to be set before the first applyDimension call, which is why onCreate
     * computes it before creating the countdown timer.
     */
    float smallestWidth;
    /**
     * Same string as the extras key written on each transition to play_again_activity, where the
     * score travels as a decimal string rather than an int.
     */
    public static final String MYSCORE = "com.torsalio.fruiteria.SCORE";
    /**
     * Preferences file opened in onCreate and read in onResume for the music, sound and vibration
     * switches; the win path opens its own local handle to the same file to store stars and
     * progress.
     */
    SharedPreferences settings;
    /**
     * Root layout of this level; every view built at runtime (items, popups, banners, timer text,
     * score) is added to it, and a view added later draws over the ones added before it.
     */
    RelativeLayout MyLayout;
    Typeface custom_font;
    /**
     * Screen size in pixels, measured in onStart; the height sets the slider row and how far each
     * item falls, the width sets where the end-of-level banner stops and how far the UFO slides
     * out.
     */
    public int height_of_screen;
    public int width_of_screen;
    /**
     * Column index of the slider, 0 to 5; onTouchEvent keeps it in that range and onResume resets
     * it to 0 while placing the slider at the leftmost column's x.
     */
    public int slider = 0;
    /**
     * Time in ms for one fall from above the screen to below it; wait_for_next_animation is the
     * exclusive upper bound of the random restart delay, whose lower bound is 1000 ms, so the two
     * defaults give delays of 1000 to 6999 ms.
     */
    int duration_of_animation = 7000;
    int wait_for_next_animation = 7000;
    /**
     * Running score of this level; onResume does not reset it, so points survive a pause and the
     * rebuild that follows.
     */
    int score_1 = 0;
    View clock_view;
    View slow_meter_view;
    View shield_view;
    public float slider_position;
    TextView score_txt;
    /**
     * Replaced by a new TextView each time createCountdownTimer runs; the old one is removed by
     * whoever triggers the replacement.
     */
    TextView countdown;
    boolean timelevel;
    /**
     * Length of the countdown in ms; it also sets the star thresholds (a third is 20000, a fifth
     * 12000) and the random start windows of the clock, slow-meter and shield items.
     */
    int duration_of_game=60000;
    View myslider;
    /**
     * One-way outcome flags; nothing in this class sets them back to false, and once either is
     * true catches stop scoring and start_item_animation starts nothing.
     */
    boolean level_won = false;
    /**
     * Star rating, at most 3; onTick lowers it once past a third and once past a fifth of the time
     * used up, a fifth same catch in a row raises it by one, and the value on the winning tick is
     * what gets stored.
     */
    int score_stars = 3;
    boolean level_failed = false;
    /**
     * Factor of the AccelerateInterpolator used for ordinary items; with factor f progress follows
     * t to the power 2f, so 5 gives t^10, and each slow-meter catch lowers it by 1.5, taking
     * effect only on each item's next restart.
     */
    double accelerateInterpolator_speed = 5;
    /**
     * Six views per item kind, one per column; the myitem1 views fall with itemnumber 1, the
     * myitem2 views with 2 and the bad items with -2, and these numbers drive the combo logic.
     */
    View myitem1_view1; View myitem1_view2; View myitem1_view3; View myitem1_view4;  View myitem1_view5;   View myitem1_view6;
    View myitem2_view1; View myitem2_view2; View myitem2_view3; View myitem2_view4;  View myitem2_view5;   View myitem2_view6;
    View baditem_view1; View baditem_view2; View baditem_view3; View baditem_view4;  View baditem_view5;   View baditem_view6;
    /**
     * One fall animator per item view, named to match; onResume creates them with the
     * screen-height target and onPause ends all eighteen.
     */
    ObjectAnimator slideanim1_item1;    ObjectAnimator slideanim2_item1;    ObjectAnimator slideanim3_item1;    ObjectAnimator slideanim4_item1;    ObjectAnimator slideanim5_item1;    ObjectAnimator slideanim6_item1;
    ObjectAnimator slideanim1_item2;    ObjectAnimator slideanim2_item2;    ObjectAnimator slideanim3_item2;    ObjectAnimator slideanim4_item2;    ObjectAnimator slideanim5_item2;    ObjectAnimator slideanim6_item2;
    ObjectAnimator slideanim1_baditem;  ObjectAnimator slideanim2_baditem;  ObjectAnimator slideanim3_baditem;  ObjectAnimator slideanim4_baditem;  ObjectAnimator slideanim5_baditem;  ObjectAnimator slideanim6_baditem;
    ObjectAnimator slideanim1_shield;
    /**
     * Music player taken from Globals in onResume when background music is on; it stays null until
     * music has been on once, hence the null checks before pausing it.
     */
    MediaPlayer background_player;
    MediaPlayer mPlayer;
    MediaPlayer mPlayer_slide;
    /**
     * True between onResume and onPause; it gates new item animations, the restart after each
     * fall, and whether the timer's onFinish runs the loss now or defers it to onResume.
     */
    boolean isactivityrunning;
    /**
     * Switches re-read from preferences on each resume: background music paused and sound effects
     * paused default to false, vibration defaults to true.
     */
    boolean isbackgroundmusicpaused;
    boolean isvibrator_on;
    boolean issoundpaused;
    /**
     * Score needed to win; the comparison runs on each countdown tick, so a win is noticed up to
     * one second after the catch that reaches it.
     */
    int target=5000;
    /**
     * Glitter GIF view from the layout; onResume parks it off screen and a star catch moves it
     * next to the slider.
     */
    GifImageView mygliter;
    /**
     * Combo state: itemnumber_temp is the itemnumber of the last scored catch and itemnumber_count
     * the number of repeats in the current run, wrapping from 5 back to 0; the start value -1
     * matches no item, so the first catch always starts a new run.
     */
    int itemnumber_temp=-1;
    int itemnumber_count=0;
    /**
     * Make sure each of the two star losses in onTick happens only once; both are re-armed on
     * every tick while at least a third of the time is left.
     */
    boolean decrease_sore_stars1=true;
    boolean decrease_sore_stars2=true;
    /**
     * Booster switches copied from Globals in onCreate; by the views onResume builds for them, 1
     * is the heart, 2 the UFO drop, 3 the clock, 4 the slow-meter, 5 the special items and 6 the
     * shield. onResume clears 2, 3, 4 and 6 once their item is built, so each appears once per
     * activity instance, and 1 clears after the heart absorbs a hit.
     */
    boolean booster1_activate = false;
    boolean booster2_activate = false;
    boolean booster3_activate = false;
    boolean booster4_activate = false;
    boolean booster5_activate = false;
    boolean booster6_activate=false;
    /**
     * Set by catching the shield item and not cleared anywhere in this class, so from then on
     * every bad item only vibrates and blinks the slider instead of ending the level.
     */
    boolean shieldon=false;
    /**
     * UFO view, its two bonus items and their fall animators, plus the one-shot clock and
     * slow-meter animators; they exist only when the matching booster was pending in onResume.
     */
    View ufo; 	View ufo_item1_view; 	View ufo_item2_view;
    ObjectAnimator slideanim1_ufo_item1; 	ObjectAnimator slideanim1_ufo_item2;
    ObjectAnimator slideanim1_clock;ObjectAnimator slideanim1_slow_meter;
    /**
     * Catch latch shared by every falling item: a catch needs it at 0 and sets it to 1, and only
     * start_item_animation or an item's end listener puts it back to 0, so the contact is scored
     * once even though update callbacks fire on every frame.
     */
    int counter_anim_update_item;
    CountDownTimer countdown_timer;
    /**
     * Set when the countdown finishes while the activity is paused, so onResume can run the
     * time-out.
     */
    boolean countdown_finished_paused = false;
    /**
     * Points of the latest catch, written by whichever scoring branch ran and read right after to
     * build the "+ n" popup.
     */
    int score_increment;
    /**
     * Application object shared by the levels; supplies the media players, the vibrator, booster
     * flags and the API client, and receives the current level, score and stars for later screens.
     */
    Globals g;
    /**
     * Suffix of the single snapshot name this level writes, giving "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;
    private ProgressDialog mProgressDialog;
    /**
     * Heart icon, built in onResume only while booster 1 is on; its background is swapped when it
     * absorbs a hit.
     */
    View heart;
    private AdView mAdView;

    /**
     * Starts one item's fall and attaches the listeners that run it for the rest of the level.
     * Ordinary items get a random start delay and the accelerating curve and restart after each
     * fall; UFO, clock, slow-meter and shield items fall once. itemnumber groups items for combos
     * and isbaditem marks items that can end the level. Each call adds fresh listeners, so it is
     * called once per animator and later starts come from the animator's own end listener.
     */
    void start_item_animation(final ObjectAnimator item_animation,final View myitemview,final View mysliderview,final boolean isstar,final boolean isbaditem,final int itemnumber,final boolean isufoboosteritem,final boolean isclock, final boolean isslowmeter,final boolean isshieldon) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");

                // runOnUiThread runs this body at once when called from the main thread, as every
                // caller here is; nothing starts while paused or after the level is decided.
                if (isactivityrunning && (!level_failed) && (!level_won)) {

                    // Opens the shared catch latch so the fall being started can be caught.
                    counter_anim_update_item=0;

                    // Every fall lasts duration_of_animation; the target y was fixed when the
                    // animator was created.
                    item_animation.setDuration(duration_of_animation);
                    item_animation.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            myitemview.setAlpha(1);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            // Restart only while the target is not reached, the level is not
                            // failed and the activity is running; onPause clears isactivityrunning
                            // before ending the animators, so the end() calls it makes arrive here
                            // and stop.
                            if(score_1<target && (!level_failed) && (isactivityrunning)) {

                                // booster items fall only once
                                if (isufoboosteritem || isclock || isslowmeter || isshieldon) {
                                }
                                else {
                                    Random rand = new Random();
                                    // Next start delay: nextInt(7000 - 1000) + 1000 with the
                                    // defaults, giving 1000 to 6999 ms between falls of this item.
                                    int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                    item_animation.setStartDelay(randint);
                                    // Reads the factor on every restart, which is how a slow-meter
                                    // catch reaches items that are already falling in cycles.
                                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                    item_animation.start();



                                    // Resets the size after the booster-5 effect, which grows a
                                    // special item to 1.3, blinks it and shrinks it to 0.7 when
                                    // caught.
                                    myitemview.setScaleX((float) 0.97);
                                    myitemview.setScaleY((float) 0.97);
                                    myitemview.clearAnimation();
                                }
                                // Reopens the latch; since a catch ends the animator and lands
                                // here, this is what re-enables catching after each catch.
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

                    item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        Random rand = new Random();
                        // Drawn once per listener, 1 to 7, so an item view keeps its value until
                        // onResume rebuilds it; with booster 5 on, the values 1 and 2 (a 2 in 7
                        // chance) make it a special item.
                        final int scale_rand = rand.nextInt(7) + 1;

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {


                            // Runs on every animation frame; the gaps below are the absolute
                            // distances between the top-left corners of the item and the slider.
                            float myitemview_x = myitemview.getX();
                            float myslider_x = mysliderview.getX();

                            float myitemview_y = myitemview.getY();
                            float myslider_y = mysliderview.getY();

                            Resources r = getResources();
                            // Catch radius of 25 dp after applyDimension's screen scaling; on a
                            // 400 dp wide phone at density 3 it is 75 px.
                            float py = applyDimension(
                                    "COMPLEX_UNIT_DIP",
                                    25
                            );

                            float diff_y;
                            if (myslider_y>myitemview_y)
                                diff_y = myslider_y - myitemview_y;
                            else
                                diff_y = myitemview_y - myslider_y;

                            float diff_x;
                            if (myslider_x>myitemview_x)
                                diff_x = myslider_x - myitemview_x;
                            else
                                diff_x = myitemview_x - myslider_x;

                            // Special items grow to 1.3 and start blinking once their top is
                            // within 180 dp vertically of the slider's top.
                            float py2 = applyDimension(
                                    "COMPLEX_UNIT_DIP",
                                    180
                            );

                            if(booster5_activate && scale_rand<3 && diff_y<py2 ){
                                myitemview.setScaleX((float) 1.3);
                                myitemview.setScaleY((float) 1.3);
                                AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                                blinkanimation.setDuration(400);
                                blinkanimation.setInterpolator(new LinearInterpolator());
                                blinkanimation.setRepeatCount(Animation.INFINITE);

                                // The blink is started only once; later frames find it running and
                                // leave it.
                                if (myitemview.getAnimation() == null) {
                                    myitemview.startAnimation(blinkanimation);
                                }
                            }

                            // item caught by the slider
                            if (diff_x < py && diff_y < py && counter_anim_update_item==0) {

                                // The latch closes first, so later frames of this or any other
                                // item score nothing until an end listener reopens it.
                                counter_anim_update_item++;
                                // A contact after the level is decided is swallowed: no score, no
                                // sound, and the animator keeps running to its normal end.
                                if (level_failed || level_won) {
                                } else {


                                    // A caught special item shrinks to 0.7 and stops blinking; the
                                    // end listener then sets ordinary items back to 0.97.
                                    if(booster5_activate && scale_rand<3){
                                        myitemview.setScaleX((float) 0.7);
                                        myitemview.setScaleY((float) 0.7);
                                        myitemview.clearAnimation();
                                    }

                                    // Every item that is not bad scores points, including the
                                    // clock, slow-meter and shield items (itemnumber -10); their
                                    // own effect runs first.
                                    if (!isbaditem) {

                                        if (isclock) {

                                            // The clock restarts the whole countdown: the old
                                            // timer and its text view go, and createCountdownTimer
                                            // builds a new view and a timer of the full
                                            // duration_of_game, whose first tick also resets the
                                            // stars to 3.
                                            countdown_timer.cancel();
                                            MyLayout.removeView(countdown);

                                            createCountdownTimer();



                                            // Popup drawn at (100 dp, 50 dp), scaled in over 400
                                            // ms and then faded over 5000 ms; fillAfter keeps it
                                            // at zero alpha once the fade ends.
                                            final TextView timer_reset_view = new TextView(level21_activity.this);
                                            timer_reset_view.setText("Time Reset!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);

                                            timer_reset_view.setTextColor(ContextCompat.getColor(level21_activity.this, R.color.colorAccent));
                                            // A 6 dp white shadow centered under the text outlines
                                            // the accent-colored letters.
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6);
                                            timer_reset_view.setShadowLayer(shadow_radius, 0f, 0f, ContextCompat.getColor(level21_activity.this, R.color.white_color));

                                            // For the sp unit applyDimension returns scaled sp,
                                            // not pixels, which is why it is passed with
                                            // COMPLEX_UNIT_SP; 30 becomes 36 on a 500 dp screen.
                                            int timer_reset_view_text_size = applyDimension("COMPLEX_UNIT_SP", 30);
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_text_size);

                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250);
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70);
                                            // Only width and height matter here; because these
                                            // params are not RelativeLayout params, addView
                                            // converts them into ones MyLayout accepts.
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                            MyLayout.addView(timer_reset_view);

                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100);
                                            timer_reset_view.setX(timer_reset_view_x);
                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50);
                                            timer_reset_view.setY(timer_reset_view_y);

                                            // With no pivot given, the popup grows out of its
                                            // top-left corner.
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
                                                    // Once scaled in, the popup fades from full to zero
                                                    // alpha over five seconds.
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

                                            // Lowers the curve factor from 5 to 3.5, so at
                                            // mid-fall an item has covered about 0.8 percent of
                                            // its path instead of 0.1 percent, leaving more time
                                            // to reach it.
                                            accelerateInterpolator_speed = accelerateInterpolator_speed - 1.5;



                                            // Same popup as the clock branch with different text:
                                            // 400 ms scale-in, then a 5000 ms fade.
                                            final TextView timer_reset_view = new TextView(level21_activity.this);
                                            timer_reset_view.setText("Slowing Down...");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font,Typeface.BOLD);

                                            timer_reset_view.setTextColor(ContextCompat.getColor(level21_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6);
                                            timer_reset_view.setShadowLayer(shadow_radius,0f,0f, ContextCompat.getColor(level21_activity.this, R.color.white_color));

                                            int timer_reset_view_text_size = applyDimension("COMPLEX_UNIT_SP", 30);
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_text_size);

                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250);
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70);
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width,timer_reset_view_height));
                                            MyLayout.addView(timer_reset_view);

                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100);
                                            timer_reset_view.setX(timer_reset_view_x);
                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50);
                                            timer_reset_view.setY(timer_reset_view_y);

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
                                            // From now on every bad item is absorbed; a small
                                            // shield icon at (45 dp, 65 dp), next to where the
                                            // heart sits, shows that the shield is on.
                                            shieldon = true;
                                            View myshield=new View(level21_activity.this);

                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                myshield.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                            }
                                            else{
                                                myshield.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.shield,null));
                                            }

                                            int  myshield_height = applyDimension("COMPLEX_UNIT_DIP", 25);
                                            int myshield_width = applyDimension("COMPLEX_UNIT_DIP", 25);
                                            myshield.setLayoutParams(new RelativeLayout.LayoutParams( myshield_width, myshield_height));
                                            MyLayout.addView(myshield);
                                            int px_myshield= applyDimension("COMPLEX_UNIT_DIP", 45);
                                            myshield.setX(px_myshield);
                                            int py_myshield= applyDimension("COMPLEX_UNIT_DIP", 65);
                                            myshield.setY(py_myshield);


                                            final TextView timer_reset_view = new TextView(level21_activity.this);
                                            timer_reset_view.setText("Shield on!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);

                                            timer_reset_view.setTextColor(ContextCompat.getColor(level21_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6);
                                            timer_reset_view.setShadowLayer(shadow_radius, 0f, 0f, ContextCompat.getColor(level21_activity.this, R.color.white_color));

                                            int timer_reset_view_text_size = applyDimension("COMPLEX_UNIT_SP", 30);
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_text_size);

                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250);
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70);
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                            MyLayout.addView(timer_reset_view);

                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100);
                                            timer_reset_view.setX(timer_reset_view_x);
                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50);
                                            timer_reset_view.setY(timer_reset_view_y);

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

                                        // same fruit caught again: combo bonus
                                        if (itemnumber_temp == itemnumber) {


                                            // Repeats in this run; at 200 points per step a run of
                                            // one kind scores 200, 400, 600, 800 and 1000, and the
                                            // sixth repeat scores 200 again because the count
                                            // passes 4 and wraps to 0.
                                            itemnumber_count = itemnumber_count + 1;

                                            if(itemnumber_count>4)
                                                itemnumber_count=0;

                                            // UFO items score 500 per step, so a UFO item at count
                                            // 2 adds (2 + 1) * 500 = 1500.
                                            if(isufoboosteritem) {
                                                score_1 = score_1 + (itemnumber_count + 1) * 500;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title+" " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment=(itemnumber_count + 1) * 500;
                                            }
                                            else {
                                                // Under booster 5, special items score 350 per step
                                                // and the others 200; these branches differ only in
                                                // that factor.
                                                if(booster5_activate) {
                                                    if (scale_rand < 3) {
                                                        score_1 = score_1 + (itemnumber_count + 1) * 350;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title+" " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment=(itemnumber_count + 1) * 350;
                                                    }
                                                    else {
                                                        score_1 = score_1 + (itemnumber_count + 1) * 200;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title+" " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment=(itemnumber_count + 1) * 200;
                                                    }
                                                }
                                                else {
                                                    score_1 = score_1 + (itemnumber_count + 1) * 200;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title+" " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment=(itemnumber_count + 1) * 200;

                                                }
                                            }

                                            // Count 1, the second same catch in a row, shows the
                                            // first praise image at (100 dp, 150 dp); counts 2 and
                                            // 4 show the other two images and count 3 shows none.
                                            if (itemnumber_count == 1) {

                                                // Image of 150 by 88 dp, scaled in over 400 ms and
                                                // faded over 1000 ms, like the other praise images.
                                                final View juicy=new View(level21_activity.this);
                                                int juicy_width = applyDimension("COMPLEX_UNIT_DIP", 150);
                                                int juicy_height = applyDimension("COMPLEX_UNIT_DIP", 88);
                                                juicy.setLayoutParams(new DrawerLayout.LayoutParams(juicy_width, juicy_height));

                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    juicy.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                }
                                                else{
                                                    juicy.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.juicy,null));
                                                }

                                                MyLayout.addView(juicy);

                                                juicy.setX(applyDimension("COMPLEX_UNIT_DIP", 100));

                                                juicy.setY(applyDimension("COMPLEX_UNIT_DIP", 150));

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
                                                final View lucious=new View(level21_activity.this);
                                                int lucious_width = applyDimension("COMPLEX_UNIT_DIP", 234);
                                                int lucious_height = applyDimension("COMPLEX_UNIT_DIP", 65);
                                                lucious.setLayoutParams(new DrawerLayout.LayoutParams(lucious_width, lucious_height));

                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    lucious.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                }
                                                else{
                                                    lucious.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.luscious,null));
                                                }

                                                MyLayout.addView(lucious);

                                                int lucious_x=applyDimension("COMPLEX_UNIT_DIP", 60);
                                                lucious.setX(lucious_x);

                                                int lucious_y=applyDimension("COMPLEX_UNIT_DIP", 150);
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

                                            // The fifth same catch in a row wins back a star, up
                                            // to 3; with 15 s left and 2 stars it makes 3, and
                                            // since the first star loss is already spent it stays
                                            // 3 until the first tick under 12 s drops it to 2.
                                            if (itemnumber_count == 4) {
                                                if(score_stars<3)
                                                    score_stars++;

                                                final View marvellous=new View(level21_activity.this);
                                                int marvellous_width = applyDimension("COMPLEX_UNIT_DIP", 263);
                                                int marvellous_height = applyDimension("COMPLEX_UNIT_DIP", 65);
                                                marvellous.setLayoutParams(new DrawerLayout.LayoutParams(marvellous_width, marvellous_height));

                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    marvellous.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                }
                                                else{
                                                    marvellous.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.marvellous,null));
                                                }

                                                MyLayout.addView(marvellous);

                                                int marvellous_x=applyDimension("COMPLEX_UNIT_DIP", 50);
                                                marvellous.setX(marvellous_x);

                                                int marvellous_y=applyDimension("COMPLEX_UNIT_DIP", 150);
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


                                            // A catch that starts a new run scores one step: 500
                                            // for UFO items with a 200 ms vibration, otherwise 200
                                            // or 350 with a 100 ms vibration.
                                            if(isufoboosteritem) {
                                                score_1 = score_1 + 500;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title+" " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment=500;
                                                if (isvibrator_on) {
                                                    Globals g = (Globals) getApplication();
                                                    Vibrator v = g.getVibrator();
                                                    v.vibrate(200);
                                                }
                                            }
                                            else {
                                                if(booster5_activate) {
                                                    if (scale_rand < 3) {
                                                        score_1 = score_1 + 350;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title+" " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment=350;
                                                    }
                                                    else {
                                                        score_1 = score_1 + 200;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title+" " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment=200;
                                                    }
                                                }
                                                else {
                                                    score_1 = score_1 + 200;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title+" " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment=200;
                                                }

                                                if (isvibrator_on) {
                                                    Globals g = (Globals) getApplication();
                                                    Vibrator v = g.getVibrator();
                                                    v.vibrate(100);
                                                }
                                            }

                                            // Starts a new run at count 0 with this item as
                                            // reference, so the next catch with the same
                                            // itemnumber reaches count 1; booster items share -10,
                                            // so two booster catches in a row also form a run.
                                            itemnumber_count = 0;
                                            itemnumber_temp = itemnumber;

                                            Log.d("level_1_activity", "///////////************ itemnumber_count : " + Integer.toString(itemnumber_count));

                                        }

                                        // Ending the animator jumps the item to its end value
                                        // below the screen and runs its end listener right away,
                                        // which reopens the latch and, for ordinary items,
                                        // schedules the next fall.
                                        animation.end();

                                        // score_increment holds the points of this catch, set by
                                        // whichever branch above scored it. The popup scales in
                                        // over 400 ms and then fades over 1000 ms, and is removed
                                        // from the layout when the fade ends.
                                        final TextView score_increment_view = new TextView(level21_activity.this);
                                        score_increment_view.setText("+ "+Integer.toString(score_increment)  );
                                        score_increment_view.setGravity(Gravity.CENTER);
                                        score_increment_view.setTypeface(custom_font);

                                        score_increment_view.setTextColor(ContextCompat.getColor(level21_activity.this, R.color.white_color));

                                        int score_increment_view_text_size=applyDimension("COMPLEX_UNIT_SP",20);
                                        score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, score_increment_view_text_size);

                                        int score_increment_view_width = applyDimension("COMPLEX_UNIT_DIP", 70);
                                        int score_increment_view_height = applyDimension("COMPLEX_UNIT_DIP", 70);
                                        score_increment_view.setLayoutParams(new DrawerLayout.LayoutParams(score_increment_view_width, score_increment_view_height));
                                        MyLayout.addView(score_increment_view);

                                        int score_increment_view_x=applyDimension("COMPLEX_UNIT_DIP", 50);
                                        score_increment_view.setX(score_increment_view_x);
                                        int score_increment_view_y=applyDimension("COMPLEX_UNIT_DIP", 50);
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
                                                anim3.setDuration(1000);
                                                anim3.setInterpolator(new DecelerateInterpolator());
                                                anim3.setFillAfter(true);

                                                anim3.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation fade) {
                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation fade) {
                                                        // The removal is posted to the layout's queue so it
                                                        // runs after this fade callback has returned.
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




                                        // For star items the glitter view moves next to the slider
                                        // (30 px right, 40 px up, unscaled), blinks once over one
                                        // second and plays its sound when sounds are on.
                                        if (isstar) {
                                            mygliter = (GifImageView) findViewById(R.id.glitter);
                                            mygliter.setX(30f + myslider_x);

                                            mygliter.setY(myslider_y - 40f);

                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);

                                            blinkanimation.setDuration(1000);
                                            blinkanimation.setInterpolator(new LinearInterpolator());
                                            blinkanimation.setRepeatCount(0);

                                            mygliter.startAnimation(blinkanimation);

                                            blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {
                                                    mygliter.setAlpha(1);
                                                    if (!issoundpaused) {
                                                        MediaPlayer glitter_player=g.getGlitter_media_player();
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
                                        } else {
                                            // Plain catch sound, rewound to 0 so quick repeated
                                            // catches replay it from the start.
                                            if (!issoundpaused) {

                                                if (!isstar) {
                                                    MediaPlayer fruit_in_basket_media_player=((Globals) getApplication()).getFruit_in_basket_media_player();
                                                    fruit_in_basket_media_player.seekTo(0);
                                                    fruit_in_basket_media_player.start();
                                                }
                                            }
                                        }

                                    }  else if (isbaditem) {


                                        // the heart booster absorbs one hit
                                        if (booster1_activate) {

                                            // With the heart, the hit breaks it, vibrates 500 ms
                                            // and blinks the slider four times (100 ms each,
                                            // repeat count 3); booster1_activate clears only when
                                            // that 400 ms blink ends, so hits during it are
                                            // absorbed too.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart,null));
                                            }
                                            else{
                                                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.broken_heart,null));
                                            }

                                            if (isvibrator_on) {
                                                Globals g = (Globals) getApplication();
                                                Vibrator v = g.getVibrator();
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
                                        } else {
                                            if (!booster1_activate) {

                                                // A shield absorbs the hit: a 500 ms vibration and
                                                // four slider blinks, and the level carries on.
                                                if(shieldon) {
                                                    if (isvibrator_on) {
                                                        Globals g = (Globals) getApplication();
                                                        Vibrator v = g.getVibrator();
                                                        v.vibrate(500);
                                                    }
                                                    AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);

                                                    blinkanimation.setDuration(100);
                                                    blinkanimation.setInterpolator(new LinearInterpolator());
                                                    blinkanimation.setRepeatCount(3);

                                                    mysliderview.startAnimation(blinkanimation);
                                                }
                                                else if(!shieldon){
                                                    // Loss by a bad item: the flag is set first so later
                                                    // frames and listeners see it, the countdown is
                                                    // cancelled, and cancelling this animator runs its
                                                    // end listener, which does not restart it because
                                                    // the level has failed.
                                                    level_failed = true;
                                                    countdown_timer.cancel();
                                                    animation.cancel();


                                                    Globals g = (Globals) getApplication();
                                                    // Records level 21 in Globals before leaving for
                                                    // play_again_activity.
                                                    g.setCurrentlevel(21);


                                                    final TextView level_failed_text = new TextView(level21_activity.this);

                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                        level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                    } else {
                                                        level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                    }

                                                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70);
                                                    // Full-width banner, 70 dp high, with the failure
                                                    // text centered on it.
                                                    level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                                                    level_failed_text.setText(R.string.level_failed);

                                                    level_failed_text.setTextColor(ContextCompat.getColor(level21_activity.this, R.color.white_color));
                                                    level_failed_text.setTypeface(custom_font);

                                                    int level_failed_text_size = applyDimension("COMPLEX_UNIT_SP", 30);
                                                    level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_text_size);

                                                    level_failed_text.setGravity(Gravity.CENTER);

                                                    MyLayout.addView(level_failed_text);

                                                    // The banner starts 100 dp above the top and bounces
                                                    // down over 800 ms to width_of_screen / 2 + 70 dp; a
                                                    // 1080 px wide screen at density 3 ends it at 540 +
                                                    // 210 = 750 px.
                                                    int margin = applyDimension("COMPLEX_UNIT_DIP", -100);
                                                    level_failed_text.setY(margin);

                                                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70);

                                                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y",
                                                            new float[]{width_of_screen / 2 + px_height_1});
                                                    slideanim.setDuration(800);

                                                    slideanim.setInterpolator(new BounceInterpolator());

                                                    slideanim.start();
                                                    slideanim.addListener(new Animator.AnimatorListener() {
                                                        @Override
                                                        public void onAnimationStart(Animator animation) {

                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animator animation) {

                                                            // Background music stops first; the failure tune
                                                            // then plays only when music is on and the next
                                                            // screen opens when it completes, otherwise the next
                                                            // screen opens at once.
                                                            if (background_player != null)
                                                                background_player.pause();
                                                            if (!isbackgroundmusicpaused) {

                                                                Globals g = (Globals) getApplication();
                                                                MediaPlayer failure_music = g.getFailed_level_media_player();
                                                                failure_music.seekTo(0);
                                                                failure_music.start();
                                                                failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                                    @Override
                                                                    public void onCompletion(MediaPlayer mp) {


                                                                        // finish() closes this level, so back does not
                                                                        // return to it. The score is passed as a string
                                                                        // under the same key as MYSCORE.
                                                                        Intent intent = new Intent(level21_activity.this, play_again_activity.class);

                                                                        finish();

                                                                        intent.putExtra("com.torsalio.fruiteria.SCORE", Integer.toString(score_1));
                                                                        startActivity(intent);

                                                                    }
                                                                });
                                                            } else {
                                                                // Music off: same transition without waiting, score
                                                                // passed as a decimal string under the score key.
                                                                Intent intent = new Intent(level21_activity.this, play_again_activity.class);
                                                                finish();
                                                                intent.putExtra("com.torsalio.fruiteria.SCORE", Integer.toString(score_1));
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


                    // First start of an ordinary item: the same random delay range and curve
                    // factor that each restart uses.
                    if(!isufoboosteritem && !isclock && !isslowmeter && !isshieldon) {
                        Random rand = new Random();
                        int randint = rand.nextInt(wait_for_next_animation-1000)+1000;
                        item_animation.setStartDelay(randint);
                        item_animation.setInterpolator(new AccelerateInterpolator(((float) accelerateInterpolator_speed)));
                    }
                    else if (!isufoboosteritem) {
                        // Booster items fall once after a random delay and keep the animator's
                        // default curve; UFO items set no delay and fall as soon as the UFO has
                        // arrived.
                        if (isclock) {
                            Random rand = new Random();
                            // Clock and shield: nextInt(30000 - 20000) + 20000, so 20000 to 29999
                            // ms after this start.
                            int randint = rand.nextInt(duration_of_game / 2 - duration_of_game / 3) + duration_of_game / 3;
                            item_animation.setStartDelay(randint);
                        }
                        else if (isslowmeter) {
                            Random rand = new Random();
                            // Slow-meter: nextInt(20000 - 12000) + 12000, so 12000 to 19999 ms
                            // after this start.
                            int randint = rand.nextInt(duration_of_game / 3 - duration_of_game / 5) + duration_of_game / 5;
                            item_animation.setStartDelay(randint);
                        }
                        else if (isshieldon) {
                            Random rand = new Random();
                            int randint = rand.nextInt(duration_of_game / 2 - duration_of_game / 3) + duration_of_game / 3;
                            item_animation.setStartDelay(randint);
                        }
                    }

                    // The only start from outside the listeners; every later start of an ordinary
                    // item comes from its end listener.
                    item_animation.start();

                }
            }
        });

    }

    public void HideNavigationBar() {
        // Flags are set with OR, so a flag that is already set stays set and the bars stay
        // hidden. The log line reports the state judged from the immersive-sticky flag.
        // Each flag is applied only from its API level: 14, 16 and 18. onResume calls this on
        // every resume.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // True when the immersive-sticky bit is already set, because ORing in a bit that is
        // already present leaves the value unchanged.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i("saved", "Turning immersive mode mode off. ");
        } else {
            Log.i("saved", "Turning immersive mode mode on.");
        }

        // Navigation bar hiding
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Status bar hiding
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        // Immersive sticky mode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * Builds the timer text view and starts a fresh countdown of duration_of_game with one-second
     * ticks, replacing the countdown and countdown_timer fields. A caller replacing a running
     * timer cancels it first, as the clock catch does; onCreate calls it once before onResume, so
     * the level time runs from creation and continues while paused.
     */
    void createCountdownTimer(){

        Resources r = getResources();

        countdown = new TextView(level21_activity.this);

        // Each new instance takes the same R.id.countdown id as the one it replaces.
        countdown.setId(R.id.countdown);
        countdown.setTextColor(ContextCompat.getColor(level21_activity.this, R.color.white_color));
        int px_countdown_text_size = applyDimension("COMPLEX_UNIT_SP", 18);
        countdown.setTextSize(TypedValue.COMPLEX_UNIT_SP,px_countdown_text_size);

        int px_countdown_position_x=applyDimension("COMPLEX_UNIT_DIP", 220);
        int px_countdown_position_y=applyDimension("COMPLEX_UNIT_DIP", 15);
        countdown.setX(px_countdown_position_x);
        countdown.setY(px_countdown_position_y);
        countdown.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,px_countdown_position_x));
        countdown.setTypeface(custom_font);

        countdown_timer=new CountDownTimer(duration_of_game, 1000) {

            // Runs every second, starting at once with about duration_of_game left; removing and
            // re-adding the view each tick moves it to the top of the draw order, above popups
            // added since.
            public void onTick(long millisUntilFinished) {
                String time_title=getString(R.string.time_title);
                // Whole seconds, truncated by integer division: 59999 ms left shows 59.
                countdown.setText(time_title+" "+millisUntilFinished/1000);
                MyLayout.removeView(countdown);
                MyLayout.addView(countdown);

                // lose a star after each third and fifth of the game time
                if((millisUntilFinished)>=duration_of_game/3) {
                    // With 60000 ms: 20000 ms or more left keeps 3 stars; the first tick between
                    // 19999 and 12000 costs one star, the first tick below 12000 another, so a win
                    // with 10 s left gives 1 star unless a combo restored one.
                    decrease_sore_stars1 = true;
                    decrease_sore_stars2 = true;
                    // Setting 3 on every tick while a third or more is left also overrides any
                    // combo gain in that period; the clock's new timer re-enters this branch and
                    // restores all three.
                    score_stars = 3;
                }
                else if((millisUntilFinished)<duration_of_game/3 && (millisUntilFinished)>=duration_of_game/5 ){

                    if(decrease_sore_stars1){
                        score_stars=score_stars-1;
                        decrease_sore_stars1=false;
                    }
                }
                else if((millisUntilFinished)<duration_of_game/5){

                    if(decrease_sore_stars2){
                        score_stars=score_stars-1;
                        decrease_sore_stars2=false;
                    }
                }


                // The win is decided only here, at the next tick; from the moment score_1 reached
                // target, end listeners already stopped restarting items.
                if(score_1>=target) {
                    level_won=true;
                    countdown_timer.cancel();
                    Globals g = (Globals) getApplication();
                    // Globals gets the stars as they stand on this tick, for the score screen.
                    g.setScore_stars(score_stars);


                    SharedPreferences settings=getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    // Read before the write below and kept final, so the later listener can still
                    // tell whether this win moved progress from 20 to 21.
                    final int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
                    int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level21_stars", 0);
                    // Stars are stored only when better than the best so far: stored 2 and won
                    // with 3 writes 3, stored 3 and won with 1 keeps 3.
                    if(score_stars_stored<score_stars){
                        editor.putInt("com.torsalio.fruiteria.level21_stars", score_stars);
                    }
                    // Progress moves to 21 only when it is exactly 20; any other stored value is
                    // left as it is.
                    if(levels_crossed==20){
                        editor.putInt("com.torsalio.fruiteria.levels_crossed", 21);
                    }
                    // Written before savedGamesUpdate so the snapshot, which reads the file
                    // through getData, carries the new progress.
                    editor.commit();

                    // Uploads only when the API client is connected; otherwise the win stays in
                    // local preferences.
                    savedGamesUpdate();

                    final TextView level_completed_text = new TextView(level21_activity.this);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70);


                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,px_height));
                    level_completed_text.setText(R.string.level_completed);

                    level_completed_text.setTextColor(ContextCompat.getColor(level21_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);

                    int level_completed_text_size=applyDimension("COMPLEX_UNIT_SP",30);
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_completed_text_size );

                    level_completed_text.setGravity(Gravity.CENTER);

                    MyLayout.addView(level_completed_text);

                    final int  margin = applyDimension("COMPLEX_UNIT_DIP", -100);
                    level_completed_text.setY(margin);

                    int  px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70);


                    // Same drop-in banner as the loss: an 800 ms bounce from 100 dp above the top
                    // to width_of_screen / 2 + 70 dp.
                    final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y",
                            new float[] {width_of_screen/2+px_height_1});
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();

                    if(background_player!=null)
                        background_player.pause();

                    // The success tune comes from the field g and plays regardless of the music
                    // switch.
                    MediaPlayer success_music= g.getSuccess_level_media_player();
                    success_music.seekTo(0);
                    success_music.start();
                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            // After the drop, the banner waits 800 ms and pulls back to its start
                            // over 800 ms; only then does the level leave, about 2.4 s after the
                            // winning tick.
                            ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y",
                                    new float[] {(float)margin});
                            slideanim.setDuration(800);
                            slideanim.setStartDelay(800);
                            slideanim.setInterpolator(new AnticipateInterpolator());
                            slideanim.start();

                            slideanim.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {

                                    Globals g = (Globals) getApplication();
                                    // The score goes to the next screen through Globals rather
                                    // than an intent extra.
                                    g.setCurrentscore(score_1);

                                    // levels_crossed holds the value read before the update, so 20
                                    // means this win unlocked new progress and leads to
                                    // fruit_unlocked_activity; any other value leads to
                                    // game_score.
                                    if(levels_crossed==20){
                                        Intent fruit_unlocked_intent = new Intent(level21_activity.this, fruit_unlocked_activity.class);
                                        finish();
                                        startActivity(fruit_unlocked_intent);
                                    }
                                    else{
                                        Intent game_score_intent = new Intent(level21_activity.this, game_score.class);
                                        finish();
                                        startActivity(game_score_intent);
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

            // Time ran out. With the activity in front, the same loss as a bad-item hit runs here;
            // while paused the loss is deferred through countdown_finished_paused, and onResume
            // later calls this method directly after rebuilding the board.
            public void onFinish() {

                if(isactivityrunning) {

                    // Flag first, so contacts arriving from now on stop scoring.
                    level_failed = true;
                    Globals g = (Globals) getApplication();
                    g.setCurrentlevel(21);
                    String time_title=getString(R.string.time_title);
                    // Shows 0 and moves the text to the top of the draw order, as onTick does.
                    countdown.setText(time_title+" "+Integer.toString(0) );
                    MyLayout.removeView(countdown);
                    MyLayout.addView(countdown);

                    final TextView level_failed_text = new TextView(level21_activity.this);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }

                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70);
                    level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                    level_failed_text.setText(R.string.level_failed);

                    level_failed_text.setTextColor(ContextCompat.getColor(level21_activity.this, R.color.white_color));
                    level_failed_text.setTypeface(custom_font);

                    int level_failed_text_size = applyDimension("COMPLEX_UNIT_SP", 30);
                    level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_text_size);

                    level_failed_text.setGravity(Gravity.CENTER);

                    MyLayout.addView(level_failed_text);

                    int margin = applyDimension("COMPLEX_UNIT_DIP", -100);
                    level_failed_text.setY(margin);

                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70);

                    // Same banner drop and exit as the bad-item loss, ending at width_of_screen /
                    // 2 + 70 dp.
                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y",
                            new float[]{width_of_screen / 2 + px_height_1});
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();
                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            if(background_player!=null)
                                background_player.pause();
                            // Failure tune first when music is on, with play_again_activity opened
                            // on completion; otherwise that screen opens at once with the score as
                            // a string.
                            if(!isbackgroundmusicpaused) {

                                Globals g = (Globals) getApplication();
                                MediaPlayer failure_music= g.getFailed_level_media_player();
                                failure_music.seekTo(0);
                                failure_music.start();
                                failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {


                                        Intent intent = new Intent(level21_activity.this,play_again_activity.class);

                                        finish();

                                        intent.putExtra("com.torsalio.fruiteria.SCORE",Integer.toString(score_1));
                                        startActivity(intent);

                                    }
                                });
                            }
                            else{
                                Intent intent = new Intent(level21_activity.this,play_again_activity.class);
                                finish();
                                intent.putExtra("com.torsalio.fruiteria.SCORE",Integer.toString(score_1));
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
                    // Deferred loss; onResume checks this flag once the board has been rebuilt.
                    countdown_finished_paused = true;
                }

            }
        }.start();



    }

    // scales dp/sp values up on larger screens
    public int applyDimension(String unit,double dp){

        Resources r = getResources();
        // px stays 0 for any unit string other than the two literals the callers pass.
        int px = 0;

        if(unit=="COMPLEX_UNIT_DIP") {
            // Multiplier by smallest width in dp: over 720 gives 2.2, over 600 gives 1.7, over 480
            // gives 1.2, else 1; the bounds are exclusive, so exactly 600 dp gets 1.2.
            if (smallestWidth > 720) {
                dp = 2.2 * dp;
            } else if (smallestWidth > 600) {
                dp = 1.7 * dp;
            } else if (smallestWidth > 480) {
                dp = 1.2 * dp;
            }
            // Converts dp to pixels with the display density and truncates: 25 dp on a 411 dp
            // phone at density 2.625 is 65.625, returned as 65.
            px = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    (float) dp, r.getDisplayMetrics()
            );
        }
        else if(unit=="COMPLEX_UNIT_SP") {
            if (smallestWidth > 720) {
                dp = 2.2 * dp;
            } else if (smallestWidth > 600) {
                dp = 1.7 * dp;
            } else if (smallestWidth > 480) {
                dp = 1.2 * dp;
            }
            // For sp only the multiplier is applied and the value truncated, so the result is
            // still in sp and must be used with COMPLEX_UNIT_SP; 18 on a 768 dp tablet gives 39.
            px = (int) dp;
        }

        return px;
    }

    /**
     * Sets up what lasts for the whole activity instance: screen size class, layout, font,
     * countdown, ad banner, preferences, booster flags and API client; the board itself is built
     * in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is applied before super.onCreate so the window is created with it.
        setTheme(R.style.NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level21_activity);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // exact rendering screen width and height
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        // Smallest side in dp: 1080 by 2160 px at density 3 gives 360 dp, which is below every
        // multiplier bound.
        smallestWidth = Math.min(widthDp, heightDp);

        MyLayout = (RelativeLayout) findViewById(R.id.level21_activity);

        custom_font=Typeface.createFromAsset(getAssets(),  "fonts/myfont.ttf");

        timelevel=true;
        // The countdown starts here, so the level's 60 s begin at creation rather than at the
        // first resume.
        if(timelevel)
            createCountdownTimer();

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads the ad banner from the layout with a default request.
        mAdView.loadAd(adRequest);

        settings=getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);

        g = (Globals) getApplication();

        // Booster flags copied from Globals; onResume consumes the one-shot ones.
        booster1_activate = g.getBooster1();
        booster2_activate = g.getBooster2();
        booster3_activate = g.getBooster3();
        booster4_activate = g.getBooster4();
        booster5_activate = g.getBooster5();
        booster6_activate = g.getBooster6();

        // Use the application's shared Google API client.
        Globals g = (Globals)getApplication();
        // Shared client from Globals; savedGamesUpdate uses it only when it is already connected.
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

        // Already resolving
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }

        // If the sign in button was clicked or if auto sign-in is enabled,
        // launch the sign-in flow
        if (mSignInClicked || mAutoStartSignIn) {
            // Both triggers are cleared first, so an automatic attempt happens once per activity;
            // mIsResolving then holds whether resolution began, and while it is true later
            // failures return early.
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");

            mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient,
                    connectionResult, RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }

    /**
     * Writes the seven-byte progress record from getData to the snapshot named Snapshot-0,
     * creating it if missing. Open and commit use blocking await calls, so they run in an
     * AsyncTask's background thread; the outcome is only logged.
     */
    private void savedGamesUpdate() {
        // Check to see if the user is connected to Google Play Services.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {

            // write the saved progress to the cloud snapshot
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);
            // Built on the main thread before the task starts, so the background thread only reads
            // a finished array.
            final byte[] data = getData();
            Log.d(TAG,"/////////////////////// GETTING DATA in savedGamesUpdate");
            AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    // Open the the Snapshot.
                    Snapshots.OpenSnapshotResult open = Games.Snapshots.open(mGoogleApiClient,
                            snapshotName, true).await();

                    // Check the result of the open operation
                    if (!open.getStatus().isSuccess()) {
                        // On a failed open nothing is written and the task returns false.
                        Log.d(TAG, "Could not open Snapshot for update.");
                        return false;
                    }

                    // Get the Snapshot from the result of the open operation
                    Snapshot snapshot = open.getSnapshot();


                    // Write the data to the snapshot
                    snapshot.getSnapshotContents().writeBytes(data);

                    // Create the change operation
                    SnapshotMetadataChange metadataChange = SnapshotMetadataChange.EMPTY_CHANGE;

                    // Commit the operation
                    Snapshots.CommitSnapshotResult commit =
                            Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot, metadataChange).await();
                    Log.d(TAG, "C////////////////************ snapshot commited!");
                    // onPostExecute does nothing with the result, so a failed commit shows only in
                    // the log.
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

            updateTask.execute();
        }
    }

    /**
     * Builds the snapshot name from the key: key 0 gives "Snapshot-0".
     */
    private String makeSnapshotName(int appStateKey) {
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Packs the six booster counts and levels_crossed, in that order, one byte each; missing
     * counts default to 2 and missing progress to 0. The byte cast keeps the low 8 bits, so values
     * up to 127 survive unchanged, while 200 is stored as -56 and 300 as 44.
     */
    private byte[] getData() {

        SharedPreferences settings=getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);

        byte [] save_data = new byte[]{(byte) booster1_counts,
                (byte) booster2_counts,
                (byte) booster3_counts,
                (byte) booster4_counts,
                (byte) booster5_counts,
                (byte) booster6_counts,
                (byte) levels_crossed};

        return save_data;
    }

    /**
     * Leaves the level for play_again_activity with the current score, as after a loss. The tapped
     * view is disabled first so a second tap cannot start another transition, and the countdown is
     * cancelled before leaving.
     */
    public void stop_level(View v)
    {
        v.setClickable(false);
        countdown_timer.cancel();
        Globals g = (Globals)getApplication();
        g.setCurrentlevel(21);

        Intent intent = new Intent(this,play_again_activity.class);

        finish();
        intent.putExtra("com.torsalio.fruiteria.SCORE",Integer.toString(score_1));
        startActivity(intent);
    }

    /**
     * Measures the screen on every start; this runs before onResume, which positions the slider
     * and sets each fall's end from these values.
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
        // Cleared before the animators are ended so their end listeners do not restart them and
        // start_item_animation starts nothing.
        isactivityrunning = false;
        if(background_player!=null)
            background_player.pause();

        // end() jumps each ordinary item to its end value and runs its end listener once.
        slideanim1_item1.end();    slideanim2_item1.end();    slideanim3_item1.end();    slideanim4_item1.end();    slideanim5_item1.end();    slideanim6_item1.end();
        slideanim1_item2.end();    slideanim2_item2.end();    slideanim3_item2.end();    slideanim4_item2.end();    slideanim5_item2.end();    slideanim6_item2.end();
        slideanim1_baditem.end();  slideanim2_baditem.end();  slideanim3_baditem.end();  slideanim4_baditem.end();  slideanim5_baditem.end();  slideanim6_baditem.end();


        // Board views are removed because onResume creates new ones; score, combo and star fields
        // are kept, so the level resumes where it was.
        MyLayout.removeView(myitem1_view1); MyLayout.removeView(myitem1_view2); MyLayout.removeView(myitem1_view3); MyLayout.removeView(myitem1_view4); MyLayout.removeView(myitem1_view5); MyLayout.removeView(myitem1_view6); MyLayout.removeView(myitem2_view1); MyLayout.removeView(myitem2_view2);
        MyLayout.removeView(myitem2_view3); MyLayout.removeView(myitem2_view4); MyLayout.removeView(myitem2_view5); MyLayout.removeView(myitem2_view6); MyLayout.removeView(baditem_view1); MyLayout.removeView(baditem_view2); MyLayout.removeView(baditem_view3); MyLayout.removeView(baditem_view4);
        MyLayout.removeView(baditem_view5); MyLayout.removeView(baditem_view6);
        MyLayout.removeView(findViewById(R.id.top_patch)); MyLayout.removeView(score_txt);
        // The heart is removed only while booster 1 is still on.
        if(booster1_activate) { MyLayout.removeView(heart); }

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Rebuilds the board on each resume: reads the sound switches, restarts music, places the
     * slider in the leftmost column, creates the eighteen ordinary items and starts their falls,
     * draws the top bar and score, and builds any one-shot booster items still pending. It relies
     * on onStart having measured the screen and on onCreate's timer existing.
     */
    @Override
    protected void onResume() {
        super.onResume();

        HideNavigationBar();

        isactivityrunning = true;

        // Switches are re-read on every resume so values saved elsewhere apply when the level
        // returns.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused=settings.getBoolean("com.torsalio.fruiteria.sound_pause",false);
        isvibrator_on=settings.getBoolean("com.torsalio.fruiteria.vibrator_on", true);

        // Music restarts from its beginning on every resume.
        if(!isbackgroundmusicpaused) {
            Globals g = (Globals) getApplication();
            background_player=g.getGame_media_player();
            background_player.seekTo(0);
            background_player.start();
        }

        Resources r = getResources();

        // column positions of the falling items
        int pxc1 = applyDimension("COMPLEX_UNIT_DIP",10);
        // Column x values are 10, 65, 125, 185, 245 and 305 dp; py places items 65 dp above the
        // top, and px2 (65 dp) also sets how far past the screen height each fall ends.
        int px1 = applyDimension("COMPLEX_UNIT_DIP",10);
        int px2 = applyDimension("COMPLEX_UNIT_DIP",65);
        int px3 = applyDimension("COMPLEX_UNIT_DIP",125);
        int px4 = applyDimension("COMPLEX_UNIT_DIP",185);
        int px5 = applyDimension("COMPLEX_UNIT_DIP",245);
        int px6 = applyDimension("COMPLEX_UNIT_DIP",305);
        int py_slider = applyDimension("COMPLEX_UNIT_DIP",100);
        int py = applyDimension("COMPLEX_UNIT_DIP",-65);

        // Parks the glitter view 190 dp up and left, off screen, until a star catch moves it.
        int cloud_margin=applyDimension("COMPLEX_UNIT_DIP",-190);

        GifImageView mygliter = (GifImageView) findViewById(R.id.glitter);
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);

        myslider=findViewById(R.id.myslider);
        myslider.setX(pxc1);
        slider = 0;
        // Slider row: 100 dp below the middle of the screen height.
        myslider.setY(height_of_screen/2+py_slider);


        //item1
        myitem1_view1=new View(this);
        myitem1_view2=new View(this);
        myitem1_view3=new View(this);
        myitem1_view4=new View(this);
        myitem1_view5=new View(this);
        myitem1_view6=new View(this);

        myitem1_view1.setId(R.id.myitem1_view1);
        myitem1_view2.setId(R.id.myitem1_view2);
        myitem1_view3.setId(R.id.myitem1_view3);
        myitem1_view4.setId(R.id.myitem1_view4);
        myitem1_view5.setId(R.id.myitem1_view5);
        myitem1_view6.setId(R.id.myitem1_view6);

        // Background setter by API level: setBackground exists from API 16, setBackgroundDrawable
        // is used below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            myitem1_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item6,null));
            myitem1_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item6,null));
            myitem1_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item6,null));
            myitem1_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item6,null));
            myitem1_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item6,null));
            myitem1_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item6,null));
        }
        else{
            myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item6,null));
            myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item6,null));
            myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item6,null));
            myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item6,null));
            myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item6,null));
            myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item6,null));
        }

        // Kind 1 items are 35 dp wide and 25 dp high.
        int px_item1_height = applyDimension("COMPLEX_UNIT_DIP",25);
        int px_item1_width = applyDimension("COMPLEX_UNIT_DIP",35);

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

        // The first fall runs from 65 dp above the top to the screen height plus 65 dp; itemnumber
        // 1 groups all six of these views for combos.
        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y", new float[] {(float)height_of_screen+px2});
        start_item_animation(slideanim1_item1,myitem1_view1,myslider,false,false,1,false,false,false,false);

        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2, "y", new float[] {(float)height_of_screen+px2});
        start_item_animation(slideanim2_item1,myitem1_view2,myslider,false,false,1,false,false,false,false);

        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3, "y", new float[] {(float)height_of_screen+px2});
        start_item_animation(slideanim3_item1,myitem1_view3,myslider,false,false,1,false,false,false,false);

        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4, "y", new float[] {(float)height_of_screen+px2});
        start_item_animation(slideanim4_item1,myitem1_view4,myslider,false,false,1,false,false,false,false);

        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5, "y", new float[] {(float)height_of_screen+px2});
        start_item_animation(slideanim5_item1,myitem1_view5,myslider,false,false,1,false,false,false,false);

        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6, "y", new float[] {(float)height_of_screen+px2});
        start_item_animation(slideanim6_item1,myitem1_view6,myslider,false,false,1,false,false,false,false);

        //item2
        myitem2_view1=new View(this);
        myitem2_view2=new View(this);
        myitem2_view3=new View(this);
        myitem2_view4=new View(this);
        myitem2_view5=new View(this);
        myitem2_view6=new View(this);

        myitem2_view1.setId(R.id.myitem2_view1);
        myitem2_view2.setId(R.id.myitem2_view2);
        myitem2_view3.setId(R.id.myitem2_view3);
        myitem2_view4.setId(R.id.myitem2_view4);
        myitem2_view5.setId(R.id.myitem2_view5);
        myitem2_view6.setId(R.id.myitem2_view6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            myitem2_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item7,null));
            myitem2_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item7,null));
            myitem2_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item7,null));
            myitem2_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item7,null));
            myitem2_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item7,null));
            myitem2_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item7,null));
        }
        else{
            myitem2_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item7,null));
            myitem2_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item7,null));
            myitem2_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item7,null));
            myitem2_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item7,null));
            myitem2_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item7,null));
            myitem2_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item7,null));
        }

        // Kind 2 items are 35 dp wide and 31 dp high.
        int px_item2_height = applyDimension("COMPLEX_UNIT_DIP",31);
        int px_item2_width = applyDimension("COMPLEX_UNIT_DIP",35);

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

        slideanim1_item2 = ObjectAnimator.ofFloat(myitem2_view1, "y", new float[] {(float)height_of_screen+px2});
        // Kind 2 uses itemnumber 2, so alternating kinds 1 and 2 starts a new run on every catch.
        start_item_animation(slideanim1_item2,myitem2_view1,myslider,false,false,2,false,false,false,false);

        slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2, "y", new float[] {(float)height_of_screen+px2});
        start_item_animation(slideanim2_item2,myitem2_view2,myslider,false,false,2,false,false,false,false);

        slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3, "y", new float[] {(float)height_of_screen+px2});
        start_item_animation(slideanim3_item2,myitem2_view3,myslider,false,false,2,false,false,false,false);

        slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4, "y", new float[] {(float)height_of_screen+px2});
        start_item_animation(slideanim4_item2,myitem2_view4,myslider,false,false,2,false,false,false,false);

        slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5, "y", new float[] {(float)height_of_screen+px2});
        start_item_animation(slideanim5_item2,myitem2_view5,myslider,false,false,2,false,false,false,false);

        slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6, "y", new float[] {(float)height_of_screen+px2});
        start_item_animation(slideanim6_item2,myitem2_view6,myslider,false,false,2,false,false,false,false);

        //baditem
        baditem_view1=new View(this);
        baditem_view2=new View(this);
        baditem_view3=new View(this);
        baditem_view4=new View(this);
        baditem_view5=new View(this);
        baditem_view6=new View(this);

        baditem_view1.setId(R.id.baditem_view1);
        baditem_view2.setId(R.id.baditem_view2);
        baditem_view3.setId(R.id.baditem_view3);
        baditem_view4.setId(R.id.baditem_view4);
        baditem_view5.setId(R.id.baditem_view5);
        baditem_view6.setId(R.id.baditem_view6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            baditem_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
        }
        else{
            baditem_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
        }


        // Bad items are 35 dp square.
        int baditem_height = applyDimension("COMPLEX_UNIT_DIP",35);
        int baditem_width = applyDimension("COMPLEX_UNIT_DIP",35);

        baditem_view1.setLayoutParams(new ActionBar.LayoutParams(baditem_width,baditem_height));
        baditem_view2.setLayoutParams(new ActionBar.LayoutParams(baditem_width,baditem_height));
        baditem_view3.setLayoutParams(new ActionBar.LayoutParams(baditem_width,baditem_height));
        baditem_view4.setLayoutParams(new ActionBar.LayoutParams(baditem_width,baditem_height));
        baditem_view5.setLayoutParams(new ActionBar.LayoutParams(baditem_width,baditem_height));
        baditem_view6.setLayoutParams(new ActionBar.LayoutParams(baditem_width,baditem_height));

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

        slideanim1_baditem = ObjectAnimator.ofFloat(baditem_view1, "y", new float[] {(float)height_of_screen+px2});
        // Bad items pass isbaditem true and itemnumber -2; they never score or change the combo
        // state.
        start_item_animation(slideanim1_baditem,baditem_view1,myslider,false,true,-2,false,false,false,false);

        slideanim2_baditem  = ObjectAnimator.ofFloat(baditem_view2, "y", new float[] {(float)height_of_screen+px2});
        start_item_animation(slideanim2_baditem,baditem_view2,myslider,false,true,-2,false,false,false,false);

        slideanim3_baditem  = ObjectAnimator.ofFloat(baditem_view3, "y", new float[] {(float)height_of_screen+px2});
        start_item_animation(slideanim3_baditem,baditem_view3,myslider,false,true,-2,false,false,false,false);

        slideanim4_baditem  = ObjectAnimator.ofFloat(baditem_view4, "y", new float[] {(float)height_of_screen+px2});
        start_item_animation(slideanim4_baditem,baditem_view4,myslider,false,true,-2,false,false,false,false);

        slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5, "y", new float[] {(float)height_of_screen+px2});
        start_item_animation(slideanim5_baditem,baditem_view5,myslider,false,true,-2,false,false,false,false);

        slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6, "y", new float[] {(float)height_of_screen+px2});
        start_item_animation(slideanim6_baditem,baditem_view6,myslider,false,true,-2,false,false,false,false);


        //top patch
        View top_patch = new View(this);
        // Top bar 50 dp high, 5 dp from the top; the score text is added after it and so draws
        // over it.
        top_patch.setId(R.id.top_patch);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            top_patch.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        } else {
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        }
        int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP", 50);
        top_patch.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_top_patch_height));
        MyLayout.addView(top_patch);
        top_patch.setX(0f);
        int py_top_patch = applyDimension("COMPLEX_UNIT_DIP", 5);
        top_patch.setY(py_top_patch);

        //score
        score_txt = new TextView(this);
        applyDimension("COMPLEX_UNIT_SP", 10);
        score_txt.setId(R.id.score);
        String myscore_title = getString(R.string.score_title);
        // Score line of title, score and target, the format every catch rewrites.
        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
        score_txt.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        int px_score_text_size = applyDimension("COMPLEX_UNIT_SP", 18);
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_text_size);
        score_txt.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_top_patch_height));
        MyLayout.addView(score_txt);
        int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 15);
        score_txt.setX(px_score_position);
        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP", 15);
        score_txt.setY(px_score_title_position);
        score_txt.setTypeface(custom_font);


        //heart
        if(booster1_activate) {
            heart = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            }
            else{
                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.heart,null));
            }

            int heart_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int heart_width = applyDimension("COMPLEX_UNIT_DIP",25);
            heart.setLayoutParams(new RelativeLayout.LayoutParams( heart_width, heart_height));
            MyLayout.addView(heart);

            int px_heart= applyDimension("COMPLEX_UNIT_DIP", 10);
            heart.setX(px_heart);
            int py_heart= applyDimension("COMPLEX_UNIT_DIP", 65);
            heart.setY(py_heart);
        }


        //booster2: ufo drops two bonus items
        if(booster2_activate){
            // Cleared so later resumes of this instance do not build another UFO.
            booster2_activate=false;

            Random rand_num = new Random();
            // Both UFO items share one kind, 1 or 2, and its itemnumber, so catching them
            // continues or starts a combo of that kind.
            final int itemnumber = rand_num.nextInt(2)+1;

            ufo = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ufo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            }
            else{
                ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ufo,null));
            }

            int ufo_height = applyDimension("COMPLEX_UNIT_DIP",200);
            int ufo_width = applyDimension("COMPLEX_UNIT_DIP",90);
            ufo.setLayoutParams(new RelativeLayout.LayoutParams( ufo_width, ufo_height));
            MyLayout.addView(ufo);
            // The UFO starts 120 dp left of the screen and slides in to x = 93 dp over 2 s after a
            // random wait of 15000 to 44999 ms.
            int px_ufo= applyDimension("COMPLEX_UNIT_DIP", -120);
            ufo.setX(px_ufo);
            int py_ufo= applyDimension("COMPLEX_UNIT_DIP", 75);
            ufo.setY(py_ufo);

            int px33= applyDimension("COMPLEX_UNIT_DIP", 93);
            ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x", new float[] {(float)px33});
            slideanim1_ufo.setDuration(2000);

            int ufo_anim_randum=rand_num.nextInt(30000)+15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);

            slideanim1_ufo.start();

            //ufo_item1

            ufo_item1_view = new View(this);
            if (itemnumber==1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 18);
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25);
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }
            else if(itemnumber==2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 22);
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25);
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }



            AlphaAnimation blinkanimation= new AlphaAnimation(1, 0);

            blinkanimation.setDuration(400);
            blinkanimation.setInterpolator(new LinearInterpolator());
            blinkanimation.setRepeatCount(Animation.INFINITE);

            // Both items blink while waiting at x = 125 dp, y = 150 and 190 dp; they join the
            // layout only when the UFO arrives.
            ufo_item1_view.startAnimation(blinkanimation);
            int px_ufo_item1_view= applyDimension("COMPLEX_UNIT_DIP", 125);
            ufo_item1_view.setX(px_ufo_item1_view);
            int py_ufo_item1_view= applyDimension("COMPLEX_UNIT_DIP", 150);
            ufo_item1_view.setY(py_ufo_item1_view);

            //ufo_item2

            ufo_item2_view = new View(this);
            if (itemnumber==1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 18);
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25);
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }
            else if(itemnumber==2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 22);
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25);
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }


            AlphaAnimation blinkanimation2= new AlphaAnimation(1, 0);

            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);

            ufo_item2_view.startAnimation(blinkanimation2);
            int px_ufo_item2_view= applyDimension("COMPLEX_UNIT_DIP", 125);
            ufo_item2_view.setX(px_ufo_item2_view);
            int py_ufo_item2_view= applyDimension("COMPLEX_UNIT_DIP", 190);
            ufo_item2_view.setY(py_ufo_item2_view);


            slideanim1_ufo.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    // On arrival both items are added and fall once with no delay, since
                    // isufoboosteritem is true; each catch scores 500 per combo step.
                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);

                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view, "y", new float[] {(float)height_of_screen+px2});
                    start_item_animation(slideanim1_ufo_item1,ufo_item1_view,myslider,false,false,itemnumber,true,false,false,false);

                    slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view, "y", new float[] {(float)height_of_screen+px2});
                    start_item_animation(slideanim1_ufo_item2,ufo_item2_view,myslider,false,false,itemnumber,true,false,false,false);

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            int px22= applyDimension("COMPLEX_UNIT_DIP", 120);

            // Exit slide to the screen width plus 120 dp; its delay is the entry's delay plus 2000
            // ms, so it begins as the entry ends.
            ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x", new float[] {(float)width_of_screen+px22});
            slideanim1_ufo2.setDuration(2000);
            slideanim1_ufo2.setStartDelay(ufo_anim_randum+2000);

            slideanim1_ufo2.start();

        }

        //booster3: clock

        if(booster3_activate){
            // Clock: falls once, 20 to 30 s after this resume, in a random column; catching it
            // restarts the countdown at full length.
            booster3_activate=false;

            clock_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                clock_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            }
            else{
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.clock,null));
            }
            int clock_view_height = applyDimension("COMPLEX_UNIT_DIP",36);
            int clock_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width, clock_view_height));

            AlphaAnimation blinkanimation2= new AlphaAnimation(1, 0);

            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);

            clock_view.startAnimation(blinkanimation2);

            Random rand_num=new Random();
            // nextInt(6) + 1 gives 1 to 6, mapped to column x px1 to px6.
            int clock_position=rand_num.nextInt(6)+1;

            if(clock_position==1)
                clock_view.setX(px1);
            else if(clock_position==2)
                clock_view.setX(px2);
            else if(clock_position==3)
                clock_view.setX(px3);
            else if(clock_position==4)
                clock_view.setX(px4);
            else if(clock_position==5)
                clock_view.setX(px5);
            else if(clock_position==6)
                clock_view.setX(px6);

            clock_view.setY(py);
            MyLayout.addView(clock_view);

            slideanim1_clock = ObjectAnimator.ofFloat(clock_view, "y", new float[] {(float)height_of_screen+px2});
            start_item_animation(slideanim1_clock,clock_view,myslider,false,false,-10,false,true,false,false);

        }

        //slow-meter

        if(booster4_activate){
            // Slow-meter: falls once, 12 to 20 s after this resume, in a random column; catching
            // it lowers the fall-curve factor.
            booster4_activate=false;

            slow_meter_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            }
            else{
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.slow_meter,null));
            }
            int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width, slow_meter_view_height));

            AlphaAnimation blinkanimation2= new AlphaAnimation(1, 0);

            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);

            slow_meter_view.startAnimation(blinkanimation2);

            Random rand_num=new Random();
            int clock_position=rand_num.nextInt(6)+1;

            if(clock_position==1)
                slow_meter_view.setX(px1);
            else if(clock_position==2)
                slow_meter_view.setX(px2);
            else if(clock_position==3)
                slow_meter_view.setX(px3);
            else if(clock_position==4)
                slow_meter_view.setX(px4);
            else if(clock_position==5)
                slow_meter_view.setX(px5);
            else if(clock_position==6)
                slow_meter_view.setX(px6);

            slow_meter_view.setY(py);
            MyLayout.addView(slow_meter_view);

            slideanim1_slow_meter = ObjectAnimator.ofFloat(slow_meter_view, "y", new float[] {(float)height_of_screen+px2});
            start_item_animation(slideanim1_slow_meter,slow_meter_view,myslider,false,false,-10,false,false,true,false);


        }

        //shield

        if(booster6_activate){
            // Shield: falls once, 20 to 30 s after this resume, in a random column; catching it
            // makes every later bad item harmless.
            booster6_activate=false;

            shield_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            }
            else{
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.shield,null));
            }
            int shield_view_height = applyDimension("COMPLEX_UNIT_DIP",33);
            int shield_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width, shield_view_height));

            AlphaAnimation blinkanimation2= new AlphaAnimation(1, 0);

            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);

            shield_view.startAnimation(blinkanimation2);

            Random rand_num=new Random();
            int clock_position=rand_num.nextInt(6)+1;

            if(clock_position==1)
                shield_view.setX(px1);
            else if(clock_position==2)
                shield_view.setX(px2);
            else if(clock_position==3)
                shield_view.setX(px3);
            else if(clock_position==4)
                shield_view.setX(px4);
            else if(clock_position==5)
                shield_view.setX(px5);
            else if(clock_position==6)
                shield_view.setX(px6);

            shield_view.setY(py);
            MyLayout.addView(shield_view);

            slideanim1_shield = ObjectAnimator.ofFloat(shield_view, "y", new float[] {(float)height_of_screen+px2});
            start_item_animation(slideanim1_shield,shield_view,myslider,false,false,-10,false,false,false,true);


        }

        // Runs a loss that was deferred because time ran out while paused; the flag is cleared
        // first so it runs once, and isactivityrunning is already true, so onFinish takes its loss
        // path.
        if(countdown_finished_paused && !level_won && !level_failed) {
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }




    }

    /**
     * Moves the slider one column per press on ACTION_DOWN; the event is passed on to the default
     * handler in every case.
     */
    @Override

    public boolean onTouchEvent(MotionEvent event){

        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:{
                float x = event.getX();
                if(!issoundpaused) {
                    Globals g = (Globals) getApplication();
                    MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();
                }

                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                // Width measured on each touch; an x in the left half moves left, anything else
                // moves right.
                int width = size.x;

                // a touch on the left half moves the slider one column left, otherwise right
                View myview = findViewById(R.id.myslider);
                if(x<width/2){

                    // Left: the animator loaded is translatex_k where k is the new column, slider
                    // minus 1 but not below 0; slider 3 loads translatex_2 and becomes 2, slider 0
                    // loads translatex_0 and stays 0.
                    if(slider ==0){
                        AnimatorSet slide1 =
                                (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_0);
                        slide1.setTarget(myview);
                        slide1.start();
                    }
                    else if(slider ==1){
                        AnimatorSet slide1 =
                                (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_0);
                        slide1.setTarget(myview);
                        slide1.start();
                    }
                    else if(slider ==2){
                        AnimatorSet slide1 =
                                (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_1);
                        slide1.setTarget(myview);
                        slide1.start();
                    }
                    else if(slider ==3){
                        AnimatorSet slide1 =
                                (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_2);
                        slide1.setTarget(myview);
                        slide1.start();
                    }
                    else if(slider ==4){
                        AnimatorSet slide1 =
                                (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_3);
                        slide1.setTarget(myview);
                        slide1.start();
                    }
                    else if(slider ==5){
                        AnimatorSet slide1 =
                                (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_4);
                        slide1.setTarget(myview);
                        slide1.start();
                    }

                    // slider only records the column; where the view goes is decided by the loaded
                    // animator.
                    if(slider >0)
                        slider--;
                }
                else{

                    // Right: k is slider plus 1, capped at 5; slider 2 loads translatex_3 and
                    // becomes 3, slider 5 loads translatex_5 and stays 5.
                    if(slider ==0){
                        AnimatorSet slide1 =
                                (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_1);
                        slide1.setTarget(myview);
                        slide1.start();
                    }
                    else if(slider ==1){
                        AnimatorSet slide1 =
                                (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_2);
                        slide1.setTarget(myview);
                        slide1.start();
                    }
                    else if(slider ==2){
                        AnimatorSet slide1 =
                                (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_3);
                        slide1.setTarget(myview);
                        slide1.start();
                    }
                    else if(slider ==3){
                        AnimatorSet slide1 =
                                (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_4);
                        slide1.setTarget(myview);
                        slide1.start();
                    }
                    else if(slider ==4){
                        AnimatorSet slide1 =
                                (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_5);
                        slide1.setTarget(myview);
                        slide1.start();
                    }

                    else if(slider ==5){
                        AnimatorSet slide1 =
                                (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_5);
                        slide1.setTarget(myview);
                        slide1.start();
                    }

                    if(slider <5)
                        slider++;
                }
            }
            break;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Nothing extra is saved, so a recreated activity runs onCreate again and starts the level
     * over.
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

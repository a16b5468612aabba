/*
 * Runs one timed level of a catching game: the player taps the left or right half of the screen to
 * step a slider across six columns while good items, spiked bad items and optional booster items
 * fall from above. onResume builds every falling view and starts each fall through
 * start_item_animation. That method's per-frame listener tests overlap with the slider, scores
 * catches with a same-item combo, speeds the game up, and fails the level on an unprotected bad
 * hit; its end listener restarts ordinary items after a random pause. A 90 s CountDownTimer checks
 * once a second for the target score, then stores stars and progress, uploads a small Google Play
 * Games snapshot and opens the score screen. onPause ends the falls and removes the views so
 * onResume can rebuild them, and shared fields for speed, delay, score and the running and
 * level-over flags tie all these callbacks together.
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

public class level13_activity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {


    /**
     * Log tag for the immersive-mode, connection and snapshot log lines in this class.
     */
    public static final String TAG = "saved";

    /**
     * Key that makeSnapshotName turns into the snapshot name; with 0 the level's progress goes to
     * the snapshot called "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;

    // Client used to interact with Google APIs.
    private GoogleApiClient mGoogleApiClient;

    // Are we currently resolving a connection failure?
    private boolean mIsResolving = false;

    // Has the user clicked the sign-in button?
    private boolean mSignInClicked = false;

    // Set to true to automatically start the sign in flow when the Activity starts.
    private boolean mAutoStartSignIn = true;

    /**
     * Root RelativeLayout of the inflated layout; every cloud, falling item, badge, banner and
     * score view this class creates is added to it, and onPause takes most of them out again.
     */
    RelativeLayout MyLayout;
    /**
     * One ObjectAnimator per falling view: the digit 1 to 6 is the column and the suffix names the
     * group. The ufo, clock, slow-meter and shield animators exist only when their booster is on.
     * onResume creates all of them afresh, and onPause ends the 24 item and bad-item ones.
     */
    ObjectAnimator slideanim1_item3, slideanim1_item2, slideanim1_item1, slideanim1_baditem, slideanim1_ufo_item1, slideanim1_ufo_item2,slideanim1_clock,slideanim1_slow_meter,slideanim1_shield;
    ObjectAnimator slideanim2_item3, slideanim2_item2, slideanim2_item1, slideanim2_baditem;
    ObjectAnimator slideanim3_item3, slideanim3_item2, slideanim3_item1, slideanim3_baditem;
    ObjectAnimator slideanim4_item3, slideanim4_item2, slideanim4_item1, slideanim4_baditem;
    ObjectAnimator slideanim5_item3, slideanim5_item2, slideanim5_item1, slideanim5_baditem;
    ObjectAnimator slideanim6_item3, slideanim6_item2, slideanim6_item1, slideanim6_baditem;
    /**
     * Three background clouds that drift across the sky forever; they take no part in collisions
     * or scoring.
     */
    ObjectAnimator slideanim_cloud1, slideanim_cloud2, slideanim_cloud3;
    View cloud1, cloud2, cloud3;
    /**
     * The slider found in the layout by R.id.myslider; onTouchEvent moves it and each item's
     * update listener measures distance to it.
     */
    View myslider;
    /**
     * Six views per group, one per column at x 10, 65, 125, 185, 245 and 305 dp. The item1 and
     * item2 groups are handed to start_item_animation as bad items, the same as the baditem group,
     * so only the item3 group scores.
     */
    View myitem1_view1, myitem1_view2, myitem1_view3, myitem1_view4, myitem1_view5, myitem1_view6;
    View myitem2_view1, myitem2_view2, myitem2_view3, myitem2_view4, myitem2_view5, myitem2_view6;
    View myitem3_view1, myitem3_view2, myitem3_view3, myitem3_view4, myitem3_view5, myitem3_view6;
    View baditem_view1, baditem_view2, baditem_view3, baditem_view4, baditem_view5, baditem_view6;
    /**
     * The heart marks the one-hit protection of booster 1; the ufo carries two bonus drops; clock,
     * slow-meter and shield views fall once as catchable items. Each is created in onResume only
     * when its booster flag is set.
     */
    View heart, ufo, ufo_item1_view, ufo_item2_view, clock_view, slow_meter_view, shield_view;
    View top_patch;
    /**
     * score_txt shows the score against the target and is rewritten after every catch; countdown
     * is passed to removeView when the clock item is caught.
     */
    TextView score_txt, countdown;
    /**
     * Glitter GIF from the layout, moved onto the slider and blinked for a star catch.
     */
    GifImageView mygliter;
    /**
     * Column index 0 to 5 of the slider. onTouchEvent picks the next move animator from it and
     * clamps it to that range; onResume resets it to 0 when the slider is put back at x 10 dp.
     */
    public int slider = 0;
    /**
     * Window size in pixels, read in onStart. Falls end at height_of_screen plus 65 dp so items
     * leave the screen, and the slider sits at half the height plus 100 dp.
     */
    public int height_of_screen, width_of_screen;
    public float slider_position;
    /**
     * itemnumber_temp is the item number of the last scored catch (-1 before any),
     * itemnumber_count the combo step 0 to 4 built from repeated catches of the same number, and
     * counter_anim_update_item one hit guard shared by every falling item so that an overlap is
     * handled once rather than on every frame.
     */
    int itemnumber_temp = -1, itemnumber_count = 0, counter_anim_update_item;
    /**
     * score_1 is the running score and target the score that wins; the countdown timer compares
     * them once a second. score_increment keeps the last catch's points for the floating plus
     * text.
     */
    int score_1 = 0, score_increment,target=40000;
    /**
     * All in milliseconds. duration_of_game is the countdown length and the base of the booster
     * start delays. Each good catch takes 200 ms off both the fall time and the upper bound of the
     * random restart pause while the fall time is above 5000, so 10000 reaches 5000 after 25
     * catches.
     */
    int duration_of_game=90000, duration_of_animation = 10000, wait_for_next_animation = 10000;
    /**
     * Factor for each ordinary item's AccelerateInterpolator. Every good catch adds 0.1 while it
     * is below 7, so from 2.8 it stops rising after about 42 catches; the slow-meter item lowers
     * it.
     */
    double accelerateInterpolator_speed = 2.8;
    /**
     * Once level_won or level_failed is set, start_item_animation starts nothing and update
     * listeners stop scoring. shieldon is set by catching the shield item and makes every later
     * bad hit harmless; nothing in this class sets it back to false.
     */
    boolean level_won = false, level_failed = false, decrease_sore_stars1 = true, decrease_sore_stars2 = true,shieldon=false;
    /**
     * Intent extra key under which the score is handed to play_again_activity, as a decimal
     * string.
     */
    public static final String MYSCORE = "com.torsalio.fruiteria.SCORE";
    /**
     * Copied from the application object in onCreate. booster1 is a one-hit life; booster5
     * enlarges some items for more points and is not cleared in this class, so it lasts the whole
     * level; boosters 2, 3, 4 and 6 each add one bonus item in onResume and are cleared there.
     */
    boolean booster1_activate = false, booster2_activate = false, booster3_activate = false, booster4_activate = false, booster5_activate = false, booster6_activate = false;
    MediaPlayer mPlayer, mPlayer_slide;
    /**
     * Stars passed to the application object and stored in preferences on a win; it starts at 3
     * and nothing in this class changes it.
     */
    int score_stars=3;
    SharedPreferences settings;
    /**
     * The three settings are re-read from preferences in onResume. isactivityrunning is true
     * between onResume and onPause; it blocks new falls, restarts and the timer's restart while
     * the activity is away.
     */
    boolean isbackgroundmusicpaused, issoundpaused, isactivityrunning, isvibrator_on;
    /**
     * Assigned in onResume only when background music is on, so it can be null; every pause of it
     * checks for null first.
     */
    MediaPlayer background_player;
    /**
     * Application object cast to Globals and cached in onCreate; it supplies the shared media
     * players, the vibrator and the sign-in client.
     */
    Globals g;
    private AdView mAdView;
    private ProgressDialog mProgressDialog;
    /**
     * The current timer. createCountdownTimer replaces this reference each time it builds one, so
     * cancel() acts on the latest timer.
     */
    CountDownTimer countdown_timer;
    /**
     * Set when the timer runs out while the activity is in the background, so onResume can start a
     * new timer on return.
     */
    boolean countdown_finished_paused = false;
    boolean timelevel;
    /**
     * Request code passed to the connection-failure resolution in onConnectionFailed.
     */
    private static final int RC_SIGN_IN = 9001;


    /**
     * Starts or schedules one item's fall and wires its per-frame collision test. isstar plays
     * glitter instead of the catch sound, isbaditem sends a hit to the heart, shield or failure
     * path, and the ufo, clock, slow-meter and shield flags mark one-shot items that never
     * restart. itemnumber feeds the combo. Each call adds new listeners, so onResume hands it
     * newly created animators.
     */
    void start_item_animation(final ObjectAnimator item_animation, final View myitemview, final View mysliderview, final boolean isstar, final boolean isbaditem, final int itemnumber, final boolean isufoboosteritem,final boolean isclock,final boolean isslowmeter,final boolean isshieldon) {
        // From the UI thread, as onResume and the UFO animator's end callback call it,
        // runOnUiThread runs the body at once; from another thread it queues it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                // While the activity is away or the level has ended the call does nothing, and the
                // view stays where it was placed above the top edge.
                if(isactivityrunning) {

                    if (!level_failed && !level_won) {
                        // Clears the shared hit guard so the next overlap of any item is handled.
                        counter_anim_update_item = 0;
                        // Read from the shared field, so items built in a later onResume already
                        // use the fall time shortened by earlier catches.
                        item_animation.setDuration(duration_of_animation);
                        item_animation.addListener(new Animator.AnimatorListener() {

                            @Override
                            public void onAnimationStart(Animator animation) {

                                // Makes the view fully opaque when its fall starts.
                                myitemview.setAlpha(1);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                                // An end comes from reaching the bottom, from end() after a catch,
                                // from onPause, or from cancel() on failure. Testing the score
                                // rather than level_won stops restarts as soon as the target is
                                // reached, before the next timer tick declares the win.
                                if (score_1 < target && !level_failed) { //If level is not completed e.g score to be attained > current score

                                    // When onPause ended the fall this flag is already false, so
                                    // nothing restarts and onResume builds new items instead.
                                    if (isactivityrunning) {
                                        // Only ordinary items loop; UFO drops and the clock,
                                        // slow-meter and shield items fall once.
                                        if (!isufoboosteritem && !isclock && !isslowmeter && !isshieldon) {
                                            Random rand = new Random();
                                            // Random pause before the next fall: nextInt(wait -
                                            // 1000) + 1000 gives 1000 to 9999 ms at first,
                                            // narrowing to 1000 to 4999 ms once catches bring
                                            // wait_for_next_animation down to 5000.
                                            int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;

                                            item_animation.setStartDelay(randint);
                                            // An AccelerateInterpolator with factor f maps elapsed
                                            // fraction t to t to the power 2f, so at 2.8 the item
                                            // covers only about 2% of its path in the first half
                                            // of the fall time and rushes through the rest.
                                            item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                            item_animation.start();
                                            // This resets the item to the normal 0.97 scale after
                                            // a booster-5 enlargement (1.3) or shrink (0.7) from
                                            // the last fall, and stops its blink.
                                            myitemview.setScaleX((float) 0.97);
                                            myitemview.setScaleY((float) 0.97);
                                            myitemview.clearAnimation();
                                            item_animation.setDuration(duration_of_animation);
                                        }

                                        // Clearing the guard here also releases it after a bad
                                        // item that passed through the slider without being ended.
                                        counter_anim_update_item = 0;
                                    }
                                }

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });

                        // Runs on every frame of the fall: compares this item's position with the
                        // slider's and, on the first overlap, applies the item's effect.
                        item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            Random rand = new Random();
                            // Drawn once when the listener is created, so it is fixed for every
                            // fall of this animator. Values 1 or 2, two chances in seven, make it
                            // a large, blinking, 350-point item while booster 5 is on.
                            final int scale_rand = rand.nextInt(7) + 1;

                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {

                                // Positions are top-left corners, so the test compares corners of
                                // the two views rather than their centres.
                                float myitemview_x = myitemview.getX();
                                float myslider_x = mysliderview.getX();
                                float myitemview_y = myitemview.getY();
                                float myslider_y = mysliderview.getY();
                                float diff_x, diff_y;

                                Resources r = getResources();
                                // Catch radius: 25 dp after applyDimension's screen-size scaling,
                                // in pixels; for example 75 px on a phone 360 dp wide at density
                                // 3.
                                float py = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());

                                // diff_y and diff_x are absolute distances, worked out branch by
                                // branch so the order of the two views does not matter.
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

                                // Distance at which a chosen booster-5 item grows and starts to
                                // blink: 180 dp, or 540 px on the same example phone.
                                float py2 = applyDimension("COMPLEX_UNIT_DIP", 180, r.getDisplayMetrics());

                                if (booster5_activate) {

                                    if (scale_rand < 3) {

                                        if (diff_y < py2) {

                                            myitemview.setScaleX((float) 1.3);
                                            myitemview.setScaleY((float) 1.3);
                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible - partial visibility
                                            blinkanimation.setDuration(400);
                                            blinkanimation.setInterpolator(new LinearInterpolator());
                                            blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
                                            // The blink starts only while no view animation is
                                            // attached, so it is not restarted on every frame;
                                            // clearAnimation on a catch or on the next restart
                                            // removes it.
                                            if (myitemview.getAnimation() == null) {
                                                myitemview.startAnimation(blinkanimation);
                                            }

                                        }

                                    }

                                }

                                // Both distances must be under the radius. With the 75 px example,
                                // an item at x 195 px over a slider at x 240 px is close enough in
                                // x (45 < 75) and counts once it is also within 75 px vertically.
                                if (diff_x < py && diff_y < py) {

                                    // The guard is shared by all items: the first overlapping
                                    // frame sets it to 1 and later frames are ignored until an end
                                    // callback or a new start_item_animation call clears it. A
                                    // caught good item is ended at once, which clears it; a bad
                                    // item keeps falling, so the guard stays set while it passes
                                    // the slider and the heart or shield acts only once.
                                    if (counter_anim_update_item == 0) {

                                        counter_anim_update_item = counter_anim_update_item + 1;
                                        if (!level_failed && !level_won) {

                                            if (booster5_activate) {

                                                if (scale_rand < 3) {

                                                    // A caught booster-5 item shrinks to 0.7 and stops
                                                    // blinking; the end callback sets it back to 0.97
                                                    // before its next fall.
                                                    myitemview.setScaleX((float) 0.7);
                                                    myitemview.setScaleY((float) 0.7);
                                                    myitemview.clearAnimation();

                                                }

                                            }


                                            // Every item not flagged bad counts as good here,
                                            // including the clock, slow-meter, shield and UFO
                                            // items, so all of them speed the game up and score
                                            // points.
                                            if (!isbaditem) {

                                                if (accelerateInterpolator_speed < 7) {
                                                    accelerateInterpolator_speed = accelerateInterpolator_speed + 0.1;
                                                }
                                                // The fall time and the restart-pause bound shrink
                                                // together and stop together at 5000, so the
                                                // nextInt(wait - 1000) call in the restart always
                                                // gets a bound of at least 4000.
                                                if (duration_of_animation > 5000) {
                                                    duration_of_animation = duration_of_animation - 200;
                                                    wait_for_next_animation = wait_for_next_animation - 200;
                                                }
                                                if (isclock) {

                                                    // Cancelling first keeps the old timer from ticking
                                                    // alongside the new one; createCountdownTimer then
                                                    // stores and starts a fresh timer with the full game
                                                    // length.
                                                    countdown_timer.cancel();
                                                    MyLayout.removeView(countdown);
                                                    createCountdownTimer();

                                                    // Banner at (100, 50) dp that pops in over 400 ms
                                                    // and then fades over 5 s; setFillAfter keeps it
                                                    // invisible after the fade.
                                                    final TextView timer_reset_view = new TextView(level13_activity.this);
                                                    timer_reset_view.setText("Time Reset!");
                                                    timer_reset_view.setGravity(Gravity.CENTER);
                                                    timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                                    timer_reset_view.setTextColor(ContextCompat.getColor(level13_activity.this, R.color.colorAccent));
                                                    int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                                    timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level13_activity.this, R.color.white_color));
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

                                                    // With no pivot given, the ScaleAnimation grows the
                                                    // view from 0 to full size out of its top-left
                                                    // corner.
                                                    ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f); //animating newtext viewusing scale
                                                    timer_reset_viewscaleanimation.setDuration(400);
                                                    timer_reset_viewscaleanimation.setInterpolator(new DecelerateInterpolator());
                                                    timer_reset_view.setAnimation(timer_reset_viewscaleanimation);
                                                    timer_reset_view.startAnimation(timer_reset_viewscaleanimation);

                                                    // The fade is chained from the end of the pop-in, so
                                                    // the two never run at the same time.
                                                    timer_reset_viewscaleanimation.setAnimationListener(new Animation.AnimationListener() {

                                                        @Override
                                                        public void onAnimationStart(Animation animation) {

                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animation animation) {
                                                            Animation anim3 = new AlphaAnimation(1, 0);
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

                                                    // Takes 3.5 off the acceleration factor, never going
                                                    // below 1.0; for example 6.0 becomes 2.5. Like any
                                                    // speed change, it applies
                                                    // to each item from its next restart, where the
                                                    // interpolator is rebuilt.
                                                    accelerateInterpolator_speed = Math.max(accelerateInterpolator_speed - 3.5, 1.0);
                                                    // The same pop-in and fade banner as the clock's, at
                                                    // the same place, with its own text.
                                                    final TextView timer_reset_view = new TextView(level13_activity.this);
                                                    timer_reset_view.setText("Slowing Down...");
                                                    timer_reset_view.setGravity(Gravity.CENTER);
                                                    timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                                    timer_reset_view.setTextColor(ContextCompat.getColor(level13_activity.this, R.color.colorAccent));
                                                    int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                                    timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level13_activity.this, R.color.white_color));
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

                                                    ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f); //animating newtext viewusing scale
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
                                                            Animation anim3 = new AlphaAnimation(1, 0);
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
                                                // The shield item turns shieldon on for the rest of
                                                // the level and adds a small shield icon at (45, 65)
                                                // dp, beside the heart's spot at (10, 65) dp.
                                                if(isshieldon){

                                                    shieldon = true;

                                                    View myshield = new View(level13_activity.this);

                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                        myshield.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                                    } else {
                                                        myshield.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                                    }
                                                    int myshield_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                                    int myshield_width =applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());

                                                    myshield.setLayoutParams(new RelativeLayout.LayoutParams(myshield_width,myshield_height));
                                                    MyLayout.addView(myshield);

                                                    int px_myshield = applyDimension("COMPLEX_UNIT_DIP", 45, r.getDisplayMetrics());
                                                    myshield.setX(px_myshield);

                                                    int py_myshield = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                                    myshield.setY(py_myshield);

                                                    final TextView timer_reset_view = new TextView(level13_activity.this);
                                                    timer_reset_view.setText("Shield on!");
                                                    timer_reset_view.setGravity(Gravity.CENTER);
                                                    timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                                    timer_reset_view.setTextColor(ContextCompat.getColor(level13_activity.this, R.color.colorAccent));
                                                    int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                                    timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level13_activity.this, R.color.white_color));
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

                                                    ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f); //animating newtext viewusing scale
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
                                                            Animation anim3 = new AlphaAnimation(1, 0);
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


                                                // Combo: a catch with the same item number as the
                                                // last scored catch raises the step, which wraps
                                                // from 4 back to 0, and step k pays k + 1 times the
                                                // base. With base 200, six same-number catches in a
                                                // row pay 200, 400, 600, 800, 1000 and then 200
                                                // again.
                                                if (itemnumber_temp == itemnumber) {

                                                    itemnumber_count = itemnumber_count + 1;

                                                    if (itemnumber_count > 4) {

                                                        itemnumber_count = 0;
                                                    }

                                                    // Base 500 for UFO drops, 350 for chosen booster-5
                                                    // items, otherwise 200; a UFO drop takes the 500
                                                    // base even while booster 5 is on.
                                                    if (isufoboosteritem) {

                                                        score_1 = score_1 + ((itemnumber_count + 1) * 500);
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " "
                                                                + Integer.toString(score_1) +"/"+ Integer.toString(target));
                                                        score_increment = (itemnumber_count + 1) * 500;

                                                    } else if (booster5_activate) {

                                                        if (scale_rand < 3) {
                                                            score_1 = score_1 + ((itemnumber_count + 1) * 350);
                                                            String myscore_title = getString(R.string.score_title);
                                                            score_txt.setText(myscore_title + " "
                                                                    + Integer.toString(score_1) +"/"+ Integer.toString(target));
                                                            score_increment = (itemnumber_count + 1) * 350;
                                                        } else {
                                                            score_1 = score_1 + ((itemnumber_count + 1) * 200);
                                                            String myscore_title = getString(R.string.score_title);
                                                            score_txt.setText(myscore_title + " "
                                                                    + Integer.toString(score_1) +"/"+ Integer.toString(target));
                                                            score_increment = (itemnumber_count + 1) * 200;
                                                        }
                                                    } else {

                                                        score_1 = score_1 + ((itemnumber_count + 1) * 200);
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " "
                                                                + Integer.toString(score_1) +"/"+ Integer.toString(target));
                                                        score_increment = (itemnumber_count + 1) * 200;
                                                    }

                                                    // Badges for combo steps 1, 2 and 4, that is the
                                                    // second, third and fifth catch in a row; step 3
                                                    // gets none. Each badge scales in over 400 ms and
                                                    // fades out over 1 s.
                                                    if (itemnumber_count == 1) {

                                                        final View juicy = new View(level13_activity.this);
                                                        int juicy_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                        int juicy_height = applyDimension("COMPLEX_UNIT_DIP", 88, r.getDisplayMetrics());
                                                        juicy.setLayoutParams(new DrawerLayout.LayoutParams(juicy_width, juicy_height));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                            juicy.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                        } else {
                                                            juicy.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                        }
                                                        MyLayout.addView(juicy);
                                                        // Badge placed at (100, 150) dp; its size and place
                                                        // go through applyDimension, so it grows with larger
                                                        // screens like every other view here.
                                                        juicy.setX(applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics()));
                                                        juicy.setY(applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics()));

                                                        ScaleAnimation juicyscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f); //animating newtext viewusing scale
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

                                                                Animation anim3 = new AlphaAnimation(1, 0);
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

                                                        final View lucious = new View(level13_activity.this);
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

                                                        ScaleAnimation luciousscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f); //animating newtext viewusing scale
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

                                                                Animation anim3 = new AlphaAnimation(1, 0);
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

                                                    if (itemnumber_count == 4) {

                                                        final View marvellous = new View(level13_activity.this);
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

                                                        ScaleAnimation marvellousscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f); //animating newtext viewusing scale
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
                                                                Animation anim3 = new AlphaAnimation(1, 0);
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

                                                    // Not a repeat: base points only, plus a vibration
                                                    // when enabled, 200 ms for a UFO drop and 100 ms
                                                    // otherwise.
                                                    if (isufoboosteritem) {

                                                        score_1 = score_1 + 500;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " "
                                                                + Integer.toString(score_1) +"/"+ Integer.toString(target));
                                                        score_increment = 500;
                                                        if (isvibrator_on) {
                                                            Vibrator v = ((Globals) getApplication()).getVibrator();
                                                            v.vibrate(200);
                                                        }
                                                    } else {

                                                        if (booster5_activate) {

                                                            if (scale_rand < 3) {
                                                                score_1 = score_1 + 350;
                                                                String myscore_title = getString(R.string.score_title);
                                                                score_txt.setText(myscore_title + " "
                                                                        + Integer.toString(score_1) +"/"+ Integer.toString(target));
                                                                score_increment = 350;
                                                            } else {
                                                                score_1 = score_1 + 200;
                                                                String myscore_title = getString(R.string.score_title);
                                                                score_txt.setText(myscore_title + " "
                                                                        + Integer.toString(score_1) +"/"+ Integer.toString(target));
                                                                score_increment = 200;
                                                            }

                                                        } else {

                                                            score_1 = score_1 + 200;
                                                            String myscore_title = getString(R.string.score_title);
                                                            score_txt.setText(myscore_title + " "
                                                                    + Integer.toString(score_1) +"/"+ Integer.toString(target));
                                                            score_increment = 200;
                                                        }
                                                        if (isvibrator_on) {
                                                            Vibrator v = ((Globals) getApplication()).getVibrator();
                                                            v.vibrate(100);
                                                        }

                                                    }
                                                    // Starts a new run: step 0, and this item's number
                                                    // becomes the one the next catch must match to
                                                    // continue the combo.
                                                    itemnumber_count = 0;
                                                    itemnumber_temp = itemnumber;

                                                    Log.d("level_1_activity", "///////////************ itemnumber_count : " + Integer.toString(itemnumber_count));

                                                }

                                                // end() jumps the caught item to its bottom value
                                                // and calls onAnimationEnd at once, which clears the
                                                // hit guard and, for ordinary items, schedules the
                                                // next fall.
                                                item_animation.end();

                                                // Floating plus text at (50, 50) dp showing the
                                                // points just scored; unlike the badges, it is
                                                // removed from the layout once its fade ends.
                                                final TextView score_increment_view = new TextView(level13_activity.this);
                                                score_increment_view.setText("+ " + Integer.toString(score_increment));
                                                score_increment_view.setGravity(Gravity.CENTER);
                                                score_increment_view.setTypeface(custom_font);
                                                score_increment_view.setTextColor(ContextCompat.getColor(level13_activity.this, R.color.white_color));
                                                int score_increment_view_text_size = applyDimension("COMPLEX_UNIT_SP", 20, r.getDisplayMetrics());
                                                score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, score_increment_view_text_size);

                                                int score_increment_view_width = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                int score_increment_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                score_increment_view.setLayoutParams(new DrawerLayout.LayoutParams(score_increment_view_width, score_increment_view_height));
                                                MyLayout.addView(score_increment_view);
                                                int score_increment_view_x = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                                score_increment_view.setX(score_increment_view_x);
                                                int score_increment_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                                score_increment_view.setY(score_increment_view_y);

                                                ScaleAnimation score_increment_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f); //animating newtext viewusing scale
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

                                                        Animation anim3 = new AlphaAnimation(1, 0);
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
                                                                // runs on a later turn of the UI thread, not inside
                                                                // the fading view's own animation callback.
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

                                                // Star catch: the glitter GIF moves next to the
                                                // slider, 30 px right and 40 px up, and blinks once
                                                // for 1 s, with the glitter sound when sounds are
                                                // on.
                                                if (isstar) {

                                                    mygliter = (GifImageView) findViewById(R.id.glitter);
                                                    mygliter.setX(myslider_x + 30);
                                                    mygliter.setY(myslider_y - 40);

                                                    final AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible - partial visibility
                                                    blinkanimation.setDuration(1000);
                                                    blinkanimation.setInterpolator(new LinearInterpolator());
                                                    blinkanimation.setRepeatCount(0);
                                                    mygliter.startAnimation(blinkanimation);

                                                    blinkanimation.setAnimationListener(new Animation.AnimationListener() {

                                                        @Override
                                                        public void onAnimationStart(Animation animation) {

                                                            mygliter.setAlpha(1);

                                                            if (!issoundpaused) {
                                                                MediaPlayer glitter_player = g.getGlitter_media_player();
                                                                glitter_player.seekTo(0);
                                                                glitter_player.start();
                                                            }

                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animation animation) {

                                                            if (isbaditem) {

                                                            } else {

                                                                mygliter.setAlpha(0);

                                                            }

                                                        }

                                                        @Override
                                                        public void onAnimationRepeat(Animation animation) {

                                                        }
                                                    });

                                                } else if (!isstar) {

                                                    // Other good catches play the shared catch sound,
                                                    // rewound with seekTo(0) so a sound still playing
                                                    // starts over.
                                                    if (!issoundpaused) {
                                                        MediaPlayer fruit_in_basket_media_player = ((Globals) getApplication()).getFruit_in_basket_media_player();
                                                        fruit_in_basket_media_player.seekTo(0);
                                                        fruit_in_basket_media_player.start();
                                                    }

                                                }

                                            } else if (isbaditem) {

                                                // Bad hit with booster 1: the heart turns into a
                                                // broken heart, the phone vibrates 500 ms and the
                                                // slider blinks four times (repeat count 3, 100 ms
                                                // each). booster1_activate turns false only when
                                                // that 400 ms blink ends, so a second bad hit inside
                                                // the blink is absorbed as well.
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

                                                    AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible - partial visibility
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

                                                    // A shield absorbs every bad hit without being used
                                                    // up: a 500 ms vibration and the same four-fold
                                                    // slider blink, with no flag changed.
                                                    if(shieldon){

                                                        if (isvibrator_on) {
                                                            Vibrator v = ((Globals) getApplication()).getVibrator();
                                                            v.vibrate(500);
                                                        }

                                                        AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible - partial visibility
                                                        blinkanimation.setDuration(100);
                                                        blinkanimation.setInterpolator(new LinearInterpolator());
                                                        blinkanimation.setRepeatCount(3);
                                                        mysliderview.startAnimation(blinkanimation);

                                                    }else if(!shieldon) {

                                                        //Level failed!
                                                        level_failed = true;
                                                        // Failure: the flag stops every other item from
                                                        // scoring or restarting, cancel() stops this fall
                                                        // (its end callback then sees level_failed and does
                                                        // nothing), and the timer is cancelled so no later
                                                        // tick can declare a win.
                                                        item_animation.cancel();
                                                        countdown_timer.cancel();

                                                        // Records 13 as the current level in the application
                                                        // object before the play-again screen is shown.
                                                        Globals g = ((Globals) getApplication());
                                                        g.setCurrentlevel(13);

                                                        // Wood-plank banner placed at -100 dp, above the top
                                                        // edge, and then dropped into view with a bounce
                                                        // over 800 ms.
                                                        final TextView level_failed_text = new TextView(level13_activity.this);
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                            level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                        } else {
                                                            level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                        }

                                                        int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                        level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_height));
                                                        level_failed_text.setText(R.string.level_failed);
                                                        level_failed_text.setTextColor(ContextCompat.getColor(level13_activity.this, R.color.white_color));
                                                        level_failed_text.setTypeface(custom_font);
                                                        int level_failed_text_size = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                        level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_text_size);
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

                                                                // When the drop ends, background music pauses. With
                                                                // music enabled the failure tune plays and the
                                                                // play-again screen opens only when the tune
                                                                // completes; with music off it opens at once.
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

                                                                                                                  Intent intent = new Intent(level13_activity.this, play_again_activity.class);
                                                                                                                  // finish() closes this activity, so it does not stay on
                                                                                                                  // the back stack.
                                                                                                                  finish();
                                                                                                                  // The score goes to the play-again screen as a
                                                                                                                  // decimal string under MYSCORE.
                                                                                                                  intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                                                                  startActivity(intent);
                                                                                                              }
                                                                                                          }
                                                                    );

                                                                } else {

                                                                    Intent intent = new Intent(level13_activity.this, play_again_activity.class);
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
                        });
                        // UFO drops fall at once, since they are only dropped when the UFO
                        // arrives. Like the clock, slow-meter and shield items, they keep the
                        // animator's default interpolator; only ordinary items get the
                        // AccelerateInterpolator.
                        if (isufoboosteritem) {

                        } else {

                            if (isclock) {

                                Random rand = new Random();
                                // nextInt(45000 - 30000) + 30000 with the 90000 ms game gives a
                                // first fall between 30000 and 44999 ms into the level.
                                int randint = rand.nextInt((duration_of_game / 2) - (duration_of_game / 3)) + (duration_of_game / 3);

                                item_animation.setStartDelay(randint);

                            } else if (isslowmeter) {

                                Random rand = new Random();
                                // nextInt(30000 - 18000) + 18000 gives 18000 to 29999 ms, so the
                                // slow meter comes earlier than the clock and shield.
                                int randint = rand.nextInt((duration_of_game / 3) - (duration_of_game / 5)) + (duration_of_game / 5);

                                item_animation.setStartDelay(randint);

                            } else if (isshieldon) {

                                Random rand = new Random();
                                // The shield uses the same 30000 to 44999 ms window as the clock.
                                int randint = rand.nextInt((duration_of_game / 2) - (duration_of_game / 3)) + (duration_of_game / 3);

                                item_animation.setStartDelay(randint);

                            } else {

                                Random rand = new Random();
                                // The first fall of an ordinary item waits the same random 1000 ms
                                // plus pause as its restarts, so the six columns do not all drop
                                // together.
                                int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;

                                item_animation.setStartDelay(randint);
                                item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                            }
                        }

                        // With a start delay set, the view keeps its place above the screen until
                        // the delay passes.
                        item_animation.start();
                    }
                }
            }
        });
    }

    //////////////////////////////*********************** Immersive mode definitions *******************************************
    public void HideNavigationBar(){
        // The UI options currently enabled are represented by a bitfield.
        // getSystemUiVisibility() gives us that bitfield.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        // Starts from the current flags so other system UI bits already set are kept.
        int newUiOptions = uiOptions;
        // The current bits are tested only for the log line. The flags below are set with |=,
        // so a call while they are on keeps them on.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            // Each flag is applied with OR, so calling this again leaves the bits set.
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        // Sticky immersive mode lets a swipe show the bars briefly, after which they hide again;
        // onResume calls this on every return.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * Builds and starts a timer of duration_of_game that ticks each second and stores it in
     * countdown_timer. It is called from onCreate, after a clock catch, and from its own onFinish.
     * onPause does not cancel it, so it keeps ticking while the activity is in the background.
     */
    void createCountdownTimer(){

        final Resources r = getResources();

        countdown_timer = new CountDownTimer(duration_of_game, 1000) {

            public void onTick(long millisUntilFinished) {

                // The win is detected here, up to about a second after the score reaches the
                // target, not at the catch itself.
                if(score_1 >= target) {

                    // level_won stops update listeners from scoring and start_item_animation from
                    // starting falls; cancelling the timer prevents a second win and any onFinish.
                    level_won = true;
                    countdown_timer.cancel();

                    Globals g = ((Globals) getApplication());
                    g.setScore_stars(score_stars);

                    // Progress lives in the app's private preferences. Stars are only ever raised,
                    // and levels_crossed moves from 12 to 13 only when it holds exactly 12; any
                    // other value is left as it is.
                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                    final SharedPreferences.Editor editor = settings.edit();

                    final int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
                    int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level13_stars", 0);
                    if(score_stars_stored < score_stars){
                        editor.putInt("com.torsalio.fruiteria.level13_stars",score_stars);
                    }

                    if(levels_crossed == 12) {
                        editor.putInt("com.torsalio.fruiteria.levels_crossed", 13);
                    }

                    // commit() writes synchronously and returns once the values are stored;
                    // getData then reads the new values for the cloud snapshot.
                    editor.commit();
                    // Uploads booster counts and progress to Google Play Games when the client is
                    // connected; otherwise it does nothing.
                    savedGamesUpdate();

                    final TextView level_completed_text = new TextView(level13_activity.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_height));
                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level13_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics()));
                    level_completed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_completed_text);
                    final int margin = applyDimension("COMPLEX_UNIT_DIP",-100,r.getDisplayMetrics());
                    level_completed_text.setY(margin);
                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    // The banner drops in with a bounce over 800 ms, waits 800 ms, then rises back
                    // to -100 dp with an anticipate motion over 800 ms; the score screen opens
                    // when the rise ends, about 2.4 s after the win.
                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", (width_of_screen / 2) + px_height_1);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();

                    // Background music pauses so the success tune plays alone.
                    if(background_player != null){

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

                                    Globals g=((Globals)getApplication());
                                    // Hands the final score to the application object before this
                                    // activity finishes and the score screen opens, whatever
                                    // levels_crossed held.
                                    g.setCurrentscore(score_1);

                                    if(levels_crossed==12) {

                                        Intent intent = new Intent(level13_activity.this, game_score.class);
                                        finish();
                                        startActivity(intent);

                                    }else {

                                        Intent intent = new Intent(level13_activity.this, game_score.class);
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

            // Running out of time does not fail the level. A fresh 90 s timer replaces the old
            // one at once in the foreground, or on the next resume otherwise.
            public void onFinish() {

                if(isactivityrunning){

                    createCountdownTimer();

                } else {

                    // onResume checks this flag after rebuilding the items and calls onFinish
                    // again, which then takes the running branch and starts a new timer.
                    countdown_finished_paused = true;
                }
            }
        }.start();

    }

    /**
     * Scales a size by the device's smallest width in dp. For dp it then converts to whole pixels;
     * for sp it returns the scaled number unconverted, because callers pass it to setTextSize as
     * COMPLEX_UNIT_SP. Example: 25 dp with smallestWidth 640 becomes 42.5 dp, which is 85 px at
     * density 2. Any other unit string gives 0.
     */
    public int applyDimension(String unit, double dp, DisplayMetrics m){

        int set_dp;
        Resources r = getResources();

        if(unit == "COMPLEX_UNIT_DIP") {

            // The buckets are checked from the top: above 720 dp times 2.2, above 600 times 1.7,
            // above 480 times 1.2, and 480 or less unchanged.
            if(smallestWidth > 720){

                dp = dp*2.2;

            }else if(smallestWidth > 600){

                dp = dp*1.7;
            }else if(smallestWidth > 480){

                dp = dp*1.2;
            }

            // The cast truncates toward zero: -100 dp at density 1.5 gives -150 px, and 25.9 px
            // would give 25.
            set_dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, r.getDisplayMetrics());
        }else if(unit == "COMPLEX_UNIT_SP") {

            if(smallestWidth > 720){

                dp = dp*2.2;

            }else if(smallestWidth > 600){

                dp = dp*1.7;
            }else if(smallestWidth > 480){

                dp = dp*1.2;
            }

            // Only the screen-size factor is applied; 30 sp at smallestWidth 640 returns 51, and
            // the framework turns that into pixels in setTextSize.
            set_dp = (int) dp;
        }else{
            // Any other unit string yields a size of 0.
            set_dp = 0;
        }
        return set_dp;
    }

    /**
     * Loaded from assets in onCreate and used for every banner, badge, floating score and the
     * score text.
     */
    Typeface custom_font;
    /**
     * Shorter screen side in dp, set in onCreate before any size is computed; applyDimension reads
     * it, and at its default of 0 no scaling would apply.
     */
    float smallestWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme has to be set before super.onCreate and setContentView so the window is built
        // with it.
        setTheme (R.style.NoActionBar); //OPTIONS FOR ActionBar disable..
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level1_activity);

        // Smallest width is the shorter side in dp; for example 1080 x 1920 px at density 3 is 360
        // x 640 dp, giving 360, which is below every bucket and leaves sizes unscaled.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;

        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;

        smallestWidth = Math.min(widthDp, heightDp);

        MyLayout = (RelativeLayout) findViewById(R.id.level1_activity); //MyLayout= relative layout created in xml

        custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        // The countdown starts here, before onResume builds the first items, so the game time runs
        // from creation.
        createCountdownTimer();

        // Loads an ad into the layout's AdView with a default request.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);

        g = ((Globals) getApplication());

        // Booster choices are read once per creation; onResume uses up the one-shot ones.
        booster1_activate = g.getBooster1();
        booster2_activate = g.getBooster2();
        booster3_activate = g.getBooster3();
        booster4_activate = g.getBooster4();
        booster5_activate = g.getBooster5();
        booster6_activate = g.getBooster6();

        Globals g = ((Globals) getApplication());
        // The client comes ready-built from the application object; savedGamesUpdate uses it only
        // when it reports connected.
        mGoogleApiClient = g.getGoogleApiClient(); //get signed in GoogleApiClient..

    }

    /**
     * Connection callbacks here only log.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        Log.d(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int arg0) {
        Log.d(TAG, "onConnectionSuspended: " + arg0);
    }

    /**
     * Tries a resolution on the first failure only: both trigger flags are cleared before
     * resolving, and while mIsResolving holds the resolver's true result, later failures return
     * early. Nothing in this class sets the trigger flags true again, so later failures are just
     * logged.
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

            mIsResolving =
                    BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient,
                            connectionResult, RC_SIGN_IN, getString(R.string.signin_other_error));

        }

    }

    // A constant int representing the request code for the intent to show the select snapshots UI.
    private static final int RC_SELECT_SNAPSHOT = 9002;

    /**
     * Writes the current booster counts and progress to the snapshot "Snapshot-0" on Google Play
     * Games, off the UI thread. It runs only when the client exists and is connected, and the
     * upload's result is logged and otherwise ignored.
     */
    private void savedGamesUpdate() {

        // Only proceed if user is connected to games
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {

            final String snapshotName = makeSnapshotName(APP_STATE_KEY);

            // The bytes are read on the calling thread before the task starts, so the background
            // work only sends them.
            final byte[] data = getData();

            Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");

            // Issues to update snapshot in the background
            AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected void onPreExecute() {
                }

                // await() blocks, so the open and the commit run here in doInBackground; passing
                // true to open creates the snapshot when none exists yet.
                @Override
                protected Boolean doInBackground(Void... arg0) {
                    // Open a snapshot.
                    Snapshots.OpenSnapshotResult openResult = Games.Snapshots.open(
                            mGoogleApiClient, snapshotName, true).await();

                    if (!openResult.getStatus().isSuccess()) {
                        Log.d(TAG, "Could not open Snapshot for update.");
                        return false;
                    } else {
                        // Change data but leave existing metadata
                        Snapshot snapshot = openResult.getSnapshot();
                        // The seven bytes replace the snapshot's contents, and EMPTY_CHANGE on
                        // commit leaves its description and other metadata as they were.
                        snapshot.getSnapshotContents().writeBytes(data);

                        // Commit the operation
                        Snapshots.CommitSnapshotResult commitResult =
                                Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot,
                                        SnapshotMetadataChange.EMPTY_CHANGE).await();
                        Log.d(TAG, "C////////////////************ snapshot commited!");
                        // A failed open or commit returns false, which onPostExecute ignores.
                        if (!commitResult.getStatus().isSuccess()) {
                            Log.d(TAG, "Failed to commit Snapshot.");
                            return false;
                        }
                    }
                    // No failures
                    return true;
                }

                @Override
                protected void onPostExecute(Boolean success) {
                }

            };

            // execute() hands the task to the AsyncTask executor and savedGamesUpdate returns at
            // once.
            updateTask.execute();

        }

    }

    // Builds the snapshot name from the given key, e.g. "Snapshot-0".
    private String makeSnapshotName(int appStateKey) {
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Packs seven bytes in a fixed order: counts of boosters 1 to 6, each 2 when not yet stored,
     * then levels_crossed, 0 when not stored. Whatever reads the snapshot back has to use the same
     * order.
     */
    private byte[] getData() {

        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);

        int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);

        int levels_crossed=settings.getInt("com.torsalio.fruiteria.levels_crossed",0);

        byte b1, b2, b3, b4, b5, b6, b7;

        // The byte cast keeps the low 8 bits: 0 to 127 stay as they are, 200 becomes -56 and 300
        // becomes 44.
        b1 = (byte) booster1_counts;
        b2 = (byte) booster2_counts;
        b3 = (byte) booster3_counts;
        b4 = (byte) booster4_counts;
        b5 = (byte) booster5_counts;
        b6 = (byte) booster6_counts;

        b7 = (byte) levels_crossed;

        byte[] data = {b1, b2, b3, b4, b5, b6, b7};

        return data;

    }

    // Leaves the level and opens the play-again screen with the current score
    public void stop_level(View v) {
        v.setClickable(false); //so that user cant click on button again now
        // Cancelling the timer keeps it from declaring a win or restarting after the player has
        // left; the falls are ended by onPause as the activity finishes.
        countdown_timer.cancel();

        Globals g = ((Globals) getApplication());
        g.setCurrentlevel(13);

        Intent intent = new Intent(level13_activity.this, play_again_activity.class);
        finish();
        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Screen size is read in onStart, which runs before each onResume, so the fall targets and
        // slider place use the current size.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width_of_screen = size.x;
        height_of_screen = size.y;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Must come before the end() calls below: ending a fall runs its end callback, and this
        // flag is what keeps those callbacks from scheduling new falls.
        isactivityrunning = false;

        if (background_player != null) {

            background_player.pause();

        }

        // end() jumps each item to its bottom value and fires its end callback; the views and
        // animators are then dropped, since onResume creates new ones.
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

        // cancel() stops each cloud where it is, just before its view is removed.
        slideanim_cloud1.cancel();
        slideanim_cloud2.cancel();
        slideanim_cloud3.cancel();

        // Every item and cloud view, the top bar, the score text and an unbroken heart are removed,
        // because onResume rebuilds them all from scratch. A resumed level restarts its item waves
        // from the top.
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
        // The heart is removed only while booster 1 is unused, because onResume adds a new one
        // only in that case.
        if (booster1_activate) {
            MyLayout.removeView(heart);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Rebuilds the playfield each time the activity comes to the front: settings and music,
     * clouds, slider, 24 falling views in four groups of six, the top bar and score, then any
     * booster items. Every fall goes through start_item_animation with a new animator.
     */
    @Override
    protected void onResume() {

        super.onResume();

        Resources r = getResources();
        // Reapplied on each return, as the bars may have been shown again while the activity was
        // away.
        HideNavigationBar();

        // Set before any fall starts, since start_item_animation does nothing while it is false,
        // and before the countdown check at the end, whose onFinish call depends on it.
        isactivityrunning = true;

        // Settings are re-read on every resume; vibration defaults to on and both pause flags to
        // off.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on", true);

        // Music restarts from the beginning on every resume rather than continuing.
        if (!isbackgroundmusicpaused) {
            Globals g = ((Globals) getApplication());
            background_player = g.getGame_media_player();
            background_player.seekTo(0);
            background_player.start();
        }

        //CREATING CLOUDS
        int pxc1 = applyDimension("COMPLEX_UNIT_DIP",10, r.getDisplayMetrics()),
                px1 = applyDimension("COMPLEX_UNIT_DIP",10, r.getDisplayMetrics()),
                px2 = applyDimension("COMPLEX_UNIT_DIP",65, r.getDisplayMetrics()),
                px3 = applyDimension("COMPLEX_UNIT_DIP",125, r.getDisplayMetrics()),
                px4 = applyDimension("COMPLEX_UNIT_DIP",185, r.getDisplayMetrics()),
                px5 = applyDimension("COMPLEX_UNIT_DIP",245, r.getDisplayMetrics()),
                px6 = applyDimension("COMPLEX_UNIT_DIP",305, r.getDisplayMetrics()),
                py_slider = applyDimension("COMPLEX_UNIT_DIP",100, r.getDisplayMetrics()),
                py = applyDimension("COMPLEX_UNIT_DIP",-65, r.getDisplayMetrics());
        // Column x values px1 to px6 are 10, 65, 125, 185, 245 and 305 dp before scaling. py, -65
        // dp, places items just above the top edge, and px2 (65 dp) also sets how far below the
        // bottom a fall ends.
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
        int px_cloud1_width = applyDimension("COMPLEX_UNIT_DIP",170, r.getDisplayMetrics()),
                px_cloud1_height = applyDimension("COMPLEX_UNIT_DIP",80, r.getDisplayMetrics()),
                px_cloud2_width = applyDimension("COMPLEX_UNIT_DIP",150, r.getDisplayMetrics()),
                px_cloud2_height = applyDimension("COMPLEX_UNIT_DIP",60, r.getDisplayMetrics()),
                px_cloud3_width = applyDimension("COMPLEX_UNIT_DIP",110, r.getDisplayMetrics()),
                px_cloud3_height = applyDimension("COMPLEX_UNIT_DIP",40, r.getDisplayMetrics());

        cloud1.setLayoutParams(new ActionBar.LayoutParams(px_cloud1_width, px_cloud1_height));
        cloud2.setLayoutParams(new ActionBar.LayoutParams(px_cloud2_width, px_cloud2_height));
        cloud3.setLayoutParams(new ActionBar.LayoutParams(px_cloud3_width, px_cloud3_height));
        // Added in the order 3, 2, 1, so cloud1, added last, is drawn above the others.
        MyLayout.addView(cloud3);
        MyLayout.addView(cloud2);
        MyLayout.addView(cloud1);

        // All clouds start at -190 dp, out of view on the left, and drift to 100 px past the right
        // edge over 20, 30 and 40 s.
        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP",-190, r.getDisplayMetrics());

        cloud1.setX(cloud_margin);
        cloud2.setX(cloud_margin);
        cloud3.setX(cloud_margin);


        cloud1.setY(px2);
        cloud2.setY(px3);
        cloud3.setY(px4);

        //Animation here for (x=width_of_screen)..
        slideanim_cloud1 = ObjectAnimator.ofFloat(cloud1, "x", width_of_screen + 100);
        slideanim_cloud1.setDuration(20000);
        slideanim_cloud1.start();
        // Infinite repeats send each cloud back to its left-hand start after every crossing.
        slideanim_cloud1.setRepeatCount(ValueAnimator.INFINITE);

        slideanim_cloud2 = ObjectAnimator.ofFloat(cloud2, "x", width_of_screen + 100);
        slideanim_cloud2.setDuration(30000);
        slideanim_cloud2.start();
        slideanim_cloud2.setRepeatCount(ValueAnimator.INFINITE);

        slideanim_cloud3 = ObjectAnimator.ofFloat(cloud3, "x", width_of_screen + 100);
        slideanim_cloud3.setDuration(40000);
        slideanim_cloud3.start();
        slideanim_cloud3.setRepeatCount(ValueAnimator.INFINITE);

        // The glitter GIF is parked off screen at (-190, -190) dp until a star catch moves it
        // beside the slider.
        GifImageView mygliter = (GifImageView) findViewById(R.id.glitter);
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);

        //CREATING SLIDER
        myslider = findViewById(R.id.myslider);
        // The slider goes back to the first column and index 0 on every resume, so onTouchEvent's
        // count matches its place.
        myslider.setX(pxc1);
        slider = 0;
        // The slider sits at half the screen height plus 100 dp; falling items are tested against
        // it as they pass.
        myslider.setY((height_of_screen / 2) + py_slider);

        //create a view and add it to Mylayout after its attributes have been set

        ///////////////////////////////////////////////////***receive items ....3 .....................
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
            myitem3_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
            myitem3_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
            myitem3_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
            myitem3_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
            myitem3_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
            myitem3_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
        } else {
            myitem3_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
            myitem3_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
            myitem3_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
            myitem3_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
            myitem3_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
            myitem3_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
        }
        // Good items are 35 x 40 dp; the spikeball groups below are 35 x 35 dp.
        int px_item3_height = applyDimension("COMPLEX_UNIT_DIP",40, r.getDisplayMetrics());
        int px_item3_width = applyDimension("COMPLEX_UNIT_DIP",35, r.getDisplayMetrics());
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
        // Each fall ends at the screen height plus 65 dp, past the bottom edge, starting from the
        // view's y of -65 dp.
        slideanim1_item3 = ObjectAnimator.ofFloat(myitem3_view1, "y", height_of_screen + px2);
        // Item number 3 with isbaditem false: these six are the items that score and build combos.
        start_item_animation(slideanim1_item3,myitem3_view1,myslider,false,false,3,false,false,false,false);
        slideanim2_item3 = ObjectAnimator.ofFloat(myitem3_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item3,myitem3_view2,myslider,false,false,3,false,false,false,false);
        slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item3,myitem3_view3,myslider,false,false,3,false,false,false,false);
        slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item3,myitem3_view4,myslider,false,false,3,false,false,false,false);
        slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item3,myitem3_view5,myslider,false,false,3,false,false,false,false);
        slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item3,myitem3_view6,myslider,false,false,3,false,false,false,false);
        //////////////////////////////////////****** receive item ends...3

        //////////////////////////////////////****** receive item begins...1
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
            myitem1_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        } else {
            myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }
        int px_item1_height = applyDimension("COMPLEX_UNIT_DIP",35, r.getDisplayMetrics());
        int px_item1_width = applyDimension("COMPLEX_UNIT_DIP",35, r.getDisplayMetrics());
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
        // isbaditem is true, so these spikeball items count as bad hits; their number 1 never
        // reaches the combo code, which runs for good items only.
        start_item_animation(slideanim1_item1,myitem1_view1,myslider,false,true,1,false,false,false,false);
        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item1,myitem1_view2,myslider,false,true,1,false,false,false,false);
        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item1,myitem1_view3,myslider,false,true,1,false,false,false,false);
        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item1,myitem1_view4,myslider,false,true,1,false,false,false,false);
        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item1,myitem1_view5,myslider,false,true,1,false,false,false,false);
        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item1,myitem1_view6,myslider,false,true,1,false,false,false,false);
        //////////////////////////////////////****** receive item ends.... 1
        //////////////////////////////////////****** receive item begins...2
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
            myitem2_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        } else {
            myitem2_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }
        int px_item2_height = applyDimension("COMPLEX_UNIT_DIP",35, r.getDisplayMetrics());
        int px_item2_width = applyDimension("COMPLEX_UNIT_DIP",35, r.getDisplayMetrics());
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
        // The second spikeball group, also bad, with number 2.
        start_item_animation(slideanim1_item2,myitem2_view1,myslider,false,true,2,false,false,false,false);
        slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item2,myitem2_view2,myslider,false,true,2,false,false,false,false);
        slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item2, myitem2_view3,myslider,false,true,2,false,false,false,false);
        slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item2,myitem2_view4,myslider,false,true,2,false,false,false,false);
        slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item2,myitem2_view5,myslider,false,true,2,false,false,false,false);
        slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item2,myitem2_view6,myslider,false,true,2,false,false,false,false);
        //////////////////////////////////////****** receive item ends...
        //////////////////////////////////////****** bad items begin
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
        slideanim1_baditem = ObjectAnimator.ofFloat(baditem_view1, "y", height_of_screen + px2);
        // Third spikeball group, bad as well, with number -2; together with the two groups above
        // that makes 18 bad items against 6 good ones.
        start_item_animation(slideanim1_baditem,baditem_view1,myslider,false,true,-2,false,false,false,false);
        slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_baditem,baditem_view2,myslider,false,true,-2,false,false,false,false);
        slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_baditem, baditem_view3,myslider,false,true,-2,false,false,false,false);
        slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_baditem,baditem_view4,myslider,false,true,-2,false,false,false,false);
        slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_baditem,baditem_view5,myslider,false,true,-2,false,false,false,false);
        slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_baditem,baditem_view6,myslider,false,true,-2,false,false,false,false);
        //////////////////////////////////////****** bad items end

        //message to top
        top_patch = new View(this);
        // Wood-plank bar across the top, 50 dp high at y 5 dp, behind the score text.
        top_patch.setId(R.id.top_patch);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            top_patch.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        } else {
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        }
        int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP",50, r.getDisplayMetrics());
        top_patch.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_top_patch_height));
        MyLayout.addView(top_patch);
        top_patch.setX(0);
        int py_top_patch = applyDimension("COMPLEX_UNIT_DIP",5, r.getDisplayMetrics());
        top_patch.setY(py_top_patch);

        score_txt = new TextView(this);
        final int score_font_size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (float) 10, r.getDisplayMetrics());
        score_txt.setId(R.id.score);
        String myscore_title = getString(R.string.score_title);
        // Shows the score title, the score and the target, for example the title followed by
        // 0/40000.
        score_txt.setText(myscore_title + " " + Integer.toString(score_1) +"/"+ Integer.toString(target));
        score_txt.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        // Through applyDimension this is a scaled sp number, passed to setTextSize as sp.
        int px_score_text_size = applyDimension("COMPLEX_UNIT_SP",18, r.getDisplayMetrics());
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_text_size);
        score_txt.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_top_patch_height));
        MyLayout.addView(score_txt);
        int px_score_position = applyDimension("COMPLEX_UNIT_DIP",15, r.getDisplayMetrics());
        score_txt.setX(px_score_position);
        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP",15, r.getDisplayMetrics());
        score_txt.setY(px_score_title_position);
        score_txt.setTypeface(custom_font);

        // With booster 1 a heart at (10, 65) dp marks the spare life; a bad hit turns it into a
        // broken heart.
        if (booster1_activate) {

            heart = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            } else {
                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            }
            int heart_height = applyDimension("COMPLEX_UNIT_DIP",25, r.getDisplayMetrics());
            int heart_width = applyDimension("COMPLEX_UNIT_DIP",25, r.getDisplayMetrics());
            heart.setLayoutParams(new RelativeLayout.LayoutParams(heart_width, heart_height));
            MyLayout.addView(heart);
            int px_heart =  applyDimension("COMPLEX_UNIT_DIP",10, r.getDisplayMetrics());
            heart.setX(px_heart);
            int py_heart = applyDimension("COMPLEX_UNIT_DIP",65, r.getDisplayMetrics());
            heart.setY(py_heart);

        }

        // UFO booster: a random item number 1 to 4 picks the picture and height of both drops, and
        // the two share it, so catching both in a row pays 500 and then 1000 as a combo.
        if (booster2_activate) {

            // Cleared at once, so a later resume within this level does not bring another UFO; the
            // clock, slow-meter and shield blocks below clear their flags the same way.
            booster2_activate=false;

            Random rand_num = new Random();

            final int itemnumber = rand_num.nextInt(4) + 1;

            ufo = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ufo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            } else {
                ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            }
            int ufo_height = applyDimension("COMPLEX_UNIT_DIP",200, r.getDisplayMetrics());
            int ufo_width = applyDimension("COMPLEX_UNIT_DIP",90, r.getDisplayMetrics());
            ufo.setLayoutParams(new RelativeLayout.LayoutParams(ufo_width, ufo_height));
            MyLayout.addView(ufo);

            // The UFO enters from -120 dp and slides to 93 dp over 2 s after a random delay of
            // 15000 to 44999 ms.
            int px_ufo =  applyDimension("COMPLEX_UNIT_DIP",-120, r.getDisplayMetrics());
            ufo.setX(px_ufo);
            int py_ufo = applyDimension("COMPLEX_UNIT_DIP",75, r.getDisplayMetrics());
            ufo.setY(py_ufo);

            int px33 = applyDimension("COMPLEX_UNIT_DIP",93, r.getDisplayMetrics());
            ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x", px33);
            slideanim1_ufo.setDuration(2000);
            int ufo_anim_randum = rand_num.nextInt(30000) + 15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);
            slideanim1_ufo.start();

            // Both drops are built now but added to the layout only when the UFO arrives.
            ufo_item1_view = new View(this);

            if (itemnumber == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",22, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));

            } else if (itemnumber == 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",19, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            } else if (itemnumber == 3) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",25, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            } else if (itemnumber == 4) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",27, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }

            // Infinite 400 ms fades make the drop blink for as long as it is shown.
            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible - partial visibility
            blinkanimation.setDuration(400);
            blinkanimation.setInterpolator(new LinearInterpolator());
            blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            ufo_item1_view.startAnimation(blinkanimation);

            // The drops sit under the UFO's stopping point, at x 125 dp and y 150 and 190 dp.
            int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP",125, r.getDisplayMetrics());
            ufo_item1_view.setX(px_ufo_item1_view);
            int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP",150, r.getDisplayMetrics());
            ufo_item1_view.setY(py_ufo_item1_view);

            ufo_item2_view = new View(this);

            if (itemnumber == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",22, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));

            } else if (itemnumber == 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",19, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            } else if (itemnumber == 3) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",25, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            } else if (itemnumber == 4) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",27, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible - partial visibility
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            ufo_item2_view.startAnimation(blinkanimation2);

            int px_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP",125, r.getDisplayMetrics());
            ufo_item2_view.setX(px_ufo_item2_view);
            int py_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP",190, r.getDisplayMetrics());
            ufo_item2_view.setY(py_ufo_item2_view);

            slideanim1_ufo.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    // On arrival the two drops appear and start falling at once as one-shot UFO
                    // items.
                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);

                    //The ufo drops both items, which then fall like normal items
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

            // A second animator takes the UFO off to 120 dp past the right edge; its delay, the
            // first delay plus 2000 ms, starts it just as the arrival slide ends.
            int px22 = applyDimension("COMPLEX_UNIT_DIP",120, r.getDisplayMetrics());
            ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x", width_of_screen + px22);
            slideanim1_ufo2.setDuration(2000);
            slideanim1_ufo2.setStartDelay(ufo_anim_randum + 2000);
            slideanim1_ufo2.start();


        }
        if (booster3_activate){

            booster3_activate = false;

            clock_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                clock_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            } else {
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            }
            int clock_view_height = applyDimension("COMPLEX_UNIT_DIP",36, r.getDisplayMetrics());
            int clock_view_width = applyDimension("COMPLEX_UNIT_DIP",35, r.getDisplayMetrics());
            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width, clock_view_height));

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible - partial visibility
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            clock_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();

            // Random column 1 to 6 for the clock; start_item_animation then holds its fall back by
            // 30000 to 44999 ms.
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
            // Item number -10 is shared by the clock, slow meter and shield, so catching one right
            // after another with no other scored catch between counts as a combo step.
            start_item_animation(slideanim1_clock, clock_view, myslider, false, false, -10, false,true,false,false);

       }

        if (booster4_activate){

            booster4_activate = false;

            slow_meter_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            } else {
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            }
            int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP",25, r.getDisplayMetrics());
            int slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP",35, r.getDisplayMetrics());
            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width, slow_meter_view_height));

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible - partial visibility
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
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
            // The slow meter falls after 18000 to 29999 ms from a random column picked the same
            // way.
            start_item_animation(slideanim1_slow_meter, slow_meter_view, myslider, false, false, -10, false,false,true,false);

        }

        if (booster6_activate) {

            booster6_activate = false;

            shield_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            } else {
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            }
            int shield_view_height = applyDimension("COMPLEX_UNIT_DIP",33, r.getDisplayMetrics());
            int shield_view_width = applyDimension("COMPLEX_UNIT_DIP",35, r.getDisplayMetrics());
            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width, shield_view_height));

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible - partial visibility
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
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
            // The shield falls after 30000 to 44999 ms; catching it turns shieldon on for the rest
            // of the level.
            start_item_animation(slideanim1_shield, shield_view, myslider, false, false, -10, false,false,false,true);

        }

        // A timer that ran out in the background restarts here unless the level already ended;
        // calling onFinish directly now takes its running branch and builds a new timer.
        if (countdown_finished_paused && !level_won && !level_failed) {
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }

    }

    /**
     * Each press moves the slider by one column, choosing the move animator from the current
     * index; at the edges the animator for the same column plays again and the index stays within
     * 0 to 5. Only ACTION_DOWN is handled, and the event still goes to the base class.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch on the left half moves the slider one step left, on the right half one step right.

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:



                float x = event.getX();

                // The slide sound is rewound and played on every press when sounds are on.
                if(!issoundpaused){
                    Globals g=((Globals)getApplication());
                    MediaPlayer mPlayer_slider = g.getSlider_media_player();
                    mPlayer_slider.seekTo(0);
                    mPlayer_slider.start();
                }

                // The width is read fresh on each press instead of from width_of_screen.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;

                View myslider = findViewById(R.id.myslider);

                if (x < (width / 2)) {

                    // Left press: from index s the animator translatex_(s-1) plays, or
                    // translatex_0 when already at 0. For example at index 3, translatex_2 plays
                    // and the index becomes 2.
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

                    // move the slider position one step to the left
                    if (slider > 0) {

                        slider = slider - 1;

                    }

                } else {

                    // Right press: translatex_(s+1) plays, or translatex_5 when already at 5. For
                    // example at index 0, translatex_1 plays and the index becomes 1.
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

                    // move the slider position one step to the right
                    if (slider < 5) {

                        slider = slider + 1;

                    }


                }


                break;

        }
        // The base class still gets every event, so handling here does not consume it.
        return super.onTouchEvent(event);
    }

    /**
     * Only the base class state is saved and restored; the level itself is rebuilt in onResume
     * rather than restored from the bundle.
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

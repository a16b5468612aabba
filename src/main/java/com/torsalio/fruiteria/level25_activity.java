/*
 * Runs one timed level of a catching game: fruit and spike balls fall down six columns, and the
 * player taps the left or right half of the screen to move a slider between them. onResume builds
 * every falling view and passes each animator to start_item_animation. Its per-frame listener
 * tests overlap with the slider and applies the score, combo, booster and failure rules, while its
 * end listener reschedules ordinary items. A repeating countdown checks the score once a second
 * and runs the win sequence. onPause ends the animators and removes the views, onResume rebuilds
 * them, and the booster choices come from the application-wide Globals object.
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
 * Implements the Play Games connection callbacks. The client itself is taken from Globals in
 * onCreate, and savedGamesUpdate writes progress through it after a win.
 */
public class level25_activity extends AppCompatActivity
        implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Root RelativeLayout, looked up in onCreate. Every view built at run time is added here, from
     * falling items and booster icons to banners and score pop-ups.
     */
    RelativeLayout MyLayout;
    public final static String TAG="saved";
    private AdView mAdView;
    /**
     * Intent extra key under which the score, as a decimal string, goes to play_again_activity
     * after a failure or when the player stops the level.
     */
    public static final String MYSCORE = "com.torsalio.fruiteria.SCORE";
    /**
     * Six views per falling kind, one per column. They are created in each onResume and removed in
     * onPause, so these fields always point at the current set.
     */
    View myitem1_view1;View myitem1_view2;View myitem1_view3;View myitem1_view4;View myitem1_view5;View myitem1_view6;
    View myitem2_view1;View myitem2_view2;View myitem2_view3;View myitem2_view4;View myitem2_view5;View myitem2_view6;
    View myitem3_view1;View myitem3_view2;View myitem3_view3;View myitem3_view4;View myitem3_view5;View myitem3_view6;
    /**
     * The spike-ball views. A catch of one of these goes down the bad-item path: the heart absorbs
     * it, the shield absorbs it, or the level fails.
     */
    View baditem_view1;View baditem_view2;View baditem_view3;View baditem_view4;View baditem_view5;View baditem_view6;
    View heart;
    View top_patch;
    TextView attempts_text;
    /**
     * The basket the player moves. onResume looks it up by id, and its top-left corner is the
     * reference point for every catch test.
     */
    View myslider;
    public int height_of_screen;
    /**
     * Column index of the slider, 0 to 5. onTouchEvent keeps it in that range, and onResume resets
     * it to 0 when it puts the slider back at the first column.
     */
    public int slider=0;
    /**
     * score_1 is the running score, which may start above 0 when a failed try's points carry over.
     * The level is won when a countdown tick sees score_1 at or above target.
     */
    int score_1=0,target=120000;
    public int width_of_screen;
    /**
     * All three are in milliseconds. duration_of_game is the countdown length and the base for
     * booster start delays, duration_of_animation is the length of one fall, and
     * wait_for_next_animation is the upper bound of the random pause before an ordinary item falls
     * again. Both of the last two lose 100 per good catch until the fall time reaches 5000. As a
     * result the pause bound never drops under 5000, and the nextInt bound wait_for_next_animation
     * - 1000 stays positive.
     */
    int duration_of_game=90000,duration_of_animation=10000,wait_for_next_animation=10000;
    /**
     * One animator per falling view, moving its y from above the screen to below it. onPause calls
     * end() on each of these 24.
     */
    ObjectAnimator slideanim1_item1,slideanim2_item1,slideanim3_item1,slideanim4_item1,slideanim5_item1,slideanim6_item1;
    ObjectAnimator slideanim1_item2,slideanim2_item2,slideanim3_item2,slideanim4_item2,slideanim5_item2,slideanim6_item2;
    ObjectAnimator slideanim1_item3,slideanim2_item3,slideanim3_item3,slideanim4_item3,slideanim5_item3,slideanim6_item3;
    ObjectAnimator slideanim1_baditem,slideanim2_baditem,slideanim3_baditem,slideanim4_baditem,slideanim5_baditem,slideanim6_baditem;

    public float slider_position;
    TextView countdown;
    SharedPreferences settings;
    TextView score_txt;
    Typeface custom_font;
    CountDownTimer countdown_timer;
    /**
     * Set when the countdown runs out while the activity is paused. onResume then calls onFinish
     * itself so that a new countdown starts.
     */
    boolean countdown_finished_paused=false;
    boolean timelevel;
    /**
     * Catch latch shared by every falling item. At 0 the next overlap counts; the first catch sets
     * it to 1, and from then on no item, this one or any other, can score until some item's fall
     * ends or start_item_animation runs again and puts it back to 0.
     */
    int counter_anim_update_item;
    /**
     * Factor for the AccelerateInterpolator given to ordinary items each time they start. Good
     * catches add 0.05 while it is below 7, and the slow meter takes 3.5 off, but never below 1.
     */
    double accelerateInterpolator_speed=2.5;
    MediaPlayer background_player,mPlayer,mPlayer_slide;
    GifImageView mygliter;
    boolean level_won=false;
    /**
     * Stars for the win, set in onTick from the number of failed tries: 3 for none, 2 for one or
     * two, 1 otherwise.
     */
    int score_stars=3;
    /**
     * Points of the latest catch, kept so the "+ N" pop-up can show them after the branches that
     * compute them.
     */
    int score_increment;
    boolean level_failed=false;
    /**
     * Makes the carried-over score from a failed try apply on the first onResume only. A later
     * resume keeps the points earned since then.
     */
    boolean temp_score_loaded=false;
    /**
     * itemnumber_temp is the kind of the last catch that began a chain (-1 before any).
     * itemnumber_count is how many same-kind catches followed it, cycling 0 to 4, and it
     * multiplies the points.
     */
    int itemnumber_temp=-1,itemnumber_count=0;
    boolean decrease_sore_stars1=true,decrease_sore_stars2=true;
    /**
     * Copied from Globals in onCreate. booster1 shows the heart that absorbs one bad catch, and
     * booster5 enlarges some items and raises their points. Boosters 2, 3, 4 and 6 spawn the UFO,
     * the clock, the slow meter and the shield. Flags 2, 3, 4 and 6 are cleared as their item is
     * spawned in onResume, so each of those appears at most once per activity instance.
     */
    boolean booster1_activate=false,booster2_activate=false,booster3_activate=false,booster4_activate=false,booster5_activate=false,booster6_activate=false;
    /**
     * shieldon becomes true when the shield item is caught and is not set back in this class. From
     * then on, every bad catch only makes the slider blink.
     */
    boolean isvibrator_on,shieldon=false;
    View ufo;
    View ufo_item1_view;
    View ufo_item2_view;
    /**
     * True from onResume to onPause. End listeners, start_item_animation and the countdown's
     * onFinish check it, so nothing restarts while the activity is in the background.
     */
    boolean isactivityrunning;
    View clock_view;
    View slow_meter_view;
    View shield_view;
    /**
     * Read from SharedPreferences on every resume. issoundpaused mutes the effects, and
     * isbackgroundmusicpaused mutes the level music and the failure tune.
     */
    boolean issoundpaused,isbackgroundmusicpaused;
    ObjectAnimator slideanim1_ufo_item1,slideanim1_ufo_item2,slideanim1_clock,slideanim1_slow_meter,slideanim1_shield;
    Globals g;
    /**
     * Smallest screen side in dp, computed in onCreate. applyDimension uses it to choose a size
     * multiplier.
     */
    float smallestWidth;
    private ProgressDialog mProgressDialog;
    /**
     * Request code handed to the sign-in resolution in onConnectionFailed.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Suffix of the saved-game name, so progress is always written to "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Sign-in resolution state. While mIsResolving is true, later connection failures are only
     * logged. The other two flags allow one resolution attempt, after which both are cleared.
     */
    private boolean mIsResolving = false;
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;
    private GoogleApiClient mGoogleApiClient;

/**
 * Arms one falling item and starts it: it attaches an end listener that reschedules the item,
 * attaches a per-frame listener that detects catches, then sets a start delay that depends on the
 * item type. isbaditem marks spike balls. isufoboosteritem, isclock, isslowmeter and isshieldon
 * mark booster items, which fall only once. itemnumber is the kind used for combo chains: 1 to 3
 * for fruit, -2 for spike balls, -10 for the clock, slow meter and shield. onResume builds a fresh
 * animator before every call.
 */
void start_item_animation(final ObjectAnimator item_animation, final View myitemview, final View mysliderview, final boolean isstar, final boolean isbaditem,final int itemnumber,final boolean isufoboosteritem, final boolean isclock,final boolean isslowmeter,final boolean isshieldon)
{

    // Every step touches views, so it runs on the UI thread. From onResume the Runnable runs at
    // once; the UFO end listener is the other caller.
    runOnUiThread(new Runnable() {
        @Override
        public void run() {
            Log.d("UI thread", "I am the UI thread");
            // An item is armed only while the activity is showing and the level is still
            // undecided. A call after a win or a failure leaves the animator unstarted.
            if(isactivityrunning)
            {
                if(!level_failed)
                {
                    if(!level_won) {
                        // Resets the shared catch latch, so a call here can also unblock catches
                        // held by another item.
                        counter_anim_update_item=0;
                        // Reads the current fall time, so the speed-ups from earlier catches apply
                        // to this item.
                        item_animation.setDuration(duration_of_animation);

                        item_animation.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                                // Each fall begins fully opaque, whatever alpha the view was left
                                // with.
                                myitemview.setAlpha(1.0f);
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {

                                // Ordinary items start again only while the level is open and the
                                // activity runs. onPause clears isactivityrunning before it calls
                                // end(), so the ends it forces reschedule nothing. A failure sets
                                // level_failed before cancel(), with the same effect.
                                if (score_1 < target && !level_failed && isactivityrunning) {
                                    // Booster and UFO items skip the restart and stay where their
                                    // single fall ended.
                                    if (!(isufoboosteritem||isclock||isslowmeter||isshieldon)) {
                                        Random rand = new Random();

                                        // Delay drawn from 1000 up to wait_for_next_animation - 1
                                        // ms. With the initial 10000 that is 1000 to 9999, and
                                        // once the game has sped up fully it is 1000 to 4999.
                                        final int randint = rand.nextInt(wait_for_next_animation-1000)+1000;
                                        item_animation.setStartDelay(randint);
                                        // A new interpolator is built each time, so the current
                                        // accelerateInterpolator_speed shapes this fall.
                                        item_animation.setInterpolator(new AccelerateInterpolator((float)accelerateInterpolator_speed));
                                        item_animation.start();
                                        // This resets the item near normal size and stops its blink
                                        // after booster5 enlarged it (1.3) or shrank it on a catch
                                        // (0.7).
                                        myitemview.setScaleX(.97f);
                                        myitemview.setScaleY(.97f);
                                        myitemview.clearAnimation();
                                        item_animation.setDuration(duration_of_animation);
                                    }
                                    // Clears the latch so the next overlap by any item can count
                                    // again.
                                    counter_anim_update_item = 0;
                                }

                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }
                        });

                        item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            final Random rand = new Random();
                            // Drawn once when the listener is built, so an item keeps the same
                            // value from 1 to 7 for all its falls. Values 1 and 2, a 2-in-7
                            // chance, mark the item as one that booster5 enlarges and pays 350 per
                            // step instead of 200.
                            final int scale_rand = rand.nextInt(7) + 1;

                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                // Only the top-left corners of the item and the slider are
                                // compared, not the views' sizes. The catch window is 25 dp on
                                // each axis after applyDimension scaling, for example 25 px by 25
                                // px... scaled to 75 px on a 360 dp phone at density 3.
                                final float myitemview_x = myitemview.getX();
                                final float myslider_x = mysliderview.getX();
                                final float myitemview_y = myitemview.getY();
                                final float myslider_y = mysliderview.getY();
                                Resources r = getResources();
                                float py = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                float diff_y,diff_x;
                                // The two branches on each axis compute an absolute difference
                                // without calling Math.abs.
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

                                // With booster5 on, a marked item grows to 1.3 and starts an
                                // endless blink once it is within 180 dp of the slider vertically.
                                // The getAnimation() check keeps a new blink from being started on
                                // every frame.
                                float py2 = applyDimension("COMPLEX_UNIT_DIP", 180, r.getDisplayMetrics());
                                if(booster5_activate)
                                {

                                    if(scale_rand<3) {
                                        if(diff_y < py2) {
                                            myitemview.setScaleX(1.3f);
                                            myitemview.setScaleY(1.3f);
                                            if (myitemview.getAnimation() == null) {
                                                final AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                                blinkanimation.setDuration(400); // duration in ms
                                                blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                                blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
                                                myitemview.startAnimation(blinkanimation);
                                            }
                                        }
                                    }
                                }

                                // Overlap on both axes is a catch. The latch below lets it count
                                // once, for example when the slider sits under the item for
                                // several frames.
                                if (diff_x < py && diff_y < py) {
                                    if(counter_anim_update_item==0)
                                    {
                                        counter_anim_update_item++;
                                        // A catch that lands after the level is won or lost only
                                        // sets the latch and changes nothing else.
                                        if (!level_failed && !level_won) {
                                            if(booster5_activate)
                                            {
                                                if(scale_rand<3) {

                                                    // A marked item shrinks back and stops blinking when
                                                    // caught. Its end listener later sets the scale to
                                                    // 0.97 before the next fall.
                                                    myitemview.setScaleX(.7f);
                                                    myitemview.setScaleY(.7f);
                                                    myitemview.clearAnimation();

                                                }
                                            }

                                            // Every non-bad catch takes this branch, including the
                                            // UFO fruit and the clock, slow meter and shield,
                                            // which all score like fruit. Each one speeds up the
                                            // game.
                                            if (!isbaditem) {
                                                // From the starting 2.5, about 90 good catches bring
                                                // the factor to 7. After 50 catches the fall time
                                                // goes from 10000 to 5000 and the pause bound from
                                                // 10000 to 5000, and both stay there.
                                                if (accelerateInterpolator_speed < 7) {
                                                    accelerateInterpolator_speed += .05;
                                                }
                                                if (duration_of_animation > 5000) {
                                                    duration_of_animation = duration_of_animation - 100;
                                                    wait_for_next_animation = wait_for_next_animation - 100;
                                                }
                                                // Catching the clock cancels the countdown and
                                                // starts a new one of full length. Because the win
                                                // check runs in onTick, a live timer has to exist
                                                // again right after the cancel.
                                                if(isclock) {
                                                    countdown_timer.cancel();
                                                    MyLayout.removeView(countdown);
                                                    createCountdownTimer();
                                                    // The clock, slow meter and shield catches each
                                                    // build the same kind of banner: 250 by 70 dp at
                                                    // (100, 50) dp with 30 sp text, before scaling. It
                                                    // scales in over 400 ms and then fades out over 5 s.
                                                    // The view stays in the layout afterwards, kept
                                                    // invisible by fill-after.
                                                    final TextView timer_reset_view = new TextView(level25_activity.this);
                                                    timer_reset_view.setText("Time Reset!");
                                                    timer_reset_view.setGravity(Gravity.CENTER);
                                                    timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                                    timer_reset_view.setTextColor(ContextCompat.getColor(level25_activity.this,R.color.colorAccent));
                                                    final float shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                                    timer_reset_view.setShadowLayer(shadow_radius, 0.0f, 0.0f, ContextCompat.getColor(level25_activity.this, R.color.white_color));
                                                    final int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                    timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                                    final int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());
                                                    final int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                    timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                                    MyLayout.addView(timer_reset_view);
                                                    final int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                                    timer_reset_view.setX(timer_reset_view_x);
                                                    final int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                                    timer_reset_view.setY(timer_reset_view_y);
                                                    final ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                                                            final Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
                                                            anim3.setDuration(5000);  // animation duration
                                                            anim3.setInterpolator(new DecelerateInterpolator());
                                                            anim3.setFillAfter(true);  // keep faded state after animation
                                                            timer_reset_view.setAnimation(anim3);
                                                            timer_reset_view.startAnimation(anim3);
                                                        }

                                                        @Override
                                                        public void onAnimationRepeat(Animation animation) {

                                                        }
                                                    });
                                                }
                                                if(isslowmeter)
                                                {
                                                    // The slow meter takes 3.5 off the acceleration
                                                    // factor at once, not below 1. Later good catches add it back
                                                    // 0.05 at a time, up to the same cap of 7.
                                                    accelerateInterpolator_speed = Math.max(accelerateInterpolator_speed - 3.5, 1.0);
                                                    // Same banner shape as for the clock, with its own
                                                    // text.
                                                    final TextView timer_reset_view = new TextView(level25_activity.this);
                                                    timer_reset_view.setText("Slowing Down...");
                                                    timer_reset_view.setGravity(Gravity.CENTER);
                                                    timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                                    timer_reset_view.setTextColor(ContextCompat.getColor(level25_activity.this,R.color.colorAccent));
                                                    final float shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                                    timer_reset_view.setShadowLayer(shadow_radius, 0.0f, 0.0f,  ContextCompat.getColor(level25_activity.this, R.color.white_color));
                                                    final int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                    timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                                    final int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());
                                                    final int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                    timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                                    MyLayout.addView(timer_reset_view);
                                                    final int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                                    timer_reset_view.setX(timer_reset_view_x);
                                                    final int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                                    timer_reset_view.setY(timer_reset_view_y);
                                                    final ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                                                            final Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
                                                            anim3.setDuration(5000);  // animation duration
                                                            anim3.setInterpolator(new DecelerateInterpolator());
                                                            anim3.setFillAfter(true);  // keep faded state after animation
                                                            timer_reset_view.setAnimation(anim3);
                                                            timer_reset_view.startAnimation(anim3);
                                                        }

                                                        @Override
                                                        public void onAnimationRepeat(Animation animation) {

                                                        }
                                                    });
                                                }
                                                if(isshieldon)
                                                {
                                                    // Sets shieldon, pins a small shield icon at (45,
                                                    // 65) dp next to the heart's place at (10, 65) dp,
                                                    // and shows the banner.
                                                    shieldon=true;
                                                    final View myshield=new View(level25_activity.this);
                                                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                                                    {
                                                        myshield.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield,null));

                                                    }
                                                    else
                                                    {
                                                        myshield.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield,null));
                                                    }
                                                    final int myshield_height=applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                                                    final int myshield_width=applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());

                                                    myshield.setLayoutParams(new RelativeLayout.LayoutParams(myshield_width,myshield_height));
                                                    MyLayout.addView(myshield);
                                                    final int px_myshield=applyDimension("COMPLEX_UNIT_DIP",45,r.getDisplayMetrics());
                                                    myshield.setX(px_myshield);
                                                    final int py_myshield=applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());
                                                    myshield.setY(py_myshield);
                                                    final TextView timer_reset_view = new TextView(level25_activity.this);
                                                    timer_reset_view.setText("Shield on!");
                                                    timer_reset_view.setGravity(Gravity.CENTER);
                                                    timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                                    timer_reset_view.setTextColor(ContextCompat.getColor(level25_activity.this,R.color.colorAccent));
                                                    final float shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                                    timer_reset_view.setShadowLayer(shadow_radius, 0.0f, 0.0f, ContextCompat.getColor(level25_activity.this, R.color.white_color));
                                                    final int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                    timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                                    final int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());
                                                    final int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                    timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                                    MyLayout.addView(timer_reset_view);
                                                    final int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                                    timer_reset_view.setX(timer_reset_view_x);
                                                    final int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                                    timer_reset_view.setY(timer_reset_view_y);
                                                    final ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                                                            final Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
                                                            anim3.setDuration(5000);  // animation duration
                                                            anim3.setInterpolator(new DecelerateInterpolator());
                                                            anim3.setFillAfter(true);  // keep faded state after animation
                                                            timer_reset_view.setAnimation(anim3);
                                                            timer_reset_view.startAnimation(anim3);
                                                        }

                                                        @Override
                                                        public void onAnimationRepeat(Animation animation) {

                                                        }
                                                    });
                                                }

                                                // A catch of the same kind as the chain's start
                                                // extends the chain. Example with kind 1: the first
                                                // catch pays 200 and sets count 0. Then come 400
                                                // with count 1 and "juicy", 600 with count 2 and
                                                // "luscious", 800 with count 3, and 1000 with count
                                                // 4 and "marvellous". The sixth wraps the count to 0
                                                // and pays 200 again.
                                                if (itemnumber_temp == itemnumber) {
                                                    itemnumber_count++;
                                                    // After the fifth step the multiplier falls back to
                                                    // 1, so one chain never pays more than five times
                                                    // the base.
                                                    if (itemnumber_count > 4) {
                                                        itemnumber_count = 0;
                                                    }
                                                    // UFO fruit pay 500 per step, booster5-marked items
                                                    // 350 and the rest 200. score_increment keeps the
                                                    // amount for the pop-up below.
                                                    if(isufoboosteritem) {
                                                        score_1 += (itemnumber_count + 1) * 500;
                                                        final String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = (itemnumber_count + 1) * 500;
                                                    }
                                                    else {
                                                        if (booster5_activate) {
                                                            if (scale_rand < 3) {
                                                                score_1 += (itemnumber_count + 1) * 350;
                                                                final String myscore_title = getString(R.string.score_title);
                                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                                score_increment = (itemnumber_count + 1) * 350;
                                                            } else {
                                                                score_1 += (itemnumber_count + 1) * 200;
                                                                final String myscore_title = getString(R.string.score_title);
                                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                                score_increment = (itemnumber_count + 1) * 200;
                                                            }
                                                        } else {
                                                            score_1 += (itemnumber_count + 1) * 200;
                                                            final String myscore_title = getString(R.string.score_title);
                                                            score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                            score_increment = (itemnumber_count + 1) * 200;
                                                        }
                                                    }
                                                    // Chain steps 1, 2 and 4 each show a word image in
                                                    // the middle of the play area, which scales in over
                                                    // 400 ms and fades out over 1 s. Step 3 shows none.
                                                    if (itemnumber_count == 1) {
                                                        // 150 by 88 dp at (100, 150) dp, before scaling.
                                                        final View juicy = new View(level25_activity.this);
                                                        final int juicy_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                        final int juicy_height = applyDimension("COMPLEX_UNIT_DIP", 88, r.getDisplayMetrics());
                                                        juicy.setLayoutParams(new DrawerLayout.LayoutParams(juicy_width, juicy_height));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                            juicy.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));

                                                        } else {
                                                            juicy.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                        }
                                                        MyLayout.addView(juicy);
                                                        final int juicy_position_x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                                        juicy.setX(juicy_position_x);
                                                        final int juicy_position_y = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                        juicy.setY(juicy_position_y);
                                                        final ScaleAnimation juicyscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                                                                final Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
                                                                anim3.setDuration(1000);  // animation duration
                                                                anim3.setInterpolator(new DecelerateInterpolator());
                                                                anim3.setFillAfter(true);  // keep faded state after animation

                                                                juicy.setAnimation(anim3);
                                                                juicy.startAnimation(anim3);
                                                            }

                                                            @Override
                                                            public void onAnimationRepeat(Animation animation) {

                                                            }
                                                        });

                                                    }
                                                    if (itemnumber_count == 2) {

                                                        // 234 by 65 dp at (60, 150) dp, wider than the
                                                        // step-1 image and shifted left.
                                                        final View lucious = new View(level25_activity.this);
                                                        final int lucious_width = applyDimension("COMPLEX_UNIT_DIP", 234, r.getDisplayMetrics());
                                                        final int lucious_height = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                                        lucious.setLayoutParams(new DrawerLayout.LayoutParams(lucious_width, lucious_height));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                            lucious.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));

                                                        } else {
                                                            lucious.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                        }
                                                        MyLayout.addView(lucious);
                                                        final int lucious_x= applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());
                                                        lucious.setX(lucious_x);
                                                        final int lucious_y = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                        lucious.setY(lucious_y);
                                                        final ScaleAnimation luciousscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                                                                final Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
                                                                anim3.setDuration(1000);  // animation duration
                                                                anim3.setInterpolator(new DecelerateInterpolator());
                                                                anim3.setFillAfter(true);  // keep faded state after animation

                                                                lucious.setAnimation(anim3);
                                                                lucious.startAnimation(anim3);
                                                            }

                                                            @Override
                                                            public void onAnimationRepeat(Animation animation) {

                                                            }
                                                        });
                                                    }
                                                    if (itemnumber_count == 4) {

                                                        // 263 by 65 dp at (50, 150) dp.
                                                        final View marvellous = new View(level25_activity.this);
                                                        final int marvellous_width = applyDimension("COMPLEX_UNIT_DIP", 263, r.getDisplayMetrics());
                                                        final int marvellous_height = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                                        marvellous.setLayoutParams(new DrawerLayout.LayoutParams(marvellous_width, marvellous_height));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                            marvellous.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));

                                                        } else {
                                                            marvellous.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                        }
                                                        MyLayout.addView(marvellous);
                                                        final int marvellous_x= applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                                        marvellous.setX(marvellous_x);
                                                        final int marvellous_y = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                        marvellous.setY(marvellous_y);
                                                        final ScaleAnimation marvellousscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                                                                final Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
                                                                anim3.setDuration(1000);  // animation duration
                                                                anim3.setInterpolator(new DecelerateInterpolator());
                                                                anim3.setFillAfter(true);  // keep faded state after animation

                                                                marvellous.setAnimation(anim3);
                                                                marvellous.startAnimation(anim3);
                                                            }

                                                            @Override
                                                            public void onAnimationRepeat(Animation animation) {

                                                            }
                                                        });
                                                    }
                                                } else {
                                                    // A catch of a different kind, or the first catch of
                                                    // the level, pays the base amount and starts a new
                                                    // chain. Only this branch vibrates: 200 ms for UFO
                                                    // fruit and 100 ms for the rest.
                                                    if(isufoboosteritem)
                                                    {
                                                        score_1 += 500;
                                                        final String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = 500;
                                                        if(isvibrator_on)
                                                        {
                                                            final Globals g=(Globals)getApplication();
                                                            final Vibrator v=g.getVibrator();
                                                            v.vibrate(200);
                                                        }
                                                    }
                                                    else {
                                                        if (booster5_activate) {
                                                            if (scale_rand < 3) {
                                                                score_1 += 350;
                                                                final String myscore_title = getString(R.string.score_title);
                                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                                score_increment = 350;
                                                            } else {
                                                                score_1 += 200;
                                                                final String myscore_title = getString(R.string.score_title);
                                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                                score_increment = 200;
                                                            }
                                                        } else {
                                                            score_1 += 200;
                                                            final String myscore_title = getString(R.string.score_title);
                                                            score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                            score_increment = 200;
                                                        }
                                                        if(isvibrator_on)
                                                        {
                                                            final Globals g=(Globals)getApplication();
                                                            final Vibrator v=g.getVibrator();
                                                            v.vibrate(100);
                                                        }
                                                    }
                                                    // The new chain starts from this kind, so the next
                                                    // same-kind catch makes itemnumber_count 1.
                                                    itemnumber_count = 0;
                                                    itemnumber_temp = itemnumber;
                                                    Log.d("level_1_activity", "///////////************ itemnumber_count : " + Integer.toString(itemnumber_count));

                                                }
                                                // Ends the fall at once. The view jumps to its end
                                                // position below the screen and the end listener
                                                // runs, rescheduling an ordinary item, while booster
                                                // items stay there.
                                                animation.end();

                                                // The "+ N" pop-up shows score_increment at (50, 50)
                                                // dp. It scales in over 400 ms, fades out over 1 s,
                                                // and is then removed from the layout.
                                                final TextView score_increment_view = new TextView(level25_activity.this);
                                                score_increment_view.setText("+ " + Integer.toString(score_increment));
                                                score_increment_view.setGravity(Gravity.CENTER);
                                                score_increment_view.setTypeface(custom_font);
                                                score_increment_view.setTextColor(ContextCompat.getColor(level25_activity.this,R.color.white_color));
                                                final int score_increment_view_text_size = applyDimension("COMPLEX_UNIT_SP", 20, r.getDisplayMetrics());
                                                score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, score_increment_view_text_size);
                                                final int score_increment_view_width = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                                final int score_increment_view_height= applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                                score_increment_view.setLayoutParams(new DrawerLayout.LayoutParams(score_increment_view_width,score_increment_view_height));
                                                MyLayout.addView(score_increment_view);
                                                final int score_increment_view_x = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                                score_increment_view.setX(score_increment_view_x);
                                                final int score_increment_view_y=applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                                score_increment_view.setY(score_increment_view_y);
                                                final ScaleAnimation score_increment_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                                                        final Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
                                                        anim3.setDuration(1000);  // animation duration
                                                        anim3.setInterpolator(new DecelerateInterpolator());
                                                        anim3.setFillAfter(true);  // keep faded state after animation
                                                        anim3.setAnimationListener(new Animation.AnimationListener() {
                                                            @Override
                                                            public void onAnimationStart(Animation fade) {
                                                            }

                                                            @Override
                                                            public void onAnimationEnd(Animation fade) {
                                                                // The removal is posted instead of done inside the
                                                                // animation callback, so the view leaves the layout
                                                                // after the current callback has returned.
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
                                                    // The glitter is placed by raw pixel offsets from
                                                    // the slider (30 right, 40 up), not scaled dp, and
                                                    // plays once over 1 s with its sound unless effects
                                                    // are muted.
                                                    mygliter = (GifImageView) findViewById(R.id.glitter);
                                                    mygliter.setX(30 + myslider_x);
                                                    mygliter.setY(myslider_y - 40);
                                                    final AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                                    blinkanimation.setDuration(1000); // duration - one second
                                                    blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                                    blinkanimation.setRepeatCount(0); // play once
                                                    mygliter.startAnimation(blinkanimation);
                                                    blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                        @Override
                                                        public void onAnimationStart(Animation animation) {
                                                            mygliter.setAlpha(1.0f);
                                                            if (!issoundpaused) {
                                                                final MediaPlayer glitter_player = g.getGlitter_media_player();
                                                                glitter_player.seekTo(0);
                                                                glitter_player.start();
                                                            }

                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animation animation) {
                                                            if (!isbaditem) {
                                                                mygliter.setAlpha(0.0f);
                                                            }


                                                        }

                                                        @Override
                                                        public void onAnimationRepeat(Animation animation) {

                                                        }
                                                    });
                                                } else if (!isstar&&!issoundpaused) {
                                                    // An ordinary catch plays the basket sound from its
                                                    // start, unless effects are muted.
                                                    final Globals g = (Globals) getApplication();
                                                    final MediaPlayer fruit_in_basket_media_player = g.getFruit_in_basket_media_player();
                                                    fruit_in_basket_media_player.seekTo(0);
                                                    fruit_in_basket_media_player.start();
                                                }
                                            } else if (isbaditem) {
                                                // The heart absorbs one hit. The icon turns into a
                                                // broken heart, the phone vibrates for 500 ms, and
                                                // the slider blinks four times (one play plus three
                                                // repeats of 100 ms). booster1_activate is cleared
                                                // only when that blink ends, about 400 ms after the
                                                // hit.
                                                if (booster1_activate) {
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                        heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                                    } else {
                                                        heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                                    }
                                                    if(isvibrator_on)
                                                    {
                                                        final Globals g=(Globals)getApplication();
                                                        final Vibrator v=g.getVibrator();
                                                        v.vibrate(500);
                                                    }
                                                    final AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                                    blinkanimation.setDuration(100); // duration in ms
                                                    blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                                    blinkanimation.setRepeatCount(3); // Repeat animation three times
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
                                                    // The shield absorbs the hit and clears nothing, so
                                                    // with shieldon set every later spike ball is
                                                    // absorbed too.
                                                    if(shieldon)
                                                    {
                                                        if(isvibrator_on)
                                                        {
                                                            final Globals g=(Globals)getApplication();
                                                            final Vibrator v=g.getVibrator();
                                                            v.vibrate(500);
                                                        }
                                                        final AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                                        blinkanimation.setDuration(100); // duration in ms
                                                        blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                                        blinkanimation.setRepeatCount(3); // Repeat animation three times
                                                        mysliderview.startAnimation(blinkanimation);
                                                    }
                                                    else if(!shieldon)
                                                    {
                                                        // Failure. level_failed stops every listener, the
                                                        // countdown is cancelled, and the current score and
                                                        // a raised attempt count are committed. onResume of
                                                        // the next try carries this score over while the
                                                        // stored attempts stay below 3.
                                                        level_failed = true;
                                                        countdown_timer.cancel();
                                                        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                                                        final SharedPreferences.Editor editor = settings.edit();
                                                        final int attempts = settings.getInt("com.torsalio.fruiteria.level25_attempts", 0);
                                                        editor.putInt("com.torsalio.fruiteria.level25_temp_score", score_1);
                                                        editor.putInt("com.torsalio.fruiteria.level25_attempts", attempts + 1);
                                                        editor.commit();
                                                        // Cancelling the animator also runs its end
                                                        // listener, which sees level_failed and does not
                                                        // restart the item.
                                                        animation.cancel();
                                                        final Globals g = (Globals) getApplication();
                                                        // Stores level 25 in Globals before leaving for
                                                        // play_again_activity.
                                                        g.setCurrentlevel(25);
                                                        final TextView level_failed_text = new TextView(level25_activity.this);
                                                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                                                        {
                                                            level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1,null));
                                                        }
                                                        else {
                                                            level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1,null));
                                                        }
                                                        final int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                        level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                                                        level_failed_text.setText(R.string.level_failed);
                                                        level_failed_text.setTextColor(ContextCompat.getColor(level25_activity.this,R.color.white_color));
                                                        level_failed_text.setTypeface(custom_font);
                                                        final int level_failed_text_size = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                        level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_text_size);
                                                        level_failed_text.setGravity(Gravity.CENTER);
                                                        MyLayout.addView(level_failed_text);
                                                        // The banner starts 100 dp above the top and bounces
                                                        // down over 800 ms to width_of_screen / 2 plus 70
                                                        // dp. Example: on a 1080 px wide screen at density 3
                                                        // with no size multiplier, it lands at y 540 + 210 =
                                                        // 750 px.
                                                        final int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                                                        level_failed_text.setY(margin);
                                                        final int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                        final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", width_of_screen / 2 + px_height_1);
                                                        slideanim.setDuration(800);
                                                        slideanim.setInterpolator(new BounceInterpolator());
                                                        slideanim.start();
                                                        slideanim.addListener(new Animator.AnimatorListener() {
                                                            @Override
                                                            public void onAnimationStart(Animator animator) {

                                                            }

                                                            @Override
                                                            public void onAnimationEnd(Animator animator) {
                                                                // After the banner lands, the level music stops.
                                                                // With music on, the failure tune plays and the next
                                                                // screen opens when it completes; with music off,
                                                                // the next screen opens at once. finish() is called
                                                                // before startActivity, and the intent still starts
                                                                // because it was built from this activity.
                                                                if (background_player != null) {
                                                                    background_player.pause();
                                                                }
                                                                if (!isbackgroundmusicpaused) {
                                                                    final Globals g = (Globals) getApplication();
                                                                    final MediaPlayer failure_music = g.getFailed_level_media_player();
                                                                    failure_music.seekTo(0);
                                                                    failure_music.start();
                                                                    failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                                        @Override
                                                                        public void onCompletion(MediaPlayer mediaPlayer) {
                                                                            Intent intent = new Intent(level25_activity.this, play_again_activity.class);
                                                                            finish();
                                                                            intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                            startActivity(intent);
                                                                        }
                                                                    });
                                                                } else {
                                                                    Intent intent = new Intent(level25_activity.this, play_again_activity.class);
                                                                    finish();
                                                                    intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                    startActivity(intent);
                                                                }


                                                            }

                                                            @Override
                                                            public void onAnimationCancel(Animator animator) {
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
                        });

                        // Start delays by item type, with the defaults: ordinary items 1000 to
                        // wait_for_next_animation - 1 ms; the clock and shield 30000 to 44999 ms,
                        // between a third and a half of the game; the slow meter 18000 to 29999
                        // ms, between a fifth and a third. UFO fruit get no delay and fall as soon
                        // as the UFO arrives.
                        if(!isufoboosteritem) {
                            if(!isclock) {
                                if(!isslowmeter) {
                                    if (!isshieldon) {
                                        Random rand = new Random();
                                        int randint = rand.nextInt(wait_for_next_animation-1000)+1000;
                                        item_animation.setStartDelay(randint);
                                        item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                    }
                                    else if(isshieldon) {
                                        Random rand = new Random();
                                        int randint = rand.nextInt((duration_of_game/2) - (duration_of_game /3)) + (duration_of_game /3);
                                        item_animation.setStartDelay(randint);
                                    }
                                }
                                else if(isslowmeter) {
                                    Random rand = new Random();
                                    final int i = rand.nextInt((duration_of_game/3 )- (duration_of_game /5)) + (duration_of_game /5);
                                    item_animation.setStartDelay(i);
                                }
                            }
                            else if(isclock) {
                                Random rand = new Random();
                                int randint = rand.nextInt((duration_of_game/2) - (duration_of_game /3)) + (duration_of_game /3);
                                item_animation.setStartDelay(randint);
                            }
                        }
                        item_animation.start();
                    }
                }
            }
        }
    });
}
    /**
     * Sets the hide-navigation, fullscreen and immersive-sticky flags with OR, so calling it
     * again leaves them set. Each flag is touched only on the platform
     * versions that define it: 14, 16 and 18.
     */
    public void HideNavigationBar()
    {
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // Tests whether the immersive-sticky bit is already set, but only to choose the log
        // message; the flags below are OR-ed in either way.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        // onResume calls this each time the activity returns to the foreground.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }
    /**
     * Starts a new countdown of duration_of_game with 1 s ticks and stores it in countdown_timer,
     * replacing the earlier reference. Callers that replace a running timer cancel it first. The
     * win is detected only in onTick, so a live timer has to exist for a win to be noticed.
     */
    void createCountdownTimer() {
        final Resources r = getResources();
        countdown_timer=new CountDownTimer(duration_of_game, 1000) {
            public void onTick(long millisUntilFinished) {

                // The win is noticed on the next tick, up to a second after the score reaches the
                // target. level_won is set first so that start_item_animation and the catch
                // listener stop acting.
                if(score_1>=target) {
                    level_won=true;
                    countdown_timer.cancel();
                    // Reads the attempt count through the settings field before this win resets
                    // it. Example: winning on the first try gives 3 stars, after one or two failed
                    // tries 2, and after more 1.
                    final int attempts = settings.getInt("com.torsalio.fruiteria.level25_attempts", 0);
                    if(attempts==0)
                    {
                        score_stars = 3;
                    }
                    else if(attempts==1)
                    {
                        score_stars=2;
                    }else if(attempts==2)
                    {
                        score_stars=2;
                    }
                    else {
                        score_stars = 1;
                    }
                    // Globals carries the stars to the score screen that follows.
                    final Globals g = (Globals) getApplication();
                    g.setScore_stars(score_stars);
                    final SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                    final SharedPreferences.Editor editor = settings.edit();
                    final int levels_crossed=settings.getInt("com.torsalio.fruiteria.levels_crossed",0);
                    // A win clears both the carried score and the attempt count, so the next play
                    // of this level starts fresh.
                    editor.putInt("com.torsalio.fruiteria.level25_temp_score",0);
                    editor.putInt("com.torsalio.fruiteria.level25_attempts", 0);
                    final int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level25_stars", 0);
                    // Stored stars only go up, so a weaker replay keeps the earlier best.
                    if (score_stars_stored < score_stars) {
                        editor.putInt("com.torsalio.fruiteria.level25_stars", score_stars);
                    }
                    // Level 25 is unlocked as crossed only when exactly 24 levels were crossed
                    // before, that is, when this is the furthest level reached. Replaying it later
                    // leaves the count as it is.
                    if (levels_crossed == 24) {
                        editor.putInt("com.torsalio.fruiteria.levels_crossed", 25);
                    }
                    // The commit comes before savedGamesUpdate because getData reads
                    // levels_crossed back from these preferences.
                    editor.commit();
                    savedGamesUpdate();
                    final TextView level_completed_text = new TextView(level25_activity.this);
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                    {
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1,null));
                    }
                    else
                    {
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1,null));
                    }
                    final int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level25_activity.this,R.color.white_color));
                    level_completed_text.setTypeface(custom_font);
                    final int level_completed_text_size = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_completed_text_size);
                    level_completed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_completed_text);
                    final int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                    level_completed_text.setY(margin);
                    final int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    // The same bounce-in as the failure banner: from 100 dp above the top to
                    // width_of_screen / 2 plus 70 dp over 800 ms.
                    final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", width_of_screen / 2 + px_height_1);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();
                    if (background_player != null) {
                        background_player.pause();
                    }
                    // The success tune plays whatever the music setting is, unlike the failure
                    // tune.
                    final MediaPlayer success_music = g.getSuccess_level_media_player();
                    success_music.seekTo(0);
                    success_music.start();
                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Second stage: after an 800 ms hold, the banner is pulled back to its
                            // start above the top with an anticipate motion, and only then does
                            // the next screen open.
                            final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", margin);
                            slideanim.setDuration(800);
                            slideanim.setInterpolator(new AnticipateInterpolator());
                            slideanim.setStartDelay(800);
                            slideanim.start();
                            slideanim.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    Globals g=(Globals)getApplication();
                                    // Hands the final score to the next screen through Globals.
                                    g.setCurrentscore(score_1);
                                    // levels_crossed still holds the value read before this win's
                                    // write, so 24 means this win unlocked something, and
                                    // fruit_unlocked_activity opens instead of game_score.
                                    if(levels_crossed==24)
                                    {
                                        final Intent intent = new Intent(level25_activity.this, fruit_unlocked_activity.class);
                                        finish();
                                        startActivity(intent);
                                    }
                                    else {
                                        final Intent intent = new Intent(level25_activity.this, game_score.class);
                                        finish();
                                        startActivity(intent);
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }
                            });
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });

                }
            }

            // Running out of time does not end the level. A new full countdown starts and play
            // goes on until the target is reached or a spike ball fails it. If the activity is
            // paused, the flag defers that restart to onResume.
            public void onFinish() {
                if(isactivityrunning) {
                    createCountdownTimer();
                } else {
                    countdown_finished_paused = true;
                }
            }

        }.start();
    }
    /**
     * Converts a design size into pixels, or into a scaled sp number, after multiplying it by a
     * step chosen from smallestWidth: above 720 dp by 2.2, above 600 by 1.7, above 480 by 1.2,
     * otherwise by 1. unit is compared with ==, which tests identity. It matches because every
     * caller passes one of the two literals, and equal literals share one interned object; any
     * other string returns 0. The metrics used come from getResources(), not from m.
     */
    public int applyDimension(String unit,double dp,DisplayMetrics m)
    {
        Resources r=getResources();
        int i=0;
        if(unit=="COMPLEX_UNIT_DIP") {

            if(smallestWidth>720)
            {
               dp=dp*2.2;
            }
            else if(smallestWidth>600)
            {
                dp=dp*1.7;

            }
            else if(smallestWidth>480)
            {
                dp=dp*1.2;

            }
            // Example: 25 dp on a 700 dp wide tablet becomes 42.5 dp, which at density 2 gives 85
            // px. The cast truncates toward zero, and negative sizes such as -100 dp scale the
            // same way.
            i=(int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,(float)dp,r.getDisplayMetrics()));
        }
        else if(unit=="COMPLEX_UNIT_SP") {
            if(smallestWidth>720)
            {
                dp=dp*2.2;
            }
            else if(smallestWidth>600)
            {
                dp=dp*1.7;
            }
            else if(smallestWidth>480)
            {
                dp=dp*1.2;
            }
            // SP sizes come back as a scaled sp number, not pixels. Callers pass it to setTextSize
            // with COMPLEX_UNIT_SP, which applies the font scale. Example: 30 sp on a 700 dp
            // tablet gives 51.
            i=(int)dp;
        }
        return i;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the layout inflates without
        // an action bar.
        setTheme(R.style.NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level21_activity);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        final int widthPixels = metrics.widthPixels;
        final int heightPixels = metrics.heightPixels;

        // Density normalized pixels
        final float scaleFactor = metrics.density;
        // Example: 1080 by 1920 px at density 3 is 360 by 640 dp, so smallestWidth is 360 and
        // applyDimension uses no multiplier.
        final float widthDp = widthPixels / scaleFactor;
        final float heightDp = heightPixels / scaleFactor;

        smallestWidth = Math.min(widthDp, heightDp);
        MyLayout=(RelativeLayout)findViewById(R.id.level21_activity);
        // The one custom font is loaded once here and reused for the score, banners and pop-ups.
        custom_font=Typeface.createFromAsset(getAssets(),  "fonts/myfont.ttf");
        // The countdown starts here, once per activity instance, not in onResume, and it keeps
        // ticking while paused. If it finishes while paused, onResume runs its onFinish. Its
        // first tick comes through the main looper after onCreate returns, so settings below is
        // already set when onTick reads it.
        createCountdownTimer();

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Requests a banner ad for the AdView in the layout, with default request settings.
        mAdView.loadAd(adRequest);

        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        g = (Globals) getApplication();
        // The booster flags are copied here once. onResume acts on them and clears the spawn
        // flags, so a later resume does not spawn those items again.
        booster1_activate = g.getBooster1();
        booster2_activate = g.getBooster2();
        booster3_activate = g.getBooster3();
        booster4_activate = g.getBooster4();
        booster5_activate = g.getBooster5();
        booster6_activate = g.getBooster6();
        Globals g = (Globals) getApplication();
        // With no client, or a disconnected one, savedGamesUpdate does nothing, and the win is
        // then kept only in SharedPreferences.
        mGoogleApiClient = g.getGoogleApiClient();
    }
    /**
     * Connection callbacks only log. No other method of this class depends on them.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        Log.d(TAG, "onConnected");
    }
    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        // Failure handling runs a single resolution at a time, and only while an automatic or
        // user-requested sign-in is pending.
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
            //Already resolving
        } else if (mSignInClicked || mAutoStartSignIn) {
            // Clearing both flags first means a failure after this one is only logged, even if the
            // resolution does not start.
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // The helper's result is stored as mIsResolving, so while it stays true later failures
            // take the first branch.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult, RC_SIGN_IN,
                    getString(R.string.signin_other_error));
        }
    }
    /**
     * Copies the booster counts and the crossed-level count to the Play Games saved game. It
     * returns silently without a connected client, and it does the blocking open and commit on an
     * AsyncTask worker thread.
     */
    private void savedGamesUpdate() {

        if (mGoogleApiClient == null) {
            return;
        }
        if (!mGoogleApiClient.isConnected()) {
            return;
        }


        // Always "Snapshot-0", so every write replaces the same saved game.
        final String snapshotName = makeSnapshotName(APP_STATE_KEY);

        // The payload is read from preferences here on the UI thread, before the task starts, so
        // the worker only writes bytes.
        final byte[] data = getData();
        Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");
        // We can't perform the Saved Games update on the UI thread, so use an
        // AsyncTask to make changes to the Snapshot.
        AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                // Open the Saved Game using its name.
                Snapshots.OpenSnapshotResult result = Games.Snapshots.open(mGoogleApiClient,
                        snapshotName, true).await();

                // Check the result of the open operation
                if (!result.getStatus().isSuccess()) {
                    Log.d(TAG, "Could not open Snapshot for update.");
                    return false;
                }

                Snapshot snapshotToWrite = result.getSnapshot();
                // Set the data payload for the snapshot
                snapshotToWrite.getSnapshotContents().writeBytes(data);

                // Create the change operation
                SnapshotMetadataChange metadataChange = SnapshotMetadataChange.EMPTY_CHANGE;

                // Commit the operation
                Snapshots.CommitSnapshotResult commitResult =
                        Games.Snapshots.commitAndClose(mGoogleApiClient,
                                snapshotToWrite, metadataChange).await();
                Log.d(TAG, "C////////////////************ snapshot commited!");
                // Both failure paths return false, and onPostExecute ignores the result, so a
                // failed save leaves no trace but the log.
                if (!commitResult.getStatus().isSuccess()) {
                    Log.d(TAG, "Failed to commit Snapshot.");
                    return false;
                }
                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {
            }
        };

        // Execute the async task
        updateTask.execute();
    }
    /**
     * Example: key 0 gives "Snapshot-0".
     */
    private String makeSnapshotName(int appStateKey) {
        return "Snapshot-" + String.valueOf(appStateKey);
    }
    /**
     * Builds a 7-byte payload: the six booster counts in order 1 to 6, each 2 when unset, then
     * levels_crossed. Each value must fit in one byte. The cast keeps only the low 8 bits, so a
     * count of 200 would be stored as -56.
     */
    private byte[] getData()
    {
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria",MODE_PRIVATE);
        final int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        final int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        final int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        final int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        final int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        final int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        final int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        final byte[] data={(byte) booster1_counts,(byte) booster2_counts,(byte) booster3_counts,(byte) booster4_counts,(byte) booster5_counts,(byte) booster6_counts,(byte) levels_crossed};
        return data;
    }

    /**
     * Click handler that leaves the level at once. It disables the clicked view so a second tap
     * cannot start a second activity, and cancels the countdown so no tick runs after finish().
     * Attempts and the carried score are not touched, so quitting is not counted as a failed try.
     */
    public void stop_level(View view) {
        view.setClickable(false);
        final Globals g = (Globals) getApplication();
        g.setCurrentlevel(25);
        countdown_timer.cancel();
        final Intent intent = new Intent(level25_activity.this, play_again_activity.class);
        finish();
        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);
    }
    /**
     * Runs before every onResume, so the screen size used there for the slider position and the
     * fall distance is current. The win and failure banners also read width_of_screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        final Display display=getWindowManager().getDefaultDisplay();
        final Point size=new Point();
        display.getSize(size);
        width_of_screen=size.x;
        height_of_screen=size.y;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before the end() calls below, so the end listeners they fire do not reschedule
        // anything.
        isactivityrunning=false;
        if (background_player != null) {
            background_player.pause();
        }
        // end() moves each item to its final position and fires its end listener. The views are
        // removed afterwards because onResume builds a new set. Booster items are not ended or
        // removed here.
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
        // The score and tries labels are rebuilt on resume as well, so they are removed with the
        // items.
        MyLayout.removeView(top_patch);
        MyLayout.removeView(score_txt);
        MyLayout.removeView(attempts_text);
        // The heart goes only while booster1 is still unused. Once a hit has cleared the flag,
        // neither this method nor onResume touches it again.
        if(booster1_activate)
            MyLayout.removeView(heart);
    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        HideNavigationBar();
        isactivityrunning=true;

        // The three settings are read on every resume, so changes made elsewhere take effect when
        // the player comes back.
        isbackgroundmusicpaused=settings.getBoolean("com.torsalio.fruiteria.back_music_pause",false);
        issoundpaused=settings.getBoolean("com.torsalio.fruiteria.sound_pause",false);
        isvibrator_on=settings.getBoolean("com.torsalio.fruiteria.vibrator_on",true);
        // The level music restarts from its beginning on each resume.
        if (!isbackgroundmusicpaused) {
            final Globals g = (Globals) getApplication();
            background_player = g.getGame_media_player();
            background_player.seekTo(0);
            background_player.start();
        }

        final Resources r=getResources();
        // Columns 0 to 5 sit at x 10, 65, 125, 185, 245 and 305 dp. pxc1 equals px1, so the slider
        // starts over column 0, matching slider = 0.
        final int pxc1=applyDimension("COMPLEX_UNIT_DIP",10,r.getDisplayMetrics());
        final int px1=applyDimension("COMPLEX_UNIT_DIP",10,r.getDisplayMetrics());
        final int px2=applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());
        final int px3=applyDimension("COMPLEX_UNIT_DIP",125,r.getDisplayMetrics());
        final int px4=applyDimension("COMPLEX_UNIT_DIP",185,r.getDisplayMetrics());
        final int px5=applyDimension("COMPLEX_UNIT_DIP",245,r.getDisplayMetrics());
        final int px6=applyDimension("COMPLEX_UNIT_DIP",305,r.getDisplayMetrics());
        // Items start 65 dp above the top and fall to height_of_screen plus 65 dp, so each fall
        // begins and ends off screen; px2, also 65 dp, doubles as that bottom margin. The slider
        // sits 100 dp below the middle of the screen.
        final int py_slider=applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics());
        final int py=applyDimension("COMPLEX_UNIT_DIP",-65,r.getDisplayMetrics());
        final int cloud_margin=applyDimension("COMPLEX_UNIT_DIP",-190,r.getDisplayMetrics());
        final GifImageView mygliter=(GifImageView)findViewById(R.id.glitter);
        // The glitter waits 190 dp off the top-left corner until a catch moves it.
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);
        myslider=findViewById(R.id.myslider);
        myslider.setX(pxc1);
        slider=0;
        myslider.setY(height_of_screen/2+py_slider);

        myitem1_view1=new View(this);
        myitem1_view2=new View(this);
        myitem1_view3=new View(this);
        myitem1_view4=new View(this);
        myitem1_view5=new View(this);
        myitem1_view6=new View(this);
        // Ids come from resources, so each column's view can be found by id like one declared in
        // the layout.
        myitem1_view1.setId(R.id.myitem1_view1);
        myitem1_view2.setId(R.id.myitem1_view2);
        myitem1_view3.setId(R.id.myitem1_view3);
        myitem1_view4.setId(R.id.myitem1_view4);
        myitem1_view5.setId(R.id.myitem1_view5);
        myitem1_view6.setId(R.id.myitem1_view6);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
            myitem1_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6,null));
            myitem1_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6,null));
            myitem1_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6,null));
            myitem1_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6,null));
            myitem1_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6,null));
            myitem1_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6,null));
        }
        else
        {
            myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6,null));
            myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6,null));
            myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6,null));
            myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6,null));
            myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6,null));
            myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6,null));
        }
        final int px_item1_height=applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
        final int px_item1_width=applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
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
        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y", height_of_screen+px2);
        // Each animator is created and armed right away; start_item_animation gives ordinary items
        // a random delay, so the columns do not fall together.
        start_item_animation(slideanim1_item1,myitem1_view1,myslider,false,false,1,false,false,false,false);
        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2, "y", height_of_screen+px2);
        start_item_animation(slideanim2_item1,myitem1_view2,myslider,false,false,1,false,false,false,false);
        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3, "y", height_of_screen+px2);
        start_item_animation(slideanim3_item1,myitem1_view3,myslider,false,false,1,false,false,false,false);
        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4, "y", height_of_screen+px2);
        start_item_animation(slideanim4_item1,myitem1_view4,myslider,false,false,1,false,false,false,false);
        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5, "y", height_of_screen+px2);
        start_item_animation(slideanim5_item1,myitem1_view5,myslider,false,false,1,false,false,false,false);
        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6, "y", height_of_screen+px2);
        start_item_animation(slideanim6_item1,myitem1_view6,myslider,false,false,1,false,false,false,false);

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
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
            myitem2_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
            myitem2_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
            myitem2_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
            myitem2_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
            myitem2_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
            myitem2_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
        }
        else
        {
            myitem2_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
            myitem2_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
            myitem2_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
            myitem2_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
            myitem2_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
            myitem2_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
        }
        final int px_item2_height=applyDimension("COMPLEX_UNIT_DIP",31,r.getDisplayMetrics());
        final int px_item2_width=applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());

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
        slideanim1_item2 = ObjectAnimator.ofFloat(myitem2_view1, "y", height_of_screen+px2);
        start_item_animation(slideanim1_item2,myitem2_view1, myslider,false,false,2,false,false,false,false);
        slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2, "y", height_of_screen+px2);
        start_item_animation(slideanim2_item2,myitem2_view2,myslider,false,false,2,false,false,false,false);
        slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3, "y", height_of_screen+px2);
        start_item_animation(slideanim3_item2,myitem2_view3,myslider,false,false,2,false,false,false,false);
        slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4, "y", height_of_screen+px2);
        start_item_animation(slideanim4_item2,myitem2_view4,myslider,false,false,2,false,false,false,false);
        slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5, "y", height_of_screen+px2);
        start_item_animation(slideanim5_item2,myitem2_view5,myslider,false,false,2,false,false,false,false);
        slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6, "y", height_of_screen+px2);
        start_item_animation(slideanim6_item2,myitem2_view6,myslider,false,false,2,false,false,false,false);

        myitem3_view1=new View(this);
        myitem3_view2=new View(this);
        myitem3_view3=new View(this);
        myitem3_view4=new View(this);
        myitem3_view5=new View(this);
        myitem3_view6=new View(this);
        myitem3_view1.setId(R.id.myitem3_view1);
        myitem3_view2.setId(R.id.myitem3_view2);
        myitem3_view3.setId(R.id.myitem3_view3);
        myitem3_view4.setId(R.id.myitem3_view4);
        myitem3_view5.setId(R.id.myitem3_view5);
        myitem3_view6.setId(R.id.myitem3_view6);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
            myitem3_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
            myitem3_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
            myitem3_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
            myitem3_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
            myitem3_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
            myitem3_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
        }
        else
        {
            myitem3_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
            myitem3_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
            myitem3_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
            myitem3_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
            myitem3_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
            myitem3_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
        }
        final int px_item3_height=applyDimension("COMPLEX_UNIT_DIP",26,r.getDisplayMetrics());
        final int px_item3_width=applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());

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
        slideanim1_item3 = ObjectAnimator.ofFloat(myitem3_view1, "y", height_of_screen+px2);
        start_item_animation(slideanim1_item3,myitem3_view1,myslider,false,false,3,false,false,false,false);
        slideanim2_item3= ObjectAnimator.ofFloat(myitem3_view2, "y", height_of_screen+px2);
        start_item_animation(slideanim2_item3,myitem3_view2,myslider,false,false,3,false,false,false,false);
        slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3, "y", height_of_screen+px2);
        start_item_animation(slideanim3_item3,myitem3_view3,myslider,false,false,3,false,false,false,false);
        slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4, "y", height_of_screen+px2);
        start_item_animation(slideanim4_item3,myitem3_view4,myslider,false,false,3,false,false,false,false);
        slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5, "y", height_of_screen+px2);
        start_item_animation(slideanim5_item3,myitem3_view5,myslider,false,false,3,false,false,false,false);
        slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6, "y", height_of_screen+px2);
        start_item_animation(slideanim6_item3,myitem3_view6,myslider,false,false,3,false,false,false,false);

        // Spike balls use itemnumber -2, which no good item uses, and isbaditem true, which sends
        // their catches down the bad-item path.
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
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
            baditem_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
            baditem_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
            baditem_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
            baditem_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
            baditem_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
            baditem_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
        }
        else
        {
            baditem_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
            baditem_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
            baditem_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
            baditem_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
            baditem_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
            baditem_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
        }
        final int baditem_height=applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
        final int baditem_width=applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());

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
        slideanim1_baditem= ObjectAnimator.ofFloat(baditem_view1, "y", height_of_screen+px2);
        start_item_animation(slideanim1_baditem,baditem_view1,myslider,false,true,-2,false,false,false,false);
        slideanim2_baditem= ObjectAnimator.ofFloat(baditem_view2, "y", height_of_screen+px2);
        start_item_animation(slideanim2_baditem,baditem_view2,myslider,false,true,-2,false,false,false,false);
        slideanim3_baditem= ObjectAnimator.ofFloat(baditem_view3, "y", height_of_screen+px2);
        start_item_animation(slideanim3_baditem,baditem_view3,myslider,false,true,-2,false,false,false,false);
        slideanim4_baditem= ObjectAnimator.ofFloat(baditem_view4, "y", height_of_screen+px2);
        start_item_animation(slideanim4_baditem,baditem_view4,myslider,false,true,-2,false,false,false,false);
        slideanim5_baditem= ObjectAnimator.ofFloat(baditem_view5, "y", height_of_screen+px2);
        start_item_animation(slideanim5_baditem,baditem_view5,myslider,false,true,-2,false,false,false,false);
        slideanim6_baditem= ObjectAnimator.ofFloat(baditem_view6, "y", height_of_screen+px2);
        start_item_animation(slideanim6_baditem,baditem_view6,myslider,false,true,-2,false,false,false,false);

        // The wooden strip at the top behind the score and tries labels.
        top_patch=new View(this);
        top_patch.setId(R.id.top_patch);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
        {
            top_patch.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1,null));
        }
        else
        {
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1,null));
        }
        final int px_top_patch_height=applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
        top_patch.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,px_top_patch_height));
        MyLayout.addView(top_patch);
        top_patch.setX(0);
        final int py_top_patch=applyDimension("COMPLEX_UNIT_DIP",5,r.getDisplayMetrics());
        top_patch.setY(py_top_patch);

        score_txt=new TextView(this);
        // This value is computed here but not read in the code shown below.
        final int i=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,10.0f,r.getDisplayMetrics());
        score_txt.setId(R.id.score);
        final String myscore_title = getString(R.string.score_title);
        // A failed attempt carries its score into the next try, for up to 3 attempts. On the
        // third, both the score and the attempt count are reset. The carry-over is applied on the
        // first resume only, so a pause keeps the points of this try.
        final int temp_level_score =settings.getInt("com.torsalio.fruiteria.level25_temp_score",0);
        int attempts=settings.getInt("com.torsalio.fruiteria.level25_attempts",0);
        // With 3 or more recorded attempts, the score and the count are both reset. The reset
        // count is committed at once so the next failure starts counting again from 1.
        if(attempts<3)
        {
            if(!temp_score_loaded)
                score_1= temp_level_score;
        }
        else
        {
            score_1=0;
            attempts=0;
            SharedPreferences.Editor editor=settings.edit();
            editor.putInt("com.torsalio.fruiteria.level25_attempts",0);
            editor.commit();
        }
        temp_score_loaded=true;
        score_txt.setText(myscore_title + " " + Integer.toString(score_1)+"/"+Integer.toString(target));
        score_txt.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        final int px_score_text_size=applyDimension("COMPLEX_UNIT_SP",18,r.getDisplayMetrics());
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,px_score_text_size);
        score_txt.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,px_top_patch_height));
        MyLayout.addView(score_txt);
        final int px_score_position=applyDimension("COMPLEX_UNIT_DIP",15,r.getDisplayMetrics());
        score_txt.setX(px_score_position);
        final int px_score_title_position=applyDimension("COMPLEX_UNIT_DIP",15,r.getDisplayMetrics());
        score_txt.setY(px_score_title_position);
        score_txt.setTypeface(custom_font);

        attempts_text=new TextView(this);
        attempts_text.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        final int px_attempts_text_text_size=applyDimension("COMPLEX_UNIT_SP",18,r.getDisplayMetrics());
        attempts_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,px_attempts_text_text_size);
        // Tries left shown as 3 - (attempts + 1). Example: 0 failed tries shows 2, 1 shows 1, 2
        // shows 0.
        attempts_text.setText("Tries : "+Integer.toString(3-(attempts+1)));
        final int px_attempts_text_position_x=applyDimension("COMPLEX_UNIT_DIP",220,r.getDisplayMetrics());
        final int px_attempts_text_position_y=applyDimension("COMPLEX_UNIT_DIP",15,r.getDisplayMetrics());
        attempts_text.setX(px_attempts_text_position_x);
        attempts_text.setY(px_attempts_text_position_y);
        attempts_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,px_attempts_text_position_x));
        attempts_text.setTypeface(custom_font);
        MyLayout.addView(attempts_text);

        // The heart sits at (10, 65) dp while booster1 is unused. The bad-item path swaps its
        // image for the broken heart.
        if(booster1_activate)
        {
            heart=new View(this);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
            {
                heart.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.heart,null));
            }
            else
            {
                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.heart,null));
            }
            final int heart_height=applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
            final int heart_width=applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
            heart.setLayoutParams(new RelativeLayout.LayoutParams(heart_width,heart_height));
            MyLayout.addView(heart);
            final int px_heart=applyDimension("COMPLEX_UNIT_DIP",10,r.getDisplayMetrics());
            heart.setX(px_heart);
            final int py_heart=applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());
            heart.setY(py_heart);
        }

        // The UFO spawns once per activity instance, because the flag is cleared here. rand_num
        // picks fruit kind 1 to 3 for its two drops, so they can extend a chain of that kind.
        if(booster2_activate)
        {
            booster2_activate=false;
            final Random rand_num = new Random();
            final int itemnumber = rand_num.nextInt(3)+1;
            ufo =new View(this);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
            {
                ufo.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.ufo,null));
            }
            else
            {
                ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ufo,null));
            }
            final int ufo_height=applyDimension("COMPLEX_UNIT_DIP",200,r.getDisplayMetrics());
            final int ufo_width=applyDimension("COMPLEX_UNIT_DIP",90,r.getDisplayMetrics());
            ufo.setLayoutParams(new RelativeLayout.LayoutParams(ufo_width,ufo_height));
            MyLayout.addView(ufo);
            // The UFO waits 120 dp off the left edge, then slides in to x 93 dp over 2 s after a
            // random 15000 to 44999 ms.
            final int px_ufo=applyDimension("COMPLEX_UNIT_DIP",-120,r.getDisplayMetrics());
            ufo.setX(px_ufo);
            final int py_ufo=applyDimension("COMPLEX_UNIT_DIP",75,r.getDisplayMetrics());
            ufo.setY(py_ufo);
            final int px33=applyDimension("COMPLEX_UNIT_DIP",93,r.getDisplayMetrics());
            final ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo,"x",px33);
            slideanim1_ufo.setDuration(2000);
            final int ufo_anim_randum = rand_num.nextInt(30000) + 15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);
            slideanim1_ufo.start();
            // Two blinking fruit of the chosen kind, 25 dp wide and 18 or 22 dp tall, placed under
            // the UFO's stop point at y 150 and 190 dp. They are added to the layout only when the
            // UFO arrives.
            ufo_item1_view = new View(this);
            if(itemnumber==1) {
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6,null));
                }
                else
                {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6,null));
                }
                final int ufo_item1_view_height=applyDimension("COMPLEX_UNIT_DIP",18,r.getDisplayMetrics());
                final int ufo_item1_view_width=applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width,ufo_item1_view_height));
            }
            else if(itemnumber==2) {
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
                }
                else
                {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
                }
                final int ufo_item1_view_height=applyDimension("COMPLEX_UNIT_DIP",22,r.getDisplayMetrics());
                final int ufo_item1_view_width=applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width,ufo_item1_view_height));
            }
            else if(itemnumber==3) {
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
                }
                else
                {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
                }
                final int ufo_item1_view_height=applyDimension("COMPLEX_UNIT_DIP",18,r.getDisplayMetrics());
                final int ufo_item1_view_width=applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width,ufo_item1_view_height));
            }
            final AlphaAnimation blinkanimation = new AlphaAnimation(1,0); // Change alpha from fully visible to invisible
            blinkanimation.setDuration(400); // duration in ms
            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely

            ufo_item1_view.startAnimation(blinkanimation);
            final int px_ufo_item1_view=applyDimension("COMPLEX_UNIT_DIP",125,r.getDisplayMetrics());
            ufo_item1_view.setX(px_ufo_item1_view);
            final int py_ufo_item1_view=applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
            ufo_item1_view.setY(py_ufo_item1_view);
            ufo_item2_view = new View(this);
            if(itemnumber==1) {
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6,null));
                }
                else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6,null));
                }
                final int ufo_item2_view_height=applyDimension("COMPLEX_UNIT_DIP",18,r.getDisplayMetrics());
                final int ufo_item2_view_width=applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width,ufo_item2_view_height));
            }
            else if(itemnumber==2) {
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
                }
                else
                {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
                }
                final int ufo_item2_view_height=applyDimension("COMPLEX_UNIT_DIP",22,r.getDisplayMetrics());
                final int ufo_item2_view_width=applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width,ufo_item2_view_height));
            }
            else if(itemnumber==3) {
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
                }
                else
                {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
                }
                final int ufo_item2_view_height=applyDimension("COMPLEX_UNIT_DIP",18,r.getDisplayMetrics());
                final int ufo_item2_view_width=applyDimension("COMPLEX_UNIT_DIP",25 ,r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width,ufo_item2_view_height));
            }
            final AlphaAnimation blinkanimation2 = new AlphaAnimation(1,0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400); // duration in ms
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely

            ufo_item2_view.startAnimation(blinkanimation2);
            final int px_ufo_item2_view=applyDimension("COMPLEX_UNIT_DIP",125,r.getDisplayMetrics());
            ufo_item2_view.setX(px_ufo_item2_view);
            final int py_ufo_item2_view=applyDimension("COMPLEX_UNIT_DIP",190,r.getDisplayMetrics());
            ufo_item2_view.setY(py_ufo_item2_view);
            slideanim1_ufo.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }
                @Override
                public void onAnimationEnd(Animator animator) {
                    // On arrival the two fruit are added and start falling at once as UFO items,
                    // worth 500 per chain step. They fall only once.
                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);
                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view,"y",height_of_screen+px2);
                    start_item_animation(slideanim1_ufo_item1,ufo_item1_view,myslider,false,false,itemnumber,true,false,false,false);
                    slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view,"y",height_of_screen+px2);
                    start_item_animation(slideanim1_ufo_item2,ufo_item2_view,myslider,false,false,itemnumber,true,false,false,false);
                }
                @Override
                public void onAnimationCancel(Animator animator) {
                }
                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            final int px22=applyDimension("COMPLEX_UNIT_DIP",120,r.getDisplayMetrics());
            final ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo,"x",width_of_screen+px22);
            slideanim1_ufo2.setDuration(2000);
            // The exit starts when the entry ends, 2000 ms after its delay, and carries the UFO
            // 120 dp past the right edge.
            slideanim1_ufo2.setStartDelay(ufo_anim_randum+2000);
            slideanim1_ufo2.start();
        }
        // The clock, the slow meter and the shield follow one pattern. The flag is cleared, a
        // blinking view is placed in a random column from 1 to 6 above the screen, and
        // start_item_animation gives it a long delay and a single fall.
        if(booster3_activate)
        {
            booster3_activate=false;
            clock_view =new View(this);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
            {
                clock_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.clock,null));
            }
            else
            {
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.clock,null));
            }
            final int clock_view_height=applyDimension("COMPLEX_UNIT_DIP",36,r.getDisplayMetrics());
            final int clock_view_width=applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width,clock_view_height));
            final AlphaAnimation blinkanimation2 = new AlphaAnimation(1,0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400); // duration in ms
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            clock_view.startAnimation(blinkanimation2);
            final Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6)+1;
            if(clock_position==1)
            {
                clock_view.setX(px1);
            }
            else if(clock_position==2)
            {
                clock_view.setX(px2);
            }
            else if(clock_position==3)
            {
                clock_view.setX(px3);
            }
            else if(clock_position==4)
            {
                clock_view.setX(px4);
            }
            else if(clock_position==5)
            {
                clock_view.setX(px5);
            }
            else if(clock_position==6)
            {
                clock_view.setX(px6);
            }
            clock_view.setY(py);
            MyLayout.addView(clock_view);
            slideanim1_clock = ObjectAnimator.ofFloat(clock_view,"y",height_of_screen+px2);
            // -10 is the kind shared by the clock, slow meter and shield, so catching two of them
            // in a row counts as a chain.
            start_item_animation(slideanim1_clock,clock_view,myslider,false,false,-10,false,true,false,false);
        }
        if(booster4_activate)
        {
            booster4_activate=false;
            slow_meter_view =new View(this);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
            {
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.slow_meter,null));
            }
            else
            {
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.slow_meter,null));
            }
            final int slow_meter_view_height=applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
            final int slow_meter_view_width=applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width,slow_meter_view_height));
            final AlphaAnimation blinkanimation2 = new AlphaAnimation(1,0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400); // duration in ms
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            slow_meter_view.startAnimation(blinkanimation2);
            final Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6)+1;
            if(clock_position==1)
            {
                slow_meter_view.setX(px1);
            }
            else if(clock_position==2)
            {
                slow_meter_view.setX(px2);
            }
            else if(clock_position==3)
            {
                slow_meter_view.setX(px3);
            }
            else if(clock_position==4)
            {
                slow_meter_view.setX(px4);
            }
            else if(clock_position==5)
            {
                slow_meter_view.setX(px5);
            }
            else if(clock_position==6)
            {
                slow_meter_view.setX(px6);
            }
            slow_meter_view.setY(py);
            MyLayout.addView(slow_meter_view);
            slideanim1_slow_meter = ObjectAnimator.ofFloat(slow_meter_view,"y",height_of_screen+px2);
            start_item_animation(slideanim1_slow_meter,slow_meter_view,myslider,false,false,-10,false,false,true,false);
        }
        if(booster6_activate)
        {
            booster6_activate=false;
            shield_view =new View(this);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
            {
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.shield,null));
            }
            else
            {
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.shield,null));
            }
            final int shield_view_height=applyDimension("COMPLEX_UNIT_DIP",33,r.getDisplayMetrics());
            final int shield_view_width=applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width,shield_view_height));
            final AlphaAnimation blinkanimation2 = new AlphaAnimation(1,0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400); // duration in ms
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            shield_view.startAnimation(blinkanimation2);
            final Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6)+1;
            if(clock_position==1)
            {
                shield_view.setX(px1);
            }
            else if(clock_position==2)
            {
                shield_view.setX(px2);
            }
            else if(clock_position==3)
            {
                shield_view.setX(px3);
            }
            else if(clock_position==4)
            {
                shield_view.setX(px4);
            }
            else if(clock_position==5)
            {
                shield_view.setX(px5);
            }
            else if(clock_position==6)
            {
                shield_view.setX(px6);
            }
            shield_view.setY(py);
            MyLayout.addView(shield_view);
            slideanim1_shield = ObjectAnimator.ofFloat(shield_view,"y",height_of_screen+px2);
            start_item_animation(slideanim1_shield,shield_view,myslider,false,false,-10,false,false,false,true);
        }
        // A countdown that finished while paused is restarted here, after the field has been
        // rebuilt, unless the level was decided in the meantime.
        if (countdown_finished_paused && !level_won && !level_failed) {
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action=event.getAction();
        switch(action)
        {
            case MotionEvent.ACTION_DOWN:
                final float x=event.getX();
                if (!issoundpaused) {
                    final Globals g = (Globals) getApplication();
                    final MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();
                }
                // The width is read again on each touch, so the halves follow the current screen
                // size.
                final Display display=getWindowManager().getDefaultDisplay();
                final Point size=new Point();
                display.getSize(size);
                final int width= size.x;
                final View myslider=findViewById(R.id.myslider);
                // The animator resource loaded is always translatex_ followed by the new slider
                // value. At column 0 a left tap reloads translatex_0 and the slider stays put.
                if(x<width/2) {

                    if(slider==0){
                        final AnimatorSet slide=(AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    }else if(slider==1) {
                        final AnimatorSet slide=(AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();

                    }
                    else if(slider==2) {
                        final AnimatorSet slide=(AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();

                    }
                    else if(slider==3){
                        final AnimatorSet slide=(AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();

                    }else if(slider==4){
                        final AnimatorSet slide=(AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();

                    }
                    else if(slider==5){
                        final AnimatorSet slide=(AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();

                    }
                    if(slider>0)
                    {
                        slider--;
                    }

                }
                else
                {
                    // Same mapping to the right: a tap at column 5 reloads translatex_5, and
                    // slider stays at 5.
                    if(slider==0){
                        final AnimatorSet slide=(AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();
                    }else if(slider==1) {
                        final AnimatorSet slide=(AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();

                    }
                    else if(slider==2) {
                        final AnimatorSet slide=(AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();

                    }
                    else if(slider==3){
                        final AnimatorSet slide=(AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }else if(slider==4){
                        final AnimatorSet slide=(AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==5){
                        final AnimatorSet slide=(AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    if(slider<5)
                    {
                        slider++;
                    }
                }
                break;
        }
        // The base class still receives every event, handled or not.
        return super.onTouchEvent(event);
    }
    /**
     * Nothing beyond the framework's own state is saved. A new instance starts from the field
     * defaults plus whatever onResume reads from SharedPreferences, such as a carried score.
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }
    protected void onRestoreInstanceState(Bundle savedInstanceState) 
    {
        super.onRestoreInstanceState(savedInstanceState);
    }
}

/*
 * Runs one timed catch level. onResume builds three kinds of fruit and a row of spike balls, one
 * view per kind in each of six columns, and starts each fall through start_item_animation.
 * onTouchEvent steps a slider between six slots. Every frame of a fall compares the item's
 * position with the slider's, which can add streak-based points, apply a clock, slow-meter or
 * shield pickup, or fail the level on a spike. A repeating countdown timer checks each second
 * whether the score reached the target, then stores stars and progress and uploads a snapshot.
 * onPause ends the falls and removes their views, so each onResume rebuilds them.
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
 * The activity registers as both connection callback types of the Play Games client. onConnected
 * and onConnectionSuspended only log, and onConnectionFailed may start a sign-in resolution. The
 * client itself is taken from the application object in onCreate.
 */
public class level40_activity extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {


    /**
     * Intent extra key under which the final score is passed, as a decimal string, to
     * play_again_activity. It is used both when a spike ends the level and when the player stops
     * the level.
     */
    public static final String MYSCORE= "com.torsalio.fruiteria.SCORE";
    /**
     * Preference file assigned in onCreate. onTick reads the failure count from it on a win, and
     * onResume reads the music, sound and vibration settings plus the saved failure score.
     */
    SharedPreferences settings;
    /**
     * Log tag for the immersive-mode, connection and snapshot messages in this activity.
     */
    public static final String TAG = "saved";
    /**
     * Request code handed to the connection-failure resolution helper in onConnectionFailed.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Key that makeSnapshotName turns into the snapshot name, so 0 becomes "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;
    /**
     * Becomes true when the resolution helper reports that it started a resolution. While true,
     * onConnectionFailed returns at once instead of starting another.
     */
    private boolean mIsResolving = false;
    private boolean mSignInClicked = false;
    /**
     * Lets the first connection failure start a resolution even though no sign-in was clicked.
     * onConnectionFailed clears it together with mSignInClicked, so this automatic attempt happens
     * once.
     */
    private boolean mAutoStartSignIn = true;


    /**
     * Root RelativeLayout of the content view. Every falling item, banner, popup and booster icon
     * is added to it, and onPause removes the item and score views from it again.
     */
    RelativeLayout MyLayout;
    /**
     * Screen size in pixels, read in onStart. onResume uses the height to place the slider and to
     * set how far each item falls.
     */
    public int height_of_screen,width_of_screen;
    /**
     * Slider slot, from 0 at the left edge to 5 at the right. onTouchEvent keeps it in that range
     * and onResume resets it to 0 along with the slider's position.
     */
    public int slider=0;
    public float slider_position;
    /**
     * Smaller of the screen's width and height in dp, computed in onCreate. applyDimension picks
     * its size multiplier from this value.
     */
    float smallestWidth;
    /**
     * score_1 is the running score and target the score that wins the level, which is checked once
     * per timer tick. score_increment is the amount added by the latest good catch, shown in the
     * "+N" popup.
     */
    int score_1=0,target=200000,score_increment;
    Globals g;
    Typeface custom_font;
    /**
     * Current 90-second timer. createCountdownTimer replaces it, so cancel calls reach whichever
     * instance is live through this field.
     */
    CountDownTimer countdown_timer;
    /**
     * Set by onFinish when the timer runs out while the activity is not running. onResume then
     * starts a new timer and clears the flag.
     */
    boolean countdown_finished_paused = false;
    /**
     * Makes onResume restore the stored failure score only on the first resume of this activity.
     * Later resumes keep the score already earned in play.
     */
    boolean temp_score_loaded = false;
    /**
     * duration_of_game is the timer length and the base for booster drop delays.
     * duration_of_animation is one fall in ms. wait_for_next_animation is the upper bound of the
     * random pause before a regular item falls again. The last two start equal and shrink together
     * by 100 per good catch until the fall time is 5000.
     */
    int duration_of_game=90000,duration_of_animation=10000,wait_for_next_animation=10000;
    /**
     * Factor for the AccelerateInterpolator of regular falls. Good catches add 0.05 while it is
     * below 7, and a slow-meter catch takes 3.5 off. Example: after 10 good catches it is 2.5 + 10
     * × 0.05 = 3.0.
     */
    double accelerateInterpolator_speed=2.5;
    /**
     * Set in onTick when the score reaches the target. From then on, start_item_animation does
     * nothing and the contact handler ignores hits.
     */
    boolean level_won=false;
    /**
     * Stars for this win, chosen in onTick from the stored failure count and passed to the
     * application object.
     */
    int score_stars=3;
    /**
     * Set when a spike hits with neither heart nor shield. It is set before the animator is
     * cancelled so that the end listeners see it and stop restarting items.
     */
    boolean level_failed=false;
    /**
     * isactivityrunning is true from onResume until onPause, and end listeners test it before
     * restarting a fall. The other three mirror the music, sound and vibration preferences read in
     * each onResume.
     */
    boolean isactivityrunning,isbackgroundmusicpaused,issoundpaused,isvibrator_on;
    /**
     * background_player holds the game music player taken from the application object. It stays
     * null until an onResume with music enabled, which is why the pause calls check it first.
     */
    MediaPlayer background_player,mPlayer,mPlayer_slide;
    /**
     * Slider view found in onResume. It is handed to every start_item_animation call as the view
     * that items are compared against.
     */
    View myslider;
    /**
     * Kind of the last good item caught: 1 to 3 for fruit and UFO drops, -10 for clock, slow meter
     * and shield. The starting value -1 matches no kind, so the first catch always begins a new
     * streak.
     */
    int itemnumber_temp=-1;
    /**
     * Streak counter for repeated catches of one kind. The first catch of a kind leaves it at 0,
     * and each repeat raises it, running 1, 2, 3, 4 and then wrapping to 0.
     */
    int itemnumber_count=0;
    /**
     * One hit guard shared by every falling item, not one per item. A hit sets it to 1, and all
     * overlaps are ignored until some item's end listener or a new start_item_animation call sets
     * it back to 0.
     */
    int counter_anim_update_item;
    boolean decrease_sore_stars1=true,decrease_sore_stars2=true;
    /**
     * One view per column for the first fruit kind, recreated in every onResume and removed in
     * onPause. The next two rows hold the other two fruit kinds.
     */
    View myitem1_view1,myitem1_view2,myitem1_view3,myitem1_view4,myitem1_view5,myitem1_view6;
    View myitem2_view1,myitem2_view2,myitem2_view3,myitem2_view4,myitem2_view5,myitem2_view6;
    View myitem3_view1,myitem3_view2,myitem3_view3,myitem3_view4,myitem3_view5,myitem3_view6;
    /**
     * Spike balls, one per column. Touching one fails the level unless the heart or the shield
     * absorbs it.
     */
    View baditem_view1,baditem_view2,baditem_view3,baditem_view4,baditem_view5,baditem_view6;
    /**
     * Glitter image found in the layout. onResume parks it off-screen, and a star catch moves it
     * beside the slider and fades it out.
     */
    GifImageView mygliter;
    /**
     * Heart icon that exists only while booster 1 is active. A spike hit swaps its drawable to a
     * broken heart.
     */
    View heart;
    /**
     * UFO body and the two items it releases. They are built only when booster 2 is active.
     */
    View ufo,ufo_item1_view,ufo_item2_view;
    /**
     * One-time booster drops: the clock resets the timer, the slow meter lowers the speed factor,
     * and the shield protects against spikes.
     */
    View clock_view,slow_meter_view,shield_view;
    TextView score_txt;
    TextView attempts_text;
    View top_patch;
    TextView countdown;

    /**
     * One animator per falling view, created in onResume with the view's final y as the only
     * value. onPause ends the 24 fruit and spike animators before removing their views.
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
    /**
     * Animators for the two UFO items, created when the UFO finishes sliding in.
     */
    ObjectAnimator slideanim1_ufo_item1;
    ObjectAnimator slideanim1_ufo_item2;
    ObjectAnimator slideanim1_clock,slideanim1_slow_meter,slideanim1_shield;

    /**
     * Booster flags copied from the application object in onCreate. Flag 1 gives a heart that
     * absorbs one spike, and flag 5 enlarges and boosts some fruit. For flags 2, 3, 4 and 6,
     * onResume spawns a single drop and then clears the flag, so the drop appears once.
     */
    boolean booster1_activate=false;
    boolean booster2_activate=false;
    boolean booster3_activate=false;
    boolean booster4_activate=false;
    boolean booster5_activate=false;
    boolean booster6_activate=false;
    /**
     * Set when the shield drop is caught. While it is true, a spike hit without the heart only
     * buzzes and blinks the slider.
     */
    boolean shieldon=false;

    private ProgressDialog mProgressDialog;

    /**
     * Sets up and starts one item's fall, and wires the listeners that repeat regular falls and
     * handle contact with the slider. isbaditem marks spikes. The UFO, clock, slow-meter and
     * shield flags mark single drops, and itemnumber is the kind used for streaks. Nothing is
     * started once the activity is paused or the level is decided. Each call adds listeners, so
     * each animator must go through it only once.
     */
    void start_item_animation(final ObjectAnimator item_animation, final View myitemview, final View mysliderview, final boolean isstar, final boolean isbaditem, final int itemnumber,final boolean isufoboosteritem,final boolean isclock,final boolean isslowmeter,final boolean isshieldon){
        // Activity.runOnUiThread runs the body directly when the caller is already on the main
        // thread, as onResume is, and posts it otherwise.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Log.d("UI thread", "I am the UI thread");
                if(isactivityrunning && level_failed==false && level_won==false)
                {

                    // Reopens the shared hit guard, so a guard left at 1 by an earlier hit cannot
                    // block this new fall.
                    counter_anim_update_item=0;

                    // Uses the current fall time, which good catches have been shortening. An item
                    // created after some catches therefore starts at the pace reached so far.
                    item_animation.setDuration(duration_of_animation);
                    // Fires when a fall completes, when animation.end() is called after a catch,
                    // when onPause ends the animator and when a spike hit cancels it. A restart
                    // needs the score below target, the level not failed and the activity running.
                    // The running check is what keeps onPause's end() calls from starting new
                    // falls.
                    item_animation.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Makes the view fully opaque again at the start of each fall.
                            myitemview.setAlpha(1);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            if(score_1<target && level_failed==false && isactivityrunning) {

                                if(isufoboosteritem || isclock || isslowmeter || isshieldon)
                                {
                                    // booster items fall only once
                                }
                                else{

                                    Random rand = new Random();
                                    // Picks a pause in [1000, wait_for_next_animation) ms, so with
                                    // the initial 10000 it is 1000 to 9999.
                                    // wait_for_next_animation shrinks only in step with the fall
                                    // time and stops at 5000, so the bound passed to nextInt stays
                                    // at least 4000.
                                    int randint = rand.nextInt(wait_for_next_animation-1000) + 1000;
                                    item_animation.setStartDelay(randint);
                                    // A fresh interpolator carries the current speed factor.
                                    // Speed-ups and slow-downs therefore reach an item only when
                                    // it restarts, not in the middle of a fall.
                                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                    item_animation.start();
                                    // Undoes the 1.3 or 0.7 scale from booster 5 by setting 0.97,
                                    // and clears any blink, before the item falls again.
                                    myitemview.setScaleX((float).97);
                                    myitemview.setScaleY((float).97);
                                    myitemview.clearAnimation();
                                    item_animation.setDuration(duration_of_animation);
                                }

                                // Reopens the shared hit guard for every item, including ones
                                // other than the one that just ended.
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

                    // Runs on every frame of this fall. scale_rand is drawn once when the listener
                    // is created, giving a value from 1 to 7. Values 1 and 2 mark the item for
                    // booster 5, so about 2 in 7 items stay marked for every one of their falls.
                    item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        Random rand = new Random();
                        final int scale_rand=rand.nextInt(7)+1;
                        @Override
                        public void onAnimationUpdate(final ValueAnimator animation) {

                            // getX and getY give the top-left corners, so the gaps below compare
                            // corners, not centres.
                            float myitemview_x = myitemview.getX();
                            float myslider_x = mysliderview.getX();

                            float myitemview_y = myitemview.getY();
                            float myslider_y = mysliderview.getY();

                            Resources r = getResources();
                            // Contact radius of 25 dp, scaled for screen size and converted to
                            // pixels. Both the horizontal and the vertical gap must be below it
                            // for a hit.
                            float py = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                            float diff_y;

                            // Absolute vertical gap, worked out without Math.abs by subtracting
                            // the smaller y from the larger.
                            if(myslider_y>myitemview_y)
                                diff_y=myslider_y-myitemview_y;
                            else
                                diff_y=   myitemview_y-myslider_y;

                            float diff_x;

                            // Absolute horizontal gap, worked out the same way.
                            if(myslider_x>myitemview_x)
                                diff_x=myslider_x-myitemview_x;
                            else
                                diff_x=   myitemview_x-myslider_x;

                            float py2 = applyDimension("COMPLEX_UNIT_DIP", 180, r.getDisplayMetrics());

                            // With booster 5 on, a marked item that comes within 180 dp (after
                            // screen scaling) of the slider vertically grows to 1.3 and blinks.
                            // The scale is applied on every update frame inside that band, and the
                            // blink is started only while the item has no animation.
                            if(booster5_activate==true && scale_rand<=2 && diff_y<py2){

                                myitemview.setScaleX((float) 1.3);
                                myitemview.setScaleY((float) 1.3);

                                if (myitemview.getAnimation() == null) {
                                    AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                    blinkanimation.setDuration(400);
                                    blinkanimation.setInterpolator(new LinearInterpolator());
                                    blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
                                    myitemview.startAnimation(blinkanimation);
                                }
                            }

                            // Contact test. Example: on a 411 dp phone at density 2.625 the radius
                            // is 65 px, so an item 40 px to the right and 50 px above the slider
                            // counts as a hit, while one 70 px to the side does not.
                            if(diff_x<py && diff_y<py )
                            {

                                // Only the first overlapping frame is handled. The guard then
                                // stays at 1 until some item's end listener resets it, so overlaps
                                // of any item in between are skipped.
                                if(counter_anim_update_item==0) {

                                    counter_anim_update_item++;

                                    if (level_failed == false && level_won==false) {

                                        // A marked item caught under booster 5 shrinks to 0.7 and
                                        // stops blinking.
                                        if(booster5_activate==true && scale_rand<=2)
                                        {
                                            myitemview.setScaleX((float)0.7);
                                            myitemview.setScaleY((float)0.7);
                                            myitemview.clearAnimation();
                                        }

                                        if (isbaditem == false) {

                                            // Only good catches speed the game up; spikes never
                                            // reach this code. Example: after 20 good catches the
                                            // factor is 2.5 + 20 × 0.05 = 3.5 and the fall time is
                                            // 10000 − 20 × 100 = 8000 ms.
                                            if(accelerateInterpolator_speed<7)
                                            accelerateInterpolator_speed = accelerateInterpolator_speed + 0.05;
                                            // The fall time and the restart window shrink
                                            // together, so after 50 good catches both rest at 5000
                                            // ms.
                                            if (duration_of_animation > 5000) {
                                                duration_of_animation = duration_of_animation - 100;
                                                wait_for_next_animation = wait_for_next_animation - 100;
                                            }

                                            // Catching the clock cancels the running timer and
                                            // starts a fresh 90-second one, which tops up the
                                            // level's time.
                                            if(isclock==true)
                                            {

                                                // Cancelling comes first so the old timer stops.
                                                // Otherwise it would keep ticking, and its onFinish
                                                // would start yet another timer beside the new one.
                                                countdown_timer.cancel();
                                                MyLayout.removeView(countdown);
                                                createCountdownTimer();

                                                // Banner shown near the top-left. It grows in over
                                                // 400 ms, then fades out over 5 s and stays
                                                // transparent afterwards because of fill-after.
                                                final TextView timer_reset_view = new TextView(level40_activity.this);
                                                timer_reset_view.setText("Time Reset!");
                                                timer_reset_view.setGravity(Gravity.CENTER);
                                                timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                                timer_reset_view.setTextColor(ContextCompat.getColor(level40_activity.this, R.color.colorAccent));
                                                int shadow_radius=applyDimension("COMPLEX_UNIT_DIP",6,r.getDisplayMetrics());
                                                timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level40_activity.this, R.color.white_color));

                                                int timer_reset_view_textsize=applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());
                                                timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)timer_reset_view_textsize);


                                                int timer_reset_view_width=applyDimension("COMPLEX_UNIT_DIP",250,r.getDisplayMetrics());
                                                int timer_reset_view_height=applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                                // Only width and height are given. The banner is
                                                // placed by setX and setY after it is added to the
                                                // layout.
                                                timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width,timer_reset_view_height));

                                                MyLayout.addView(timer_reset_view);

                                                int timer_reset_view_x=applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics());
                                                timer_reset_view.setX(timer_reset_view_x);
                                                int timer_reset_view_y=applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                                timer_reset_view.setY(timer_reset_view_y);

                                                // ScaleAnimation with four arguments pivots on the
                                                // view's top-left corner, so the banner grows out
                                                // from that corner.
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

                                                        // The fade starts only when the grow animation ends,
                                                        // so the two run one after the other, not together.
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
                                            if(isslowmeter==true)
                                            {

                                                // This lowers the acceleration factor by 3.5, to no
                                                // less than 1. Later good catches raise it again by
                                                // 0.05 each. The change reaches items as they
                                                // restart.
                                                accelerateInterpolator_speed = Math.max(accelerateInterpolator_speed-3.5, 1.0);

                                                // Same banner pattern as the clock, with its own
                                                // text. Its 5-second fade has fill-after, so the
                                                // text stays invisible once the fade ends.
                                                final TextView timer_reset_view = new TextView(level40_activity.this);
                                                timer_reset_view.setText("Slowing Down...");
                                                timer_reset_view.setGravity(Gravity.CENTER);
                                                timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                                timer_reset_view.setTextColor(ContextCompat.getColor(level40_activity.this, R.color.colorAccent));
                                                int shadow_radius=applyDimension("COMPLEX_UNIT_DIP",6,r.getDisplayMetrics());
                                                timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level40_activity.this, R.color.white_color));

                                                int timer_reset_view_textsize=applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());
                                                timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)timer_reset_view_textsize);


                                                int timer_reset_view_width=applyDimension("COMPLEX_UNIT_DIP",250,r.getDisplayMetrics());
                                                int timer_reset_view_height=applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                                timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width,timer_reset_view_height));

                                                MyLayout.addView(timer_reset_view);

                                                int timer_reset_view_x=applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics());
                                                timer_reset_view.setX(timer_reset_view_x);
                                                int timer_reset_view_y=applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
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

                                            if(isshieldon==true)
                                            {

                                                // Nothing in the spike branch clears this flag, so
                                                // every later spike hit there is absorbed as well.
                                                shieldon=true;

                                                // Shield icon placed 45 dp in and 65 dp down, to the
                                                // right of where the heart icon sits.
                                                View myshield = new View(level40_activity.this);
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    myshield.setBackground(ResourcesCompat.getDrawable(level40_activity.this.getResources(), R.drawable.shield, null));
                                                } else {
                                                    myshield.setBackgroundDrawable(ResourcesCompat.getDrawable(level40_activity.this.getResources(), R.drawable.shield, null));
                                                }
                                                int myshield_height= applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                                                int myshield_width= applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                                                myshield.setLayoutParams(new RelativeLayout.LayoutParams(myshield_width, myshield_height));
                                                MyLayout.addView(myshield);
                                                int px_myshield = applyDimension("COMPLEX_UNIT_DIP", 45, r.getDisplayMetrics());
                                                myshield.setX(px_myshield);
                                                int py_myshield = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                                myshield.setY(py_myshield);

                                                final TextView timer_reset_view = new TextView(level40_activity.this);
                                                timer_reset_view.setText("Shield on!");
                                                timer_reset_view.setGravity(Gravity.CENTER);
                                                timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                                timer_reset_view.setTextColor(ContextCompat.getColor(level40_activity.this, R.color.colorAccent));
                                                int shadow_radius=applyDimension("COMPLEX_UNIT_DIP",6,r.getDisplayMetrics());
                                                timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level40_activity.this, R.color.white_color));

                                                int timer_reset_view_textsize=applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());
                                                timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)timer_reset_view_textsize);


                                                int timer_reset_view_width=applyDimension("COMPLEX_UNIT_DIP",250,r.getDisplayMetrics());
                                                int timer_reset_view_height=applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                                timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width,timer_reset_view_height));

                                                MyLayout.addView(timer_reset_view);

                                                int timer_reset_view_x=applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics());
                                                timer_reset_view.setX(timer_reset_view_x);
                                                int timer_reset_view_y=applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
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

                                            // Same kind as the previous good catch, so the streak
                                            // grows and pays a multiple of the base. Trace with
                                            // base 200: a new kind pays 200 at count 0, and the
                                            // next same-kind catches pay 400, 600, 800 and 1000.
                                            // The catch after that wraps to count 0 and pays 200
                                            // again.
                                            if (itemnumber_temp == itemnumber) {

                                                itemnumber_count++;

                                                // Wraps after the fifth catch in a row, so the
                                                // multiplier (count + 1) cycles 2, 3, 4, 5 and back
                                                // to 1.
                                                if (itemnumber_count > 4)
                                                    itemnumber_count = 0;

                                                if (isufoboosteritem == true) {
                                                    // UFO drops use a base of 500, so a UFO item
                                                    // extending a streak at count 1 pays 1000.
                                                    score_1 = score_1 + ((itemnumber_count + 1) * 500);
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment=((itemnumber_count+1)*500);
                                                }
                                                else if(booster5_activate==true)
                                                {
                                                    // Under booster 5, a marked item uses a base of 350
                                                    // and an unmarked one 200. At count 2 that gives
                                                    // 1050 or 600.
                                                    if (scale_rand <= 2) {
                                                        score_1 = score_1 + ((itemnumber_count + 1) * 350);
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment=((itemnumber_count+1)*350);
                                                    }
                                                    else{
                                                        score_1 = score_1 + ((itemnumber_count + 1) * 200);
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment=((itemnumber_count+1)*200);
                                                    }
                                                }
                                                else {
                                                    score_1 = score_1 + ((itemnumber_count + 1) * 200);
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment=((itemnumber_count+1)*200);
                                                }

                                                // Praise banners appear at counts 1, 2 and 4, with a
                                                // different image each time. Each grows in 400 ms
                                                // and then fades over 1 s.
                                                if (itemnumber_count == 1) {

                                                    final View juicy = new View(level40_activity.this);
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
                                                    int juicy_position_y=applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                    juicy.setY(juicy_position_y);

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

                                                // Second praise banner, shown at count 2 and placed
                                                // 60 dp from the left.
                                                if (itemnumber_count == 2) {

                                                    final View lucious = new View(level40_activity.this);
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

                                                // Last praise banner, at count 4, which is the
                                                // longest streak before the count wraps.
                                                if (itemnumber_count == 4) {

                                                    final View marvellous = new View(level40_activity.this);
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

                                            }

                                        else {

                                            // New kind, so no multiplier applies. A UFO drop pays
                                            // 500 with a 200 ms buzz. Other items pay 350 if
                                            // marked under booster 5, or 200 otherwise, with a 100
                                            // ms buzz. Catches that extend a streak do not buzz.
                                            if (isufoboosteritem == true) {
                                                score_1 = score_1 + 500;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment=500;

                                                if(isvibrator_on){
                                                    Vibrator v = ((Globals)getApplication()).getVibrator();
                                                    v.vibrate(200);
                                                }
                                            }
                                            else {
                                                if (booster5_activate == true) {
                                                    if (scale_rand <= 2) {
                                                        score_1 = score_1 + 350;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment=350;
                                                    }
                                                    else {
                                                        score_1 = score_1 + 200;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment=200;
                                                    }
                                                }
                                                else {
                                                    score_1 = score_1 + 200;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment=200;
                                                }

                                                if(isvibrator_on){
                                                    Vibrator v = ((Globals)getApplication()).getVibrator();
                                                    v.vibrate(100);
                                                }

                                            }

                                            // Starts a streak on this kind. Example: catches of
                                            // kinds 1, 1, 2 pay 200, 400 and 200, and the third
                                            // one leaves itemnumber_temp at 2 with a count of 0.
                                            itemnumber_count = 0;
                                            itemnumber_temp = itemnumber;
                                            Log.d("level_1_activity", "///////////************ itemnumber_count : " + Integer.toString(itemnumber_count));

                                        }

                                            // Jumps this fall to its end position below the
                                            // screen. Its end listener then runs at once,
                                            // restarting regular items and reopening the hit
                                            // guard, while booster drops stay down.
                                            animation.end();

                                            // Floating "+N" popup 50 dp in from the top-left. It
                                            // grows in 400 ms, fades over 1 s and is then removed
                                            // from the layout.
                                            final TextView score_increment_view=new TextView(level40_activity.this);
                                            score_increment_view.setText("+ "+Integer.toString(score_increment));
                                            score_increment_view.setGravity(Gravity.CENTER);
                                            score_increment_view.setTypeface(custom_font);
                                            score_increment_view.setTextColor(ContextCompat.getColor(level40_activity.this, R.color.white_color));

                                            int score_increment_view_text_size=applyDimension("COMPLEX_UNIT_SP",20,r.getDisplayMetrics());
                                            score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)score_increment_view_text_size);


                                            int score_increment_view_width=applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                            int score_increment_view_height=applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                            score_increment_view.setLayoutParams(new DrawerLayout.LayoutParams(score_increment_view_width,score_increment_view_height));

                                            MyLayout.addView(score_increment_view);

                                            int score_increment_view_x=applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                            score_increment_view.setX(score_increment_view_x);
                                            int score_increment_view_y=applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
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
                                                            // The removal is posted to the layout's queue, so it
                                                            // runs after this animation callback has returned
                                                            // rather than while the view is still being
                                                            // animated.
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

                                                // A star catch shows the glitter beside the slider
                                                // and plays its sound. Any other good catch plays
                                                // the basket sound. Both sounds are skipped while
                                                // sound is paused, and each player restarts from
                                                // position 0.
                                                if (isstar) {
                                                    mygliter = (GifImageView) findViewById(R.id.glitter);
                                                    // The offsets of 30 and 40 are raw pixels and are
                                                    // not scaled like the other sizes.
                                                    mygliter.setX(myslider_x + (float) 30);
                                                    mygliter.setY(myslider_y - (float) 40);
                                                    AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                                    blinkanimation.setDuration(1000);
                                                    blinkanimation.setInterpolator(new LinearInterpolator());
                                                    blinkanimation.setRepeatCount(0);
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

                                                            if (isbaditem == false)
                                                                mygliter.setAlpha(0);

                                                        }

                                                        @Override
                                                        public void onAnimationRepeat(Animation animation) {

                                                        }
                                                    });
                                                } else {

                                                    if (isstar == false && issoundpaused == false) {
                                                        MediaPlayer fruit_in_basket_media_player = ((Globals) getApplication()).getFruit_in_basket_media_player();
                                                        fruit_in_basket_media_player.seekTo(0);
                                                        fruit_in_basket_media_player.start();
                                                    }

                                        }
                                        }
                                        else {
                                            // Spike contact. The heart absorbs it first, then the
                                            // shield; with neither, the level fails.
                                            if (isbaditem == true) {

                                                // The heart absorbs this hit: its icon breaks, the
                                                // phone buzzes for 500 ms, and the slider blinks
                                                // four times (one run plus three repeats of 100 ms).
                                                // booster1_activate is cleared only when the blink
                                                // ends, about 400 ms later.
                                                if (booster1_activate == true) {

                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                        heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                                    } else {
                                                        heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                                    }

                                                    if(isvibrator_on){
                                                        Vibrator v = ((Globals)getApplication()).getVibrator();
                                                        v.vibrate(500);
                                                    }

                                                    AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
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

                                                }

                                                else if (booster1_activate == false) {

                                                    // The shield absorbs the hit with the same buzz and
                                                    // blink as the heart, and the level goes on.
                                                    if(shieldon){

                                                        if(isvibrator_on){
                                                            Vibrator v = ((Globals)getApplication()).getVibrator();
                                                            v.vibrate(500);
                                                        }

                                                        AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                                        blinkanimation.setDuration(100);
                                                        blinkanimation.setInterpolator(new LinearInterpolator());
                                                        blinkanimation.setRepeatCount(3);
                                                        mysliderview.startAnimation(blinkanimation);
                                                    }

                                                    else if(shieldon==false) {

                                                        // Must be set before cancel() below. Cancelling
                                                        // fires this animator's end listener, which reads
                                                        // the flag and therefore does not restart the spike.
                                                        level_failed = true;

                                                        // Counts this failure and stores the score reached.
                                                        // onResume restores that score on the next try while
                                                        // fewer than 3 failures are stored.
                                                        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                                                        SharedPreferences.Editor editor = settings.edit();
                                                        // With no stored count, getInt returns 0, so the
                                                        // first failure stores 1.
                                                        int attempts = settings.getInt("com.torsalio.fruiteria.level40_attempts",0) + 1;
                                                        editor.putInt("com.torsalio.fruiteria.level40_temp_score", score_1);
                                                        editor.putInt("com.torsalio.fruiteria.level40_attempts", attempts);

                                                        editor.commit();

                                                        animation.cancel();
                                                        // Stops the timer so onTick can no longer report a
                                                        // win after the level has failed.
                                                        countdown_timer.cancel();
                                                        final Globals g = ((Globals) getApplication());
                                                        // Records level 40 as the current level in the
                                                        // application object before play_again_activity
                                                        // opens.
                                                        g.setCurrentlevel(40);
                                                        final TextView level_failed_text = new TextView(level40_activity.this);
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                            level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                        } else {
                                                            level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                        }
                                                        int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                        level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                                                        level_failed_text.setText(R.string.level_failed);
                                                        level_failed_text.setTextColor(ContextCompat.getColor(level40_activity.this, R.color.white_color));
                                                        level_failed_text.setTypeface(custom_font);
                                                        int level_failed_text_size = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                        level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) level_failed_text_size);
                                                        level_failed_text.setGravity(Gravity.CENTER);
                                                        MyLayout.addView(level_failed_text);

                                                        // The plank starts 100 dp above the top edge. In 800
                                                        // ms it bounces down to half the screen width plus
                                                        // 70 dp.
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

                                                            // After the plank lands, the background music
                                                            // pauses. With music on, the failure tune plays and
                                                            // the switch to play_again_activity waits for it to
                                                            // finish; with music off, the switch happens at
                                                            // once.
                                                            @Override
                                                            public void onAnimationEnd(Animator animation) {

                                                                if (background_player != null)
                                                                    background_player.pause();

                                                                if(isbackgroundmusicpaused==false) {
                                                                    Globals g = ((Globals) getApplication());
                                                                    MediaPlayer failure_music = g.getFailed_level_media_player();
                                                                    failure_music.seekTo(0);
                                                                    failure_music.start();
                                                                    failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                                        public void onCompletion(MediaPlayer mp) {
                                                                            Intent intent = new Intent(level40_activity.this, play_again_activity.class);
                                                                            finish();
                                                                            intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                            startActivity(intent);
                                                                        }
                                                                    });
                                                                }else {
                                                                    Intent intent = new Intent(level40_activity.this, play_again_activity.class);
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


                    // Delay before the first fall, by kind. UFO items fall at once, because their
                    // timing already came from the UFO's arrival. Clock and shield wait [30000,
                    // 45000) ms and the slow meter waits [18000, 30000) ms. Regular items wait
                    // [1000, wait_for_next_animation) ms.
                    if(isufoboosteritem)
                    {
                        // UFO items start falling right away
                    }
                    else if(isclock)
                    {

                        Random rand = new Random();
                        // 90000/2 − 90000/3 = 15000, so the delay is 30000 plus 0 to 14999 ms,
                        // between a third and a half of the game time.
                        int randint = rand.nextInt(duration_of_game/2-duration_of_game/3) + duration_of_game/3;
                        item_animation.setStartDelay(randint);

                    }else if(isslowmeter==true)
                    {

                        Random rand = new Random();
                        // 90000/3 − 90000/5 = 12000, so the delay is 18000 plus 0 to 11999 ms.
                        int i = rand.nextInt(duration_of_game/3-duration_of_game/5)+duration_of_game/5;
                        item_animation.setStartDelay((long)i);

                    }else if(isshieldon==true)
                    {

                        Random rand = new Random();
                        int randint = rand.nextInt(duration_of_game/2-duration_of_game/3) + duration_of_game/3;
                        item_animation.setStartDelay(randint);

                    }
                    else {

                        Random rand = new Random();
                        int randint = rand.nextInt(wait_for_next_animation-1000) + 1000;
                        item_animation.setStartDelay(randint);
                        // Only regular items get the accelerate interpolator. Booster drops keep
                        // the animator's default interpolator.
                        item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));

                    }

                    // For regular items this starts the first fall. Later falls are started by the
                    // end listener.
                    item_animation.start();

                }
            }

        });

    }

    /**
     * Play Games client taken from the application object in onCreate. savedGamesUpdate does
     * nothing while it is null or not connected.
     */
    private GoogleApiClient mGoogleApiClient;


    /**
     * Puts the window into sticky immersive mode by OR-ing hide flags into the decor view's
     * current visibility. Each flag is added only on the API levels that support it. onResume
     * calls it, so the bars are hidden again after every return to the level.
     */
    public void HideNavigationBar () {

        int uiOptions = getWindow().getDecorView ().getSystemUiVisibility ();
        int newUiOptions = uiOptions;

        // This check only decides which message is logged.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // OR sets each flag, so this method hides the bars whether or not the flags are
            // already set.
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        // Sticky immersive mode flag; it only augments the behavior of
        // HIDE_NAVIGATION and FLAG_FULLSCREEN, so all three are set together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // The new value starts from the current flags, so bits already set by other code are kept.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);



    }


    /**
     * Creates and starts a 90-second timer with 1-second ticks and stores it in countdown_timer.
     * onTick is the only place a win is detected, so reaching the target is noticed within about a
     * second. It is called from onCreate, when a clock is caught, and from onFinish, including the
     * onFinish call made in onResume.
     */
    void createCountdownTimer()
    {

        final Resources r = getResources();
        countdown_timer= new CountDownTimer(duration_of_game, 1000) {

            public void onTick(long millisUntilFinished) {



              // Win path. The timer is cancelled first so no later tick repeats the win. The
              // result is then recorded and announced, and the level is left.
              if(score_1>=target)
                {

                    level_won=true;

                    countdown_timer.cancel();

                    // Failures stored for this level decide the stars. A win resets this count
                    // just below.
                    int attempts = level40_activity.this.settings.getInt("com.torsalio.fruiteria.level40_attempts",0);

                    // Stars: 0 failures give 3, 1 or 2 give 2, and 3 or more give 1. Example:
                    // winning after one failed try gives 2, and the stored value is overwritten
                    // only if it is lower.
                    if(attempts==0)
                        score_stars=3;
                    else if(attempts==1)
                        score_stars=2;
                    else if(attempts==2)
                        score_stars=2;
                    else
                        score_stars=1;

                    final Globals g = ((Globals) getApplication());
                    g.setScore_stars(score_stars);

                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();

                    final int levels_crossed=settings.getInt("com.torsalio.fruiteria.levels_crossed",0);
                    // Clears the stored failure score and count, so the next play of this level
                    // starts with no score carried over and full tries.
                    editor.putInt("com.torsalio.fruiteria.level40_temp_score", 0);
                    editor.putInt("com.torsalio.fruiteria.level40_attempts", 0);

                    int score_stars_stored=settings.getInt("com.torsalio.fruiteria.level40_stars", 0);

                    // This write only raises the stored stars. A 2-star win after an earlier
                    // 3-star win leaves 3.
                    if(score_stars_stored<score_stars)
                        editor.putInt("com.torsalio.fruiteria.level40_stars", score_stars);

                    // Moves progress forward only when 39 levels are recorded as crossed.
                    // Replaying this level with a higher count leaves that count alone.
                    if(levels_crossed==39) {
                        editor.putInt("com.torsalio.fruiteria.levels_crossed", 40);
                    }

                    // The commit comes before savedGamesUpdate, so getData reads the updated
                    // levels_crossed.
                    editor.commit();

                    savedGamesUpdate();


                    final TextView level_completed_text = new TextView(level40_activity.this);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));}else{level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));}
                    int px_height=applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,px_height));
                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level40_activity.this,R.color.white_color));
                    level_completed_text.setTypeface(custom_font);
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics()));
                    level_completed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_completed_text);
                    // Kept final so the slide-out animation below can return the plank to this
                    // same height.
                    final int margin=applyDimension("COMPLEX_UNIT_DIP",-100,r.getDisplayMetrics());
                    level_completed_text.setY(margin);


                    int px_height_1=applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());

                    // Drops the plank from 100 dp above the top edge to half the screen width plus
                    // 70 dp, bouncing over 800 ms.
                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", (width_of_screen/2)+px_height_1);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();

                    if(background_player!=null)
                        background_player.pause();

                    // The success tune plays even when background music is turned off. Only the
                    // background player checks that setting.
                    MediaPlayer success_music = g.getSuccess_level_media_player();
                    success_music.seekTo(0);
                    success_music.start();

                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {



                            // After landing, the plank waits 800 ms and then moves back up to its
                            // start with an anticipate motion.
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


                                    // Hands the final score to the application object, then
                                    // finishes this level and opens check_for_updates_activity.
                                    Globals g = ((Globals) getApplication());
                                    g.setCurrentscore(score_1);

                                    if(levels_crossed==39) {
                                        Intent intent = new Intent(level40_activity.this, check_for_updates_activity.class);
                                        finish();
                                        startActivity(intent);
                                    }
                                    else {

                                        Intent intent = new Intent(level40_activity.this, check_for_updates_activity.class);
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

                // When the 90000 ms run out, a new timer starts while the activity is running,
                // or else on resume. Time alone never ends the level; only the win check in onTick
                // or a spike hit does.
                if(isactivityrunning) {
                    createCountdownTimer();
                }
                else {
                    countdown_finished_paused = true;
                }

            }
        }.start();

    }

    /**
     * Converts a size to pixels after scaling it for larger screens by smallest width: above 720
     * dp by 2.2, above 600 by 1.7, above 480 by 1.2, otherwise unchanged. COMPLEX_UNIT_DIP values
     * become pixels, and COMPLEX_UNIT_SP values stay in sp for setTextSize. Any other unit gives
     * 0. Example: 25 dp on a 411 dp phone at density 2.625 gives 65 px, and on an 800 dp tablet at
     * density 2 it gives 25 × 2.2 × 2 = 110 px.
     */
    public int applyDimension(String unit, double dp, DisplayMetrics m){
        int i = 0;
        Resources r = getResources();
        if(unit == "COMPLEX_UNIT_DIP")
        {
            if(smallestWidth>720)
                dp=2.2*dp;
            else if(smallestWidth>600)
                dp=1.7*dp;
            else if(smallestWidth>480)
                dp=1.2*dp;

            // The int cast truncates toward zero. This also applies to the negative offsets used
            // for off-screen starts, so −65 dp at density 2.625 gives −170 px.
            i= (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)dp, r.getDisplayMetrics());

        }
        else if(unit == "COMPLEX_UNIT_SP"){

            if(smallestWidth>720)
                dp=2.2*dp;
            else if(smallestWidth>600)
                dp=1.7*dp;
            else if(smallestWidth>480)
                dp=1.2*dp;
            // The scaled value is returned as sp and setTextSize converts it later. Example: 30 sp
            // on a 650 dp screen gives 51, and the fraction of any non-integer result is dropped.
            i=(int) dp;
        }
        return i;
    }

    /**
     * Sets the theme, loads the layout, measures the smallest width, starts the game timer, loads
     * the banner ad and copies the booster flags. The falling items and score views are not built
     * here; onResume builds them each time the level comes to the front.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate so it is in effect when the window and views are
        // created.
        setTheme(R.style.NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level21_activity);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        // Convert to density pixels.
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        smallestWidth = Math.min(widthDp, heightDp);

        MyLayout = (RelativeLayout) findViewById(R.id.level21_activity);

        custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");

        // The timer starts before onResume creates any items. Its callbacks arrive through the
        // main thread's message queue after this method returns, by which time settings below has
        // been assigned.
        createCountdownTimer();

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);


        // Read by onTick for the failure count on a win, and by onResume for the sound settings
        // and the saved score.
        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);

        g = ((Globals) getApplication());

        // These copies are consumed during play. onResume clears flags 2, 3, 4 and 6 after
        // spawning their drops, and a heart hit clears flag 1.
        booster1_activate=g.getBooster1();
        booster2_activate=g.getBooster2();
        booster3_activate=g.getBooster3();
        booster4_activate=g.getBooster4();
        booster5_activate=g.getBooster5();
        booster6_activate=g.getBooster6();

        Globals g = ((Globals) getApplication());
        // The client comes from the application object; this activity only reads its connection
        // state and uses it for snapshots.
        mGoogleApiClient = g.getGoogleApiClient();


    }

    /**
     * Banner ad view, given one ad request in onCreate.
     */
    private AdView mAdView;



    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);
    }

    /**
     * Starts at most one sign-in resolution. It returns while one is already running. Otherwise it
     * proceeds only if a sign-in was clicked or the automatic first attempt is still allowed. Both
     * flags are cleared before resolving, so a repeated failure cannot start another automatic
     * attempt.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }

        if (!mSignInClicked && !mAutoStartSignIn) {
            return;
        }

        mSignInClicked = false;
        mAutoStartSignIn = false;

        Log.d(TAG, "onConnectionFailed: begin resolution.");
        // The helper's boolean result is kept. While it reports a resolution in progress, later
        // failures take the early return above.
        mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                mGoogleApiClient, connectionResult,
                RC_SIGN_IN, getString(R.string.signin_other_error));
    }

    /**
     * Writes the progress bytes from getData to the snapshot named Snapshot-0, creating the
     * snapshot if it is missing. Nothing happens without a connected client. The bytes are read
     * from preferences on the calling thread before the task starts. The blocking open and commit
     * run in the background.
     */
    private void savedGamesUpdate() {
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return;
        }

        final String snapshotName = makeSnapshotName(APP_STATE_KEY);
        final byte[] data = getData();
        Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");

        // The snapshot is opened and committed off the main thread.
        AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Boolean doInBackground(Void... params) {

                // await() blocks until the open finishes, which is why this runs in doInBackground
                // and not on the main thread. Passing true has the snapshot created if none exists
                // under this name.
                Snapshots.OpenSnapshotResult open = Games.Snapshots.open(mGoogleApiClient, snapshotName, true).await();

                if (!open.getStatus().isSuccess()) {
                    Log.d(TAG, "Could not open Snapshot for update.");
                    return false;
                }

                Snapshot snapshot = open.getSnapshot();

                // Change data but leave existing metadata
                snapshot.getSnapshotContents().writeBytes(data);

                // EMPTY_CHANGE leaves the snapshot's description and other metadata unchanged.
                // commitAndClose also releases the opened snapshot.
                Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot,
                        SnapshotMetadataChange.EMPTY_CHANGE).await();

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



        // AsyncTask.execute must be called from the main thread, which holds here because the win
        // path in onTick runs there.
        updateTask.execute();
    }



    /**
     * Builds the snapshot name from the key, so 0 gives "Snapshot-0".
     */
    private String makeSnapshotName(int appStateKey) {
        return ("Snapshot-" + String.valueOf(appStateKey));
    }

    /**
     * Packs seven preference values into seven bytes: the six booster counts at indexes 0 to 5 and
     * the levels crossed at index 6. Missing booster counts default to 2 and missing levels to 0.
     * The byte cast keeps only the low 8 bits, so a count of 200 is stored as −56 and 300 as 44.
     */
    private byte[] getData() {
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        int booster1_counts=settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        int booster2_counts=settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        int booster3_counts=settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        int booster4_counts=settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        int booster5_counts=settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        int booster6_counts=settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        int levels_crossed=settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);

        byte[] array = new byte[]{(byte)booster1_counts,(byte)booster2_counts,(byte)booster3_counts,(byte)booster4_counts,(byte)booster5_counts,(byte)booster6_counts,(byte)levels_crossed};
        return array;
    }

    /**
     * Quits the level when a view is clicked. It disables that view against a second tap, stops
     * the timer, records level 40 as current and opens play_again_activity with the score. Unlike
     * a spike failure, it neither counts an attempt nor stores the score.
     */
    public void stop_level(View view)
    {
        view.setClickable(false);
        countdown_timer.cancel();



        final Globals g = ((Globals) getApplication());
        g.setCurrentlevel(40);

        Intent intent = new Intent(this, play_again_activity.class);
        finish();
        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);


    }


    /**
     * Reads the screen size in pixels. onStart runs before every onResume, so the values are ready
     * when the slider and items are placed.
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

    /**
     * Marks the activity as not running before anything else, so the end() calls below fire end
     * listeners that see the flag and do not restart falls. It then pauses the music and removes
     * the item, plank, score and tries views, which onResume recreates. The countdown timer is not
     * cancelled here and keeps counting during the pause.
     */
    @Override
    protected void onPause() {
        super.onPause();

        isactivityrunning=false;

        if(background_player!=null)
        background_player.pause();


        // end() jumps each fall to its final position and runs its end listener at once, instead
        // of leaving it to run in the background.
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
        MyLayout.removeView(top_patch);
        MyLayout.removeView(score_txt);
        MyLayout.removeView(attempts_text);
        // The heart view exists only when booster 1 was active in onResume, so it is removed only
        // in that case.
        if(booster1_activate==true)
        {
            MyLayout.removeView(heart);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();


    }

       /**
        * Rebuilds the playing field on every resume: it hides the bars, rereads the sound
        * settings, restarts the music, places the slider, creates and starts every fall, restores
        * the score display and spawns any remaining booster drops. Last, it restarts a timer that
        * ran out during the pause.
        */
       @Override
    protected void onResume() {

        super.onResume();

        HideNavigationBar();

        isactivityrunning=true;

        // Reread on each resume, so settings changed elsewhere take effect. Vibration defaults to
        // on and both pause settings to off.
        isbackgroundmusicpaused=settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused=settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        isvibrator_on=settings.getBoolean("com.torsalio.fruiteria.vibrator_on", true);


        if(isbackgroundmusicpaused==false){

            Globals g = ((Globals) getApplication());
            background_player = g.getGame_media_player();
            // The music restarts from the beginning on every resume rather than continuing.
            background_player.seekTo(0);
            background_player.start();

        }

        final Resources r = getResources();
        // Column x positions are 10, 65, 125, 185, 245 and 305 dp, all scaled. px2 also serves as
        // the distance below the screen where falls end. py at −65 dp holds items above the top
        // edge before they fall.
        int pxc1= applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
        int px1= applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
        final int px2= applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
        int px3= applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
        int px4= applyDimension("COMPLEX_UNIT_DIP", 185, r.getDisplayMetrics());
        int px5= applyDimension("COMPLEX_UNIT_DIP", 245, r.getDisplayMetrics());
        int px6= applyDimension("COMPLEX_UNIT_DIP", 305, r.getDisplayMetrics());
        int py_slider= applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
        int py= applyDimension("COMPLEX_UNIT_DIP", -65, r.getDisplayMetrics());

        // Parks the glitter 190 dp beyond the top-left corner, out of sight until a star catch
        // moves it.
        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP", -190, r.getDisplayMetrics());

        final GifImageView mygliter =(GifImageView)findViewById(R.id.glitter);
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);

        myslider= findViewById(R.id.myslider);
        // Slot 0 sits 10 dp from the left, at half the screen height plus 100 dp. Example: a 1920
        // px tall screen at density 2.625 puts it at 960 + 262 = 1222 px.
        myslider.setX(pxc1);
        slider = 0;
        myslider.setY((height_of_screen/2)+py_slider);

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

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {myitem1_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));}else{myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));}
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {myitem1_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));}else{myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));}
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {myitem1_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));}else{myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));}
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {myitem1_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));}else{myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));}
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {myitem1_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));}else{myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));}
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {myitem1_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));}else{myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));}

        // First fruit kind is 35 dp wide and 25 dp tall before screen scaling.
        int px_item1_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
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

        // Each fall ends 65 dp below the bottom edge, so the item is off screen before it
        // restarts. All six views of this kind pass itemnumber 1 for streaks.
        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y",height_of_screen+px2);
        start_item_animation(slideanim1_item1,myitem1_view1,myslider,false,false,1,false,false,false,false);

        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2, "y", height_of_screen+px2);
        start_item_animation(slideanim2_item1,myitem1_view2,myslider,false,false,1,false,false,false,false);

        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3, "y", height_of_screen+px2);
        start_item_animation(slideanim3_item1,myitem1_view3,myslider,false,false,1,false,false,false,false);

        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4, "y", height_of_screen+px2);
        start_item_animation(slideanim4_item1,myitem1_view4,myslider,false,false,1,false,false,false,false);

        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5, "y",height_of_screen+px2);
        start_item_animation(slideanim5_item1,myitem1_view5,myslider,false,false,1,false,false,false,false);

        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6, "y",  height_of_screen+px2);
        start_item_animation(slideanim6_item1,myitem1_view6,myslider,false,false,1,false,false,false,false);


      //////////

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

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem2_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
        }else{
            myitem2_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem2_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
        }else{
            myitem2_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem2_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
        }else{
            myitem2_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem2_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
        }else{
            myitem2_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem2_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
        }else{
            myitem2_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem2_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
        }else{
            myitem2_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
        }
        // Second fruit kind is 35 by 31 dp and passes itemnumber 2.
        int px_item2_height = applyDimension("COMPLEX_UNIT_DIP", 31, r.getDisplayMetrics());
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

        slideanim1_item2 = ObjectAnimator.ofFloat(myitem2_view1, "y",height_of_screen+px2);
        start_item_animation(slideanim1_item2,myitem2_view1,myslider,false,false,2,false,false,false,false);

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

        ///////////////////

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

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem3_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
        }else{
            myitem3_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem3_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
        }else{
            myitem3_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem3_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
        }else{
            myitem3_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem3_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
        }else{
            myitem3_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem3_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
        }else{
            myitem3_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem3_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
        }else{
            myitem3_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
        }

        // Third fruit kind is 35 by 30 dp and passes itemnumber 3.
        int px_item3_height = applyDimension("COMPLEX_UNIT_DIP", 30, r.getDisplayMetrics());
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

        slideanim1_item3 = ObjectAnimator.ofFloat(myitem3_view1, "y",height_of_screen+px2);
        start_item_animation(slideanim1_item3,myitem3_view1,myslider,false,false,3,false,false,false,false);

        slideanim2_item3 = ObjectAnimator.ofFloat(myitem3_view2, "y", height_of_screen+px2);
        start_item_animation(slideanim2_item3,myitem3_view2,myslider,false,false,3,false,false,false,false);

        slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3, "y", height_of_screen+px2);
        start_item_animation(slideanim3_item3,myitem3_view3,myslider,false,false,3,false,false,false,false);

        slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4, "y", height_of_screen+px2);
        start_item_animation(slideanim4_item3,myitem3_view4,myslider,false,false,3,false,false,false,false);

        slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5, "y", height_of_screen+px2);
        start_item_animation(slideanim5_item3,myitem3_view5,myslider,false,false,3,false,false,false,false);

        slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6, "y", height_of_screen+px2);
        start_item_animation(slideanim6_item3,myitem3_view6,myslider,false,false,3,false,false,false,false);

        /////////////////////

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

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {baditem_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));}else{baditem_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));}
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {baditem_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));}else{baditem_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));}
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {baditem_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));}else{baditem_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));}
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {baditem_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));}else{baditem_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));}
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {baditem_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));}else{baditem_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));}
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {baditem_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));}else{baditem_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));}
        // Spikes are 35 by 35 dp. They pass isbaditem true and itemnumber −2, but spike contact
        // takes the failure branch, which never updates the streak.
        int baditem_height = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        int baditem_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());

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

        slideanim1_baditem = ObjectAnimator.ofFloat(baditem_view1, "y",height_of_screen+px2);
        start_item_animation(slideanim1_baditem,baditem_view1,myslider,false,true,-2,false,false,false,false);

        slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2, "y", height_of_screen+px2);
        start_item_animation(slideanim2_baditem,baditem_view2,myslider,false,true,-2,false,false,false,false);

        slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3, "y", height_of_screen+px2);
        start_item_animation(slideanim3_baditem,baditem_view3,myslider,false,true,-2,false,false,false,false);

        slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4, "y", height_of_screen+px2);
        start_item_animation(slideanim4_baditem,baditem_view4,myslider,false,true,-2,false,false,false,false);

        slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5, "y", height_of_screen+px2);
        start_item_animation(slideanim5_baditem,baditem_view5,myslider,false,true,-2,false,false,false,false);

        slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6, "y", height_of_screen+px2);
        start_item_animation(slideanim6_baditem,baditem_view6,myslider,false,true,-2,false,false,false,false);

        ////////////////////////

        top_patch = new View(this);

        // Wooden bar 50 dp tall across the top. The score and tries text are added after it, so
        // they are drawn over it.
        top_patch.setId(R.id.top_patch);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {top_patch.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));}else{top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));}
        int px_top_patch_height=applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
        top_patch.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,px_top_patch_height));
        MyLayout.addView(top_patch);
        top_patch.setX(0);
        int py_top_patch=applyDimension("COMPLEX_UNIT_DIP",5,r.getDisplayMetrics());
        top_patch.setY(py_top_patch);

        score_txt =new TextView(this);
        int i = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());
        score_txt.setId(R.id.score);
        String myscore_title = getString(R.string.score_title);

        // The score carried from a failed try is restored only while fewer than 3 tries have
        // failed, and on the first resume only. On the third failure, the score and counter reset
        // to 0 and the counter is written back at once.
        int temp_level_score=settings.getInt("com.torsalio.fruiteria.level40_temp_score", 0);
        int attempts = settings.getInt("com.torsalio.fruiteria.level40_attempts",0);
        if(attempts<3) {
        if(temp_score_loaded==false)
        score_1=temp_level_score;
        }
        else
        {
            score_1=0;
            // The local count is also zeroed, so the tries text below shows 2 after this reset.
            attempts=0;

            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("com.torsalio.fruiteria.level40_attempts", 0);
            editor.commit();

        }
        // Set even when nothing was restored, so later resumes keep the score earned in play
        // instead of reloading the stored one.
        temp_score_loaded=true;

        // Shows the score title, the score, a slash and the target, for example "… 4200/200000".
        score_txt.setText(myscore_title+" "+Integer.toString(score_1)+"/"+Integer.toString(target));
        score_txt.setTextColor(ContextCompat.getColor(this,R.color.white_color));

        int px_score_text_size=applyDimension("COMPLEX_UNIT_SP",18,r.getDisplayMetrics());
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)px_score_text_size);

        score_txt.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,px_top_patch_height));

        MyLayout.addView(score_txt);

        int px_score_position=applyDimension("COMPLEX_UNIT_DIP",15,r.getDisplayMetrics());
        score_txt.setX(px_score_position);
        int px_score_title_position=applyDimension("COMPLEX_UNIT_DIP",15,r.getDisplayMetrics());
        score_txt.setY(px_score_title_position);
        score_txt.setTypeface(custom_font);

        attempts_text=new TextView(this);
        attempts_text.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        int px_attempts_text_text_size=applyDimension("COMPLEX_UNIT_SP",18,r.getDisplayMetrics());
        attempts_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)px_attempts_text_text_size);
        // Remaining tries shown as 3 − (failures + 1): 0 failures show 2, 1 shows 1 and 2 shows 0.
        attempts_text.setText("Tries : "+Integer.toString(3-(attempts+1)));
        int px_attempts_text_position_x=applyDimension("COMPLEX_UNIT_DIP",220,r.getDisplayMetrics());
        int px_attempts_text_position_y=applyDimension("COMPLEX_UNIT_DIP",15,r.getDisplayMetrics());

        attempts_text.setX(px_attempts_text_position_x);
        attempts_text.setY(px_attempts_text_position_y);
        attempts_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,px_attempts_text_position_x));
        attempts_text.setTypeface(custom_font);

        MyLayout.addView(attempts_text);

      if(booster1_activate==true)
      {

          // Heart icon 10 dp from the left and 65 dp down, under the top bar.
          heart=new View(this);
          if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));}else{heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));}
          int heart_height=applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
          int heart_width=applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
          heart.setLayoutParams(new RelativeLayout.LayoutParams(heart_width,heart_height));
          MyLayout.addView(heart);
          int px_heart=applyDimension("COMPLEX_UNIT_DIP",10,r.getDisplayMetrics());
          heart.setX(px_heart);
          int py_heart=applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());
          heart.setY(py_heart);


      }

      if(booster2_activate==true){

          // Cleared at once so a later resume does not send another UFO.
          booster2_activate=false;

          Random rand_num = new Random();
          // One kind from 1 to 3 is used for both UFO items, so catching them can extend a streak
          // of that fruit.
          final int itemnumber = rand_num.nextInt(3)+1;

          ufo=new View(this);
          if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {ufo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));}else{ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));}
          int ufo_height=applyDimension("COMPLEX_UNIT_DIP",200,r.getDisplayMetrics());
          int ufo_width=applyDimension("COMPLEX_UNIT_DIP",90,r.getDisplayMetrics());
          ufo.setLayoutParams(new RelativeLayout.LayoutParams(ufo_width,ufo_height));
          MyLayout.addView(ufo);
          int px_ufo=applyDimension("COMPLEX_UNIT_DIP",-120,r.getDisplayMetrics());
          ufo.setX(px_ufo);
          int py_ufo=applyDimension("COMPLEX_UNIT_DIP",75,r.getDisplayMetrics());
          ufo.setY(py_ufo);

          // The UFO slides from 120 dp left of the screen to 93 dp over 2 s, after a random wait
          // of 15000 to 44999 ms.
          int px33 = applyDimension("COMPLEX_UNIT_DIP", 93, r.getDisplayMetrics());
          ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x", px33);
          slideanim1_ufo.setDuration(2000);
          int ufo_anim_randum =rand_num.nextInt(30000)+15000;
          slideanim1_ufo.setStartDelay(ufo_anim_randum);
          slideanim1_ufo.start();

          ufo_item1_view=new View(this);

          if(itemnumber==1)
          {
              if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));}else{ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));}
              int ufo_item1_view_height=applyDimension("COMPLEX_UNIT_DIP",18,r.getDisplayMetrics());
              int ufo_item1_view_width=applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
              ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width,ufo_item1_view_height));

          }
          else if(itemnumber==2)
          {
              if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));}else{ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));}
              int ufo_item1_view_height=applyDimension("COMPLEX_UNIT_DIP",22,r.getDisplayMetrics());
              int ufo_item1_view_width=applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
              ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width,ufo_item1_view_height));

          }
          else if(itemnumber==3)
          {
              if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));}else{ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));}
              int ufo_item1_view_height=applyDimension("COMPLEX_UNIT_DIP",18,r.getDisplayMetrics());
              int ufo_item1_view_width=applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
              ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width,ufo_item1_view_height));

          }

          AlphaAnimation blinkanimation = new AlphaAnimation(1, (float) 0.0); // Change alpha from fully visible to invisible
          blinkanimation.setDuration(400);
          blinkanimation.setInterpolator(new LinearInterpolator());
          blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
          ufo_item1_view.startAnimation(blinkanimation);

          // The UFO items are placed 125 dp across, at 150 and 190 dp down. They are not added to
          // the layout until the UFO arrives.
          int px_ufo_item1_view=applyDimension("COMPLEX_UNIT_DIP",125,r.getDisplayMetrics());
          ufo_item1_view.setX(px_ufo_item1_view);
          int py_ufo_item1_view=applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
          ufo_item1_view.setY(py_ufo_item1_view);

          ufo_item2_view=new View(this);

          if(itemnumber==1)
          {
              if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));}else{ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));}
              int ufo_item2_view_height=applyDimension("COMPLEX_UNIT_DIP",18,r.getDisplayMetrics());
              int ufo_item2_view_width=applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
              ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width,ufo_item2_view_height));

          }
          else if(itemnumber==2)
          {
              if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));}else{ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));}
              int ufo_item2_view_height=applyDimension("COMPLEX_UNIT_DIP",22,r.getDisplayMetrics());
              int ufo_item2_view_width=applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
              ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width,ufo_item2_view_height));

          }
          else if(itemnumber==3)
          {
              if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));}else{ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));}
              int ufo_item2_view_height=applyDimension("COMPLEX_UNIT_DIP",18,r.getDisplayMetrics());
              int ufo_item2_view_width=applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
              ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width,ufo_item2_view_height));

          }

          AlphaAnimation blinkanimation2 = new AlphaAnimation(1, (float) 0.0); // Change alpha from fully visible to invisible
          blinkanimation2.setDuration(400);
          blinkanimation2.setInterpolator(new LinearInterpolator());
          blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
          ufo_item2_view.startAnimation(blinkanimation2);

          int px_ufo_item2_view=applyDimension("COMPLEX_UNIT_DIP",125,r.getDisplayMetrics());
          ufo_item2_view.setX(px_ufo_item2_view);
          int py_ufo_item2_view=applyDimension("COMPLEX_UNIT_DIP",190,r.getDisplayMetrics());
          ufo_item2_view.setY(py_ufo_item2_view);

          slideanim1_ufo.addListener(new Animator.AnimatorListener() {
              @Override
              public void onAnimationStart(Animator animation) {

              }

              // When the UFO arrives, its two items are added and start falling at once as UFO
              // drops, worth a base of 500 each.
              @Override
              public void onAnimationEnd(Animator animation) {


                  MyLayout.addView(ufo_item1_view);
                  MyLayout.addView(ufo_item2_view);

                  slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view, "y",height_of_screen+px2);
                  start_item_animation(slideanim1_ufo_item1,ufo_item1_view,myslider,false,false,itemnumber,true,false,false,false);

                  slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view, "y",height_of_screen+px2);
                  start_item_animation(slideanim1_ufo_item2,ufo_item2_view,myslider,false,false,itemnumber,true,false,false,false);

              }

              @Override
              public void onAnimationCancel(Animator animation) {

              }

              @Override
              public void onAnimationRepeat(Animator animation) {

              }
          });

          // The exit animation is timed to start as the slide-in ends. It carries the UFO to 120
          // dp past the right edge in 2 s.
          int px22 = applyDimension("COMPLEX_UNIT_DIP", 120, r.getDisplayMetrics());
          ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x", width_of_screen+px22);
          slideanim1_ufo2.setDuration(2000);
          slideanim1_ufo2.setStartDelay(ufo_anim_randum+2000);
          slideanim1_ufo2.start();


      }

        if(booster3_activate==true){

            // Cleared so the clock drops only once, even across later resumes.
            booster3_activate=false;

            clock_view=new View(this);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {clock_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));}else{clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));}
            int clock_view_height=applyDimension("COMPLEX_UNIT_DIP",36,r.getDisplayMetrics());
            int clock_view_width=applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width,clock_view_height));

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, (float) 0.0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            clock_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            // Random column from 1 to 6, using the same x positions as the fruit.
            int clock_position = rand_num.nextInt(6)+1;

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


            slideanim1_clock = ObjectAnimator.ofFloat(clock_view, "y",height_of_screen+px2);
            // The clock drops with itemnumber −10 and the clock flag, and it falls only once.
            start_item_animation(slideanim1_clock,clock_view,myslider,false,false,-10,false,true,false,false);


        }

        if(booster4_activate==true){

            booster4_activate=false;

            slow_meter_view=new View(this);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));}else{slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));}
            int slow_meter_view_height=applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
            int slow_meter_view_width=applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width,slow_meter_view_height));

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, (float) 0.0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            slow_meter_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6)+1;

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

            slideanim1_slow_meter = ObjectAnimator.ofFloat(slow_meter_view, "y",height_of_screen+px2);
            // The slow meter drops once, with the slow-meter flag set.
            start_item_animation(slideanim1_slow_meter,slow_meter_view,myslider,false,false,-10,false,false,true,false);

        }

        if(booster6_activate==true){

            booster6_activate=false;

            shield_view=new View(this);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {shield_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));}else{shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));}
            int shield_view_height=applyDimension("COMPLEX_UNIT_DIP",33,r.getDisplayMetrics());
            int shield_view_width=applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width,shield_view_height));

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, (float) 0.0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            shield_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6)+1;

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

            slideanim1_shield = ObjectAnimator.ofFloat(shield_view, "y",height_of_screen+px2);
            // The shield drops once. Catching it sets shieldon.
            start_item_animation(slideanim1_shield,shield_view,myslider,false,false,-10,false,false,false,true);

        }

        // A timer that ran out while paused only set a flag. Calling onFinish now, with
        // isactivityrunning already true, starts a new timer. This is skipped once the level is
        // won or failed.
        if(countdown_finished_paused && level_won==false && level_failed==false) {
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }

    }

    /**
     * Moves the slider one slot per touch-down: a touch on the left half moves it left and one on
     * the right half moves it right, limited to slots 0 to 5. Every touch-down plays the slide
     * sound unless sound is paused, and other actions are ignored.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                float x=ev.getX();

                if(issoundpaused==false) {
                    Globals g = ((Globals) getApplication());
                    MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();


                }

                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;

                View myslider= findViewById(R.id.myslider);

                AnimatorSet slide;

                // Moving left from slot s loads the animator named for slot s − 1. At slot 0 it
                // loads translatex_0 again and the decrement below is skipped, so the slider stays
                // at the left edge.
                if(x<width/2){
                    if(slider==0)
                    {

                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();

                    }
                    else if(slider==1)
                    {

                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();

                    }
                    else if(slider==2)
                    {

                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();

                    }
                    else if(slider==3)
                    {

                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();

                    }
                    else if(slider==4)
                    {

                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();

                    }
                    else if(slider==5)
                    {

                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();

                    }

                    if(slider>0)
                        slider--;

                }
                else{
                    // Moving right from slot s loads the animator named for slot s + 1. At slot 5
                    // it loads translatex_5 again and the slot does not change. Example: at slot
                    // 2, a tap on the right half plays translatex_3 and sets slider to 3.
                    if(slider==0)
                    {
                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==1)
                    {

                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();

                    }
                    else if(slider==2)
                    {

                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();

                    }
                    else if(slider==3)
                    {

                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==4)
                    {

                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();


                    }
                    else if(slider==5)
                    {

                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();


                    }

                    if(slider<5)
                        slider++;

                }





                break;
            default:
                break;
        }

        // The event is still handed to the superclass, and its result is returned.
        return super.onTouchEvent(ev);
    }

    /**
     * Only the superclass's state goes into the bundle. The score, timer and falls are not saved
     * here.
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

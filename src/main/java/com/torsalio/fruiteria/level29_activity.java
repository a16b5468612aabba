/*
 * Runs one timed level of a falling-items game: the player taps the left or right half of the
 * screen to step a slider view between six lanes while good and harmful items fall down those
 * lanes on ObjectAnimators. onResume builds every falling view and hands each animator to
 * start_item_animation. That method's update listener tests overlap with the slider on every frame
 * and applies scoring, combo bonuses, booster effects or level failure, and its end listener
 * relaunches the fall after a random delay. A CountDownTimer polls the score each second and, once
 * target is reached, stores stars and progress in SharedPreferences, pushes a Play Games snapshot
 * and opens the score screen. Shared mutable fields such as score_1, the combo counters, the speed
 * values, level_won, level_failed and isactivityrunning tie the callbacks together, and onPause
 * stops and removes the falling views so that onResume can rebuild them.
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
 * The activity registers as the GoogleApiClient connection listener so that a failed Play Games
 * connection can start the sign-in resolution flow in onConnectionFailed. The client itself comes
 * from the Globals application object in onCreate.
 */
public class level29_activity extends  AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{
    /**
     * Intent extra key under which the final score is passed to play_again_activity as a decimal
     * string, built with Integer.toString(score_1), on both the failure path and stop_level.
     */
    public static final String MYSCORE = "com.torsalio.fruiteria.SCORE";
    /**
     * Both screen dimensions are filled in onStart from the default display. onResume reads
     * height_of_screen to place the slider and to set where every fall ends, so onStart must run
     * first, which the activity lifecycle guarantees.
     */
    public int height_of_screen;
    public int width_of_screen;
    public float slider_position;
    RelativeLayout MyLayout;
    Typeface custom_font;
    public static final String TAG = "saved";
    private ProgressDialog mProgressDialog;
    // Request code to use when launching the resolution activity
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * These three flags drive onConnectionFailed. mIsResolving makes later failures return early
     * while a resolution is pending, and mSignInClicked and mAutoStartSignIn let at most one
     * automatic resolution start, because both are cleared before it is launched.
     */
    private boolean mIsResolving = false;
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Lane index of the slider, from 0 (leftmost) to 5. onTouchEvent moves it by one per tap and
     * clamps it at both ends, and onResume resets it to 0 along with the slider's X position.
     */
    public int slider = 0;
    /**
     * Key passed to makeSnapshotName, so every cloud save of this activity goes to the single
     * snapshot named "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;
    TextView countdown;
    /**
     * Running score. It is raised only in the item update listener, is compared with target each
     * second by the countdown, and is shown in score_txt as "<title> score/target".
     */
    int score_1 = 0;
    /**
     * Single gate shared by every falling item, not one per item. A hit sets it to 1, which blocks
     * any further hit test in any item until some animation's end listener or a new
     * start_item_animation call puts it back to 0.
     */
    int counter_anim_update_item;
    /**
     * Score that ends the level as won. onTick tests score_1 >= target, and the end listener stops
     * relaunching regular items once the score reaches it.
     */
    int target =   60000;
    /**
     * Length of one countdown in milliseconds (90 s). It also sets the delay windows of the clock,
     * slow-meter and shield items as fractions of this value.
     */
    int duration_of_game = 90000;
    /**
     * Fall time in milliseconds for one pass of an item. Each good catch trims 100 ms from it and
     * from wait_for_next_animation while it is above 5000, so after 50 catches both hold at 5000.
     */
    int duration_of_animation = 10000;
    int wait_for_next_animation = 10000;
    /**
     * Factor given to AccelerateInterpolator, whose curve is t^(2*factor); at 2.8 an item covers
     * only about 2% of its fall by the midpoint of its duration (0.5^5.6). Good catches add 0.05
     * while it is below 7, and a slow-meter catch subtracts 3.5 with a floor of 1.0.
     */
    double accelerateInterpolator_speed = 2.8;
    boolean level_won = false;
    /**
     * Stars awarded on a win. The value is handed to Globals and stored as level29_stars only when
     * it beats the stored count.
     */
    int score_stars = 3;
    boolean level_failed = false;
    boolean isvibrator_on;
    /**
     * Item number of the last good item caught, starting at -1 so that the first catch never
     * counts as a repeat. Together with itemnumber_count it forms the combo: repeat catches of the
     * same number multiply the base score by itemnumber_count + 1.
     */
    int itemnumber_temp = -1;
    int itemnumber_count = 0;
    /**
     * Points added by the latest catch, kept so the "+ N" popup can show it after the score
     * branches have run.
     */
    int score_increment;
    boolean decrease_sore_stars1 = true;
    boolean decrease_sore_stars2 = true;
    SharedPreferences settings;
    CountDownTimer countdown_timer;
    /**
     * Set by onFinish when the countdown runs out while the activity is paused; onResume then
     * calls onFinish again so that a fresh countdown starts once the game is visible.
     */
    boolean countdown_finished_paused = false;
    /**
     * Booster flags copied from Globals in onCreate. Flags 2, 3, 4 and 6 are cleared in onResume
     * after their item is spawned, so each spawns once per activity instance; flag 1 is cleared
     * only when the heart absorbs a bad hit; flag 5 is never cleared here.
     */
    boolean booster1_activate = false;
    boolean booster2_activate = false;
    boolean booster3_activate = false;
    boolean booster4_activate = false;
    boolean booster5_activate = false;
    boolean booster6_activate = false;
    boolean timelevel;
    /**
     * Set to true when a shield item is caught. From then on every bad-item hit only vibrates and
     * blinks the slider, since nothing in this class sets the flag back to false.
     */
    boolean shieldon = false;
    Globals g;
    /**
     * True between onResume and onPause. Animation end listeners and the countdown's onFinish read
     * it so that ending the animators in onPause does not relaunch any falls and an expired
     * countdown waits for resume.
     */
    boolean isactivityrunning;
    boolean isbackgroundmusicpaused;
    boolean issoundpaused;
    GifImageView mygliter;
    MediaPlayer mPlayer;
    MediaPlayer mPlayer_slide;
    MediaPlayer background_player;

    View heart;
    View ufo;
    View ufo_item1_view;
    View ufo_item2_view;
    View clock_view;
    View slow_meter_view;
    View shield_view;

    View myslider;
    View myitem1_view1;
    View myitem1_view2;
    View myitem1_view3;
    View myitem1_view4;
    View myitem1_view5;
    View myitem1_view6;
    View myitem2_view1;
    View myitem2_view2;
    View myitem2_view3;
    View myitem2_view4;
    View myitem2_view5;
    View myitem2_view6;
    View myitem3_view1;
    View myitem3_view2;
    View myitem3_view3;
    View myitem3_view4;
    View myitem3_view5;
    View myitem3_view6;
    View baditem_view1;
    View baditem_view2;
    View baditem_view3;
    View baditem_view4;
    View baditem_view5;
    View baditem_view6;
    TextView score_txt;
    View top_patch;
    /**
     * One animator per falling view, each created in onResume and moving its view's Y toward the
     * bottom of the screen. onPause ends all twenty-four regular ones by name, so they must have
     * been assigned by an earlier onResume.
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
    ObjectAnimator slideanim1_ufo_item1;
    ObjectAnimator slideanim1_ufo_item2;
    ObjectAnimator slideanim1_clock;
    ObjectAnimator slideanim1_slow_meter;
    ObjectAnimator slideanim1_shield;

    /**
     * Arms and starts the fall of one item. The flags pick the kind of item: isbaditem marks a
     * harmful one, itemnumber is the combo key, and the four booster flags mark a UFO item, clock,
     * slow meter or shield. A booster item falls once, while a regular item is relaunched by its
     * end listener for the rest of the level. Listeners are added on every call, so each animator
     * must be passed only once.
     */
    void start_item_animation(final ObjectAnimator item_animation, final View myitemview, final View mysliderview, final boolean isstar, final boolean isbaditem, final int itemnumber,
            final boolean isufoboosteritem, final boolean isclock, final boolean isslowmeter, final boolean isshieldon){
        // All callers in this class already run on the main thread, so runOnUiThread executes the
        // Runnable at once; it keeps view changes and animator starts on the UI thread if a caller
        // ever runs elsewhere.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            Log.d("UI thread", "I am the UI thread");
            // Nothing is armed once the level has ended or while paused, so a UFO arriving after a
            // win or failure releases no items.
            if(isactivityrunning&&!level_failed&&!level_won) {

                // Clearing the shared hit gate here lets the first frame of this fall register a
                // catch even if a previous hit left it at 1.
                counter_anim_update_item = 0;
                // The current, possibly shortened, duration is read at arming time, so items armed
                // later in the level fall faster.
                item_animation.setDuration(duration_of_animation);
                item_animation.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                        // Alpha is forced back to 1 at the start of every fall.
                        myitemview.setAlpha(1);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                        // A finished fall is relaunched only while the score is below target, the
                        // level has not failed and the activity is running. onPause clears
                        // isactivityrunning before ending the animators, which is what stops the
                        // relaunch there.
                        if(score_1<target&&!level_failed&&isactivityrunning){

                            // The UFO, clock, slow-meter and shield items skip the relaunch, so
                            // each of them falls exactly once.
                            if(!isufoboosteritem&&!isclock&&!isslowmeter&&!isshieldon){

                                Random rand = new Random();
                                // Delay before the next fall, between 1000 ms and
                                // wait_for_next_animation - 1 ms. With the starting wait of 10000
                                // that is 1000 to 9999 ms; once the wait has shrunk to 5000 it is
                                // 1000 to 4999 ms.
                                int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                item_animation.setStartDelay(randint);
                                // A new interpolator is built on each relaunch so that speed
                                // gained from catches applies to the next fall.
                                item_animation.setInterpolator(new AccelerateInterpolator((float)accelerateInterpolator_speed));
                                item_animation.start();
                                // Regular items fall at 0.97 scale after their first fall. This
                                // also replaces any 1.3 or 0.7 scale and any blink a booster5
                                // bonus item had.
                                myitemview.setScaleX(0.97f);
                                myitemview.setScaleY(0.97f);
                                myitemview.clearAnimation();
                                // The duration is set after start(), but it is the value the
                                // running animator then uses, so a shortened duration takes effect
                                // from this point.
                                item_animation.setDuration(duration_of_animation);

                            }

                            // Reopens the shared hit gate for every item once a fall ends. A catch
                            // ends its animator right away (see valueAnimator.end() below), so the
                            // gate stays closed only until that catch has been handled.
                            counter_anim_update_item =0;

                        }

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                // Runs on every animation frame of this item. It measures the distance to the
                // slider, applies the booster5 enlargement, and runs the catch logic once when
                // both distances fall below the catch radius.
                item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    Random rand = new Random();
                    // Drawn once per listener, so one item keeps the same value for the whole
                    // level. Values 1 and 2 out of 1 to 7 (a 2 in 7 chance) make the item a large
                    // bonus item while booster5 is active.
                    final int scale_rand = rand.nextInt(7)+1;
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {

                        float myitemview_x = myitemview.getX();
                        float myslider_x = mysliderview.getX();
                        float myitemview_y = myitemview.getY();
                        float myslider_y = mysliderview.getY();
                        Resources r = getResources();
                        // Catch radius of 25 dp, scaled by applyDimension for the screen size. On
                        // a 360 dp wide phone with density 3 this is 75 px.
                        float px_other_error_1 = applyDimension("COMPLEX_UNIT_DIP",25.0 ,r.getDisplayMetrics());
                        float px_other_error_2;
                        float other_error1;
                        float other_error2;

                        // The two branches compute absolute vertical and horizontal distances
                        // between the top-left corners of the item and the slider, because getX
                        // and getY give view origins, not centres. For example, an item at x=200
                        // and a slider at x=150 give other_error1 = 50.
                        if(myslider_y>myitemview_y){

                            other_error2 = myslider_y - myitemview_y;

                        }
                        else {
                            other_error2 = myitemview_y - myslider_y;
                        }
                        if(myslider_x>myitemview_x){
                            other_error1 = (myslider_x - myitemview_x);

                        }
                        else{
                            other_error1 = (myitemview_x - myslider_x);
                        }

                        // Vertical band of 180 dp above or below the slider in which a booster5
                        // bonus item enlarges and blinks, so the player sees it before it can be
                        // caught.
                        px_other_error_2 = applyDimension("COMPLEX_UNIT_DIP",180.0, r.getDisplayMetrics());

                        if(booster5_activate){

                            if(scale_rand<3&&other_error2<px_other_error_2){
                                myitemview.setScaleX(1.3f);
                                myitemview.setScaleY(1.3f);
                                // The blink is started only when the view has no animation, so
                                // later frames do not restart it; a catch, or the relaunch at the
                                // end of the fall, clears it.
                                if (myitemview.getAnimation() == null) {
                                    AlphaAnimation blinkanimation= new AlphaAnimation(1, 0); // Change alpha from fully visible - invisible
                                    blinkanimation.setDuration(400);
                                    blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                    blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
                                    myitemview.startAnimation(blinkanimation);
                                }

                            }

                        }

                        // A catch needs both distances below the radius on the same frame and the
                        // shared gate open. Each fall therefore registers at most one catch, and a
                        // second item overlapping the slider in the same frames is ignored until
                        // the gate reopens.
                        if(other_error1<px_other_error_1&&other_error2<px_other_error_1&&counter_anim_update_item==0){

                            // Closes the gate before any scoring, so frames delivered during the
                            // popups and sounds below cannot count the same item twice.
                            counter_anim_update_item++;

                            if(!level_failed&&!level_won){

                                // A caught bonus item shrinks to 0.7 and stops blinking, which
                                // confirms the catch before the item is reset to 0.97 scale when
                                // its fall ends.
                                if(booster5_activate&&scale_rand<3){

                                    myitemview.setScaleX(0.7f);
                                    myitemview.setScaleY(0.7f);
                                    myitemview.clearAnimation();

                                }
                                // Every item flagged as not bad takes this branch, including the
                                // UFO, clock, slow-meter and shield items, so each of them also
                                // scores and also speeds up the game.
                                if(!isbaditem){

                                    // Each catch raises the acceleration by 0.05 while it is below
                                    // 7, so from 2.8 it takes about 84 catches to reach the cap.
                                    if(accelerateInterpolator_speed<7f){

                                        accelerateInterpolator_speed = accelerateInterpolator_speed + 0.05;

                                    }
                                    // Fall time and maximum wait shrink together by 100 ms per
                                    // catch while the fall time is above 5000, so 50 catches take
                                    // both from 10000 to 5000, where they stay.
                                    if(duration_of_animation>5000){

                                        duration_of_animation = duration_of_animation - 100;
                                        wait_for_next_animation = wait_for_next_animation -100;

                                    }
                                    // Catching the clock replaces the running countdown with a new
                                    // one of the full duration_of_game, giving another 90 seconds,
                                    // and shows a "Time Reset!" popup.
                                    if(isclock){

                                        // The old timer must be cancelled before
                                        // createCountdownTimer overwrites the field, otherwise
                                        // both timers would keep ticking and calling onFinish.
                                        countdown_timer.cancel();
                                        MyLayout.removeView(countdown);
                                        createCountdownTimer();

                                        // The popup view is added to the layout and left there
                                        // after its fade; setFillAfter keeps it invisible at alpha
                                        // 0.
                                        final TextView timer_reset_view = new TextView(level29_activity.this);
                                        timer_reset_view.setText("Time Reset!");
                                        timer_reset_view.setGravity(Gravity.CENTER);
                                        timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                        timer_reset_view.setTextColor(ContextCompat.getColor(level29_activity.this, R.color.colorAccent));
                                        int px2_reset = applyDimension("COMPLEX_UNIT_DIP",6.0 ,r.getDisplayMetrics());
                                        timer_reset_view.setShadowLayer(px2_reset ,0, 0, ContextCompat.getColor(level29_activity.this, R.color.white_color));
                                        int px2_reset_text_Size = applyDimension("COMPLEX_UNIT_SP",30.0 ,r.getDisplayMetrics());
                                        timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, px2_reset_text_Size);

                                        int px2_reset_view_width = applyDimension("COMPLEX_UNIT_DIP",250.0 ,r.getDisplayMetrics());
                                        int px2_reset_view_height = applyDimension("COMPLEX_UNIT_DIP",70.0 ,r.getDisplayMetrics());
                                        final DrawerLayout.LayoutParams lp2_score_reset_rl = new DrawerLayout.LayoutParams(px2_reset_view_width, px2_reset_view_height);    // width, height

                                        timer_reset_view.setLayoutParams(lp2_score_reset_rl);

                                        MyLayout.addView(timer_reset_view);

                                        int px2_resett_view_x = applyDimension("COMPLEX_UNIT_DIP",100.0 ,r.getDisplayMetrics());

                                        timer_reset_view.setX(px2_resett_view_x);

                                        int py2_resett_view_y = applyDimension("COMPLEX_UNIT_DIP",50.0 ,r.getDisplayMetrics());

                                        timer_reset_view.setY(py2_resett_view_y);
                                        // The popup scales in from nothing over 400 ms, and its
                                        // end listener then fades it out over 5 seconds.
                                        final ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0.0f, 1f, 0.0f, 1f);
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
                                                anim3.setFillAfter(true); // Needed to keep the result of the animation
                                                timer_reset_view.setAnimation(anim3);
                                                timer_reset_view.startAnimation(anim3);

                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });
                                    }
                                    if(isslowmeter){

                                        // Slows the falls by cutting 3.5 from the acceleration
                                        // factor, never going below 1.0. For example, 6.0 becomes
                                        // 2.5, while 4.3 would give 0.8 and is raised to 1.0.
                                        accelerateInterpolator_speed = Math.max(accelerateInterpolator_speed -3.5, 1.0);

                                        final TextView timer_reset_view = new TextView(level29_activity.this);
                                        timer_reset_view.setText("Slowing Down...");
                                        timer_reset_view.setGravity(Gravity.CENTER);
                                        timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                        timer_reset_view.setTextColor(ContextCompat.getColor(level29_activity.this, R.color.colorAccent));
                                        int px2_reset = applyDimension("COMPLEX_UNIT_DIP",6.0 ,r.getDisplayMetrics());
                                        timer_reset_view.setShadowLayer(px2_reset, 0, 0, ContextCompat.getColor(level29_activity.this, R.color.white_color));
                                        int px2_reset_text_Size = applyDimension("COMPLEX_UNIT_SP",30.0 ,r.getDisplayMetrics());
                                        timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, px2_reset_text_Size);

                                        int px2_reset_view_width = applyDimension("COMPLEX_UNIT_DIP",250.0 ,r.getDisplayMetrics());
                                        int px2_reset_view_height = applyDimension("COMPLEX_UNIT_DIP",70.0 ,r.getDisplayMetrics());
                                        final DrawerLayout.LayoutParams lp2_score_reset_rl = new DrawerLayout.LayoutParams(px2_reset_view_width, px2_reset_view_height);    // width, height

                                        timer_reset_view.setLayoutParams(lp2_score_reset_rl);

                                        MyLayout.addView(timer_reset_view);

                                        int px2_resett_view_x = applyDimension("COMPLEX_UNIT_DIP",100.0 ,r.getDisplayMetrics());

                                        timer_reset_view.setX(px2_resett_view_x);

                                        int py2_resett_view_y = applyDimension("COMPLEX_UNIT_DIP",50.0 ,r.getDisplayMetrics());

                                        timer_reset_view.setY(py2_resett_view_y);
                                        final ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0.0f, 1f, 0.0f, 1f);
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
                                                anim3.setFillAfter(true); // Needed to keep the result of the animation
                                                timer_reset_view.setAnimation(anim3);
                                                timer_reset_view.startAnimation(anim3);

                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });
                                    }
                                    if(isshieldon){

                                        // Once set, every later bad-item hit is absorbed for the
                                        // rest of the level; a small shield icon is added near the
                                        // top-left as a marker.
                                        shieldon = true;
                                        View myshield = new View(level29_activity.this);
                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                                            myshield.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                        } else{
                                            myshield.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                        }
                                        int px_shield_height = applyDimension("COMPLEX_UNIT_DIP",25.0 ,r.getDisplayMetrics());
                                        int px_shield_width = applyDimension("COMPLEX_UNIT_DIP",25.0, r.getDisplayMetrics());
                                        final RelativeLayout.LayoutParams lp_score = new RelativeLayout.LayoutParams(px_shield_width, px_shield_height);    // width, height
                                        myshield.setLayoutParams(lp_score);

                                        MyLayout.addView(myshield);

                                        int px_slider = applyDimension("COMPLEX_UNIT_DIP",45.0 ,r.getDisplayMetrics());

                                        myshield.setX(px_slider);

                                        int py_slider = applyDimension("COMPLEX_UNIT_DIP",65.0 ,r.getDisplayMetrics());

                                        myshield.setY(py_slider);


                                        final TextView timer_reset_view = new TextView(level29_activity.this);
                                        timer_reset_view.setText("Shield on!");
                                        timer_reset_view.setGravity(Gravity.CENTER);
                                        timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                        timer_reset_view.setTextColor(ContextCompat.getColor(level29_activity.this, R.color.colorAccent));
                                        int px2_reset = applyDimension("COMPLEX_UNIT_DIP",6.0 ,r.getDisplayMetrics());
                                        timer_reset_view.setShadowLayer(px2_reset, 0, 0, ContextCompat.getColor(level29_activity.this, R.color.white_color));
                                        int px2_reset_text_Size = applyDimension("COMPLEX_UNIT_SP",30.0 ,r.getDisplayMetrics());
                                        timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, px2_reset_text_Size);

                                        int px2_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250.0,r.getDisplayMetrics());
                                        int px2_reset_view_height = applyDimension("COMPLEX_UNIT_DIP",70.0 ,r.getDisplayMetrics());
                                        final DrawerLayout.LayoutParams lp2_score_reset_rl = new DrawerLayout.LayoutParams(px2_reset_view_width, px2_reset_view_height);    // width, height

                                        timer_reset_view.setLayoutParams(lp2_score_reset_rl);

                                        MyLayout.addView(timer_reset_view);

                                        int px2_resett_view_x = applyDimension("COMPLEX_UNIT_DIP",100.0, r.getDisplayMetrics());

                                        timer_reset_view.setX(px2_resett_view_x);

                                        int py2_resett_view_y = applyDimension("COMPLEX_UNIT_DIP",50.0, r.getDisplayMetrics());

                                        timer_reset_view.setY(py2_resett_view_y);
                                        final ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0.0f, 1f, 0.0f, 1f);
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
                                                anim3.setFillAfter(true); // Needed to keep the result of the animation
                                                timer_reset_view.setAnimation(anim3);
                                                timer_reset_view.startAnimation(anim3);

                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });
                                    }

                                    // Combo scoring. A repeat of the last caught item number
                                    // raises the streak and multiplies the base by
                                    // itemnumber_count + 1. For example, catching item 3 six times
                                    // gives +200, +400, +600, +800, +1000 and then +200 again,
                                    // because the streak wraps back to 0 after 4.
                                    if(itemnumber_temp == itemnumber){

                                        itemnumber_count++;

                                        // Keeps the multiplier within 1 to 5; the sixth catch in a
                                        // row starts over at a multiplier of 1.
                                        if(itemnumber_count>4){
                                            itemnumber_count = 0;
                                        }

                                        if(isufoboosteritem){

                                            // UFO items use a base of 500 instead of 200. Both UFO
                                            // items share one item number, so catching the second
                                            // one right after the first scores 500 * 2 = 1000.
                                            score_1 = score_1 + 500 * (itemnumber_count + 1);
                                            String myscore_title = getString(R.string.score_title);
                                            score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                            score_increment = 500*(itemnumber_count + 1);

                                        }
                                        else if(booster5_activate){

                                            // A booster5 bonus item (scale_rand 1 or 2) has a base
                                            // of 350; any other item under booster5 keeps the
                                            // normal base of 200.
                                            if(scale_rand<3){
                                                score_1 = score_1 + 350 * (itemnumber_count + 1);
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = 350*(itemnumber_count + 1);
                                            }
                                            else {
                                                score_1 = score_1 + 200 * (itemnumber_count + 1);
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = 200*(itemnumber_count + 1);
                                            }

                                        }
                                        else {
                                            score_1 = score_1 + 200 * (itemnumber_count + 1);
                                            String myscore_title = getString(R.string.score_title);
                                            score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                            score_increment = 200*(itemnumber_count + 1);
                                        }

                                        // Praise images appear only at streak values 1, 2 and 4,
                                        // each scaling in over 400 ms and fading out over 1000 ms
                                        // at a fixed spot near the top. Like the other popups,
                                        // they stay in the layout invisible.
                                        if(itemnumber_count==1){

                                            View juicy = new View(level29_activity.this);
                                            int px_juicy_width = applyDimension("COMPLEX_UNIT_DIP",150.0 ,r.getDisplayMetrics());
                                            int px_juicy_height = applyDimension("COMPLEX_UNIT_DIP",88.0 ,r.getDisplayMetrics());
                                            final DrawerLayout.LayoutParams lp_juicy = new DrawerLayout.LayoutParams(px_juicy_width, px_juicy_height);    // width, height
                                            juicy.setLayoutParams(lp_juicy);
                                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                                                juicy.setBackground(ResourcesCompat.getDrawable(getResources(),
                                                        R.drawable.juicy, null));
                                            } else{
                                                juicy.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                                                        R.drawable.juicy, null));
                                            }
                                            MyLayout.addView(juicy);

                                            int px_juicy_x = applyDimension("COMPLEX_UNIT_DIP",100.0 ,r.getDisplayMetrics());

                                            juicy.setX(px_juicy_x);

                                            int py_juicy_y = applyDimension("COMPLEX_UNIT_DIP",150.0 ,r.getDisplayMetrics());

                                            juicy.setY(py_juicy_y);
                                            final ScaleAnimation juicyscaleanimation = new ScaleAnimation(0.0f, 1f, 0.0f, 1f);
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
                                                    anim3.setFillAfter(true); // Needed to keep the result of the animation
                                                    juicy.setAnimation(anim3);
                                                    juicy.startAnimation(anim3);

                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });


                                        }
                                        if(itemnumber_count == 2){

                                            View lucious = new View(level29_activity.this);
                                            int px_lucious_width = applyDimension("COMPLEX_UNIT_DIP",234.0 ,r.getDisplayMetrics());
                                            int px_lucious_height = applyDimension("COMPLEX_UNIT_DIP",65.0 ,r.getDisplayMetrics());
                                            final DrawerLayout.LayoutParams lp_lucious = new DrawerLayout.LayoutParams(px_lucious_width, px_lucious_height);    // width, height
                                            lucious.setLayoutParams(lp_lucious);
                                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                                                lucious.setBackground(ResourcesCompat.getDrawable(getResources(),
                                                        R.drawable.luscious, null));
                                            } else{
                                                lucious.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                                                        R.drawable.luscious, null));
                                            }
                                            MyLayout.addView(lucious);

                                            int px_lucious_x = applyDimension("COMPLEX_UNIT_DIP",60.0 ,r.getDisplayMetrics());

                                            lucious.setX(px_lucious_x);

                                            int py_lucious_y = applyDimension("COMPLEX_UNIT_DIP",150.0 ,r.getDisplayMetrics());

                                            lucious.setY(py_lucious_y);
                                            final ScaleAnimation luciousscaleanimation = new ScaleAnimation(0.0f, 1f, 0.0f, 1f);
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
                                                    anim3.setFillAfter(true); // Needed to keep the result of the animation
                                                    lucious.setAnimation(anim3);
                                                    lucious.startAnimation(anim3);

                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });


                                        }
                                        if(itemnumber_count==4){

                                            View marvellous = new View(level29_activity.this);
                                            int px_marvellous_width = applyDimension("COMPLEX_UNIT_DIP",263.0 ,r.getDisplayMetrics());
                                            int px_marvellous_height = applyDimension("COMPLEX_UNIT_DIP",65.0 ,r.getDisplayMetrics());
                                            final DrawerLayout.LayoutParams lp_marvellous = new DrawerLayout.LayoutParams(px_marvellous_width, px_marvellous_height);    // width, height
                                            marvellous.setLayoutParams(lp_marvellous);
                                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                                                marvellous.setBackground(ResourcesCompat.getDrawable(getResources(),
                                                        R.drawable.marvellous, null));
                                            } else{
                                                marvellous.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                                                        R.drawable.marvellous, null));
                                            }
                                            MyLayout.addView(marvellous);

                                            int px_marvellous_x = applyDimension("COMPLEX_UNIT_DIP",50.0 ,r.getDisplayMetrics());

                                            marvellous.setX(px_marvellous_x);

                                            int py_marvellous_y = applyDimension("COMPLEX_UNIT_DIP",150.0 ,r.getDisplayMetrics());

                                            marvellous.setY(py_marvellous_y);
                                            final ScaleAnimation marvellousscaleanimation = new ScaleAnimation(0.0f, 1f, 0.0f, 1f);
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
                                                    anim3.setFillAfter(true); // Needed to keep the result of the animation
                                                    marvellous.setAnimation(anim3);
                                                    marvellous.startAnimation(anim3);

                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });


                                        }

                                    }

                                    else{

                                        // First catch of a new item number: flat base points with
                                        // no multiplier, and a vibration of 200 ms for UFO items
                                        // or 100 ms otherwise when vibration is enabled.
                                        if(isufoboosteritem){

                                            score_1 = score_1 + 500;
                                            String myscore_title = getString(R.string.score_title);
                                            score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                            score_increment = 500;
                                            if(isvibrator_on) {
                                                Vibrator v = ((Globals) getApplication()).getVibrator();
                                                v.vibrate(200);
                                            }

                                        }
                                        else {
                                            if(booster5_activate){

                                                if(scale_rand<3){
                                                    score_1 = score_1 + 350;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = 350;
                                                }
                                                else {
                                                    score_1 = score_1 + 200;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = 200;
                                                }

                                            }
                                            else {
                                                score_1 = score_1 + 200;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = 200;
                                            }
                                            if(isvibrator_on) {
                                                Vibrator v = ((Globals) getApplication()).getVibrator();
                                                v.vibrate(100);
                                            }
                                        }
                                        // Starts a new streak keyed on this item, so the next
                                        // catch of the same number scores double.
                                        itemnumber_count = 0;
                                        itemnumber_temp = itemnumber;
                                        Log.d("level_1_activity", "///////////************ itemnumber_count : " + Integer.toString(itemnumber_count));
                                    }
                                    // Ending the animator jumps the item to its end value and runs
                                    // the end listener at once, which relaunches the fall (for
                                    // regular items) and reopens the shared hit gate before the
                                    // popup code below runs.
                                    valueAnimator.end();

                                    // The "+ N" popup shows score_increment as set by whichever
                                    // branch above ran, at a fixed 50 dp by 50 dp offset. It
                                    // scales in over 400 ms and fades over 1000 ms.
                                    TextView score_increment_view = new TextView(level29_activity.this);
                                    score_increment_view.setText("+ "+Integer.toString(score_increment));
                                    score_increment_view.setGravity(Gravity.CENTER);
                                    score_increment_view.setTypeface(custom_font);
                                    score_increment_view.setTextColor(ContextCompat.getColor(level29_activity.this,R.color.white_color));
                                    int score_increment_view_size = applyDimension("COMPLEX_UNIT_SP",20.0 ,r.getDisplayMetrics());
                                    score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, score_increment_view_size);
                                    int px_score_width = applyDimension("COMPLEX_UNIT_DIP",70.0 ,r.getDisplayMetrics());
                                    int px_score_height = applyDimension("COMPLEX_UNIT_DIP",70.0 ,r.getDisplayMetrics());
                                    final DrawerLayout.LayoutParams lp_score_increment_view = new DrawerLayout.LayoutParams(px_score_width, px_score_height);    // width, height
                                    score_increment_view.setLayoutParams(lp_score_increment_view);

                                    MyLayout.addView(score_increment_view);

                                    int px_score_increment_view_x = applyDimension("COMPLEX_UNIT_DIP",50.0 ,r.getDisplayMetrics());

                                    score_increment_view.setX(px_score_increment_view_x);

                                    int py_score_increment_view_y = applyDimension("COMPLEX_UNIT_DIP",50.0 ,r.getDisplayMetrics());

                                    score_increment_view.setY(py_score_increment_view_y);
                                    final ScaleAnimation score_increment_viewscaleanimation = new ScaleAnimation(0.0f, 1f, 0.0f, 1f);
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
                                            anim3.setFillAfter(true); // Needed to keep the result of the animation
                                            anim3.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation fade) {
                                                }

                                                @Override
                                                public void onAnimationEnd(Animation fade) {
                                                    // Removal is posted to the layout's message queue
                                                    // rather than done inside the animation callback,
                                                    // which runs during drawing; removing the view there
                                                    // could disturb the draw pass in progress.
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

                                    if(isstar){

                                        mygliter = (GifImageView) findViewById(R.id.glitter);
                                        mygliter.setX(30+myslider_x);
                                        mygliter.setY(myslider_y-40);

                                        AlphaAnimation blinkanimation= new AlphaAnimation(1, 0); // Change alpha from fully visible - invisible
                                        blinkanimation.setDuration(1000);
                                        blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                        blinkanimation.setRepeatCount(0); // Play once
                                        mygliter.startAnimation(blinkanimation);
                                        blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {

                                                mygliter.setAlpha(1);
                                                if(!issoundpaused) {
                                                    MediaPlayer glitter_player = g.getGlitter_media_player();
                                                    glitter_player.seekTo(0);
                                                    glitter_player.start();
                                                }

                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {

                                                if(!isbaditem)
                                                    mygliter.setAlpha(0);

                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });

                                    }
                                    else if(!isstar){
                                        // Restarts the catch sound from the beginning each time,
                                        // so quick successive catches cut the previous sound short
                                        // instead of being skipped.
                                        if(!issoundpaused) {
                                            MediaPlayer fruit_in_basket_media_player = ((Globals) getApplication()).getFruit_in_basket_media_player();
                                            fruit_in_basket_media_player.seekTo(0);
                                            fruit_in_basket_media_player.start();
                                        }
                                    }
                                }
                                else if(isbaditem){

                                    // The heart booster absorbs a bad hit: the heart icon becomes
                                    // a broken heart, the device vibrates for 500 ms when enabled,
                                    // and the slider blinks.
                                    if(booster1_activate){

                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                                            heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                        } else{
                                            heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                        }

                                        if(isvibrator_on) {
                                            Vibrator v = ((Globals) getApplication()).getVibrator();
                                            v.vibrate(500);
                                        }

                                        AlphaAnimation blinkanimation= new AlphaAnimation(1, 0); // Change alpha from fully visible - invisible
                                        blinkanimation.setDuration(100);
                                        blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                        // A repeat count of 3 plays the blink four times, about
                                        // 400 ms in total at 100 ms each.
                                        blinkanimation.setRepeatCount(3);
                                        mysliderview.startAnimation(blinkanimation);
                                        blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {

                                                // The heart is spent only when the blink ends, so
                                                // any further bad hit within those roughly 400 ms is
                                                // also absorbed.
                                                booster1_activate = false;

                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });

                                    }
                                    else if(!booster1_activate){

                                        // With a shield, a bad hit only vibrates and blinks the
                                        // slider; the flag stays set, so the protection lasts the
                                        // rest of the level.
                                        if(shieldon){

                                            if(isvibrator_on) {
                                                Vibrator v = ((Globals) getApplication()).getVibrator();
                                                v.vibrate(500);
                                            }
                                            AlphaAnimation blinkanimation= new AlphaAnimation(1, 0); // Change alpha from fully visible - invisible
                                            blinkanimation.setDuration(100);
                                            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                            blinkanimation.setRepeatCount(3);
                                            mysliderview.startAnimation(blinkanimation);

                                        }
                                        else if(!shieldon){

                                            // Marking failure first stops every item from
                                            // relaunching and blocks any further hit handling,
                                            // because both the end and update listeners check
                                            // level_failed.
                                            level_failed = true;

                                            // Cancelling this animator also fires its end
                                            // listener, which sees level_failed and does not
                                            // relaunch; cancelling the countdown stops the win
                                            // check in onTick.
                                            valueAnimator.cancel();
                                            countdown_timer.cancel();

                                            Globals g = ((Globals) getApplication());
                                            // Records this level as the current one before moving
                                            // on, so that play_again_activity can find out which
                                            // level to restart.
                                            g.setCurrentlevel(29);

                                            TextView level_failed_text = new TextView(level29_activity.this);
                                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                                                level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                            } else{
                                                level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                            }
                                            int px_height = applyDimension("COMPLEX_UNIT_DIP", 70.0,r.getDisplayMetrics());
                                            final ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height);
                                            level_failed_text.setLayoutParams(lp);
                                            level_failed_text.setText(R.string.level_failed);
                                            level_failed_text.setTextColor(ContextCompat.getColor(level29_activity.this, R.color.white_color));
                                            level_failed_text.setTypeface(custom_font);
                                            int px_height_titlebar_text_size = applyDimension("COMPLEX_UNIT_SP",30.0 ,r.getDisplayMetrics());
                                            level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_height_titlebar_text_size);
                                            level_failed_text.setGravity(Gravity.CENTER);
                                            MyLayout.addView(level_failed_text);

                                            // The failure banner starts 100 dp above the top and
                                            // bounces down over 800 ms to half the screen width
                                            // plus 70 dp.
                                            final int begin_postion = applyDimension("COMPLEX_UNIT_DIP",-100.0 ,r.getDisplayMetrics());
                                            level_failed_text.setY(begin_postion);

                                            int px_height_width = applyDimension("COMPLEX_UNIT_DIP",70.0 ,r.getDisplayMetrics());
                                            final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", width_of_screen/2+ px_height_width);
                                            slideanim.setDuration(800);
                                            slideanim.setInterpolator(new BounceInterpolator());
                                            slideanim.start();
                                            slideanim.addListener(new Animator.AnimatorListener() {
                                                @Override
                                                public void onAnimationStart(Animator animator) {

                                                }

                                                @Override
                                                public void onAnimationEnd(Animator animator) {

                                                    // Background music is paused once the banner lands.
                                                    // When music is enabled, the failure track plays in
                                                    // full and its completion listener opens the
                                                    // play-again screen; when music is off, the screen
                                                    // opens at once.
                                                    if(background_player!=null)
                                                        background_player.pause();
                                                    if(!isbackgroundmusicpaused){
                                                        Globals g = ((Globals) getApplication());
                                                        MediaPlayer failure_music = g.getFailed_level_media_player();
                                                        failure_music.seekTo(0);
                                                        failure_music.start();
                                                        failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                            @Override
                                                            public void onCompletion(MediaPlayer mp) {

                                                                Intent intent = new Intent(level29_activity.this, play_again_activity.class);
                                                                finish();
                                                                intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                startActivity(intent);

                                                            }
                                                        });
                                                    }
                                                    else{
                                                        Intent intent = new Intent(level29_activity.this, play_again_activity.class);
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
                });

                // Scheduling by item kind: regular items get a random 1000 to 9999 ms delay and
                // the current acceleration, shield and clock items appear 30000 to 44999 ms in,
                // and the slow meter 18000 to 29999 ms in. UFO items get no delay and drop as soon
                // as they are armed.
                if(!isufoboosteritem){

                    if(!isclock){
                        if(!isslowmeter){
                            if(!isshieldon){

                                Random rand = new Random();
                                int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                item_animation.setStartDelay(randint);
                                item_animation.setInterpolator(new AccelerateInterpolator((float)accelerateInterpolator_speed));

                            }

                            else if(isshieldon){

                                Random rand = new Random();
                                int randint = rand.nextInt(duration_of_game/2 - duration_of_game/3) + duration_of_game/3;
                                item_animation.setStartDelay(randint);

                            }

                        }else if(isslowmeter){

                            Random rand = new Random();
                            int slowmeter_delay = rand.nextInt(duration_of_game/3 - duration_of_game/5) + duration_of_game/5;
                            item_animation.setStartDelay(slowmeter_delay);

                        }


                    }

                    else if(isclock){

                        Random rand = new Random();
                        int randint = rand.nextInt(duration_of_game/2 - duration_of_game/3) + duration_of_game/3;
                        item_animation.setStartDelay(randint);

                    }

                }

                // Starts the first fall; later falls of regular items are started by the end
                // listener.
                item_animation.start();

            }

            }
        });
    }
    /**
     * Each flag is set with OR, so calling this while the flags are already set keeps them set.
     * The log line is chosen by whether the sticky immersive flag was set beforehand.
     */
    public void HideNavigationBar() {

        final int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // OR-ing the flag into the value leaves it unchanged only when that bit is already set, so
        // the comparison tests for the bit.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }
        // Each flag is added only on the API level that introduced it: hide navigation from 14,
        // fullscreen from 16 and sticky immersive from 18.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so that the views are
        // inflated with it.
        setTheme(R.style.NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level21_activity);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
/*
        Smallest screen width in dp, used to scale dimensions
         */
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        // smallestWidth must be computed before anything calls applyDimension, since a field left
        // at 0 would put every device in the unscaled bucket. For example, 1080 x 1920 px at
        // density 3 gives 360 x 640 dp, so smallestWidth is 360.
        smallestWidth = Math.min(widthDp, heightDp);

        MyLayout = (RelativeLayout) findViewById(R.id.level21_activity);

        custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");

        // The countdown starts here, before onResume has built the falling items, so the clock is
        // already running while the level is set up.
        createCountdownTimer();

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);

        g = ((Globals) getApplication());

        // Booster choices are copied once from Globals; later changes to these local flags do not
        // write back to Globals.
        booster1_activate = g.getBooster1();
        booster2_activate = g.getBooster2();
        booster3_activate = g.getBooster3();
        booster4_activate = g.getBooster4();
        booster5_activate = g.getBooster5();
        booster6_activate = g.getBooster6();

        Globals g = ((Globals) getApplication());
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

        if (mIsResolving) {
            // Already resolving
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }

        // If the sign in button was clicked or if auto sign-in is enabled,
        // launch the sign-in flow
        if (mSignInClicked || mAutoStartSignIn) {

            // No longer auto starting
            mSignInClicked = false;
            mAutoStartSignIn = false;

            // Attempt to resolve the connection failure using BaseGameUtils.
            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // The helper's return value becomes mIsResolving, so while a resolution activity is
            // running, further connection failures return early without starting another one.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }

    /**
     * Uploads the booster counts and level progress from SharedPreferences to the Play Games
     * snapshot, only while the shared client is connected; otherwise nothing is saved.
     */
    private void savedGamesUpdate() {

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);
            // The byte array is built on the calling thread before the task starts, so it reflects
            // the preferences as committed at call time.
            byte[] data = getData();
            Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");

            AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    Boolean result = false;
                    // Open the snapshot, creating if necessary
                    Snapshots.OpenSnapshotResult open = Games.Snapshots.open(mGoogleApiClient, snapshotName, true).await();
                    if (!open.getStatus().isSuccess()) {
                        Log.d(TAG, "Could not open Snapshot for update.");
                        result = false;
                    }

                    else{
                        // Change data but leave existing metadata
                        Snapshot snapshot = open.getSnapshot();
                        snapshot.getSnapshotContents().writeBytes(data);
                        // Create the change operation
                        SnapshotMetadataChange metadataChange = SnapshotMetadataChange.EMPTY_CHANGE;

                        // Commit the operation
                        Snapshots.CommitSnapshotResult commit =
                                Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot, metadataChange).await();
                        Log.d(TAG, "C////////////////************ snapshot commited!");

                        if (!commit.getStatus().isSuccess()) {
                            Log.d(TAG, "Failed to commit Snapshot.");
                            result = false;
                        } else {
                            // No failures
                            result = true;
                        }
                    }
                    return result;
                }

                @Override
                protected void onPostExecute(Boolean result) {
                }
            };
            updateTask.execute();
        }

    }

    /*
         * Generate a new snapshot name based on an integer.
         */
    private String makeSnapshotName(int appStateKey) {
        // For key 0 this returns "Snapshot-0".
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Packs seven preference values into seven bytes in a fixed order: booster counts 1 to 6
     * (defaulting to 2) and then levels crossed (defaulting to 0). The (byte) cast keeps only the
     * low 8 bits, so a value above 127 comes back negative; 200, for example, is stored as -56.
     */
    private byte[] getData() {
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);

        byte[] byte_array = new byte[]{(byte)booster1_counts, (byte)booster2_counts
                , (byte)booster3_counts, (byte)booster4_counts,
                (byte)booster5_counts, (byte)booster6_counts,
                (byte)levels_crossed} ;
        return byte_array;
    }

    /**
     * Ends the level at the player's request. The view is made unclickable first so that a second
     * tap cannot start another play-again screen; then the countdown is cancelled and the level
     * and score are passed on as in the failure path.
     */
    public void stop_level(View view){

        view.setClickable(false);
        countdown_timer.cancel();

        ((Globals) getApplication()).setCurrentlevel(29);
        Intent intent = new Intent(this, play_again_activity.class);
        finish();
        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);

    }
    /**
     * Screen size is read here and not in onCreate, so each return from the background rereads it
     * before onResume lays out the lanes.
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

        // The flag must be cleared before the animators are ended below, because ending an
        // animator fires its end listener, which would otherwise relaunch the fall.
        isactivityrunning = false;

        if(background_player!=null)
            background_player.pause();

        // end() jumps each item to the bottom and fires its end listener, which sees
        // isactivityrunning false and does nothing further.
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

        //removing item views from the layout whilst paused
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
        // The heart exists only when booster1 was active, so it is removed only in that case,
        // matching its creation in onResume.
        if(booster1_activate){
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

        HideNavigationBar();

        // Must be true before the start_item_animation calls below, because that method arms
        // nothing while the activity is marked as not running.
        isactivityrunning = true;

        // Sound, music and vibration settings are reread on every resume, so changes made while
        // away take effect at once.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on", true);

        // Background music restarts from the beginning on each resume, not from where it was
        // paused.
        if(!isbackgroundmusicpaused){

            Globals g = ((Globals) getApplication());
            background_player = g.getGame_media_player();
            background_player.seekTo(0);
            background_player.start();

        }

        Resources r = getResources();
        // Lane X positions for items and boosters: 10, 65, 125, 185, 245 and 305 dp, scaled by
        // applyDimension. pxc1 equals px1, so the slider starts aligned with the leftmost lane.
        int pxc1 = applyDimension("COMPLEX_UNIT_DIP",10.0 ,r.getDisplayMetrics());

        int px1 = applyDimension("COMPLEX_UNIT_DIP",10.0 ,r.getDisplayMetrics());
        int px2 = applyDimension("COMPLEX_UNIT_DIP",65.0 ,r.getDisplayMetrics());
        int px3 = applyDimension("COMPLEX_UNIT_DIP",125.0 ,r.getDisplayMetrics());
        int px4 = applyDimension("COMPLEX_UNIT_DIP",185.0 ,r.getDisplayMetrics());
        int px5 = applyDimension("COMPLEX_UNIT_DIP",245.0 ,r.getDisplayMetrics());
        int px6 = applyDimension("COMPLEX_UNIT_DIP",305.0 ,r.getDisplayMetrics());
        int py_slider = applyDimension("COMPLEX_UNIT_DIP",100.0 ,r.getDisplayMetrics());
        // Items start 65 dp above the top edge so that they slide in from off-screen; the glitter
        // view is parked at -190 dp on both axes until it is needed.
        int py = applyDimension("COMPLEX_UNIT_DIP",-65.0 ,r.getDisplayMetrics());
        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP",-190.0 ,r.getDisplayMetrics());
        GifImageView mygliter = (GifImageView) findViewById(R.id.glitter);
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);

        myslider = findViewById(R.id.myslider);
        myslider.setX(pxc1);
        slider = 0;
        // The slider sits 100 dp below the vertical middle, which fixes the line at which catches
        // happen.
        myslider.setY(height_of_screen/2 + py_slider);

        // This set of six views, one per lane, is the only regular set marked as good (isbaditem
        // false, item number 3), so repeated catches from it build the combo streak.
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
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            myitem3_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem3_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem3_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem3_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem3_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem3_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
        } else{
            myitem3_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem3_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem3_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem3_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem3_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem3_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
        }
        // One LayoutParams instance is shared by all six views of the set, so changing its size
        // would resize all six.
        int px_item3_height = applyDimension("COMPLEX_UNIT_DIP",31.0 ,r.getDisplayMetrics());
        int px_item3_width = applyDimension("COMPLEX_UNIT_DIP",35.0 ,r.getDisplayMetrics());
        final ActionBar.LayoutParams lp_item3_rl = new ActionBar.LayoutParams(px_item3_width, px_item3_height);    // width, height
        myitem3_view1.setLayoutParams(lp_item3_rl);
        myitem3_view2.setLayoutParams(lp_item3_rl);
        myitem3_view3.setLayoutParams(lp_item3_rl);
        myitem3_view4.setLayoutParams(lp_item3_rl);
        myitem3_view5.setLayoutParams(lp_item3_rl);
        myitem3_view6.setLayoutParams(lp_item3_rl);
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

        // Every fall ends 65 dp below the screen height (px2 is reused as the 65 dp value), so an
        // item leaves the bottom before it is relaunched.
        slideanim1_item3 = ObjectAnimator.ofFloat(myitem3_view1, "y", height_of_screen+px2);
        start_item_animation(slideanim1_item3, myitem3_view1, myslider, false, false, 3, false, false, false, false);
        slideanim2_item3 = ObjectAnimator.ofFloat(myitem3_view2, "y", height_of_screen+px2);
        start_item_animation(slideanim2_item3, myitem3_view2, myslider, false, false, 3, false, false, false, false);
        slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3, "y", height_of_screen+px2);
        start_item_animation(slideanim3_item3, myitem3_view3, myslider, false, false, 3, false, false, false, false);
        slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4, "y", height_of_screen+px2);
        start_item_animation(slideanim4_item3, myitem3_view4, myslider, false, false, 3, false, false, false, false);
        slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5, "y", height_of_screen+px2);
        start_item_animation(slideanim5_item3, myitem3_view5, myslider, false, false, 3, false, false, false, false);
        slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6, "y", height_of_screen+px2);
        start_item_animation(slideanim6_item3, myitem3_view6, myslider, false, false, 3, false, false, false, false);

        // This set and the next two are all marked as harmful (isbaditem true) and use the same
        // spikeball drawable; they differ only in the item number passed along.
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
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            myitem1_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        } else{
            myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }
        int px_item1_height = applyDimension("COMPLEX_UNIT_DIP",35.0 ,r.getDisplayMetrics());
        int px_item1_width = applyDimension("COMPLEX_UNIT_DIP",35.0 ,r.getDisplayMetrics());
        final ActionBar.LayoutParams lp_item1_rl = new ActionBar.LayoutParams(px_item1_width, px_item1_height);    // width, height
        myitem1_view1.setLayoutParams(lp_item1_rl);
        myitem1_view2.setLayoutParams(lp_item1_rl);
        myitem1_view3.setLayoutParams(lp_item1_rl);
        myitem1_view4.setLayoutParams(lp_item1_rl);
        myitem1_view5.setLayoutParams(lp_item1_rl);
        myitem1_view6.setLayoutParams(lp_item1_rl);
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
        // Catching any of these items fails the level unless the heart or the shield absorbs the
        // hit.
        start_item_animation(slideanim1_item1, myitem1_view1, myslider, false, true, 1, false, false, false, false);
        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2, "y", height_of_screen+px2);
        start_item_animation(slideanim2_item1, myitem1_view2, myslider, false, true, 1, false, false, false, false);
        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3, "y", height_of_screen+px2);
        start_item_animation(slideanim3_item1, myitem1_view3, myslider, false, true, 1, false, false, false, false);
        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4, "y", height_of_screen+px2);
        start_item_animation(slideanim4_item1, myitem1_view4, myslider, false, true, 1, false, false, false, false);
        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5, "y", height_of_screen+px2);
        start_item_animation(slideanim5_item1, myitem1_view5, myslider, false, true, 1, false, false, false, false);
        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6, "y", height_of_screen+px2);
        start_item_animation(slideanim6_item1, myitem1_view6, myslider, false, true, 1, false, false, false, false);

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
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            myitem2_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        } else{
            myitem2_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }
        int px_item2_height = applyDimension("COMPLEX_UNIT_DIP",35.0 ,r.getDisplayMetrics());
        int px_item2_width = applyDimension("COMPLEX_UNIT_DIP",35.0 ,r.getDisplayMetrics());
        final ActionBar.LayoutParams lp_item2_rl = new ActionBar.LayoutParams(px_item2_width, px_item2_height);    // width, height
        myitem2_view1.setLayoutParams(lp_item2_rl);
        myitem2_view2.setLayoutParams(lp_item2_rl);
        myitem2_view3.setLayoutParams(lp_item2_rl);
        myitem2_view4.setLayoutParams(lp_item2_rl);
        myitem2_view5.setLayoutParams(lp_item2_rl);
        myitem2_view6.setLayoutParams(lp_item2_rl);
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
        start_item_animation(slideanim1_item2, myitem2_view1, myslider, false, true, 2, false, false, false, false);
        slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2, "y", height_of_screen+px2);
        start_item_animation(slideanim2_item2, myitem2_view2, myslider, false, true, 2, false, false, false, false);
        slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3, "y", height_of_screen+px2);
        start_item_animation(slideanim3_item2, myitem2_view3, myslider, false, true, 2, false, false, false, false);
        slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4, "y", height_of_screen+px2);
        start_item_animation(slideanim4_item2, myitem2_view4, myslider, false, true, 2, false, false, false, false);
        slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5, "y", height_of_screen+px2);
        start_item_animation(slideanim5_item2, myitem2_view5, myslider, false, true, 2, false, false, false, false);
        slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6, "y", height_of_screen+px2);
        start_item_animation(slideanim6_item2, myitem2_view6, myslider, false, true, 2, false, false, false, false);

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
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            baditem_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        } else{
            baditem_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }
        int baditem_height = applyDimension("COMPLEX_UNIT_DIP",35.0 ,r.getDisplayMetrics());
        int baditem_width = applyDimension("COMPLEX_UNIT_DIP",35.0 ,r.getDisplayMetrics());
        final ActionBar.LayoutParams baditem_rl = new ActionBar.LayoutParams(baditem_width, baditem_height);    // width, height
        baditem_view1.setLayoutParams(baditem_rl);
        baditem_view2.setLayoutParams(baditem_rl);
        baditem_view3.setLayoutParams(baditem_rl);
        baditem_view4.setLayoutParams(baditem_rl);
        baditem_view5.setLayoutParams(baditem_rl);
        baditem_view6.setLayoutParams(baditem_rl);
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

        slideanim1_baditem = ObjectAnimator.ofFloat(baditem_view1, "y", height_of_screen+px2);
        start_item_animation(slideanim1_baditem, baditem_view1, myslider, false, true, -2, false, false, false, false);
        slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2, "y", height_of_screen+px2);
        start_item_animation(slideanim2_baditem, baditem_view2, myslider, false, true, -2, false, false, false, false);
        slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3, "y", height_of_screen+px2);
        start_item_animation(slideanim3_baditem, baditem_view3, myslider, false, true, -2, false, false, false, false);
        slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4, "y", height_of_screen+px2);
        start_item_animation(slideanim4_baditem, baditem_view4, myslider, false, true, -2, false, false, false, false);
        slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5, "y", height_of_screen+px2);
        start_item_animation(slideanim5_baditem, baditem_view5, myslider, false, true, -2, false, false, false, false);
        slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6, "y", height_of_screen+px2);
        // Six harmful items with item number -2 complete the eighteen harmful falling views,
        // against six good ones.
        start_item_animation(slideanim6_baditem, baditem_view6, myslider, false, true, -2, false, false, false, false);

        /*
        The top patch is added after the items so that it is drawn above them.
         */

        top_patch = new View(this);
        top_patch.setId(R.id.top_patch);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            top_patch.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        } else{
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        }
        // The plank is 50 dp tall and starts 5 dp from the top, and the score text uses the same
        // height so that it sits on the plank.
        int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP",50.0 ,r.getDisplayMetrics());
        final ActionBar.LayoutParams lp_top_patch_rl = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_top_patch_height);    // width, height
        top_patch.setLayoutParams(lp_top_patch_rl);
        MyLayout.addView(top_patch);

        int px_topp_patch_x = 0;

        top_patch.setX(px_topp_patch_x);

        int py_top_patch_y = applyDimension("COMPLEX_UNIT_DIP",5.0 ,r.getDisplayMetrics());

        top_patch.setY(py_top_patch_y);

        /*
        Score
         */
        score_txt = new TextView(this);
        int number_size;
        number_size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                10, r.getDisplayMetrics());
        score_txt.setId(R.id.score);
        String myscore_title = getString(R.string.score_title);
        // The score text starts at score_1 out of target; every scoring branch rewrites it in the
        // same format.
        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
        score_txt.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        int px_score_text_size = applyDimension("COMPLEX_UNIT_SP",18.0 ,r.getDisplayMetrics());
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_text_size);
        final ActionBar.LayoutParams lp_score_rl = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_top_patch_height);    // width, height
        score_txt.setLayoutParams(lp_score_rl);
        MyLayout.addView(score_txt);

        int px_score_position = applyDimension("COMPLEX_UNIT_DIP",15.0 ,r.getDisplayMetrics());

        score_txt.setX(px_score_position);

        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP",15.0 ,r.getDisplayMetrics());

        score_txt.setY(px_score_title_position);
        score_txt.setTypeface(custom_font);

        // The heart icon marks the one-hit protection of booster1; it is turned into a broken
        // heart when the protection is used.
        if(booster1_activate){

            heart = new View(this);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            } else{
                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            }
            int px_heart_height = applyDimension("COMPLEX_UNIT_DIP",25.0 ,r.getDisplayMetrics());
            int px_heart_width = applyDimension("COMPLEX_UNIT_DIP",25.0, r.getDisplayMetrics());
            final RelativeLayout.LayoutParams lp_score = new RelativeLayout.LayoutParams(px_heart_width, px_heart_height);    // width, height
            heart.setLayoutParams(lp_score);

            MyLayout.addView(heart);

            int px_heart = applyDimension("COMPLEX_UNIT_DIP",10.0 ,r.getDisplayMetrics());

            heart.setX(px_heart);

            int py_heart = applyDimension("COMPLEX_UNIT_DIP",65.0 ,r.getDisplayMetrics());

            heart.setY(py_heart);

        }

        // The UFO booster is spent at once, so a later resume does not spawn a second UFO.
        if(booster2_activate){

            booster2_activate = false;

            Random rand_num = new Random();
            // One random item number from 1 to 3 picks the drawable for both UFO items and serves
            // as their shared combo key.
            int itemnumber = rand_num.nextInt(3)+1;

            ufo = new View(this);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                ufo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            } else{
                ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            }
            int px_ufo_height = applyDimension("COMPLEX_UNIT_DIP",200.0 ,r.getDisplayMetrics());
            int px_ufo_width = applyDimension("COMPLEX_UNIT_DIP",90.0, r.getDisplayMetrics());
            final RelativeLayout.LayoutParams lp_ufo = new RelativeLayout.LayoutParams(px_ufo_width, px_ufo_height);    // width, height
            ufo.setLayoutParams(lp_ufo);
            MyLayout.addView(ufo);

            int px_ufo = applyDimension("COMPLEX_UNIT_DIP",-120.0 ,r.getDisplayMetrics());
            ufo.setX(px_ufo);
            int py_ufo = applyDimension("COMPLEX_UNIT_DIP",75.0 ,r.getDisplayMetrics());
            ufo.setY(py_ufo);

            int px33 = applyDimension("COMPLEX_UNIT_DIP",93.0 ,r.getDisplayMetrics());
            final ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x", px33);
            slideanim1_ufo.setDuration(2000);
            // The UFO flies in after a random 15000 to 44999 ms, taking 2000 ms to reach 93 dp
            // from the left edge.
            int ufo_anim_randum = rand_num.nextInt(30000) + 15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);
            slideanim1_ufo.start();

            ufo_item1_view = new View(this);
            if(itemnumber==1){
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                } else{
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                }
                int px_ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",18.0 ,r.getDisplayMetrics());
                int px_ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25.0 ,r.getDisplayMetrics());
                final RelativeLayout.LayoutParams lp_ufo_item1_view = new RelativeLayout.LayoutParams(px_ufo_item1_view_width, px_ufo_item1_view_height);    // width, height
                ufo_item1_view.setLayoutParams(lp_ufo_item1_view);
            }
            else if(itemnumber==2){
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                } else{
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                }
                int px_ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",22.0 ,r.getDisplayMetrics());
                int px_ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25.0 ,r.getDisplayMetrics());
                final RelativeLayout.LayoutParams lp_ufo_item1_view = new RelativeLayout.LayoutParams(px_ufo_item1_view_width, px_ufo_item1_view_height);    // width, height
                ufo_item1_view.setLayoutParams(lp_ufo_item1_view);
            }
            else if(itemnumber==3){
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                } else{
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                }
                int px_ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",18.0 ,r.getDisplayMetrics());
                int px_ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25.0 ,r.getDisplayMetrics());
                final RelativeLayout.LayoutParams lp_ufo_item1_view = new RelativeLayout.LayoutParams(px_ufo_item1_view_width, px_ufo_item1_view_height);    // width, height
                ufo_item1_view.setLayoutParams(lp_ufo_item1_view);
            }

            AlphaAnimation blinkanimation= new AlphaAnimation(1, 0); // Change alpha from fully visible - invisible
            blinkanimation.setDuration(400);
            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            ufo_item1_view.startAnimation(blinkanimation);

            int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP",125.0 ,r.getDisplayMetrics());
            ufo_item1_view.setX(px_ufo_item1_view);
            int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP",150.0 ,r.getDisplayMetrics());
            ufo_item1_view.setY(py_ufo_item1_view);

            ufo_item2_view = new View(this);
            if(itemnumber==1){
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                } else{
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                }
                int px_ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",18.0 ,r.getDisplayMetrics());
                int px_ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25.0 ,r.getDisplayMetrics());
                final RelativeLayout.LayoutParams lp_ufo_item2_view = new RelativeLayout.LayoutParams(px_ufo_item2_view_width, px_ufo_item2_view_height);    // width, height
                ufo_item2_view.setLayoutParams(lp_ufo_item2_view);
            }
            else if(itemnumber==2){
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                } else{
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                }
                int px_ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",22.0 ,r.getDisplayMetrics());
                int px_ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25.0 ,r.getDisplayMetrics());
                final RelativeLayout.LayoutParams lp_ufo_item2_view = new RelativeLayout.LayoutParams(px_ufo_item2_view_width, px_ufo_item2_view_height);    // width, height
                ufo_item2_view.setLayoutParams(lp_ufo_item2_view);
            }
            else if(itemnumber==3){
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                } else{
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                }
                int px_ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",18.0 ,r.getDisplayMetrics());
                int px_ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25.0 ,r.getDisplayMetrics());
                final RelativeLayout.LayoutParams lp_ufo_item2_view = new RelativeLayout.LayoutParams(px_ufo_item2_view_width, px_ufo_item2_view_height);    // width, height
                ufo_item2_view.setLayoutParams(lp_ufo_item2_view);
            }

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible - invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            ufo_item2_view.startAnimation(blinkanimation2);

            int px_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP",125.0 ,r.getDisplayMetrics());
            ufo_item2_view.setX(px_ufo_item2_view);
            int py_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP",190.0 ,r.getDisplayMetrics());
            ufo_item2_view.setY(py_ufo_item2_view);

            slideanim1_ufo.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {

                    // The two items are added to the layout only when the UFO has arrived, so they
                    // appear beneath it and start falling at once.
                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);

                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view, "y", height_of_screen+px2);
                    start_item_animation(slideanim1_ufo_item1, ufo_item1_view, myslider, false, false, itemnumber, true, false, false, false);
                    slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view, "y", height_of_screen+px2);
                    start_item_animation(slideanim1_ufo_item2, ufo_item2_view, myslider, false, false, itemnumber, true, false, false, false);

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            int px22 = applyDimension("COMPLEX_UNIT_DIP",120.0 ,r.getDisplayMetrics());
            // The exit is delayed by the same random value plus 2000 ms, so the UFO flies off
            // toward the right edge the moment its entry ends.
            final ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x", width_of_screen+px22);
            slideanim1_ufo2.setDuration(2000);
            slideanim1_ufo2.setStartDelay(ufo_anim_randum + 2000);
            slideanim1_ufo2.start();

        }

        // The clock is spent here and falls once in a random lane from 1 to 6, blinking until it
        // is caught or falls off.
        if(booster3_activate){

            booster3_activate = false;

            clock_view = new View(this);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                clock_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            } else{
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            }
            int px_clock_view_height = applyDimension("COMPLEX_UNIT_DIP",36.0 ,r.getDisplayMetrics());
            int px_clock_view_width = applyDimension("COMPLEX_UNIT_DIP",35.0 ,r.getDisplayMetrics());
            final RelativeLayout.LayoutParams lp_clock_view = new RelativeLayout.LayoutParams(px_clock_view_width, px_clock_view_height);    // width, height
            clock_view.setLayoutParams(lp_clock_view);

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible - invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            clock_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6)+1;

            if(clock_position==1){
                clock_view.setX(px1);
            }
            else if (clock_position==2){
                clock_view.setX(px2);
            }
            else if (clock_position==3){
                clock_view.setX(px3);
            }
            else if (clock_position==4){
                clock_view.setX(px4);
            }
            else if (clock_position==5){
                clock_view.setX(px5);
            }
            else if (clock_position==6){
                clock_view.setX(px6);
            }

            clock_view.setY(py);

            MyLayout.addView(clock_view);

            slideanim1_clock = ObjectAnimator.ofFloat(clock_view, "y", height_of_screen+px2);
            // Clock, slow meter and shield all use item number -10, so catching two of them in a
            // row counts as a combo repeat.
            start_item_animation(slideanim1_clock, clock_view, myslider, false, false, -10, false, true, false, false);

        }

        if(booster4_activate){

            booster4_activate = false;

            slow_meter_view = new View(this);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            } else{
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            }
            int px_slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP",25.0 ,r.getDisplayMetrics());
            int px_slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP",35.0 ,r.getDisplayMetrics());
            final RelativeLayout.LayoutParams lp_slow_meter_view = new RelativeLayout.LayoutParams(px_slow_meter_view_width, px_slow_meter_view_height);    // width, height
            slow_meter_view.setLayoutParams(lp_slow_meter_view);

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible - invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            slow_meter_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6)+1;
            if(clock_position==1){
                slow_meter_view.setX(px1);
            }
            else if (clock_position==2){
                slow_meter_view.setX(px2);
            }
            else if (clock_position==3){
                slow_meter_view.setX(px3);
            }
            else if (clock_position==4){
                slow_meter_view.setX(px4);
            }
            else if (clock_position==5){
                slow_meter_view.setX(px5);
            }
            else if (clock_position==6){
                slow_meter_view.setX(px6);
            }

            slow_meter_view.setY(py);

            MyLayout.addView(slow_meter_view);

            slideanim1_slow_meter = ObjectAnimator.ofFloat(slow_meter_view, "y", height_of_screen+px2);
            start_item_animation(slideanim1_slow_meter, slow_meter_view, myslider, false, false, -10, false, false, true, false);

        }

        if(booster6_activate){

            booster6_activate = false;

            shield_view = new View(this);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            } else{
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            }
            int px_shield_view_height = applyDimension("COMPLEX_UNIT_DIP",33.0 ,r.getDisplayMetrics());
            int px_shield_view_width = applyDimension("COMPLEX_UNIT_DIP",35.0 ,r.getDisplayMetrics());
            final RelativeLayout.LayoutParams lp_shield_view = new RelativeLayout.LayoutParams(px_shield_view_width, px_shield_view_height);    // width, height
            shield_view.setLayoutParams(lp_shield_view);

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible - invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            shield_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6)+1;
            if(clock_position==1){
                shield_view.setX(px1);
            }
            else if (clock_position==2){
                shield_view.setX(px2);
            }
            else if (clock_position==3){
                shield_view.setX(px3);
            }
            else if (clock_position==4){
                shield_view.setX(px4);
            }
            else if (clock_position==5){
                shield_view.setX(px5);
            }
            else if (clock_position==6){
                shield_view.setX(px6);
            }

            shield_view.setY(py);

            MyLayout.addView(shield_view);

            slideanim1_shield = ObjectAnimator.ofFloat(shield_view, "y", height_of_screen+px2);
            start_item_animation(slideanim1_shield, shield_view, myslider, false, false, -10, false, false, false, true);

        }

        // The countdown expired while paused; calling onFinish now, with isactivityrunning true,
        // starts a fresh countdown. It is skipped once the level has ended.
        if(countdown_finished_paused && !level_won && !level_failed){
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }

    }

    /**
     * Only ACTION_DOWN moves the slider, one lane per tap: a tap on the left half moves it left
     * and a tap on the right half moves it right. Each case loads the animator resource for the
     * move from the current lane.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                if(!issoundpaused) {
                    Globals g = ((Globals) getApplication());
                    MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();
                }

                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                final int width = size.x;

                View myslider = findViewById(R.id.myslider);
                // The halves are split using the display width read on each tap.
                if(x<(width/2)){
                    if(slider == 0){
                        // At lane 0 a left tap plays its own resource and the index stays 0, as
                        // does a right tap at lane 5 below.
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_0);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider== 1){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider== 2){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider== 3){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider== 4){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider== 5){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    // The index is changed only after choosing the animation, because each case is
                    // picked from the lane the slider is leaving.
                    if(slider>0){
                        slider--;
                    }
                }

                else {
                    if(slider == 0){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider== 1){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider== 2){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider== 3){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider== 4){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider== 5){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    if(slider<5) {
                        slider++;
                    }
                }

                break;
        }

        // The event is still passed on, and since ACTION_DOWN is not reported as consumed, later
        // events of the same gesture may not reach this method.
        return super.onTouchEvent(event);
    }

    /*
    * Smallest screen width in dp
    * */
    float smallestWidth;

    /**
     * Scales a size by screen class before converting it: smallestWidth above 720 dp multiplies by
     * 2.2, above 600 by 1.7, above 480 by 1.2, otherwise by 1. For example, 25 dp on an 800 dp
     * tablet at density 2 becomes 55 dp, or 110 px.
     */
    public int applyDimension(String complex_unit, double value, DisplayMetrics metrics){
        int px = 0;
        Resources r = getResources();
        if(complex_unit == "COMPLEX_UNIT_DIP"){
            if(smallestWidth > 720){
                value = value*2.2;
                px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) value, r.getDisplayMetrics());
            }
            else if(smallestWidth > 600 && smallestWidth <= 720){
                value = value*1.7;
                px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) value, r.getDisplayMetrics());
            }
            else if(smallestWidth > 480 && smallestWidth <= 600){
                value = value*1.2;
                px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) value, r.getDisplayMetrics());
            }
            else {
                px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) value, r.getDisplayMetrics());
            }
        }
        else if(complex_unit == "COMPLEX_UNIT_SP"){
            // For SP the scaled number is returned without any pixel conversion, because every
            // caller hands it to setTextSize with COMPLEX_UNIT_SP and the platform converts it.
            // For example, 30 at smallestWidth 700 gives 51.
            if(smallestWidth > 720){
                value = value*2.2;
                px = (int) value;
            }
            else if(smallestWidth > 600 && smallestWidth <= 720){
                value = value*1.7;
                px = (int) value;
            }
            else if(smallestWidth > 480 && smallestWidth <= 600){
                value = value*1.2;
                px = (int) value;
            }
            else {
                px = (int) value;
            }
        }

        // A unit string matching neither literal leaves px at 0; the metrics argument is not used,
        // since the activity's own resources supply them.
        return px;
    }

    /**
     * Replaces the countdown_timer field with a new timer of duration_of_game that ticks every
     * second and starts at once. Any earlier timer must already be cancelled or finished, because
     * this method does not stop it.
     */
    void createCountdownTimer(){

        final Resources r = getResources();
        countdown_timer = new CountDownTimer(duration_of_game, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // The win is detected on the next tick, so the level may end up to a second after
                // the score reaches target.
                if(score_1>=target){

                    level_won = true;
                    // Cancelling from inside onTick stops further ticks and keeps onFinish from
                    // running, so the win path cannot start a new countdown.
                    countdown_timer.cancel();
                    Globals g = ((Globals) getApplication());
                    g.setScore_stars(score_stars);

                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);      // Initialize SharedPreferences;
                    SharedPreferences.Editor editor = settings.edit();
                    final int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
                    int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level29_stars", 0);

                    // The stored star count is only ever raised, so replaying with fewer stars
                    // keeps the best result.
                    if(score_stars_stored<score_stars){

                        editor.putInt("com.torsalio.fruiteria.level29_stars", score_stars);

                    }

                    // Progress advances only when exactly 28 levels were crossed before, so
                    // winning this level again, or winning it out of order, leaves the value
                    // unchanged.
                    if(levels_crossed == 28){

                        editor.putInt("com.torsalio.fruiteria.levels_crossed", 29);

                    }

                    // The commit is synchronous and comes before savedGamesUpdate because getData
                    // reads the same preferences and must see the new progress.
                    editor.commit();

                    savedGamesUpdate();

                    final TextView level_completed_text = new TextView(level29_activity.this);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else{
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70.0,r.getDisplayMetrics());
                    final ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height);
                    level_completed_text.setLayoutParams(lp);
                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level29_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);
                    int px_height_titlebar_text_size = applyDimension("COMPLEX_UNIT_SP",30.0 ,r.getDisplayMetrics());
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_height_titlebar_text_size);
                    level_completed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_completed_text);

                    final int begin_postion = applyDimension("COMPLEX_UNIT_DIP",-100.0 ,r.getDisplayMetrics());
                    level_completed_text.setY(begin_postion);

                    int px_height_width = applyDimension("COMPLEX_UNIT_DIP",70.0 ,r.getDisplayMetrics());
                    // The completion banner bounces in over 800 ms to the same position as the
                    // failure banner.
                    final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", width_of_screen/2 + px_height_width);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();

                    if(background_player!=null)
                        background_player.pause();
                    MediaPlayer success_music = g.getSuccess_level_media_player();
                    success_music.seekTo(0);
                    success_music.start();

                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {

                            // After the banner lands, it waits 800 ms and slides back up with an
                            // anticipate motion, and only then does the activity move to the score
                            // screen.
                            final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", begin_postion);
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

                                    Globals g = ((Globals) getApplication());
                                    // The score is stored in Globals before leaving, since
                                    // game_score is started without any extras.
                                    g.setCurrentscore(score_1);
                                    if(levels_crossed == 28){

                                        Intent intent = new Intent(level29_activity.this, game_score.class);
                                        finish();
                                        startActivity(intent);

                                    }
                                    else{

                                        Intent intent = new Intent(level29_activity.this, game_score.class);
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

            @Override
            public void onFinish() {

                // When the countdown reaches zero, a new full countdown starts instead of ending
                // the level. A level therefore ends only on reaching target, on an unabsorbed bad
                // hit, or through stop_level. While paused, the new countdown starts on resume.
                if(isactivityrunning){

                    // A fresh full-length countdown is created and started here.
                    createCountdownTimer();

                }
                else{
                    countdown_finished_paused = true;
                }

            }
        }.start();

    }

    // Ad instance variable declaration.
    private AdView mAdView;

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

}

/*
 * Runs one timed level of a catching game. Fruit, bad items, stars and booster items fall down six
 * columns, and a slider that moves one column per tap on either half of the screen catches them,
 * scoring toward 35000 points before a 150-second countdown ends. onResume builds every falling
 * view and its ObjectAnimator and hands each to start_item_animation, whose listeners find catches
 * frame by frame, score combos, apply boosters and end the level on an unprotected bad item.
 * onPause stops those animators and removes the views so the next resume can rebuild them. The
 * countdown from createCountdownTimer lowers the star rating over time and detects the win,
 * storing progress in shared preferences and then in a cloud snapshot; most sizes go through
 * applyDimension's smallest-width scaling.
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
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;

import java.util.Random;

import pl.droidsonroids.gif.GifImageView;

/**
 * Also implements the Google API client connection callbacks. The client itself is taken from
 * Globals in onCreate, and these callbacks only log or, on failure, start a sign-in resolution
 * through BaseGameUtils.
 */
public class level6_activity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {


    /**
     * Request code passed to BaseGameUtils.resolveConnectionFailure when onConnectionFailed starts
     * a sign-in resolution.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Taken from Globals in onCreate rather than built here. savedGamesUpdate writes the cloud
     * copy only while this is non-null and connected, and onConnectionFailed hands it to the
     * resolution helper.
     */
    private GoogleApiClient mGoogleApiClient;


    /**
     * Holds the boolean returned by the sign-in resolution. While it is true, onConnectionFailed
     * only logs and starts no second resolution on top of the first.
     */
    private boolean mIsResolving = false;

    /**
     * Either of these two flags lets onConnectionFailed start a resolution. Both are cleared when
     * it does, and nothing in this class sets mAutoStartSignIn again, so the automatic attempt
     * happens once per activity instance.
     */
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;

    /**
     * Only input to makeSnapshotName, so every cloud save in this class goes to the snapshot named
     * "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;

    private ProgressDialog mProgressDialog;
    private static final int RC_SELECT_SNAPSHOT = 9002;

    private AdView mAdView;


    /**
     * The RelativeLayout that every view of this level is added to and removed from. onCreate sets
     * it before creating the timer, because each countdown tick removes and re-adds the time text
     * on it.
     */
    RelativeLayout MyLayout;
    /**
     * Catch latch shared by every falling item. The update listener counts a catch only while it
     * is 0 and bumps it to 1; it returns to 0 when start_item_animation arms an item or when any
     * item's fall ends while the level goes on. So after one catch, no other catch registers until
     * some fall has ended.
     */
    int counter_anim_update_item;
    public float slider_position;
    /**
     * Slider column index, 0 for the leftmost through 5. onTouchEvent picks the translatex
     * animator from it and then steps it by one, clamped at both ends; onResume resets it to 0
     * along with the slider's x.
     */
    public int slider = 0;
    public static final String TAG = "saved";
    /**
     * Intent extra key under which the score, as a decimal string, goes to play_again_activity.
     */
    public final static String MYSCORE = "com.torsalio.fruiteria.SCORE";
    /**
     * Running score. It only grows, by the amounts chosen in the catch handler, and each countdown
     * tick compares it with target.
     */
    int score_1 = 0;
    TextView score_txt;
    View myslider;
    View clock_view;
    View slow_meter_view;
    View shield_view;
    View yellowstar_view1;
    View yellowstar_view2;
    View yellowstar_view3;
    View yellowstar_view4;
    View yellowstar_view5;
    View yellowstar_view6;
    /**
     * Set from Globals' game player on each resume when music is on, so it stays null until then;
     * every pause of it checks for null first.
     */
    MediaPlayer mPlayer;
    MediaPlayer mPlayer_slide;
    MediaPlayer background_player;
    /**
     * Yellow stars caught during a star rush. It is shown in the star counter and added to the
     * stored yellow star total when the level is won.
     */
    int yellow_star_counter = 0;
    TextView yellow_star_count;
    /**
     * Screen size in pixels, filled in onStart. onResume uses it for the fall distance, the
     * slider's y and the cloud path.
     */
    public int width_of_screen;
    public int height_of_screen;
    View cloud1;
    View cloud2;
    View cloud3;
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
    View red_star_view;
    GifImageView mygliter;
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
    ObjectAnimator slideanim1_clock;
    ObjectAnimator slideanim1_slow_meter;
    ObjectAnimator slideanim1_shield;
    ObjectAnimator slideanim1_ufo_item1;
    ObjectAnimator slideanim1_ufo_item2;
    ObjectAnimator slideanim1_baditem;
    ObjectAnimator slideanim2_baditem;
    ObjectAnimator slideanim3_baditem;
    ObjectAnimator slideanim4_baditem;
    ObjectAnimator slideanim5_baditem;
    ObjectAnimator slideanim6_baditem;
    ObjectAnimator slideanim1_red_star;
    ObjectAnimator slideanim1_yellowstar;
    ObjectAnimator slideanim2_yellowstar;
    ObjectAnimator slideanim3_yellowstar;
    ObjectAnimator slideanim4_yellowstar;
    ObjectAnimator slideanim5_yellowstar;
    ObjectAnimator slideanim6_yellowstar;
    ObjectAnimator slideanim_cloud1;
    ObjectAnimator slideanim_cloud2;
    ObjectAnimator slideanim_cloud3;
    SharedPreferences settings;
    /**
     * Globals instance from getApplication(), set in onCreate. It supplies the booster choices,
     * the media players and the vibrator.
     */
    Globals g;
    boolean timelevel;
    TextView countdown;
    /**
     * Set on the countdown tick that sees the target reached. Together with level_failed it stops
     * new items from being armed and late catches from scoring.
     */
    boolean level_won = false;
    /**
     * Star rating, kept within 1 to 3. While at least half the time is left, each tick resets it
     * to 3. Below half it loses one once, and below a fifth one more. A five-step combo gives one
     * back while it is under 3.
     */
    int score_stars = 3;
    /**
     * Set by an unprotected bad-item catch or by the timeout. Before any fall restarts and before
     * any catch scores, the code checks that it is false, and onResume replays a pending timeout
     * only while it is false.
     */
    boolean level_failed = false;
    CountDownTimer countdown_timer;
    /**
     * Notes a timeout that arrived while the activity was paused, so onResume can run onFinish
     * once the views are rebuilt.
     */
    boolean countdown_finished_paused = false;
    Typeface custom_font;
    /**
     * True from onResume until onPause. New items are armed, falls restart and the timeout is
     * handled only while it is true.
     */
    boolean isactivityrunning;
    /**
     * Read from preferences on each resume; every vibrate call in this class checks it first.
     */
    boolean isvibrator_on;
    /**
     * Set when the red star is caught. The red star's end listener in onResume then starts the six
     * yellow stars. On a later resume the red star is ended at once, so the yellow stars fall
     * again.
     */
    boolean isstarrushon = false;
    /**
     * Read on each resume. The first gates the background and failure music, the second the
     * slider, catch and glitter sounds.
     */
    boolean isbackgroundmusicpaused;
    boolean issoundpaused;
    /**
     * Shorter side of the display in dp. onCreate sets it before the first applyDimension call,
     * and applyDimension picks its scale factor from it.
     */
    float smallestWidth;
    /**
     * Booster choices copied from Globals in onCreate. onResume clears boosters 2, 3, 4 and 6 as
     * soon as it has placed their item, so they act only on the first resume. Booster 1 lasts
     * until a bad item breaks the heart, and booster 5 lasts the whole level.
     */
    boolean booster1_activate = false;
    boolean booster2_activate = false;
    boolean booster3_activate = false;
    boolean booster4_activate = false;
    boolean booster5_activate = false;
    boolean booster6_activate = false;

    /**
     * Score that wins the level; it also appears after the slash in the score text, e.g. "…
     * 1400/35000".
     */
    int target = 35000;
    /**
     * Countdown length in ms (150 s). It is also the base for the long random start delays of the
     * red star, clock, slow meter and shield.
     */
    int duration_of_game = 150000;
    /**
     * Factor for the AccelerateInterpolator of regular and bad items and yellow stars. The slow
     * meter lowers it by 1.5 per catch, and the change applies from each item's next restart.
     */
    double accelerateInterpolator_speed = 5.5;
    /**
     * Length in ms that start_item_animation gives every fall; only the delay and the interpolator
     * differ between kinds.
     */
    int duration_of_animation = 8000;
    /**
     * Exclusive upper bound of the random wait before an item falls (again); the lower bound is
     * 1000 ms.
     */
    int wait_for_next_animation = 8000;
    /**
     * itemnumber of the item that started the current combo run, -1 before any catch. A catch
     * carrying the same number continues the run.
     */
    int itemnumber_temp = -1;
    /**
     * Combo step from 0 to 4. A combo catch pays its base times (step + 1), and the step wraps
     * back to 0 after 4.
     */
    int itemnumber_count = 0;
    /**
     * One-shot flags for the two star-rating drops in onTick. Both are re-armed on every tick that
     * has at least half the time left.
     */
    boolean decrease_sore_stars1  = true;
    boolean decrease_sore_stars2  = true;
    /**
     * Set by catching the shield item. While it is true, a bad item only vibrates and blinks the
     * slider. Nothing in this class sets it back to false.
     */
    boolean shieldon = false;

    /**
     * Built only when booster 1 is on at resume. Its drawable switches to the broken heart when
     * the extra life is used.
     */
    View heart;
    View top_patch;
    View ufo;
    View ufo_item1_view;
    View ufo_item2_view;
    /**
     * Points added by the latest catch, shown in the "+ N" popup that follows each scoring catch.
     */
    int score_increment;

    /**
     * Arms one falling item. It sets the fall's duration, adds an end listener that schedules the
     * next fall, and adds an update listener that checks each frame whether the item touches the
     * slider and then applies the catch. The seven booleans give the item's kind (star, bad, UFO,
     * clock, slow meter, shield, red star), and itemnumber feeds the combo check. Start delays are
     * chosen here by kind, so callers only create the ObjectAnimator. Every caller passes a newly
     * created animator, so listeners never pile up on one.
     */
    void start_item_animation(final ObjectAnimator item_animation, final View myitemview, final View mysliderview, final boolean isstar, final  boolean isbaditem, final int itemnumber, final boolean isufoboosteritem, final boolean isclock, final boolean isslowmeter, final boolean isshieldon, final boolean isredstar)
    {


        // The body must run on the UI thread. When the caller is already on it, as onResume is,
        // runOnUiThread runs the body at once, so the animator has started before the caller adds
        // any further listener.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {


                Log.d("UI thread", "I am the UI thread");

                // Nothing is armed or started once the level is decided or while the activity is
                // paused.
                if((isactivityrunning) && (!level_failed) && (!level_won))
                {

                    // Clears the shared catch latch so the item being armed, or any other, can
                    // register its next catch.
                    counter_anim_update_item=0;
                    // Every fall lasts 8000 ms whatever its kind; only the start delay and the
                    // interpolator differ.
                    item_animation.setDuration(duration_of_animation);
                    // End listener. It runs after each fall, whether the fall finished, was ended
                    // by a catch, was ended by onPause, or was cancelled on a loss.
                    item_animation.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                            // Each fall, including every restart, begins fully opaque.
                            myitemview.setAlpha(1);

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            // Restarts stop once the score reaches the target. level_won is only
                            // set later, on a countdown tick, so this score test is what stops
                            // falls after a win.
                            if((score_1 < target) && (!level_failed) && (isactivityrunning))
                            {
                                // Regular items fall again after a random delay
                                if((!isufoboosteritem)&&(!isclock)&&(!isslowmeter)&&(!isshieldon)&&(!isredstar))
                                {
                                    Random rand = new Random();
                                    // With the default wait of 8000 the delay falls in [1000,
                                    // 7999] ms; e.g. nextInt(7000) returning 2500 gives 3500 ms.
                                    int randint = rand.nextInt(wait_for_next_animation-(1000)) + (1000);
                                    item_animation.setStartDelay(randint);
                                    // Reads the current factor, so a slow meter caught since the
                                    // last fall already softens this one. The curve is t raised to
                                    // twice the factor: t^11 at 5.5 and t^8 at 4.0. So at half
                                    // time an item has covered about 0.05% of its path at 5.5 and
                                    // 0.4% at 4.0.
                                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                    item_animation.start();
                                    // After the first fall a regular item is drawn at 0.97 of its
                                    // size. A booster5-marked item also ends up here after its
                                    // enlarge and shrink, and its blink is stopped.
                                    myitemview.setScaleX((float) 0.97);
                                    myitemview.setScaleY((float) 0.97);
                                    myitemview.clearAnimation();


                                }

                                // Frees the shared latch now that this fall is over, so the next
                                // catch by any item can register.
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

                    // Called on every animation frame of the fall; this is where catches are found
                    // and applied.
                    item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        Random rand = new Random();
                        // Drawn once per armed item, in 1 to 7, and kept for all of that item's
                        // later falls. Values 1 and 2 (a 2-in-7 chance) mark the item for the
                        // booster 5 enlargement and bonus.
                        final int scale_rand = rand.nextInt(7)+1;

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {

                            float myitemview_x, myslider_x, myitemview_y, myslider_y;
                            // Positions are read live each frame, so a slide of the slider that is
                            // still running is taken into account.
                            myitemview_x = myitemview.getX();
                            myslider_x = mysliderview.getX();
                            myitemview_y = myitemview.getY();
                            myslider_y = mysliderview.getY();

                            float diff_x, diff_y;

                            Resources r = getResources();
                            // Catch distance of 25 dp after the smallest-width scaling, e.g. 25 px
                            // on a 360 dp screen at density 1, or 55 dp on a screen wider than 720
                            // dp.
                            float py = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());

                            // Absolute vertical and horizontal gaps between the item's and the
                            // slider's top-left corners; a catch needs both to be under the catch
                            // distance.
                            if(myslider_y > myitemview_y) { diff_y = myslider_y - myitemview_y; }
                            else { diff_y = myitemview_y - myslider_y; }

                            if(myslider_x > myitemview_x) { diff_x = myslider_x - myitemview_x; }
                            else { diff_x = myitemview_x - myslider_x; }

                            // Distance within which a booster-5-marked item is drawn 1.3 times
                            // larger and blinking as it nears the slider; 180 dp before scaling.
                            float py2 = applyDimension("COMPLEX_UNIT_DIP", 180, r.getDisplayMetrics());;

                            if((booster5_activate)&&( scale_rand < 3)&&( diff_y < py2))
                            {
                                myitemview.setScaleX((float) 1.3);
                                myitemview.setScaleY((float) 1.3);

                                AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                blinkanimation.setDuration(400); // 400 ms
                                blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
                                // Starts the blink only if no view animation is attached, so later
                                // frames within range do not restart it every frame.
                                if (myitemview.getAnimation() == null) {
                                    myitemview.startAnimation(blinkanimation);
                                }
                            }


                            // Collision between the item and the slider
                            if((diff_x < py) && (diff_y < py)&&(counter_anim_update_item==0)){


                                // Locks out further catches, by this item or any other, on later
                                // frames until some fall ends.
                                counter_anim_update_item = counter_anim_update_item+1;

                                // A catch that lands after the level was decided is ignored.
                                if((!level_failed) && (!level_won)){


                                    // Catching the red star shows the star rush banner and turns
                                    // the star rush on. It also adds the yellow star counter: a
                                    // star icon at (10 dp, 95 dp) and a count text at (40 dp, 95
                                    // dp). The red star then scores below like any non-bad item.
                                    if(isredstar)
                                    {
                                        StartStarRush();
                                        isstarrushon = true;
                                        //yellow star counter
                                        final View yellow_star_count_view = new View(level6_activity.this);
                                        // setBackground needs API 16, so older devices fall back
                                        // to setBackgroundDrawable. The same split recurs for
                                        // every drawable set in this class.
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


                                        // The count text is created here, so yellow_star_count
                                        // exists before any yellow star can fall and be counted.
                                        yellow_star_count = new TextView(level6_activity.this);
                                        int px2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());
                                        yellow_star_count.setId(R.id.score);
                                        String myscore_title = getString(R.string.score_title);
                                        yellow_star_count.setText(Integer.toString(0));
                                        yellow_star_count.setTextColor(ContextCompat.getColor(level6_activity.this, R.color.white_color));
                                        int px_score_textsize = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
                                        // applyDimension's SP branch returns a scaled sp number,
                                        // not pixels, so the size passed with COMPLEX_UNIT_SP is
                                        // 18 sp times the screen factor, e.g. 30 on a 600 to 720
                                        // dp screen.
                                        yellow_star_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_textsize);

                                        yellow_star_count.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, py_yellow_star_count_view));
                                        MyLayout.addView(yellow_star_count);

                                        int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 40, r.getDisplayMetrics());
                                        yellow_star_count.setX(px_score_position);
                                        yellow_star_count.setY(py_yellow_star_count_view);
                                        yellow_star_count.setTypeface(custom_font);

                                    }



                                    // A marked item is caught shrunk to 0.7 and its blink stopped.
                                    // onAnimationEnd then sets it to 0.97 for its later falls.
                                    if((booster5_activate)&&( scale_rand < 3))
                                    {
                                        myitemview.setScaleX((float) 0.7);
                                        myitemview.setScaleY((float) 0.7);
                                        myitemview.clearAnimation();
                                    }



                                    // Every item kind except the bad item scores here; the special
                                    // kinds first apply their own effect, then go through the same
                                    // combo scoring.
                                    if(!isbaditem)
                                    {



                                        if(isclock)
                                        {
                                            // Cancels the running timer and removes its text.
                                            // createCountdownTimer then builds a fresh text view
                                            // and a timer over the full duration. Time left
                                            // returns to 150 s, and the first new tick puts the
                                            // rating back to 3 and re-arms both drops.
                                            countdown_timer.cancel();

                                            MyLayout.removeView(countdown);

                                            createCountdownTimer();

                                            //Countdown time reset animation on screen
                                            final TextView timer_reset_view = new TextView(level6_activity.this);
                                            // Announcement popup, centred text in a 250 x 70 dp
                                            // box at (100 dp, 50 dp). The slow meter and shield
                                            // branches build the same kind of popup with their own
                                            // text.
                                            timer_reset_view.setText("Time Reset!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level6_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level6_activity.this,R.color.white_color));
                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                            // RelativeLayout swaps these params for its own kind
                                            // when the view is added, keeping the width and height
                                            // given here.
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                            MyLayout.addView(timer_reset_view);


                                            //Positioning of the message
                                            int  timer_reset_view_x= applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);
                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                            timer_reset_view.setY(timer_reset_view_y);

                                            // Grows from nothing to full size in 400 ms, pivoting
                                            // on the view's top-left corner, since this
                                            // constructor takes no pivot.
                                            ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
                                            timer_reset_viewscaleanimation.setDuration(400);
                                            timer_reset_viewscaleanimation.setInterpolator(new DecelerateInterpolator());
                                            timer_reset_view.setAnimation(timer_reset_viewscaleanimation);
                                            timer_reset_view.startAnimation(timer_reset_viewscaleanimation);

                                            // The listener is attached after startAnimation; the
                                            // animation only advances on later drawing frames, so
                                            // its end still reaches this listener.
                                            timer_reset_viewscaleanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {

                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    // After growing in, the popup fades out over 5 s;
                                                    // fillAfter keeps it invisible once the fade ends.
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



                                        if(isslowmeter)
                                        {

                                            // Lowers the fall acceleration factor, e.g. from 5.5
                                            // to 4.0 on the first catch. It affects regular and
                                            // bad items and yellow stars from their next restart.
                                            accelerateInterpolator_speed = accelerateInterpolator_speed - 1.5;



                                            // Same popup as the clock branch, reusing the same
                                            // local names, with the slow-down text.
                                            final TextView timer_reset_view = new TextView(level6_activity.this);
                                            timer_reset_view.setText("Slowing Down...");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level6_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level6_activity.this,R.color.white_color));
                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                            MyLayout.addView(timer_reset_view);


                                            //Positioning of the message
                                            int  timer_reset_view_x= applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);
                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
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


                                        if(isshieldon)
                                        {
                                            // Turns on bad-item protection for the rest of the
                                            // level.
                                            shieldon = true;

                                            // Shield icon at (45 dp, 65 dp), beside the spot where
                                            // the heart sits at (10 dp, 65 dp).
                                            final View myshield = new View(level6_activity.this);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                            {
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



                                            // Shield popup, built and animated like the clock one.
                                            final TextView timer_reset_view = new TextView(level6_activity.this);
                                            timer_reset_view.setText("Shield on!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level6_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level6_activity.this,R.color.white_color));
                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                            MyLayout.addView(timer_reset_view);


                                            //Positioning of the message
                                            int  timer_reset_view_x= applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);
                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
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


                                        // Same item caught again in a row: combo bonus
                                        if(itemnumber_temp==itemnumber) {



                                            // The second catch in a row with the same itemnumber
                                            // is step 1, the third step 2, and so on up to step 4;
                                            // the catch after step 4 wraps to step 0.
                                            itemnumber_count = itemnumber_count+1;
                                            if (itemnumber_count > 4) {
                                                itemnumber_count = 0;
                                            }


                                            if(isufoboosteritem)
                                            {
                                                // UFO items share the numbers 1 to 3 with regular
                                                // fruit, so they can continue a run begun on regular
                                                // fruit. They pay 500 per step, e.g. step 2 adds
                                                // 1500.
                                                score_1 = score_1 + ((itemnumber_count+1)*500);
                                                String myscore_title = getString(R.string.score_title);
                                                // Score text is the title, the score and the target,
                                                // e.g. "… 1400/35000"; every scoring branch rebuilds
                                                // it the same way.
                                                score_txt.setText(myscore_title + " "+ Integer.toString(score_1)+ "/"+ Integer.toString(target));
                                                score_increment = (itemnumber_count+1)*500;
                                            }
                                            else
                                            {
                                                // Under booster 5, a marked item pays 350 per step
                                                // instead of 200, e.g. step 1 adds 700; unmarked
                                                // items keep 200.
                                                if(booster5_activate)
                                                {
                                                    if(scale_rand < 3)
                                                    {
                                                        score_1 = score_1 + ((itemnumber_count+1)*350);
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " "+ Integer.toString(score_1)+ "/"+ Integer.toString(target));
                                                        score_increment = (itemnumber_count+1)*350;
                                                    }
                                                    else
                                                    {
                                                        score_1 = score_1 + ((itemnumber_count+1)*200);
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " "+ Integer.toString(score_1)+ "/"+ Integer.toString(target));
                                                        score_increment = (itemnumber_count+1)*200;
                                                    }


                                                }
                                                else
                                                {
                                                    // Regular combo scoring pays 200 times (step + 1).
                                                    // Catching item 1 six times in a row scores 200
                                                    // (through the non-combo path), then 400, 600, 800
                                                    // and 1000, and the sixth catch wraps back to 200.
                                                    score_1 = score_1 + ((itemnumber_count+1)*200);
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " "+ Integer.toString(score_1)+ "/"+ Integer.toString(target));
                                                    score_increment = (itemnumber_count+1)*200;
                                                }

                                            }





                                            // Step 1 shows the first praise banner, 150 x 88 dp at
                                            // (100 dp, 150 dp); it grows in over 400 ms and fades
                                            // out over 1 s.
                                            if(itemnumber_count==1) {
                                                //Juicy animation on screen
                                                final View juicy = new View(level6_activity.this);

                                                int juicy_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                int juicy_height = applyDimension("COMPLEX_UNIT_DIP", 88, r.getDisplayMetrics());
                                                juicy.setLayoutParams(new DrawerLayout.LayoutParams(juicy_width, juicy_height));
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    juicy.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                } else {
                                                    juicy.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                }

                                                MyLayout.addView(juicy);


                                                juicy_width = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                                juicy.setX(juicy_width);
                                                juicy_height = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                juicy.setY(juicy_height);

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

                                            // Step 2 shows the second banner, 234 x 65 dp at (60
                                            // dp, 150 dp), with the same grow-then-fade timing.
                                            if(itemnumber_count==2)
                                            {
                                                //Luscious animation on screen
                                                final View lucious = new View(level6_activity.this);

                                                int lucious_width = applyDimension("COMPLEX_UNIT_DIP", 234, r.getDisplayMetrics());
                                                int lucious_height = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                                lucious.setLayoutParams(new DrawerLayout.LayoutParams(lucious_width, lucious_height));
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    lucious.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                } else {
                                                    lucious.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                }

                                                MyLayout.addView(lucious);


                                                lucious_width = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());
                                                lucious.setX(lucious_width);
                                                lucious_height = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                lucious.setY(lucious_height);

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

                                            // Step 4 gives one star back to the rating, never
                                            // above 3, and shows the third banner, 263 x 65 dp at
                                            // (50 dp, 150 dp). Step 3 shows no banner.
                                            if(itemnumber_count==4)
                                            {

                                                if(score_stars<3)
                                                {
                                                    score_stars = score_stars + 1;
                                                }

                                                //Marvellous animation on screen
                                                final View marvellous = new View(level6_activity.this);

                                                int marvellous_width = applyDimension("COMPLEX_UNIT_DIP", 263, r.getDisplayMetrics());
                                                int marvellous_height = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                                marvellous.setLayoutParams(new DrawerLayout.LayoutParams(marvellous_width, marvellous_height));
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    marvellous.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                } else {
                                                    marvellous.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                }

                                                MyLayout.addView(marvellous);


                                                marvellous_width = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                                marvellous.setX(marvellous_width);
                                                marvellous_height = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                marvellous.setY(marvellous_height);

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
                                        else
                                        {

                                            if(isufoboosteritem)
                                            {
                                                // A UFO item caught outside a combo pays a flat 500
                                                // and vibrates for 200 ms. Combo catches above never
                                                // vibrate.
                                                score_1 = score_1 + 500;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " "+ Integer.toString(score_1)+ "/"+ Integer.toString(target));
                                                score_increment = 500;
                                                if(isvibrator_on) {

                                                    Vibrator v = ((Globals) getApplication()).getVibrator();
                                                    v.vibrate(200); //in milliseconds
                                                }

                                            }

                                            else
                                            {

                                                // Outside a combo, a booster-5-marked item pays 350
                                                // and every other item 200. Either way, the
                                                // vibration of 100 ms follows if enabled.
                                                if(booster5_activate)
                                                {
                                                    if(scale_rand < 3)
                                                    {
                                                        score_1 = score_1 + 350;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " "+ Integer.toString(score_1)+ "/"+ Integer.toString(target));
                                                        score_increment = 350;
                                                    }
                                                    else
                                                    {
                                                        score_1 = score_1 + 200;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " "+ Integer.toString(score_1)+ "/"+ Integer.toString(target));
                                                        score_increment = 200;
                                                    }


                                                }
                                                else
                                                {
                                                    score_1 = score_1 + 200;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " "+ Integer.toString(score_1)+ "/"+ Integer.toString(target));
                                                    score_increment = 200;
                                                }

                                                if(isvibrator_on) {
                                                    Vibrator v = ((Globals) getApplication()).getVibrator();
                                                    v.vibrate(100); //in milliseconds
                                                }

                                            }


                                            // Starts a new run at step 0 under this item's number,
                                            // so the next catch with the same number becomes step
                                            // 1. The clock, slow meter, shield and red star all
                                            // carry -10, so two of those in a row also count as a
                                            // combo.
                                            itemnumber_count = 0;



                                            itemnumber_temp = itemnumber;
                                            Log.d("level_1_activity","///////////************ itemnumber_count : "+Integer.toString(itemnumber_count));

                                        }





                                        //Stop the animations
                                        animation.end();



                                        // The fall has just been ended, which fires
                                        // onAnimationEnd; for a regular item that schedules its
                                        // next fall. The popup shows score_increment as "+ N",
                                        // e.g. "+ 400", in a 70 dp square at (50 dp, 50 dp), grows
                                        // in over 400 ms and fades over 1 s.
                                        final TextView score_increment_view = new TextView(level6_activity.this);
                                        score_increment_view.setText("+ " + Integer.toString(score_increment));
                                        score_increment_view.setGravity(Gravity.CENTER);
                                        score_increment_view.setTypeface(custom_font);
                                        score_increment_view.setTextColor(ContextCompat.getColor(level6_activity.this, R.color.white_color));
                                        int score_increment_view_textsize = applyDimension("COMPLEX_UNIT_SP", 20, r.getDisplayMetrics());
                                        score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, score_increment_view_textsize);
                                        int score_increment_view_width = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                        int score_increment_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                        score_increment_view.setLayoutParams(new DrawerLayout.LayoutParams(score_increment_view_width, score_increment_view_height));

                                        MyLayout.addView(score_increment_view);


                                        //Positioning of + score increment
                                        int  score_increment_view_x= applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                        score_increment_view.setX(score_increment_view_x);
                                        int score_increment_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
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
                                                        // The removal is posted, so the view leaves the
                                                        // layout after this animation callback has returned
                                                        // rather than while it runs.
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



                                        //sound

                                        if ((isstar)) {
                                            // A yellow star catch bumps the counter that the red
                                            // star catch created.
                                            yellow_star_counter = yellow_star_counter + 1;
                                            yellow_star_count.setText(Integer.toString(yellow_star_counter));


                                            // Moves the glitter to 30 px right of and 40 px above
                                            // the slider's corner; these offsets are raw pixels,
                                            // not scaled by applyDimension. It then fades out once
                                            // over 1 s.
                                            mygliter= (GifImageView) findViewById(R.id.glitter);
                                            mygliter.setX(myslider_x + 30);
                                            mygliter.setY(myslider_y - 40);



                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                            blinkanimation.setDuration(1000); // one second
                                            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                            blinkanimation.setRepeatCount(0); // Play once
                                            mygliter.startAnimation(blinkanimation);

                                            blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {
                                                    // The glitter is made visible as the fade starts and
                                                    // hidden when it ends; its sound plays only when
                                                    // sounds are on.
                                                    mygliter.setAlpha(1);

                                                    if(!(issoundpaused)) {
                                                        MediaPlayer glitter_player = g.getGlitter_media_player();
                                                        // Rewinding first lets the sound start from the
                                                        // beginning whether or not it is still playing or
                                                        // has already finished.
                                                        glitter_player.seekTo(0);
                                                        glitter_player.start();
                                                    }
                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {

                                                    if(!isbaditem)
                                                    {
                                                        mygliter.setAlpha(0);
                                                    }

                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });



                                        } else {

                                            // Every other caught item plays the catch sound when
                                            // sounds are on.
                                            if(!(isstar)) {
                                                if(!(issoundpaused)) {
                                                    MediaPlayer fruit_in_basket_media_player = ((Globals) getApplication()).getFruit_in_basket_media_player();
                                                    fruit_in_basket_media_player.seekTo(0);
                                                    fruit_in_basket_media_player.start();
                                                }

                                            }



                                        }






                                    }







                                    else if(isbaditem)
                                    {


                                        // With the extra life from booster 1, a bad item breaks
                                        // the heart, vibrates for 500 ms if enabled and blinks the
                                        // slider. The item keeps falling and the level goes on.
                                        if(booster1_activate)
                                        {


                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                            } else {
                                                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                            }

                                            if(isvibrator_on) {

                                                Vibrator v = ((Globals) getApplication()).getVibrator();
                                                v.vibrate(500); //in milliseconds
                                            }

                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                            blinkanimation.setDuration(100); // 100 ms
                                            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                            // A repeat count of 3 means four 100 ms plays, about
                                            // 400 ms of blinking.
                                            blinkanimation.setRepeatCount(3); // Repeat animation 3 times
                                            mysliderview.startAnimation(blinkanimation);


                                            blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {

                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {


                                                    // The life counts as used only once the blink has
                                                    // ended; after that, bad items go on to the shield
                                                    // check.
                                                    booster1_activate = false;

                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });



                                        }
                                        else if(!booster1_activate)
                                        {


                                            // With the shield on, a bad item only vibrates and
                                            // blinks the slider; score, combo and level state are
                                            // left as they are.
                                            if(shieldon)
                                            {
                                                if(isvibrator_on) {

                                                    Vibrator v = ((Globals) getApplication()).getVibrator();
                                                    v.vibrate(500); //in milliseconds
                                                }

                                                AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                                blinkanimation.setDuration(100); // 100 ms
                                                blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                                blinkanimation.setRepeatCount(3); // Repeat animation 3 times
                                                mysliderview.startAnimation(blinkanimation);


                                            }

                                            else if (!shieldon) {

                                                    // level_failed is set before the fall is cancelled,
                                                    // so the end callback that cancel triggers schedules
                                                    // no further fall.
                                                    level_failed = true;
                                                    animation.cancel();
                                                    // Stopping the countdown keeps the timer's onFinish
                                                    // from showing a second failure.
                                                    countdown_timer.cancel();


                                                    Globals g = (Globals) getApplication();
                                                    // Records level 6 in Globals before the switch to
                                                    // play_again_activity.
                                                    g.setCurrentlevel(6);


                                                    final TextView level_failed_text = new TextView(level6_activity.this);
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                        level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                    } else {
                                                        level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                    }

                                                    // Full-width plank, 70 dp tall, carrying the failure
                                                    // text in the level's font.
                                                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                    level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                                                    level_failed_text.setText(R.string.level_failed);
                                                    level_failed_text.setTextColor(ContextCompat.getColor(level6_activity.this, R.color.white_color));
                                                    level_failed_text.setTypeface(custom_font);
                                                    int level_failed_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                    level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_textsize);
                                                    level_failed_text.setGravity(Gravity.CENTER);

                                                    MyLayout.addView(level_failed_text);
                                                    // The plank starts 100 dp above the top edge and
                                                    // bounces down over 800 ms to width_of_screen / 2 +
                                                    // 70 dp. E.g. on a 1080 px wide screen at density 3
                                                    // with no extra scaling, it stops at 540 + 210 = 750
                                                    // px.
                                                    int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                                                    level_failed_text.setY(margin);
                                                    px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());

                                                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", width_of_screen / 2 + px_height);
                                                    slideanim.setDuration(800);
                                                    slideanim.setInterpolator(new BounceInterpolator());
                                                    slideanim.start();



                                                    // The move to the next screen waits until the plank
                                                    // has landed.
                                                    slideanim.addListener(new Animator.AnimatorListener() {
                                                        @Override
                                                        public void onAnimationStart(Animator animation) {

                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animator animation) {


                                                            // Background music is paused first. If music is on
                                                            // in the settings, the failure tune plays and the
                                                            // screen change waits for it to finish; otherwise
                                                            // the switch happens at once.
                                                            if (background_player != null) {
                                                                background_player.pause();
                                                            }
                                                            if (!(isbackgroundmusicpaused)) {
                                                                Globals g = (Globals) getApplication();
                                                                MediaPlayer failure_music = g.getFailed_level_media_player();
                                                                failure_music.seekTo(0);
                                                                failure_music.start();

                                                                failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                                                    @Override
                                                                    public void onCompletion(MediaPlayer mp) {
                                                                        // finish() only marks the activity to close, so the
                                                                        // extra and startActivity after it still run; the
                                                                        // score goes along as a string under MYSCORE.
                                                                        Intent intent = new Intent(level6_activity.this, play_again_activity.class);
                                                                        finish();
                                                                        intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                        startActivity(intent);

                                                                    }
                                                                });
                                                            } else {
                                                                Intent intent = new Intent(level6_activity.this, play_again_activity.class);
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





                                                } }




                                    }



                                }



                            }

                        }


                    });

                    // Start delays by kind. Regular and bad items and yellow stars wait 1000 to
                    // 7999 ms and use the acceleration curve. The red star, clock and shield wait
                    // a third to a half of the game time, and the slow meter an eighth to a
                    // quarter; all four keep the default interpolator. UFO items match neither
                    // branch, so they start at once.
                    if((!isufoboosteritem)&&(!isclock)&&(!isslowmeter)&&(!isshieldon))
                    {

                        if(!isredstar)
                        {
                            Random rand = new Random();
                            int randint = rand.nextInt(wait_for_next_animation-(1000)) + (1000);
                            item_animation.setStartDelay(randint);
                            item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                        }
                        else if(isredstar)
                        {
                            Random rand = new Random();
                            // nextInt(75000 - 50000) + 50000 puts the red star's fall between 50 s
                            // and just under 75 s after arming.
                            int randint = rand.nextInt((duration_of_game/2)-(duration_of_game/3)) + (duration_of_game/3);
                            item_animation.setStartDelay(randint);
                        }


                    }
                    else if(!isufoboosteritem)
                    {
                        if(isclock)
                        {
                            Random rand = new Random();
                            int randint = rand.nextInt((duration_of_game/2)-(duration_of_game/3)) + (duration_of_game/3);
                            item_animation.setStartDelay(randint);
                        }

                        else if(isslowmeter)
                        {
                            Random rand = new Random();
                            // nextInt(37500 - 18750) + 18750, e.g. a draw of 10000 starts the slow
                            // meter after 28750 ms.
                            int randint = rand.nextInt((duration_of_game/4)-(duration_of_game/8)) + (duration_of_game/8);
                            item_animation.setStartDelay(randint);
                        }

                        else if(isshieldon)
                        {
                            Random rand = new Random();
                            int randint = rand.nextInt((duration_of_game/2)-(duration_of_game/3)) + (duration_of_game/3);
                            item_animation.setStartDelay(randint);
                        }

                    }



                    // Starts the first fall; during a start delay the item waits at its start
                    // position above the screen.
                    item_animation.start();





                }




            }
        });


    }

    /**
     * Shows the star rush banner, 265 x 142 dp at (50 dp, 150 dp), growing in over 700 ms and then
     * fading over 1 s. Only the visuals are made here; the caller turns isstarrushon on.
     */
    public void StartStarRush() {

        Resources r = getResources();

        final View starrushview = new View(this);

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

        ScaleAnimation starrushviewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                Animation anim3 = new AlphaAnimation(1, 0);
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
     * OR sets each flag, so a call made while the flags are already set keeps them set. The log
     * lines report whether immersive mode was already on.
     */
    public void HideNavigationBar()
    {


        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;

        // OR-ing in the sticky flag leaves the value unchanged only when that bit is already set,
        // so this is a test for the bit.
        boolean isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);

        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // Set hide-navigation, fullscreen and sticky immersive flags together
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Each flag is added only on the API level that defines it: hide navigation from 14,
            // fullscreen from 16, sticky immersive from 18.
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // The combined flags are applied to the decor view in one call.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);



    }

    /**
     * Builds the time text and a CountDownTimer over duration_of_game with 1 s ticks, and starts
     * it. Each tick refreshes the text, adjusts the star rating and checks for the win, and
     * onFinish handles the timeout. onCreate calls it after MyLayout and the font are set, and a
     * clock catch calls it again; each call replaces the countdown and countdown_timer fields.
     */
    void createCountdownTimer()
    {
        final Resources r = getResources();

        countdown = new TextView(this);
        // Same id each time, so the rebuilt time text takes over the old one's id.
        countdown.setId(R.id.countdown);
        countdown.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        int px_countdown_textsize = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
        countdown.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_countdown_textsize);
        // The time text sits at (220 dp, 15 dp), on the top plank to the right of the score.
        int px_countdown_position_x = applyDimension("COMPLEX_UNIT_DIP", 220, r.getDisplayMetrics());
        int px_countdown_position_y = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        countdown.setX(px_countdown_position_x);
        countdown.setY(px_countdown_position_y);
        countdown.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_countdown_position_x));
        countdown.setTypeface(custom_font);


        // Every tick and the timeout run on the UI thread, so they share the game fields with the
        // animation listeners without locking.
        countdown_timer =  new CountDownTimer(duration_of_game, 1000)  {

            @Override
            public void onTick(long millisUntilFinished) {

                String time_title = getString(R.string.time_title);
                // Shows whole seconds, rounded down, e.g. 149999 ms left shows 149.
                countdown.setText(time_title+" "+ millisUntilFinished / 1000);
                // Removing and re-adding makes the text the layout's last child, so it draws above
                // everything added since. removeView does nothing if the text is not a child.
                MyLayout.removeView(countdown);
                MyLayout.addView(countdown);

                // Star rating drops as time runs out
                if(millisUntilFinished >= (duration_of_game/2))
                {
                    decrease_sore_stars1  = true;
                    decrease_sore_stars2 = true;
                    score_stars = 3;
                }
                else if((millisUntilFinished < (duration_of_game/2)) && (millisUntilFinished >= (duration_of_game/5)))
                {
                    if(decrease_sore_stars1)
                    {
                        score_stars = score_stars - 1;
                        decrease_sore_stars1 = false;
                    }
                }
                else if(millisUntilFinished < (duration_of_game/5))
                {
                    if(decrease_sore_stars2)
                    {
                        score_stars = score_stars - 1;
                        decrease_sore_stars2  = false;
                    }

                }



                // The win is noticed on a tick, so up to a second can pass after the score reaches
                // the target.
                if(score_1 >= (target))
                {
                    level_won = true;
                    countdown_timer.cancel();



                    Globals g = (Globals) getApplication();
                    // Hands the final rating to Globals.
                    g.setScore_stars(score_stars);

                    // Progress is stored under fixed keys in the app's private preferences.
                    final SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    // Read before any write, so the screen choice at the end sees the value from
                    // before this win.
                    final int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
                    int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level6_stars", 0);


                    // Store star rating
                    if(score_stars_stored < score_stars)
                    {
                        // Only a rating better than the stored one replaces it.
                        editor.putInt("com.torsalio.fruiteria.level6_stars", score_stars);
                    }



                    // levels_crossed moves only from 5 to 6; any other stored value stays as it
                    // is, so replaying once it is already 6 or more changes nothing.
                    if(levels_crossed==5)
                    {
                        editor.putInt("com.torsalio.fruiteria.levels_crossed", 6);


                    }

                    // The yellow star total starts from 50 when nothing is stored yet and adds
                    // this level's catches, e.g. 50 + 6 = 56.
                    int yellow_star_counts = settings.getInt("com.torsalio.fruiteria.yellow_star_counts", 50);
                    yellow_star_counts = yellow_star_counts + yellow_star_counter;
                    editor.putInt("com.torsalio.fruiteria.yellow_star_counts", yellow_star_counts);

                    // commit writes synchronously, so getData, called next through
                    // savedGamesUpdate, already reads the new values.
                    editor.commit();

                    // Sends the booster counts and the new progress to the cloud snapshot when the
                    // client is connected.
                    savedGamesUpdate();



                    final TextView level_completed_text = new TextView(level6_activity.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    // Same 70 dp full-width plank as the failure path, now with the completion
                    // text.
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level6_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics()));
                    level_completed_text.setGravity(Gravity.CENTER);


                    MyLayout.addView(level_completed_text);
                    final int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                    level_completed_text.setY(margin);
                    px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());

                    // The plank bounces down to width_of_screen / 2 + 70 dp over 800 ms while the
                    // success tune plays from its start.
                    final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", width_of_screen/2 + px_height);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();

                    // Background music is paused before the success tune starts.
                    if(background_player!=null){ background_player.pause(); }
                    MediaPlayer success_music;
                    success_music = g.getSuccess_level_media_player();
                    success_music.seekTo(0);
                    success_music.start();

                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            // After the bounce the plank waits 800 ms, then flies back up to 100
                            // dp above the top with an anticipating pull-back, over 800 ms.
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

                                    Globals g = (Globals) getApplication();
                                    // The score reaches game_score through Globals rather than
                                    // through an intent extra.
                                    g.setCurrentscore(score_1);

                                    // Both branches open game_score the same way.
                                    if(levels_crossed==5)
                                    {
                                        Intent intent = new Intent(level6_activity.this, game_score.class);
                                        finish();
                                        startActivity(intent);
                                    }
                                    else
                                    {
                                        Intent intent = new Intent(level6_activity.this, game_score.class);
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

                // A timeout that arrives while the activity is not running is noted, and onResume
                // runs this again.
                if(isactivityrunning) {

                    // On a timeout while running, the level is marked failed, the text shows 0 and
                    // the same plank and failure-tune sequence runs as for a bad-item loss.
                    level_failed = true;
                    Globals g = (Globals) getApplication();
                    g.setCurrentlevel(6);


                    String time_title = getString(R.string.time_title);
                    // The final text shows 0 seconds; re-adding keeps it on top.
                    countdown.setText(time_title + " " + Integer.toString(0));
                    MyLayout.removeView(countdown);
                    MyLayout.addView(countdown);

                    final TextView level_failed_text = new TextView(level6_activity.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                    level_failed_text.setText(R.string.level_failed);
                    level_failed_text.setTextColor(ContextCompat.getColor(level6_activity.this, R.color.white_color));
                    level_failed_text.setTypeface(custom_font);
                    level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics()));
                    level_failed_text.setGravity(Gravity.CENTER);


                    MyLayout.addView(level_failed_text);
                    int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                    level_failed_text.setY(margin);
                    px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());

                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", width_of_screen / 2 + px_height);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();

                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        // Same ending as the bad-item loss: pause the music, then go to
                        // play_again_activity after the failure tune, or at once when music is
                        // off.
                        @Override
                        public void onAnimationEnd(Animator animation) {

                            if (background_player != null) {
                                background_player.pause();
                            }
                            if (!(isbackgroundmusicpaused)) {
                                Globals g = (Globals) getApplication();
                                MediaPlayer failure_music = g.getFailed_level_media_player();
                                failure_music.seekTo(0);
                                failure_music.start();

                                failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        Intent intent = new Intent(level6_activity.this, play_again_activity.class);
                                        finish();
                                        intent.putExtra(MYSCORE, Integer.toString(score_1));
                                        startActivity(intent);

                                    }
                                });
                            } else {
                                Intent intent = new Intent(level6_activity.this, play_again_activity.class);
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
                    // While paused, the timeout is only noted; onResume calls onFinish again once
                    // everything is rebuilt.
                    countdown_finished_paused = true;
                }





            }
        };
        // Counting starts at once, so time runs from onCreate. onPause leaves the timer running,
        // and a timeout during a pause goes to the branch above.
        countdown_timer.start();
    }


    /**
     * Converts a size for this level. A dp value is first multiplied by 2.2 when the smallest
     * width is over 720 dp, 1.7 over 600 up to 720, 1.2 over 480 up to 600, and left as is at 480
     * or below, then turned into whole pixels. An sp value gets the same factor but is returned as
     * a number, not as pixels. Any other unit string gives 0.
     */
    public int applyDimension(final String unit, double dp, final DisplayMetrics m) {

        int result;
        Resources r = getResources();

        // Callers pass these exact literals; equal string literals are one interned object, so the
        // == test matches them.
        if(unit=="COMPLEX_UNIT_DIP")
        {
            // At the boundaries, exactly 720 uses 1.7, exactly 600 uses 1.2, and exactly 480 is
            // not scaled.
            if(smallestWidth > 720)
            { dp = dp*2.2; }
            else if((smallestWidth > 600)&&(smallestWidth <= 720))
            { dp = dp*1.7; }
            else if((smallestWidth > 480)&&(smallestWidth <= 600))
            { dp = dp*1.2; }

            // The cast truncates toward zero, e.g. 31 dp x 1.7 = 52.7 dp at density 2 is 105.4 px,
            // giving 105; -65 dp at density 3 on a small screen gives -195.
            result = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, r.getDisplayMetrics());
        }
        else if(unit=="COMPLEX_UNIT_SP")
        {

            if(smallestWidth > 720)
            { dp = dp*2.2; }
            else if((smallestWidth > 600)&&(smallestWidth <= 720))
            { dp = dp*1.7; }
            else if((smallestWidth > 480)&&(smallestWidth <= 600))
            { dp = dp*1.2; }

            // Returned without conversion, e.g. 30 sp on a screen over 720 dp becomes 66, which
            // callers pass back with COMPLEX_UNIT_SP.
            result = (int) dp;

        }
        else { result = 0; }

        return result;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme must be set before super.onCreate and setContentView so the inflated views use
        // it.
        setTheme(R.style.NoActionBar);
        super.onCreate(savedInstanceState);

        // Uses the layout file named for level 1; MyLayout below is the RelativeLayout with id
        // level1_activity inside it.
        setContentView(R.layout.activity_level1_activity);



        // smallestWidth is the shorter side in dp, e.g. 1080 x 1920 px at density 3 gives 360 dp
        // (no extra scaling), and 1600 x 2560 px at density 2 gives 800 dp (factor 2.2). It must
        // be set before the first applyDimension call below.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        smallestWidth = Math.min(widthDp, heightDp);

        MyLayout = (RelativeLayout) findViewById(R.id.level1_activity);
        // The font used by every text this level creates; loaded before the timer so the countdown
        // text can use it.
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");

        // Always true here, so every create builds and starts the countdown.
        timelevel = true;
        if (timelevel) {  createCountdownTimer();   }


        // Load the banner ad
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads a banner into the layout's adView with a plain request.
        mAdView.loadAd(adRequest);

        // Kept in a field for onResume, which reads the sound and vibration settings from it.
        settings = this.getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);



        g = (Globals) getApplication();          //here my globals.java class is retrieved

        // Read once per create. onResume clears some of these copies after use, but not the values
        // held by Globals.
        booster1_activate = g.getBooster1();
        booster2_activate = g.getBooster2();
        booster3_activate = g.getBooster3();
        booster4_activate = g.getBooster4();
        booster5_activate = g.getBooster5();
        booster6_activate = g.getBooster6();


        Globals g = (Globals) getApplication();

        // Reuses the client held by Globals; nothing in this class connects it.
        mGoogleApiClient = g.getGoogleApiClient();


    }

    @Override
    public void onConnected(Bundle bundle) {

        // Connection and suspension only log; no game state changes.
        Log.d(TAG, "onConnected");

    }

    /**
     * Called when we are disconnected from Google Play Games Services.
     */


    @Override
    public void onConnectionSuspended(int i) {

        Log.d(TAG, "onConnectionSuspended: " + i);

    }

    /**
     * Connection fail, take action.
     *
     * @param connectionResult
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        Log.d(TAG, "onConnectionFailed");

        // A resolution already under way is left alone.
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
            // Already resolving
        }

        // Launch the sign-in flow if the button was clicked or if auto sign-in is enabled
        else if (mSignInClicked || mAutoStartSignIn) {
            // Both flags are cleared before resolving, so a later failure in this activity starts
            // no new attempt unless a flag is set again.
            mSignInClicked = false;
            mAutoStartSignIn = false;
            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // The returned boolean becomes mIsResolving; RC_SIGN_IN and the sign-in error text go
            // to BaseGameUtils with the failure result.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(level6_activity.this,
                    mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, getString(R.string.signin_other_error));
        }



    }

    /**
     * Writes booster counts and level progress to the cloud snapshot.
     */
    private void savedGamesUpdate() {

        // Without a connected client the cloud copy is simply not written; the preferences already
        // hold the progress.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {

            // The name and the bytes are prepared on the UI thread before the task starts, so the
            // background part only opens, writes and commits.
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);
            // Perform the save operation async.
            final byte[] data = getData();

            Log.d(TAG,"/////////////////////// GETTING DATA in savedGamesUpdate" );

            // The await calls block until the Games API answers and are not allowed on the main
            // thread, hence the AsyncTask.
            AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {

                }

                @Override
                protected Boolean doInBackground(final Void... params) {
                    // Open the existing snapshot by the name of snapshot name
                    final Snapshots.OpenSnapshotResult open = Games.Snapshots.open(mGoogleApiClient, snapshotName, true).await();
                    // The open call creates the snapshot when none exists yet (its third argument
                    // is true); a failed open ends the task with false.
                    if (!open.getStatus().isSuccess()) {
                        Log.d(TAG, "Could not open Snapshot for update.");
                        return false;
                    }

                    // Change data but leave existing metadata, write the new data
                    Snapshot snapshot = open.getSnapshot();
                    // The seven bytes become the snapshot's new contents.
                    SnapshotContents contents = snapshot.getSnapshotContents();
                    contents.writeBytes(data);

                    // Commit changes and close
                    Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
                    // EMPTY_CHANGE keeps the snapshot's existing metadata; this log line runs
                    // before the commit status is checked.
                    Log.d(TAG,"C////////////////************ snapshot commited!" );
                    // A failed commit also returns false; onPostExecute does nothing with the
                    // result.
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
            // execute() starts the task, and this method returns before the save finishes.
            updateTask.execute();
        }

    }

    /**
     * Generate the snapshot name from the app state key.
     */
    private String makeSnapshotName(int appStateKey) {
        // E.g. key 0 gives "Snapshot-0".
        return "Snapshot-" + String.valueOf(appStateKey);
    }


    /**
     * Packs the six booster counts and the number of levels crossed for the cloud save.
     */
    private byte[] getData() {
        // Booster counts default to 2 and levels_crossed to 0 when nothing is stored.
        final SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);

        // Bytes 0 to 5 hold boosters 1 to 6 and byte 6 holds levels_crossed. The cast keeps the
        // low 8 bits, so 130 reads back as -126 when taken as a signed byte, and values above 255
        // lose their high bits.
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
     * Quits the level from a clicked view. The view stops taking clicks, the countdown is
     * cancelled, level 6 is recorded in Globals, and play_again_activity opens with the current
     * score.
     */
    public void stop_level(View view) {


            view.setClickable(false);
            countdown_timer.cancel();

            Globals g = (Globals) getApplication();
            g.setCurrentlevel(6);

            Intent intent = new Intent(this, play_again_activity.class);
            finish();
            intent.putExtra(MYSCORE, Integer.toString(score_1));
            startActivity(intent);


    }

    @Override
    protected void onStart() {
        super.onStart();



        // Reads the screen size in pixels here because onStart runs before the first onResume,
        // which needs it to place and move the views.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width_of_screen = size.x;
        height_of_screen = size.y;


    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cleared before the animators are ended: end() fires each item's onAnimationEnd, and with
        // this false none of them schedules a restart.
        isactivityrunning = false;

        // Background music stops with the activity; onResume restarts it from the beginning.
        if(background_player != null) {
            background_player.pause();
        }



        //Pause the animations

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

        // The clouds are cancelled, which stops them where they are instead of jumping them to the
        // right edge.
        slideanim_cloud1.cancel();
        slideanim_cloud2.cancel();
        slideanim_cloud3.cancel();
        // Yellow star animators exist only after a star rush has started, so they are null until
        // then. All six are created together, so checking the first is enough.
        if (slideanim1_yellowstar != null) {
            slideanim1_yellowstar.end();
            slideanim2_yellowstar.end();
            slideanim3_yellowstar.end();
            slideanim4_yellowstar.end();
            slideanim5_yellowstar.end();
            slideanim6_yellowstar.end();
        }
        // With isactivityrunning now false, any end listener this triggers arms nothing new, since
        // start_item_animation starts nothing while paused.
        slideanim1_red_star.cancel();


        // These views are removed because onResume builds a new set of items, stars, clouds, the
        // heart, the top plank, the score and their animators each time. Otherwise a second copy
        // would pile up on every resume.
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

        MyLayout.removeView(red_star_view);
        MyLayout.removeView(yellowstar_view1);
        MyLayout.removeView(yellowstar_view2);
        MyLayout.removeView(yellowstar_view3);
        MyLayout.removeView(yellowstar_view4);
        MyLayout.removeView(yellowstar_view5);
        MyLayout.removeView(yellowstar_view6);
        // The heart view exists only when booster 1 was still on at the last resume.
        if(booster1_activate) {
            MyLayout.removeView(heart);
        }
        // The plank and score text go too, since onResume adds them again last so they draw above
        // the items.
        MyLayout.removeView(top_patch);
        MyLayout.removeView(score_txt);


    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume. The flags are OR-ed in, so the bars stay hidden whatever state was
        // left over from before.
        HideNavigationBar();


        // Set before any item is armed, because start_item_animation starts nothing while it is
        // false.
        isactivityrunning = true;


        // Settings are read again on each resume, so a change made on another screen applies when
        // play returns.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on", true);





        // When music is on, the game music restarts from the beginning on every resume.
        if(!isbackgroundmusicpaused) {
            Globals g = (Globals) getApplication();
            background_player = g.getGame_media_player();
            background_player.seekTo(0);
            background_player.start();
        }



        //setting clouds and sun background
        Resources r = getResources();



        //fixing position of items
        int pxc1 = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
        // Six column x positions of 10, 65, 125, 185, 245 and 305 dp after scaling, shared by the
        // slider's start, the fruit, bad items, stars and booster items.
        int px1 = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
        final int px2 = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
        int px3 = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
        int px4 = applyDimension("COMPLEX_UNIT_DIP", 185, r.getDisplayMetrics());
        int px5 = applyDimension("COMPLEX_UNIT_DIP", 245, r.getDisplayMetrics());
        int px6 = applyDimension("COMPLEX_UNIT_DIP", 305, r.getDisplayMetrics());
        // The slider sits 100 dp below the screen's vertical middle.
        int py_slider = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
        // Items start 65 dp above the top edge, out of sight until they fall.
        int py = applyDimension("COMPLEX_UNIT_DIP", -65, r.getDisplayMetrics());


        // Three background clouds, 170 x 80, 150 x 60 and 110 x 40 dp, built anew on every resume.
        cloud1 = new View(level6_activity.this);
        cloud2 = new View(level6_activity.this);
        cloud3 = new View(level6_activity.this);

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


        int px_cloud1_width = applyDimension("COMPLEX_UNIT_DIP", 170, r.getDisplayMetrics());
        int px_cloud1_height = applyDimension("COMPLEX_UNIT_DIP", 80, r.getDisplayMetrics());

        int px_cloud2_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
        int px_cloud2_height = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());

        int px_cloud3_width = applyDimension("COMPLEX_UNIT_DIP", 110, r.getDisplayMetrics());
        int px_cloud3_height = applyDimension("COMPLEX_UNIT_DIP", 40, r.getDisplayMetrics());


        cloud1.setLayoutParams(new ActionBar.LayoutParams(px_cloud1_width, px_cloud1_height));
        cloud2.setLayoutParams(new ActionBar.LayoutParams(px_cloud2_width, px_cloud2_height));
        cloud3.setLayoutParams(new ActionBar.LayoutParams(px_cloud3_width, px_cloud3_height));


        // Added smallest first, so the largest cloud draws on top of the others.
        MyLayout.addView(cloud3);
        MyLayout.addView(cloud2);
        MyLayout.addView(cloud1);

        // The clouds start 190 dp left of the screen at heights of 65, 125 and 185 dp. They drift
        // right to 100 px past the right edge over 20, 30 and 40 s and repeat forever, e.g. ending
        // at x = 1180 on a 1080 px wide screen.
        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP", -190, r.getDisplayMetrics());
        cloud1.setX(cloud_margin);
        cloud2.setX(cloud_margin);
        cloud3.setX(cloud_margin);

        cloud1.setY(px2);
        cloud2.setY(px3);
        cloud3.setY(px4);

        slideanim_cloud1 = ObjectAnimator.ofFloat(cloud1, "x", width_of_screen+100);
        slideanim_cloud1.setDuration(20000);
        slideanim_cloud1.start();
        slideanim_cloud1.setRepeatCount(ObjectAnimator.INFINITE);

        slideanim_cloud2 = ObjectAnimator.ofFloat(cloud2, "x", width_of_screen+100);
        slideanim_cloud2.setDuration(30000);
        slideanim_cloud2.start();
        slideanim_cloud2.setRepeatCount(ObjectAnimator.INFINITE);

        slideanim_cloud3 = ObjectAnimator.ofFloat(cloud3, "x", width_of_screen+100);
        slideanim_cloud3.setDuration(40000);
        slideanim_cloud3.start();
        slideanim_cloud3.setRepeatCount(ObjectAnimator.INFINITE);

        // Parks the glitter off screen until a yellow star is caught.
        GifImageView mygliter = (GifImageView) findViewById(R.id.glitter);
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);



        // The slider goes back to the first column and its index to 0, so the animators
        // onTouchEvent picks match its real position.
        myslider = findViewById(R.id.myslider);
        myslider.setX(pxc1);
        slider = 0;
        myslider.setY(height_of_screen/2 + py_slider);



        // Six copies of each fruit kind, one per column; each gets its own view and animator, and
        // all six start falling at different random delays.
        myitem1_view1 = new View(level6_activity.this);
        myitem1_view2 = new View(level6_activity.this);
        myitem1_view3 = new View(level6_activity.this);
        myitem1_view4 = new View(level6_activity.this);
        myitem1_view5 = new View(level6_activity.this);
        myitem1_view6 = new View(level6_activity.this);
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

        // item1 is 35 x 31 dp before scaling.
        int px_item1_height = applyDimension("COMPLEX_UNIT_DIP", 31, r.getDisplayMetrics());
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


        // Every fall ends 65 dp below the bottom edge, so an item has fully left the screen before
        // its next start.
        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y", height_of_screen + px2);
        // The arguments after the slider mean: not a star, not bad, itemnumber 1, and none of the
        // five special kinds. item2 and item3 pass 2 and 3 the same way.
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






        myitem2_view1 = new View(level6_activity.this);
        myitem2_view2 = new View(level6_activity.this);
        myitem2_view3 = new View(level6_activity.this);
        myitem2_view4 = new View(level6_activity.this);
        myitem2_view5 = new View(level6_activity.this);
        myitem2_view6 = new View(level6_activity.this);
        myitem2_view1.setId(R.id.myitem2_view1);
        myitem2_view2.setId(R.id.myitem2_view2);
        myitem2_view3.setId(R.id.myitem2_view3);
        myitem2_view4.setId(R.id.myitem2_view4);
        myitem2_view5.setId(R.id.myitem2_view5);
        myitem2_view6.setId(R.id.myitem2_view6);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem2_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem2_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem2_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem2_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem2_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem2_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));

        } else {
            myitem2_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem2_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem2_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem2_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem2_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem2_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
        }

        // item2 is 35 x 26 dp before scaling.
        int px_item2_height = applyDimension("COMPLEX_UNIT_DIP", 26, r.getDisplayMetrics());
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




        myitem3_view1 = new View(level6_activity.this);
        myitem3_view2 = new View(level6_activity.this);
        myitem3_view3 = new View(level6_activity.this);
        myitem3_view4 = new View(level6_activity.this);
        myitem3_view5 = new View(level6_activity.this);
        myitem3_view6 = new View(level6_activity.this);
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

        // item3 is 35 x 36 dp before scaling.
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




        baditem_view1 = new View(level6_activity.this);
        baditem_view2 = new View(level6_activity.this);
        baditem_view3 = new View(level6_activity.this);
        baditem_view4 = new View(level6_activity.this);
        baditem_view5 = new View(level6_activity.this);
        baditem_view6 = new View(level6_activity.this);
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

        // Bad items are 35 dp square before scaling.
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

        slideanim1_baditem= ObjectAnimator.ofFloat(baditem_view1, "y", height_of_screen+px2);
        // Bad items pass true for isbaditem. Their catches go to the life, shield or failure
        // branch and leave the combo state untouched.
        start_item_animation(slideanim1_baditem, baditem_view1, myslider, false, true, (-2), false, false, false, false,false);
        slideanim2_baditem= ObjectAnimator.ofFloat(baditem_view2, "y", height_of_screen+px2);
        start_item_animation(slideanim2_baditem, baditem_view2, myslider, false, true, (-2), false, false, false, false,false);
        slideanim3_baditem= ObjectAnimator.ofFloat(baditem_view3, "y", height_of_screen+px2);
        start_item_animation(slideanim3_baditem, baditem_view3, myslider, false, true, (-2), false, false, false, false,false);
        slideanim4_baditem= ObjectAnimator.ofFloat(baditem_view4, "y", height_of_screen+px2);
        start_item_animation(slideanim4_baditem, baditem_view4, myslider, false, true, (-2), false, false, false, false,false);
        slideanim5_baditem= ObjectAnimator.ofFloat(baditem_view5, "y", height_of_screen+px2);
        start_item_animation(slideanim5_baditem, baditem_view5, myslider, false, true, (-2), false, false, false, false,false);
        slideanim6_baditem= ObjectAnimator.ofFloat(baditem_view6, "y", height_of_screen+px2);
        start_item_animation(slideanim6_baditem, baditem_view6, myslider, false, true, (-2), false, false, false, false,false);






        // One red star per resume, 35 dp square at a random column. Catching it starts the star
        // rush.
        red_star_view = new View(level6_activity.this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            red_star_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_1, null));

        } else {
            red_star_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_1, null));
        }


        int red_star_view_height = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        int red_star_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        red_star_view.setLayoutParams(new RelativeLayout.LayoutParams(red_star_view_width, red_star_view_height));




        AlphaAnimation blinkanimation22 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
        blinkanimation22.setDuration(400); // 400 ms
        blinkanimation22.setInterpolator(new LinearInterpolator()); // do not alter animation rate
        blinkanimation22.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
        // Blinks forever, 400 ms per fade, until the view is removed.
        red_star_view.startAnimation(blinkanimation22);

        Random rand_num22 = new Random();
        // nextInt(6) + 1 gives 1 to 6, each picking one of the six columns.
        int red_star_position = rand_num22.nextInt(6) + 1;

        if(red_star_position==1)
        { red_star_view.setX(px1); }
        else if(red_star_position==2)
        { red_star_view.setX(px2); }
        else if(red_star_position==3)
        { red_star_view.setX(px3); }
        else if(red_star_position==4)
        { red_star_view.setX(px4); }
        else if(red_star_position==5)
        { red_star_view.setX(px5); }
        else if(red_star_position==6)
        { red_star_view.setX(px6); }

        red_star_view.setY(py);



        MyLayout.addView(red_star_view);



        // The six yellow stars are added now but wait 65 dp above the top; their animators are
        // made only once the star rush begins.
        yellowstar_view1 = new View(level6_activity.this);
        yellowstar_view2 = new View(level6_activity.this);
        yellowstar_view3 = new View(level6_activity.this);
        yellowstar_view4 = new View(level6_activity.this);
        yellowstar_view5 = new View(level6_activity.this);
        yellowstar_view6 = new View(level6_activity.this);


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

        // Yellow stars are 25 dp square before scaling.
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



        slideanim1_red_star= ObjectAnimator.ofFloat(red_star_view, "y", height_of_screen+px2);
        // Red star: itemnumber -10 and only the last flag set. start_item_animation therefore
        // gives it the 50 to 75 s delay and never restarts it.
        start_item_animation(slideanim1_red_star, red_star_view, myslider, false, false, -10, false, false, false, false, true);

        // Once the red star has fallen, start the star rush if it was caught
        slideanim1_red_star.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // Runs whenever the red star's fall ends, whether it was caught, fell through, was
                // ended on resume or was cancelled on pause. The yellow stars start only once the
                // star rush is on.
                if(isstarrushon)
                {
                    slideanim1_yellowstar= ObjectAnimator.ofFloat(yellowstar_view1, "y", height_of_screen+px2);
                    // Yellow stars carry isstar true and itemnumber -50. A run of them builds a
                    // combo, and they restart like regular items.
                    start_item_animation(slideanim1_yellowstar, yellowstar_view1, myslider, true, false, -50, false, false, false, false, false);
                    slideanim2_yellowstar= ObjectAnimator.ofFloat(yellowstar_view2, "y", height_of_screen+px2);
                    start_item_animation(slideanim2_yellowstar, yellowstar_view2, myslider, true, false, -50, false, false, false, false, false);
                    slideanim3_yellowstar= ObjectAnimator.ofFloat(yellowstar_view3, "y", height_of_screen+px2);
                    start_item_animation(slideanim3_yellowstar, yellowstar_view3, myslider, true, false, -50, false, false, false, false, false);
                    slideanim4_yellowstar= ObjectAnimator.ofFloat(yellowstar_view4, "y", height_of_screen+px2);
                    start_item_animation(slideanim4_yellowstar, yellowstar_view4, myslider, true, false, -50, false, false, false, false, false);
                    slideanim5_yellowstar= ObjectAnimator.ofFloat(yellowstar_view5, "y", height_of_screen+px2);
                    start_item_animation(slideanim5_yellowstar, yellowstar_view5, myslider, true, false, -50, false, false, false, false, false);
                    slideanim6_yellowstar= ObjectAnimator.ofFloat(yellowstar_view6, "y", height_of_screen+px2);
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
        if(isstarrushon) {
            // end() jumps the red star to its final position and fires the listener above at once.
            slideanim1_red_star.end();
        }



        // Extra-life heart, 25 dp square at (10 dp, 65 dp).
        if(booster1_activate) {
            heart = new View(level6_activity.this);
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

        if(booster2_activate) {
            // Cleared at once, so the UFO comes only on the first resume.
            booster2_activate = false;
            Random rand_num = new Random();
            // Both UFO items share one random fruit number from 1 to 3, drawn with that fruit's
            // image in a box 25 dp wide.
            final int itemnumber = rand_num.nextInt(3) + 1;


            ufo = new View(level6_activity.this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ufo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            } else {
                ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            }



            // The UFO is 90 dp wide and 200 dp tall.
            int ufo_height = applyDimension("COMPLEX_UNIT_DIP", 200, r.getDisplayMetrics());
            int ufo_width = applyDimension("COMPLEX_UNIT_DIP", 90, r.getDisplayMetrics());
            ufo.setLayoutParams(new RelativeLayout.LayoutParams(ufo_width, ufo_height));


            MyLayout.addView(ufo);

            // The UFO starts 120 dp left of the screen and flies in to x = 93 dp over 2 s.
            int px_ufo = applyDimension("COMPLEX_UNIT_DIP", -120, r.getDisplayMetrics());
            ufo.setX(px_ufo);
            int py_ufo = applyDimension("COMPLEX_UNIT_DIP", 75, r.getDisplayMetrics());
            ufo.setY(py_ufo);

            int px33 = applyDimension("COMPLEX_UNIT_DIP", 93, r.getDisplayMetrics());
            final ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x", px33);
            slideanim1_ufo.setDuration(2000);
            // Entry delay of 15000 to 44999 ms.
            int ufo_anim_randum = rand_num.nextInt(30000)+15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);
            slideanim1_ufo.start();



            ufo_item1_view = new View(level6_activity.this);

            if(itemnumber==1)
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 22, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));

            }

            else if(itemnumber==2)
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 19, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }

            else if(itemnumber==3)
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));

            }


            // Both UFO items blink forever, 400 ms per fade.
            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation.setDuration(400); // 400 ms
            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            ufo_item1_view.startAnimation(blinkanimation);

            // The items hang under the UFO at x = 125 dp, with y = 150 and 190 dp. They join the
            // layout only when the UFO arrives.
            int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
            ufo_item1_view.setX(px_ufo_item1_view);
            int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
            ufo_item1_view.setY(py_ufo_item1_view);



            ufo_item2_view = new View(level6_activity.this);

            if(itemnumber==1)
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                }

                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 22, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));

            }

            else if(itemnumber==2)
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                }

                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 19, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }

            else if(itemnumber==3)
            {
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
            blinkanimation2.setDuration(400); // 400 ms
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            ufo_item2_view.startAnimation(blinkanimation2);

            int px_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
            ufo_item2_view.setX(px_ufo_item2_view);
            int py_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP", 190, r.getDisplayMetrics());
            ufo_item2_view.setY(py_ufo_item2_view);




            // The UFO drops its two items once it has flown in
            slideanim1_ufo.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    // The items appear and start falling the moment the UFO's entry ends. As UFO
                    // items they get no start delay and do not fall again.
                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);

                    slideanim1_ufo_item1= ObjectAnimator.ofFloat(ufo_item1_view, "y", height_of_screen+px2);
                    start_item_animation(slideanim1_ufo_item1, ufo_item1_view, myslider, false, false, itemnumber, true, false, false, false, false);

                    slideanim1_ufo_item2= ObjectAnimator.ofFloat(ufo_item2_view, "y", height_of_screen+px2);
                    start_item_animation(slideanim1_ufo_item2, ufo_item2_view, myslider, false, false, itemnumber, true, false, false, false, false);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            int px22 = applyDimension("COMPLEX_UNIT_DIP", 120, r.getDisplayMetrics());
            // Exit flight to 120 dp past the right edge. It starts as the entry ends, because its
            // delay is the entry delay plus the entry's 2 s.
            final ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x", width_of_screen + px22);
            slideanim1_ufo2.setDuration(2000);
            slideanim1_ufo2.setStartDelay(ufo_anim_randum + 2000);
            slideanim1_ufo2.start();
        }

        if(booster3_activate) {
            // Cleared at once, so the clock comes only on the first resume.
            booster3_activate  =false;
            clock_view = new View(level6_activity.this);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                clock_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            } else {
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            }


            // The clock is 35 x 36 dp and blinks like the other booster items.
            int clock_view_height = applyDimension("COMPLEX_UNIT_DIP", 36, r.getDisplayMetrics());
            int clock_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());

            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width, clock_view_height));



            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400); // 400 ms
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            clock_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            // Random column from 1 to 6, chosen as for the red star.
            int clock_position = rand_num.nextInt(6) + 1;

            if(clock_position==1)
            { clock_view.setX(px1); }
            else if(clock_position==2)
            { clock_view.setX(px2); }
            else if(clock_position==3)
            { clock_view.setX(px3); }
            else if(clock_position==4)
            { clock_view.setX(px4); }
            else if(clock_position==5)
            { clock_view.setX(px5); }
            else if(clock_position==6)
            { clock_view.setX(px6); }

            clock_view.setY(py);



            MyLayout.addView(clock_view);




            slideanim1_clock= ObjectAnimator.ofFloat(clock_view, "y", height_of_screen+px2);
            // Clock: itemnumber -10 and the isclock flag. Catching it resets the countdown to the
            // full time.
            start_item_animation(slideanim1_clock, clock_view, myslider, false, false, -10, false, true, false, false,false);

        }

        if(booster4_activate) {
            // Cleared at once, so the slow meter comes only on the first resume.
            booster4_activate = false;
            slow_meter_view = new View(level6_activity.this);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            } else {
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            }


            int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
            int slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());

            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width, slow_meter_view_height));



            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400); // 400 ms
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            slow_meter_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6) + 1;

            if(clock_position==1)
            { slow_meter_view.setX(px1); }
            else if(clock_position==2)
            { slow_meter_view.setX(px2); }
            else if(clock_position==3)
            { slow_meter_view.setX(px3); }
            else if(clock_position==4)
            { slow_meter_view.setX(px4); }
            else if(clock_position==5)
            { slow_meter_view.setX(px5); }
            else if(clock_position==6)
            { slow_meter_view.setX(px6); }

            slow_meter_view.setY(py);



            MyLayout.addView(slow_meter_view);




            slideanim1_slow_meter= ObjectAnimator.ofFloat(slow_meter_view, "y", height_of_screen+px2);
            // Slow meter: the isslowmeter flag gives it the 18.75 to 37.5 s delay, and catching it
            // lowers the acceleration factor.
            start_item_animation(slideanim1_slow_meter, slow_meter_view, myslider, false, false, -10, false, false, true, false,false);


        }

        if(booster6_activate) {
            // Cleared at once, so the shield comes only on the first resume.
            booster6_activate = false;
            shield_view = new View(level6_activity.this);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            } else {
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            }


            int shield_view_height = applyDimension("COMPLEX_UNIT_DIP", 33, r.getDisplayMetrics());
            int shield_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());

            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width, shield_view_height));



            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400); // 400 ms
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            shield_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6) + 1;

            if(clock_position==1)
            { shield_view.setX(px1); }
            else if(clock_position==2)
            { shield_view.setX(px2); }
            else if(clock_position==3)
            { shield_view.setX(px3); }
            else if(clock_position==4)
            { shield_view.setX(px4); }
            else if(clock_position==5)
            { shield_view.setX(px5); }
            else if(clock_position==6)
            { shield_view.setX(px6); }

            shield_view.setY(py);



            MyLayout.addView(shield_view);




            slideanim1_shield= ObjectAnimator.ofFloat(shield_view, "y", height_of_screen+px2);
            // Shield item: the isshieldon flag. Catching it sets shieldon for the rest of the
            // level.
            start_item_animation(slideanim1_shield, shield_view, myslider, false, false, -10, false, false, false, true,false);


        }



        // Top plank, full width and 50 dp tall at y = 5 dp.
        top_patch = new View(level6_activity.this);
        top_patch.setId(R.id.top_patch);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            top_patch.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        } else {
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        }

        int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
        top_patch.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_top_patch_height));
        // Added after the falling views built above, so those items pass behind the plank as they
        // enter.
        MyLayout.addView(top_patch);

        top_patch.setX(0);
        int py_top_patch = applyDimension("COMPLEX_UNIT_DIP", 5, r.getDisplayMetrics());
        top_patch.setY(py_top_patch);




        // Score text on the plank at (15 dp, 15 dp), built from score_1, so the score carries over
        // a pause.
        score_txt = new TextView(level6_activity.this);
        int px_sp10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());
        score_txt.setId(R.id.score);
        String myscore_title = getString(R.string.score_title);
        score_txt.setText(myscore_title + " "+ Integer.toString(score_1)+ "/"+ Integer.toString(target));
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

        // A timeout that came during the pause is replayed only now, after all views exist, and
        // only if the level was not decided in the meantime.
        if (countdown_finished_paused && !level_won && !level_failed) {
            countdown_finished_paused = false;
            // Calling onFinish directly runs the failure sequence without any timer.
            countdown_timer.onFinish();
        }


    }

    /**
     * Moves the slider one column per touch-down. The left half of the screen moves it left and
     * the right half right, each through an animator resource named for the target column. Other
     * touch actions only reach the superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();

                // The slider sound plays on every touch-down when sounds are on, even at an edge.
                if(!(issoundpaused)) {
                    Globals g = (Globals) getApplication();
                    MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();
                }



                // The screen width is read again on each touch rather than taken from
                // width_of_screen.
                Display display = getWindowManager().getDefaultDisplay();

                Point size = new Point();
                display.getSize(size);
                int width = size.x;

                View myslider = findViewById(R.id.myslider);


                // Touch on the left half moves the slider left, otherwise right
                if(x<width/2)
                {
                    // Left move: column k plays translatex_(k-1), and column 0 replays
                    // translatex_0. E.g. at column 3, a tap on the left plays translatex_2 and the
                    // index becomes 2.
                    if(slider==0)
                    {
                        // Animator resources are inflated fresh on each touch and aimed at the
                        // slider.
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==1)
                    {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==2)
                    {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==3)
                    {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==4)
                    {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else  if(slider==5)
                    {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }



                    // The index stays at 0 at the left edge.
                    if(slider>0) { slider = slider - 1; }

                }
                else
                {
                    // Right move: column k plays translatex_(k+1), and column 5 replays
                    // translatex_5.
                    if(slider==0)
                    {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==1)
                    {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==2)
                    {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==3)
                    {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==4)
                    {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==5)
                    {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }

                    // The index stays at 5 at the right edge.
                    if(slider<5) { slider = slider + 1; }
                }

                break;


        }
        // Returns whatever the superclass reports for the event.
        return super.onTouchEvent(event);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the default state goes into the bundle; score, time, boosters and combo state are
        // not saved here.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }





}

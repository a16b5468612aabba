/*
 * Runs one timed catching level: items, spike balls and bonus pickups fall down six columns, and a
 * tap on either half of the screen moves the catcher one column toward that side. onResume builds
 * each falling view with an ObjectAnimator and hands it to start_item_animation, whose update
 * listener detects catches and applies points, combos and boosters, and whose end listener
 * schedules the next fall. The countdown lowers the star rating and, on the first tick with
 * score_1 at target, saves progress and opens the score screen; an unprotected spike hit or the
 * timer running out fails the level. onPause ends the falls and removes the item views for
 * onResume to rebuild.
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
 * Serves as the connection callback and failure listener for the Google API client: onConnected
 * and onConnectionSuspended only log, and onConnectionFailed starts sign-in resolution at most
 * once per instance.
 */
public class level34_activity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Intent extra key. The score goes under it as a decimal string to play_again_activity when
     * the level fails or is stopped, while the winning path passes the score through Globals
     * instead.
     */
    public static final String MYSCORE = "com.torsalio.fruiteria.SCORE";
    /**
     * Root layout found in onCreate. Every view this class creates at run time is added to it, and
     * since later children are drawn over earlier ones, the order of addView calls in onResume
     * decides what covers what.
     */
    RelativeLayout MyLayout;
    /**
     * Set true in onCreate just before it is tested there, so the countdown is created on every
     * launch of this level.
     */
    boolean timelevel;
    public final static String TAG = "saved";
    /**
     * Game music player from Globals, fetched in onResume only when music is switched on; it stays
     * null until then, which is why each pause of it is guarded by a null check.
     */
    MediaPlayer background_player;
    /**
     * Preferences file assigned in onCreate; onResume rereads the music, sound and vibration
     * switches from it on every resume, so changes made while this level was in the background
     * apply on return.
     */
    SharedPreferences settings;
    /**
     * Screen size in pixels, filled in onStart. The height sets the catcher's y and the end point
     * of every fall; because onStart runs before onResume, both values are ready when onResume
     * builds the animators.
     */
    public int height_of_screen;
    public int width_of_screen;
    /**
     * When true, the catch, glitter and catcher-move sounds are skipped; the failure music follows
     * isbackgroundmusicpaused instead, and the win music plays regardless of either switch.
     */
    boolean issoundpaused;
    boolean isbackgroundmusicpaused;
    /**
     * Read in onResume with a default of true. Gates the 100 ms buzz on a catch that starts a new
     * run, 200 ms on a UFO item that does, and 500 ms on an absorbed spike hit.
     */
    boolean isvibrator_on;
    MediaPlayer mPlayer_slide;
    /**
     * Application object cast in onCreate; it supplies the media players and booster switches and
     * carries the level number, score and star rating to the next screen.
     */
    Globals g;
    MediaPlayer mPlayer;
    /**
     * Loaded once in onCreate from the app's assets and applied to every text view built here.
     */
    Typeface custom_font;
    /**
     * Smaller of the screen's width and height in dp, set in onCreate before any size is computed;
     * applyDimension scales every size by it.
     */
    float smallestWidth;

    /**
     * Client taken from Globals in onCreate. savedGamesUpdate skips the cloud save when it is null
     * or not connected, and onConnectionFailed hands it to the sign-in resolver.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Banner ad view from the layout; onCreate loads one default request into it.
     */
    private AdView mAdView;
    private ProgressDialog mProgressDialog;

    /* Request code used to invoke sign in user interactions. */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Key that makeSnapshotName turns into the snapshot name, giving "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;

    /* Is there a ConnectionResult resolution in progress? */
    private boolean mIsResolving = false;

    /* Should we automatically resolve ConnectionResults when possible? */
    private boolean mSignInClicked = false;
    /**
     * Starts true and is cleared by the first connection failure together with mSignInClicked, so
     * automatic sign-in resolution is tried at most once per activity instance.
     */
    private boolean mAutoStartSignIn = true;


    /**
     * Indicator built in onResume only while booster 1 is on; the first spike hit swaps its
     * drawable for a broken heart.
     */
    View heart;
    View shield_view;
    /**
     * Catcher view from the layout, looked up again on each resume; onTouchEvent moves it between
     * the six columns, and the catch test compares every falling item's position with it.
     */
    View myslider;
    View yellowstar_view1;
    View yellowstar_view2;
    View yellowstar_view3;
    View yellowstar_view4;
    View yellowstar_view5;
    View yellowstar_view6;
    View red_star_view;
    /**
     * GIF view from the layout that onResume parks off screen at -190 dp; a yellow star catch
     * moves it beside the catcher and fades it out over one second.
     */
    GifImageView mygliter;
    /**
     * Three kinds of regular item, six views each, one per column: the digit after "myitem" is the
     * kind, passed as itemnumber 1 to 3, and the digit after "view" is the column, from px1 at the
     * left to px6 at the right.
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
     * Six spike balls, one per column; they go to start_item_animation with isbaditem true and
     * itemnumber -2, so they never add points or change the current run.
     */
    View baditem_view1;
    View baditem_view2;
    View baditem_view3;
    View baditem_view4;
    View baditem_view5;
    View baditem_view6;
    public float slider_position;
    /**
     * Index of the catcher's column, 0 at the left to 5 at the right. onTouchEvent keeps it within
     * that range, and onResume sets it back to 0 when it puts the catcher at the first column.
     */
    public int slider = 0;
    /**
     * Running score. A catch adds at least 200, more in a run or from a UFO item; once it reaches
     * target, falls stop restarting and the next countdown tick wins the level.
     */
    int score_1 = 0;
    TextView score_txt;
    View top_patch;
    /**
     * Created only when the red star is caught, and yellow stars only start falling after that, so
     * a yellow star catch always finds it set.
     */
    TextView yellow_star_count;
    /**
     * Yellow stars caught this run; the win path adds it to the stored total.
     */
    int yellow_star_counter = 0;
    boolean level_won = false;
    /**
     * Star rating for this run, 1 to 3. The countdown takes one off below half time and one more
     * below a fifth; a run of five catches of one kind gives one back, up to 3. It is stored only
     * on a win, and only if better than the saved one.
     */
    int score_stars = 3;
    /**
     * Set on a fatal spike hit or when time runs out; from then on no catch counts, no fall
     * restarts and start_item_animation does nothing.
     */
    boolean level_failed = false;
    /**
     * Set when the red star is caught. The red star's end listener in onResume checks it to start
     * the six yellow star falls, and since it survives a pause, the next onResume ends the new red
     * star at once so the yellow stars fall again.
     */
    boolean isstarrushon = false;
    /**
     * Set when the timer finishes while the activity is paused; onResume then clears it and calls
     * onFinish itself.
     */
    boolean countdown_finished_paused = false;

    /**
     * True from onResume to onPause. start_item_animation and the fall end listener both test it,
     * which is what keeps the end() calls in onPause from scheduling new falls.
     */
    boolean isactivityrunning;
    /**
     * Score needed to win; it is shown after the slash in the score text and checked on each
     * countdown tick.
     */
    int target=60000;
    /**
     * Length of the countdown in ms, 180000 or three minutes. The star thresholds and the long
     * random delays of the bonus pickups are fractions of it, so changing it rescales both.
     */
    int duration_of_game=180000;
    TextView countdown;
    CountDownTimer countdown_timer;
    /**
     * Factor for the AccelerateInterpolator of regular falls. That interpolator returns t raised
     * to twice the factor, so 8 gives t^16: halfway through the 6.5 s fall an item has covered
     * about 0.00002 of its path, and nearly all of the drop happens at the end. Each slow meter
     * catch takes 1.5 off, and an item picks up the new value at its next restart.
     */
    double accelerateInterpolator_speed=8;
    /**
     * Length in ms of every fall, set on the animator each time start_item_animation runs.
     */
    int duration_of_animation=6500;
    /**
     * Upper bound for the random start delay of regular items and spike balls: nextInt(6500 -
     * 1000) + 1000 gives 1000 to 6499 ms.
     */
    int wait_for_next_animation=6500;
    /**
     * Catch guard shared by every falling item, not kept per item. A catch sets it to 1, and while
     * it is 1 no item's catch counts; it returns to 0 when any fall ends or start_item_animation
     * runs. A good catch ends its own fall at once, so the guard clears right away, but a spike
     * hit absorbed by the heart or shield leaves it at 1 until some fall finishes.
     */
    int counter_anim_update_item;
    /**
     * Points from the latest catch; each scoring branch sets it before the "+ N" popup reads it.
     */
    int score_increment;

    /**
     * Kind of the catch that started the current run, -1 before the first catch so that catch
     * never counts as a repeat. Spike balls never change it; the clock, slow meter, shield and red
     * star all pass -10, and yellow stars -50, so catches among those also chain into runs.
     */
    int itemnumber_temp=-1;
    /**
     * Repeats in the current run, 0 to 4, multiplied into the points as count plus one; the sixth
     * same-kind catch in a row wraps it to 0 and scores the base amount again.
     */
    int itemnumber_count=0;

    /**
     * One-shot permissions for the countdown to take a star off: the first below half time, the
     * second below a fifth. Both are re-armed, with the rating reset to 3, on every tick with at
     * least half the time left.
     */
    boolean decrease_sore_stars1=true;
    boolean decrease_sore_stars2=true;
    /**
     * Copied from Globals in onCreate. onResume clears boosters 2, 3, 4 and 6 right after placing
     * their pickup, so those pickups appear on the first resume only; booster 1 is cleared once
     * its heart has absorbed a hit, and booster 5 stays on.
     */
    boolean booster1_activate = false;
    boolean booster2_activate = false;
    boolean booster3_activate = false;
    boolean booster4_activate = false;
    boolean booster5_activate = false;
    boolean booster6_activate = false;
    /**
     * Set when the shield pickup is caught. No code here clears it, so from then on every spike
     * hit only blinks the catcher.
     */
    boolean shieldon = false;
    /**
     * Fall animators, one per item view, created in onResume against the freshly built views;
     * onPause ends them.
     */
    ObjectAnimator slideanim1_baditem;
    ObjectAnimator slideanim2_baditem;
    ObjectAnimator slideanim3_baditem;
    ObjectAnimator slideanim4_baditem;
    ObjectAnimator slideanim5_baditem;
    ObjectAnimator slideanim6_baditem;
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
    ObjectAnimator slideanim1_yellowstar;
    ObjectAnimator slideanim2_yellowstar;
    ObjectAnimator slideanim3_yellowstar;
    ObjectAnimator slideanim4_yellowstar;
    ObjectAnimator slideanim5_yellowstar;
    ObjectAnimator slideanim6_yellowstar;
    ObjectAnimator slideanim1_red_star;
    /**
     * Booster 2 carrier that flies in from the left, releases two items of one kind, then leaves
     * past the right edge.
     */
    View ufo;
    /**
     * Fall animators for the two UFO items, created when the UFO arrives; each runs once.
     */
    ObjectAnimator slideanim1_ufo_item1;
    ObjectAnimator slideanim1_ufo_item2;
    View ufo_item1_view;
    View ufo_item2_view;
    /**
     * Pickups for boosters 3 and 4; like shield_view, each falls once from a random column after a
     * long random delay.
     */
    View clock_view;
    View slow_meter_view;
    ObjectAnimator slideanim1_clock;
    ObjectAnimator slideanim1_slow_meter;
    ObjectAnimator slideanim1_shield;

    /**
     * Arms one falling item and starts its fall. The flags choose its behaviour: isstar for yellow
     * stars, isbaditem for spike balls, and one of isufoboosteritem, isclock, isslowmeter,
     * isshieldon or isredstar for a pickup that falls only once; itemnumber is the kind used for
     * runs. The update listener tests each frame for a catch and applies its effect, and the end
     * listener puts regular items and spike balls back in the queue with a new random delay.
     * Nothing happens once the level is won or failed, or while paused.
     */
    void start_item_animation(ObjectAnimator item_animation, final View myitemview, final View mysliderview, final boolean isstar, final boolean isbaditem, final int itemnumber, final boolean isufoboosteritem,final boolean isclock,final boolean isslowmeter, final boolean isshieldon, final boolean isredstar){
        // From onResume and from animator callbacks, which already run on the main thread,
        // runOnUiThread runs the Runnable at once rather than queueing it.
        runOnUiThread(new Runnable() {
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                // Checked when the Runnable runs, so a call made during onPause, such as the red
                // star's end listener firing from end(), starts nothing.
                if(isactivityrunning && !level_failed && !level_won) {
                    // Clearing the shared guard here lets the item being armed, and every other
                    // item, register its next catch.
                    counter_anim_update_item = 0;
                    // Restated on each arming, so every fall, first or repeated, lasts 6.5 s.
                    item_animation.setDuration(duration_of_animation);
                    item_animation.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Makes the item fully opaque each time a fall begins, including each
                            // restart after its delay.
                            myitemview.setAlpha(1);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Restarts happen only while the target is unmet, the level has not
                            // failed and the activity is in front. The end() calls in onPause and
                            // the cancel() on a fatal hit both reach this listener, and this test
                            // makes them leave the items where they are.
                            if (score_1 < target && !level_failed && isactivityrunning) {
                                    // Only regular items, spike balls and yellow stars repeat; the
                                    // UFO items and the clock, slow meter, shield and red star
                                    // fall once per resume.
                                    if (!isufoboosteritem && !isclock && !isslowmeter && !isshieldon && !isredstar) {
                                        if (booster4_activate) {
                                            accelerateInterpolator_speed = 2.5;
                                        }
                                        Random rand = new Random();
                                        // Next delay is 1000 to 6499 ms; e.g. nextInt(5500)
                                        // returning 2300 gives a 3300 ms pause before the item
                                        // falls again.
                                        int  randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                        item_animation.setStartDelay(randint);
                                        // A new interpolator is set on each restart, so a slow
                                        // meter caught during the last fall applies from now on,
                                        // e.g. 6.5 instead of 8.
                                        item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                        // Starting from inside the end callback reuses the same
                                        // animator with its listeners, so none of them are added
                                        // again.
                                        item_animation.start();
                                        // Puts back the scale that the booster 5 code raised to
                                        // 1.3 or dropped to 0.7 during the last fall, and stops
                                        // its blink.
                                        myitemview.setScaleX((float) 0.97);
                                        myitemview.setScaleY((float) 0.97);
                                        myitemview.clearAnimation();
                                    }
                                // Clears the shared catch guard for all items once this fall is
                                // over.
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
                    // Per-frame catch test and effect. It reads current positions, so it follows
                    // the catcher's moves between columns while the item falls.
                    item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        Random rand = new Random();
                        // Drawn once for this listener, 1 to 7, and kept for every fall of this
                        // item in this resume; 1 or 2, two chances in seven, make it a booster 5
                        // bonus item that grows, blinks and scores 350 instead of 200.
                        final int scale_rand = rand.nextInt(7) + 1;

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // Positions are top-left corners in pixels, so the test compares
                            // corners rather than overlapping bounds; views of different sizes are
                            // matched by their corners alone.
                            float myitemview_x = myitemview.getX();
                            float myslider_x = mysliderview.getX();
                            float myitemview_y = myitemview.getY();
                            float myslider_y = mysliderview.getY();
                            Resources r = getResources();
                            // Catch radius: 25 dp through applyDimension, e.g. 25 × 2.0 density =
                            // 50 px on a screen whose smallest side is 400 dp.
                            float py = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                            float diff_y;
                            // Absolute vertical distance; the horizontal one below is taken the
                            // same way.
                            if (myslider_y > myitemview_y) {
                                diff_y = myslider_y - myitemview_y;
                            } else {
                                diff_y = myitemview_y - myslider_y;
                            }
                            float diff_x;
                            if (myslider_x > myitemview_x) {
                                diff_x = myslider_x - myitemview_x;
                            } else {
                                diff_x = myitemview_x - myslider_x;
                            }
                            // Distance within which a booster 5 bonus item grows and blinks: 180
                            // dp, scaled the same way.
                            final float py2 = applyDimension("COMPLEX_UNIT_DIP", 180, r.getDisplayMetrics());
                            // Bonus items under booster 5 grow to 1.3 and start blinking once they
                            // are within 180 dp, scaled, of the slider vertically. The scale is set
                            // on every frame while that holds; the blink is started only once.
                            if (booster5_activate && scale_rand < 3 && diff_y < py2) {
                                myitemview.setScaleX((float) 1.3);
                                myitemview.setScaleY((float) 1.3);
                                // The blink starts only while the view has no animation attached,
                                // so running this on every frame does not restart it.
                                if (myitemview.getAnimation() == null) {
                                    AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                    blinkanimation.setDuration(400);
                                    blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                    blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
                                    myitemview.startAnimation(blinkanimation);
                                }
                            }
                            // A catch needs both corner distances under py and the shared guard at
                            // 0. With py = 50 px, an item at (130, 900) and the catcher at (110,
                            // 940) differ by 20 and 40, a catch; at (190, 900) the x gap is 80 and
                            // the item falls past.
                            if (diff_x < py && diff_y < py && counter_anim_update_item == 0) {
                                // Raised before any effect, so later frames of this fall, and
                                // every other item, skip the test until the guard is cleared.
                                ++counter_anim_update_item;
                                if (!level_failed && !level_won) {
                                    // The red star starts the star rush. isstarrushon is set
                                    // before animation.end() further down fires the red star's end
                                    // listener added in onResume, which needs it to start the six
                                    // yellow star falls.
                                    if(isredstar){
                                        StartStarRush();
                                        isstarrushon = true;
                                        // Builds the yellow star counter: a 25 dp star icon at
                                        // (10, 95) dp and, beside it at x 40 dp, a text view
                                        // starting at 0 that yellow star catches update.
                                        final View yellow_star_count_view = new View(level34_activity.this);
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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
                                        yellow_star_count = new TextView(level34_activity.this);
                                        int i = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,10, r.getDisplayMetrics());
                                        yellow_star_count.setId(R.id.score);
                                        String myscore_title = getString(R.string.score_title);
                                        yellow_star_count.setText(Integer.toString(0));
                                        yellow_star_count.setTextColor(ContextCompat.getColor(level34_activity.this, R.color.white_color));
                                        int px_score_textsize = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
                                        yellow_star_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_textsize);
                                        yellow_star_count.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, py_yellow_star_count_view));
                                        MyLayout.addView(yellow_star_count);
                                        int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 40, r.getDisplayMetrics());
                                        yellow_star_count.setX(px_score_position);
                                        yellow_star_count.setY(py_yellow_star_count_view);
                                        yellow_star_count.setTypeface(custom_font);
                                    }
                                    // On a catch the bonus item's blink is cleared and its scale
                                    // set to 0.7; when the fall restarts, the end listener reached
                                    // through end() below sets it to 0.97.
                                    if (booster5_activate && scale_rand < 3) {
                                        myitemview.setScaleX((float) 0.7);
                                        myitemview.setScaleY((float) 0.7);
                                        myitemview.clearAnimation();
                                    }
                                    // Good catches: every kind except the spike balls, including
                                    // the pickups, the red star and the yellow stars.
                                    if (!isbaditem) {
                                        // The clock cancels the running countdown and starts a
                                        // fresh 180 s one. The old TextView is removed, and the
                                        // new timer's first tick adds its view; since that tick
                                        // has all the time left, it re-arms both star drops and
                                        // resets the rating to 3.
                                        if (isclock) {
                                            countdown_timer.cancel();
                                            MyLayout.removeView(countdown);
                                            createCountdownTimer();
                                            // The message scales up from its top-left corner over
                                            // 400 ms, then fades over 5 s; fillAfter keeps it
                                            // invisible in the layout afterwards.
                                            final TextView timer_reset_view = new TextView(level34_activity.this);
                                            timer_reset_view.setText("Time Reset!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level34_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level34_activity.this, R.color.white_color));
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

                                            ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f,0.0f, 1.0f);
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
                                        if (isslowmeter) {
                                            // Each slow meter catch lowers the fall acceleration
                                            // by 1.5, e.g. from 8 to 6.5; items already falling
                                            // keep their interpolator until their next restart.
                                            accelerateInterpolator_speed = accelerateInterpolator_speed - 1.5;
                                            final TextView timer_reset_view = new TextView(level34_activity.this);
                                            timer_reset_view.setText("Slowing Down...");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level34_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level34_activity.this, R.color.white_color));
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
                                            // Set before the icon is drawn; the spike branch below
                                            // reads it on every later hit.
                                            shieldon = true;
                                            // Shield icon placed at (45, 65) dp, beside the
                                            // heart's spot at (10, 65) dp.
                                            final View myshield = new View(level34_activity.this);
                                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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
                                            final TextView timer_reset_view = new TextView(level34_activity.this);
                                            timer_reset_view.setText("Shield on!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level34_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level34_activity.this, R.color.white_color));
                                            int timer_reset_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_textsize);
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
                                        // A catch of the same kind as the run's extends it.
                                        // Worked: three catches of kind 2 in a row score 200, then
                                        // count 1 gives (1+1) × 200 = 400, then count 2 gives 600;
                                        // the fifth scores 1000, and the sixth wraps to count 0
                                        // and 200.
                                        if (itemnumber_temp == itemnumber) {
                                            ++itemnumber_count;
                                            if (itemnumber_count > 4) {
                                                itemnumber_count = 0;
                                            }
                                            // UFO items multiply by 500 instead, e.g. 1000 at
                                            // count 1; their itemnumber is the UFO's chosen kind,
                                            // so they can extend a run of regular items of that
                                            // kind.
                                            if (isufoboosteritem) {
                                                score_1 = score_1 + ((itemnumber_count+1)*500);
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));score_increment = ((itemnumber_count+1)*500);
                                            }else if (booster5_activate) {
                                                if (scale_rand < 3) {
                                                    score_1 = score_1 + ((itemnumber_count+1)*350);
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));score_increment = ((itemnumber_count+1)*350);
                                                } else {
                                                    score_1 = score_1 + ((itemnumber_count+1)*200);
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));score_increment = ((itemnumber_count+1)*200);
                                                }
                                            } else {
                                                score_1 = score_1 + ((itemnumber_count+1)*200);
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));score_increment = ((itemnumber_count+1)*200);
                                            }
                                            // Banners mark counts 1, 2 and 4, and count 3 shows
                                            // none. Each scales in over 400 ms, then fades over 1
                                            // s and stays in the layout at alpha 0.
                                            if (itemnumber_count == 1) {
                                                final View juicy = new View(level34_activity.this);
                                                int juicy_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                int juicy_height = applyDimension("COMPLEX_UNIT_DIP", 88, r.getDisplayMetrics());
                                                juicy.setLayoutParams(new DrawerLayout.LayoutParams(juicy_width, juicy_height));
                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                    juicy.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                } else {
                                                    juicy.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                }
                                                MyLayout.addView(juicy);
                                                juicy.setX(applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics()));
                                                juicy.setY(applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics()));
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
                                            if (itemnumber_count == 2) {
                                                final View lucious = new View(level34_activity.this);
                                                int lucious_width = applyDimension("COMPLEX_UNIT_DIP", 234, r.getDisplayMetrics());
                                                int lucious_height = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                                lucious.setLayoutParams(new DrawerLayout.LayoutParams(lucious_width, lucious_height));
                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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
                                            // The fifth same-kind catch in a row gives back one
                                            // star, capped at 3; e.g. a rating of 1 in the last
                                            // fifth of the time becomes 2.
                                            if (itemnumber_count == 4) {
                                                if (score_stars < 3) {
                                                    score_stars = score_stars + 1;
                                                }
                                                final View marvellous = new View(level34_activity.this);
                                                int marvellous_width = applyDimension("COMPLEX_UNIT_DIP", 263, r.getDisplayMetrics());
                                                int marvellous_height = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                                marvellous.setLayoutParams(new DrawerLayout.LayoutParams(marvellous_width, marvellous_height));
                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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
                                        }else {
                                            // A catch of a different kind scores the base points
                                            // and starts a new run with this kind; it is the only
                                            // kind of good catch that vibrates.
                                            if (isufoboosteritem) {
                                                score_1 = score_1 + 500;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));score_increment = 500;
                                                if (isvibrator_on) {
                                                    Vibrator v = ((Globals) getApplication()).getVibrator();
                                                    v.vibrate(200);
                                                }
                                            } else {
                                                if (booster5_activate) {
                                                    if (scale_rand < 3) {
                                                        score_1 = score_1 + 350;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));score_increment = 350;
                                                    } else {
                                                        score_1 = score_1 + 200;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));score_increment = 200;
                                                    }
                                                } else {
                                                    score_1 = score_1 + 200;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));score_increment = 200;
                                                }
                                                if (isvibrator_on) {
                                                    Vibrator v = ((Globals) getApplication()).getVibrator();
                                                    v.vibrate(100);
                                                }
                                            }
                                            // Resets the run: count back to 0 and this kind as the
                                            // reference, so the next catch of the same kind scores
                                            // double.
                                            itemnumber_count = 0;
                                            itemnumber_temp = itemnumber;
                                            Log.d("level_1_activity", "///////////************ itemnumber_count : "+Integer.toString(itemnumber_count));
                                        }
                                        // Ends this fall at once: the item jumps to its end point
                                        // below the screen instead of sliding past the catcher,
                                        // and the end listener runs right away, clearing the catch
                                        // guard and, for repeating items, scheduling the next
                                        // fall.
                                        animation.end();
                                        // A "+ N" popup at (50, 50) dp shows the points just
                                        // added; it scales in over 400 ms, fades over 1 s, and is
                                        // then removed.
                                        final TextView score_increment_view = new TextView(level34_activity.this);
                                        score_increment_view.setText("+ "+Integer.toString(score_increment));
                                        score_increment_view.setGravity(Gravity.CENTER);
                                        score_increment_view.setTypeface(custom_font);
                                        score_increment_view.setTextColor(ContextCompat.getColor(level34_activity.this, R.color.white_color));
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

                                        ScaleAnimation score_increment_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f,0.0f, 1.0f);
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
                                                        // Posted rather than removed directly, so the view
                                                        // leaves the layout after the fade callback returns
                                                        // instead of during the animation pass that calls
                                                        // it.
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
                                        // Yellow star catch: bumps the counter and plays the
                                        // glitter beside the catcher; every other good catch plays
                                        // the catch sound below instead.
                                        if (isstar) {
                                            ++yellow_star_counter;
                                            yellow_star_count.setText(Integer.toString(yellow_star_counter));
                                            // The glitter is moved 30 px right of and 40 px above
                                            // the catcher, in raw pixels not scaled by
                                            // applyDimension, and fades from full to zero over one
                                            // second.
                                            mygliter = (GifImageView) findViewById(R.id.glitter);
                                            mygliter.setX((float) 30.0+myslider_x);
                                            mygliter.setY(myslider_y-40);
                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                            blinkanimation.setDuration(1000);
                                            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                            blinkanimation.setRepeatCount(0);
                                            mygliter.startAnimation(blinkanimation);

                                            blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {
                                                    mygliter.setAlpha(1);
                                                    // The glitter sound is rewound with seekTo(0), so a
                                                    // catch during an earlier play restarts it from the
                                                    // beginning.
                                                    if (!issoundpaused) {
                                                        android.media.MediaPlayer glitter_player = g.getGlitter_media_player();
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
                                        } else if (!isstar) {
                                            // Same rewind for the catch sound, so rapid catches
                                            // each restart it.
                                            if (!issoundpaused) {
                                                android.media.MediaPlayer fruit_in_basket_media_player = ((Globals) getApplication()).getFruit_in_basket_media_player();
                                                fruit_in_basket_media_player.seekTo(0);
                                                fruit_in_basket_media_player.start();
                                            }
                                        }
                                } else if (isbaditem) {
                                        // Spike hit. With booster 1 the heart takes it: the heart
                                        // breaks, the phone buzzes 500 ms and the catcher blinks
                                        // four times in 400 ms, one run plus three repeats of 100
                                        // ms. booster1_activate is cleared only when that blink
                                        // ends, so further hits within those 400 ms are absorbed
                                        // too.
                                        if (booster1_activate) {
                                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                            } else {
                                                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                            }
                                            if (isvibrator_on) {
                                                Vibrator v = ((Globals) getApplication()).getVibrator();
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
                                        } else if (!booster1_activate) {
                                            // Without the heart, an active shield absorbs the hit
                                            // with the same buzz and blink and is not used up.
                                            if(shieldon){
                                                if (isvibrator_on) {
                                                    Vibrator v = ((Globals) getApplication()).getVibrator();
                                                    v.vibrate(500);
                                                }
                                                AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                                blinkanimation.setDuration(100);
                                                blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                                blinkanimation.setRepeatCount(3);
                                                mysliderview.startAnimation(blinkanimation);
                                            }else if(!shieldon) {
                                                // Fatal hit. level_failed is set first, so the end
                                                // listener that cancel() fires just below does not
                                                // restart this fall and no other catch counts; the
                                                // countdown is cancelled so onFinish cannot start a
                                                // second failure.
                                                level_failed = true;
                                                animation.cancel();
                                                countdown_timer.cancel();
                                                Globals g = ((Globals) getApplication());
                                                // Stores 34 in Globals as the current level before
                                                // leaving.
                                                g.setCurrentlevel(34);

                                                TextView level_failed_text = new TextView(level34_activity.this);
                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                    level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                } else {
                                                    level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                }
                                                int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                                                level_failed_text.setText(R.string.level_failed);
                                                level_failed_text.setTextColor(ContextCompat.getColor(level34_activity.this, R.color.white_color));
                                                level_failed_text.setTypeface(custom_font);
                                                int level_failed_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_textsize);
                                                level_failed_text.setGravity(Gravity.CENTER);
                                                MyLayout.addView(level_failed_text);
                                                // The banner starts at -100 dp, above the top edge,
                                                // and bounces down over 800 ms; its end listener
                                                // leaves the level.
                                                final int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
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
                                                        // Once the banner lands the game music stops; with
                                                        // music on, the failure tune plays and the level
                                                        // closes when it completes, and with music off it
                                                        // closes at once.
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
                                                                    Intent intent = new Intent(level34_activity.this, play_again_activity.class);
                                                                    // finish() closes this level, so back does not
                                                                    // return to it.
                                                                    finish();
                                                                    // finish() only schedules the close, so the intent
                                                                    // is still filled and started after it; the score
                                                                    // goes as a decimal string under MYSCORE.
                                                                    intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                    startActivity(intent);
                                                                }
                                                            });
                                                        } else {
                                                            Intent intent = new Intent(level34_activity.this, play_again_activity.class);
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
                    // Chooses the first start delay by kind. Regular items and spike balls get the
                    // interpolator and a short delay; the once-only pickups get long delays tied
                    // to duration_of_game and keep the animator's default interpolator; UFO items
                    // get neither and fall at once.
                    if(!isufoboosteritem){
                        if(!isclock){
                            if(!isslowmeter){
                                if(!isshieldon){
                                    if(!isredstar){
                                        Random rand = new Random();
                                        // Same 1000 to 6499 ms range as the restarts.
                                        int  randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                        item_animation.setStartDelay(randint);
                                        item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                    }else if(isredstar){
                                        Random rand = new Random();
                                        // Red star: nextInt(90000 - 60000) + 60000, so it falls 60
                                        // to 90 s after this resume, between a third and a half of
                                        // the three minutes.
                                        int  randint = rand.nextInt(duration_of_game/2 - duration_of_game/3) + duration_of_game/3;
                                        item_animation.setStartDelay(randint);
                                    }
                                }else if(isshieldon){
                                    Random rand = new Random();
                                    // The shield uses the same 60 to 90 s window.
                                    int  randint = rand.nextInt(duration_of_game/2 - duration_of_game/3) + duration_of_game/3;
                                    item_animation.setStartDelay(randint);
                                }
                            }else if(isslowmeter){
                                Random rand = new Random();
                                // The slow meter comes earlier: nextInt(45000 - 22500) + 22500
                                // gives 22.5 to 45 s, an eighth to a quarter of the game.
                                int  randint = rand.nextInt(duration_of_game/4 - duration_of_game/8) + duration_of_game/8;
                                item_animation.setStartDelay(randint);
                            }
                        }else if(isclock){
                            Random rand = new Random();
                            // The clock also falls 60 to 90 s after this resume.
                            int  randint = rand.nextInt(duration_of_game/2 - duration_of_game/3) + duration_of_game/3;
                            item_animation.setStartDelay(randint);
                        }
                    }
                    // Starts the first fall, or the wait before it when a delay was set.
                    item_animation.start();
                }
            }
        });
    }

    /**
     * Shows the star rush banner at (50, 150) dp: it scales up from its top-left corner over 700
     * ms, then fades over 1 s and stays in the layout invisible. It is called only from the red
     * star catch.
     */
    public void StartStarRush(){
        Resources r = getResources();
        final View starrushview = new View(level34_activity.this);
        int starrushview_width = applyDimension("COMPLEX_UNIT_DIP", 265, r.getDisplayMetrics());
        int starrushview_height = applyDimension("COMPLEX_UNIT_DIP", 142, r.getDisplayMetrics());
        starrushview.setLayoutParams(new DrawerLayout.LayoutParams(starrushview_width, starrushview_height));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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
     * Turns on immersive full-screen mode. The flags are set with OR, so calling this while
     * the mode is already on keeps it on.
     */
    public void HideNavigationBar(){
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // This check only picks which message is logged; the flags below are added either way.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        // Sticky immersive mode lets a swipe show the bars for a moment and then hides them again
        // without this method being called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * Builds a new countdown view and a new CountDownTimer of duration_of_game with 1 s ticks,
     * starts it, and stores both in the fields, replacing what was there. onCreate calls it once;
     * the clock pickup cancels the old timer and removes the old view before calling it again. The
     * view only joins the layout on the first tick.
     */
    void createCountdownTimer(){
        Resources r = getResources();
        countdown = new TextView(level34_activity.this);
        countdown.setId(R.id.countdown);
        countdown.setTextColor(ContextCompat.getColor(level34_activity.this, R.color.white_color));
        int px_countdown_textsize = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
        countdown.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_countdown_textsize);
        int px_countdown_position_x = applyDimension("COMPLEX_UNIT_DIP", 220, r.getDisplayMetrics());
        int px_countdown_position_y = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        countdown.setX(px_countdown_position_x);
        countdown.setY(px_countdown_position_y);
        countdown.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_countdown_position_x));
        countdown.setTypeface(custom_font);

        countdown_timer = new CountDownTimer(duration_of_game, 1000) {

            public void onTick(final long millisUntilFinished) {
                String time_title = getString(R.string.time_title);
                // Shows whole seconds left, truncated: 89500 ms reads as 89.
                countdown.setText(time_title+" "+(millisUntilFinished / 1000));
                // Removing and re-adding on every tick keeps the countdown above views added since
                // the last tick, and adds it to the layout on the first tick.
                MyLayout.removeView(countdown);
                MyLayout.addView(countdown);
                // Rating by time left, with duration_of_game 180000: at 90000 ms or more it is 3;
                // from 89999 down to 36000 the first drop takes it to 2; below 36000 the second
                // drop leaves 1. Each drop fires once, so a star won back by a run is not taken
                // again within the same band.
                if(millisUntilFinished>=duration_of_game/2){
                    decrease_sore_stars1=true;
                    decrease_sore_stars2=true;
                    score_stars=3;
                }else if(millisUntilFinished < duration_of_game/2 && millisUntilFinished >= duration_of_game/5){
                    if(decrease_sore_stars1){
                        score_stars=score_stars-1;
                        decrease_sore_stars1=false;
                    }
                }else if(millisUntilFinished < duration_of_game/5){
                    if(decrease_sore_stars2){
                        score_stars=score_stars-1;
                        decrease_sore_stars2=false;
                    }
                }
                // The win is checked only here, so it is declared on the first tick after score_1
                // reaches target, up to a second after the catch.
                if(score_1>=target){
                    level_won = true;
                    countdown_timer.cancel();
                    Globals g = (Globals) getApplication();
                    g.setScore_stars(score_stars);
                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria",MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();

                    // Reads the saved unlock count and best rating before writing, so the updates
                    // below can depend on them.
                    int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);
                    int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level34_stars",0);
                    // Keeps the best rating: stored 2 and now 3 writes 3; stored 3 and now 1
                    // leaves 3.
                    if(score_stars_stored<score_stars){
                        editor.putInt("com.torsalio.fruiteria.level34_stars",score_stars);
                    }
                    // Advances the unlock count to 34 only when it stands at exactly 33, so
                    // winning this level again after later levels are unlocked leaves it
                    // unchanged.
                    if(levels_crossed==33) {
                        editor.putInt("com.torsalio.fruiteria.levels_crossed", 34);
                    }
                    // The stored yellow star total defaults to 50 when absent; e.g. a first win
                    // with 3 stars caught stores 53.
                    int yellow_star_counts = settings.getInt("com.torsalio.fruiteria.yellow_star_counts",50);
                    yellow_star_counts += yellow_star_counter;
                    editor.putInt("com.torsalio.fruiteria.yellow_star_counts",yellow_star_counts);

                    // commit() writes synchronously, so getData in savedGamesUpdate, called next,
                    // reads the values just stored.
                    editor.commit();
                    // Cloud save of the booster counts and unlock count; it returns at once when
                    // the client is missing or not connected.
                    savedGamesUpdate();
                    final TextView level_completed_text = new TextView(level34_activity.this);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    else {
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level34_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics()));
                    level_completed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_completed_text);
                    final int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                    level_completed_text.setY(margin);

                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    // The win banner bounces in from -100 dp over 800 ms; the game music is paused
                    // and the win tune played from the start whatever the music switch says.
                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", width_of_screen/2+px_height_1);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();
                    if (background_player != null) {
                        background_player.pause();
                    }
                    android.media.MediaPlayer success_music = g.getSuccess_level_media_player();
                    success_music.seekTo(0);
                    success_music.start();
                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        // After the bounce the banner waits 800 ms, then pulls back up to -100 dp
                        // with an anticipate motion, and only when that ends does the level close.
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
                                public void onAnimationCancel(Animator animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The score goes to the score screen through Globals, and
                                    // finish() closes this level before that screen opens.
                                    Globals g = (Globals)getApplication();
                                    g.setCurrentscore(score_1);
                                    if(levels_crossed==33) {
                                        Intent intent = new Intent(level34_activity.this, game_score.class);
                                        finish();
                                        startActivity(intent);
                                    }else {
                                        Intent intent = new Intent(level34_activity.this, game_score.class);
                                        finish();
                                        startActivity(intent);
                                    }
                                }
                            });

                        }
                    });
                }
            }

            // Time ran out without reaching the target. The timer keeps running while the activity
            // is paused, so the level is only failed here if the activity is in front; otherwise
            // onResume fails it.
            public void onFinish() {
                if(isactivityrunning) {
                    level_failed = true;
                    Globals g = ((Globals) getApplication());
                    g.setCurrentlevel(34);
                    String time_title = getString(R.string.time_title);
                    // CountDownTimer calls onFinish without a zero-second tick, so the 0 is
                    // written here and the view re-added on top.
                    countdown.setText(time_title + " " + Integer.toString(0));
                    MyLayout.removeView(countdown);
                    MyLayout.addView(countdown);

                    // Same banner and exit as a fatal spike hit: slide in, pause the music, the
                    // failure tune when music is on, then play_again_activity with the score.
                    TextView level_failed_text = new TextView(level34_activity.this);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                    level_failed_text.setText(R.string.level_failed);
                    level_failed_text.setTextColor(ContextCompat.getColor(level34_activity.this, R.color.white_color));
                    level_failed_text.setTypeface(custom_font);
                    level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics()));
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
                            if (!isbackgroundmusicpaused) {
                                Globals g = ((Globals) getApplication());
                                MediaPlayer failure_music = g.getFailed_level_media_player();
                                failure_music.seekTo(0);
                                failure_music.start();

                                failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        Intent intent = new Intent(level34_activity.this, play_again_activity.class);
                                        finish();
                                        intent.putExtra(MYSCORE, Integer.toString(score_1));
                                        startActivity(intent);
                                    }
                                });
                            }else{
                                Intent intent = new Intent(level34_activity.this, play_again_activity.class);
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
                else {
                    // Paused when time ran out: only the flag is set, and the end of onResume
                    // calls this method again to fail the level.
                    countdown_finished_paused = true;
                }
            }
        }.start();
    }

    // Converts a size to pixels, scaled up on larger screens
    public int applyDimension(String unit, double dp, DisplayMetrics m){
        Resources r = getResources();
        // Stays 0 for any unit string other than the two handled below, giving a zero size.
        int px =0;
        // DIP sizes are scaled up by the screen's smallest side and then turned into pixels by
        // density. Worked: 25 dp with smallestWidth 640 and density 2.0 becomes 25 × 1.7 = 42.5
        // dp, then 85 px; with smallestWidth 360 there is no scale-up and it is 50 px.
        if(unit == "COMPLEX_UNIT_DIP"){
            if(smallestWidth>720){
                dp=dp*2.2;
            }else if(smallestWidth>600){
                dp=dp*1.7;
            }else if(smallestWidth>480){
                dp=dp*1.2;
            }
            px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,(float) dp, r.getDisplayMetrics());
        }
        // SP sizes get the same scale-up but no density conversion: the result is the scaled
        // number itself, e.g. 18 on a 640 dp screen gives 30, and callers pass it back to
        // setTextSize with COMPLEX_UNIT_SP.
        if(unit == "COMPLEX_UNIT_SP"){
            if(smallestWidth>720){
                dp=dp*2.2;
            }else if(smallestWidth>600){
                dp=dp*1.7;
            }else if(smallestWidth>480){
                dp=dp*1.2;
            }
            px = (int) dp;
        }
        return px;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies before the content view is
        // inflated.
        setTheme(R.style.NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level21_activity);

        // The smallest screen side in dp, e.g. 1080 × 1920 px at density 3.0 gives 360 dp, is
        // computed before anything calls applyDimension.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;

        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        smallestWidth = Math.min(widthDp, heightDp);

        MyLayout=(RelativeLayout)findViewById(R.id.level21_activity);
        custom_font = Typeface.createFromAsset(getAssets(),  "fonts/myfont.ttf");
        timelevel = true;
        // The countdown starts here, in onCreate, so it keeps running through pauses; onResume
        // does not restart it.
        if(timelevel){
            createCountdownTimer();
        }
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        settings = getSharedPreferences("com.torsalio.fruiteria",MODE_PRIVATE);
        g = ((Globals) this.getApplication());
        // Booster switches are copied once per activity; onResume may clear some of them for the
        // rest of this activity's life.
        booster1_activate = g.getBooster1();
        booster2_activate = g.getBooster2();
        booster3_activate = g.getBooster3();
        booster4_activate = g.getBooster4();
        booster5_activate = g.getBooster5();
        booster6_activate = g.getBooster6();
        Globals g = ((Globals) getApplication());
        // The shared client is only read here; nothing in this class connects it.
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
        }

        // If the sign in button was clicked or if auto sign-in is enabled,
        // launch the sign-in flow
        else if (mSignInClicked || mAutoStartSignIn) {
            // Both flags are cleared before resolving, so a later failure cannot reach this branch
            // again.
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");

            // The resolver's return value becomes mIsResolving; while it is true, later failures
            // take the first branch and only log.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient,
                    connectionResult,
                    RC_SIGN_IN,
                    getString(R.string.signin_other_error));
        }
    }

    /**
     * Uploads a seven-byte snapshot of progress to the Play Games cloud under "Snapshot-0". The
     * bytes are read on the main thread before the task starts, and the blocking open and commit
     * run in the background task, since await() blocks its thread. The outcome is not reported
     * anywhere.
     */
    private void savedGamesUpdate(){

        if ((mGoogleApiClient == null) || (!mGoogleApiClient.isConnected())) {
            return;
        }
        final String snapshotName = makeSnapshotName(APP_STATE_KEY);
        // Read here and captured by the task, so the background thread works on this fixed array
        // and never touches the preferences.
        final byte[] data = getData();
        Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");
        AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
            }

            // Opening with createIfNotFound true makes the first save create the snapshot; a
            // failed open or commit returns false, which onPostExecute ignores.
            @Override
            protected Boolean doInBackground(Void... params) {
                // Open the Snapshot for update.
                Snapshots.OpenSnapshotResult open = Games.Snapshots.open(mGoogleApiClient,
                        snapshotName, true).await();

                // Check the result of the open operation
                if (!open.getStatus().isSuccess()) {
                    Log.d(TAG, "Could not open Snapshot for update.");
                    return false;
                }

                // Get the Snapshot from the open result
                Snapshot snapshot = open.getSnapshot();

                // Set the data
                snapshot.getSnapshotContents().writeBytes(data);
                // Save the Snapshot and await the result of the commit operation
                Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(
                        mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
                Log.d(TAG, "C////////////////************ snapshot commited!");
                // Check the result of the commit operation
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

        updateTask.execute();
    }

    /**
     * Appends the key to a fixed prefix, so key 0 gives "Snapshot-0".
     */
    private String makeSnapshotName(int appStateKey) {
        return "Snapshot-" + String.valueOf(appStateKey);
    }
    /**
     * Packs seven preference values into bytes in a fixed order: the booster 1 to 6 counts, each
     * defaulting to 2, then levels_crossed. Each cast keeps only the low 8 bits, so a count of 200
     * is stored as -56 and 300 as 44.
     */
    private byte[] getData(){
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria",MODE_PRIVATE);
        int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts",2);
        int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts",2);
        int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts",2);
        int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts",2);
        int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts",2);
        int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts",2);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);
        byte [] arr ={(byte) booster1_counts,(byte) booster2_counts,(byte) booster3_counts,(byte) booster4_counts,(byte) booster5_counts,(byte) booster6_counts,(byte) levels_crossed};
        return arr;
    }

    /**
     * Quits the level from a view tap: the view becomes unclickable so a second tap cannot run
     * this again, the countdown is cancelled so onFinish cannot fire later, and
     * play_again_activity opens with the score.
     */
    public void stop_level(View v){
        v.setClickable(false);
        countdown_timer.cancel();
        Globals g = (Globals) getApplication();
        g.setCurrentlevel(34);
        Intent intent = new Intent(this, play_again_activity.class);
        finish();
        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Screen size in pixels, read here because onStart runs before each onResume that uses it.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width_of_screen = size.x;
        height_of_screen = size.y;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before the end() calls below: each end() fires that fall's end listener, which
        // would otherwise schedule a new fall, and the red star's listener, which would otherwise
        // arm the yellow stars.
        isactivityrunning=false;
        if(background_player!=null) {
            background_player.pause();
        }
        // Ending jumps each item to its end point below the screen; the views are removed below
        // and rebuilt by onResume.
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
        // The yellow stars are ended before the red star, whose end listener replaces their
        // animators.
        if (slideanim1_yellowstar != null) {
            slideanim1_yellowstar.end();
            slideanim2_yellowstar.end();
            slideanim3_yellowstar.end();
            slideanim4_yellowstar.end();
            slideanim5_yellowstar.end();
            slideanim6_yellowstar.end();
        }
        slideanim1_red_star.end();

        // Removes the views onResume will recreate, so pause and resume cycles do not stack copies
        // of them in the layout.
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
        MyLayout.removeView(red_star_view);
        MyLayout.removeView(yellowstar_view1);
        MyLayout.removeView(yellowstar_view2);
        MyLayout.removeView(yellowstar_view3);
        MyLayout.removeView(yellowstar_view4);
        MyLayout.removeView(yellowstar_view5);
        MyLayout.removeView(yellowstar_view6);
        MyLayout.removeView(top_patch);
        MyLayout.removeView(score_txt);
        // The heart is removed only while booster 1 is still on, matching onResume, which
        // recreates it only in that case.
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
        // Turns on immersive mode on every resume.
        HideNavigationBar();
        // Set before any item is armed: start_item_animation checks it, and the items built below
        // would not start otherwise.
        isactivityrunning=true;
        // Switches are reread on each resume, with defaults of music on, sound on and vibration
        // on.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause",false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause",false);
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on",true);
        // Game music restarts from the beginning on each resume when it is on.
        if(!isbackgroundmusicpaused){
            Globals g = ((Globals) getApplication());
            background_player = g.getGame_media_player();
            background_player.seekTo(0);
            background_player.start();
        }
        Resources r = getResources();
        // Column x positions: px1 to px6 at 10, 65, 125, 185, 245 and 305 dp, scaled; pxc1 is the
        // catcher's start at the first column.
        int pxc1 = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
        int px1 = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
        int px2 = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
        int px3 = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
        int px4 = applyDimension("COMPLEX_UNIT_DIP", 185, r.getDisplayMetrics());
        int px5 = applyDimension("COMPLEX_UNIT_DIP", 245, r.getDisplayMetrics());
        int px6 = applyDimension("COMPLEX_UNIT_DIP", 305, r.getDisplayMetrics());
        // py_slider puts the catcher 100 dp below mid-screen; py, -65 dp, is just above the top
        // edge and is the start height of every falling view; cloud_margin parks the glitter off
        // screen.
        int py_slider = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
        int py = applyDimension("COMPLEX_UNIT_DIP", -65, r.getDisplayMetrics());
        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP", -190, r.getDisplayMetrics());
        GifImageView mygliter = (GifImageView)findViewById(R.id.glitter);
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);
        // Catcher back to the first column, with slider reset to match, so the first tap moves
        // from a known column.
        myslider = findViewById(R.id.myslider);
        myslider.setX(pxc1);
        slider = 0;
        myslider.setY(height_of_screen/2+py_slider);


        // Each block below builds six views of one kind, one per column at y = py, then arms them.
        // Every fall ends at height_of_screen + 65 dp, just below the bottom edge.
        myitem1_view1= new View(level34_activity.this);
        myitem1_view2= new View(level34_activity.this);
        myitem1_view3= new View(level34_activity.this);
        myitem1_view4= new View(level34_activity.this);
        myitem1_view5= new View(level34_activity.this);
        myitem1_view6= new View(level34_activity.this);
        myitem1_view1.setId(R.id.myitem1_view1);
        myitem1_view2.setId(R.id.myitem1_view2);
        myitem1_view3.setId(R.id.myitem1_view3);
        myitem1_view4.setId(R.id.myitem1_view4);
        myitem1_view5.setId(R.id.myitem1_view5);
        myitem1_view6.setId(R.id.myitem1_view6);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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
        // Item size in dp, scaled by applyDimension like every other size here.
        int px_item1_height = applyDimension("COMPLEX_UNIT_DIP", 30, r.getDisplayMetrics());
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

        // The single y value is the end point; ObjectAnimator takes the start from the view's
        // current y, the -65 dp set above.
        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y", height_of_screen+px2);
        start_item_animation(slideanim1_item1,myitem1_view1,myslider,false,false,1,false,false,false,false,false);
        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2, "y", height_of_screen+px2);
        start_item_animation(slideanim2_item1,myitem1_view2,myslider,false,false,1,false,false,false,false,false);
        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3, "y", height_of_screen+px2);
        start_item_animation(slideanim3_item1,myitem1_view3,myslider,false,false,1,false,false,false,false,false);
        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4, "y", height_of_screen+px2);
        start_item_animation(slideanim4_item1,myitem1_view4,myslider,false,false,1,false,false,false,false,false);
        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5, "y", height_of_screen+px2);
        start_item_animation(slideanim5_item1,myitem1_view5,myslider,false,false,1,false,false,false,false,false);
        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6, "y", height_of_screen+px2);
        start_item_animation(slideanim6_item1,myitem1_view6,myslider,false,false,1,false,false,false,false,false);


        // Second kind, itemnumber 2, built the same way.
        myitem2_view1= new View(level34_activity.this);
        myitem2_view2= new View(level34_activity.this);
        myitem2_view3= new View(level34_activity.this);
        myitem2_view4= new View(level34_activity.this);
        myitem2_view5= new View(level34_activity.this);
        myitem2_view6= new View(level34_activity.this);
        myitem2_view1.setId(R.id.myitem2_view1);
        myitem2_view2.setId(R.id.myitem2_view2);
        myitem2_view3.setId(R.id.myitem2_view3);
        myitem2_view4.setId(R.id.myitem2_view4);
        myitem2_view5.setId(R.id.myitem2_view5);
        myitem2_view6.setId(R.id.myitem2_view6);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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
        start_item_animation(slideanim1_item2,myitem2_view1,myslider,false,false,2,false,false,false,false,false);
        slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2, "y", height_of_screen+px2);
        start_item_animation(slideanim2_item2,myitem2_view2,myslider,false,false,2,false,false,false,false,false);
        slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3, "y", height_of_screen+px2);
        start_item_animation(slideanim3_item2,myitem2_view3,myslider,false,false,2,false,false,false,false,false);
        slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4, "y", height_of_screen+px2);
        start_item_animation(slideanim4_item2,myitem2_view4,myslider,false,false,2,false,false,false,false,false);
        slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5, "y", height_of_screen+px2);
        start_item_animation(slideanim5_item2,myitem2_view5,myslider,false,false,2,false,false,false,false,false);
        slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6, "y", height_of_screen+px2);
        start_item_animation(slideanim6_item2,myitem2_view6,myslider,false,false,2,false,false,false,false,false);


        // Third kind, itemnumber 3, built the same way.
        myitem3_view1= new View(level34_activity.this);
        myitem3_view2= new View(level34_activity.this);
        myitem3_view3= new View(level34_activity.this);
        myitem3_view4= new View(level34_activity.this);
        myitem3_view5= new View(level34_activity.this);
        myitem3_view6= new View(level34_activity.this);
        myitem3_view1.setId(R.id.myitem3_view1);
        myitem3_view2.setId(R.id.myitem3_view2);
        myitem3_view3.setId(R.id.myitem3_view3);
        myitem3_view4.setId(R.id.myitem3_view4);
        myitem3_view5.setId(R.id.myitem3_view5);
        myitem3_view6.setId(R.id.myitem3_view6);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            myitem3_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem3_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem3_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem3_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem3_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem3_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
        } else {
            myitem3_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem3_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem3_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem3_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem3_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem3_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
        }
        int px_item3_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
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

        slideanim1_item3 = ObjectAnimator.ofFloat(myitem3_view1, "y", height_of_screen+px2);
        start_item_animation(slideanim1_item3,myitem3_view1,myslider,false,false,3,false,false,false,false,false);
        slideanim2_item3 = ObjectAnimator.ofFloat(myitem3_view2, "y", height_of_screen+px2);
        start_item_animation(slideanim2_item3,myitem3_view2,myslider,false,false,3,false,false,false,false,false);
        slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3, "y", height_of_screen+px2);
        start_item_animation(slideanim3_item3,myitem3_view3,myslider,false,false,3,false,false,false,false,false);
        slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4, "y", height_of_screen+px2);
        start_item_animation(slideanim4_item3,myitem3_view4,myslider,false,false,3,false,false,false,false,false);
        slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5, "y", height_of_screen+px2);
        start_item_animation(slideanim5_item3,myitem3_view5,myslider,false,false,3,false,false,false,false,false);
        slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6, "y", height_of_screen+px2);
        start_item_animation(slideanim6_item3,myitem3_view6,myslider,false,false,3,false,false,false,false,false);



        // Spike balls, one per column; they repeat like regular items, and the catch code treats
        // reaching the catcher as a hit.
        baditem_view1= new View(level34_activity.this);
        baditem_view2= new View(level34_activity.this);
        baditem_view3= new View(level34_activity.this);
        baditem_view4= new View(level34_activity.this);
        baditem_view5= new View(level34_activity.this);
        baditem_view6= new View(level34_activity.this);
        baditem_view1.setId(R.id.baditem_view1);
        baditem_view2.setId(R.id.baditem_view2);
        baditem_view3.setId(R.id.baditem_view3);
        baditem_view4.setId(R.id.baditem_view4);
        baditem_view5.setId(R.id.baditem_view5);
        baditem_view6.setId(R.id.baditem_view6);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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

        // Spike ball falls share the 1000 to 6499 ms delays and the interpolator of regular items.
        slideanim1_baditem = ObjectAnimator.ofFloat(baditem_view1, "y", height_of_screen+px2);
        start_item_animation(slideanim1_baditem,baditem_view1,myslider,false,true,-2,false,false,false,false,false);
        slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2, "y", height_of_screen+px2);
        start_item_animation(slideanim2_baditem,baditem_view2,myslider,false,true,-2,false,false,false,false,false);
        slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3, "y", height_of_screen+px2);
        start_item_animation(slideanim3_baditem,baditem_view3,myslider,false,true,-2,false,false,false,false,false);
        slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4, "y", height_of_screen+px2);
        start_item_animation(slideanim4_baditem,baditem_view4,myslider,false,true,-2,false,false,false,false,false);
        slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5, "y", height_of_screen+px2);
        start_item_animation(slideanim5_baditem,baditem_view5,myslider,false,true,-2,false,false,false,false,false);
        slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6, "y", height_of_screen+px2);
        start_item_animation(slideanim6_baditem,baditem_view6,myslider,false,true,-2,false,false,false,false,false);


        // Red star: a blinking item in a random column that falls once, 60 to 90 s after this
        // resume, and starts the star rush when caught.
        red_star_view = new View(level34_activity.this);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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
        // nextInt(6) + 1 gives 1 to 6, choosing one of the six column positions below.
        int red_star_position = rand_num22.nextInt(6) + 1;

        if (red_star_position == 1) {
            red_star_view.setX(px1);
        }else if (red_star_position == 2) {
            red_star_view.setX(px2);
        }else if (red_star_position == 3) {
            red_star_view.setX(px3);
        }else if (red_star_position == 4) {
            red_star_view.setX(px4);
        }else if (red_star_position == 5) {
            red_star_view.setX(px5);
        }else if (red_star_position == 6) {
            red_star_view.setX(px6);
        }
        red_star_view.setY(py);
        MyLayout.addView(red_star_view);

        // Yellow stars are built and placed now but not armed; the red star's end listener arms
        // them only if the star rush is on.
        yellowstar_view1 = new View(level34_activity.this);
        yellowstar_view2 = new View(level34_activity.this);
        yellowstar_view3 = new View(level34_activity.this);
        yellowstar_view4 = new View(level34_activity.this);
        yellowstar_view5 = new View(level34_activity.this);
        yellowstar_view6 = new View(level34_activity.this);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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

        // Armed with itemnumber -10 and isredstar, so it gets the long delay and never repeats.
        slideanim1_red_star = ObjectAnimator.ofFloat(red_star_view, "y", height_of_screen+px2);
        start_item_animation(slideanim1_red_star,red_star_view,myslider,false,false,-10,false,false,false,false,true);
        // Added after start_item_animation's own listener, so on a catch this one runs second; it
        // fires on any end of the red star, including the end() in onPause, but the arming inside
        // does nothing while paused.
        slideanim1_red_star.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(isstarrushon) {
                    slideanim1_yellowstar = ObjectAnimator.ofFloat(yellowstar_view1, "y", height_of_screen + px2);
                    // Yellow stars repeat like regular items, all with itemnumber -50, so catching
                    // several in a row forms a run.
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
        if (isstarrushon) {
            slideanim1_red_star.end();
        }

        // The heart for booster 1 sits at (10, 65) dp.
        if(booster1_activate){
            heart = new View(level34_activity.this);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            } else {
                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            }
            int heart_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
            int heart_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
            heart.setLayoutParams(new RelativeLayout.LayoutParams(heart_width,heart_height));
            MyLayout.addView(heart);
            int px_heart = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
            heart.setX(px_heart);
            int py_heart = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
            heart.setY(py_heart);
        }
        // Booster 2: the flag is cleared at once so later resumes send no UFO. Both items it drops
        // share one random kind from 1 to 3, which is also their itemnumber.
        if(booster2_activate){
            booster2_activate = false;
            Random rand_num = new Random();
            final int itemnumber = rand_num.nextInt(3) + 1;
            ufo = new View(level34_activity.this);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                ufo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            } else {
                ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            }
            int ufo_height = applyDimension("COMPLEX_UNIT_DIP", 200, r.getDisplayMetrics());
            int ufo_width = applyDimension("COMPLEX_UNIT_DIP", 90, r.getDisplayMetrics());
            ufo.setLayoutParams(new RelativeLayout.LayoutParams(ufo_width,ufo_height));
            MyLayout.addView(ufo);
            // The UFO waits off the left edge at -120 dp, then after 15 to 45 s (nextInt(30000) +
            // 15000) slides in to 93 dp over 2 s.
            int px_ufo = applyDimension("COMPLEX_UNIT_DIP", -120, r.getDisplayMetrics());
            ufo.setX(px_ufo);
            int py_ufo = applyDimension("COMPLEX_UNIT_DIP", 75, r.getDisplayMetrics());
            ufo.setY(py_ufo);
            int px33 = applyDimension("COMPLEX_UNIT_DIP", 93, r.getDisplayMetrics());
            ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x", px33);
            slideanim1_ufo.setDuration(2000);
            int ufo_anim_randum = rand_num.nextInt(30000) + 15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);
            slideanim1_ufo.start();

            // Both UFO items take the chosen kind's drawable and blink, placed at x 125 dp, 150
            // and 190 dp down, but stay out of the layout until the UFO arrives.
            ufo_item1_view= new View(level34_activity.this);
            if(itemnumber==1){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 21, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width,ufo_item1_view_height));
            }else
            if(itemnumber==2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 22, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width,ufo_item1_view_height));
            }else
            if(itemnumber==3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 18, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width,ufo_item1_view_height));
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

            ufo_item2_view= new View(level34_activity.this);
            if(itemnumber==1){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 21, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width,ufo_item2_view_height));
            }else
            if(itemnumber==2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 22, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width,ufo_item2_view_height));
            }else
            if(itemnumber==3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 18, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width,ufo_item2_view_height));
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

            // On arrival the two items are added and armed; as UFO items they get no delay and
            // fall once.
            slideanim1_ufo.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);
                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view, "y", height_of_screen+px2);
                    start_item_animation(slideanim1_ufo_item1,ufo_item1_view,myslider,false,false,itemnumber,true,false,false,false,false);
                    slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view, "y", height_of_screen+px2);
                    start_item_animation(slideanim1_ufo_item2,ufo_item2_view,myslider,false,false,itemnumber,true,false,false,false,false);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            // The exit slide to the right edge plus 120 dp is started now with a delay 2 s longer
            // than the entry, so it begins as the entry ends.
            int px22 = applyDimension("COMPLEX_UNIT_DIP", 120, r.getDisplayMetrics());
            ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x", width_of_screen + px22);
            slideanim1_ufo2.setDuration(2000);
            slideanim1_ufo2.setStartDelay(ufo_anim_randum+2000);
            slideanim1_ufo2.start();
        }

        // Booster 3 clock: one blinking pickup in a random column, cleared so it appears on the
        // first resume only, falling 60 to 90 s later.
        if(booster3_activate){
            booster3_activate = false;
            clock_view = new View(level34_activity.this);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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
            if (clock_position == 1) {
                clock_view.setX(px1);
            }else if (clock_position == 2) {
                clock_view.setX(px2);
            }else if (clock_position == 3) {
                clock_view.setX(px3);
            }else if (clock_position == 4) {
                clock_view.setX(px4);
            }else if (clock_position == 5) {
                clock_view.setX(px5);
            }else if (clock_position == 6) {
                clock_view.setX(px6);
            }
            clock_view.setY(py);
            MyLayout.addView(clock_view);
            slideanim1_clock = ObjectAnimator.ofFloat(clock_view, "y", height_of_screen + px2);
            start_item_animation(slideanim1_clock, clock_view, myslider, false, false, -10, false, true, false, false, false);
        }


        // Booster 4 slow meter, set up like the clock but falling after 22.5 to 45 s.
        if(booster4_activate){
            booster4_activate = false;
            slow_meter_view = new View(level34_activity.this);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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
            if (clock_position == 1) {
                slow_meter_view.setX(px1);
            }else if (clock_position == 2) {
                slow_meter_view.setX(px2);
            }else if (clock_position == 3) {
                slow_meter_view.setX(px3);
            }else if (clock_position == 4) {
                slow_meter_view.setX(px4);
            }else if (clock_position == 5) {
                slow_meter_view.setX(px5);
            }else if (clock_position == 6) {
                slow_meter_view.setX(px6);
            }
            slow_meter_view.setY(py);
            MyLayout.addView(slow_meter_view);
            slideanim1_slow_meter = ObjectAnimator.ofFloat(slow_meter_view, "y", height_of_screen + px2);
            start_item_animation(slideanim1_slow_meter, slow_meter_view, myslider, false, false, -10, false, false, true, false, false);
        }
        // Booster 6 shield, set up like the clock; catching it makes every later spike hit
        // harmless.
        if(booster6_activate){
            booster6_activate = false;
            shield_view = new View(level34_activity.this);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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
            if (clock_position == 1) {
                shield_view.setX(px1);
            }else if (clock_position == 2) {
                shield_view.setX(px2);
            }else if (clock_position == 3) {
                shield_view.setX(px3);
            }else if (clock_position == 4) {
                shield_view.setX(px4);
            }else if (clock_position == 5) {
                shield_view.setX(px5);
            }else if (clock_position == 6) {
                shield_view.setX(px6);
            }
            shield_view.setY(py);
            MyLayout.addView(shield_view);
            slideanim1_shield = ObjectAnimator.ofFloat(shield_view, "y", height_of_screen + px2);
            start_item_animation(slideanim1_shield, shield_view, myslider, false, false, -10, false, false, false, true, false);
        }
        // The score bar and text are added last, so they are drawn above the falling items as
        // these pass the top.
        top_patch = new View(level34_activity.this);
        top_patch.setId(R.id.top_patch);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            top_patch.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        } else {
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        }
        int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
        top_patch.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_top_patch_height));
        MyLayout.addView(top_patch);
        top_patch.setX(0);
        int py_top_patch = applyDimension("COMPLEX_UNIT_DIP", 5, r.getDisplayMetrics());
        top_patch.setY(py_top_patch);

        // Score text shows the score over target; each catch rewrites it in the same format.
        score_txt = new TextView(level34_activity.this);
        int i = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,10, r.getDisplayMetrics());
        score_txt.setId(R.id.score);
        String myscore_title = getString(R.string.score_title);
        score_txt.setText(myscore_title +" "+ Integer.toString(score_1)+"/"+Integer.toString(target));
        score_txt.setTextColor(ContextCompat.getColor(level34_activity.this, R.color.white_color));
        int px_score_textsize = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_textsize);
        score_txt.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_top_patch_height));
        MyLayout.addView(score_txt);
        int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        score_txt.setX(px_score_position);
        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        score_txt.setY(px_score_title_position);
        score_txt.setTypeface(custom_font);
        // A countdown that ran out while paused fails the level now.
        if (countdown_finished_paused && !level_failed && !level_won) {
            // Cleared before calling onFinish, which needs isactivityrunning, set at the top of
            // this method, to take the failing path.
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }
    }

    /**
     * Moves the catcher one column per tap: a press left of mid-screen moves it left, anywhere
     * else right, and at either end it stays in the end column. In every case the animator
     * resource number equals the column after the move.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Only the press is handled; x is in pixels from the left edge.
                float x = event.getX();
                // The move sound is rewound with seekTo(0), so quick taps each restart it.
                if (!issoundpaused) {
                    Globals g = ((Globals)getApplication());
                    MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();
                }
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                View myslider = findViewById(R.id.myslider);
                // Worked: on a 1080 px wide screen, a tap at x 400 with the catcher in column 3
                // loads translatex_2 and sets slider to 2.
                if(x < width/2){
                        if (slider==0) {
                            AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                            slide.setTarget(myslider);
                            slide.start();
                        }else if (slider==1) {
                            AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                            slide.setTarget(myslider);
                            slide.start();
                        }else if (slider==2) {
                            AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                            slide.setTarget(myslider);
                            slide.start();
                        }else if (slider==3) {
                            AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_2);
                            slide.setTarget(myslider);
                            slide.start();
                        }else if (slider==4) {
                            AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_3);
                            slide.setTarget(myslider);
                            slide.start();
                        }else if (slider==5) {
                            AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                            slide.setTarget(myslider);
                            slide.start();
                        }
                  // Left end: column 0 stays 0.
                  if(slider>0) {
                      slider--;
                  }
                }else {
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
                    // Right end: column 5 stays 5.
                    if (slider < 5) {
                        slider++;
                    }
                }
                break;
        }

        // The event is still passed on to the base class.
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

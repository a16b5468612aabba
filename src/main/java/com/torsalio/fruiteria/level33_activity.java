/*
 * Runs one timed level of a catching game in which items fall down six columns while each tap on
 * the left or right half of the screen moves a slider one lane that way. onResume builds every
 * falling view and passes each ObjectAnimator to start_item_animation. That method's update
 * listener tests each frame for overlap with the slider and applies scoring, combos, boosters or
 * failure, and its end listener relaunches regular items with a fresh random delay and
 * acceleration. createCountdownTimer drives the 180 second clock, lowers the star rating as time
 * passes and detects the win on each tick. Shared fields such as score_1, level_failed, level_won
 * and isactivityrunning connect these callbacks, and onPause ends and removes the views so
 * onResume can rebuild them. A win stores stars, progress and yellow stars in SharedPreferences
 * and writes a small byte snapshot through the Play Games saved-games API; a loss or a stop opens
 * the play-again screen with the score.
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

/**
 * The activity takes the GoogleApiClient from Globals in onCreate and implements its connection
 * callbacks. Those callbacks only log, except onConnectionFailed, which can start one sign-in
 * resolution. All game state is held in the plain fields below and is shared by the many anonymous
 * animation listeners, which all run on the UI thread.
 */
public class level33_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Six spiked bad items, one per column. A catch of any of them goes through the bad-item
     * branch of start_item_animation. That branch fails the level unless the heart from booster1
     * or a caught shield absorbs the hit.
     */
    View baditem_view1, baditem_view2,baditem_view3, baditem_view4, baditem_view5, baditem_view6;
    /**
     * myitemN_viewK is item kind N in column K. The kind N is also the itemnumber passed to
     * start_item_animation, so catching the same kind several times in a row builds a combo. The
     * remaining views are the UFO and its two drops, the stars and the booster pickups, all
     * created in onResume.
     */
    View myitem1_view1,myitem1_view2,myitem1_view3,myitem1_view4,myitem1_view5,myitem1_view6,
            myitem2_view1,myitem2_view2,myitem2_view3,myitem2_view4,myitem2_view5,myitem2_view6,
            myitem3_view1,myitem3_view2,myitem3_view3,myitem3_view4,myitem3_view5,myitem3_view6,
            ufo_item1_view,ufo_item2_view,
            red_star_view, yellowstar_view1, yellowstar_view2,yellowstar_view3,yellowstar_view4,yellowstar_view5,yellowstar_view6,
            heart, ufo, clock_view, slow_meter_view, shield_view;

    /**
     * One animator per falling view, each moving the view's y from above the top edge to below the
     * bottom edge. onPause ends the regular, bad-item and star animators. That runs their end
     * listeners while isactivityrunning is already false, so none of them restarts.
     */
    ObjectAnimator slideanim1_baditem, slideanim2_baditem, slideanim3_baditem,slideanim4_baditem,slideanim5_baditem, slideanim6_baditem,
            slideanim1_item1, slideanim1_item2,slideanim1_item3,
            slideanim2_item1,slideanim2_item2,slideanim2_item3,
            slideanim3_item1,slideanim3_item2,slideanim3_item3,
            slideanim4_item1,slideanim4_item2,slideanim4_item3,
            slideanim5_item1,slideanim5_item2,slideanim5_item3,
            slideanim6_item1, slideanim6_item2,slideanim6_item3,
            slideanim1_ufo_item1, slideanim1_ufo_item2,
            slideanim1_red_star, slideanim1_yellowstar, slideanim2_yellowstar, slideanim3_yellowstar,slideanim4_yellowstar,slideanim5_yellowstar,slideanim6_yellowstar, slideanim1_clock,slideanim1_slow_meter, slideanim1_shield;
    /**
     * The slider the player moves. Its X and Y are read on every animation frame of every item to
     * test for a catch.
     */
    View myslider;
    public float slider_position;
    /**
     * Screen size in pixels, read in onStart. onResume uses the height to place the slider and to
     * set each fall target below the bottom edge; the end banners use the width.
     */
    public int width_of_screen, height_of_screen;
    /**
     * Lane index of the slider. onTouchEvent keeps it in 0..5, and onResume resets it to 0
     * together with the slider's X position.
     */
    public int slider = 0;
    /**
     * Glitter GIF flashed beside the slider when a yellow star is caught; onResume parks it off
     * screen at -190dp.
     */
    GifImageView mygliter;
    /**
     * score_txt shows the score title, the score and the target. countdown is replaced by every
     * createCountdownTimer call. yellow_star_count exists only after a red star catch has created
     * it.
     */
    TextView score_txt, countdown, yellow_star_count;
    /**
     * Plank strip added to the layout after all falling items, so it draws over them where they
     * enter at the top.
     */
    View top_patch;
    /**
     * Key of the saved-game snapshot; makeSnapshotName turns 0 into "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;
    /**
     * Request code handed to the sign-in resolution started in onConnectionFailed.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * mIsResolving blocks a second resolution while one is running. mAutoStartSignIn allows one
     * automatic attempt; after that, only mSignInClicked being true can start another.
     */
    private boolean mIsResolving = false;
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;
    private ProgressDialog mProgressDialog;
    /**
     * Client taken from Globals. savedGamesUpdate writes only when it is non-null and connected.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Typeface loaded from assets in onCreate and applied to the text views that this class builds
     * at run time.
     */
    Typeface custom_font;
    /**
     * Root layout of the level. Every view built at run time is added here, and a later addition
     * draws above an earlier one, which is why the plank and the score are added last.
     */
    RelativeLayout MyLayout;
    /**
     * Preferences read in onResume for the music, sound and vibration switches.
     */
    SharedPreferences settings;
    /**
     * Points added by the latest catch. The branches of the catch handler set it before the "+ N"
     * popup reads it.
     */
    int score_increment;
    /**
     * Smaller side of the screen in dp, set in onCreate. applyDimension uses it to choose a size
     * multiplier for every dimension in this class.
     */
    float smallestWidth;
    /**
     * Running score. The countdown's onTick compares it with target to decide the win, and the end
     * listeners stop restarting items once it reaches target.
     */
    int score_1 = 0;
    /**
     * Yellow stars caught in this level; on a win they are added to the stored total.
     */
    int yellow_star_counter = 0;
    /**
     * Once level_won or level_failed is set, start_item_animation starts nothing more and the
     * update listeners ignore overlaps.
     */
    boolean level_won = false;
    /**
     * Star rating, kept in 1..3. onTick sets 3 during the first half of the clock and takes one
     * off at each of two thresholds; a fifth catch in a combo gives one back while it is below 3.
     */
    int score_stars = 3;
    boolean level_failed = false;
    /**
     * Set when the red star is caught. The red star's extra end listener in onResume reads it to
     * start the yellow stars, and a later onResume reads it to restart them at once.
     */
    boolean isstarrushon = false;
    /**
     * Score that wins the level. It is compared on each countdown tick, not at the moment of the
     * catch.
     */
    int target = 50000;
    /**
     * Fall time of each item (7.5 s), upper bound for the random restart delay, and level length
     * (180 s). A restart delay is nextInt(7500 - 1000) + 1000, so 1000..7499 ms.
     */
    int duration_of_animation = 7500, wait_for_next_animation = 7500, duration_of_game = 180000;
    /**
     * Factor for the AccelerateInterpolator of regular items; a higher factor gives a slower start
     * and a sharper finish. It is a single field, so each restart overwrites it, and the items set
     * up after that in onResume read the latest value.
     */
    double accelerateInterpolator_speed = 7.0;
    /**
     * Intent extra key under which the score goes to the play-again screen, as a decimal string.
     */
    public final static String MYSCORE = "com.torsalio.fruiteria.SCORE";
    /**
     * Log tag used by HideNavigationBar.
     */
    public final static String TAG = "saved";
    /**
     * itemnumber_temp is the kind that started the current combo chain. It starts at -1, which no
     * item uses. itemnumber_count counts repeats of that kind and wraps after 4.
     * counter_anim_update_item is one gate shared by all items: a catch closes it, and an end
     * listener reopens it.
     */
    int itemnumber_temp = -1, itemnumber_count = 0, counter_anim_update_item;
    /**
     * The running timer. A clock pickup catch cancels it and createCountdownTimer replaces it.
     */
    CountDownTimer countdown_timer;
    /**
     * Set when the timer finishes while the activity is paused; onResume then calls onFinish
     * itself.
     */
    boolean countdown_finished_paused = false;
    /**
     * Set to true in onCreate just before it is tested, so the timer is always created there.
     */
    boolean timelevel;
    /**
     * The two decrease flags make each star deduction happen once per timer run. The booster flags
     * are copied from Globals in onCreate. booster1 stays on until a bad hit uses it up, booster5
     * stays on for the whole level, and onResume clears boosters 2, 3, 4 and 6 after placing their
     * pickup.
     */
    boolean decrease_sore_stars1 = true, decrease_sore_stars2 = true, booster1_activate = false, booster2_activate = false, booster3_activate = false, booster4_activate = false, booster5_activate = false,booster6_activate = false;
    /**
     * isactivityrunning is true between onResume and onPause; the runnable, the end listeners and
     * the timer's onFinish check it. The other three mirror the preference switches read in
     * onResume.
     */
    boolean isbackgroundmusicpaused, issoundpaused, isactivityrunning, isvibrator_on;
    /**
     * background_player is taken from Globals in onResume when music is on, and it is paused on
     * pause, win and loss.
     */
    MediaPlayer background_player,mPlayer,mPlayer_slide;
    /**
     * Application object that supplies the shared media players, the vibrator, the booster choices
     * and the current level and score slots; assigned in onCreate.
     */
    Globals g;
    /**
     * Set by catching the shield pickup. No code in this class sets it back to false, so after
     * that every bad hit only vibrates and blinks the slider.
     */
    boolean shieldon = false;
    /**
     * Set by catching the slow meter. From then on, every regular restart uses factor 2.5.
     */
    boolean slow_meter_on = false;
    /**
     * Banner ad view, loaded once in onCreate.
     */
    private AdView mAdView;


    /**
     * Arms and starts one falling item. On the UI thread it checks that the level is live, sets
     * the duration, and adds an end listener that relaunches regular items and an update listener
     * that detects catches. It then picks a start delay by item type and starts the animator. The
     * five trailing flags mark single-drop special items, and each call in onResume sets at most
     * one of them. itemnumber feeds the combo logic. Listeners pile up on the animator, so each
     * animator should pass through here only once.
     */
    void start_item_animation(final ObjectAnimator item_animation, final View myitemview, final View mysliderview, final boolean isstar,final boolean isbaditem, final int itemnumber,final boolean isufoboosteritem,final boolean isclock,final boolean isslowmeter,final boolean isshieldon, final boolean isredstar) {
        // runOnUiThread runs the block at once when the caller is already on the UI thread, as
        // onResume is. The animator has therefore started before the caller's next line, which the
        // red star end() call in onResume relies on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                // An item handed in after a win or a loss, or while the activity is paused, is not
                // started at all.
                if (isactivityrunning && level_failed == false && level_won == false) {
                    // Reopens the shared catch gate, so the newly started item can register a
                    // catch even if an earlier one left the gate closed.
                    counter_anim_update_item = 0;
                    // Each fall lasts duration_of_animation, 7500 ms, whatever the start delay
                    // before it.
                    item_animation.setDuration(duration_of_animation);
                    item_animation.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Restores full alpha each time the fall actually begins, after any
                            // start delay.
                            myitemview.setAlpha(1f);

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Restarts happen only while the target is not reached, the level has
                            // not failed and the activity is running. That last check is why
                            // ending the animators in onPause stops the loop.
                            if (score_1 < target && level_failed == false && isactivityrunning) {
                                // Only regular items loop: the three item kinds, the bad items and
                                // the yellow stars. The red star, the UFO drops, the clock, the
                                // slow meter and the shield fall once.
                                if (isufoboosteritem == false && isclock == false && isslowmeter == false && isshieldon == false && isredstar == false) {
                                    if (booster4_activate == false && slow_meter_on == false) {
                                        Random rand;
                                        int randint;
                                        rand = new Random();
                                        // nextInt(45) + 25 lies in 25..69, so the factor is
                                        // 2.5..6.9; a draw of 42, for example, gives 4.2.
                                        randint = rand.nextInt(45) + 25;
                                        accelerateInterpolator_speed = (float) randint / 10;
                                    } else {
                                        // With booster4_activate or slow_meter_on set, every
                                        // restart uses 2.5, the gentlest factor in the random
                                        // range.
                                        accelerateInterpolator_speed = 2.5;
                                    }
                                    Random rand;
                                    rand = new Random();
                                    // Waits 1000..7499 ms before the next fall, so the columns
                                    // stay out of step with one another.
                                    int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                    item_animation.setStartDelay(randint);
                                    // The factor chosen just above applies to this restart. It is
                                    // also written to the shared field that later restarts
                                    // overwrite.
                                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                    item_animation.start();
                                    // Restarted items are drawn at 97% size, replacing any 1.3 or
                                    // 0.7 scale and any blink that booster5 applied.
                                    myitemview.setScaleX(.97f);
                                    myitemview.setScaleY(.97f);
                                    myitemview.clearAnimation();
                                }
                                // Reached by special items too, so any item that ends while the
                                // level is live reopens the shared catch gate.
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
                    item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        // scale_rand is drawn once per listener, and so once per item for the rest
                        // of the level, in 1..7. Values 1 and 2, two chances in seven, make the
                        // item a booster5 bonus item: it is highlighted near the slider, shrinks
                        // when caught and scores a base of 350 instead of 200.
                        Random rand = new Random();
                        final int scale_rand = rand.nextInt(7) + 1;

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // The catch test compares the top-left corners of the item and the
                            // slider, not their full bounds.
                            float myitemview_x = myitemview.getX();
                            float myslider_x = mysliderview.getX();
                            float myitemview_y = myitemview.getY();
                            float myslider_y = mysliderview.getY();
                            float diff_x, diff_y,py;
                            Resources r = getResources();
                            // Both the horizontal and the vertical distance must be under 25dp,
                            // scaled by applyDimension, for a catch.
                            py = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());

                            // Absolute difference; for example, a slider y of 1200 and an item y
                            // of 1180 give diff_y 20, as does 1180 against 1200.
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
                            float py2;
                            // Vertical distance, 180dp scaled, within which a booster5 bonus item
                            // starts to stand out.
                            py2 = applyDimension("COMPLEX_UNIT_DIP", 180, r.getDisplayMetrics());
                            // The enlarged scale and the blink stay on until the item is caught or
                            // restarted, even if it moves out of range again.
                            if (booster5_activate && scale_rand < 3 && diff_y < py2) {
                                myitemview.setScaleX(1.3f);
                                myitemview.setScaleY(1.3f);
                                // The null check keeps the blink from being restarted on every
                                // frame while the item is in range.
                                if (myitemview.getAnimation() == null) {
                                    AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                                    blinkanimation.setDuration(400); // animation duration
                                    blinkanimation.setInterpolator(new LinearInterpolator());
                                    blinkanimation.setRepeatCount(Animation.INFINITE); // animation repeat count
                                    myitemview.startAnimation(blinkanimation);
                                }
                            }

                            // Catch condition. The gate must also be 0; because it is shared by
                            // all items, one catch closes it for every item until an end listener
                            // reopens it, which keeps a single catch from counting on several
                            // frames.
                            if (diff_x < py && diff_y < py && counter_anim_update_item == 0) {
                                counter_anim_update_item++;
                                if (level_failed == false && level_won == false) {
                                    // A red star catch shows the star rush banner and creates the
                                    // on-screen yellow star counter. The yellow stars themselves
                                    // start from the red star's extra end listener, once
                                    // animation.end() below ends this fall.
                                    if (isredstar) {
                                        StartStarRush();
                                        isstarrushon = true;
                                        final View yellow_star_count_view;
                                        yellow_star_count_view = new View(level33_activity.this);

                                        int yellow_star_count_view_height, yellow_star_count_view_width;
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                            yellow_star_count_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
                                        } else {
                                            yellow_star_count_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
                                        }
                                        yellow_star_count_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                        yellow_star_count_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                        yellow_star_count_view.setLayoutParams(new RelativeLayout.LayoutParams(yellow_star_count_view_width, yellow_star_count_view_height));
                                        // Star icon placed at 10dp, 95dp scaled. The count text
                                        // beside it goes at 40dp on the same row.
                                        MyLayout.addView(yellow_star_count_view);

                                        int px_yellow_star_count_view = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
                                        yellow_star_count_view.setX(px_yellow_star_count_view);
                                        int py_yellow_star_count_view = applyDimension("COMPLEX_UNIT_DIP", 95, r.getDisplayMetrics());
                                        yellow_star_count_view.setY(py_yellow_star_count_view);

                                        // A new counter view is created on each red star catch,
                                        // and the yellow star branch below writes to whichever one
                                        // is current.
                                        yellow_star_count = new TextView(level33_activity.this);
                                        int px_textsize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());
                                        yellow_star_count.setId(R.id.score);
                                        String myscore_title = getString(R.string.score_title);
                                        yellow_star_count.setText(Integer.toString(0));
                                        yellow_star_count.setTextColor(ContextCompat.getColor(level33_activity.this, R.color.white_color));
                                        // The SP path of applyDimension returns a scaled number,
                                        // not pixels, and setTextSize then reads it as SP; for
                                        // example, 18 on a screen whose smallest width is above
                                        // 600dp gives 30.
                                        int px_score_textsize = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
                                        yellow_star_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_textsize);
                                        yellow_star_count.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, py_yellow_star_count_view));
                                        MyLayout.addView(yellow_star_count);
                                        int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 40, r.getDisplayMetrics());
                                        yellow_star_count.setX(px_score_position);
                                        yellow_star_count.setY(py_yellow_star_count_view);

                                        yellow_star_count.setTypeface(custom_font);
                                    }
                                    // A caught bonus item shrinks to 70% and stops blinking; the
                                    // restart in the end listener then sets 97%.
                                    if (booster5_activate && scale_rand < 3) {
                                        myitemview.setScaleX(0.7f);
                                        myitemview.setScaleY(0.7f);
                                        myitemview.clearAnimation();
                                    }

                                    // Everything from here up to the bad-item branch handles any
                                    // catch that is not a bad item, including the stars and the
                                    // pickups.
                                    if (isbaditem == false) {
                                        if (isclock) {
                                            // Clock pickup: cancel the running timer and drop its
                                            // view, then createCountdownTimer builds a new view
                                            // and a full 180 s timer. Its first tick falls in the
                                            // first half, so score_stars returns to 3 and both
                                            // deductions are armed again.
                                            countdown_timer.cancel();
                                            MyLayout.removeView(countdown);
                                            createCountdownTimer();
                                            // Notice popup, also used by the slow meter and the
                                            // shield: 250x70dp at 100dp, 50dp. It grows over 400
                                            // ms, fades over 5000 ms and then stays transparent in
                                            // the layout because of fillAfter.
                                            final TextView timer_reset_view = new TextView(level33_activity.this);
                                            timer_reset_view.setText("Time Reset!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level33_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0.0f, 0.0f, ContextCompat.getColor(level33_activity.this, R.color.white_color));
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics()));
                                            int x, y, timer_reset_view_width, timer_reset_view_height;
                                            timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());
                                            timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                            MyLayout.addView(timer_reset_view);
                                            x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                            timer_reset_view.setX(x);
                                            y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                            timer_reset_view.setY(y);
                                            // ScaleAnimation(0, 1, 0, 1) has no pivot, so the view
                                            // grows out of its top-left corner.
                                            ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
                                            timer_reset_viewscaleanimation.setDuration(400);
                                            DecelerateInterpolator timer_reset_viewinterpolator = new DecelerateInterpolator();
                                            timer_reset_viewscaleanimation.setInterpolator(timer_reset_viewinterpolator);
                                            timer_reset_view.setAnimation(timer_reset_viewscaleanimation);
                                            timer_reset_view.startAnimation(timer_reset_viewscaleanimation);
                                            timer_reset_viewscaleanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {

                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    AlphaAnimation anim3 = new AlphaAnimation(1, 0);
                                                    anim3.setDuration(5000);
                                                    DecelerateInterpolator timer_reset_viewinterpolator3 = new DecelerateInterpolator();
                                                    anim3.setInterpolator(timer_reset_viewinterpolator3);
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
                                            // Example: a factor of 7.0 drops to 5.5. From then on
                                            // slow_meter_on makes every regular restart use 2.5
                                            // instead of a fresh random factor.
                                            accelerateInterpolator_speed = accelerateInterpolator_speed - 1.5;
                                            slow_meter_on = true;
                                            // Same notice popup as the clock, built the same way
                                            // with a different text.
                                            final TextView timer_reset_view = new TextView(level33_activity.this);
                                            timer_reset_view.setText("Slowing Down...");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level33_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0.0f, 0.0f, ContextCompat.getColor(level33_activity.this, R.color.white_color));
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics()));
                                            int x, y, timer_reset_view_width, timer_reset_view_height;
                                            timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());
                                            timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                            MyLayout.addView(timer_reset_view);
                                            x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                            timer_reset_view.setX(x);
                                            y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                            timer_reset_view.setY(y);
                                            ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
                                            timer_reset_viewscaleanimation.setDuration(400);
                                            DecelerateInterpolator timer_reset_viewinterpolator = new DecelerateInterpolator();
                                            timer_reset_viewscaleanimation.setInterpolator(timer_reset_viewinterpolator);
                                            timer_reset_view.setAnimation(timer_reset_viewscaleanimation);
                                            timer_reset_view.startAnimation(timer_reset_viewscaleanimation);
                                            timer_reset_viewscaleanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {

                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    AlphaAnimation anim3 = new AlphaAnimation(1, 0);
                                                    anim3.setDuration(5000);
                                                    DecelerateInterpolator timer_reset_viewinterpolator3 = new DecelerateInterpolator();
                                                    anim3.setInterpolator(timer_reset_viewinterpolator3);
                                                    anim3.setFillAfter(true);
                                                    timer_reset_view.setAnimation(anim3);
                                                    timer_reset_view.startAnimation(anim3);
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });
                                        }
                                        // Shield pickup: sets shieldon and adds a shield icon at
                                        // 45dp, 65dp, on the same row as the booster1 heart at
                                        // 10dp.
                                        if (isshieldon) {
                                            shieldon = true;
                                            final View myshield;
                                            myshield = new View(level33_activity.this);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                myshield.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                            } else {
                                                myshield.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                            }
                                            int myshield_height, myshield_width;
                                            myshield_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                            myshield_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                            myshield.setLayoutParams(new RelativeLayout.LayoutParams(myshield_width, myshield_height));
                                            MyLayout.addView(myshield);
                                            int px_myshield = applyDimension("COMPLEX_UNIT_DIP", 45, r.getDisplayMetrics());
                                            myshield.setX(px_myshield);
                                            int py_myshield = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                            myshield.setY(py_myshield);

                                            // Same notice popup again, announcing the shield.
                                            final TextView timer_reset_view = new TextView(level33_activity.this);
                                            timer_reset_view.setText("Shield on!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level33_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0.0f, 0.0f, ContextCompat.getColor(level33_activity.this, R.color.white_color));
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics()));
                                            int x, y, timer_reset_view_width, timer_reset_view_height;
                                            timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());
                                            timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                            MyLayout.addView(timer_reset_view);
                                            x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                            timer_reset_view.setX(x);
                                            y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                            timer_reset_view.setY(y);
                                            ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
                                            timer_reset_viewscaleanimation.setDuration(400);
                                            DecelerateInterpolator timer_reset_viewinterpolator = new DecelerateInterpolator();
                                            timer_reset_viewscaleanimation.setInterpolator(timer_reset_viewinterpolator);
                                            timer_reset_view.setAnimation(timer_reset_viewscaleanimation);
                                            timer_reset_view.startAnimation(timer_reset_viewscaleanimation);
                                            timer_reset_viewscaleanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {

                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    AlphaAnimation anim3 = new AlphaAnimation(1, 0);
                                                    anim3.setDuration(5000);
                                                    DecelerateInterpolator timer_reset_viewinterpolator3 = new DecelerateInterpolator();
                                                    anim3.setInterpolator(timer_reset_viewinterpolator3);
                                                    anim3.setFillAfter(true);
                                                    timer_reset_view.setAnimation(anim3);
                                                    timer_reset_view.startAnimation(anim3);
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });
                                        }
                                        // Combo rule: a catch of the same itemnumber as the one
                                        // that started the chain raises itemnumber_count, and the
                                        // base points are multiplied by count + 1. For kind 1 the
                                        // catches score 200, 400, 600, 800 and 1000, and the sixth
                                        // wraps to count 0 and scores 200 again. This branch never
                                        // vibrates.
                                        if (itemnumber_temp == itemnumber) {
                                            itemnumber_count++;
                                            if (itemnumber_count > 4) {
                                                itemnumber_count = 0;
                                            }
                                            // UFO drops use base 500. After one catch of their
                                            // kind, for example, the two drops score 1000 and then
                                            // 1500.
                                            if (isufoboosteritem) {
                                                score_1 = score_1 + 500 * (itemnumber_count + 1);
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = 500 * (itemnumber_count + 1);
                                            } else if (booster5_activate) {
                                                if (scale_rand < 3) {
                                                    score_1 = score_1 + 350 * (itemnumber_count + 1);
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = 350 * (itemnumber_count + 1);
                                                } else {
                                                    score_1 = score_1 + 200 * (itemnumber_count + 1);
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = 200 * (itemnumber_count + 1);
                                                }
                                            } else {
                                                score_1 = score_1 + 200 * (itemnumber_count + 1);
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = 200 * (itemnumber_count + 1);
                                            }


                                            // Count 1 shows the first combo banner at 100dp,
                                            // 150dp; it grows over 400 ms, fades over 1000 ms and
                                            // stays transparent in the layout.
                                            if (itemnumber_count == 1) {
                                                View juicy = new View(level33_activity.this);
                                                int juicy_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                int juicy_height = applyDimension("COMPLEX_UNIT_DIP", 88, r.getDisplayMetrics());
                                                juicy.setLayoutParams(new DrawerLayout.LayoutParams(juicy_width, juicy_height));
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    juicy.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                } else {
                                                    juicy.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                }
                                                MyLayout.addView(juicy);
                                                juicy.setX((float) applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics()));
                                                juicy.setY((float) applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics()));
                                                ScaleAnimation juicyscaleanimation = new ScaleAnimation(0, 1, 0, 1);
                                                juicyscaleanimation.setDuration(400);
                                                DecelerateInterpolator juicyinterpolator = new DecelerateInterpolator();
                                                juicyscaleanimation.setInterpolator(juicyinterpolator);
                                                juicy.setAnimation(juicyscaleanimation);
                                                juicy.startAnimation(juicyscaleanimation);
                                                juicyscaleanimation.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation animation) {

                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation animation) {
                                                        AlphaAnimation anim3 = new AlphaAnimation(1, 0);
                                                        anim3.setDuration(1000);
                                                        DecelerateInterpolator juicyinterpolator3 = new DecelerateInterpolator();
                                                        anim3.setInterpolator(juicyinterpolator3);
                                                        anim3.setFillAfter(true);
                                                        juicy.setAnimation(anim3);
                                                        juicy.startAnimation(anim3);
                                                    }

                                                    @Override
                                                    public void onAnimationRepeat(Animation animation) {

                                                    }
                                                });
                                            }

                                            // Count 2 shows a wider banner (234x65dp) at 60dp,
                                            // 150dp, with the same grow and fade timing.
                                            if (itemnumber_count == 2) {

                                                View lucious;
                                                lucious = new View(level33_activity.this);

                                                int lucious_width, lucious_height;
                                                lucious_width = applyDimension("COMPLEX_UNIT_DIP", 234, r.getDisplayMetrics());
                                                lucious_height = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                                lucious.setLayoutParams(new DrawerLayout.LayoutParams(lucious_width, lucious_height));
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    lucious.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                } else {
                                                    lucious.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                }
                                                MyLayout.addView(lucious);
                                                int x, y;
                                                x = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());
                                                lucious.setX(x);
                                                y = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                lucious.setY(y);
                                                ScaleAnimation luciousscaleanimation = new ScaleAnimation(0, 1, 0, 1);
                                                luciousscaleanimation.setDuration(400);
                                                DecelerateInterpolator luciousinterpolator = new DecelerateInterpolator();
                                                luciousscaleanimation.setInterpolator(luciousinterpolator);
                                                lucious.setAnimation(luciousscaleanimation);
                                                lucious.startAnimation(luciousscaleanimation);
                                                luciousscaleanimation.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation animation) {

                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation animation) {
                                                        AlphaAnimation anim3 = new AlphaAnimation(1, 0);
                                                        anim3.setDuration(1000);
                                                        DecelerateInterpolator luciousinterpolator3 = new DecelerateInterpolator();
                                                        anim3.setInterpolator(luciousinterpolator3);
                                                        anim3.setFillAfter(true);
                                                        lucious.setAnimation(anim3);
                                                        lucious.startAnimation(anim3);
                                                    }

                                                    @Override
                                                    public void onAnimationRepeat(Animation animation) {

                                                    }
                                                });
                                            }

                                            // Count 4, the fifth catch in a row, gives back one
                                            // star while below 3 and shows the last banner; count
                                            // 3 shows no banner.
                                            if (itemnumber_count == 4) {
                                                if (score_stars < 3) {
                                                    score_stars++;
                                                }
                                                View marvellous;
                                                marvellous = new View(level33_activity.this);

                                                int marvellous_width, marvellous_height;
                                                marvellous_width = applyDimension("COMPLEX_UNIT_DIP", 263, r.getDisplayMetrics());
                                                marvellous_height = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                                marvellous.setLayoutParams(new DrawerLayout.LayoutParams(marvellous_width, marvellous_height));
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    marvellous.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                } else {
                                                    marvellous.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                }
                                                MyLayout.addView(marvellous);
                                                int x, y;
                                                x = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                                marvellous.setX(x);
                                                y = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                marvellous.setY(y);
                                                ScaleAnimation marvellousscaleanimation = new ScaleAnimation(0, 1, 0, 1);
                                                marvellousscaleanimation.setDuration(400);
                                                DecelerateInterpolator marvellousinterpolator = new DecelerateInterpolator();
                                                marvellousscaleanimation.setInterpolator(marvellousinterpolator);
                                                marvellous.setAnimation(marvellousscaleanimation);
                                                marvellous.startAnimation(marvellousscaleanimation);
                                                marvellousscaleanimation.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation animation) {

                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation animation) {
                                                        AlphaAnimation anim3 = new AlphaAnimation(1, 0);
                                                        anim3.setDuration(1000);
                                                        DecelerateInterpolator marvellousinterpolator3 = new DecelerateInterpolator();
                                                        anim3.setInterpolator(marvellousinterpolator3);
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
                                            // First catch of a chain: base points only, then, when
                                            // vibration is on, a 200 ms vibration for UFO drops or
                                            // 100 ms for anything else.
                                            if (isufoboosteritem) {
                                                score_1 = score_1 + 500;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = 500;
                                                if (isvibrator_on) {
                                                    Globals g = ((Globals) level33_activity.this.getApplication());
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
                                                    Globals g = ((Globals) level33_activity.this.getApplication());
                                                    Vibrator v = g.getVibrator();
                                                    v.vibrate(100);
                                                }
                                            }
                                            // Starts a new chain with this kind. A catch of any
                                            // other itemnumber, stars and pickups included,
                                            // therefore breaks the previous chain.
                                            itemnumber_count = 0;
                                            itemnumber_temp = itemnumber;
                                            Log.d("level_1_activity", "///////////************ itemnumber_count : " + Integer.toString(itemnumber_count));

                                        }

                                        // Ends this fall at once. end() runs the end listener,
                                        // which restarts a regular item with a new delay and
                                        // reopens the gate; for the red star it also runs the
                                        // listener that starts the yellow stars. Bad items do not
                                        // reach this call and keep falling.
                                        animation.end();

                                        // "+ N" popup, 70dp square at 50dp, 50dp, showing the
                                        // score_increment set just above. Unlike the other popups,
                                        // it is removed from the layout after its fade.
                                        final TextView score_increment_view;
                                        score_increment_view = new TextView(level33_activity.this);
                                        score_increment_view.setText("+ " + Integer.toString(score_increment));
                                        score_increment_view.setGravity(Gravity.CENTER);
                                        score_increment_view.setTypeface(custom_font);
                                        score_increment_view.setTextColor(ContextCompat.getColor(level33_activity.this, R.color.white_color));
                                        int score_increment_textsize = applyDimension("COMPLEX_UNIT_SP", 20, r.getDisplayMetrics());
                                        score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, score_increment_textsize);
                                        int x, y, score_increment_view_width, score_increment_view_height;
                                        score_increment_view_width = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                        score_increment_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                        score_increment_view.setLayoutParams(new DrawerLayout.LayoutParams(score_increment_view_width, score_increment_view_height));
                                        MyLayout.addView(score_increment_view);
                                        x = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                        score_increment_view.setX(x);
                                        y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                        score_increment_view.setY(y);
                                        ScaleAnimation score_increment_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
                                        score_increment_viewscaleanimation.setDuration(400);
                                        DecelerateInterpolator score_increment_viewinterpolator = new DecelerateInterpolator();
                                        score_increment_viewscaleanimation.setInterpolator(score_increment_viewinterpolator);
                                        score_increment_view.setAnimation(score_increment_viewscaleanimation);
                                        score_increment_view.startAnimation(score_increment_viewscaleanimation);
                                        score_increment_viewscaleanimation.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                AlphaAnimation anim3 = new AlphaAnimation(1, 0);
                                                anim3.setDuration(1000);
                                                DecelerateInterpolator score_increment_viewinterpolator3 = new DecelerateInterpolator();
                                                anim3.setInterpolator(score_increment_viewinterpolator3);
                                                // fillAfter holds alpha 0 after the fade, until the
                                                // view is removed from MyLayout.
                                                anim3.setFillAfter(true);
                                                anim3.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation fade) {
                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation fade) {
                                                        // The removal is posted so it runs after the current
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

                                        // Yellow star catch: count it, update the counter text,
                                        // and flash the glitter GIF beside the slider with the
                                        // glitter sound.
                                        if (isstar) {
                                            yellow_star_counter++;
                                            yellow_star_count.setText(Integer.toString(yellow_star_counter));
                                            mygliter = (GifImageView) findViewById(R.id.glitter);
                                            // Offsets of 30 and 40 are raw pixels and are not
                                            // scaled by applyDimension.
                                            mygliter.setX(30 + myslider_x);
                                            mygliter.setY(myslider_y - 40);
                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                                            blinkanimation.setDuration(1000); // animation duration
                                            blinkanimation.setInterpolator(new LinearInterpolator());
                                            blinkanimation.setRepeatCount(0); // animation repeat count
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
                                                    if (!isbaditem) {
                                                        mygliter.setAlpha(0);
                                                    }
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });
                                        } else if (!isstar && !issoundpaused) {
                                            // Every other non-bad catch plays the shared catch
                                            // sound from its start, when sound is on.
                                            MediaPlayer fruit_in_basket_media_player = ((Globals) level33_activity.this.getApplication()).getFruit_in_basket_media_player();
                                            fruit_in_basket_media_player.seekTo(0);
                                            fruit_in_basket_media_player.start();
                                        }


                                    } else if (isbaditem) {
                                        // The heart absorbs a hit: the icon turns broken, there is
                                        // a 500 ms vibration, and the slider blinks four times
                                        // (one play plus three repeats of 100 ms).
                                        // booster1_activate clears only when that blink ends, so a
                                        // hit that registers before then also takes this branch.
                                        if (booster1_activate) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                            } else {
                                                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                            }

                                            if (isvibrator_on) {
                                                Globals g = ((Globals) level33_activity.this.getApplication());
                                                Vibrator v = g.getVibrator();
                                                v.vibrate(500);
                                            }

                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                                            blinkanimation.setDuration(100); // animation duration
                                            blinkanimation.setInterpolator(new LinearInterpolator());
                                            blinkanimation.setRepeatCount(3); // animation repeat count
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
                                        } else if (booster1_activate == false) {
                                            // The shield absorbs the hit with the same vibration
                                            // and blink but leaves booster1 state as it is. The
                                            // bad item keeps falling, since animation.end() is not
                                            // called on this path.
                                            if (shieldon) {
                                                if (isvibrator_on) {
                                                    Globals g = ((Globals) level33_activity.this.getApplication());
                                                    Vibrator v = g.getVibrator();
                                                    v.vibrate(500);
                                                }
                                                AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                                                blinkanimation.setDuration(100); // animation duration
                                                blinkanimation.setInterpolator(new LinearInterpolator());
                                                blinkanimation.setRepeatCount(3); // animation repeat count
                                                mysliderview.startAnimation(blinkanimation);
                                            } else if (shieldon == false) {
                                                // Loss: stops further catches and restarts, cancels
                                                // this fall and the clock, and records level 33 in
                                                // Globals for the play-again screen.
                                                level_failed = true;
                                                animation.cancel();
                                                countdown_timer.cancel();
                                                g.setCurrentlevel(33);
                                                final TextView level_failed_text = new TextView(level33_activity.this);
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                } else {
                                                    level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                }
                                                int px_height;
                                                px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_height));
                                                level_failed_text.setText(R.string.level_failed);
                                                level_failed_text.setTextColor(ContextCompat.getColor(level33_activity.this, R.color.white_color));
                                                level_failed_text.setTypeface(custom_font);
                                                int level_failed_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_textsize);
                                                level_failed_text.setGravity(Gravity.CENTER);
                                                MyLayout.addView(level_failed_text);
                                                // The banner starts 100dp above the top and bounces
                                                // down over 800 ms to half the screen width plus
                                                // 70dp.
                                                int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                                                level_failed_text.setY(margin);
                                                px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", width_of_screen / 2 + px_height);
                                                slideanim.setDuration(800);
                                                slideanim.setInterpolator(new BounceInterpolator());
                                                slideanim.start();
                                                slideanim.addListener(new Animator.AnimatorListener() {
                                                    @Override
                                                    public void onAnimationStart(Animator animation) {

                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        // After the banner lands, the background music
                                                        // pauses. With music on, the failure tune plays and
                                                        // the screen changes when it completes; with music
                                                        // off, the screen changes at once.
                                                        if (background_player != null) {
                                                            background_player.pause();
                                                        }

                                                        if (isbackgroundmusicpaused == false) {
                                                            Globals g = ((Globals) level33_activity.this.getApplication());
                                                            MediaPlayer failure_music = g.getFailed_level_media_player();
                                                            failure_music.seekTo(0);
                                                            failure_music.start();
                                                            failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                                @Override
                                                                public void onCompletion(MediaPlayer mp) {
                                                                    // The score travels as a decimal string under
                                                                    // MYSCORE. finish() closes this level, so back
                                                                    // does not return to it.
                                                                    final Intent intent = new Intent(level33_activity.this, play_again_activity.class);
                                                                    finish();
                                                                    intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                    startActivity(intent);
                                                                }
                                                            });
                                                        } else {
                                                            final Intent intent = new Intent(level33_activity.this, play_again_activity.class);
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

                    // Start delay by type: regular items 1000..7499 ms; red star, clock and shield
                    // 60000..89999 ms, between a third and a half of the 180 s level; slow meter
                    // 22500..44999 ms, an eighth to a quarter of it. UFO drops get no delay and
                    // fall at once.
                    if (isufoboosteritem == false) {
                        if (isclock == false) {
                            if (isslowmeter == false) {
                                if (isshieldon == false) {
                                    if (isredstar == false) {
                                        Random rand;
                                        int randint;
                                        rand = new Random();
                                        randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                        item_animation.setStartDelay(randint);
                                        // Only regular items get the shared acceleration factor;
                                        // the special items keep the animator's default
                                        // interpolator.
                                        item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                    } else if (isredstar) {
                                        Random rand;
                                        int randint;
                                        rand = new Random();
                                        randint = rand.nextInt(duration_of_game / 2 - duration_of_game / 3) + duration_of_game / 3;
                                        item_animation.setStartDelay(randint);
                                    }
                                } else if (isshieldon) {
                                    Random rand;
                                    int randint;
                                    rand = new Random();
                                    randint = rand.nextInt(duration_of_game / 2 - duration_of_game / 3) + duration_of_game / 3;
                                    item_animation.setStartDelay(randint);
                                }
                            } else if (isslowmeter) {
                                Random rand;
                                int randint;
                                rand = new Random();
                                randint = rand.nextInt(duration_of_game / 4 - duration_of_game / 8) + duration_of_game / 8;
                                item_animation.setStartDelay(randint);
                            }
                        } else if (isclock) {
                            Random rand;
                            int randint;
                            rand = new Random();
                            randint = rand.nextInt(duration_of_game / 2 - duration_of_game / 3) + duration_of_game / 3;
                            item_animation.setStartDelay(randint);
                        }
                    }
                    item_animation.start();
                }
            }
        });

    }

    /**
     * Shows the star rush banner, 265x142dp at 50dp, 150dp. It grows over 700 ms, then fades over
     * 1000 ms and stays transparent in the layout. It changes no game state; the caller sets
     * isstarrushon.
     */
    public void StartStarRush() {

        int x, y;
        Resources r = this.getResources();
        final View starrushview;
        starrushview = new View(this);

        int starrushview_width, starrushview_height;
        starrushview_width = applyDimension("COMPLEX_UNIT_DIP", 265, r.getDisplayMetrics());
        starrushview_height = applyDimension("COMPLEX_UNIT_DIP", 142, r.getDisplayMetrics());
        starrushview.setLayoutParams(new DrawerLayout.LayoutParams(starrushview_width, starrushview_height));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            starrushview.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.starrush, null));
        } else {
            starrushview.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.starrush, null));
        }
        x = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
        starrushview.setX(x);
        y = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
        starrushview.setY(y);
        MyLayout.addView(starrushview);

        ScaleAnimation starrushviewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
        starrushviewscaleanimation.setDuration(700);
        DecelerateInterpolator starrushviewinterpolator = new DecelerateInterpolator();
        starrushviewscaleanimation.setInterpolator(starrushviewinterpolator);
        starrushview.setAnimation(starrushviewscaleanimation);
        starrushview.startAnimation(starrushviewscaleanimation);
        starrushviewscaleanimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AlphaAnimation anim3 = new AlphaAnimation(1, 0);
                anim3.setDuration(1000);
                DecelerateInterpolator starrushviewinterpolator3 = new DecelerateInterpolator();
                anim3.setInterpolator(starrushviewinterpolator3);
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
     * Each flag is OR-set, so this method turns immersive mode on: called while the bars are
     * hidden, it keeps them hidden. onResume calls it on every resume.
     */
    public void HideNavigationBar() {

        // The UI options currently enabled are represented by a bitfield.
        // getSystemUiVisibility() gives us that bitfield.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // This test only chooses the log message; the flags below are OR-ed in either way.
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

        // Sticky immersive mode, set together with the two flags above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // The combined bits replace the decor view's visibility flags, with the bits that were
        // already set kept.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * Builds a new countdown TextView and starts a new CountDownTimer of duration_of_game with 1 s
     * ticks, storing both in fields. The view is added to the layout by the first tick, not here.
     * Called from onCreate and again whenever the clock pickup is caught.
     */
    void createCountdownTimer() {
        final Resources r = this.getResources();
        countdown = new TextView(this);
        countdown.setId(R.id.countdown);
        countdown.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        int px_countdown_textsize = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
        countdown.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_countdown_textsize);
        int px_countdown_position_x = applyDimension("COMPLEX_UNIT_DIP", 220, r.getDisplayMetrics());
        int px_countdown_position_y = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        countdown.setX(px_countdown_position_x);
        countdown.setY(px_countdown_position_y);
        countdown.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_countdown_position_x));
        countdown.setTypeface(custom_font);

        countdown_timer = new CountDownTimer(duration_of_game, 1000) {

            // Each tick shows the whole seconds left (89999 ms shows 89). Removing and re-adding
            // the view moves it to the top of the drawing order above views added since the last
            // tick.
            public void onTick(long millisUntilFinished) {
                String time_title = getString(R.string.time_title);
                countdown.setText(time_title + " " + Long.toString(millisUntilFinished / 1000));
                MyLayout.removeView(countdown);
                MyLayout.addView(countdown);
                // Star thresholds for 180 s: at 90 s or more left, stars are 3; below 90 s, one is
                // taken once; below 36 s, a fifth of the level, another is taken. Winning with 100
                // s left keeps 3, with 60 s left gives 2, and with 20 s left gives 1, before any
                // combo gives one back.
                if (millisUntilFinished >= duration_of_game / 2) {
                    decrease_sore_stars1 = true;
                    decrease_sore_stars2 = true;
                    score_stars = 3;
                } else if (millisUntilFinished < duration_of_game / 2 && millisUntilFinished >= duration_of_game / 5) {
                    if (decrease_sore_stars1) {
                        score_stars = score_stars - 1;
                        decrease_sore_stars1 = false;
                    }

                } else if (millisUntilFinished < duration_of_game / 5) {
                    if (decrease_sore_stars2) {
                        score_stars = score_stars - 1;
                        decrease_sore_stars2 = false;
                    }

                }


                // The win is detected here, so a catch that reaches the target is noticed at the
                // next tick, up to a second later. Meanwhile the end listeners already stop
                // restarting items because score_1 is no longer below target.
                if (score_1 >= target) {
                    level_won = true;
                    countdown_timer.cancel();
                    Globals g = ((Globals) level33_activity.this.getApplication());
                    g.setScore_stars(score_stars);
                    // Stars are stored only when better than the saved value for this level.
                    // levels_crossed moves to 33 only when it is exactly 32, so winning this level
                    // again later leaves it unchanged.
                    SharedPreferences settings = level33_activity.this.getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    final int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
                    int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level33_stars", 0);
                    if (score_stars_stored < score_stars) {
                        editor.putInt("com.torsalio.fruiteria.level33_stars", score_stars);
                    }


                    if (levels_crossed == 32) {
                        editor.putInt("com.torsalio.fruiteria.levels_crossed", 33);
                    }
                    // The yellow star total defaults to 50 when it was never saved; this level's
                    // catches are added to it.
                    int yellow_star_counts = settings.getInt("com.torsalio.fruiteria.yellow_star_counts", 50);
                    yellow_star_counts = yellow_star_counts + yellow_star_counter;
                    editor.putInt("com.torsalio.fruiteria.yellow_star_counts", yellow_star_counts);
                    // commit() writes synchronously, so getData, called next from
                    // savedGamesUpdate, reads the updated levels_crossed.
                    editor.commit();
                    // The snapshot write runs on a background task; nothing here waits for its
                    // result before the banner shows.
                    savedGamesUpdate();
                    final TextView level_completed_text = new TextView(level33_activity.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height;
                    px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_height));
                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level33_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics()));
                    level_completed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_completed_text);
                    final int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                    level_completed_text.setY(margin);
                    px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    // Same drop-in as the failure banner: from -100dp to half the screen width
                    // plus 70dp, bouncing over 800 ms.
                    final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", width_of_screen / 2 + px_height);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();
                    if (background_player != null) {
                        background_player.pause();
                    }


                    // The success tune plays whether or not the background music switch is off.
                    MediaPlayer success_music = g.getSuccess_level_media_player();
                    success_music.seekTo(0);
                    success_music.start();


                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // After landing, the banner waits 800 ms, then slides back up to
                            // -100dp over 800 ms before the score screen opens.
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
                                    Globals g = ((Globals) level33_activity.this.getApplication());
                                    // The score reaches the score screen through Globals, not as
                                    // an intent extra.
                                    g.setCurrentscore(score_1);
                                    if (levels_crossed == 32) {
                                        Intent intent = new Intent(level33_activity.this, game_score.class);
                                        finish();
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(level33_activity.this, game_score.class);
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
                // If the time runs out while paused, the failure is shown when the activity
                // resumes.
                if (isactivityrunning) {

                    // Same loss flow as a bad hit, except that the timer is already done and the
                    // shown time is set to 0 first.
                    level_failed = true;
                    g.setCurrentlevel(33);
                    String time_title = getString(R.string.time_title);
                    countdown.setText(time_title + " " + Integer.toString(0));
                    MyLayout.removeView(countdown);
                    MyLayout.addView(countdown);
                    final TextView level_failed_text = new TextView(level33_activity.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height;
                    px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_height));
                    level_failed_text.setText(R.string.level_failed);
                    level_failed_text.setTextColor(ContextCompat.getColor(level33_activity.this, R.color.white_color));
                    level_failed_text.setTypeface(custom_font);
                    level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics()));
                    level_failed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_failed_text);
                    int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                    level_failed_text.setY(margin);
                    px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", width_of_screen / 2 + px_height);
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
                                Globals g = ((Globals) level33_activity.this.getApplication());
                                MediaPlayer failure_music = g.getFailed_level_media_player();
                                failure_music.seekTo(0);
                                failure_music.start();
                                failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        final Intent intent = new Intent(level33_activity.this, play_again_activity.class);
                                        finish();
                                        intent.putExtra(MYSCORE, Integer.toString(score_1));
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                final Intent intent = new Intent(level33_activity.this, play_again_activity.class);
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
                    // onResume sees this flag and calls onFinish itself, once the activity is
                    // running again.
                    countdown_finished_paused = true;
                }
            }
        }.start();
    }

    // Scales dp/sp values up on larger screens; "COMPLEX_UNIT_SP" returns the scaled value without pixel conversion.
    public int applyDimension(String unit, double d, DisplayMetrics m) {
        // Any unit string other than the two below returns 0.
        int x = 0;
        Resources r = this.getResources();
        // The units are compared by reference. Every call site passes a string literal, and Java
        // interns literals, so they match.
        if (unit == "COMPLEX_UNIT_DIP") {
            // Multipliers by smallest width: above 720dp 2.2, above 600dp 1.7, above 480dp 1.2,
            // otherwise 1. For example, 25dp on an 800dp-wide screen of density 2 gives 25 * 2.2 *
            // 2 = 110 px, and on a 360dp screen of density 3 it gives 75 px.
            if (smallestWidth > 720) {
                d = d * 2.2;
            } else if (smallestWidth > 600) {
                d = d * 1.7;
            } else if (smallestWidth > 480) {
                d = d * 1.2;
            }
            // The cast truncates, so 65.6 px becomes 65.
            x = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) d, r.getDisplayMetrics());
        } else if (unit == "COMPLEX_UNIT_SP") {
            if (smallestWidth > 720) {
                d = d * 2.2;
            } else if (smallestWidth > 600) {
                d = d * 1.7;
            } else if (smallestWidth > 480) {
                d = d * 1.2;
            }
            // Not converted to pixels; callers pass it to setTextSize with COMPLEX_UNIT_SP.
            x = (int) d;
        }
        return x;
    }

    /**
     * Sets up the screen-size data, the font, the timer, the ad and the booster choices. The
     * falling views are built in onResume instead, because onPause removes them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate for it to apply to the window.
        setTheme(R.style.NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level21_activity);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        // Smallest width in dp; for example, 1080x1920 px at density 3 gives 360, which falls
        // under no multiplier in applyDimension.
        smallestWidth = Math.min(widthDp, heightDp);

        MyLayout = (RelativeLayout) findViewById(R.id.level21_activity);
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");


        timelevel = true;
        if (timelevel == true) {

            // The timer starts here, at creation, while the falling items start later in onResume.
            createCountdownTimer();
        }

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad request uses no options; the load runs asynchronously and does not block the
        // level setup.
        mAdView.loadAd(adRequest);

        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        g = ((Globals) this.getApplication());
        // Booster choices are read from Globals once per activity instance; onResume then clears
        // the single-use ones.
        booster1_activate = g.getBooster1();
        booster2_activate = g.getBooster2();
        booster3_activate = g.getBooster3();
        booster4_activate = g.getBooster4();
        booster5_activate = g.getBooster5();
        booster6_activate = g.getBooster6();
        mGoogleApiClient = g.getGoogleApiClient();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // The connection callbacks only log; the client comes from Globals and is not connected
        // from this class.
        Log.d("saved", "onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d("saved", "onConnectionSuspended: " + i);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("saved", "onConnectionFailed");

        // Skips the attempt while a resolution is already in progress.
        if (mIsResolving) {
            Log.d("saved", "onConnectionFailed: already resolving");
            return;
        }

        // Only the automatic first attempt or a sign-in click starts a resolution. Both flags are
        // cleared so each starts at most one.
        if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;
            Log.d("saved", "onConnectionFailed: begin resolution.");
            // The helper's return value becomes mIsResolving, so later failures are skipped while
            // it is true.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient, connectionResult, RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }

    private static final int RC_SELECT_SNAPSHOT = 9002;

    /**
     * Writes the booster counts and level progress to the saved-game snapshot.
     */
    private void savedGamesUpdate() {
        // Without a connected client nothing is written, and the local preferences stay the only
        // copy.
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return;
        }

        final String snapshotName = makeSnapshotName(APP_STATE_KEY);
        // The bytes are read on the calling thread before the task starts, so preference changes
        // after this point do not reach this write.
        final byte[] data = getData();
        Log.d("saved", "/////////////////////// GETTING DATA in savedGamesUpdate");

        AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                // Open the Snapshot for Update
                Snapshots.OpenSnapshotResult open = Games.Snapshots.open(
                        mGoogleApiClient, snapshotName, true).await();

                // Check the result of the open operation
                if (!open.getStatus().isSuccess()) {
                    // On a failed open, the task returns false and nothing is written.
                    Log.d("saved", "Could not open Snapshot for update.");
                    return false;
                }

                // Commit the operation
                Snapshot snapshot = open.getSnapshot();
                // The whole content is replaced by the 7-byte array, and the metadata is left
                // unchanged by EMPTY_CHANGE. await() blocks, which is why this runs in
                // doInBackground.
                snapshot.getSnapshotContents().writeBytes(data);
                Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(
                        mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
                Log.d("saved", "C////////////////************ snapshot commited!");
                // The result of the commit is only logged; onPostExecute ignores the returned
                // Boolean.
                if (!commit.getStatus().isSuccess()) {
                    Log.d("saved", "Failed to commit Snapshot.");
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
     * Builds the snapshot name for the given key, e.g. "Snapshot-0".
     *
     * @param appStateKey The number for the snapshot.
     * @return The snapshot name.
     */
    private String makeSnapshotName(int appStateKey) {
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Packs the six booster counts and then levels_crossed, one byte each, in that fixed order.
     * The cast keeps the low 8 bits, so a count of 130 is stored as -126 and 300 as 44.
     */
    private byte[] getData() {
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);

        // A booster count that was never saved defaults to 2.
        int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        byte[] data = new byte[]{
                (byte) booster1_counts,
                (byte) booster2_counts,
                (byte) booster3_counts,
                (byte) booster4_counts,
                (byte) booster5_counts,
                (byte) booster6_counts,
                (byte) levels_crossed
        };
        return data;
    }

    /**
     * Quits the level to the play-again screen with the current score. Making the tapped view
     * unclickable blocks a second tap from opening the screen twice, and cancelling the timer
     * keeps its onFinish from showing a loss afterwards.
     */
    public void stop_level(View view) {
        view.setClickable(false);
        countdown_timer.cancel();
        g.setCurrentlevel(33);
        final Intent intent = new Intent(this, play_again_activity.class);
        finish();
        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);
    }

    /**
     * Measures the display before onResume, which places the slider and the fall targets from
     * these values.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Display display = this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width_of_screen = size.x;
        height_of_screen = size.y;
    }

    /**
     * Tears down the playfield so onResume can rebuild it. Ending the animators runs their end
     * listeners while isactivityrunning is already false, so none of them restarts, and then the
     * views are removed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Must come before the end() calls, since the end listeners only restart items while this
        // is true.
        isactivityrunning = false;
        if (background_player != null) {
            background_player.pause();
        }

        // end() moves each item to its end position and runs its end listener synchronously.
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
        // The plank and the score text are built again in onResume, so they are removed too.
        MyLayout.removeView(top_patch);
        MyLayout.removeView(score_txt);
        // The heart exists only while booster1 is on, and onResume adds it again in that case.
        if (booster1_activate) {
            MyLayout.removeView(heart);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Rebuilds the playfield each time the activity comes to the front. It reads the sound
     * settings, restarts music, places the slider, creates 18 items in three kinds plus 6 bad
     * items, the red and yellow stars and the booster pickups, then adds the plank and the score
     * text. Score, combo and timer state live in fields and carry over a pause; only the views and
     * their animations start over.
     */
    @Override
    protected void onResume() {
        super.onResume();
        HideNavigationBar();
        // Set before any start_item_animation call below, because those calls start nothing while
        // it is false.
        isactivityrunning = true;
        // Preference defaults: music and sound on, vibration on, when never set.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on", true);
        // The background music restarts from the beginning on every resume.
        if (!isbackgroundmusicpaused) {
            Globals g = ((Globals) level33_activity.this.getApplication());
            background_player = g.getGame_media_player();
            background_player.seekTo(0);
            background_player.start();
        }


        Resources r = this.getResources();
        int px1, px2, px3, px4, px5, px6, py_slider, py, pxc1;
        // Slider X of 10dp matches the first column.
        pxc1 = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());

        //some widths
        px1 = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
        // Column X positions are 10, 65, 125, 185, 245 and 305 dp, all scaled; px2 also serves as
        // the distance items fall past the bottom edge.
        px2 = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
        px3 = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
        px4 = applyDimension("COMPLEX_UNIT_DIP", 185, r.getDisplayMetrics());
        px5 = applyDimension("COMPLEX_UNIT_DIP", 245, r.getDisplayMetrics());
        px6 = applyDimension("COMPLEX_UNIT_DIP", 305, r.getDisplayMetrics());

        //some heights
        py_slider = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
        // Items start 65dp above the top edge, out of view.
        py = applyDimension("COMPLEX_UNIT_DIP", -65, r.getDisplayMetrics());

        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP", -190, r.getDisplayMetrics());
        GifImageView mygliter;

        // The glitter is parked off screen until a yellow star catch moves it.
        mygliter = (GifImageView) findViewById(R.id.glitter);
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);

        // The views
        myslider = findViewById(R.id.myslider);
        myslider.setX(pxc1);
        slider = 0;
        // The slider sits 100dp below mid-height, in lane 0.
        myslider.setY(height_of_screen / 2 + py_slider);

        // Kind 1 items, one per column, passed as itemnumber 1.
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
            myitem1_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem1_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem1_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem1_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem1_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem1_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
        } else {
            myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
        }

        int px_item1_height, px_item1_width;
        px_item1_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
        // Kind 1 items are 35dp wide and 25dp tall, scaled.
        px_item1_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());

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


        // Each item falls from -65dp to 65dp below the bottom edge. start_item_animation gives it
        // a random delay, so the columns do not fall together.
        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y", height_of_screen + px2);
        start_item_animation(slideanim1_item1, myitem1_view1, myslider, false, false, 1, false, false,false,false,false);

        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item1, myitem1_view2, myslider, false, false, 1, false, false,false,false,false);

        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item1, myitem1_view3, myslider, false, false, 1, false, false,false,false,false);

        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item1, myitem1_view4, myslider, false, false, 1, false, false,false,false,false);

        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item1, myitem1_view5, myslider, false, false, 1, false, false,false,false,false);

        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item1, myitem1_view6, myslider, false, false, 1, false, false,false,false,false);


        // Kind 2 items, itemnumber 2, taller at 42dp.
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
            myitem2_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item10, null));
            myitem2_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item10, null));
            myitem2_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item10, null));
            myitem2_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item10, null));
            myitem2_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item10, null));
            myitem2_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item10, null));
        } else {
            myitem2_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item10, null));
            myitem2_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item10, null));
            myitem2_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item10, null));
            myitem2_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item10, null));
            myitem2_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item10, null));
            myitem2_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item10, null));
        }

        int px_item2_height, px_item2_width;
        px_item2_height = applyDimension("COMPLEX_UNIT_DIP", 42, r.getDisplayMetrics());
        px_item2_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());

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
        // Same start pattern as kind 1. A catch of kind 2 breaks a kind 1 chain and starts its
        // own.
        start_item_animation(slideanim1_item2, myitem2_view1, myslider, false, false, 2, false, false,false,false,false);

        slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item2, myitem2_view2, myslider, false, false, 2, false, false,false,false,false);

        slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item2, myitem2_view3, myslider, false, false, 2, false, false,false,false,false);

        slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item2, myitem2_view4, myslider, false, false, 2, false, false,false,false,false);

        slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item2, myitem2_view5, myslider, false, false, 2, false, false,false,false,false);

        slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item2, myitem2_view6, myslider, false, false, 2, false, false,false,false,false);

        // Kind 3 items, itemnumber 3, 26dp tall.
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

        int px_item3_height, px_item3_width;
        px_item3_height = applyDimension("COMPLEX_UNIT_DIP", 26, r.getDisplayMetrics());
        px_item3_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());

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
        start_item_animation(slideanim1_item3, myitem3_view1, myslider, false, false, 3, false, false,false,false,false);

        slideanim2_item3 = ObjectAnimator.ofFloat(myitem3_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item3, myitem3_view2, myslider, false, false, 3, false, false,false,false,false);

        slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item3, myitem3_view3, myslider, false, false, 3, false, false,false,false,false);

        slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item3, myitem3_view4, myslider, false, false, 3, false, false,false,false,false);

        slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item3, myitem3_view5, myslider, false, false, 3, false, false,false,false,false);

        slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item3, myitem3_view6, myslider, false, false, 3, false, false,false,false,false);

        // All bad items share itemnumber -2; the bad-item branch does not read itemnumber, so they
        // never touch the combo state.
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

        int baditem_height, baditem_width;
        baditem_height = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        baditem_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());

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
        // isbaditem true routes catches to the heart, shield or loss branch.
        start_item_animation(slideanim1_baditem, baditem_view1, myslider, false, true, -2, false, false,false,false,false);

        slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_baditem, baditem_view2, myslider, false, true, -2, false, false,false,false,false);

        slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_baditem, baditem_view3, myslider, false, true, -2, false, false,false,false,false);

        slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_baditem, baditem_view4, myslider, false, true, -2, false, false,false,false,false);

        slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_baditem, baditem_view5, myslider, false, true, -2, false, false,false,false,false);

        slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_baditem, baditem_view6, myslider, false, true, -2, false, false,false,false,false);


        // One red star per resume, blinking without end.
        red_star_view = new View(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            red_star_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_1, null));
        } else {
            red_star_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_1, null));
        }

        int red_star_view_height, red_star_view_width;
        red_star_view_height = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        red_star_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        red_star_view.setLayoutParams(new RelativeLayout.LayoutParams(red_star_view_width, red_star_view_height));
        //flashing stars animation
        AlphaAnimation blinkanimation22 = new AlphaAnimation(1, 0);
        blinkanimation22.setDuration(400); // animation duration
        blinkanimation22.setInterpolator(new LinearInterpolator());
        blinkanimation22.setRepeatCount(Animation.INFINITE); // animation repeat count
        red_star_view.startAnimation(blinkanimation22);
        Random rand_num22 = new Random();
        // nextInt(6) + 1 gives a column from 1 to 6, each mapped to one of the six X positions.
        int red_star_position = rand_num22.nextInt(6) + 1;
        if (red_star_position == 1) {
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

        // The red star is added before the yellow stars. The yellow stars are added now but stay
        // at -65dp until the rush starts their animators.
        red_star_view.setY(py);
        MyLayout.addView(red_star_view);

        // Yellow stars, one per column; they fall only after a red star catch.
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

        int px_yellowstar_height, px_yellowstar_width;
        px_yellowstar_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
        px_yellowstar_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());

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

        slideanim1_red_star = ObjectAnimator.ofFloat(red_star_view, "y", height_of_screen + px2);
        // isredstar true: falls once, 60..90 s in, and a catch starts the star rush.
        start_item_animation(slideanim1_red_star, red_star_view, myslider, false, false, -10, false, false,false,false,true);
        // Copied to a final local so the anonymous listeners below can read it.
        final int px2_final = px2;
        slideanim1_red_star.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The yellow stars start only after a red star catch. If the red star falls
                // uncaught, the flag stays false and they do not fall until a later resume finds
                // it set.
                if (isstarrushon) {
                    slideanim1_yellowstar = ObjectAnimator.ofFloat(yellowstar_view1, "y", height_of_screen + px2_final);
                    // Yellow stars are regular items (isstar true, itemnumber -50), so once
                    // started they loop like the other items.
                    start_item_animation(slideanim1_yellowstar, yellowstar_view1, myslider, true, false, -50, false, false,false,false,false);

                    slideanim2_yellowstar = ObjectAnimator.ofFloat(yellowstar_view2, "y", height_of_screen + px2_final);
                    start_item_animation(slideanim2_yellowstar, yellowstar_view2, myslider, true, false, -50, false, false,false,false,false);

                    slideanim3_yellowstar = ObjectAnimator.ofFloat(yellowstar_view3, "y", height_of_screen + px2_final);
                    start_item_animation(slideanim3_yellowstar, yellowstar_view3, myslider, true, false, -50, false, false,false,false,false);

                    slideanim4_yellowstar = ObjectAnimator.ofFloat(yellowstar_view4, "y", height_of_screen + px2_final);
                    start_item_animation(slideanim4_yellowstar, yellowstar_view4, myslider, true, false, -50, false, false,false,false,false);

                    slideanim5_yellowstar = ObjectAnimator.ofFloat(yellowstar_view5, "y", height_of_screen + px2_final);
                    start_item_animation(slideanim5_yellowstar, yellowstar_view5, myslider, true, false, -50, false, false,false,false,false);

                    slideanim6_yellowstar = ObjectAnimator.ofFloat(yellowstar_view6, "y", height_of_screen + px2_final);
                    start_item_animation(slideanim6_yellowstar, yellowstar_view6, myslider, true, false, -50, false, false,false,false,false);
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

//booster1

        if (booster1_activate) {
            // Heart icon at 10dp, 65dp shows the one-hit protection; it is added on each resume
            // while booster1 is still on.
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

//booster2

        if (booster2_activate) {
            // Cleared at once, so a later resume does not send another UFO; boosters 3, 4 and 6
            // follow the same pattern.
            booster2_activate = false;
            Random rand_num = new Random();
            // The UFO drops items of kind 1..3 under that kind's itemnumber, so the drops extend a
            // combo of that kind.
            final int itemnumber = rand_num.nextInt(3) + 1;
            ufo = new View(this);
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
            // The UFO slides in from -120dp to 93dp over 2 s after a delay of nextInt(30000) +
            // 15000, that is 15000..44999 ms.
            int px33 = applyDimension("COMPLEX_UNIT_DIP", 93, r.getDisplayMetrics());
            ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x", px33);
            slideanim1_ufo.setDuration(2000);
            int ufo_anim_randum = rand_num.nextInt(30000) + 15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);
            slideanim1_ufo.start();
            // Drop views are smaller than the column items: 25dp wide, 18 or 30dp tall depending
            // on the kind.
            ufo_item1_view = new View(this);
            if (itemnumber == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 18, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            } else if (itemnumber == 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item10, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item10, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 30, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            } else if (itemnumber == 3) {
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
            blinkanimation.setDuration(400); // animation duration
            blinkanimation.setInterpolator(new LinearInterpolator());
            blinkanimation.setRepeatCount(Animation.INFINITE); // animation repeat count
            ufo_item1_view.startAnimation(blinkanimation);

            // The two drops sit at 125dp across, 150dp and 190dp down, under the UFO's stopping
            // point. They are added to the layout only when the slide-in ends.
            int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
            ufo_item1_view.setX(px_ufo_item1_view);
            int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
            ufo_item1_view.setY(py_ufo_item1_view);

            ufo_item2_view = new View(this);
            if (itemnumber == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 18, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            } else if (itemnumber == 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item10, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item10, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 30, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            } else if (itemnumber == 3) {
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
            blinkanimation2.setDuration(400); // animation duration
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE); // animation repeat count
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
                    // Added now and started with no delay as UFO items: base 500 and no restart.
                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);
                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view, "y", height_of_screen + px2_final);
                    start_item_animation(slideanim1_ufo_item1, ufo_item1_view, myslider, false, false, itemnumber, true, false,false,false,false);
                    slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view, "y", height_of_screen + px2_final);
                    start_item_animation(slideanim1_ufo_item2, ufo_item2_view, myslider, false, false, itemnumber, true, false,false,false,false);

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // The exit starts 2 s after the entry starts, as the slide-in ends, and carries the
            // UFO 120dp past the right edge over 2 s.
            int px22 = applyDimension("COMPLEX_UNIT_DIP", 120, r.getDisplayMetrics());
            ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x", width_of_screen + px22);
            slideanim1_ufo2.setDuration(2000);
            slideanim1_ufo2.setStartDelay(ufo_anim_randum + 2000);
            slideanim1_ufo2.start();

        }

//booster3

        if (booster3_activate) {
            booster3_activate = false;
            // Clock pickup, blinking, in a random column; catching it resets the timer.
            clock_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                clock_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            } else {
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            }

            int clock_view_height = applyDimension("COMPLEX_UNIT_DIP", 36, r.getDisplayMetrics());
            int clock_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width, clock_view_height));
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400); // animation duration
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE); // animation repeat count
            clock_view.startAnimation(blinkanimation2);
            Random rand_num = new Random();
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
            // isclock true: falls once, 60..90 s in.
            start_item_animation(slideanim1_clock, clock_view, myslider, false, false, -10, false, true,false,false,false);

        }

//booster4

        if (booster4_activate) {
            // Clearing booster4_activate here means the restart rule in start_item_animation sees
            // it false; items slow down to 2.5 only through slow_meter_on, after the meter is
            // caught.
            booster4_activate = false;
            slow_meter_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            } else {
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            }

            int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
            int slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width, slow_meter_view_height));
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400); // animation duration
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE); // animation repeat count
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
            // isslowmeter true: falls once, 22.5..45 s in.
            start_item_animation(slideanim1_slow_meter, slow_meter_view, myslider, false, false, -10, false, false,true,false,false);

        }

//booster6

        if (booster6_activate) {
            booster6_activate = false;
            // Shield pickup, blinking, in a random column; catching it turns shieldon on for the
            // rest of the level.
            shield_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            } else {
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            }

            int shield_view_height = applyDimension("COMPLEX_UNIT_DIP", 33, r.getDisplayMetrics());
            int shield_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width, shield_view_height));
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400); // animation duration
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE); // animation repeat count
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
            // isshieldon true: falls once, 60..90 s in.
            start_item_animation(slideanim1_shield, shield_view, myslider, false, false, -10, false, false,false,true,false);

        }


        // Booster5 places nothing here; it acts through scale_rand in each item's update listener.
        // The plank is added after all items so it draws over them at the top edge.
        top_patch = new View(this);
        top_patch.setId(R.id.top_patch);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            top_patch.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        } else {
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        }
        int px_top_patch_height;
        px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
        top_patch.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_top_patch_height));
        MyLayout.addView(top_patch);
        top_patch.setX(0);
        int py_top_patch = applyDimension("COMPLEX_UNIT_DIP", 5, r.getDisplayMetrics());
        top_patch.setY(py_top_patch);

        score_txt = new TextView(this);
        int px_textsize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());
        score_txt.setId(R.id.score);
        String myscore_title = getString(R.string.score_title);
        // Shows the score title followed by score/50000. Scoring catches rewrite the text in the
        // same format.
        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
        // The score is drawn at 15dp, 15dp over the plank, with the text size from the SP path of
        // applyDimension.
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

        // A timer that finished while paused fails the level now, unless a win or a loss was
        // already decided.
        if (countdown_finished_paused && !level_won && !level_failed) {
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }
    }


    /**
     * Moves the slider one lane per press: a press on the left half of the screen moves it left,
     * one on the right half moves it right. The animator loaded is translatex_N for the target
     * lane N, clamped to 0..5, and slider is updated after the animation starts. Other touch
     * actions only reach super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();


                // The slide sound plays on every press, even at an edge lane where the slider does
                // not move.
                if (!issoundpaused) {
                    Globals g = ((Globals) level33_activity.this.getApplication());
                    MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();
                }

                Display display = this.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;

                View myslider = findViewById(R.id.myslider);
                // Width is measured on each press; a press at or right of the middle counts as
                // right.
                if (x < width / 2) {
                    if (slider == 0) {
                        AnimatorSet slide =
                                (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 1) {
                        AnimatorSet slide =
                                (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 2) {
                        AnimatorSet slide =
                                (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 3) {
                        AnimatorSet slide =
                                (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 4) {
                        AnimatorSet slide =
                                (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 5) {
                        AnimatorSet slide =
                                (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }

                    // The guard keeps the index at 0 on the left edge, where translatex_0 was
                    // loaded again.
                    if (slider > 0) {
                        slider--;
                    }
                } else {
                    if (slider == 0) {
                        AnimatorSet slide =
                                (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 1) {
                        AnimatorSet slide =
                                (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 2) {
                        AnimatorSet slide =
                                (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 3) {
                        AnimatorSet slide =
                                (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 4) {
                        AnimatorSet slide =
                                (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 5) {
                        AnimatorSet slide =
                                (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }

                    // The guard keeps the index at 5 on the right edge, where translatex_5 was
                    // loaded again.
                    if (slider < 5) {
                        slider++;
                    }
                }
            }
            break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Nothing extra is saved, so a recreated activity starts from the field defaults, with score 0
     * and a new timer.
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

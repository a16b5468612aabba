/*
 * Runs one timed round of a catching game: items fall down six columns, the player taps the left
 * or right half of the screen to step a catcher view one position, and catching a good item adds
 * points while catching a bad item ends the round unless a heart or shield absorbs it. onCreate
 * measures the screen, starts the countdown and copies booster flags from the Globals application
 * object; onResume builds every falling view and passes its animator to start_item_animation,
 * whose per-frame listener does the hit test and scoring. onPause ends those animators and removes
 * the views so the next onResume can rebuild them, while score, speed and combo fields stay on the
 * activity and are shared by every item listener. The countdown's tick detects reaching the
 * target, saves stars and progress to SharedPreferences and a Play Games snapshot, and then opens
 * the next screen.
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
 * Implements the Play Games client's connection callbacks; connecting and suspension are only
 * logged, and a failure may start one sign-in resolution through onConnectionFailed.
 */
public class level3_activity extends AppCompatActivity implements

        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener
{

    /**
     * Screen size in pixels, read in onStart before onResume uses it; the height sets where the
     * catcher sits and how far items fall, and the width sets cloud and UFO end points and the
     * drop height of the win and loss banners.
     */
    public int height_of_screen;
    public int width_of_screen;
    public float slider_position;
    /**
     * Root RelativeLayout of the content view; every view built at run time is added to it, and
     * onPause removes the regular items, clouds, strip, score text and heart from it.
     */
    RelativeLayout MyLayout;
    /**
     * Score label, rebuilt in each onResume and rewritten on every scoring catch as the score
     * title, the score, a slash and the target.
     */
    TextView score_txt;
    /**
     * Shared by every falling item: the first frame of a catch sets it to 1 so later frames of the
     * same overlap are not scored again, and it goes back to 0 when an item animator is set up or
     * ends while the round is still running.
     */
    int counter_anim_update_item;
    TextView countdown;
    /**
     * Intent extra key under which the final score is passed, as a decimal string, to the
     * play-again screen on a loss or on stop_level.
     */
    public static final String MYSCORE = "com.torsalio.fruiteria.SCORE";
    /**
     * Loaded once in onCreate from fonts/myfont.ttf and applied to the score text, the + points
     * label, the pop-up labels and both result banners.
     */
    Typeface custom_font;
    /**
     * The running countdown; createCountdownTimer replaces it each time, so cancel calls reach the
     * most recent one and not an older timer.
     */
    CountDownTimer countdown_timer;
    /**
     * Set by onFinish when the countdown runs out while the activity is paused, so that onResume
     * can start a fresh countdown once the player is back.
     */
    boolean countdown_finished_paused = false;
    /**
     * Log tag used for the sign-in, snapshot and immersive-mode messages in this class.
     */
    public static final String TAG = "saved";
    /**
     * Request code handed to the sign-in failure resolution in onConnectionFailed.
     */
    private static final int RC_SIGN_IN = 9001;

    // Should we start the flow to sign the user in automatically on startup? If so, only
    // try it once.
    private boolean mAutoStartSignIn = true;

    // request codes we use when invoking an external activity
    private static final int RC_SELECT_SNAPSHOT = 9002;

    /**
     * Turns on immersive mode. Each flag is set with OR, so calling this while immersive mode is
     * already on keeps it on. Each flag is touched only on an API level that has it: 14, 16 and
     * 18.
     */
    public void HideNavigationBar() {
        {

            // Starts from the flags already on the decor view, so anything set earlier by this
            // method or the system stays set after the OR steps below.
            int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
            int newUiOptions = uiOptions;
            // True when the sticky flag is already among the current flags; the value only chooses
            // which message is logged and does not change what is applied.
            boolean isImmersiveModeEnabled =
                    ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
            if (isImmersiveModeEnabled) {
                Log.i(TAG, "Turning immersive mode mode off. ");
            } else {
                Log.i(TAG, "Turning immersive mode mode on.");
            }

            // Set navigation bar hiding, fullscreen and sticky immersive mode together.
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
    }
    /**
     * Sets up and starts one falling item's animator. The flags pick its role: isbaditem for items
     * that trigger the heart, shield or loss path, isufoboosteritem, isclock, isslowmeter and
     * isshieldon for booster items that fall once and are not restarted, and isstar for the
     * glitter effect. itemnumber groups items for combo scoring, since catches of the same number
     * in a row build a streak. Each call adds new listeners to the animator it is given; in this
     * class each animator is built right before its single call here.
     */
    void start_item_animation(final ObjectAnimator item_animation, final View myitemview, final View mysliderview, final boolean isstar,final boolean isbaditem, final int itemnumber, final boolean isufoboosteritem, final  boolean isclock,final boolean isslowmeter, final boolean isshieldon)
    {
        // Runs the setup on the UI thread; when called from onResume or an animator callback,
        // which are already on it, Activity.runOnUiThread runs the runnable at once rather than
        // queueing it.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                // Items are started only while the activity is visible and the round is undecided,
                // so after a win, a loss or onPause a call here sets nothing up and starts
                // nothing.
                if (isactivityrunning && !level_failed && !level_won) {
                    counter_anim_update_item = 0;
                    // Uses the current fall time, which shortens as good items are caught, so
                    // items rebuilt on a later resume fall at the faster pace reached so far.
                    item_animation.setDuration(duration_of_animation);
                    item_animation.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            myitemview.setAlpha(1f);


                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {


                            // Restarts only while the target is not reached and the round is still
                            // going; onPause clears isactivityrunning before it ends the
                            // animators, so ending them there does not send any item down again.
                            if (score_1 < target && !level_failed && isactivityrunning) {
                                // Booster and UFO items fall once; only regular items are sent
                                // down again after each fall.
                                if (!isufoboosteritem && !isclock && !isslowmeter && !isshieldon) {
                                    Random rand = new Random();
                                    // Random pause before the next fall, from 1000 up to
                                    // wait_for_next_animation minus 1 ms; with the starting 10000
                                    // that is 1000 to 9999 ms. The wait only shrinks while the
                                    // fall time is above 5000 and the two start equal and move
                                    // together, so it stops at 5000 and the bound passed to
                                    // nextInt stays at least 4000.
                                    int randint = rand.nextInt(wait_for_next_animation -1000 ) + 1000;
                                    item_animation.setStartDelay(randint);
                                    // Reads the speed factor as it is now, so each restarted fall
                                    // uses the latest value; a larger AccelerateInterpolator
                                    // factor keeps the item slow near the top and fast near the
                                    // bottom.
                                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                    item_animation.start();
                                    // Brings the view back near full size, without a blink, after
                                    // a booster5 bonus item was grown to 1.3 or shrunk to 0.7.
                                    myitemview.setScaleX(.97f);
                                    myitemview.setScaleY(.97f);
                                    myitemview.clearAnimation();
                                    item_animation.setDuration(duration_of_animation);
                                }
                                // Lowers the shared catch guard so the next overlap, by this item
                                // or any other, can be scored.
                                counter_anim_update_item =0;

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
                        // One roll per listener, so each item view keeps the same roll for as long
                        // as its animator lives: nextInt(7) + 1 gives 1 to 7, and a roll of 1 or
                        // 2, a 2-in-7 chance, makes it a booster5 bonus item worth a 350 base
                        // instead of 200 and drawn larger inside the band below.
                        Random rand = new Random();
                        final int scale_rand = rand.nextInt(7) + 1;


                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {

                            // Positions are the views' current top-left corners, read fresh on
                            // every animation frame while the item falls.
                            float myitemview_x = myitemview.getX();
                            float myslider_x = mysliderview.getX();
                            float myitemview_y = myitemview.getY();
                            float myslider_y = mysliderview.getY();
                            Resources r = getResources();
                            // Hit radius of 25 dip after the screen-size scaling in
                            // applyDimension; e.g. on a screen with smallestWidth 640 dp and
                            // density 2 it is 25 × 1.7 × 2 = 85 px.
                            float py = (float) applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                            float py2, diff_x, diff_y;


                            // diff_y and diff_x below are absolute distances between the two
                            // top-left corners; a catch needs both under py, so the test is a
                            // square around the catcher's corner rather than a circle.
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

                            // Bonus band of 180 scaled dip of vertical distance, inside which
                            // booster5 bonus items are enlarged and blink as they approach the
                            // catcher.
                            py2 = (float) applyDimension("COMPLEX_UNIT_DIP", 180, r.getDisplayMetrics());

                            // This runs on every frame while the item is inside the band. The
                            // scale is set each frame and the infinite blink is started once,
                            // until the item leaves the band or is caught.
                            if (booster5_activate && (scale_rand<3) && (diff_y < py2)) {
                                // A scale of 1.3 marks the bonus item; a catch shrinks it to 0.7,
                                // and the restart in onAnimationEnd brings it to 0.97.
                                myitemview.setScaleX(1.3f);
                                myitemview.setScaleY(1.3f);
                                AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                blinkanimation.setDuration(400);
                                blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
                                // Starting the blink only when no view animation is attached keeps
                                // it from being restarted on every frame while the item stays in
                                // the band.
                                if (myitemview.getAnimation() == null) {
                                    myitemview.startAnimation(blinkanimation);
                                }
                            }

                            // Catch test: both distances under the radius and no catch already
                            // counted; the guard is raised before any other step so later frames
                            // of the same overlap skip this block.
                            if ((diff_x < py) && (diff_y < py) && (counter_anim_update_item==0)) {
                                counter_anim_update_item++;


                                // Once the countdown has found a win or a catch has caused a loss,
                                // overlaps change nothing, even if an item still touches the
                                // catcher.
                                if (!level_failed && !level_won) {

                                    // Shrinks a caught bonus item to 0.7 and stops its blink right
                                    // away, before the scoring below.
                                    if (booster5_activate && (scale_rand < 3)) {
                                        myitemview.setScaleX(.7f);
                                        myitemview.setScaleY(.7f);
                                        myitemview.clearAnimation();
                                    }
                                    // Every item that is not bad is scored here, including UFO and
                                    // booster items, so each of them also speeds the game up.
                                    if (!isbaditem) {
                                        // Speed factor climbs from 2.8 by 0.05 per good catch; the
                                        // check stops raising it once it reaches 7, about 84
                                        // catches later if no slow meter was caught.
                                        if (accelerateInterpolator_speed < 7 ) {
                                            accelerateInterpolator_speed = accelerateInterpolator_speed + 0.05;
                                        }
                                        // Fall time and restart wait shrink together by 100 ms per
                                        // good catch while above 5000 ms, going from 10000 to 5000
                                        // after 50 catches and staying there.
                                        if (duration_of_animation > 5000) {
                                            duration_of_animation = duration_of_animation -100;
                                            wait_for_next_animation = wait_for_next_animation-100;
                                        }
                                        // Clock item: replaces the countdown with a fresh one of
                                        // the full duration_of_game, so the time left goes back to
                                        // 90 s.
                                        if (isclock) {
                                            // The old timer is cancelled first; otherwise it would
                                            // keep ticking, and its own onFinish would start yet
                                            // another countdown alongside the new one.
                                            countdown_timer.cancel();
                                            MyLayout.removeView(countdown);
                                            createCountdownTimer();
                                            // Pop-up label, 250 by 70 scaled dip at (100, 50)
                                            // scaled dip, that grows in over 400 ms and then fades
                                            // for 5 s; fillAfter holds the faded state once the
                                            // fade ends.
                                            final TextView timer_reset_view = new TextView(level3_activity.this);
                                            timer_reset_view.setText("Time Reset!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);;
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level3_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0,ContextCompat.getColor(level3_activity.this, R.color.white_color));
                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());
                                            // applyDimension with COMPLEX_UNIT_SP returns scaled
                                            // sp, not pixels, so the value is handed back to
                                            // setTextSize as SP; 30 sp on a screen with
                                            // smallestWidth 700 dp becomes 51 sp.
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                            // Only width and height come from these layout params;
                                            // the place is set with setX and setY after the view
                                            // is added.
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                            MyLayout.addView(timer_reset_view);
                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);
                                            int timer_reset_view_y;
                                            timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                            timer_reset_view.setY(timer_reset_view_y);
                                            ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                                            timer_reset_viewscaleanimation.setDuration(400L);
                                            timer_reset_viewscaleanimation.setInterpolator(new DecelerateInterpolator());
                                            timer_reset_view.setAnimation(timer_reset_viewscaleanimation);
                                            timer_reset_view.startAnimation(timer_reset_viewscaleanimation);
                                            // The listener is attached after the animation starts;
                                            // its end callback chains the fade onto the end of the
                                            // grow.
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


                                        // Slow meter: lowers the speed factor by 2 after the 0.05
                                        // added above, e.g. 3.5 becomes 1.55; the fall time and
                                        // restart wait are not changed.
                                        if (isslowmeter) {
                                            accelerateInterpolator_speed = accelerateInterpolator_speed - 2;
                                            // Same pop-up style, size, place and timing as the
                                            // clock label, here reading Slowing Down... and fading
                                            // over 5 s.
                                            final TextView timer_reset_view = new TextView(level3_activity.this);
                                            timer_reset_view.setText("Slowing Down...");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);;
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level3_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0,ContextCompat.getColor(level3_activity.this, R.color.white_color));
                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                            MyLayout.addView(timer_reset_view);
                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);
                                            int timer_reset_view_y;
                                            timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                            timer_reset_view.setY(timer_reset_view_y);
                                            ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                                            timer_reset_viewscaleanimation.setDuration(400L);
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

                                        // Shield item: sets shieldon, which makes later bad
                                        // catches blink the catcher instead of ending the round
                                        // when the heart is not active, and shows a 25 dip shield
                                        // icon at (45, 65) scaled dip.
                                        if (isshieldon) {
                                            shieldon = true;
                                            View myshield = new View(level3_activity.this);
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

                                            // Shield pop-up in the same style, place and timing as
                                            // the clock and slow meter labels, reading Shield on!.
                                            final TextView timer_reset_view = new TextView(level3_activity.this);
                                            timer_reset_view.setText("Shield on!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);;
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level3_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0,ContextCompat.getColor(level3_activity.this, R.color.white_color));
                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                            MyLayout.addView(timer_reset_view);
                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);
                                            int timer_reset_view_y;
                                            timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                            timer_reset_view.setY(timer_reset_view_y);
                                            ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                                            timer_reset_viewscaleanimation.setDuration(400L);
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

                                        // Combo scoring: a catch with the same itemnumber as the
                                        // previous counted catch raises itemnumber_count, which
                                        // wraps from 5 back to 0, and the points are (count + 1)
                                        // times the base. Repeated number-3 catches at base 200
                                        // give 200, 400, 600, 800, 1000 and then 200 again.
                                        if (itemnumber_temp == itemnumber) {
                                            itemnumber_count = itemnumber_count + 1;
                                            if (itemnumber_count > 4) {
                                                itemnumber_count = 0;
                                            }

                                            // UFO items use base 500, so a streak on them gives
                                            // 1000, 1500, 2000 and 2500 before the count wraps.
                                            if (isufoboosteritem) {
                                                score_1 = score_1 + (itemnumber_count + 1) * 500;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                // score_increment holds the points of this catch for
                                                // the + label built after the animation ends.
                                                score_increment = (itemnumber_count + 1) * 500;

                                            } else {

                                                // With booster5 on, the item's own roll picks
                                                // between the 350 bonus base and the normal 200
                                                // base.
                                                if (booster5_activate) {

                                                    if (scale_rand < 3) {
                                                        score_1 = score_1 + (itemnumber_count + 1) * 350;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = (itemnumber_count + 1) * 350;
                                                    } else {
                                                        score_1 = score_1 + (itemnumber_count + 1) * 200;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = (itemnumber_count + 1) * 200;
                                                    }


                                                } else {
                                                    score_1 = score_1 + (itemnumber_count + 1) * 200;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = (itemnumber_count + 1) * 200;

                                                }
                                            }


                                            // Streak images: counts 1, 2 and 4 each add an image
                                            // that grows in over 400 ms and fades over 1 s at y
                                            // 150 scaled dip; count 3 shows no image.
                                            if (itemnumber_count == 1) {

                                                // Second catch in a row, count 1: a 150 by 88 scaled
                                                // dip image placed at x 100 dip.
                                                View juicy = new View(level3_activity.this);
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
                                                ScaleAnimation juicyscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                                                juicyscaleanimation.setDuration(400L);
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

                                                // Third catch in a row, count 2: a 234 by 65 scaled
                                                // dip image placed at x 60 dip.
                                                View lucious = new View(level3_activity.this);
                                                int lucious_width = applyDimension("COMPLEX_UNIT_DIP", 234, r.getDisplayMetrics());
                                                int lucious_height = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());

                                                lucious.setLayoutParams(new DrawerLayout.LayoutParams(lucious_width, lucious_height));
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    lucious.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                } else {
                                                    lucious.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                }
                                                MyLayout.addView(lucious);
                                                int lucious_x;
                                                lucious_x = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());
                                                lucious.setX(lucious_x);
                                                int lucious_y;
                                                lucious_y = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                lucious.setY(lucious_y);
                                                ScaleAnimation luciousscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                                                luciousscaleanimation.setDuration(400L);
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

                                            if (itemnumber_count == 4) {

                                                // Fifth catch in a row, count 4, the last step
                                                // before the count wraps: a 263 by 65 scaled dip
                                                // image placed at x 50 dip.
                                                View marvellous = new View(level3_activity.this);
                                                int marvellous_width = applyDimension("COMPLEX_UNIT_DIP", 263, r.getDisplayMetrics());
                                                int marvellous_height = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());

                                                marvellous.setLayoutParams(new DrawerLayout.LayoutParams(marvellous_width, marvellous_height));
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    marvellous.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                } else {
                                                    marvellous.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                }
                                                MyLayout.addView(marvellous);
                                                int marvellous_x;
                                                marvellous_x = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                                marvellous.setX(marvellous_x);
                                                int marvellous_y;
                                                marvellous_y = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                marvellous.setY(marvellous_y);
                                                ScaleAnimation marvellousscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                                                marvellousscaleanimation.setDuration(400L);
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
                                            // A catch with a number other than the last one starts
                                            // a new streak at the plain base value and records
                                            // this number as the one to match next.
                                            if (isufoboosteritem) {

                                                score_1 = score_1 + 500;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = 500;

                                                // The vibration lasts 200 ms for a UFO item and 100
                                                // ms for other items, and only when vibration is on
                                                // in settings.
                                                if (isvibrator_on) {
                                                    ((Globals) getApplication()).getVibrator().vibrate(200);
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
                                                    ((Globals) getApplication()).getVibrator().vibrate(100);
                                                }
                                            }

                                            // Resets the count and stores this number, so the next
                                            // catch with the same number scores twice the base.
                                            itemnumber_count = 0;
                                            itemnumber_temp = itemnumber;
                                            Log.d("level_1_activity", "///////////************ itemnumber_count : " + Integer.toString(itemnumber_count));

                                        }
                                        // Ends this item's fall at once; for a regular item its
                                        // onAnimationEnd then sends it down again after a random
                                        // pause and lowers the shared catch guard.
                                        animation.end();

                                        // Floating + points label, 70 by 70 scaled dip at (50, 50)
                                        // scaled dip; unlike the other pop-ups it is taken out of
                                        // the layout once its fade ends.
                                        final TextView score_increment_view = new TextView(level3_activity.this);
                                        score_increment_view.setText("+ " + Integer.toString(score_increment));
                                        score_increment_view.setGravity(Gravity.CENTER);
                                        score_increment_view.setTypeface(custom_font);
                                        score_increment_view.setTextColor(ContextCompat.getColor(level3_activity.this, R.color.white_color));
                                        int score_increment_view_text_size = applyDimension("COMPLEX_UNIT_SP", 20, r.getDisplayMetrics());
                                        score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, score_increment_view_text_size);
                                        int score_increment_view_width = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                        int score_increment_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                        score_increment_view.setLayoutParams(new DrawerLayout.LayoutParams(score_increment_view_width, score_increment_view_height));
                                        MyLayout.addView(score_increment_view);
                                        int score_increment_view_x = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                        score_increment_view.setX(score_increment_view_x);
                                        int score_increment_view_y;
                                        score_increment_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                        score_increment_view.setY(score_increment_view_y);
                                        ScaleAnimation score_increment_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                                        score_increment_viewscaleanimation.setDuration(400L);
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
                                                        // Posting defers the removal to a later turn of the
                                                        // message loop instead of changing the layout's
                                                        // children inside the animation's own callback.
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

                                        // Glitter branch for star items: moves the GIF view next
                                        // to the catcher, fades it over 1 s and plays the glitter
                                        // sound unless sound effects are off.
                                        if (isstar) {

                                            // Assigns the mygliter field here; onResume only moved
                                            // the same view through a local variable of the same
                                            // name.
                                            mygliter = (GifImageView) findViewById(R.id.glitter);
                                            mygliter.setX(30 + myslider_x);
                                            mygliter.setY(myslider_y - 40);

                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                            blinkanimation.setDuration(1000);
                                            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                            blinkanimation.setRepeatCount(0);
                                            mygliter.startAnimation(blinkanimation);
                                            blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {
                                                    mygliter.setAlpha(1.0f);

                                                    if (!issoundpaused) {
                                                        // Uses the activity's g field set in onCreate;
                                                        // seekTo(0) makes the sound play from its start on
                                                        // every catch.
                                                        MediaPlayer glitter_player = g.getGlitter_media_player();
                                                        glitter_player.seekTo(0);
                                                        glitter_player.start();
                                                    }

                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    if (!isbaditem) {
                                                        mygliter.setAlpha(0f);
                                                    }

                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });

                                        } else {
                                            // Plays the basket sound for a regular catch unless
                                            // sound effects are switched off in settings.
                                            if (!isstar && !issoundpaused) {
                                                MediaPlayer fruit_in_basket_media_player = ((Globals) getApplication()).getFruit_in_basket_media_player();
                                                fruit_in_basket_media_player.seekTo(0);
                                                fruit_in_basket_media_player.start();
                                            }
                                        }
                                    } else {
                                        // Bad item caught: the heart absorbs it first, then the
                                        // shield; with neither the round is lost.
                                        if (isbaditem) {

                                            // Heart: the icon turns into a broken heart, the
                                            // catcher blinks four times over 400 ms (100 ms,
                                            // repeated 3 times), and booster1_activate is cleared
                                            // when the blink ends, so bad catches inside those 400
                                            // ms are also absorbed by the heart.
                                            if (booster1_activate) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                                } else {
                                                    heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                                }
                                                if (isvibrator_on) {
                                                    ((Globals) getApplication()).getVibrator().vibrate(500);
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


                                            } else {
                                                if (!booster1_activate) {
                                                    // Shield: only vibrates and blinks the catcher four
                                                    // times; the round goes on and the score is
                                                    // unchanged.
                                                    if (shieldon) {
                                                        if (isvibrator_on) {
                                                            ((Globals) getApplication()).getVibrator().vibrate(500);
                                                        }
                                                        AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                                        blinkanimation.setDuration(100);
                                                        blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                                        blinkanimation.setRepeatCount(3);

                                                        mysliderview.startAnimation(blinkanimation);

                                                    } else {
                                                        if (!shieldon) {
                                                            // Marks the loss first so the other item listeners
                                                            // stop scoring and restarting, then cancels this
                                                            // item's animation and the countdown so no win can
                                                            // be found afterwards.
                                                            level_failed = true;
                                                            animation.cancel();
                                                            countdown_timer.cancel();
                                                            ((Globals) getApplication()).setCurrentlevel(3);

                                                            // Loss banner: a full-width plank 70 scaled dip high
                                                            // that starts 100 dip above the top and drops with a
                                                            // bounce over 800 ms to y = screen width / 2 + 70
                                                            // dip.
                                                            TextView level_failed_text = new TextView(level3_activity.this);
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                                level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                            } else {
                                                                level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                            }
                                                            int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                            level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                                                            level_failed_text.setText(R.string.level_failed);
                                                            level_failed_text.setTextColor(ContextCompat.getColor(level3_activity.this, R.color.white_color));
                                                            level_failed_text.setTypeface(custom_font);
                                                            int level_failed_text_size = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                            level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_text_size);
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
                                                                    // Once the banner lands the background music pauses;
                                                                    // if music is enabled the failure tune plays and the
                                                                    // play-again screen opens when it completes,
                                                                    // otherwise the screen opens at once.
                                                                    if (background_player != null) {
                                                                        background_player.pause();
                                                                    }

                                                                    if (!isbackgroundmusicpaused) {

                                                                        Globals g = (Globals) getApplication();
                                                                        MediaPlayer failure_music = g.getFailed_level_media_player();
                                                                        failure_music.seekTo(0);
                                                                        failure_music.start();
                                                                        failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                                            @Override
                                                                            public void onCompletion(MediaPlayer mp) {

                                                                                // The score travels as a string under MYSCORE;
                                                                                // finish() only schedules this activity's end, so
                                                                                // startActivity after it still opens the next
                                                                                // screen.
                                                                                Intent intent = new Intent(level3_activity.this, play_again_activity.class);
                                                                                finish();
                                                                                intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                                startActivity(intent);
                                                                            }

                                                                        });
                                                                    } else {
                                                                        Intent intent = new Intent(level3_activity.this, play_again_activity.class);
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
                        }
                    });

                    // Start delay by role: regular items wait 1000 to wait_for_next_animation ms,
                    // clock and shield items wait nextInt(45000 - 30000) + 30000, i.e. 30000 to
                    // 44999 ms with the 90000 ms game, the slow meter waits a fixed 70000 ms, and
                    // UFO items start with no delay.
                    if (!isufoboosteritem) {
                        if (!isclock) {

                            if (!isslowmeter) {
                                if (!isshieldon) {
                                    Random rand = new Random();
                                    int randint = rand.nextInt(wait_for_next_animation -1000 ) + 1000;
                                    item_animation.setStartDelay(randint);
                                    // The speed factor is read when the fall is scheduled, so
                                    // items set up on a later resume use the value reached by
                                    // then.
                                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                }
                                else {
                                    if (isshieldon) {
                                        Random rand = new Random();
                                        int randint = rand.nextInt(duration_of_game /2 - duration_of_game /3 ) + duration_of_game /3;
                                        item_animation.setStartDelay(randint);
                                    }


                                }

                            } else {
                                if (isslowmeter) {
                                    Random rand = new Random();
                                    int randomSlowDelay = rand.nextInt(duration_of_game / 3 - duration_of_game / 5) + duration_of_game / 5;
                                    item_animation.setStartDelay(70000);
                                }

                            }

                        } else {
                            if (isclock) {
                                Random rand = new Random();

                                int randint = rand.nextInt(duration_of_game /2 - duration_of_game /3 ) + duration_of_game /3;

                                item_animation.setStartDelay(randint);
                            }
                        }
                    }
                    // Starts the first fall; every later fall of a regular item is started from
                    // its onAnimationEnd listener.
                    item_animation.start();
                }
            }
        });
    }
    /**
     * Creates and starts a 90 s countdown that ticks every second. Each tick checks for the win.
     * When it finishes, it starts a new countdown, at once while the activity is running, else on
     * the next resume, so running out of time never ends the level here.
     */
    void createCountdownTimer()
    {
        // Resources are captured once here for the banner sizes that onTick works out when the
        // target is reached.
        Resources r = getResources();


        // Ticks every 1000 ms, so a win is noticed within about one second of the score reaching
        // the target; the timer keeps ticking during a pause because onPause does not cancel it.
        countdown_timer =  new CountDownTimer( duration_of_game , 1000) {

            public void onTick(long millisUntilFinished) {
                // Win test on each tick against target, which is 20000 points.
                if (score_1 >= target) {
                    // level_won is set before anything else so the item listeners stop scoring and
                    // restarting while the win banner plays.
                    level_won = true;
                    countdown_timer.cancel();



                    Globals g = (Globals) getApplication();
                    // Publishes score_stars to Globals; it starts at 3 and nothing in this class
                    // lowers it.
                    g.setScore_stars(score_stars);

                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    // levels_crossed is read before the write below, and this same captured value
                    // later picks the screen that follows the win.
                    int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);
                    int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level3_stars",0);
                    // Stars are stored only when higher than the saved best, and levels_crossed
                    // moves from 2 to 3 only, so a replay after later rounds are cleared leaves
                    // saved progress as it is.
                    if (score_stars_stored < score_stars) {
                        editor.putInt("com.torsalio.fruiteria.level3_stars",score_stars);
                    }
                    if (levels_crossed == 2) {
                        editor.putInt("com.torsalio.fruiteria.levels_crossed",3);
                    }
                    // commit writes synchronously, so savedGamesUpdate, which reads the same
                    // preferences for the snapshot, sees the new levels_crossed.
                    editor.commit();
                    savedGamesUpdate();


                    // Win banner: a full-width plank 70 scaled dip high, built like the loss
                    // banner but with the level-completed text.
                    final TextView level_completed_text = new TextView(level3_activity.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level3_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics()));
                    level_completed_text.setGravity(Gravity.CENTER);

                    MyLayout.addView(level_completed_text);
                    final int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                    level_completed_text.setY(margin);
                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    // Drops to y = screen width / 2 + 70 scaled dip with a bounce over 800 ms;
                    // e.g. 720 px wide at density 2 on a 360 dp screen gives 360 + 140 = 500 px.
                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", width_of_screen / 2 + px_height_1);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();


                    // Background music is paused before the success tune starts; the success tune
                    // plays whether or not music or sound effects are turned off in settings.
                    if (background_player!=null) {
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
                            // After landing, the banner waits 800 ms and is pulled back up to its
                            // start 100 dip above the top with an anticipate motion.
                            ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text,"y",margin);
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
                                    // The final score goes to Globals rather than into an extra;
                                    // the captured levels_crossed picks the next screen:
                                    // booster_unlocked_activity when it was 2, game_score
                                    // otherwise.
                                    Globals g =((Globals) getApplication());
                                    g.setCurrentscore(score_1);
                                    if (levels_crossed==2) {
                                        Intent intent = new Intent(level3_activity.this, booster_unlocked_activity.class);
                                        finish();
                                        startActivity(intent);
                                    }
                                    else {
                                        Intent intent = new Intent(level3_activity.this, game_score.class);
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

                // A new countdown starts at once only while the activity is visible; otherwise the
                // flag hands the restart to onResume.
                if (isactivityrunning) {
                    createCountdownTimer();
                } else {
                    countdown_finished_paused = true;
                }

            }
        }.start();
    }
    /**
     * Turns a size into the value the views expect, scaled up on larger screens by smallestWidth
     * in dp: above 720 by 2.2, above 600 by 1.7, above 480 by 1.2, otherwise unchanged. For
     * COMPLEX_UNIT_DIP the scaled dip go through TypedValue to pixels and are truncated toward
     * zero; for COMPLEX_UNIT_SP the scaled number itself is returned for use with setTextSize in
     * SP; any other unit string gives 0. The DisplayMetrics argument is not read. Example: 35 dip
     * at smallestWidth 411 and density 2.625 gives 91 px; at smallestWidth 800 and density 2 it
     * gives 154 px.
     */
    public int applyDimension(String unit, double dp, DisplayMetrics m)
    {
        Resources r = getResources();
        int px =0 ;
        if (unit == "COMPLEX_UNIT_DIP") {

            // The bounds are exclusive: a screen of exactly 720 dp gets 1.7 and one of exactly 600
            // dp gets 1.2.
            if (smallestWidth>720) {
                dp = dp*2.2;
            }
            else {
                if (smallestWidth>600) {
                    dp = dp*1.7;
                }
                else {
                    if (smallestWidth>480) {
                        dp = dp*1.2;
                    }
                }
            }
            // The float result is truncated, so 25 dip at density 1.33 becomes 33 px and -65 dip
            // at density 2 becomes -130 px.
            px = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,(float)dp, r.getDisplayMetrics()));
        }
        else {
            if (unit == "COMPLEX_UNIT_SP") {
                if (smallestWidth > 720) {
                    dp = dp * 2.2;
                } else {
                    if (smallestWidth > 600) {
                        dp = dp * 1.7;
                    } else {
                        if (smallestWidth > 480) {
                            dp = dp * 1.2;
                        }
                    }
                }
                // Sp sizes return the scaled value with any fraction dropped, e.g. 18 sp on a 500
                // dp screen is 18 × 1.2 = 21.6, returned as 21.
                px =(int) dp;
            }

        }
        return px;
    }
    /**
     * Smaller of the screen's width and height in dp, set in onCreate; it is 0 until then, which
     * leaves every size unscaled.
     */
    float smallestWidth ;
    /**
     * Sets up what lasts for the activity's life: screen class, font, countdown, ad, preferences
     * and booster flags; the game views themselves are built in onResume.
     */
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate and setContentView so the window is created with
        // it.
        setTheme(R.style.NoActionBar);
        super.onCreate(savedInstanceState);
        // Uses the activity_level1_activity layout; its root RelativeLayout with id
        // level1_activity holds every runtime view.
        setContentView(R.layout.activity_level1_activity);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        // Pixels divided by density give dp; e.g. 1080 by 2160 px at density 2.625 is about 411 by
        // 823 dp, so smallestWidth becomes about 411 and applyDimension scales nothing.
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;

       smallestWidth = Math.min(widthDp, heightDp);
        MyLayout = (RelativeLayout) findViewById(R.id.level1_activity);

        custom_font = Typeface.createFromAsset(getAssets(),  "fonts/myfont.ttf");

        // The countdown starts here, before any item exists, and runs across pauses; onTick only
        // builds views once the target is reached.
        createCountdownTimer();
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Loads a banner ad into the AdView declared in the layout.
        mAdView.loadAd(adRequest);
        // Preferences file that onResume reads for the music, sound and vibration switches.
        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);

        g = (Globals) getApplication();

        // Booster choices are copied once here; onResume clears 2, 3, 4 and 6 after spawning their
        // items, so a later resume does not spawn them again.
        booster1_activate = g.getBooster1();
        booster2_activate = g.getBooster2();
        booster3_activate = g.getBooster3();
        booster4_activate = g.getBooster4();
        booster5_activate = g.getBooster5();
        booster6_activate = g.getBooster6();

        Globals g =((Globals) getApplication());
        // Reuses the client held by Globals; savedGamesUpdate only writes when it is present and
        // connected.
        mGoogleApiClient = g.getGoogleApiClient();





    }
        @Override
        public void onConnected(Bundle connectionHint) {
            Log.d(TAG, "onConnected");
        }

        @Override
        public void onConnectionSuspended(int cause) {
            Log.d(TAG, "onConnectionSuspended: " + cause);

        }
        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {


            Log.d(TAG, "onConnectionFailed");

            // One resolution at a time: while mIsResolving is true, further failures only log and
            // return.
            if (mIsResolving) {
                Log.d(TAG, "onConnectionFailed: already resolving");
                return;
            }

            // Try resolving the connection failure using BaseGameUtils.
            if (mSignInClicked || mAutoStartSignIn) {
                // Both triggers are cleared before the call, so later failures do not start
                // another resolution unless one of the flags is set again.
                mSignInClicked = false;
                mAutoStartSignIn = false;
                Log.d(TAG, "onConnectionFailed: begin resolution.");
                // The return value from BaseGameUtils becomes mIsResolving, which gates the early
                // return above.
                mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                        mGoogleApiClient, connectionResult, RC_SIGN_IN,
                        getString(R.string.signin_other_error));
            }
        }

        /**
         * Set from the resolution call's result and checked at the start of onConnectionFailed.
         */
        private boolean mIsResolving = false;

        private boolean mSignInClicked = false;
        /**
         * Uploads the progress bytes from getData to the saved-game snapshot Snapshot-0 on an
         * AsyncTask, because the open and commit calls are awaited; when there is no connected
         * client it returns at once and progress stays only in SharedPreferences. Called from the
         * countdown's win path after the preferences are committed.
         */
        private void savedGamesUpdate() {

            if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
                return;
            }

            // APP_STATE_KEY is 0, so the name is Snapshot-0 and every save goes to the same
            // snapshot.
            String snapshotName = makeSnapshotName(APP_STATE_KEY);
            // The bytes are read on the calling thread before the task starts, so the upload holds
            // the preferences as they were at this call.
            final byte[] data = getData();

            // The snapshot calls block, so they run inside an AsyncTask.
            Log.d(TAG,"/////////////////////// GETTING DATA in savedGamesUpdate");
            AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {


                }

                @Override
                protected Boolean doInBackground(Void... params) {

                    // first, open the snapshot, creating it if necessary:
                    Snapshots.OpenSnapshotResult open = Games.Snapshots.open(
                            mGoogleApiClient, snapshotName, true).await();


                    // The true passed to open creates the snapshot if it does not exist yet; a
                    // failed open ends the task with false before anything is written.
                    if (!open.getStatus().isSuccess()) {
                        Log.d(TAG, "Could not open Snapshot for update.");
                        return false;
                    }

                    Snapshot snapshot = open.getSnapshot();

                    // overwrite the snapshot contents with the current progress
                    snapshot.getSnapshotContents().writeBytes(data);

                    // EMPTY_CHANGE commits the new bytes and leaves the snapshot's metadata as it
                    // is.
                    Snapshots.CommitSnapshotResult commit =
                            Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();

                    Log.d(TAG,"C////////////////************ snapshot commited!");

                    // The returned value only decides which message is logged; onPostExecute does
                    // nothing with it.
                    if (!commit.getStatus().isSuccess()) {
                        Log.d(TAG, "Failed to commit Snapshot.");
                        return false;
                    }

                    return true;
                }

                @Override
                protected void onPostExecute(Boolean success) {
                }
            };

            updateTask.execute();
        }

        private static final int APP_STATE_KEY = 0;

        /**
         * Builds the snapshot name from the key, e.g. 0 gives Snapshot-0.
         */
        private String makeSnapshotName(int appStateKey) {

            return "Snapshot-" + String.valueOf(appStateKey);
        }

        /**
         * Packs progress into 7 bytes in a fixed order: booster counts 1 to 6, each defaulting to
         * 2 when unset, then levels_crossed, defaulting to 0. Each int is cast to byte, keeping
         * only its low 8 bits, so a count of 130 is stored as -126 and 256 as 0.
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
            byte[] array = {(byte) booster1_counts, (byte) booster2_counts, (byte) booster3_counts, (byte) booster4_counts, (byte) booster5_counts, (byte) booster6_counts, (byte) levels_crossed};

            return array;
        }





    /**
     * Click handler that abandons the round: records 3 as the current level in Globals, cancels
     * the countdown and opens the play-again screen with the score so far.
     */
    public void stop_level(View view) {
        // Disabling the clicked view stops a second tap from opening the play-again screen twice.
        view.setClickable(false);
        ((Globals) getApplication()).setCurrentlevel(3);
        countdown_timer.cancel();
        Intent intent = new Intent(this, play_again_activity.class);
        finish();
        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // Read on every start, so onResume builds views from the size at the time the activity
        // returns to the foreground.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width_of_screen = size.x;
        height_of_screen = size.y;

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Cleared before the animators are ended: end() runs each item's onAnimationEnd, which
        // checks isactivityrunning and so sends nothing down again.
        isactivityrunning = false;


        // The background player is null when music was off on every resume so far, hence the check
        // before pausing.
        if (background_player!=null) {
            background_player.pause();
        }



        // Ends the 24 regular item animators, each jumping its item to its end position below the
        // screen.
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

        // The clouds are cancelled, which stops them where they are; their views are removed just
        // below.
        slideanim_cloud1.cancel();
        slideanim_cloud2.cancel();
        slideanim_cloud3.cancel();


        // Removing the views lets the next onResume add fresh ones without duplicates, while
        // score, speed, streak and timer state stay in the fields.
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
        // The heart view exists only when booster1 was on when onResume built it, and it is
        // removed here while that flag is still set.
        if (booster1_activate) {
            MyLayout.removeView(heart);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onResume()
    {

        super.onResume();
        // HideNavigationBar sets the flags, so each resume keeps immersive mode on.
        HideNavigationBar();

        // Set before any item is set up, since start_item_animation and every onAnimationEnd check
        // it.
        isactivityrunning = true;


        // Reads the three player switches on each resume: music and sound default to not paused,
        // vibration defaults to on.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause",false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause",false);
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on",true);
        // Background music restarts from its beginning on every resume rather than continuing
        // where it paused.
        if (!isbackgroundmusicpaused) {
            Globals g =((Globals) getApplication());
            background_player = g.getGame_media_player();
            background_player.seekTo(0);
            background_player.start();

        }

        final Resources r = getResources();
        final int px ,px1,px2,px3,px4,px5,px6,py_slider, py;

        // Column x positions: px1 at 10 dip, then 65, 125, 185, 245 and 305 dip, and px, also 10
        // dip, for the catcher; at density 2.625 with no scaling these are 26, 170, 328, 485, 643
        // and 800 px.
        px = applyDimension("COMPLEX_UNIT_DIP",10,r.getDisplayMetrics());
        px1 = applyDimension("COMPLEX_UNIT_DIP",10,r.getDisplayMetrics());
        px2 = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());
        px3 = applyDimension("COMPLEX_UNIT_DIP",125,r.getDisplayMetrics());
        px4 = applyDimension("COMPLEX_UNIT_DIP",185,r.getDisplayMetrics());
        px5 = applyDimension("COMPLEX_UNIT_DIP",245,r.getDisplayMetrics());
        px6 = applyDimension("COMPLEX_UNIT_DIP",305,r.getDisplayMetrics());

        // py_slider puts the catcher 100 dip below the vertical middle; py, -65 dip, starts items
        // above the visible top.
        py_slider = applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics());
        py = applyDimension("COMPLEX_UNIT_DIP",-65,r.getDisplayMetrics());

        //clouds
        cloud1 = new View(this);
        cloud2 = new View(this);
        cloud3 = new View(this);
        cloud1.setId(R.id.mycloud1);
        cloud2.setId(R.id.mycloud2);
        cloud3.setId(R.id.mycloud3);

        // setBackground exists from API 16; older versions use setBackgroundDrawable, and the same
        // split recurs for every view built in this class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            cloud1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.cloud_1,null));
            cloud2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.cloud_2,null));
            cloud3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.cloud_3,null));

        } else {
            cloud1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_1, null));
            cloud2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_2, null));
            cloud3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_3, null));

        }
        int px_cloud1_width = applyDimension("COMPLEX_UNIT_DIP",170,r.getDisplayMetrics());
        int px_cloud1_height = applyDimension("COMPLEX_UNIT_DIP",80,r.getDisplayMetrics());
        int px_cloud2_width = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
        int px_cloud2_height = applyDimension("COMPLEX_UNIT_DIP",60,r.getDisplayMetrics());
        int px_cloud3_width = applyDimension("COMPLEX_UNIT_DIP",110,r.getDisplayMetrics());
        int px_cloud3_height = applyDimension("COMPLEX_UNIT_DIP",40,r.getDisplayMetrics());
        cloud1.setLayoutParams(new ActionBar.LayoutParams(px_cloud1_width,px_cloud1_height));
        cloud2.setLayoutParams(new ActionBar.LayoutParams(px_cloud2_width,px_cloud2_height));
        cloud3.setLayoutParams(new ActionBar.LayoutParams(px_cloud3_width,px_cloud3_height));
        // Added in the order 3, 2, 1, so cloud1, added last, draws above the other two.
        MyLayout.addView(cloud3);
        MyLayout.addView(cloud2);
        MyLayout.addView(cloud1);
        // Clouds start 190 scaled dip left of the screen and drift to 100 px past the right edge
        // over 20, 30 and 40 s, repeating until onPause cancels them.
        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP",-190,r.getDisplayMetrics());
        cloud1.setX(cloud_margin);
        cloud2.setX(cloud_margin);
        cloud3.setX(cloud_margin);
        cloud1.setY(px2);
        cloud2.setY(px3);
        cloud3.setY(px4);
        slideanim_cloud1 = ObjectAnimator.ofFloat(cloud1,  "x", width_of_screen+100);
        slideanim_cloud1.setDuration(20000);
        slideanim_cloud1.start();
        slideanim_cloud1.setRepeatCount(ObjectAnimator.INFINITE);
        slideanim_cloud2 = ObjectAnimator.ofFloat(cloud2,  "x", width_of_screen+100);
        slideanim_cloud2.setDuration(30000);
        slideanim_cloud2.start();
        slideanim_cloud2.setRepeatCount(ObjectAnimator.INFINITE);
        slideanim_cloud3 = ObjectAnimator.ofFloat(cloud3,  "x", width_of_screen+100);
        slideanim_cloud3.setDuration(40000);
        slideanim_cloud3.start();
        slideanim_cloud3.setRepeatCount(ObjectAnimator.INFINITE);

        //glitter
        GifImageView mygliter = (GifImageView) findViewById(R.id.glitter);
        // Parks the glitter view off screen at (-190, -190) scaled dip until a star catch moves it
        // next to the catcher.
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);
        // The catcher starts at position 0, x = 10 dip, matching slider = 0, which onTouchEvent
        // uses to pick the next move.
        myslider = findViewById(R.id.myslider);
        myslider.setX(px);
        slider = 0;
        // Vertical place is half the screen height plus 100 dip, e.g. 2160 / 2 + 262 = 1342 px at
        // density 2.625.
        myslider.setY(height_of_screen/2+py_slider);

        // Six collectible items, one per column, all with itemnumber 3 and not bad; their falls
        // are staggered only by each one's random start delay.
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
            myitem3_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item3,null));
            myitem3_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item3,null));
            myitem3_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item3,null));
            myitem3_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item3,null));
            myitem3_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item3,null));
            myitem3_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item3,null));

        } else {
            myitem3_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
            myitem3_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
            myitem3_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
            myitem3_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
            myitem3_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
            myitem3_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));

        }
        int px_item3_height = applyDimension("COMPLEX_UNIT_DIP",36,r.getDisplayMetrics());
        int px_item3_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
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

        // Each item falls from py to the screen height plus 65 dip, fully below the screen, over
        // duration_of_animation ms.
        slideanim1_item3 = ObjectAnimator.ofFloat(myitem3_view1, "y", height_of_screen + px2);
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


        // This set and the next use the spike ball image and are passed as bad items with numbers
        // 1 and 2, so touching any of them takes the heart, shield or loss path.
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
            myitem1_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
            myitem1_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
            myitem1_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
            myitem1_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
            myitem1_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
            myitem1_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));

        } else {
            myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));

        }
        int px_item1_height = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
        int px_item1_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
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
            myitem2_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
            myitem2_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
            myitem2_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
            myitem2_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
            myitem2_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
            myitem2_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));

        } else {
            myitem2_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));

        }
        int px_item2_height = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
        int px_item2_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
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
        start_item_animation(slideanim1_item2,myitem2_view1,myslider,false,true,2,false,false,false,false);
        slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item2,myitem2_view2,myslider,false,true,2,false,false,false,false);
        slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item2,myitem2_view3,myslider,false,true,2,false,false,false,false);
        slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item2,myitem2_view4,myslider,false,true,2,false,false,false,false);
        slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item2,myitem2_view5,myslider,false,true,2,false,false,false,false);
        slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item2,myitem2_view6,myslider,false,true,2,false,false,false,false);

        // A third bad set with number -2; together with the two before it, 18 of the 24 regular
        // items are bad.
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
            baditem_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
            baditem_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
            baditem_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
            baditem_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
            baditem_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
            baditem_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));

        } else {
            baditem_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));

        }
        int baditem_height = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
        int baditem_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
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
        start_item_animation(slideanim1_baditem,baditem_view1, myslider,false, true,-2,false,false,false,false);
        slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_baditem,baditem_view2, myslider,false, true,-2,false,false,false,false);
        slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_baditem,baditem_view3, myslider,false, true,-2,false,false,false,false);
        slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_baditem,baditem_view4, myslider,false, true,-2,false,false,false,false);
        slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_baditem,baditem_view5, myslider,false, true,-2,false,false,false,false);
        slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_baditem,baditem_view6, myslider,false, true,-2,false,false,false,false);


        // Wooden strip 50 dip high across the top, 5 dip down; the score text added after it draws
        // above it.
        top_patch = new View(this);
        top_patch.setId(R.id.top_patch);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            top_patch.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.wood_plank_1,null));
        } else {
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        }
        int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
        top_patch.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,px_top_patch_height));
        MyLayout.addView(top_patch);
        top_patch.setX(0);
        int py_top_patch = applyDimension("COMPLEX_UNIT_DIP",5,r.getDisplayMetrics());
        top_patch.setY(py_top_patch);

        score_txt = new TextView(this);
        int unusedDimension;
        int valueInSp = 10;
        unusedDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (float) valueInSp, r.getDisplayMetrics());
        score_txt.setId(R.id.score);
        String myscore_title = getString(R.string.score_title);
        // Shows "title score/target" until the next catch updates it.
        score_txt.setText(myscore_title+" "+(Integer.toString(score_1))+"/"+(Integer.toString(target)));
        score_txt.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        // 18 sp scaled by screen size, e.g. 21 on a 500 dp screen after 18 × 1.2 = 21.6 is
        // truncated.
        int px_score_text_size = applyDimension("COMPLEX_UNIT_SP",18,r.getDisplayMetrics());
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_text_size);
        score_txt.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,px_top_patch_height));
        MyLayout.addView(score_txt);
        int px_score_position = applyDimension("COMPLEX_UNIT_DIP",15,r.getDisplayMetrics());
        score_txt.setX(px_score_position);
        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP",15,r.getDisplayMetrics());
        score_txt.setY(px_score_title_position);
        score_txt.setTypeface(custom_font);

        // Heart icon at (10, 65) scaled dip, shown while the heart booster is on; a caught bad
        // item turns it into a broken heart.
        if (booster1_activate) {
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


        // UFO booster: the flag is cleared at once, so the UFO appears on the first resume only.
        if (booster2_activate) {
            booster2_activate = false;
            Random rand_num = new Random();
            // itemnumber 1 to 3 picks the image and size of both dropped items and is also their
            // combo number, so they can continue a streak of the same number.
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
            // Starts 120 scaled dip left of the screen at 75 dip down, out of view.
            int px_ufo = applyDimension("COMPLEX_UNIT_DIP", -120, r.getDisplayMetrics());
            ufo.setX(px_ufo);
            int py_ufo = applyDimension("COMPLEX_UNIT_DIP", 75, r.getDisplayMetrics());
            ufo.setY(py_ufo);
            int px33 = applyDimension("COMPLEX_UNIT_DIP", 93, r.getDisplayMetrics());
            ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x", px33);
            slideanim1_ufo.setDuration(2000);

            // Flies in to x = 93 dip over 2 s after nextInt(30000) + 15000, i.e. 15000 to 44999 ms
            // after this resume.
            int ufo_anim_randum = rand_num.nextInt(30000) + 15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);
            slideanim1_ufo.start();


            ufo_item1_view = new View(this);
            if (itemnumber == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", (double) 22, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", (double) 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));

            } else {
                if (itemnumber == 2) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                    } else {
                        ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                    }
                    int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", (double) 19, r.getDisplayMetrics());
                    int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", (double) 25, r.getDisplayMetrics());
                    ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));

                } else {
                    if (itemnumber == 3) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                        } else {
                            ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                        }
                        int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", (double) 25, r.getDisplayMetrics());
                        int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", (double) 25, r.getDisplayMetrics());
                        ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
                    }
                }
            }
            // Both dropped items blink from the moment they are built; they are added to the
            // layout only when the UFO arrives.
            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation.setDuration(400);
            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            ufo_item1_view.startAnimation(blinkanimation);

            int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
            ufo_item1_view.setX(px_ufo_item1_view);
            int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
            ufo_item1_view.setY(py_ufo_item1_view);


            ufo_item2_view = new View(this);
            if (itemnumber == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", (double) 22, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", (double) 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));

            } else {
                if (itemnumber == 2) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                    } else {
                        ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                    }
                    int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", (double) 19, r.getDisplayMetrics());
                    int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", (double) 25, r.getDisplayMetrics());
                    ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));

                } else {
                    if (itemnumber == 3) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                        } else {
                            ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                        }
                        int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", (double) 25, r.getDisplayMetrics());
                        int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", (double) 25, r.getDisplayMetrics());
                        ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
                    }
                }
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

            slideanim1_ufo.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // the UFO has arrived: drop its two items
                    MyLayout.addView(ufo_item1_view);
                    // Both items carry the UFO flag, so each scores at base 500, starts with no
                    // delay and falls only once.
                    MyLayout.addView(ufo_item2_view);
                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view, "y", height_of_screen + px2);
                    start_item_animation(slideanim1_ufo_item1, ufo_item1_view, myslider,false, false, itemnumber, true,false,false,false);
                    slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view, "y", height_of_screen + px2);
                    start_item_animation(slideanim1_ufo_item2, ufo_item2_view, myslider,false, false, itemnumber, true,false,false,false);

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });


            int px22 = applyDimension("COMPLEX_UNIT_DIP", 120, r.getDisplayMetrics());
            // Leaves to 120 dip past the right edge, starting as the arrival slide ends, since its
            // delay is the arrival delay plus that slide's 2 s.
            ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x", width_of_screen + px22);
            slideanim1_ufo2.setDuration(2000);
            slideanim1_ufo2.setStartDelay(ufo_anim_randum + 2000);
            slideanim1_ufo2.start();

        }


        // Clock booster, used on the first resume only: one blinking clock in a random column,
        // nextInt(6) + 1 giving 1 to 6, which falls after 30000 to 44999 ms; catching it resets
        // the countdown.
        if (booster3_activate) {
            booster3_activate = false;
            clock_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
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
            // itemnumber -10 is shared by the clock, slow meter and shield, so catching two of
            // them in a row counts as a streak.
            start_item_animation(slideanim1_clock, clock_view,myslider, false, false, -10, false,true,false,false);
        }

        // Slow meter booster, used on the first resume only: same random column and blink; it
        // falls after a fixed 70 s and lowers the speed factor by 2 when caught.
        if (booster4_activate) {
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

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            slow_meter_view.startAnimation(blinkanimation2);
            Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6) + 1;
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
            start_item_animation(slideanim1_slow_meter, slow_meter_view,myslider, false, false, -10, false,false,true,false);
        }

        // Shield booster, used on the first resume only: same random column and blink; catching it
        // sets shieldon.
        if (booster6_activate) {
            booster6_activate = false;
            shield_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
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
            start_item_animation(slideanim1_shield, shield_view,myslider, false, false, -10, false,false,false,true);
        }

        // A countdown that ran out while paused is restarted now: onFinish sees isactivityrunning
        // already true and creates a new timer.
        if (countdown_finished_paused && !level_won && !level_failed) {
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }
    }
    View clock_view;
    View ufo_item1_view;
    View ufo_item2_view;

    /**
     * Moves the catcher one position per touch-down: the left half of the screen steps left, the
     * right half steps right, with the index slider kept within 0 to 5. Each step plays an
     * animator resource chosen from the old index, loaded fresh for every tap, and only then
     * updates the index. Only ACTION_DOWN is handled, and every event is still passed on to the
     * superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent touchEvent)
    {
        switch(touchEvent.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // x is the touch position in the activity's window, compared below with half the
                // display width.
                float x = touchEvent.getX();
                // The slide sound plays on every touch-down unless sound effects are off, even at
                // an edge where the index cannot change.
                if (!issoundpaused) {
                    Globals g =((Globals) getApplication());
                    MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();

                }
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                // Looks the catcher up by the same id the myslider field was found with in
                // onResume.
                final View myslider = findViewById(R.id.myslider);
                // Left: index s loads translatex_(s - 1), and at 0 loads translatex_0 again; e.g.
                // from 3 it plays translatex_2 and slider becomes 2.
                if (x < width/2)
                {

                    if (slider ==0) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator( this,R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else {
                        if (slider ==1) {
                            AnimatorSet slide = (AnimatorSet)  AnimatorInflater.loadAnimator( this,R.animator.translatex_0);
                            slide.setTarget(myslider);
                            slide.start();
                        }
                        else {
                            if (slider ==2) {
                                AnimatorSet slide = (AnimatorSet)  AnimatorInflater.loadAnimator( this,R.animator.translatex_1);
                                slide.setTarget(myslider);
                                slide.start();
                            }
                            else {
                                if (slider ==3) {
                                    AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator( this,R.animator.translatex_2);
                                    slide.setTarget(myslider);
                                    slide.start();
                                }
                                else {
                                    if (slider ==4) {
                                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator( this,R.animator.translatex_3);
                                        slide.setTarget(myslider);
                                        slide.start();
                                    }
                                    else {
                                        if (slider ==5) {
                                            AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator( this,R.animator.translatex_4);
                                            slide.setTarget(myslider);
                                            slide.start();
                                        }
                                    }
                                }
                            }
                        }
                    }


                    // The index is lowered after the animation is chosen and never goes below 0.
                    if (slider >0) {
                        slider = slider -1;
                    }
                }
                else {
                    // Right: index s loads translatex_(s + 1), and both 4 and 5 load translatex_5;
                    // e.g. from 0 it plays translatex_1 and slider becomes 1.
                    if (slider ==0) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator( this,R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else {
                        if (slider == 1) {
                            AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator( this,R.animator.translatex_2);
                            slide.setTarget(myslider);
                            slide.start();
                        }
                        else {
                            if (slider == 2) {
                                AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator( this,R.animator.translatex_3);
                                slide.setTarget(myslider);
                                slide.start();
                            }
                            else {
                                if (slider == 3) {
                                    AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator( this,R.animator.translatex_4);
                                    slide.setTarget(myslider);
                                    slide.start();
                                }
                                else {
                                    if (slider == 4) {
                                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator( this,R.animator.translatex_5);
                                        slide.setTarget(myslider);
                                        slide.start();
                                    }
                                    else {
                                        if (slider == 5) {
                                            AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator( this,R.animator.translatex_5);
                                            slide.setTarget(myslider);
                                            slide.start();
                                        }
                                    }

                                }
                            }
                        }
                    }

                    // The index is raised after the animation is chosen and never goes above 5.
                    if (slider < 5) {
                        slider = slider + 1;
                    }
                }

                break;



        }
        // The superclass result is returned, so the event is not marked as consumed here.
        return super.onTouchEvent(touchEvent);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
    }

    private AdView mAdView;
    private ProgressDialog mProgressDialog;

    /**
     * True between onResume and onPause; it gates item setup, item restarts and the countdown's
     * immediate restart.
     */
    boolean isactivityrunning;
    /**
     * The application object cast to Globals, set in onCreate; it supplies the media players,
     * vibrator, booster flags and Play Games client.
     */
    Globals g;

    /**
     * Game music player from Globals, assigned only when music is on, so it may be null; hence the
     * null checks before pausing it.
     */
    MediaPlayer background_player;
    MediaPlayer mPlayer;
    MediaPlayer mPlayer_slide;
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
    /**
     * The catcher view, found in onResume and passed to every item as its hit-test partner.
     */
    View myslider;

    ObjectAnimator slideanim_cloud1;
    ObjectAnimator slideanim_cloud2;
    ObjectAnimator slideanim_cloud3;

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
    GifImageView mygliter;
    View ufo;
    View heart;
    View top_patch;
    ObjectAnimator slideanim1_ufo_item1;
    ObjectAnimator slideanim1_ufo_item2;
    ObjectAnimator slideanim1_clock;
    ObjectAnimator slideanim1_slow_meter;
    View slow_meter_view;
    ObjectAnimator slideanim1_shield;
    View shield_view;

    SharedPreferences settings;

    /**
     * Catcher position index from 0 at the start to 5; onTouchEvent keeps it in that range.
     */
    public int slider = 0;
    /**
     * Points so far; compared with target on every tick and shown in score_txt after each catch.
     */
    int score_1=0;
    int score_increment;
    int target = 20000;
    /**
     * Countdown length in ms, 90 s; also the base for the clock and shield start delays.
     */
    int duration_of_game = 90000;
    /**
     * Fall time of one item in ms; shrinks by 100 per good catch down to 5000.
     */
    int duration_of_animation = 10000;
    /**
     * Upper bound of the random wait before a regular item falls again; it starts equal to
     * duration_of_animation and moves with it.
     */
    int wait_for_next_animation = 10000;
    /**
     * Factor for AccelerateInterpolator: 2.8 at the start, plus 0.05 per good catch while below 7,
     * minus 2 for a caught slow meter.
     */
    double accelerateInterpolator_speed = 2.8;
    boolean level_won = false;
    /**
     * Stars recorded on a win; starts at 3 and nothing in this class lowers it.
     */
    int score_stars = 3;
    boolean level_failed = false;
    /**
     * Number of the last counted catch; -1 matches no itemnumber passed in this class, so the
     * first catch always starts a new streak.
     */
    int itemnumber_temp = -1;
    /**
     * How many same-number catches followed the first one in the current streak, 0 to 4.
     */
    int itemnumber_count = 0;
    boolean isbackgroundmusicpaused;
    boolean issoundpaused;
    boolean decrease_sore_stars1 = true;
    boolean decrease_sore_stars2 = true;
    /**
     * Booster flags copied from Globals in onCreate; by their use here: 1 heart, 2 UFO, 3 clock, 4
     * slow meter, 5 bonus items, 6 shield.
     */
    boolean booster1_activate = false;
    boolean booster2_activate = false;
    boolean booster3_activate = false;
    boolean booster4_activate = false;
    boolean booster5_activate = false;
    boolean booster6_activate = false;
    /**
     * Set when a shield item is caught; while true and the heart is not active, bad catches only
     * blink the catcher.
     */
    boolean shieldon = false;
    boolean timelevel;
    boolean isvibrator_on;
    /**
     * Play Games client taken from Globals in onCreate; it may be null or disconnected, which
     * savedGamesUpdate checks before writing.
     */
    private GoogleApiClient mGoogleApiClient;

}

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
 * Implements the Google API connection callbacks, but the client itself comes from Globals in
 * onCreate; the callbacks here only log or start a sign-in resolution.
 */
public class level22_activity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener{


    /**
     * Root RelativeLayout of the level. Every falling item, banner and popup is added to it, and
     * children added later draw above earlier ones, which is why onResume adds the top plank and
     * the score text last.
     */
    RelativeLayout MyLayout;
    private AdView mAdView;

    /**
     * Screen size in pixels, read in onStart. onResume uses the height for the basket's y and for
     * the fall target below the bottom edge, and the banners use the width for the y they drop to.
     */
    public  int height_of_screen;
    public  int width_of_screen;

    /**
     * Set in onCreate to the application cast to Globals. It is read there for the booster flags,
     * and later for the glitter and success media players.
     */
    Globals g;
    /**
     * The app's private SharedPreferences, opened in onCreate. onResume reads the music, sound and
     * vibration switches from it, so it has to be set before the first onResume.
     */
    SharedPreferences settings;

    /**
     * Log tag used by the immersive-mode, connection and snapshot messages.
     */
    public static final String TAG = "saved";
    /**
     * Views of the falling objects: six per fruit kind, spike ball and yellow star, one for each
     * column, plus single views for the red star, the boosters' clock, slow meter and shield, the
     * two items the UFO drops, the UFO itself and the life heart. onResume creates the
     * six-per-kind views anew each time it runs.
     */
    View baditem_view1,baditem_view2,baditem_view3,baditem_view4,baditem_view5,baditem_view6,
            myitem1_view1,myitem1_view2,myitem1_view3,myitem1_view4,myitem1_view5,myitem1_view6,
            myitem2_view1,myitem2_view2,myitem2_view3,myitem2_view4,myitem2_view5,myitem2_view6,
            myitem3_view1,myitem3_view2,myitem3_view3,myitem3_view4,myitem3_view5,myitem3_view6,
            yellowstar_view1,yellowstar_view2,yellowstar_view3,yellowstar_view4,yellowstar_view5,yellowstar_view6,
            red_star_view,heart,ufo_item1_view,ufo_item2_view,clock_view,slow_meter_view,shield_view, ufo;
    /**
     * One animator per falling view, each moving its view's y down to a point below the screen.
     * start_item_animation adds the listeners that detect a catch and restart the fall.
     */
    ObjectAnimator slideanim1_item1,slideanim2_item1,slideanim3_item1,slideanim4_item1,slideanim5_item1,slideanim6_item1,
            slideanim1_item2,slideanim2_item2,slideanim3_item2,slideanim4_item2,slideanim5_item2,slideanim6_item2,
            slideanim1_item3,slideanim2_item3,slideanim3_item3,slideanim4_item3,slideanim5_item3,slideanim6_item3,
            slideanim1_red_star,
            slideanim1_yellowstar,slideanim2_yellowstar,slideanim3_yellowstar,slideanim4_yellowstar,slideanim5_yellowstar,slideanim6_yellowstar,
            slideanim1_baditem,slideanim2_baditem,slideanim3_baditem,slideanim4_baditem,slideanim5_baditem,slideanim6_baditem,
            slideanim1_ufo_item1,slideanim1_ufo_item2,slideanim1_clock,
            slideanim1_slow_meter,slideanim1_shield;
    /**
     * Countdown text and its timer, both created by createCountdownTimer and replaced together
     * when the clock booster is caught.
     */
    TextView countdown;
    CountDownTimer countdown_timer;
    /**
     * Catch latch shared by every item. The update listener handles a catch only while it is 0 and
     * then sets it to 1; start_item_animation and the end listeners set it back to 0. The
     * good-item path calls item_animation.end(), which runs the end listener at once and clears
     * the latch. A spike ball absorbed by a life or a shield leaves it at 1 until some animator
     * ends or a new fall is set up.
     */
    int counter_anim_update_item;
    /**
     * Set true in onCreate right before it is checked, so the countdown is created there.
     */
    boolean timelevel;
    /**
     * Font loaded from assets in onCreate; the score, countdown, banners and popups all use it, so
     * it has to be loaded before createCountdownTimer runs.
     */
    Typeface custom_font;
    private ProgressDialog mProgressDialog;

    /**
     * Arms one falling item: sets the duration, attaches an end listener that restarts ordinary
     * items after a new random delay, attaches an update listener that detects a catch against the
     * basket view, picks the first start delay and starts the animator. The flags say which kind
     * of object falls. itemnumber groups items for combos: 1 to 3 for the fruits, -2 for spike
     * balls, -50 for yellow stars, and -10 for the red star and the booster items. Each call adds
     * new listeners, and callers pass each new animator only once.
     */
    void start_item_animation(final ObjectAnimator item_animation,final View myitemview,final  View mysliderview,
                              final boolean isstar, final boolean isbaditem, final int itemnumber, final boolean isufoboosteritem,
                              final  boolean isclock, final  boolean isslowmeter, final  boolean isshieldon,final  boolean isredstar){
        // runOnUiThread runs the body at once when called on the UI thread, as from onResume, and
        // posts it otherwise, so the listeners and views are always set up on that thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                // A call made while the activity is paused sets up nothing. This covers the yellow
                // stars that the red star's end listener arms when onPause ends the red star.
                if(isactivityrunning){

                    // A level that is already won or failed starts no new falls.
                    if(!level_failed && !level_won) {


                        // Clears the shared catch latch so the new fall can be caught.
                        counter_anim_update_item = 0;

                        // duration_of_animation is 8000 ms for the whole fall, from above the top
                        // edge to below the bottom.
                        item_animation.setDuration(duration_of_animation);


                        item_animation.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                myitemview.setAlpha(1);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // An ordinary item falls again only while the target is not
                                // reached, the level has not failed and the activity is in the
                                // foreground. Reaching 35000 points therefore stops the refills
                                // before the timer's next tick declares the win.
                                if (score_1 < target && !level_failed && isactivityrunning) {

                                    // Booster items and the red star fall only once
                                    if (!isufoboosteritem && !isclock && !isslowmeter && !isshieldon && !isredstar) {

                                        Random rand = new Random();
                                        // The pause before the next fall is 1000 plus
                                        // nextInt(wait_for_next_animation - 1000). With 8000 that
                                        // is nextInt(7000), giving 1000 to 7999 ms.
                                        // wait_for_next_animation has to stay above 1000, because
                                        // nextInt throws on a bound of zero or less.
                                        int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                        item_animation.setStartDelay(randint);
                                        // The interpolator is rebuilt from
                                        // accelerateInterpolator_speed on every restart, so a slow
                                        // meter catch, which lowers that value, reaches each
                                        // ordinary item at its next fall.
                                        item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                        // Starting the same animator again from inside its own end
                                        // listener begins the next fall; the listeners stay
                                        // attached to it.
                                        item_animation.start();
                                        // Restores nearly normal size for the new fall, undoing
                                        // booster 5's 1.3 enlargement, its blink or its 0.7 shrink.
                                        myitemview.setScaleX((float) 0.97);
                                        myitemview.setScaleY((float) 0.97);
                                        myitemview.clearAnimation();
                                    }
                                    // Cleared whenever the level is still running, for restarting
                                    // items and single-fall ones alike, so the end of any fall
                                    // reopens catching for all items.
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
                        // Runs on every animation frame of this item and checks whether it has
                        // reached the basket.
                        item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            Random rand = new Random();
                            // scale_rand is drawn once per listener. Under booster 5, each
                            // animator is therefore fixed for the whole level as an enlarged item
                            // (values 1 or 2, 2 chances in 7) or as a normal one (values 3 to 7).
                            final int scale_rand = rand.nextInt(7) + 1;

                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {

                                // These are top-left corners, so a catch compares the corners of
                                // the item and the basket, not their centres.
                                float myitemview_x = myitemview.getX();
                                float myslider_x = mysliderview.getX();
                                float myitemview_y = myitemview.getY();
                                float myslider_y = mysliderview.getY();
                                Resources r = getResources();
                                // Catch radius of 25 dp through applyDimension. With a smallest
                                // width of 650 dp that is 25 × 1.7 = 42.5 dp, which is 85 px at
                                // density 2.
                                float py = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());

                                float diff_y;
                                // Absolute vertical distance between the corners, worked out by
                                // hand; the x distance below is found the same way.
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

                                // Booster 5 enlarges its chosen items once they are within 180 dp
                                // (scaled) of the basket vertically, on either side of it.
                                float py2 = applyDimension("COMPLEX_UNIT_DIP", 180, r.getDisplayMetrics());
                                if (booster5_activate && scale_rand < 3 && diff_y < py2) {
                                    myitemview.setScaleX((float) 1.3);
                                    myitemview.setScaleY((float) 1.3);
                                    // getAnimation() is null until the blink starts, so the blink
                                    // starts once per fall and not on every frame. clearAnimation
                                    // on a catch or a restart makes it null again.
                                    if (myitemview.getAnimation() == null) {
                                        final AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f);
                                        blinkanimation.setDuration((long) 400);
                                        blinkanimation.setInterpolator(new LinearInterpolator());
                                        blinkanimation.setRepeatCount(ObjectAnimator.INFINITE);
                                        myitemview.startAnimation(blinkanimation);
                                    }

                                }

                                // A catch needs both corner distances under the radius and the
                                // shared latch at 0. The latch keeps the many frames an item
                                // spends overlapping the basket from scoring it more than once.
                                if (diff_x < py && diff_y < py && counter_anim_update_item == 0) {
                                    counter_anim_update_item++;

                                    // Checked again because another item's callback on an earlier
                                    // frame may already have won or lost the level.
                                    if(!level_failed && !level_won) {

                                        // Catching the red star shows the star rush banner and
                                        // sets isstarrushon. The red star's second end listener,
                                        // added in onResume, reads that flag when
                                        // item_animation.end() runs further down, and it starts
                                        // the six yellow stars.
                                        if (isredstar) {
                                            StartStarRush();
                                            isstarrushon = true;


                                            // Showing a counter of the collected yellow stars
                                            {
                                                // Star icon for the yellow star counter, placed at
                                                // (10, 95) dp just below the heart and shield icons.
                                                View yellow_star_count_view = new View(level22_activity.this);

                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    yellow_star_count_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
                                                } else {
                                                    yellow_star_count_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
                                                }
                                                int yellow_star_count_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                                int yellow_star_count_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                                yellow_star_count_view.setLayoutParams(
                                                        new RelativeLayout.LayoutParams(yellow_star_count_view_width, yellow_star_count_view_height));
                                                MyLayout.addView(yellow_star_count_view);
                                                int px_yellow_star_count_view = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
                                                yellow_star_count_view.setX(px_yellow_star_count_view);
                                                int py_yellow_star_count_view = applyDimension("COMPLEX_UNIT_DIP", 95, r.getDisplayMetrics());
                                                yellow_star_count_view.setY(py_yellow_star_count_view);



                                                // A TextView is used to show the number of collected yellow stars.
                                                MyLayout.removeView(yellow_star_count);
                                                // The field is replaced by a fresh TextView. The
                                                // yellow-star branch below writes to it on each
                                                // catch, and yellow stars start falling only after
                                                // this code has run.
                                                yellow_star_count = new TextView(level22_activity.this);
                                                final int fontsize = (int) TypedValue.applyDimension(
                                                        TypedValue.COMPLEX_UNIT_SP,
                                                        10,
                                                        r.getDisplayMetrics()
                                                );
                                                yellow_star_count.setId(R.id.score);
                                                String myscore_title = getString(R.string.score_title);
                                                yellow_star_count.setText(Integer.toString(yellow_star_counter));
                                                yellow_star_count.setTextColor(ContextCompat.getColor(level22_activity.this, R.color.white_color));
                                                // For COMPLEX_UNIT_SP, applyDimension returns the
                                                // scaled number itself rather than pixels, and
                                                // setTextSize converts it. For example, 18 sp on a
                                                // device with a 500 dp smallest width becomes 21.6,
                                                // truncated to 21 sp.
                                                int px_score_text_size = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
                                                yellow_star_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_text_size);
                                                // The height reuses the icon's 95 dp y offset, and x
                                                // = 40 dp puts the number to the right of the 25 dp
                                                // icon.
                                                yellow_star_count.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, py_yellow_star_count_view));
                                                MyLayout.addView(yellow_star_count);
                                                int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 40, r.getDisplayMetrics());
                                                yellow_star_count.setX(px_score_position);
                                                yellow_star_count.setY(py_yellow_star_count_view);
                                                yellow_star_count.setTypeface(custom_font);
                                            }
                                        }


                                        // If booster number 5 is activated then the enlarged items shrink back when caught
                                        if (booster5_activate && scale_rand < 3) {
                                            myitemview.setScaleX((float) 0.7);
                                            myitemview.setScaleY((float) 0.7);
                                            // Stops the blink that the update listener started for
                                            // this enlarged item.
                                            myitemview.clearAnimation();
                                        }


                                        // A spike ball costs the life if booster 1 is still on, is
                                        // absorbed if a shield was caught, and otherwise fails the
                                        // level.
                                        if (isbaditem) {

                                            if (booster1_activate) {

                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    // The heart icon that onResume placed is swapped for
                                                    // a broken one to show that the life is used up.
                                                    heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                                } else {
                                                    heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                                }
                                                if (isvibrator_on) {
                                                    Globals globalclass = (Globals) getApplication();
                                                    Vibrator v = globalclass.getVibrator();
                                                    // The vibration call asks for 500 ms, longer than
                                                    // for any catch.
                                                    v.vibrate(500);
                                                }

                                                // Blinks the basket four times in about 400 ms: one
                                                // 100 ms run plus 3 repeats.
                                                final AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f);
                                                blinkanimation.setDuration((long) 100);
                                                blinkanimation.setInterpolator(new LinearInterpolator());
                                                blinkanimation.setRepeatCount(3);
                                                mysliderview.startAnimation(blinkanimation);

                                                // booster1_activate turns false only when this blink
                                                // ends. Spike balls caught during those 400 ms still
                                                // take this branch and cost nothing more.
                                                blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                    public void onAnimationStart(Animation animation) {
                                                    }

                                                    public void onAnimationEnd(Animation animation) {
                                                        booster1_activate = false;
                                                    }

                                                    public void onAnimationRepeat(Animation animation) {
                                                    }
                                                });


                                            } else if (!booster1_activate) {

                                                // Checking if the shield item was picked up! the shield lets u block yourself from a bad item
                                                if (shieldon) {
                                                    // shieldon stays true after an absorbed hit, so
                                                    // every later spike ball is absorbed too; only the
                                                    // vibration and the basket blink mark the hit.
                                                    if (isvibrator_on) {
                                                        Globals globalclass = (Globals) getApplication();
                                                        Vibrator v = globalclass.getVibrator();
                                                        v.vibrate(500);
                                                    }

                                                    final AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f);
                                                    blinkanimation.setDuration((long) 100);
                                                    blinkanimation.setInterpolator(new LinearInterpolator());
                                                    blinkanimation.setRepeatCount(3);
                                                    mysliderview.startAnimation(blinkanimation);

                                                } else if (!shieldon) {
                                                    // Set first, so the item callbacks, the timer tick
                                                    // and the end listeners stop acting at once.
                                                    level_failed = true;
                                                    // Stopping the timer keeps onFinish from starting a
                                                    // second failure sequence.
                                                    countdown_timer.cancel();
                                                    // Cancels this item's own animator. Cancelling also
                                                    // runs its end listener, which does not restart the
                                                    // fall because level_failed is now set.
                                                    animation.cancel();
                                                    Globals g = (Globals) getApplication();
                                                    // Stores 22 as the current level in Globals before
                                                    // the play-again screen opens.
                                                    g.setCurrentlevel(22);


                                                    // Failure banner: a full-width plank 70 dp high,
                                                    // with the failure text centred on it.
                                                    TextView level_failed_text = new TextView(level22_activity.this);
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                        level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                    } else {
                                                        level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                    }
                                                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                    level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, px_height));
                                                    level_failed_text.setText(R.string.level_failed);
                                                    level_failed_text.setTextColor(ContextCompat.getColor(level22_activity.this, R.color.white_color));
                                                    level_failed_text.setTypeface(custom_font);
                                                    int level_failed_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                    level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_textsize);
                                                    level_failed_text.setGravity(Gravity.CENTER);
                                                    MyLayout.addView(level_failed_text);
                                                    final int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                                                    // A y of -100 dp starts the banner above the top
                                                    // edge.
                                                    level_failed_text.setY(margin);
                                                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                    // Drops the banner to half the screen width plus 70
                                                    // dp. On a 1080 px wide screen at density 3 with no
                                                    // scaling, that is 540 + 210 = 750 px.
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
                                                            // background_player is null when music was off at
                                                            // onResume, hence the check.
                                                            if (background_player != null) {
                                                                background_player.pause();
                                                            }
                                                            // With background music switched off, the failure
                                                            // tune is skipped too and the next screen opens at
                                                            // once. Otherwise the screen change waits until the
                                                            // tune completes.
                                                            if (!isbackgroundmusicpaused) {
                                                                Globals g = (Globals) getApplication();
                                                                MediaPlayer failure_music = g.getFailed_level_media_player();
                                                                failure_music.seekTo(0);
                                                                failure_music.start();
                                                                failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                                    @Override
                                                                    public void onCompletion(MediaPlayer mp) {
                                                                        {
                                                                            Intent intent = new Intent(level22_activity.this, play_again_activity.class);
                                                                            // finish() closes this level, so back does not
                                                                            // return to it.
                                                                            finish();
                                                                            // The score goes to play_again_activity as a string
                                                                            // extra under MYSCORE.
                                                                            intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                            startActivity(intent);
                                                                        }
                                                                    }
                                                                });
                                                            } else {
                                                                {
                                                                    Intent intent = new Intent(level22_activity.this, play_again_activity.class);
                                                                    finish();
                                                                    intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                    startActivity(intent);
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


                                                }
                                            }
                                        } else {

                                            // Picking up the clock restarts the countdown
                                            if (isclock) {
                                                // The old timer is cancelled and its text removed
                                                // before fresh ones replace both. The new timer runs
                                                // the full 150 s again, and its first tick sets
                                                // score_stars back to 3 and re-arms both star
                                                // decrements.
                                                countdown_timer.cancel();
                                                MyLayout.removeView(countdown);
                                                createCountdownTimer();

                                                // Popup pattern used for each booster catch: the
                                                // text scales from 0 to 1 over 400 ms, then fades
                                                // over 5000 ms. setFillAfter keeps it at alpha 0
                                                // afterwards, and the view stays in MyLayout.
                                                final TextView timer_reset_view = new TextView(level22_activity.this);
                                                timer_reset_view.setText("Time Reset!");
                                                timer_reset_view.setGravity(Gravity.CENTER);
                                                timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                                timer_reset_view.setTextColor(ContextCompat.getColor(level22_activity.this, R.color.colorAccent));
                                                int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                                timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level22_activity.this, R.color.white_color));
                                                int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                                int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());
                                                int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                timer_reset_view.setLayoutParams(
                                                        new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                                MyLayout.addView(timer_reset_view);
                                                int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                                timer_reset_view.setX(timer_reset_view_x);
                                                int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                                timer_reset_view.setY(timer_reset_view_y);
                                                ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
                                                timer_reset_viewscaleanimation.setDuration(400);
                                                timer_reset_viewscaleanimation.setInterpolator(new DecelerateInterpolator());
                                                timer_reset_view.setAnimation(timer_reset_viewscaleanimation);
                                                timer_reset_view.startAnimation(timer_reset_viewscaleanimation);
                                                timer_reset_viewscaleanimation.setAnimationListener(new Animation.AnimationListener() {
                                                    public void onAnimationStart(Animation animation) {
                                                    }

                                                    public void onAnimationEnd(Animation animation) {
                                                        Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
                                                        anim3.setDuration(5000);
                                                        anim3.setInterpolator(new DecelerateInterpolator());
                                                        anim3.setFillAfter(true);
                                                        timer_reset_view.setAnimation(anim3);
                                                        timer_reset_view.startAnimation(anim3);
                                                    }

                                                    public void onAnimationRepeat(Animation animation) {
                                                    }
                                                });
                                            }

                                            // Picking up the slow meter makes the items fall slower
                                            if (isslowmeter) {
                                                // Each slow meter catch lowers the factor by 1.5.
                                                // 5.5 becomes 4.0, which turns the ordinary items'
                                                // AccelerateInterpolator curve from t^11 into t^8
                                                // from their next restart.
                                                accelerateInterpolator_speed = accelerateInterpolator_speed - 1.5;

                                                // Same scale-in and fade popup as the clock's, with
                                                // different text.
                                                final TextView timer_reset_view = new TextView(level22_activity.this);
                                                timer_reset_view.setText("Slowing Down...");
                                                timer_reset_view.setGravity(Gravity.CENTER);
                                                timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                                timer_reset_view.setTextColor(ContextCompat.getColor(level22_activity.this, R.color.colorAccent));
                                                int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                                timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level22_activity.this, R.color.white_color));
                                                int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                                int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());
                                                int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                timer_reset_view.setLayoutParams(
                                                        new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                                MyLayout.addView(timer_reset_view);
                                                int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                                timer_reset_view.setX(timer_reset_view_x);
                                                int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                                timer_reset_view.setY(timer_reset_view_y);
                                                ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
                                                timer_reset_viewscaleanimation.setDuration(400);
                                                timer_reset_viewscaleanimation.setInterpolator(new DecelerateInterpolator());
                                                timer_reset_view.setAnimation(timer_reset_viewscaleanimation);
                                                timer_reset_view.startAnimation(timer_reset_viewscaleanimation);
                                                timer_reset_viewscaleanimation.setAnimationListener(new Animation.AnimationListener() {
                                                    public void onAnimationStart(Animation animation) {
                                                    }

                                                    public void onAnimationEnd(Animation animation) {
                                                        Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
                                                        anim3.setDuration(5000);
                                                        anim3.setInterpolator(new DecelerateInterpolator());
                                                        anim3.setFillAfter(true);
                                                        timer_reset_view.setAnimation(anim3);
                                                        timer_reset_view.startAnimation(anim3);
                                                    }

                                                    public void onAnimationRepeat(Animation animation) {
                                                    }
                                                });
                                            }

                                            // Picking up the shield protects the basket from bad items
                                            if (isshieldon) {
                                                // Read by the spike ball branch above. Nothing in
                                                // this class sets it back to false, so the shield
                                                // lasts for the rest of this activity.
                                                shieldon = true;

                                                // Shield icon at (45, 65) dp, next to where the
                                                // heart sits at x = 10 dp.
                                                View myshield = new View(level22_activity.this);
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    myshield.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                                } else {
                                                    myshield.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                                }
                                                int myshield_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                                int myshield_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                                myshield.setLayoutParams(
                                                        new RelativeLayout.LayoutParams(myshield_width, myshield_height));
                                                MyLayout.addView(myshield);
                                                int px_myshield = applyDimension("COMPLEX_UNIT_DIP", 45, r.getDisplayMetrics());
                                                myshield.setX(px_myshield);
                                                int py_myshield = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                                myshield.setY(py_myshield);

                                                // Same popup as the other boosters, announcing the
                                                // shield.
                                                final TextView timer_reset_view = new TextView(level22_activity.this);
                                                timer_reset_view.setText("Shield on!");
                                                timer_reset_view.setGravity(Gravity.CENTER);
                                                timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                                timer_reset_view.setTextColor(ContextCompat.getColor(level22_activity.this, R.color.colorAccent));
                                                int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                                timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level22_activity.this, R.color.white_color));
                                                int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                                int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());
                                                int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                timer_reset_view.setLayoutParams(
                                                        new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                                MyLayout.addView(timer_reset_view);
                                                int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                                timer_reset_view.setX(timer_reset_view_x);
                                                int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                                timer_reset_view.setY(timer_reset_view_y);
                                                ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
                                                timer_reset_viewscaleanimation.setDuration(400);
                                                timer_reset_viewscaleanimation.setInterpolator(new DecelerateInterpolator());
                                                timer_reset_view.setAnimation(timer_reset_viewscaleanimation);
                                                timer_reset_view.startAnimation(timer_reset_viewscaleanimation);
                                                timer_reset_viewscaleanimation.setAnimationListener(new Animation.AnimationListener() {
                                                    public void onAnimationStart(Animation animation) {
                                                    }

                                                    public void onAnimationEnd(Animation animation) {
                                                        Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
                                                        anim3.setDuration(5000);
                                                        anim3.setInterpolator(new DecelerateInterpolator());
                                                        anim3.setFillAfter(true);
                                                        timer_reset_view.setAnimation(anim3);
                                                        timer_reset_view.startAnimation(anim3);
                                                    }

                                                    public void onAnimationRepeat(Animation animation) {
                                                    }
                                                });
                                            }

                                            // itemnumber_temp holds the group of the previous
                                            // scoring catch. Its starting value of -1 matches no
                                            // group, so the first catch takes the else branch. UFO
                                            // items carry a fruit group, so they continue or start
                                            // runs of that fruit.
                                            if (itemnumber_temp == itemnumber) {
                                                // Catching the same fruit again in a row builds up a combo
                                                itemnumber_count++;
                                                // The counter runs 1, 2, 3, 4 and then wraps to 0,
                                                // so the sixth catch in a row from one group scores
                                                // like a first catch.
                                                if (itemnumber_count > 4) {
                                                    itemnumber_count = 0;
                                                }

                                                if (isufoboosteritem) {
                                                    // UFO items pay 500 per combo step: (count + 1) ×
                                                    // 500. A UFO item that is third in a row (count 2)
                                                    // gives 1500.
                                                    score_1 += (itemnumber_count + 1) * 500;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = (itemnumber_count + 1) * 500;
                                                } else if (booster5_activate) {
                                                    // Booster 5's enlarged items pay 350 per step and
                                                    // the rest pay 200. A third enlarged item in a row
                                                    // gives 3 × 350 = 1050.
                                                    if (scale_rand < 3) {
                                                        score_1 += (itemnumber_count + 1) * 350;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = (itemnumber_count + 1) * 350;
                                                    } else {
                                                        score_1 += (itemnumber_count + 1) * 200;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = (itemnumber_count + 1) * 200;
                                                    }
                                                } else {
                                                    // (count + 1) × 200: the second catch in a row
                                                    // scores 400, the third 600 and the fifth 1000.
                                                    score_1 += (itemnumber_count + 1) * 200;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = (itemnumber_count + 1) * 200;
                                                }

                                                // Combo images: count 1 shows one image, count 2
                                                // another, and count 4 a third together with a star;
                                                // count 3 shows none. Each image scales in over 400
                                                // ms, fades over 1000 ms and stays in MyLayout at
                                                // alpha 0.
                                                if (itemnumber_count == 1) {
                                                    final View juicy = new View(level22_activity.this);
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
                                                    ScaleAnimation juicyscaleanimation = new ScaleAnimation(0, 1, 0, 1);
                                                    juicyscaleanimation.setDuration(400);
                                                    juicyscaleanimation.setInterpolator(new DecelerateInterpolator());
                                                    juicy.setAnimation(juicyscaleanimation);
                                                    juicy.startAnimation(juicyscaleanimation);
                                                    juicyscaleanimation.setAnimationListener(new Animation.AnimationListener() {
                                                        public void onAnimationStart(Animation animation) {
                                                        }

                                                        public void onAnimationEnd(Animation animation) {
                                                            Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
                                                            anim3.setDuration(1000);
                                                            anim3.setInterpolator(new DecelerateInterpolator());
                                                            anim3.setFillAfter(true);
                                                            juicy.setAnimation(anim3);
                                                            juicy.startAnimation(anim3);
                                                        }

                                                        public void onAnimationRepeat(Animation animation) {
                                                        }
                                                    });
                                                }

                                                if (itemnumber_count == 2) {
                                                    final View lucious = new View(level22_activity.this);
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
                                                        public void onAnimationStart(Animation animation) {
                                                        }

                                                        public void onAnimationEnd(Animation animation) {
                                                            Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
                                                            anim3.setDuration(1000);
                                                            anim3.setInterpolator(new DecelerateInterpolator());
                                                            anim3.setFillAfter(true);
                                                            lucious.setAnimation(anim3);
                                                            lucious.startAnimation(anim3);
                                                        }

                                                        public void onAnimationRepeat(Animation animation) {
                                                        }
                                                    });
                                                }

                                                if (itemnumber_count == 4) {
                                                    // A long combo wins back a lost star
                                                    if (score_stars < 3) {
                                                        // Capped at 3. A star won back before a time
                                                        // threshold is still lost when that threshold
                                                        // passes, because each decrement fires once per
                                                        // timer.
                                                        score_stars++;
                                                    }
                                                    final View marvellous = new View(level22_activity.this);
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
                                                        public void onAnimationStart(Animation animation) {
                                                        }

                                                        public void onAnimationEnd(Animation animation) {
                                                            Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
                                                            anim3.setDuration(1000);
                                                            anim3.setInterpolator(new DecelerateInterpolator());
                                                            anim3.setFillAfter(true);
                                                            marvellous.setAnimation(anim3);
                                                            marvellous.startAnimation(anim3);
                                                        }

                                                        public void onAnimationRepeat(Animation animation) {
                                                        }
                                                    });
                                                }

                                            } else {

                                                // First catch of a new group: a flat amount, with no
                                                // combo multiplier.
                                                if (isufoboosteritem) {

                                                    // A UFO item that starts a run gives 500 points and
                                                    // a 200 ms vibration.
                                                    score_1 += 500;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = 500;

                                                    if (isvibrator_on) {
                                                        Globals globalclass = (Globals) getApplication();
                                                        Vibrator v = globalclass.getVibrator();
                                                        v.vibrate(200);
                                                    }

                                                } else {

                                                    // Score will be 350 for booster5
                                                    if (booster5_activate) {
                                                        // Under booster 5, an enlarged item gives 350
                                                        // instead of the usual 200.
                                                        if (scale_rand < 3) {
                                                            score_1 += 350;
                                                            String myscore_title = getString(R.string.score_title);
                                                            score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                            score_increment = 350;
                                                        } else {
                                                            score_1 += 200;
                                                            String myscore_title = getString(R.string.score_title);
                                                            score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                            score_increment = 200;
                                                        }
                                                    } else {
                                                        score_1 += 200;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = 200;
                                                    }

                                                    if (isvibrator_on) {
                                                        Globals globalclass = (Globals) getApplication();
                                                        Vibrator v = globalclass.getVibrator();
                                                        // A plain first catch asks for the shortest
                                                        // vibration, 100 ms; catches that continue a combo
                                                        // do not vibrate.
                                                        v.vibrate(100);
                                                    }

                                                }


                                                // Starts a new run. With the count at 0 and this
                                                // group remembered, the next catch of the same group
                                                // scores (1 + 1) × 200 = 400.
                                                itemnumber_count = 0;
                                                itemnumber_temp = itemnumber;

                                                Log.d("level_1_activity", "///////////************ itemnumber_count : " + Integer.toString(itemnumber_count));

                                            }

                                            // Ends the fall at once: the view jumps to the
                                            // animator's end value below the screen, and the end
                                            // listener runs now. That clears the latch and, for
                                            // ordinary items, schedules the next fall.
                                            item_animation.end();




                                            // score_increment was set by whichever scoring branch
                                            // ran just above, so the popup shows this catch's
                                            // points.
                                            final TextView score_increment_view = new TextView(level22_activity.this);
                                            score_increment_view.setText("+ " + Integer.toString(score_increment));
                                            score_increment_view.setGravity(Gravity.CENTER);
                                            score_increment_view.setTypeface(custom_font);
                                            score_increment_view.setTextColor(ContextCompat.getColor(level22_activity.this, R.color.white_color));
                                            int score_increment_view_textsize = applyDimension("COMPLEX_UNIT_SP", 20, r.getDisplayMetrics());
                                            score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, score_increment_view_textsize);
                                            int score_increment_view_width = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                            int score_increment_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                            score_increment_view.setLayoutParams(
                                                    new DrawerLayout.LayoutParams(score_increment_view_width, score_increment_view_height));
                                            MyLayout.addView(score_increment_view);
                                            int score_increment_view_x = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                            score_increment_view.setX(score_increment_view_x);
                                            int score_increment_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                            score_increment_view.setY(score_increment_view_y);
                                            ScaleAnimation score_increment_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
                                            score_increment_viewscaleanimation.setDuration(400);
                                            score_increment_viewscaleanimation.setInterpolator(new DecelerateInterpolator());
                                            score_increment_view.setAnimation(score_increment_viewscaleanimation);
                                            score_increment_view.startAnimation(score_increment_viewscaleanimation);
                                            score_increment_viewscaleanimation.setAnimationListener(new Animation.AnimationListener() {
                                                public void onAnimationStart(Animation animation) {

                                                }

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
                                                            // The removal is posted, so it runs after the
                                                            // current animation callback has returned instead of
                                                            // inside it; the popup then leaves MyLayout.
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

                                                public void onAnimationRepeat(Animation animation) {
                                                }
                                            });

                                            if (isstar) {

                                                // The count starts again from 0 in each new
                                                // activity; a win adds it to the stored total.
                                                yellow_star_counter++;
                                                yellow_star_count.setText(Integer.toString(yellow_star_counter));
                                                // The glitter view is looked up again by id;
                                                // onResume parked it off-screen at -190 dp.
                                                mygliter = (GifImageView) findViewById(R.id.glitter);
                                                // Placed 30 px to the right of and 40 px above the
                                                // basket's corner. These offsets are raw pixels, not
                                                // dp.
                                                mygliter.setX(myslider_x + (float) 30.0);
                                                mygliter.setY(myslider_y - (float) 40.0);
                                                final AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f);
                                                blinkanimation.setDuration((long) 1000);
                                                blinkanimation.setInterpolator(new LinearInterpolator());
                                                blinkanimation.setRepeatCount(0);
                                                mygliter.startAnimation(blinkanimation);


                                                blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                    public void onAnimationStart(Animation animation) {
                                                        mygliter.setAlpha((float) 1.0);

                                                        // The glitter sound restarts from 0 so that quick
                                                        // successive catches each play it.
                                                        if (!issoundpaused) {
                                                            MediaPlayer glitter_player = g.getGlitter_media_player();
                                                            glitter_player.seekTo(0);
                                                            glitter_player.start();
                                                        }
                                                    }

                                                    public void onAnimationEnd(Animation animation) {
                                                        if (!isbaditem) {
                                                            mygliter.setAlpha((float) 0.0);
                                                        }
                                                    }

                                                    public void onAnimationRepeat(Animation animation) {
                                                    }
                                                });
                                            } else if (!isstar && !issoundpaused) {
                                                // Plays the catch sound from the start on each
                                                // non-star catch while sound is on.
                                                MediaPlayer fruit_in_basket_media_player = ((Globals) getApplication()).getFruit_in_basket_media_player();
                                                fruit_in_basket_media_player.seekTo(0);
                                                fruit_in_basket_media_player.start();
                                            }
                                        }
                                    }
                                }

                            }
                        });


                        // Items dropped by the UFO start falling right away
                        if (!isufoboosteritem) {
                            // Single-fall items get one long first delay measured from this call.
                            // They get no interpolator, so they keep the animator's default.
                            if (isclock || isslowmeter || isshieldon || isredstar){

                                if(isclock){
                                    Random rand = new Random();
                                    // Clock: nextInt(75000 - 50000) + 50000, which is 50 to 75 s
                                    // after set-up in a 150 s level.
                                    int randint = rand.nextInt(duration_of_game/2 - duration_of_game/3) + duration_of_game/3;
                                    item_animation.setStartDelay(randint);
                                }
                                else if(isslowmeter){
                                    Random rand = new Random();
                                    // Slow meter: nextInt(37500 - 18750) + 18750, which is 18.75
                                    // to 37.5 s after set-up.
                                    int randint = rand.nextInt(duration_of_game/4 - duration_of_game/8) + duration_of_game/8;
                                    item_animation.setStartDelay(randint);
                                }
                                else if(isshieldon){
                                    Random rand = new Random();
                                    // Shield: same 50 to 75 s window as the clock.
                                    int randint = rand.nextInt(duration_of_game/2 - duration_of_game/3) + duration_of_game/3;
                                    item_animation.setStartDelay(randint);
                                }
                                else if(isredstar){
                                    Random rand = new Random();
                                    // Red star: same 50 to 75 s window, so the star rush can begin
                                    // at the earliest a third of the way into the level.
                                    int randint = rand.nextInt(duration_of_game/2 - duration_of_game/3) + duration_of_game/3;
                                    item_animation.setStartDelay(randint);
                                }
                            }
                            else{
                                Random rand = new Random();
                                // The first delay for ordinary items uses the same 1000 to 7999 ms
                                // formula as their restarts, so the columns start out of step with
                                // each other.
                                int randint = rand.nextInt(wait_for_next_animation-1000) + 1000;
                                item_animation.setStartDelay(randint);
                                item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                            }
                        }
                        // UFO items reach this line with no delay set, so they start falling as
                        // soon as the UFO has arrived.
                        item_animation.start();
                    }
                }

            }

        });

    }



    /**
     * Shows the star rush banner: a 265 × 142 dp image at (50, 150) dp that scales in over 700 ms,
     * then fades over 1000 ms. setFillAfter keeps it invisible, and the view stays in MyLayout. It
     * only displays; the yellow stars are started by the red star's end listener.
     */
    public void StartStarRush(){
        Resources r = getResources();

        View starrushview = new View(this);
        int starrushview_width = applyDimension("COMPLEX_UNIT_DIP", 265, r.getDisplayMetrics());
        int starrushview_height = applyDimension("COMPLEX_UNIT_DIP", 142, r.getDisplayMetrics());
        starrushview.setLayoutParams(
                new DrawerLayout.LayoutParams(starrushview_width, starrushview_height));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            starrushview.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.starrush, null));
        }
        else {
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
            public void onAnimationStart(Animation animation) { }
            public void onAnimationEnd(Animation animation) {
                Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
                anim3.setDuration(1000);
                anim3.setInterpolator(new DecelerateInterpolator());
                anim3.setFillAfter(true);
                starrushview.setAnimation(anim3);
                starrushview.startAnimation(anim3);
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Hides the navigation and status bars in sticky immersive mode. Each flag is set with OR,
     * so the flags stay set if they are already set when it runs.
     */
    public void HideNavigationBar(){

        // The log reports the current state; the flags below are set on top of it.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // True when the sticky bit is already set, because OR-ing in a bit that is already present
        // leaves the value unchanged.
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

        // Sticky immersive mode: this flag doesn't do anything by itself, it only augments the behavior
        // of HIDE_NAVIGATION and FLAG_FULLSCREEN. All three flags are set together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // Applied on every onResume, so the bars are hidden again each time the activity returns
        // to the foreground.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }



    /**
     * Builds the countdown text and a CountDownTimer that lasts duration_of_game (150000 ms) and
     * ticks every 1000 ms, then starts it. MyLayout and custom_font have to be set first. A clock
     * catch calls it again after cancelling the old timer. The timer keeps running while the
     * activity is paused.
     */
    void createCountdownTimer(){
        {

            Resources r = getResources();
            countdown = new TextView(this);
            { countdown.setId(R.id.countdown);
                countdown.setTextColor(ContextCompat.getColor(this, R.color.white_color));
                int px_countdown_textsize = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
                countdown.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_countdown_textsize);
                int px_countdown_position_x = applyDimension("COMPLEX_UNIT_DIP", 220, r.getDisplayMetrics());
                int px_countdown_position_y = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
                countdown.setX(px_countdown_position_x);
                countdown.setY(px_countdown_position_y);
                countdown.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, px_countdown_position_x));
            }
            countdown.setTypeface(custom_font);



            // CountDownTimer calls onTick and onFinish on the thread that created it, which is the
            // UI thread here, so they can touch views directly.
            countdown_timer = new CountDownTimer(duration_of_game, 1000) {
                public void onTick(long millisUntilFinished) {

                    String time_title = getString(R.string.time_title);
                    // millisUntilFinished / 1000 truncates, so 149400 ms shows 149.
                    countdown.setText(time_title + " " + millisUntilFinished / 1000);

                    // Removing and re-adding the countdown puts it last among MyLayout's children,
                    // so it draws above views added later. It also adds the text the first time,
                    // since createCountdownTimer itself does not add it.
                    MyLayout.removeView(countdown);
                    MyLayout.addView(countdown);

                    // Stars by time left, with 150000 ms in total. At 75000 ms or more the rating
                    // stays at 3 and both decrements are re-armed; from 30000 up to 75000 the
                    // first decrement runs once; below 30000 the second runs once. Without combo
                    // stars, a win in the last 30 s earns 1 star.
                    if (millisUntilFinished >= duration_of_game/2) {
                        decrease_sore_stars1 = true;
                        decrease_sore_stars2 = true;
                        score_stars = 3;
                    } else if (millisUntilFinished < duration_of_game/2 && millisUntilFinished >= duration_of_game/5) {
                        if (decrease_sore_stars1) {
                            score_stars--;
                            decrease_sore_stars1 = false;
                        }
                    } else if (millisUntilFinished < duration_of_game/5) {
                        if (decrease_sore_stars2) {
                            score_stars--;
                            decrease_sore_stars2 = false;
                        }

                    }

                    // The win is checked on the tick, so it is noticed up to about a second after
                    // the score reaches the target. In the meantime the end listeners already stop
                    // restarting items.
                    if( score_1 >= target){
                        level_won = true;
                        // Stopping the timer here keeps later ticks from running this win sequence
                        // again and keeps onFinish from failing the level.
                        countdown_timer.cancel();

                        Globals g = (Globals) getApplication();
                        // Hands the star rating to Globals before the score screen opens.
                        g.setScore_stars(score_stars);

                        // This local settings hides the field of the same name, but it opens the
                        // same preferences file.
                        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);
                        int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level22_stars",0);
                        // Only a better rating is stored, so replaying for fewer stars keeps the
                        // earlier best.
                        if(score_stars_stored < score_stars){
                            editor.putInt("com.torsalio.fruiteria.level22_stars",score_stars);
                        }
                        // Raises levels_crossed to 22 only when exactly 21 levels were crossed
                        // before. A player who is further ahead keeps the higher count.
                        if(levels_crossed == 21){
                            editor.putInt("com.torsalio.fruiteria.levels_crossed",22);
                        }



                        // Adds this level's yellow stars to the stored total, which starts from 50
                        // when none was saved: 50 stored plus 6 caught saves 56.
                        int yellow_star_counts = settings.getInt("com.torsalio.fruiteria.yellow_star_counts",50);
                        yellow_star_counts = yellow_star_counts + yellow_star_counter;
                        editor.putInt("com.torsalio.fruiteria.yellow_star_counts",yellow_star_counts);

                        // commit writes before savedGamesUpdate reads the preferences in getData,
                        // so the snapshot carries the new levels_crossed.
                        editor.commit();

                        // Saving the progress to Google Play Games when the API client is connected
                        savedGamesUpdate();

                        TextView level_completed_text = new TextView(level22_activity.this);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                        }
                        else {
                            level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                        }

                        int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                        level_completed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, px_height));
                        level_completed_text.setText(R.string.level_completed);
                        level_completed_text.setTextColor(ContextCompat.getColor(level22_activity.this, R.color.white_color));
                        level_completed_text.setTypeface(custom_font);
                        level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics()));
                        level_completed_text.setGravity(Gravity.CENTER);
                        MyLayout.addView(level_completed_text);
                        final int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                        level_completed_text.setY(margin);
                        int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                        // Same drop as the failure banner: half the screen width plus 70 dp, with
                        // a bounce.
                        ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", width_of_screen/2 + px_height_1);
                        slideanim.setDuration(800);
                        slideanim.setInterpolator(new BounceInterpolator());
                        slideanim.start();


                        // Unlike failure, the success tune plays whatever the background music
                        // setting is.
                        if(background_player != null) {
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
                                // Sliding the banner back out of the screen
                                ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", margin);
                                slideanim.setDuration(800);
                                slideanim.setInterpolator(new AnticipateInterpolator());
                                // The banner rests 800 ms after landing, then leaves over 800 ms.
                                slideanim.setStartDelay(800);
                                slideanim.start();
                                slideanim.addListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {

                                        Globals g = (Globals) getApplication();
                                        // Stores the final score in Globals before the score
                                        // screen opens.
                                        g.setCurrentscore(score_1);

                                        if(levels_crossed == 21) {
                                            {
                                                Intent intent = new Intent(level22_activity.this, game_score.class);
                                                finish();
                                                startActivity(intent);
                                            }
                                        }
                                        else {
                                            {
                                                Intent intent = new Intent(level22_activity.this, game_score.class);
                                                finish();
                                                startActivity(intent);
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




                // Time ran out. The handler acts only while the activity is in the foreground; while
                // paused it is marked, and onResume runs it again.
                public void onFinish() {

                    // isactivityrunning is false between onPause and onResume.
                    if(isactivityrunning) {
                        level_failed = true;
                        Globals globalclass = (Globals) getApplication();
                        globalclass.setCurrentlevel(22);

                        String time_title = getString(R.string.time_title);
                        // The last onTick shows 1 or more, so 0 is written here explicitly.
                        countdown.setText(time_title + " " + Integer.toString(0));
                        MyLayout.removeView(countdown);
                        MyLayout.addView(countdown);


                        TextView level_failed_text = new TextView(level22_activity.this);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                        }
                        else {
                            level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                        }

                        int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                        level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, px_height));
                        level_failed_text.setText(R.string.level_failed);
                        level_failed_text.setTextColor(ContextCompat.getColor(level22_activity.this, R.color.white_color));
                        level_failed_text.setTypeface(custom_font);
                        level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics()));
                        level_failed_text.setGravity(Gravity.CENTER);
                        MyLayout.addView(level_failed_text);
                        final int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                        level_failed_text.setY(margin);
                        int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                        // Same banner drop as the win and spike-ball failure: half the screen
                        // width plus 70 dp.
                        ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", width_of_screen/2 + px_height_1);
                        slideanim.setDuration(800);
                        slideanim.setInterpolator(new BounceInterpolator());
                        slideanim.start();


                        slideanim.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if(background_player != null) {
                                    background_player.pause();
                                }

                                // As with a spike-ball failure, the screen change waits for the
                                // failure tune only when background music is on.
                                if (!isbackgroundmusicpaused) {
                                    Globals g = (Globals) getApplication();
                                    MediaPlayer failure_music = g.getFailed_level_media_player();
                                    failure_music.seekTo(0);
                                    failure_music.start();
                                    failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            {
                                                Intent intent = new Intent(level22_activity.this, play_again_activity.class);
                                                finish();
                                                intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                } else {
                                    {
                                        Intent intent = new Intent(level22_activity.this, play_again_activity.class);
                                        finish();
                                        intent.putExtra(MYSCORE, Integer.toString(score_1));
                                        startActivity(intent);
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

                    }
                    else {
                        // onResume checks this flag after rebuilding the board and calls onFinish
                        // then.
                        countdown_finished_paused = true;
                    }
                }
            }.start();
        }
    }

    /**
     * Smaller of the screen's width and height in dp, set in onCreate. applyDimension's size tiers
     * read it, so it has to be set before the first applyDimension call.
     */
    float smallestWidth;
    /**
     * Scales a dp or sp value by device size, then converts it. Above a 720 dp smallest width the
     * value is multiplied by 2.2, above 600 by 1.7, above 480 by 1.2, and otherwise left alone.
     * For COMPLEX_UNIT_DIP the result is converted to pixels and truncated: 35 dp on a 650 dp
     * device at density 2 gives 35 × 1.7 = 59.5 dp, which is 119 px. Any unit string other than
     * the two literals returns 0.
     */
    public int applyDimension(String unit,double dp,DisplayMetrics m){
        Resources r = getResources();
        int i = 0;
        if(unit == "COMPLEX_UNIT_DIP") {
            if (smallestWidth > 720f) {
                dp = dp * 2.2;
            } else if (smallestWidth > 600f) {
                dp = dp * 1.7;
            } else if (smallestWidth > 480f) {
                dp = dp * 1.2;
            }
            // The (int) cast drops the fraction: 42.5 dp at density 1.5 is 63.75 px, which becomes
            // 63.
            i = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    (float)dp,
                    r.getDisplayMetrics()
            );
        }
        else if(unit == "COMPLEX_UNIT_SP") {
            if (smallestWidth > 720f) {
                dp = dp * 2.2;
            } else if (smallestWidth > 600f) {
                dp = dp * 1.7;
            } else if (smallestWidth > 480f) {
                dp = dp * 1.2;
            }
            // No pixel conversion here; the callers pass COMPLEX_UNIT_SP to setTextSize, which
            // does it.
            i = (int) dp;
        }
        return i;
    }


    // Request code to use when launching the resolution activity
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Taken from Globals in onCreate. savedGamesUpdate writes only while it is connected, and
     * onConnectionFailed passes it to the resolution helper.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Holds the value returned by BaseGameUtils.resolveConnectionFailure. While it is true,
     * further connection failures return early.
     */
    private boolean mIsResolving = false;
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true; // Keeps track of whether to automatically start the sign in flow.


    /**
     * The game's music player from Globals. It is set in onResume only when music is on and stays
     * null until then, which is why every pause call on it is guarded.
     */
    MediaPlayer background_player;
    /**
     * isactivityrunning is true from onResume to onPause and gates item restarts, new falls and
     * onFinish. The other three hold the preferences read in onResume.
     */
    boolean isvibrator_on,isactivityrunning, isbackgroundmusicpaused, issoundpaused;
    /**
     * Basket column from 0 to 5. onTouchEvent changes it by one per tap, and onResume resets it to
     * 0 when the basket is put back at the first column's x.
     */
    public int slider = 0;
    /**
     * score_1 keeps its value across pause and resume, so the score text rebuilt in onResume shows
     * the running total. yellow_star_counter counts the yellow stars caught.
     */
    int score_1 = 0,yellow_star_counter = 0;
    /**
     * Once either level_won or level_failed is true, the item callbacks stop scoring and
     * restarting.
     */
    boolean level_won = false;
    /**
     * Star rating from 1 to 3. The timer lowers it and a four-step combo raises it again.
     */
    int score_stars = 3;
    boolean level_failed = false;
    /**
     * Set when the red star is caught. The red star's end listener reads it, and so does onResume,
     * which ends the rebuilt red star at once so the yellow stars fall again after a pause.
     */
    boolean isstarrushon = false;
    /**
     * Set when the timer runs out while paused, so the failure can be shown on resume.
     */
    boolean countdown_finished_paused = false;
    /**
     * Intent extra key for the score passed to play_again_activity.
     */
    public static final String MYSCORE = "com.torsalio.fruiteria.SCORE";
    /**
     * Points needed to win, and the level length in ms (150000 ms is 2.5 minutes).
     */
    int target = 35000,duration_of_game = 150000;
    /**
     * AccelerateInterpolator factor for the ordinary items; only a slow meter catch lowers it.
     */
    double accelerateInterpolator_speed = 5.5;
    /**
     * Fall time for each item, and the upper bound used for the random gap between falls (1000 to
     * 7999 ms).
     */
    int duration_of_animation = 8000, wait_for_next_animation = 8000;
    /**
     * score_increment carries the points of the latest catch to the popup. itemnumber_temp and
     * itemnumber_count track the current combo run, with -1 meaning there has been no catch yet.
     */
    int score_increment, itemnumber_temp = -1,itemnumber_count = 0;
    /**
     * One flag per star decrement, so each threshold costs a star only once per timer.
     */
    boolean decrease_sore_stars1 = true;
    boolean decrease_sore_stars2 = true;
    public float slider_position;
    /**
     * Glitter GIF view from the layout, moved onto the basket for each yellow star.
     */
    GifImageView mygliter;


    /**
     * Copied from Globals in onCreate. Boosters 2, 3, 4 and 6 are cleared when onResume places
     * their item, so each appears once per activity. Booster 1 is cleared when the life is lost,
     * and booster 5 stays on for the whole level.
     */
    boolean booster1_activate = false,booster2_activate = false, booster3_activate = false, booster4_activate = false,booster5_activate = false
            ,booster6_activate = false, shieldon = false;
    TextView score_txt,yellow_star_count;
    MediaPlayer mPlayer, mPlayer_slide;
    /**
     * Basket view from the layout. onResume positions it, and every item's update listener
     * compares against it.
     */
    View myslider;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate so that it applies when the views are created.
        setTheme(R.style.NoActionBar);
        super.onCreate(savedInstanceState);

        // The layout and its root id carry the name of level 21; this level builds its own items
        // in code on top of it.
        setContentView(R.layout.activity_level21_activity);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        // Smallest width in dp. For example, 1080 × 1920 px at density 3 is 360 × 640 dp, giving
        // 360 and no scaling, while 1600 × 2560 at density 2 gives 800 and the 2.2 factor.
        smallestWidth = Math.min(widthDp, heightDp);

        // MyLayout and custom_font are set here, before createCountdownTimer, which uses both.
        MyLayout = (RelativeLayout) findViewById(R.id.level21_activity);
        custom_font = Typeface.createFromAsset(getAssets(),  "fonts/myfont.ttf");

        timelevel = true;
        // The timer starts in onCreate, not onResume, so it keeps counting through pauses;
        // onFinish handles the paused case.
        if(timelevel){
            createCountdownTimer();
        }

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Requests a banner ad for the AdView from the layout.
        mAdView.loadAd(adRequest);

        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);

        g = (Globals) getApplication();

        // Booster choices are read once per activity; onResume clears the single-use ones after
        // placing them.
        booster1_activate = g.getBooster1();
        booster2_activate = g.getBooster2();
        booster3_activate = g.getBooster3();
        booster4_activate = g.getBooster4();
        booster5_activate = g.getBooster5();
        booster6_activate = g.getBooster6();

        // This local g hides the field, but both refer to the same application object.
        Globals g = (Globals) getApplication();
        mGoogleApiClient = g.getGoogleApiClient();
    }



    /**
     * Only logs; savedGamesUpdate checks isConnected itself.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "onConnected");

    }

    /**
     * Only logs; writes are skipped until the client reports it is connected again.
     */
    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);
    }

    /**
     * Starts the sign-in resolution once, unless one is already in progress.
     *
     * @param connectionResult The result of the failed connection
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }

        // mAutoStartSignIn starts true, so the first failure begins a resolution. Both flags are
        // then cleared, and a later failure while not resolving does nothing unless mSignInClicked
        // is set again.
        if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }

    /**
     * Key number 0, which makeSnapshotName turns into "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;

    // Writing the booster counts and crossed levels to a snapshot
    private void savedGamesUpdate() {

        // Does nothing when there is no connected client; the local preferences were already
        // written before this call.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {

            // Get the data to be updated.
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);
            // The bytes are gathered on the calling UI thread before the task starts, so the
            // snapshot gets the preferences as they are at this moment.
            final byte[] data = getData();

            Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");

            // The blocking snapshot calls run off the UI thread
            AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                }

                // await() blocks until each Play Games call completes, which is why the open and
                // commit run in doInBackground rather than on the UI thread.
                @Override
                protected Boolean doInBackground(Void... params) {


                    // Open the snapshot for updating.
                    Snapshots.OpenSnapshotResult open = Games.Snapshots
                            .open(mGoogleApiClient, snapshotName, true).await();

                    // A failed open ends the task with false; nothing retries it, and
                    // onPostExecute does nothing with the result.
                    if (!open.getStatus().isSuccess()) {
                        Log.d(TAG, "Could not open Snapshot for update.");
                        return false;
                    }

                    // Writing the updated data to the snapshot
                    Snapshot snapshot = open.getSnapshot();
                    // Writes the 7-byte array from getData into the opened snapshot.
                    snapshot.getSnapshotContents().writeBytes(data);

                    // Commit changes to the snapshot
                    Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();

                    Log.d(TAG, "C////////////////************ snapshot commited!");
                    // After the commit the result is only logged; success and failure both end the
                    // task quietly.
                    if (!commit.getStatus().isSuccess()) {
                        // Failed to commit snapshot.
                        Log.d(TAG, "Failed to commit Snapshot.");
                        return false;
                    }
                    // Data was updated successfully.
                    return true;
                }

                @Override
                protected void onPostExecute(Boolean result) {
                }
            };

            // Starts the background task; this method returns without waiting for it.
            updateTask.execute();

        }
    }

    /**
     * Builds the snapshot name from the key: 0 gives "Snapshot-0".
     */
    private String makeSnapshotName(int appStateKey){
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Packs seven values in this order: the counts for boosters 1 to 6 (default 2) and
     * levels_crossed (default 0). Each (byte) cast keeps only the low 8 bits, so a count of 130
     * reads back as -126 from a signed byte, and 300 as 44.
     */
    private byte[] getData() {
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        final int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        final int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        final int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        final int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        final int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        final int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        final int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);

        byte[] array = {(byte)booster1_counts,(byte)booster2_counts,(byte)booster3_counts,
                (byte)booster4_counts,(byte)booster5_counts,(byte)booster6_counts,(byte)levels_crossed};

        return array;

    }

    /**
     * Quits the level and opens play_again_activity with the current score. The view is made
     * unclickable first so that a second tap does not start another activity, and the timer is
     * cancelled so that onFinish cannot run a failure sequence afterwards.
     */
    @SuppressWarnings("unused")
    public void stop_level(View view){
        view.setClickable(false);
        countdown_timer.cancel();
        Globals globalclass = (Globals) getApplication();
        globalclass.setCurrentlevel(22);

        {
            {
                Intent intent = new Intent(this, play_again_activity.class);
                finish();
                intent.putExtra(MYSCORE, Integer.toString(score_1));
                startActivity(intent);
            }
        }

    }

    /**
     * onStart runs before every onResume, so the screen size is current when onResume lays out the
     * level.
     */
    @Override
    protected void onStart(){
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

        // Cleared first, so the end listeners run by the end() calls below do not restart any
        // fall.
        isactivityrunning = false;
        if (background_player != null) {
            background_player.pause();
        }

        // end() jumps each animator to its end value and runs its end listeners; with
        // isactivityrunning false, none of them restarts.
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
        // The yellow stars are ended before the red star, whose end listener builds new yellow
        // star animators.
        if (slideanim1_yellowstar != null) {
            slideanim1_yellowstar.end();
            slideanim2_yellowstar.end();
            slideanim3_yellowstar.end();
            slideanim4_yellowstar.end();
            slideanim5_yellowstar.end();
            slideanim6_yellowstar.end();
        }
        slideanim1_red_star.end();

        // The views are removed because onResume creates new ones; without this, each resume would
        // stack another full set in MyLayout.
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
        // The heart is removed only while the life is unused, matching onResume, which adds it
        // only in that case.
        if (booster1_activate) {
            MyLayout.removeView(heart);
        }
        // The top plank is found by its id, since onResume keeps it only in a local variable.
        MyLayout.removeView(findViewById(R.id.top_patch));
        MyLayout.removeView(score_txt);

    }

    @Override
    protected void onStop(){
        super.onStop();


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Hides the system bars again on each return to the foreground.
        HideNavigationBar();

        isactivityrunning = true;
        // Read on every resume, so settings changed on another screen take effect when the player
        // comes back.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on",true);


        // background_player is assigned only here and only with music on; it restarts from the
        // beginning on each resume.
        if (!isbackgroundmusicpaused) {

            Globals g = (Globals) getApplication();
            background_player = g.getGame_media_player();
            background_player.seekTo(0);
            background_player.start();

        }
        Resources r = getResources();
        // pxc1 and px1 are both 10 dp; pxc1 places the basket and px1 the first column.
        int pxc1 = applyDimension("COMPLEX_UNIT_DIP", (double) 10,r.getDisplayMetrics());
        int px1 = applyDimension("COMPLEX_UNIT_DIP", (double) 10,r.getDisplayMetrics());
        // Column x positions are 10, 65, 125, 185, 245 and 305 dp, roughly 60 dp apart. On a
        // device with a 480 to 600 dp smallest width, each is multiplied by 1.2.
        int px2 = applyDimension("COMPLEX_UNIT_DIP", (double) 65,r.getDisplayMetrics());
        int px3 = applyDimension("COMPLEX_UNIT_DIP", (double) 125,r.getDisplayMetrics());
        int px4 = applyDimension("COMPLEX_UNIT_DIP", (double) 185,r.getDisplayMetrics());
        int px5 = applyDimension("COMPLEX_UNIT_DIP", (double) 245,r.getDisplayMetrics());
        int px6 = applyDimension("COMPLEX_UNIT_DIP", (double) 305,r.getDisplayMetrics());
        // The basket sits 100 dp below the vertical middle of the screen.
        int py_slider = applyDimension("COMPLEX_UNIT_DIP", (double) 100,r.getDisplayMetrics());
        // A start y of -65 dp puts each item above the top edge. The fall target used below is
        // height_of_screen + px2, which is 65 dp below the bottom edge, so items leave the screen
        // entirely.
        int py = applyDimension("COMPLEX_UNIT_DIP", (double) -65,r.getDisplayMetrics());

        final GifImageView mygliter = (GifImageView) findViewById(R.id.glitter);
        // Parks the glitter 190 dp up and to the left, outside the screen, until a yellow star is
        // caught.
        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP", (double) -190,r.getDisplayMetrics());
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);

        myslider = findViewById(R.id.myslider);
        myslider.setX(pxc1);
        // Reset so that the index matches the basket's new x at the first column.
        slider = 0;
        myslider.setY(height_of_screen/2  + py_slider);


        // Start myitem1_view ITEM ANIMATION
        // ****************

        {
            // Six views of the first fruit, one per column, all in combo group 1.
            myitem1_view1 = new View(this);
            myitem1_view2 = new View(this);
            myitem1_view3 = new View(this);
            myitem1_view4 = new View(this);
            myitem1_view5 = new View(this);
            myitem1_view6 = new View(this);
            {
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
                int px_item1_height = applyDimension("COMPLEX_UNIT_DIP", (double) 25, r.getDisplayMetrics());
                int px_item1_width = applyDimension("COMPLEX_UNIT_DIP", (double) 35, r.getDisplayMetrics());
                myitem1_view1.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
                myitem1_view2.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
                myitem1_view3.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
                myitem1_view4.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
                myitem1_view5.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
                myitem1_view6.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
                // Added before the top plank and score, so those draw over the items as they pass
                // beneath.
                MyLayout.addView(myitem1_view1);
                MyLayout.addView(myitem1_view2);
                MyLayout.addView(myitem1_view3);
                MyLayout.addView(myitem1_view4);
                MyLayout.addView(myitem1_view5);
                MyLayout.addView(myitem1_view6);
            }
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

            // Each animator falls to 65 dp below the bottom edge. start_item_animation gives each
            // its own random first delay, so the six columns drop independently.
            slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y", height_of_screen + px2);
            start_item_animation(slideanim1_item1, myitem1_view1,myslider, false, false, 1,false,false,false,false,false);

            slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2, "y", height_of_screen + px2);
            start_item_animation(slideanim2_item1, myitem1_view2,myslider, false, false, 1,false,false,false,false,false);

            slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3, "y", height_of_screen + px2);
            start_item_animation(slideanim3_item1, myitem1_view3,myslider, false, false, 1,false,false,false,false,false);

            slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4, "y", height_of_screen + px2);
            start_item_animation(slideanim4_item1, myitem1_view4,myslider, false, false, 1,false,false,false,false,false);

            slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5, "y", height_of_screen + px2);
            start_item_animation(slideanim5_item1, myitem1_view5,myslider, false, false, 1,false,false,false,false,false);

            slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6, "y", height_of_screen + px2);
            start_item_animation(slideanim6_item1, myitem1_view6,myslider, false, false, 1,false,false,false,false,false);
        }


        // Start myitem2_view ITEM ANIMATION
        // ****************

        {
            // Six views of the second fruit in combo group 2, built the same way as the first.
            myitem2_view1 = new View(this);
            myitem2_view2 = new View(this);
            myitem2_view3 = new View(this);
            myitem2_view4 = new View(this);
            myitem2_view5 = new View(this);
            myitem2_view6 = new View(this);
            {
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
                int px_item2_height = applyDimension("COMPLEX_UNIT_DIP", (double) 31, r.getDisplayMetrics());
                int px_item2_width = applyDimension("COMPLEX_UNIT_DIP", (double) 35, r.getDisplayMetrics());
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
            }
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
            // Same fall target and random start as the first fruit.
            slideanim1_item2 = ObjectAnimator.ofFloat(myitem2_view1, "y", height_of_screen + px2);
            start_item_animation(slideanim1_item2, myitem2_view1,myslider, false, false, 2,false,false,false,false,false);

            slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2, "y", height_of_screen + px2);
            start_item_animation(slideanim2_item2, myitem2_view2,myslider, false, false, 2,false,false,false,false,false);

            slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3, "y", height_of_screen + px2);
            start_item_animation(slideanim3_item2, myitem2_view3,myslider, false, false, 2,false,false,false,false,false);

            slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4, "y", height_of_screen + px2);
            start_item_animation(slideanim4_item2, myitem2_view4,myslider, false, false, 2,false,false,false,false,false);

            slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5, "y", height_of_screen + px2);
            start_item_animation(slideanim5_item2, myitem2_view5,myslider, false, false, 2,false,false,false,false,false);

            slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6, "y", height_of_screen + px2);
            start_item_animation(slideanim6_item2, myitem2_view6,myslider, false, false, 2,false,false,false,false,false);
        }


        // Start myitem3_view ITEM ANIMATION
        // ****************
        {
            {
                // Six views of the third fruit in combo group 3, built the same way as the first.
                myitem3_view1 = new View(this);
                myitem3_view2 = new View(this);
                myitem3_view3 = new View(this);
                myitem3_view4 = new View(this);
                myitem3_view5 = new View(this);
                myitem3_view6 = new View(this);
                {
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
                    int px_item3_height = applyDimension("COMPLEX_UNIT_DIP", (double) 26, r.getDisplayMetrics());
                    int px_item3_width = applyDimension("COMPLEX_UNIT_DIP", (double) 35, r.getDisplayMetrics());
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
                }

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
                start_item_animation(slideanim1_item3, myitem3_view1,myslider, false, false, 3,false,false,false,false,false);

                slideanim2_item3 = ObjectAnimator.ofFloat(myitem3_view2, "y", height_of_screen + px2);
                start_item_animation(slideanim2_item3, myitem3_view2,myslider, false, false, 3,false,false,false,false,false);

                slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3, "y", height_of_screen + px2);
                start_item_animation(slideanim3_item3, myitem3_view3,myslider, false, false, 3,false,false,false,false,false);

                slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4, "y", height_of_screen + px2);
                start_item_animation(slideanim4_item3, myitem3_view4,myslider, false, false, 3,false,false,false,false,false);

                slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5, "y", height_of_screen + px2);
                start_item_animation(slideanim5_item3, myitem3_view5,myslider, false, false, 3,false,false,false,false,false);

                slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6, "y", height_of_screen + px2);
                start_item_animation(slideanim6_item3, myitem3_view6,myslider, false, false, 3,false,false,false,false,false);
            }
        }


        // Start baditem_view ITEM ANIMATION
        // ****************
        {
            {
                // Spike balls are passed with isbaditem true and group -2. Their catch takes the
                // life, shield or failure branch and never reaches the combo code.
                baditem_view1 = new View(this);
                baditem_view2 = new View(this);
                baditem_view3 = new View(this);
                baditem_view4 = new View(this);
                baditem_view5 = new View(this);
                baditem_view6 = new View(this);
                {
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
                    int baditem_height = applyDimension("COMPLEX_UNIT_DIP", (double) 35, r.getDisplayMetrics());
                    int baditem_width = applyDimension("COMPLEX_UNIT_DIP", (double) 35, r.getDisplayMetrics());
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
                }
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
                start_item_animation(slideanim1_baditem,baditem_view1, myslider,false,true,-2,false,false,false,false,false);

                slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2, "y", height_of_screen + px2);
                start_item_animation(slideanim2_baditem,baditem_view2, myslider,false,true,-2,false,false,false,false,false);

                slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3, "y", height_of_screen + px2);
                start_item_animation(slideanim3_baditem,baditem_view3, myslider,false,true,-2,false,false,false,false,false);

                slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4, "y", height_of_screen + px2);
                start_item_animation(slideanim4_baditem,baditem_view4, myslider,false,true,-2,false,false,false,false,false);

                slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5, "y", height_of_screen + px2);
                start_item_animation(slideanim5_baditem,baditem_view5, myslider,false,true,-2,false,false,false,false,false);

                slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6, "y", height_of_screen + px2);
                start_item_animation(slideanim6_baditem,baditem_view6, myslider,false,true,-2,false,false,false,false,false);
            }
        }

        // Start red_star_view ANIMATION
        // **********************************************
        {
            {
                red_star_view = new View(this);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    red_star_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_1, null));
                }
                else {
                    red_star_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_1, null));
                }
                int red_star_view_height = applyDimension("COMPLEX_UNIT_DIP", (double) 35, r.getDisplayMetrics());
                int red_star_view_width = applyDimension("COMPLEX_UNIT_DIP", (double) 35, r.getDisplayMetrics());
                red_star_view.setLayoutParams(
                        new RelativeLayout.LayoutParams(red_star_view_width, red_star_view_height));

                // An endless 400 ms blink makes the red star stand out from the ordinary items.
                final AlphaAnimation blinkanimation22 = new AlphaAnimation(1.0f, 0.0f);
                blinkanimation22.setDuration((long) 400);
                blinkanimation22.setInterpolator(new LinearInterpolator());
                blinkanimation22.setRepeatCount(ObjectAnimator.INFINITE);
                red_star_view.startAnimation(blinkanimation22);

                Random rand_num22 = new Random();
                // nextInt(6) + 1 gives 1 to 6, picking one of the six column x values.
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

                red_star_view.setY(py);
                // The red star is added now, but it falls only once after its 50 to 75 s delay and
                // does not restart.
                MyLayout.addView(red_star_view);

            }
        }


            // SETTING YELLOW STARS ANIMATIONS
            {
            {
                // Built and placed on every resume, but they start falling only when the red
                // star's end listener runs with isstarrushon set.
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
                int px_yellowstar_height = applyDimension("COMPLEX_UNIT_DIP", (double) 25, r.getDisplayMetrics());
                int px_yellowstar_width = applyDimension("COMPLEX_UNIT_DIP", (double) 25, r.getDisplayMetrics());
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
            }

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
        }

            slideanim1_red_star = ObjectAnimator.ofFloat(red_star_view, "y", height_of_screen + px2);
            start_item_animation(slideanim1_red_star, red_star_view,myslider, false, false, -10,false,false,false,false,true);
            // This second end listener runs after the one start_item_animation added. When a star
            // rush is on, it creates fresh animators for all six yellow stars, and each then
            // restarts on its own like an ordinary item.
            slideanim1_red_star.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // A red star that falls past the basket uncaught ends with isstarrushon false
                    // the first time, so no yellow stars fall.
                    if(isstarrushon) {

                        slideanim1_yellowstar = ObjectAnimator.ofFloat(yellowstar_view1, "y", height_of_screen + px2);
                        // Group -50 with isstar true: a yellow star catch raises the counter and
                        // plays the glitter, and consecutive yellow stars build a combo among
                        // themselves.
                        start_item_animation(slideanim1_yellowstar, yellowstar_view1,myslider, true, false, -50,false,false,false,false,false);

                        slideanim2_yellowstar = ObjectAnimator.ofFloat(yellowstar_view2, "y", height_of_screen + px2);
                        start_item_animation(slideanim2_yellowstar, yellowstar_view2,myslider, true, false, -50,false,false,false,false,false);

                        slideanim3_yellowstar = ObjectAnimator.ofFloat(yellowstar_view3, "y", height_of_screen + px2);
                        start_item_animation(slideanim3_yellowstar,yellowstar_view3, myslider,true,false,-50,false,false,false,false,false);

                        slideanim4_yellowstar = ObjectAnimator.ofFloat(yellowstar_view4, "y", height_of_screen + px2);
                        start_item_animation(slideanim4_yellowstar,yellowstar_view4, myslider,true,false,-50,false,false,false,false,false);

                        slideanim5_yellowstar = ObjectAnimator.ofFloat(yellowstar_view5, "y", height_of_screen + px2);
                        start_item_animation(slideanim5_yellowstar,yellowstar_view5, myslider,true,false,-50,false,false,false,false,false);

                        slideanim6_yellowstar = ObjectAnimator.ofFloat(yellowstar_view6, "y", height_of_screen + px2);
                        start_item_animation(slideanim6_yellowstar,yellowstar_view6, myslider,true,false,-50,false,false,false,false,false);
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

        // **********************************************


        // If booster 1 is activated, then the lives will be incorporated so that
        // the game will not be finished immediately if a bad item falls into the basket
        {
            // The heart shows the extra life at (10, 65) dp; the spike ball branch swaps it for a
            // broken heart when the life is used.
            if (booster1_activate) {
                {

                    heart = new View(this);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
                    }
                    else {
                        heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
                    }
                    int heart_height = applyDimension("COMPLEX_UNIT_DIP", (double) 25, r.getDisplayMetrics());
                    int heart_width = applyDimension("COMPLEX_UNIT_DIP", (double) 25, r.getDisplayMetrics());
                    heart.setLayoutParams(
                            new RelativeLayout.LayoutParams(heart_width, heart_height));
                    MyLayout.addView(heart);
                    int px_heart = applyDimension("COMPLEX_UNIT_DIP", (double) 10, r.getDisplayMetrics());
                    heart.setX(px_heart);
                    int py_heart = applyDimension("COMPLEX_UNIT_DIP", (double) 65, r.getDisplayMetrics());
                    heart.setY(py_heart);
                }
            }
        }


        if (booster2_activate) {
            // Cleared at once so that a later onResume does not send another UFO.
            booster2_activate = false;
            {
                Random rand_num = new Random();
                // One fruit group, 1 to 3, used for both dropped items. It chooses their images
                // and sets which fruit combo they continue.
                final int itemnumber = rand_num.nextInt(3) + 1;

                {
                    {
                        {
                            ufo = new View(this);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                ufo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
                            }
                            else {
                                ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
                            }
                            // The UFO is 200 dp tall and 90 dp wide, and starts 120 dp to the left
                            // of the screen.
                            int ufo_height = applyDimension("COMPLEX_UNIT_DIP", (double) 200, r.getDisplayMetrics());
                            int ufo_width = applyDimension("COMPLEX_UNIT_DIP", (double) 90, r.getDisplayMetrics());
                            ufo.setLayoutParams(
                                    new RelativeLayout.LayoutParams(ufo_width, ufo_height));
                            MyLayout.addView(ufo);


                            int px_ufo = applyDimension("COMPLEX_UNIT_DIP", (double) -120, r.getDisplayMetrics());
                            ufo.setX(px_ufo);
                            int py_ufo = applyDimension("COMPLEX_UNIT_DIP", (double) 75, r.getDisplayMetrics());
                            ufo.setY(py_ufo);
                        }

                        int px33 = applyDimension("COMPLEX_UNIT_DIP", (double) 93,r.getDisplayMetrics());
                        // The UFO flies in to x = 93 dp over 2000 ms, after a delay of
                        // nextInt(30000) + 15000, which is 15 to 45 s.
                        final ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo,"x",px33);
                        slideanim1_ufo.setDuration(2000);


                        int ufo_anim_randum = rand_num.nextInt(30000) + 15000;
                        slideanim1_ufo.setStartDelay(ufo_anim_randum);
                        slideanim1_ufo.start();

                        {
                            {
                                ufo_item1_view = new View(this);
                                // The item image and size follow the chosen fruit; the second
                                // fruit is a little taller, at 22 dp against 18.
                                if (itemnumber == 1) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                                    } else {
                                        ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                                    }
                                    int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", (double) 18, r.getDisplayMetrics());
                                    int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", (double) 25, r.getDisplayMetrics());
                                    ufo_item1_view.setLayoutParams(
                                            new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));

                                } else if (itemnumber == 2) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                                    } else {
                                        ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                                    }
                                    int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", (double) 22, r.getDisplayMetrics());
                                    int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", (double) 25, r.getDisplayMetrics());
                                    ufo_item1_view.setLayoutParams(
                                            new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));

                                } else if (itemnumber == 3) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                                    } else {
                                        ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                                    }
                                    int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", (double) 18, r.getDisplayMetrics());
                                    int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", (double) 25, r.getDisplayMetrics());
                                    ufo_item1_view.setLayoutParams(
                                            new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
                                }

                                final AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f);
                                blinkanimation.setDuration((long) 400);
                                blinkanimation.setInterpolator(new LinearInterpolator());
                                blinkanimation.setRepeatCount(ObjectAnimator.INFINITE);
                                ufo_item1_view.startAnimation(blinkanimation);


                                // The dropped items sit at x = 125 dp and y = 150 and 190 dp,
                                // under the UFO's stopping point. They are added to MyLayout only
                                // when the UFO arrives.
                                int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", (double) 125, r.getDisplayMetrics());
                                ufo_item1_view.setX(px_ufo_item1_view);
                                int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", (double) 150, r.getDisplayMetrics());
                                ufo_item1_view.setY(py_ufo_item1_view);
                            }
                            {
                                ufo_item2_view = new View(this);
                                if (itemnumber == 1) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                                    } else {
                                        ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                                    }
                                    int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", (double) 18, r.getDisplayMetrics());
                                    int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", (double) 25, r.getDisplayMetrics());
                                    ufo_item2_view.setLayoutParams(
                                            new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));

                                } else if (itemnumber == 2) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                                    } else {
                                        ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                                    }
                                    int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", (double) 22, r.getDisplayMetrics());
                                    int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", (double) 25, r.getDisplayMetrics());
                                    ufo_item2_view.setLayoutParams(
                                            new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));

                                } else if (itemnumber == 3) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                                    } else {
                                        ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                                    }
                                    int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", (double) 18, r.getDisplayMetrics());
                                    int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", (double) 25, r.getDisplayMetrics());
                                    ufo_item2_view.setLayoutParams(
                                            new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
                                }

                                final AlphaAnimation blinkanimation2 = new AlphaAnimation(1.0f, 0.0f);
                                blinkanimation2.setDuration((long) 400);
                                blinkanimation2.setInterpolator(new LinearInterpolator());
                                blinkanimation2.setRepeatCount(ObjectAnimator.INFINITE);
                                ufo_item2_view.startAnimation(blinkanimation2);


                                int px_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP", (double) 125, r.getDisplayMetrics());
                                ufo_item2_view.setX(px_ufo_item2_view);
                                int py_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP", (double) 190, r.getDisplayMetrics());
                                ufo_item2_view.setY(py_ufo_item2_view);
                            }
                        }

                        slideanim1_ufo.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The dropped items join MyLayout only now, so they appear once
                                // the UFO is in place. They fall at once with isufoboosteritem
                                // set: no delay, no restart, and 500 points per combo step.
                                MyLayout.addView(ufo_item1_view);
                                MyLayout.addView(ufo_item2_view);

                                slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view, "y", height_of_screen + px2);
                                start_item_animation(slideanim1_ufo_item1, ufo_item1_view,myslider, false, false, itemnumber,true,false,false,false,false);

                                slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view, "y", height_of_screen + px2);
                                start_item_animation(slideanim1_ufo_item2, ufo_item2_view,myslider, false, false, itemnumber,true,false,false,false,false);

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });

                        int px22 = applyDimension("COMPLEX_UNIT_DIP", (double) 120,r.getDisplayMetrics());
                        // The second leg leaves to the screen width plus 120 dp. Its delay of
                        // ufo_anim_randum + 2000 starts it just as the 2000 ms entry ends.
                        final ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo,"x",width_of_screen+px22);
                        slideanim1_ufo2.setDuration(2000);
                        slideanim1_ufo2.setStartDelay(ufo_anim_randum+2000);
                        slideanim1_ufo2.start();

                    }


                }
            }
        }

        if(booster3_activate){
            // Cleared at once so that the clock appears only in the first onResume.
            booster3_activate = false;
            clock_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                clock_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            } else {
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            }
            int clock_view_height = applyDimension("COMPLEX_UNIT_DIP", (double) 36, r.getDisplayMetrics());
            int clock_view_width = applyDimension("COMPLEX_UNIT_DIP", (double) 35, r.getDisplayMetrics());
            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width, clock_view_height));

            final AlphaAnimation blinkanimation2 = new AlphaAnimation(1.0f, 0.0f);
            blinkanimation2.setDuration((long) 400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(ObjectAnimator.INFINITE);
            clock_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            // nextInt(6) + 1 picks one of the six columns for the clock.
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
            // Group -10 with isclock set: the clock falls once, 50 to 75 s after set-up, and
            // catching it restarts the countdown.
            start_item_animation(slideanim1_clock, clock_view,myslider, false, false, -10, false, true,false,false,false);

        }

        if(booster4_activate){
            // Cleared at once so that the slow meter appears only in the first onResume.
            booster4_activate = false;
            slow_meter_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            } else {
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            }
            int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP", (double) 25, r.getDisplayMetrics());
            int slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP", (double) 35, r.getDisplayMetrics());
            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width, slow_meter_view_height));

            final AlphaAnimation blinkanimation2 = new AlphaAnimation(1.0f, 0.0f);
            blinkanimation2.setDuration((long) 400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(ObjectAnimator.INFINITE);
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
            // Group -10 with isslowmeter set: it falls once, 18.75 to 37.5 s after set-up, and
            // catching it lowers the interpolator factor.
            start_item_animation(slideanim1_slow_meter, slow_meter_view,myslider, false, false, -10,false,false, true,false,false);

        }

        if(booster6_activate){
            // Cleared at once so that the shield appears only in the first onResume.
            booster6_activate = false;
            shield_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            } else {
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            }
            int shield_view_height = applyDimension("COMPLEX_UNIT_DIP", (double) 33, r.getDisplayMetrics());
            int shield_view_width = applyDimension("COMPLEX_UNIT_DIP", (double) 35, r.getDisplayMetrics());
            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width, shield_view_height));

            final AlphaAnimation blinkanimation2 = new AlphaAnimation(1.0f, 0.0f);
            blinkanimation2.setDuration((long) 400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(ObjectAnimator.INFINITE);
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
            // Group -10 with isshieldon set: it falls once, 50 to 75 s after set-up, and catching
            // it turns on shieldon.
            start_item_animation(slideanim1_shield, shield_view,myslider, false, false, -10,false,false, false,true,false);

        }

        {
            // Added after every falling view so that it draws over them; onPause finds it by id to
            // remove it.
            final View top_patch = new View(this);
            {
                top_patch.setId(R.id.top_patch);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    top_patch.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                }
                else {
                    top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                }
                // A full-width plank 50 dp high at y = 5 dp, behind the score and countdown.
                int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP",(double) 50,r.getDisplayMetrics());
                top_patch.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT,px_top_patch_height));
                MyLayout.addView(top_patch);
            }
            int px_top_patch = 0;
            top_patch.setX(px_top_patch);
            int py_top_patch = applyDimension("COMPLEX_UNIT_DIP",(double) 5,r.getDisplayMetrics());
            top_patch.setY(py_top_patch);

            // A TextView is used to show the Score.
            score_txt = new TextView(this);
            final int fontsize = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    10,
                    r.getDisplayMetrics()
            );
            score_txt.setId(R.id.score);
            String myscore_title =  getString(R.string.score_title);
            // Rebuilt from score_1, which keeps its value across the pause.
            score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
            score_txt.setTextColor(ContextCompat.getColor(this, R.color.white_color));
            // On a device with a 500 dp smallest width, 18 sp becomes 21 sp.
            int px_score_textsize = applyDimension("COMPLEX_UNIT_SP",18,r.getDisplayMetrics());
            score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,px_score_textsize);
            int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP",(double) 50,r.getDisplayMetrics());
            score_txt.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT,px_top_patch_height));
            MyLayout.addView(score_txt);
            int px_score_position = applyDimension("COMPLEX_UNIT_DIP",(double) 15,r.getDisplayMetrics());
            score_txt.setX(px_score_position);
            int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP",(double) 15,r.getDisplayMetrics());
            score_txt.setY(px_score_title_position);
            score_txt.setTypeface(custom_font);
        }

        // A timer that ran out while paused only set the flag; the failure sequence runs here,
        // once the new board exists. The level_won and level_failed checks keep it from running
        // after the level was already decided.
        if (countdown_finished_paused && !level_won && !level_failed) {
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent motionEvent){
        // Only ACTION_DOWN moves the basket; the x of the touch picks the direction by screen
        // half.
        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:
            {

                float x = motionEvent.getX();
                // The slide sound restarts from 0 on every touch down while sound is on, even when
                // the basket is already at an edge.
                if (!issoundpaused) {
                    Globals globalclass = (Globals) getApplication();
                    MediaPlayer slider_player = globalclass.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();
                }
                // The width is read on each touch; on a 1080 px wide screen, touches left of 540
                // move the basket left.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                final View myslider = findViewById(R.id.myslider);
                // Left half: the index in the animator resource name equals the column after the
                // step, so from column 3 translatex_2 is loaded. At column 0, translatex_0 is
                // loaded again and slider stays 0.
                if (x < width / 2) {
                    if (slider == 0) {
                        {
                            final AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                            slide.setTarget(myslider);
                            slide.start();
                        }
                    }
                    else if (slider == 1) {
                        {
                            final AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                            slide.setTarget(myslider);
                            slide.start();
                        }
                    }
                    else if (slider == 2) {
                        {
                            final AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                            slide.setTarget(myslider);
                            slide.start();
                        }
                    }
                    else if (slider == 3) {
                        final AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if (slider == 4) {
                        final AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if (slider == 5) {
                        final AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    // Keeps the column from going below 0.
                    if(slider>0)
                        slider--;

                }
                else {
                    // Right half: the resource index is slider + 1, capped at 5, so at column 5
                    // translatex_5 is loaded again.
                    if(slider==0){
                        final AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==1){
                        final AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==2){
                        final AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==3){
                        final AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==4){
                        final AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==5){
                        final AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    // Keeps the column from going above 5.
                    if(slider<5)
                        slider = slider+1;
                }
            }
            // ACTION_DOWN falls through to this break; other actions do nothing here.
            default: break;
        }

        // After handling the touch above, the onTouchEvent in the super
        // class is called.
        return super.onTouchEvent(motionEvent);
    }



    /**
     * Nothing game-specific goes into the Bundle. Score, timer and flags live in fields, so a
     * recreated activity starts the level over from its initial values.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(outState);
    }

    /**
     * Restores only what the superclass saved.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        // Always call the superclass so it can restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);
    }


}

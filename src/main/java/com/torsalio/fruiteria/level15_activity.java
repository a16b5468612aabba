/*
 * Runs one timed level of a catch game. Fruit, spike balls, stars and booster items fall down six
 * lanes, and the player moves a slider between lanes by tapping the left or right half of the
 * screen. onResume builds every falling view and hands each animator to start_item_animation. That
 * method's per-frame listener tests for contact with the slider and applies scoring, combos,
 * boosters or failure, and its end listener reschedules ordinary items. A CountDownTimer made by
 * createCountdownTimer lowers the star rating over time and detects the win, which is saved to
 * shared preferences and a saved-game snapshot. onPause ends the animators and removes the views,
 * onResume rebuilds them, and isactivityrunning, level_failed and level_won gate every restart.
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

public class level15_activity extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{
    /**
     * Log tag shared by the immersive-mode, sign-in and snapshot log lines.
     */
    public static final String TAG = "saved";
    /**
     * Request code handed to resolveConnectionFailure when a connection failure starts a sign-in
     * resolution.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Key folded into the snapshot name by makeSnapshotName, so every save goes to "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;
    /**
     * True once a resolution has been started by onConnectionFailed; while it is set, further
     * failures return early without starting another.
     */
    private boolean mIsResolving = false;
    private boolean mSignInClicked = false;
    /**
     * Together with mSignInClicked, lets the first connection failure start a resolution. Both are
     * cleared at that point, so later failures only log.
     */
    private boolean mAutoStartSignIn = true;
    private GoogleApiClient mGoogleApiClient;
    private ProgressDialog mProgressDialog;
    /**
     * Root RelativeLayout that receives every game view created at runtime. Positions are set with
     * setX and setY rather than layout rules, so the order of addView calls decides which view
     * draws on top.
     */
    RelativeLayout MyLayout;
    /**
     * Falling views: six per fruit kind, six stars and six spike balls, one per lane, plus the
     * booster, cloud and counter views. onResume creates all of them fresh on each resume, and
     * onPause removes most of them.
     */
    View myslider,myitem1_view1,myitem1_view2,myitem1_view3,myitem1_view4,myitem1_view5,myitem1_view6,myitem2_view1,myitem2_view2,
            myitem2_view3,myitem2_view4,myitem2_view5,myitem2_view6,
            myitem3_view1,myitem3_view2,myitem3_view3,myitem3_view4,myitem3_view5,myitem3_view6,baditem_view1,baditem_view2,
            baditem_view3,baditem_view4,baditem_view5,baditem_view6,cloud1,cloud2,cloud3,heart,
            clock_view,slow_meter_view,shield_view,ufo,ufo_item1_view,ufo_item2_view,
            red_star_view,yellowstar_view1,yellowstar_view2,yellowstar_view3,yellowstar_view4,yellowstar_view5,yellowstar_view6;
    /**
     * Glitter animation from the layout. It is moved next to the slider and faded whenever a
     * yellow star is caught.
     */
    GifImageView mygliter;
    /**
     * Intent extra key under which score_1 is passed, as a decimal string, to play_again_activity.
     */
    public static final String MYSCORE = "com.torsalio.fruiteria.SCORE";
    /**
     * Lane index of the slider, 0 to 5. onTouchEvent picks the slide animator from it and clamps
     * it, and onResume resets it to 0 together with the slider's x.
     */
    public int slider = 0;
    TextView score_txt,yellow_star_count;
    TextView countdown;
    CountDownTimer countdown_timer;
    /**
     * score_1 is the running score and is kept across pause and resume. yellow_star_counter counts
     * stars caught this run and is added to the stored total on a win.
     */
    int score_1=0,yellow_star_counter=0;
    Typeface custom_font;
    SharedPreferences settings;
    /**
     * boosterN_activate are copied from Globals in onCreate. Boosters 2, 3, 4 and 6 are cleared as
     * soon as their item is spawned, so a later resume does not spawn them again. Booster 1 is
     * cleared after it absorbs one hit, and booster 5 is not cleared here, so its effect lasts the
     * whole level.
     */
    boolean level_won=false,isactivityrunning,isbackgroundmusicpaused,issoundpaused,timelevel,isvibrator_on,booster1_activate,booster2_activate
            ,booster3_activate,booster4_activate,booster5_activate,booster6_activate;
    MediaPlayer mPlayer_slide,background_player,mPlayer;
    private AdView mAdView;
    /**
     * Star rating from 1 to 3. Timer phases lower it, a five-in-a-row combo raises it back up to
     * at most 3, and it is stored on a win.
     */
    int score_stars = 3;
    /**
     * Set when the red star is caught. From then on, every end of the red star's animator,
     * including the one forced in each later onResume, launches the six yellow stars.
     */
    boolean level_failed=false,isstarrushon=false;
    /**
     * Set by onFinish when time runs out while the activity is paused, so that onResume can replay
     * onFinish.
     */
    boolean countdown_finished_paused = false;
    /**
     * Score needed to win. onTick tests it once per second, and ordinary items stop restarting
     * once it is reached.
     */
    int target = 55000;
    int duration_of_game = 180000; // 3 minutes
    /**
     * Factor handed to AccelerateInterpolator each time an ordinary item starts a fall; a higher
     * value starts slower and ends faster. Each slow-meter catch lowers it by 1.5, for example 6.5
     * to 5.0, and the value carries over across pause and resume.
     */
    double accelerateInterpolator_speed = 6.5;
    /**
     * Length in milliseconds of every item's fall; start_item_animation applies it to each
     * animator it starts.
     */
    int duration_of_animation = 7000;
    Globals g;
    /**
     * One animator per falling view. Each moves its view's y from where it stands to the screen
     * height plus 65 dp, and onPause ends the ordinary ones.
     */
    ObjectAnimator slideanim1_item1,slideanim2_item1,slideanim3_item1,slideanim4_item1,slideanim5_item1,slideanim6_item1,
            slideanim1_item2,slideanim2_item2,slideanim3_item2,slideanim4_item2,slideanim5_item2,slideanim6_item2,
            slideanim1_item3,slideanim2_item3,slideanim3_item3,slideanim4_item3,slideanim5_item3,slideanim6_item3,slideanim1_baditem,slideanim2_baditem,
            slideanim3_baditem,slideanim4_baditem,slideanim5_baditem,slideanim6_baditem,slideanim1_red_star,slideanim1_yellowstar,slideanim2_yellowstar
            ,slideanim3_yellowstar,slideanim4_yellowstar,slideanim5_yellowstar,slideanim6_yellowstar,slideanim1_ufo_item1,slideanim1_ufo_item2,
            slideanim1_clock,slideanim1_slow_meter,slideanim1_shield,slideanim_cloud1,slideanim_cloud2,slideanim_cloud3;
    public float slider_position;
    /**
     * Screen size in pixels, measured in onStart. onResume uses it for the fall targets, slider
     * height and cloud targets, and the banners use it too.
     */
    public int width_of_screen,height_of_screen;
    /**
     * Upper bound for the random restart delay of ordinary items: nextInt(7000 - 1000) + 1000
     * gives 1000 to 6999 ms.
     */
    int wait_for_next_animation = 7000;
    /**
     * Id of the kind caught last, with -1 so the first catch never counts as a combo. Fruit and
     * UFO items use 1 to 3, the red star, clock, slow meter and shield share -10, and yellow stars
     * use -50. Spike-ball hits (-2) leave it untouched.
     */
    int itemnumber_temp = -1;
    /**
     * Combo step: 0 after a first catch, then 1 to 4 for further catches of the same kind in a
     * row. It wraps to 0 after 4.
     */
    int itemnumber_count = 0;
    /**
     * Points given by the latest catch, shown in the "+ N" popup.
     */
    int score_increment;
    /**
     * decrease_sore_stars1 and 2 make each timer phase remove one star only once. shieldon turns
     * true when a shield is caught, and no code here sets it false again.
     */
    boolean decrease_sore_stars1=true,decrease_sore_stars2=true,shieldon=false;
    /**
     * Hit latch shared by every falling item: 0 lets a contact register, and the first hit sets it
     * to 1. It is reset by every start_item_animation call and by the end of any item's fall while
     * the level runs, so one hit blocks contacts by any item until one of those happens.
     */
    int counter_anim_update_item;
    /**
     * Smaller screen side in dp, set in onCreate; applyDimension uses it to choose the size
     * multiplier.
     */
    float smallestWidth;
/**
 * Sets up one falling item and starts it. It applies the fall length, adds an end listener that
 * reschedules ordinary items, and adds a per-frame listener that detects contact with the slider
 * and applies the catch, booster or failure, then starts the animator after a delay chosen by
 * kind. isstar marks yellow stars, isbaditem spike balls, and itemnumber is the combo id. The
 * remaining flags mark one-shot items that are never restarted. Each call adds another pair of
 * listeners, so it is called once per animator.
 */
void start_item_animation(final ObjectAnimator item_animation, final View myitemview, final View mysliderview, final boolean isstar, final boolean isbaditem,final int itemnumber, final boolean isufoboosteritem, final boolean isclock, final boolean isslowmeter,final boolean isshieldon,final boolean isredstar){
    // Animators and views must be touched on the UI thread. When the caller is already on it, as
    // in onResume and the animator callbacks, runOnUiThread runs the block at once.
    runOnUiThread(new Runnable() {
        @Override
        public void run() {
            Log.d("UI thread", "I am the UI thread");
            // Nothing is configured or started while paused, failed or won. This is what keeps the
            // yellow-star animators, which the red star's end listener builds during onPause, from
            // starting.
            if(isactivityrunning == true && level_failed==false && level_won==false){
                // Reopens the hit latch so the item being started can register a contact.
                counter_anim_update_item=0;
                item_animation.setDuration(duration_of_animation);
                item_animation.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                        // Each fall starts with the item fully opaque, whatever alpha an earlier
                        // blink left on it.
                        myitemview.setAlpha(1f);

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        // A fall can end because it reached the bottom, because a catch called
                        // end(), because of onPause, or because a failure called cancel(). Only
                        // while the level is still being played does anything restart.
                        if(score_1<target && level_failed==false && isactivityrunning==true){
                            // UFO fruit, clock, slow meter, shield and red star fall only once, so
                            // their ends restart nothing.
                            if(isufoboosteritem==true || isclock==true || isslowmeter==true  || isshieldon == true || isredstar==true){

                            }
                            else {

                                Random rand = new Random();
                                // A new random delay is drawn for every fall, 1000 to 6999 ms with
                                // wait_for_next_animation at 7000, so the lanes do not fall in
                                // step.
                                int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                item_animation.setStartDelay(randint);

                                // A new interpolator is built on every restart from the current
                                // factor, so a slow-meter catch takes effect from each item's next
                                // fall. Items already falling keep the old curve.
                                item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));



                                // Restarts the same animator. Its start delay and interpolator
                                // were just replaced.
                                item_animation.start();

                                // Undoes the 1.3 or 0.7 scale and the blink the booster 5 path may
                                // have set. 0.97 is the resting scale for every fall after the first.
                                myitemview.setScaleX((float) 0.97);
                                myitemview.setScaleY((float) 0.97);
                                myitemview.clearAnimation();
                            }

                            // Reopens the shared hit latch after every fall end, special items
                            // included, as long as the level continues.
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

                // Runs on every animation frame of this item.
                item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    Random rand = new Random();
                    // Drawn once when the listener is created, 1 to 7, and kept for all of this
                    // item's falls. Values 1 and 2, a 2 in 7 chance, mark the item as a booster-5
                    // item.
                    int scale_rand = rand.nextInt(7)+1;
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {

                        // Compares the top-left corners of the item and the slider. getX and getY
                        // include any translation applied by the slide animators.
                        float myitemview_x= myitemview.getX();
                        float myslider_x = mysliderview.getX();
                        float myitemview_y= myitemview.getY();
                        float myslider_y = mysliderview.getY();
                        Resources r = getResources();
                        // Hit tolerance of 25 dp, scaled. On a 360 dp phone with density 3 this is
                        // 75 px, so both corner differences must be under 75 px.
                        float py = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                        float diff_y,diff_x;
                        // Absolute vertical and horizontal distances, computed without Math.abs.
                        if(myslider_y > myitemview_y) diff_y = myslider_y-myitemview_y;
                        else diff_y = myitemview_y - myslider_y;
                        if(myslider_x > myitemview_x) diff_x = myslider_x-myitemview_x;
                        else diff_x = myitemview_x-myslider_x;



                        // Vertical distance of 180 dp, scaled, inside which a marked booster-5
                        // item grows and starts to blink.
                        float py2 = applyDimension("COMPLEX_UNIT_DIP",180,r.getDisplayMetrics());

                        // A marked item grows to 1.3 and blinks while it is near the slider. The
                        // getAnimation check starts the blink only once, not on every frame.
                        if(booster5_activate == true && scale_rand<3 && diff_y<py2 ){
                            myitemview.setScaleX((float) 1.3);
                            myitemview.setScaleY((float) 1.3);
                            AlphaAnimation blinkanimation = new AlphaAnimation(1,0);
                            blinkanimation.setDuration(400);
                            blinkanimation.setInterpolator(new LinearInterpolator());
                            blinkanimation.setRepeatCount(Animation.INFINITE);
                            if (myitemview.getAnimation() == null) {
                                myitemview.startAnimation(blinkanimation);
                            }

                        }
                        // Contact needs both distances under the tolerance and the shared latch
                        // open.
                        if (diff_x < py && diff_y <py && counter_anim_update_item==0 ){
                            // Closes the latch at once, so the following frames of this overlap do
                            // not count the same catch again.
                            counter_anim_update_item++;
                            // Contacts after the level has ended are ignored.
                            if(level_failed==false && level_won==false){

                                // Catching the red star shows the star-rush banner and sets
                                // isstarrushon, which makes the red star's end listener launch the
                                // yellow stars. It also builds the star counter display. The red
                                // star then continues through the good-item path below and scores
                                // like any catch with id -10.
                                if(isredstar == true){
                                    StartStarRush();
                                    isstarrushon = true;

                                    // Star icon placed at 10 dp, 95 dp, beside which the counter
                                    // text is drawn at 40 dp.
                                    View yellow_star_count_view = new View(level15_activity.this);
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                        yellow_star_count_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2, null));
                                    } else {
                                        yellow_star_count_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2, null));
                                    }
                                    int yellow_star_count_view_height = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                                    int yellow_star_count_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                                    yellow_star_count_view.setLayoutParams(new RelativeLayout.LayoutParams(yellow_star_count_view_width,yellow_star_count_view_height));
                                    MyLayout.addView(yellow_star_count_view);


                                    int px_yellow_star_count_view = applyDimension("COMPLEX_UNIT_DIP",10,r.getDisplayMetrics());
                                    yellow_star_count_view.setX(px_yellow_star_count_view);
                                    int py_yellow_star_count_view = applyDimension("COMPLEX_UNIT_DIP",95,r.getDisplayMetrics());
                                    yellow_star_count_view.setY(py_yellow_star_count_view);

                                    // Removes the previous counter text before a new one is made,
                                    // so yellow_star_count always names the view on screen.
                                    MyLayout.removeView(yellow_star_count);
                                    yellow_star_count = new TextView(level15_activity.this);

                                    int score_text_size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());
                                    yellow_star_count.setId(R.id.score);
                                    String myscore_title = getString(R.string.score_title);
                                    yellow_star_count.setText(Integer.toString(yellow_star_counter));
                                    yellow_star_count.setTextColor(ContextCompat.getColor(level15_activity.this, R.color.white_color));
                                    int px_score_text_size = applyDimension("COMPLEX_UNIT_SP",18,r.getDisplayMetrics());
                                    yellow_star_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_text_size);
                                    yellow_star_count.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, py_yellow_star_count_view));
                                    MyLayout.addView(yellow_star_count);

                                    int px_score_position = applyDimension("COMPLEX_UNIT_DIP",40,r.getDisplayMetrics());
                                    yellow_star_count.setX(px_score_position);
                                    yellow_star_count.setY(py_yellow_star_count_view);

                                    yellow_star_count.setTypeface(custom_font);
                                }
                                // On catching a marked booster-5 item it shrinks to 0.7 and its
                                // blink stops. The end listener restores 0.97 when it falls again.
                                if (booster5_activate==true && scale_rand<3){
                                    myitemview.setScaleX((float) 0.7);
                                    myitemview.setScaleY((float) 0.7);
                                    myitemview.clearAnimation();
                                }
                                // Good items: the clock, slow-meter and shield effects come first,
                                // then scoring and the combo, the "+ N" popup, and finally the
                                // star glitter or the fruit sound.
                                if (isbaditem == false) {
                                    if(isclock == true){
                                        // reset the timer
                                        countdown_timer.cancel();
                                        // createCountdownTimer makes a new TextView for countdown,
                                        // so the old one is removed first. The new timer restarts
                                        // the full 180 s, and its first tick, with at least 90000
                                        // ms left, puts the rating back to 3 stars and re-arms
                                        // both phase flags. For example, a clock caught with 40 s
                                        // left and 2 stars gives 180 s and 3 stars.
                                        MyLayout.removeView(countdown);
                                        createCountdownTimer();
                                        // Message popup at 100 dp, 50 dp. It scales in over 400
                                        // ms, then fades over 5 s, and setFillAfter keeps it at
                                        // zero alpha.
                                        TextView timer_reset_view = new TextView(level15_activity.this);
                                        timer_reset_view.setText("Time Reset!");
                                        timer_reset_view.setGravity(Gravity.CENTER);
                                        timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                        timer_reset_view.setTextColor(ContextCompat.getColor(level15_activity.this, R.color.colorAccent));
                                        int shadow_radius = applyDimension("COMPLEX_UNIT_DIP",6,r.getDisplayMetrics());
                                        timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level15_activity.this, R.color.white_color));
                                        int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());
                                        timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);

                                        int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP",250,r.getDisplayMetrics());
                                        int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                        timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width,timer_reset_view_height));
                                        MyLayout.addView(timer_reset_view);
                                        int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics());
                                        timer_reset_view.setX(timer_reset_view_x);
                                        int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                        timer_reset_view.setY(timer_reset_view_y);


                                        // With no pivot given, the ScaleAnimation grows the view
                                        // from its top-left corner, in both axes from 0 to full
                                        // size.
                                        ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0f, 1f, 0, 1);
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


                                                // The fade is built only when the scale-in ends, so
                                                // the two run one after the other.
                                                Animation anim3 = new AlphaAnimation(1f, 0f);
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
                                    // Slows the later falls of ordinary items: the factor drops by
                                    // 1.5, from 6.5 to 5.0 for the first slow meter.
                                    if(isslowmeter==true){
                                        accelerateInterpolator_speed = accelerateInterpolator_speed - 1.5;


                                        TextView timer_reset_view = new TextView(level15_activity.this);
                                        timer_reset_view.setText("Slowing Down...");
                                        timer_reset_view.setGravity(Gravity.CENTER);
                                        timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                        timer_reset_view.setTextColor(ContextCompat.getColor(level15_activity.this, R.color.colorAccent));
                                        int shadow_radius = applyDimension("COMPLEX_UNIT_DIP",6,r.getDisplayMetrics());
                                        timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level15_activity.this, R.color.white_color));
                                        int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());
                                        timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);


                                        int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP",250,r.getDisplayMetrics());
                                        int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                        timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width,timer_reset_view_height));
                                        MyLayout.addView(timer_reset_view);
                                        int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics());
                                        timer_reset_view.setX(timer_reset_view_x);
                                        int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                        timer_reset_view.setY(timer_reset_view_y);


                                        ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0f, 1f, 0, 1);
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


                                                Animation anim3 = new AlphaAnimation(1f, 0f);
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
                                    // From here on, spike balls only blink the slider. The shield
                                    // icon sits at 45 dp, 65 dp, beside the heart at 10 dp.
                                    if(isshieldon == true){
                                        shieldon = true;
                                        View myshield = new View(level15_activity.this);
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                            myshield.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.shield, null));
                                        } else {
                                            myshield.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.shield, null));
                                        }
                                        int myshield_height = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                                        int myshield_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                                        myshield.setLayoutParams(new RelativeLayout.LayoutParams(myshield_width,myshield_height));
                                        MyLayout.addView(myshield);

                                        int px_myshield = applyDimension("COMPLEX_UNIT_DIP",45,r.getDisplayMetrics());
                                        myshield.setX(px_myshield);
                                        int py_myshield = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());
                                        myshield.setY(py_myshield);


                                        TextView timer_reset_view = new TextView(level15_activity.this);
                                        timer_reset_view.setText("Shield on!");
                                        timer_reset_view.setGravity(Gravity.CENTER);
                                        timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                        timer_reset_view.setTextColor(ContextCompat.getColor(level15_activity.this, R.color.colorAccent));
                                        int shadow_radius = applyDimension("COMPLEX_UNIT_DIP",6,r.getDisplayMetrics());
                                        timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level15_activity.this, R.color.white_color));
                                        int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());
                                        timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);


                                        int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP",250,r.getDisplayMetrics());
                                        int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                        timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width,timer_reset_view_height));
                                        MyLayout.addView(timer_reset_view);
                                        int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics());
                                        timer_reset_view.setX(timer_reset_view_x);
                                        int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                        timer_reset_view.setY(timer_reset_view_y);


                                        ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0f, 1f, 0, 1);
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


                                                Animation anim3 = new AlphaAnimation(1f, 0f);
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
                                    // Same kind as the previous catch: the combo grows. Catching
                                    // kind 1 six times in a row scores 200, 400, 600, 800, 1000
                                    // and then 200 again, because the count wraps after 4.
                                    if (itemnumber_temp == itemnumber) {

                                        // same item as the previous catch: grow the combo
                                        itemnumber_count = itemnumber_count + 1;

                                        // Wraps after five in a row: the count runs 1, 2, 3, 4 and
                                        // then 0.
                                        if(itemnumber_count>4) itemnumber_count=0;
                                        // UFO fruit scores 500 per combo step, so a step of 2
                                        // gives (2 + 1) × 500 = 1500.
                                        if(isufoboosteritem == true){
                                            score_1 = score_1 + (itemnumber_count + 1) * 500;
                                            String myscore_title = getString(R.string.score_title);
                                            score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));

                                            score_increment = (itemnumber_count + 1) * 500;
                                        }
                                        else{
                                            // Marked booster-5 items score 350 per step instead of
                                            // 200. A step of 3 gives 4 × 350 = 1400.
                                            if(booster5_activate == true) {
                                                if(scale_rand<3) {
                                                    score_1 = score_1 + (itemnumber_count + 1) * 350;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = (itemnumber_count + 1) * 350;
                                                }
                                                else {
                                                    score_1 = score_1 + (itemnumber_count + 1) * 200;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = (itemnumber_count + 1) * 200;
                                                }
                                            }
                                            else {
                                                score_1 = score_1 + (itemnumber_count + 1) * 200;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = (itemnumber_count + 1) * 200;
                                            }
                                        }
                                        // Popups appear at steps 1, 2 and 4, that is, at two,
                                        // three and five in a row. Step 3 shows none.
                                        if(itemnumber_count == 1) {
                                            View juicy = new View(level15_activity.this);
                                            int juicy_width = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
                                            int juicy_height = applyDimension("COMPLEX_UNIT_DIP",88,r.getDisplayMetrics());

                                            juicy.setLayoutParams(new DrawerLayout.LayoutParams(juicy_width, juicy_height));
                                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                                juicy.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.juicy, null));
                                            } else {
                                                juicy.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.juicy, null));
                                            }

                                            MyLayout.addView(juicy);

                                            juicy.setX(applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics()));
                                            juicy.setY(applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics()));


                                            ScaleAnimation juicyscaleanimation = new ScaleAnimation(0f, 1f, 0, 1);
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


                                                    Animation anim3 = new AlphaAnimation(1f, 0f);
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
                                        if(itemnumber_count == 2) {
                                            View lucious = new View(level15_activity.this);
                                            int lucious_width = applyDimension("COMPLEX_UNIT_DIP",234,r.getDisplayMetrics());
                                            int lucious_height = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());

                                            lucious.setLayoutParams(new DrawerLayout.LayoutParams(lucious_width, lucious_height));
                                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                                lucious.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.luscious, null));
                                            } else {
                                                lucious.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.luscious, null));
                                            }

                                            MyLayout.addView(lucious);

                                            int lucious_x = applyDimension("COMPLEX_UNIT_DIP",60,r.getDisplayMetrics());
                                            lucious.setX(lucious_x);
                                            int lucious_y = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
                                            lucious.setY(lucious_y);


                                            ScaleAnimation luciousscaleanimation = new ScaleAnimation(0f, 1f, 0, 1);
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


                                                    Animation anim3 = new AlphaAnimation(1f, 0f);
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
                                        if(itemnumber_count == 4) {
                                            // Five in a row gives back one star lost to the timer,
                                            // up to 3.
                                            if(score_stars<3) score_stars = score_stars+1;
                                            View marvellous = new View(level15_activity.this);
                                            int marvellous_width = applyDimension("COMPLEX_UNIT_DIP",263,r.getDisplayMetrics());
                                            int marvellous_height = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());

                                            marvellous.setLayoutParams(new DrawerLayout.LayoutParams(marvellous_width, marvellous_height));
                                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                                marvellous.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.marvellous, null));
                                            } else {
                                                marvellous.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.marvellous, null));
                                            }

                                            MyLayout.addView(marvellous);

                                            int marvellous_x = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                            marvellous.setX(marvellous_x);
                                            int marvellous_y = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
                                            marvellous.setY(marvellous_y);


                                            ScaleAnimation marvellousscaleanimation = new ScaleAnimation(0f, 1f, 0, 1);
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


                                                    Animation anim3 = new AlphaAnimation(1f, 0f);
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

                                        // A different kind from the last catch scores a flat
                                        // amount: 500 for UFO fruit, 350 for a marked booster-5
                                        // item, 200 otherwise. Since both UFO items share one id,
                                        // catching both gives 500 and then 1000, unless the
                                        // previous catch was already that kind.
                                        if(isufoboosteritem == true){
                                            score_1 = score_1+500;

                                            String myscore_title = getString(R.string.score_title);
                                            score_txt.setText(myscore_title+" "+Integer.toString(score_1)+"/"+Integer.toString(target));

                                            score_increment = 500;
                                            // The phone vibrates only when the setting read in
                                            // onResume allows it: 200 ms for UFO fruit, 100 ms for
                                            // other first catches.
                                            if(isvibrator_on==true) {
                                                Vibrator v = ((Globals) getApplication()).getVibrator();
                                                // Vibrate for 200 milliseconds
                                                v.vibrate(200);
                                            }
                                        }
                                        else{
                                            if(booster5_activate == true) {
                                                if(scale_rand<3) {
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
                                            if(isvibrator_on==true) {
                                                Vibrator v = ((Globals) getApplication()).getVibrator();
                                                // Vibrate for 100 milliseconds
                                                v.vibrate(100);
                                            }
                                        }

                                        // a different item restarts the combo
                                        itemnumber_count = 0;
                                        // Records the kind, so the next catch of the same kind
                                        // continues the combo.
                                        itemnumber_temp = itemnumber;
                                        Log.d("level_1_activity", "///////////************ itemnumber_count : " + Integer.toString(itemnumber_count ));

                                    }
                                    // Ends the caught item's fall at once. Its end listener then
                                    // fires, which restarts an ordinary item with a new random
                                    // delay and drops a special item for good. Without this, the
                                    // caught item would keep falling past the slider.
                                    animation.end();


                                    // "+ N" popup at 50 dp, 50 dp. It scales in over 400 ms, fades
                                    // over 1 s and is then removed from the layout.
                                    TextView score_increment_view = new TextView(level15_activity.this);
                                    score_increment_view.setText("+ "+Integer.toString(score_increment));
                                    score_increment_view.setGravity(Gravity.CENTER);
                                    score_increment_view.setTypeface(custom_font);
                                    score_increment_view.setTextColor(ContextCompat.getColor(level15_activity.this, R.color.white_color));
                                    int score_increment_view_textsize = applyDimension("COMPLEX_UNIT_SP",20,r.getDisplayMetrics());
                                    score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, score_increment_view_textsize);

                                    int score_increment_view_width = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                    int score_increment_view_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                    score_increment_view.setLayoutParams(new DrawerLayout.LayoutParams(score_increment_view_width,score_increment_view_height));
                                    MyLayout.addView(score_increment_view);
                                    int score_increment_view_x = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                    score_increment_view.setX(score_increment_view_x);
                                    int score_increment_view_y = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                    score_increment_view.setY(score_increment_view_y);


                                    // The fade and the removal are chained from the scale-in's end
                                    // callback, so the popup first appears, then fades, and only
                                    // then goes away.
                                    ScaleAnimation score_increment_viewscaleanimation = new ScaleAnimation(0f, 1f, 0, 1);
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


                                            Animation anim3 = new AlphaAnimation(1f, 0f);
                                            anim3.setDuration(1000);
                                            anim3.setInterpolator(new DecelerateInterpolator());
                                            anim3.setFillAfter(true);
                                            anim3.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation fade) {
                                                }

                                                @Override
                                                public void onAnimationEnd(Animation fade) {
                                                    // post runs the removal later on the UI thread,
                                                    // outside the fade's own end callback.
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

                                    // Yellow star: the counter goes up by one and the glitter
                                    // plays beside the slider.
                                    if (isstar == true) {
                                        yellow_star_counter = yellow_star_counter + 1;
                                        yellow_star_count.setText(Integer.toString(yellow_star_counter));
                                        // The glitter is offset by raw pixels, 30 right and 40 up
                                        // from the slider's corner, not by scaled dp.
                                        mygliter = (GifImageView) findViewById(R.id.glitter);
                                        mygliter.setX(30 + myslider_x);
                                        mygliter.setY(myslider_y - 40);

                                        AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                                        blinkanimation.setDuration(1000);
                                        blinkanimation.setInterpolator(new LinearInterpolator());
                                        blinkanimation.setRepeatCount(0);
                                        mygliter.startAnimation(blinkanimation);

                                        blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {
                                                mygliter.setAlpha(1f);
                                                // Shared player from Globals, rewound with seekTo(0)
                                                // so that each catch plays from the start. It plays
                                                // only while sounds are on.
                                                if(issoundpaused==false){
                                                    MediaPlayer mPlayer = g.getGlitter_media_player();
                                                    mPlayer.seekTo(0);
                                                    mPlayer.start();
                                                }
                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                if(isbaditem == false) {
                                                    mygliter.setAlpha(0f);
                                                }
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });
                                    } else if (isstar == false) {

                                        // Every good catch that is not a yellow star plays the
                                        // fruit sound, the special items included.
                                        if(issoundpaused==false){
                                            Globals g = ((Globals) getApplication());
                                            MediaPlayer mPlayer = g.getFruit_in_basket_media_player();
                                            mPlayer.seekTo(0);
                                            mPlayer.start();

                                        }


                                    }
                                } else if (isbaditem == true) {

                                    // The heart booster absorbs a spike ball: the heart turns to a
                                    // broken one, the phone vibrates for 500 ms and the slider
                                    // blinks.
                                    if (booster1_activate == true) {

                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                            heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.broken_heart, null));
                                        } else {
                                            heart.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.broken_heart, null));
                                        }

                                        if(isvibrator_on==true) {
                                            Vibrator v = ((Globals) getApplication()).getVibrator();
                                            // Vibrate for 500 milliseconds
                                            v.vibrate(500);
                                        }
                                        // repeatCount 3 gives four blinks of 100 ms each, 400 ms
                                        // in all.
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
                                                // The heart is spent only when the blink ends, so a
                                                // second hit within those 400 ms is absorbed too.
                                                booster1_activate = false;

                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });

                                    } else if (booster1_activate == false) {
                                        // A shield absorbs every hit, with vibration and a blink,
                                        // and is never used up.
                                        if(shieldon==true){
                                            if(isvibrator_on==true) {
                                                Vibrator v = ((Globals) getApplication()).getVibrator();
                                                // Vibrate for 500 milliseconds
                                                v.vibrate(500);
                                            }
                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                                            blinkanimation.setDuration(100);
                                            blinkanimation.setInterpolator(new LinearInterpolator());
                                            blinkanimation.setRepeatCount(3);
                                            mysliderview.startAnimation(blinkanimation);


                                        }
                                        else if(shieldon==false){
                                            // level_failed is set first, so the update and end
                                            // listeners and the timer stop acting. cancel also
                                            // fires this animator's end listener, which then
                                            // restarts nothing.
                                            level_failed = true;
                                            countdown_timer.cancel();
                                            animation.cancel();

                                            Globals g = ((Globals) getApplication());
                                            // The level number is stored in Globals before
                                            // leaving. stop_level and onFinish store it too.
                                            g.setCurrentlevel(15);
                                            // Failure banner 70 dp tall on a wood-plank
                                            // background. It starts 100 dp above the top and
                                            // bounces down over 800 ms.
                                            TextView level_failed_text = new TextView(level15_activity.this);
                                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                                level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.wood_plank_1, null));
                                            } else {
                                                level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.wood_plank_1, null));
                                            }
                                            int px_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                            level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));

                                            level_failed_text.setText(R.string.level_failed);
                                            level_failed_text.setTextColor(ContextCompat.getColor(level15_activity.this, R.color.white_color));
                                            level_failed_text.setTypeface(custom_font);
                                            int level_failed_textsize = applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());
                                            level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_textsize);

                                            level_failed_text.setGravity(Gravity.CENTER);

                                            MyLayout.addView(level_failed_text);

                                            int margin = applyDimension("COMPLEX_UNIT_DIP",-100,r.getDisplayMetrics());
                                            level_failed_text.setY(margin);
                                            int px_height2 = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                            ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y",
                                                    new float[]{width_of_screen / 2 + px_height2});

                                            slideanim.setDuration(800);
                                            slideanim.setInterpolator(new BounceInterpolator());
                                            slideanim.start();

                                            slideanim.addListener(new Animator.AnimatorListener() {
                                                @Override
                                                public void onAnimationStart(Animator animator) {

                                                }

                                                @Override
                                                public void onAnimationEnd(Animator animator) {

                                                    // The background music pauses before the failure
                                                    // sound plays.
                                                    if (background_player != null) {
                                                        background_player.pause();

                                                    }

                                                    // The failure sound plays only when background music
                                                    // is on; issoundpaused is not read here.
                                                    // play_again_activity then opens when the sound
                                                    // completes, or at once when the music is off, with
                                                    // score_1 passed under MYSCORE.
                                                    if (isbackgroundmusicpaused == false) {
                                                        Globals g = ((Globals) getApplication());
                                                        MediaPlayer mPlayer = g.getFailed_level_media_player();
                                                        mPlayer.seekTo(0);
                                                        mPlayer.start();
                                                        // The listener is set right after start; it fires
                                                        // when the sound finishes, and only then does the
                                                        // screen change.
                                                        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                            @Override
                                                            public void onCompletion(MediaPlayer mediaPlayer) {

                                                                Intent intent = new Intent(level15_activity.this, play_again_activity.class);
                                                                finish();
                                                                intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                startActivity(intent);

                                                            }
                                                        });


                                                    } else {
                                                        Intent intent = new Intent(level15_activity.this, play_again_activity.class);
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

                // Picks the first delay by kind. Ordinary items wait 1000 to 6999 ms and use the
                // accelerate curve. The red star, shield and clock wait 60 to 90 s, and the slow
                // meter 22.5 to 45 s. UFO fruit falls at once and keeps the animator's default
                // interpolator.
                if(isufoboosteritem == false) {
                    if (isclock == false) {
                        if(isslowmeter == false) {
                            if(isshieldon == false) {
                                if(isredstar == false) {
                                    Random rand = new Random();
                                    int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                    item_animation.setStartDelay(randint);
                                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                }
                                else if(isredstar==true){
                                    Random rand = new Random();
                                    // With a 180000 ms game: 90000 - 60000 = 30000, so
                                    // nextInt(30000) + 60000 gives 60000 to 89999 ms.
                                    int randint = rand.nextInt((duration_of_game/2)-(duration_of_game/3)) + (duration_of_game/3);
                                    item_animation.setStartDelay(randint);
                                }
                            }
                            else if(isshieldon == true){
                                Random rand = new Random();
                                int randint = rand.nextInt((duration_of_game/2)-(duration_of_game/3)) + (duration_of_game/3);
                                item_animation.setStartDelay(randint);
                            }
                        }
                        else if(isslowmeter==true){
                            Random rand = new Random();
                            // 45000 - 22500 = 22500, so nextInt(22500) + 22500 gives 22500 to
                            // 44999 ms.
                            int randint = rand.nextInt((duration_of_game/4)- (duration_of_game/8)) + (duration_of_game/8);
                            item_animation.setStartDelay(randint);
                        }
                    } else if (isclock == true) {
                        Random rand = new Random();
                        int randint = rand.nextInt((duration_of_game/2)-(duration_of_game/3)) + (duration_of_game/3);
                        item_animation.setStartDelay(randint);
                    }
                }
                // Starts the fall. The start delay set above covers the time before the item first
                // moves.
                item_animation.start();
            }
        }
    });
}

    /**
     * Shows the star-rush banner, 265 by 142 dp at 50 dp, 150 dp. It scales in over 700 ms and
     * then fades over 1 s to zero alpha. It is visual only; the caller sets isstarrushon.
     */
    public void StartStarRush(){
        Resources r = getResources();
        View starrushview = new View(level15_activity.this);
        int starrushview_width = applyDimension("COMPLEX_UNIT_DIP",265,r.getDisplayMetrics());
        int starrushview_height = applyDimension("COMPLEX_UNIT_DIP",142,r.getDisplayMetrics());
        starrushview.setLayoutParams(new DrawerLayout.LayoutParams(starrushview_width,starrushview_height));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            starrushview.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.starrush, null));
        } else {
            starrushview.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.starrush, null));
        }
        int starrushview_x = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
        starrushview.setX(starrushview_x);
        int starrushview_y = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
        starrushview.setY(starrushview_y);

        MyLayout.addView(starrushview);


        // The fade is chained from the scale-in's end callback, so the banner first grows and only
        // then fades.
        ScaleAnimation starrushviewscaleanimation = new ScaleAnimation(0f, 1f, 0, 1);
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


                Animation anim3 = new AlphaAnimation(1f, 0f);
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
     * Each call sets the navigation, fullscreen and immersive-sticky flags on top of their current
     * state. A call when they are already set keeps the bars hidden; the log lines name the state
     * found. The SDK checks add each flag only on versions that define it: 14, 16 and 18.
     */
    public void HideNavigationBar(){
        // Reads the current flags so that each addition below keeps whatever is already set.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        // OR-ing in a bit leaves the value unchanged only when that bit is already set.
        boolean isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        //  Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {


            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;

        }

        // Immersive mode flag; it only augments HIDE_NAVIGATION and FULLSCREEN,
        // so all three flags are set together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        }

        // Applies the combined flags. onResume calls this on every resume, so the bars are hidden
        // again after any pause.
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);

    }

    /**
     * Creates a new countdown TextView and a new CountDownTimer for duration_of_game with one tick
     * per second, stores both in fields and starts the timer. A running timer has to be cancelled
     * first, as the clock catch does. It relies on custom_font and smallestWidth, which onCreate
     * sets before its first call.
     */
    void createCountdownTimer(){
        Resources r = getResources();
        // The text view is not added here; the first tick adds it.
        countdown = new TextView(this);

        countdown.setId(R.id.countdown);
        countdown.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        int px_countdown_textsize = applyDimension("COMPLEX_UNIT_SP",18,r.getDisplayMetrics());
        countdown.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_countdown_textsize);

        // The countdown sits at 220 dp, 15 dp, to the right of the score on the top plank.
        int px_countdown_position_x = applyDimension("COMPLEX_UNIT_DIP",220,r.getDisplayMetrics());
        int px_countdown_position_y = applyDimension("COMPLEX_UNIT_DIP",15,r.getDisplayMetrics());

        countdown.setX(px_countdown_position_x);
        countdown.setY(px_countdown_position_y);
        countdown.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_countdown_position_x));

        countdown.setTypeface(custom_font);
        // The timer starts as soon as it is built, because of the start() call at the end of this
        // expression.
        countdown_timer = new CountDownTimer(duration_of_game, 1000) {
            public void onTick(long millisUntilFinished) {
                String time_title = getString(R.string.time_title);
                // Whole seconds left by integer division: 89500 ms shows as 89.
                countdown.setText(time_title+" " + millisUntilFinished / 1000);
                // Removing and re-adding the view each second puts it above every view added
                // since, such as the plank and later popups.
                MyLayout.removeView(countdown);
                MyLayout.addView(countdown);
                // Phases: 90000 ms or more left gives 3 stars. From 36000 to 89999 ms one star is
                // taken once, and below 36000 ms another is taken once. A full run without combos
                // ends at 1 star.
                if(millisUntilFinished>=duration_of_game/2){
                    // show me 3 stars
                    decrease_sore_stars1 = true;
                    decrease_sore_stars2 = true;
                    score_stars = 3;
                }
                else if(millisUntilFinished<duration_of_game/2 && millisUntilFinished>=duration_of_game/5){
                    // show me 2 stars
                    if(decrease_sore_stars1 == true) {
                        // The decrement is relative, so a star regained by a combo is kept until
                        // the next phase boundary takes one.
                        score_stars = score_stars - 1;
                        decrease_sore_stars1 = false;
                    }

                }
                else if(millisUntilFinished<duration_of_game/5 ){
                    // show me 1 stars
                    if(decrease_sore_stars2 == true) {
                        score_stars = score_stars - 1;
                        decrease_sore_stars2 = false;
                    }

                }
                 // The win is checked once per tick, so it can follow the target being reached by
                 // up to about a second.
                 if(score_1>=target){
                     // level_won stops further contacts and stops ordinary items from restarting.
                     level_won = true;
                     countdown_timer.cancel();

                     Globals g = ((Globals) getApplication());
                    // The Globals instance is a local here; it receives the rating for the score
                    // screen.
                    g.setScore_stars(score_stars);




                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    // Read before any edit. levels_crossed is also used again when the banner
                    // leaves.
                    int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
                    int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level15_stars", 0);
                    // The stored best rating is only ever raised.
                    if(score_stars_stored < score_stars){

                        editor.putInt("com.torsalio.fruiteria.level15_stars", score_stars);
                    }
                    // Progress advances only from exactly 14 to 15, so winning this level again
                    // after later progress leaves the value alone.
                    if(levels_crossed==14){
                        editor.putInt("com.torsalio.fruiteria.levels_crossed", 15);
                    }


                    // Starts from 50 when no total is stored yet, then adds this run's stars.
                    int yellow_star_counts = settings.getInt("com.torsalio.fruiteria.yellow_star_counts",50);
                    yellow_star_counts = yellow_star_counts+yellow_star_counter;

                    editor.putInt("com.torsalio.fruiteria.yellow_star_counts", yellow_star_counts);
                    // commit writes synchronously, so savedGamesUpdate, which reads the same
                    // preferences through getData, sees the new progress.
                    editor.commit();

                    // Returns at once unless the game client is connected.
                    savedGamesUpdate();


                    // Win banner, built like the failure banner: 70 dp on a wood plank, starting
                    // 100 dp above the top.
                    TextView level_completed_text = new TextView(level15_activity.this);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.wood_plank_1, null));
                    } else {
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));

                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level15_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics()));
                    level_completed_text.setGravity(Gravity.CENTER);

                    MyLayout.addView(level_completed_text);

                    // -100 dp, scaled, also serves as the exit position for the second slide.
                    int margin = applyDimension("COMPLEX_UNIT_DIP",-100,r.getDisplayMetrics());
                    level_completed_text.setY(margin);

                    int px_height2 = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y",
                            new float[]{width_of_screen / 2+px_height2});

                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();
                    // The background music pauses and the success sound plays, without checking
                    // the sound settings.
                    if (background_player != null) {
                        background_player.pause();

                    }

                    // g here is the local Globals instance declared above.
                    MediaPlayer mPlayer = g.getSuccess_level_media_player();

                    mPlayer.seekTo(0);
                    mPlayer.start();

                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {

                            // When the bounce ends, a second slide moves the banner back up to its
                            // start.
                            ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y",
                                    new float[]{margin});

                            slideanim.setDuration(800);
                            slideanim.setInterpolator(new AnticipateInterpolator());
                            // The banner stays on screen for 800 ms before it leaves with the
                            // anticipate curve.
                            slideanim.setStartDelay(800);
                            slideanim.start();
                            slideanim.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {

                                    // The score is stored in Globals before the score screen
                                    // opens.
                                    Globals g = ((Globals) getApplication());
                                    g.setCurrentscore(score_1);

                                    // Both branches finish this activity and open game_score.
                                    if (levels_crossed == 14) {

                                        Intent intent = new Intent(level15_activity.this, game_score.class);
                                        finish();
                                        startActivity(intent);


                                    } else {
                                        Intent intent = new Intent(level15_activity.this, game_score.class);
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

            // Runs only while the activity is in front. If it is paused when time runs out, this
            // is marked and onResume runs it again. Otherwise it shows 0 and leaves exactly as a
            // bad-item failure does.
            public void onFinish() {
                if(isactivityrunning == true) {
                    // level_failed stops collisions and stops items from restarting once time is
                    // up.
                    level_failed = true;
                    String time_title = getString(R.string.time_title);
                    ((Globals) getApplication()).setCurrentlevel(15);
                    // Shows 0 and re-adds the text view so it draws on top.
                    countdown.setText(time_title + " " + Integer.toString(0));
                    MyLayout.removeView(countdown);
                    MyLayout.addView(countdown);

                    TextView level_failed_text = new TextView(level15_activity.this);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.wood_plank_1, null));
                    } else {
                        level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                    level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,px_height));


                    level_failed_text.setText(R.string.level_failed);
                    level_failed_text.setTextColor(ContextCompat.getColor(level15_activity.this, R.color.white_color));
                    level_failed_text.setTypeface(custom_font);
                    level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics()));

                    level_failed_text.setGravity(Gravity.CENTER);

                    MyLayout.addView(level_failed_text);

                    // From here the time-out failure slides its banner and leaves exactly as the
                    // spike-ball failure does.
                    int margin = applyDimension("COMPLEX_UNIT_DIP",-100,r.getDisplayMetrics());
                    level_failed_text.setY(margin);

                    int px_height2 = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y",
                            new float[]{width_of_screen / 2 + px_height2});

                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();

                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {

                            if (background_player != null) {
                                background_player.pause();

                            }


                            // The failure sound depends on the background-music setting;
                            // play_again_activity opens on completion, or at once when the music
                            // is off.
                            if (isbackgroundmusicpaused == false) {
                                Globals g = ((Globals) getApplication());
                                MediaPlayer mPlayer = g.getFailed_level_media_player();
                                mPlayer.seekTo(0);
                                mPlayer.start();
                                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mediaPlayer) {

                                        Intent intent = new Intent(level15_activity.this, play_again_activity.class);
                                        finish();
                                        intent.putExtra(MYSCORE, Integer.toString(score_1));
                                        startActivity(intent);

                                    }
                                });


                            } else {
                                Intent intent = new Intent(level15_activity.this, play_again_activity.class);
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
                else {
                    // The flag is read by the last step of onResume.
                    countdown_finished_paused = true;
                }
            }
        }.start();



    }


    /**
     * Converts a size for this game's layout. unit must be exactly one of the literals
     * "COMPLEX_UNIT_DIP" or "COMPLEX_UNIT_SP". The comparison uses ==, which matches passed
     * literals because Java interns them; any other string returns 0. The size is first scaled by
     * smallestWidth: above 720 dp by 2.2, above 600 by 1.7, above 480 by 1.2, otherwise left as
     * is. DIP results are pixels, truncated toward zero: 25 dp on an 800 dp tablet of density 2
     * gives 25 × 2.2 × 2 = 110 px, and -65 dp at density 1.5 gives -97 px. SP results are only the
     * scaled number, for example 18 becomes 30 above 600 dp, and callers pass it to setTextSize
     * with COMPLEX_UNIT_SP. The metrics argument is not read; the conversion uses this activity's
     * resources.
     */
    public int applyDimension(String unit,double size,DisplayMetrics metrics) {
        int updatedValue=0;
        Resources r = getResources();
        if(unit == "COMPLEX_UNIT_DIP"){
            if(smallestWidth>720){
                size = size*2.2;
            }
            else if (smallestWidth>600){
                size = size*1.7;
            }
            else if(smallestWidth>480){
                size = size*1.2;
            }
            updatedValue = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,(float)size,r.getDisplayMetrics());
        }
        else if(unit == "COMPLEX_UNIT_SP"){
            if(smallestWidth>720){
                size = size*2.2;
            }
            else if (smallestWidth>600){
                size = size*1.7;
            }
            else if(smallestWidth>480){
                size = size*1.2;
            }
            updatedValue = (int)size;
        }

        return updatedValue;
    }

    /**
     * Sets up the screen in an order later steps depend on. smallestWidth is measured before
     * anything calls applyDimension, and the font is loaded before createCountdownTimer uses both.
     * It then loads the ad, copies the booster choices and takes the shared game client.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate and setContentView so that it applies to the
        // inflated views.
        setTheme(R.style.NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level1_activity);

        // Fills metrics with the default display's size and density.
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;

        float scaleFactor = metrics.density;

        // Pixels divided by density give dp: 1080 by 1920 px at density 3 is 360 by 640 dp.
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;

        // With 360 dp as the smaller side, no multiplier applies in applyDimension, since 360 is
        // not above 480.
        smallestWidth = Math.min(widthDp, heightDp);



        MyLayout = (RelativeLayout) findViewById(R.id.level1_activity);



        // Loaded before the timer is built, because the countdown text uses it.
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        // timelevel is set to true just before it is tested, so the timer is always created. It
        // starts here, before onResume has built any items.
        timelevel=true;
        if(timelevel==true) {
            createCountdownTimer();
        }
        // Banner ad from the layout, loaded with a default request.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        g = ((Globals) getApplication());
        // Copies of the booster choices. The activity clears its own copies as boosters are used,
        // and the Globals values are left unchanged here.
        booster1_activate = g.getBooster1();
        booster2_activate = g.getBooster2();
        booster3_activate = g.getBooster3();
        booster4_activate = g.getBooster4();
        booster5_activate = g.getBooster5();
        booster6_activate = g.getBooster6();

        Globals g = ((Globals) getApplication());
        // Game client shared through Globals. savedGamesUpdate checks that it is connected before
        // using it.
        mGoogleApiClient = g.getGoogleApiClient();





    }
    /**
     * Logs only; the snapshot save checks the connection itself.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        Log.d(TAG, "onConnected");
    }
    @Override
    public void onConnectionSuspended(int cause) {
        Log.d(TAG, "onConnectionSuspended: " + cause);
    }

    /**
     * Connection-failure callback: it starts at most one resolution, and only while one of the two
     * sign-in flags is set.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        Log.d(TAG, "onConnectionFailed");

        // A resolution already in progress is left alone.
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }

        // Both flags are cleared before resolving, so this branch runs only once.
        if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;
            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // The helper's boolean result is kept as the resolving state.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient, connectionResult, RC_SIGN_IN, getString(R.string.signin_other_error));
        }

    }
    /**
     * Writes the progress bytes from getData to the snapshot "Snapshot-0" in the background,
     * creating the snapshot if needed. It returns at once when the client is null or not
     * connected. The task's success or failure only reaches the log.
     */
    private void savedGamesUpdate() {
        // Without a connected client the save is skipped; the progress stays in shared
        // preferences.
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return;
        }

        // The name and bytes are computed on the caller's thread before the task starts, so they
        // reflect the preferences just committed.
        final String snapshotName = makeSnapshotName(APP_STATE_KEY);
        final byte[] data = getData();
        Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");
        // await blocks until the Games call completes, so the open and commit run in
        // doInBackground, off the UI thread.
        AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                // The true argument creates the snapshot when none with this name exists.
                Snapshots.OpenSnapshotResult open = Games.Snapshots.open(
                        mGoogleApiClient, snapshotName, true).await();
                if (!open.getStatus().isSuccess()) {
                    Log.d(TAG, "Could not open Snapshot for update.");
                    return false;
                }
                // Change data but leave existing metadata
                Snapshot snapshot = open.getSnapshot();
                // Writes the seven progress bytes into the opened snapshot.
                snapshot.getSnapshotContents().writeBytes(data);
                // EMPTY_CHANGE commits the new contents without touching the snapshot's metadata.
                Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(
                        mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
                Log.d(TAG, "C////////////////************ snapshot commited!");

                // A failed commit returns false, which onPostExecute ignores.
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
        // Starts the background task; the caller does not wait for it.
        updateTask.execute();
    }
    /**
     * Builds the snapshot name from the key: 0 gives "Snapshot-0".
     */
    private String makeSnapshotName(int appStateKey) {
        return "Snapshot-" + String.valueOf(appStateKey);
    }
    /**
     * Packs progress into seven bytes: the counts for boosters 1 to 6, each defaulting to 2, then
     * levels_crossed, defaulting to 0. Each cast keeps only the low 8 bits, so 200 is stored as
     * -56 and 300 as 44.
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

        // The byte order is the layout a reader of the snapshot must expect.
        byte[] data = {(byte) booster1_counts, (byte) booster2_counts, (byte) booster3_counts, (byte) booster4_counts, (byte) booster5_counts, (byte) booster6_counts, (byte) levels_crossed};
        return data;
    }
    /**
     * Quits the level: it stops the timer, records the level and opens play_again_activity with
     * the current score.
     */
    public void stop_level(View v) {
        // Makes the view unclickable, so a second tap cannot start a second exit.
        v.setClickable(false);
        // Cancelling the timer keeps onFinish from firing after the activity has been left.
        countdown_timer.cancel();
        ((Globals) getApplication()).setCurrentlevel(15);

        // The level number was stored in Globals above; the score goes along as a string extra.
        Intent intent = new Intent(this, play_again_activity.class);

        finish();
        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);


    }
    /**
     * Measures the screen before onResume, which runs after onStart and needs the size for item
     * targets, slider height and clouds.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Size in pixels from the default display.
        width_of_screen = size.x;
        height_of_screen = size.y;

    }

    /**
     * Stops the scene when the activity leaves the foreground and removes the item and decoration
     * views that onResume creates again.
     */
    @Override
    protected void onPause(){
        super.onPause();
        // Cleared first, so the end() calls below fire end listeners that restart nothing.
        isactivityrunning=false;
        if (background_player != null) {
            background_player.pause();

        }
        // end() jumps each animator to its final value and fires its end listener at once.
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
        // The clouds repeat forever and are cancelled rather than ended; onResume builds new cloud
        // animators.
        slideanim_cloud1.cancel();
        slideanim_cloud2.cancel();
        slideanim_cloud3.cancel();
        // The views are removed because onResume creates and adds new ones on each resume.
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
        // The heart is removed only while booster 1 is still unused.
        if(booster1_activate == true){
            MyLayout.removeView(heart);
        }
        // The top plank has no field and is found through the id onResume gave it.
        MyLayout.removeView(findViewById(R.id.top_patch));
        MyLayout.removeView(score_txt);

    }
    @Override
    protected void onStop()
    {
        super.onStop();
    }
    /**
     * Rebuilds the whole scene on every resume: settings, music, clouds, slider, all falling
     * items, boosters, the top plank and the score. At the end it replays a time-out that happened
     * while paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The bars are hidden again on every resume.
        HideNavigationBar();

        isactivityrunning=true;
        // Settings are read on every resume, so changes made elsewhere apply from the next resume.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on", true);
        // The background music restarts from the beginning on each resume.
        if(isbackgroundmusicpaused==false) {
            Globals g = ((Globals) getApplication());
            background_player = g.getGame_media_player();
            background_player.seekTo(0);
            background_player.start();
        }

        Resources r = getResources();



        // Lane x positions of 10, 65, 125, 185, 245 and 305 dp. On a screen 480 dp or narrower at
        // density 2 these are 20, 130, 250, 370, 490 and 610 px.
        int pxc1 = applyDimension("COMPLEX_UNIT_DIP",10,r.getDisplayMetrics());
        int px1 = applyDimension("COMPLEX_UNIT_DIP",10,r.getDisplayMetrics());
        int px2 = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());
        int px3 = applyDimension("COMPLEX_UNIT_DIP",125,r.getDisplayMetrics());
        int px4 = applyDimension("COMPLEX_UNIT_DIP",185,r.getDisplayMetrics());
        int px5 = applyDimension("COMPLEX_UNIT_DIP",245,r.getDisplayMetrics());
        int px6 = applyDimension("COMPLEX_UNIT_DIP",305,r.getDisplayMetrics());
        // The slider sits 100 dp, scaled, below the middle of the screen.
        int py_slider = applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics());
        // Items start 65 dp above the top edge, out of sight, and fall to the screen height plus
        // 65 dp.
        int py = applyDimension("COMPLEX_UNIT_DIP",-65,r.getDisplayMetrics());

        //create the clouds
        cloud1 = new View(this);
        cloud2 = new View(this);
        cloud3 = new View(this);

        // Ids let the clouds be found by id.
        cloud1.setId(R.id.mycloud1);
        cloud2.setId(R.id.mycloud2);
        cloud3.setId(R.id.mycloud3);




        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            cloud1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.cloud_1, null));
            cloud2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.cloud_2, null));
            cloud3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.cloud_3, null));

        } else {
            cloud1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.cloud_1, null));
            cloud2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.cloud_2, null));
            cloud3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.cloud_3, null));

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

        // cloud1 is added last, so it draws over the other two.
        MyLayout.addView(cloud3);
        MyLayout.addView(cloud2);
        MyLayout.addView(cloud1);

        // All clouds start 190 dp to the left of the screen.
        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP",-190,r.getDisplayMetrics());

        cloud1.setX(cloud_margin);
        cloud2.setX(cloud_margin);
        cloud3.setX(cloud_margin);

        cloud1.setY(px2);
        cloud2.setY(px3);
        cloud3.setY(px4);

        // Each cloud drifts to 100 px past the right edge, taking 20, 30 or 40 s.
        slideanim_cloud1 = ObjectAnimator.ofFloat(cloud1, "x",
                new float[]{width_of_screen+100});
        slideanim_cloud1.setDuration(20000);
        slideanim_cloud1.start();
        // Infinite repeat brings each cloud back to its start and sends it across again.
        slideanim_cloud1.setRepeatCount(ValueAnimator.INFINITE);

        slideanim_cloud2 = ObjectAnimator.ofFloat(cloud2, "x",
                new float[]{width_of_screen+100});
        slideanim_cloud2.setDuration(30000);
        slideanim_cloud2.start();
        slideanim_cloud2.setRepeatCount(ValueAnimator.INFINITE);

        slideanim_cloud3 = ObjectAnimator.ofFloat(cloud3, "x",
                new float[]{width_of_screen+100});
        slideanim_cloud3.setDuration(40000);
        slideanim_cloud3.start();
        slideanim_cloud3.setRepeatCount(ValueAnimator.INFINITE);

        // The glitter is parked off screen until a yellow star is caught.
        GifImageView mygliter = (GifImageView) findViewById(R.id.glitter);
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);

        // The slider is reset to lane 0 so that its position matches slider.
        myslider = findViewById(R.id.myslider);
        myslider.setX(pxc1);
        // Lane index 0 matches the slider's x of 10 dp.
        slider = 0;
        myslider.setY(height_of_screen/2+py_slider);


        // Six views of the first fruit kind, one per lane, all sharing combo id 1.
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



        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item5, null));
            myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item5, null));
            myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item5, null));
            myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item5, null));
            myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item5, null));
            myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item5, null));

        } else {
            myitem1_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item5, null));
            myitem1_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item5, null));
            myitem1_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item5, null));
            myitem1_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item5, null));
            myitem1_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item5, null));
            myitem1_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item5, null));

        }

        // Fruit views of this kind are 35 by 39 dp, scaled.
        int px_item1_height = applyDimension("COMPLEX_UNIT_DIP",39,r.getDisplayMetrics());
        int px_item1_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());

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

        // Every item starts at the same height above the screen; only the lane differs.
        myitem1_view1.setY(py);
        myitem1_view2.setY(py);
        myitem1_view3.setY(py);
        myitem1_view4.setY(py);
        myitem1_view5.setY(py);
        myitem1_view6.setY(py);



        // Each animator falls from the current y to the screen height plus 65 dp.
        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y",
                new float[]{height_of_screen+px2});

        // All six views share id 1, so catching this kind in different lanes still builds a combo.
        start_item_animation(slideanim1_item1, myitem1_view1,myslider,false,false,1,false,false,false,false,false);


        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2, "y",
                new float[]{height_of_screen+px2});

        start_item_animation(slideanim2_item1, myitem1_view2,myslider,false,false,1,false,false,false,false,false);

        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3, "y",
                new float[]{height_of_screen+px2});

        start_item_animation(slideanim3_item1, myitem1_view3,myslider,false,false,1,false,false,false,false,false);


        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4, "y",
                new float[]{height_of_screen+px2});

        start_item_animation(slideanim4_item1, myitem1_view4,myslider,false,false,1,false,false,false,false,false);


        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5, "y",
                new float[]{height_of_screen+px2});

        start_item_animation(slideanim5_item1, myitem1_view5,myslider,false,false,1,false,false,false,false,false);


        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6, "y",
                new float[]{height_of_screen+px2});

        start_item_animation(slideanim6_item1, myitem1_view6,myslider,false,false,1,false,false,false,false,false);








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



        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            myitem2_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item4, null));
            myitem2_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item4, null));
            myitem2_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item4, null));
            myitem2_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item4, null));
            myitem2_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item4, null));
            myitem2_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item4, null));

        } else {
            myitem2_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item4, null));
            myitem2_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item4, null));
            myitem2_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item4, null));
            myitem2_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item4, null));
            myitem2_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item4, null));
            myitem2_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item4, null));

        }
        int px_item2_height = applyDimension("COMPLEX_UNIT_DIP",38,r.getDisplayMetrics());
        int px_item2_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());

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



        slideanim1_item2 = ObjectAnimator.ofFloat(myitem2_view1, "y",
                new float[]{height_of_screen+px2});

        // Second fruit kind, combo id 2.
        start_item_animation(slideanim1_item2, myitem2_view1,myslider,false,false,2,false,false,false,false,false);


        slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2, "y",
                new float[]{height_of_screen+px2});

        start_item_animation(slideanim2_item2, myitem2_view2,myslider,false,false,2,false,false,false,false,false);

        slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3, "y",
                new float[]{height_of_screen+px2});

        start_item_animation(slideanim3_item2, myitem2_view3,myslider,false,false,2,false,false,false,false,false);


        slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4, "y",
                new float[]{height_of_screen+px2});

        start_item_animation(slideanim4_item2, myitem2_view4,myslider,false,false,2,false,false,false,false,false);


        slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5, "y",
                new float[]{height_of_screen+px2});

        start_item_animation(slideanim5_item2, myitem2_view5,myslider,false,false,2,false,false,false,false,false);


        slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6, "y",
                new float[]{height_of_screen+px2});

        start_item_animation(slideanim6_item2, myitem2_view6,myslider,false,false,2,false,false,false,false,false);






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



        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            myitem3_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item3, null));
            myitem3_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item3, null));
            myitem3_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item3, null));
            myitem3_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item3, null));
            myitem3_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item3, null));
            myitem3_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item3, null));

        } else {
            myitem3_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item3, null));
            myitem3_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item3, null));
            myitem3_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item3, null));
            myitem3_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item3, null));
            myitem3_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item3, null));
            myitem3_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item3, null));

        }
        int px_item3_height = applyDimension("COMPLEX_UNIT_DIP",36,r.getDisplayMetrics());
        int px_item3_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());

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



        slideanim1_item3 = ObjectAnimator.ofFloat(myitem3_view1, "y",
                new float[]{height_of_screen+px2});

        // Third fruit kind, combo id 3.
        start_item_animation(slideanim1_item3, myitem3_view1,myslider,false,false,3,false,false,false,false,false);


        slideanim2_item3 = ObjectAnimator.ofFloat(myitem3_view2, "y",
                new float[]{height_of_screen+px2});

        start_item_animation(slideanim2_item3, myitem3_view2,myslider,false,false,3,false,false,false,false,false);

        slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3, "y",
                new float[]{height_of_screen+px2});

        start_item_animation(slideanim3_item3, myitem3_view3,myslider,false,false,3,false,false,false,false,false);


        slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4, "y",
                new float[]{height_of_screen+px2});

        start_item_animation(slideanim4_item3, myitem3_view4,myslider,false,false,3,false,false,false,false,false);


        slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5, "y",
                new float[]{height_of_screen+px2});

        start_item_animation(slideanim5_item3, myitem3_view5,myslider,false,false,3,false,false,false,false,false);


        slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6, "y",
                new float[]{height_of_screen+px2});

        start_item_animation(slideanim6_item3, myitem3_view6,myslider,false,false,3,false,false,false,false,false);








        // Six spike balls, one per lane. They restart like ordinary items, but a hit ends the
        // level unless a heart or shield absorbs it.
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



        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            baditem_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));

        } else {
            baditem_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));

        }
        // Spike balls are 35 by 35 dp, scaled.
        int baditem_height = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
        int baditem_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());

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



        slideanim1_baditem = ObjectAnimator.ofFloat(baditem_view1, "y",
                new float[]{height_of_screen+px2});

        // isbaditem is true; the id -2 never enters the combo.
        start_item_animation(slideanim1_baditem, baditem_view1,myslider,false,true,-2,false,false,false,false,false);


        slideanim2_baditem= ObjectAnimator.ofFloat(baditem_view2, "y",
                new float[]{height_of_screen+px2});

        start_item_animation(slideanim2_baditem, baditem_view2,myslider,false,true,-2,false,false,false,false,false);

        slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3, "y",
                new float[]{height_of_screen+px2});

        start_item_animation(slideanim3_baditem, baditem_view3,myslider,false,true,-2,false,false,false,false,false);


        slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4, "y",
                new float[]{height_of_screen+px2});

        start_item_animation(slideanim4_baditem, baditem_view4,myslider,false,true,-2,false,false,false,false,false);


        slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5, "y",
                new float[]{height_of_screen+px2});

        start_item_animation(slideanim5_baditem, baditem_view5,myslider,false,true,-2,false,false,false,false,false);


        slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6, "y",
                new float[]{height_of_screen+px2});

        start_item_animation(slideanim6_baditem, baditem_view6,myslider,false,true,-2,false,false,false,false,false);




        //red star starts
        red_star_view = new View(this);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            red_star_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.star_1, null));
        } else {
            red_star_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.star_1, null));

        }
        int red_star_view_height = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
        int red_star_view_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());

        red_star_view.setLayoutParams(new RelativeLayout.LayoutParams(red_star_view_width,red_star_view_height));

        // The red star blinks every 400 ms for as long as it is on screen.
        AlphaAnimation blinkanimation22 = new AlphaAnimation(1,0);
        blinkanimation22.setDuration(400);
        blinkanimation22.setInterpolator(new LinearInterpolator());
        blinkanimation22.setRepeatCount(Animation.INFINITE);
        red_star_view.startAnimation(blinkanimation22);

        Random rand_num22 = new Random();
        // nextInt(6) + 1 gives a random lane from 1 to 6.
        int red_star_position = rand_num22.nextInt(6) + 1;

        if(red_star_position==1) red_star_view.setX(px1);
        else if(red_star_position==2) red_star_view.setX(px2);
        else if(red_star_position==3) red_star_view.setX(px3);
        else if(red_star_position==4) red_star_view.setX(px4);
        else if(red_star_position==5) red_star_view.setX(px5);
        else if(red_star_position==6) red_star_view.setX(px6);

        red_star_view.setY(py);

        // The red star is added after the fruit and spike balls, so it draws above them.
        MyLayout.addView(red_star_view);




        //yellow star begins
        yellowstar_view1 = new View(this);
        yellowstar_view2 = new View(this);
        yellowstar_view3 = new View(this);
        yellowstar_view4 = new View(this);
        yellowstar_view5 = new View(this);
        yellowstar_view6 = new View(this);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            yellowstar_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2, null));
            yellowstar_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2, null));
            yellowstar_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2, null));
            yellowstar_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2, null));
            yellowstar_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2, null));
            yellowstar_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2, null));

        } else {
            yellowstar_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2, null));
            yellowstar_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2, null));
            yellowstar_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2, null));
            yellowstar_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2, null));
            yellowstar_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2, null));
            yellowstar_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2, null));


        }
        // Yellow stars are 25 by 25 dp, scaled, and start above the screen with no animator until
        // a star rush begins.
        int px_yellowstar_height = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
        int px_yellowstar_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());

        yellowstar_view1.setLayoutParams(new ActionBar.LayoutParams(px_yellowstar_width,px_yellowstar_height));
        yellowstar_view2.setLayoutParams(new ActionBar.LayoutParams(px_yellowstar_width,px_yellowstar_height));
        yellowstar_view3.setLayoutParams(new ActionBar.LayoutParams(px_yellowstar_width,px_yellowstar_height));
        yellowstar_view4.setLayoutParams(new ActionBar.LayoutParams(px_yellowstar_width,px_yellowstar_height));
        yellowstar_view5.setLayoutParams(new ActionBar.LayoutParams(px_yellowstar_width,px_yellowstar_height));
        yellowstar_view6.setLayoutParams(new ActionBar.LayoutParams(px_yellowstar_width,px_yellowstar_height));



        // The yellow stars are added now but stay out of sight until they are animated.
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

        // The red star falls once, 60 to 90 s into the level.
        slideanim1_red_star = ObjectAnimator.ofFloat(red_star_view, "y",
                new float[]{height_of_screen+px2});

        // The id -10 is shared with the clock, slow meter and shield, so catching one of these
        // right after another counts as a combo.
        start_item_animation(slideanim1_red_star, red_star_view,myslider,false,false,-10,false,false,false,false,true);

        // This listener is added after start_item_animation's own listener. It fires on every end
        // of the red star's animator: reaching the bottom, being caught, onPause, and the forced
        // end below.
        slideanim1_red_star.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                // The yellow stars fall only after the red star has been caught during this
                // activity.
                if(isstarrushon==true){
                    slideanim1_yellowstar = ObjectAnimator.ofFloat(yellowstar_view1, "y",
                            new float[]{height_of_screen+px2});

                    // Yellow stars have isstar set and id -50. Unlike the red star, they restart
                    // after every fall, so they keep coming for the rest of the level.
                    start_item_animation(slideanim1_yellowstar, yellowstar_view1,myslider,true,false,-50,false,false,false,false,false);


                    slideanim2_yellowstar= ObjectAnimator.ofFloat(yellowstar_view2, "y",
                            new float[]{height_of_screen+px2});

                    start_item_animation(slideanim2_yellowstar, yellowstar_view2,myslider,true,false,-50,false,false,false,false,false);

                    slideanim3_yellowstar = ObjectAnimator.ofFloat(yellowstar_view3, "y",
                            new float[]{height_of_screen+px2});

                    start_item_animation(slideanim3_yellowstar, yellowstar_view3,myslider,true,false,-50,false,false,false,false,false);


                    slideanim4_yellowstar = ObjectAnimator.ofFloat(yellowstar_view4, "y",
                            new float[]{height_of_screen+px2});

                    start_item_animation(slideanim4_yellowstar, yellowstar_view4,myslider,true,false,-50,false,false,false,false,false);


                    slideanim5_yellowstar = ObjectAnimator.ofFloat(yellowstar_view5, "y",
                            new float[]{height_of_screen+px2});

                    start_item_animation(slideanim5_yellowstar, yellowstar_view5,myslider,true,false,-50,false,false,false,false,false);


                    slideanim6_yellowstar = ObjectAnimator.ofFloat(yellowstar_view6, "y",
                            new float[]{height_of_screen+px2});

                    start_item_animation(slideanim6_yellowstar, yellowstar_view6,myslider,true,false,-50,false,false,false,false,false);



                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // With the star rush already on, the red star ends at once so the yellow stars fall again.
        if(isstarrushon==true){
            slideanim1_red_star.end();
        }


        // The heart sits at 10 dp, 65 dp under the top plank, as long as booster 1 is active.
        if(booster1_activate == true){
            heart = new View(this);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.heart, null));
            } else {
                heart.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.heart, null));
            }
            int heart_height = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
            int heart_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
            heart.setLayoutParams(new RelativeLayout.LayoutParams(heart_width,heart_height));
            MyLayout.addView(heart);

            int px_heart = applyDimension("COMPLEX_UNIT_DIP",10,r.getDisplayMetrics());
            heart.setX(px_heart);
            int py_heart = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());
            heart.setY(py_heart);
        }
        // UFO booster: the UFO flies in after a random wait, drops two fruits of one kind and
        // flies off.
        if(booster2_activate == true){
            // Cleared so that a later resume does not send a second UFO.
            booster2_activate = false;
            Random rand_num = new Random();
            // Kind 1 to 3, shared by both dropped fruits, which also fixes their drawable and
            // combo id.
            final int itemnumber = rand_num.nextInt(3) + 1;





            ufo = new View(this);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ufo, null));

            } else {
                ufo.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.ufo, null));

            }

            // The UFO is 90 dp wide and 200 dp tall.
            int ufo_height = applyDimension("COMPLEX_UNIT_DIP",200,r.getDisplayMetrics());
            int ufo_width = applyDimension("COMPLEX_UNIT_DIP",90,r.getDisplayMetrics());

            ufo.setLayoutParams(new RelativeLayout.LayoutParams(ufo_width,ufo_height));

            MyLayout.addView(ufo);

            // It starts 120 dp left of the screen at a height of 75 dp.
            int px_ufo = applyDimension("COMPLEX_UNIT_DIP",-120,r.getDisplayMetrics());

            ufo.setX(px_ufo);

            int py_ufo = applyDimension("COMPLEX_UNIT_DIP",75,r.getDisplayMetrics());
            ufo.setY(py_ufo);


            // It flies in to 93 dp over 2 s.
            int px33 = applyDimension("COMPLEX_UNIT_DIP",93,r.getDisplayMetrics());
            ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x",
                    new float[]{px33});

            slideanim1_ufo.setDuration(2000);

            // The fly-in waits 15000 to 44999 ms.
            int ufo_anim_randum = rand_num.nextInt(30000)+15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);
            slideanim1_ufo.start();
            // The fruit views are built now but added only when the UFO arrives.
            ufo_item1_view = new View(this);
            // check for different item
            if(itemnumber == 1){

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item5, null));

                } else {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item5, null));

                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",27,r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());

                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width,ufo_item1_view_height));
            }
            else if(itemnumber == 2){
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item4, null));

                } else {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item4, null));

                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",27,r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width,ufo_item1_view_height));
            }
            else if(itemnumber == 3){
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item3, null));

                } else {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item3, null));

                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width,ufo_item1_view_height));
            }

            AlphaAnimation blinkanimation = new AlphaAnimation(1,0);
            blinkanimation.setDuration(400);
            blinkanimation.setInterpolator(new LinearInterpolator());
            blinkanimation.setRepeatCount(Animation.INFINITE);
            ufo_item1_view.startAnimation(blinkanimation);


            // The fruits appear at 125 dp across, at 150 dp and 190 dp down, below the UFO.
            int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP",125,r.getDisplayMetrics());
            ufo_item1_view.setX(px_ufo_item1_view);
            int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
            ufo_item1_view.setY(py_ufo_item1_view);




            ufo_item2_view = new View(this);
            // check for different item
            if(itemnumber == 1){

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item5, null));

                } else {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item5, null));

                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",27,r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());

                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width,ufo_item2_view_height));
            }
            else if(itemnumber == 2){
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item4, null));

                } else {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item4, null));

                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",27,r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width,ufo_item2_view_height));
            }
            else if(itemnumber == 3){
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item3, null));

                } else {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item3, null));

                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width,ufo_item2_view_height));
            }

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1,0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);
            ufo_item2_view.startAnimation(blinkanimation2);


            int px_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP",125,r.getDisplayMetrics());
            ufo_item2_view.setX(px_ufo_item2_view);
            // The lower fruit, at 190 dp, reaches the slider first.
            int py_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP",190,r.getDisplayMetrics());
            ufo_item2_view.setY(py_ufo_item2_view);



            // When the fly-in ends, the two fruits are added and start falling.
            slideanim1_ufo.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {

                    // They are added after the top plank and score, so they draw above them.
                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);
                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view, "y",
                            new float[]{height_of_screen+px2});
                    // isufoboosteritem means no delay, a single fall and 500 points per combo
                    // step.
                    start_item_animation(slideanim1_ufo_item1, ufo_item1_view,myslider,false,false,itemnumber,true,false,false,false,false);
                    slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view, "y",
                            new float[]{height_of_screen+px2});
                    start_item_animation(slideanim1_ufo_item2, ufo_item2_view,myslider,false,false,itemnumber,true,false,false,false,false);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });



            // The UFO leaves 120 dp past the right edge.
            int px22 = applyDimension("COMPLEX_UNIT_DIP",120,r.getDisplayMetrics());
            ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x",
                    new float[]{width_of_screen+px22});

            slideanim1_ufo2.setDuration(2000);
            // The exit starts 2000 ms after the fly-in's start, when the 2 s fly-in ends, so both
            // animators move x without overlapping.
            slideanim1_ufo2.setStartDelay(ufo_anim_randum+2000);
            slideanim1_ufo2.start();

        }
        // Clock booster: a blinking clock in a random lane resets the timer when caught.
        if(booster3_activate == true){
            booster3_activate = false;
            clock_view = new View(this);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.clock, null));
            }
            else{
                clock_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.clock, null));
            }
            int clock_view_height = applyDimension("COMPLEX_UNIT_DIP",36,r.getDisplayMetrics());
            int clock_view_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());

            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width,clock_view_height));
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1,0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);
            clock_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            // nextInt(6) + 1 picks a lane from 1 to 6.
            int clock_position = rand_num.nextInt(6) + 1;

            if(clock_position==1) clock_view.setX(px1);
            else if(clock_position==2) clock_view.setX(px2);
            else if(clock_position==3) clock_view.setX(px3);
            else if(clock_position==4) clock_view.setX(px4);
            else if(clock_position==5) clock_view.setX(px5);
            else if(clock_position==6) clock_view.setX(px6);

            clock_view.setY(py);

            MyLayout.addView(clock_view);

            // It falls once, after 60 to 90 s.
            slideanim1_clock = ObjectAnimator.ofFloat(clock_view, "y",
                    new float[]{height_of_screen+px2});
            start_item_animation(slideanim1_clock, clock_view,myslider,false,false,-10,false,true,false,false,false);



        }
        // Slow-meter booster, placed like the clock; it falls once, after 22.5 to 45 s.
        if(booster4_activate == true){
            booster4_activate = false;
            slow_meter_view = new View(this);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.slow_meter, null));
            }
            else{
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.slow_meter, null));
            }
            int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
            int slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());

            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width,slow_meter_view_height));
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1,0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);
            slow_meter_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6) + 1;

            if(clock_position==1) slow_meter_view.setX(px1);
            else if(clock_position==2) slow_meter_view.setX(px2);
            else if(clock_position==3) slow_meter_view.setX(px3);
            else if(clock_position==4) slow_meter_view.setX(px4);
            else if(clock_position==5) slow_meter_view.setX(px5);
            else if(clock_position==6) slow_meter_view.setX(px6);

            slow_meter_view.setY(py);

            MyLayout.addView(slow_meter_view);

            // A catch lowers the accelerate factor for later falls.
            slideanim1_slow_meter = ObjectAnimator.ofFloat(slow_meter_view, "y",
                    new float[]{height_of_screen+px2});
            start_item_animation(slideanim1_slow_meter, slow_meter_view,myslider,false,false,-10,false,false,true,false,false);


        }
        // Shield booster, placed like the clock; it falls once, after 60 to 90 s.
        if(booster6_activate == true){
            booster6_activate = false;
            shield_view = new View(this);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.shield, null));
            }
            else{
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.shield, null));
            }
            int shield_view_height = applyDimension("COMPLEX_UNIT_DIP",33,r.getDisplayMetrics());
            int shield_view_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());

            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width,shield_view_height));
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1,0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);
            shield_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6) + 1;

            if(clock_position==1) shield_view.setX(px1);
            else if(clock_position==2) shield_view.setX(px2);
            else if(clock_position==3) shield_view.setX(px3);
            else if(clock_position==4) shield_view.setX(px4);
            else if(clock_position==5) shield_view.setX(px5);
            else if(clock_position==6) shield_view.setX(px6);

            shield_view.setY(py);

            MyLayout.addView(shield_view);

            // A catch sets shieldon for the rest of the level.
            slideanim1_shield = ObjectAnimator.ofFloat(shield_view, "y",
                    new float[]{height_of_screen+px2});
            start_item_animation(slideanim1_shield, shield_view,myslider,false,false,-10,false,false,false,true,false);


        }

        //create a top patch
        View top_patch = new View(this);

        // The id lets onPause find the plank again, since it is kept in no field.
        top_patch.setId(R.id.top_patch);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.wood_plank_1, null));
        } else {
            top_patch.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.wood_plank_1, null));
        }
        // A 50 dp plank, full width, at 5 dp from the top. It is added after the items, so it
        // covers them as they come in from above.
        int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
        top_patch.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_top_patch_height));
        MyLayout.addView(top_patch);
        top_patch.setX(0);

        int py_top_patch = applyDimension("COMPLEX_UNIT_DIP",5,r.getDisplayMetrics());
        top_patch.setY(py_top_patch);

        // Score text drawn on the plank at 15 dp, 15 dp.
        score_txt = new TextView(this);
        int score_text_size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());

        score_txt.setId(R.id.score);
        String myscore_title = getString(R.string.score_title);
        // Shows score_1, which survives a pause and resume, against the target, for example "title
        // 1200/55000" with the string resource as title.
        score_txt.setText(myscore_title+" "+Integer.toString(score_1)+"/"+Integer.toString(target));
        score_txt.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        int px_score_textsize = applyDimension("COMPLEX_UNIT_SP",18,r.getDisplayMetrics());
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,px_score_textsize );
        score_txt.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_top_patch_height));
        MyLayout.addView(score_txt);


        int px_score_position = applyDimension("COMPLEX_UNIT_DIP",15,r.getDisplayMetrics());
        score_txt.setX(px_score_position);
        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP",15,r.getDisplayMetrics());
        score_txt.setY(px_score_title_position);


        score_txt.setTypeface(custom_font);

        // A time-out that arrived while paused is run now that the activity is in front again. The
        // flag is cleared first so that it runs once.
        if (countdown_finished_paused == true && level_won == false && level_failed == false) {
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }

    }

    /**
     * A tap on the left half moves the slider one lane left, and a tap on the right half one lane
     * right. Only ACTION_DOWN is handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Other actions, such as moves and lifts, fall through to the superclass.
        switch(event.getAction())
        {

            case MotionEvent.ACTION_DOWN:

                // The x of the touch in pixels, compared with half of the display width.
                float x = event.getX();
                if(issoundpaused == false){
                    Globals g = ((Globals) getApplication());

                    MediaPlayer mPlayer = g.getSlider_media_player();
                    mPlayer.seekTo(0);
                    mPlayer.start();
                }
                // The width is measured again on every tap instead of using width_of_screen.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;

                final View myslider = findViewById(R.id.myslider);



                // For a left tap the chosen animator resource is numbered slider - 1. At lane 0 it
                // is translatex_0 again, so the slider stays put.
                if (x<(width/2))
                {
                    // move the slider one lane to the left
                    if(slider == 0){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    }else if(slider == 1) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();

                    }else if(slider == 2) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();

                    }else if(slider == 3) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();

                    }else if(slider == 4) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();

                    }else if(slider == 5) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();

                    }
                    // Clamps the lane at 0.
                    if(slider>0) slider = slider - 1;
                    break;
                }
                else
                {
                    // move the slider one lane to the right
                    if(slider == 0) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();

                    }else if(slider == 1){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();

                    }else if(slider == 2){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();

                    }else if(slider == 3){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();

                    }else if(slider == 4){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();

                    }else if(slider == 5) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();

                    }
                    // For a right tap the resource is numbered slider + 1, capped at translatex_5
                    // for lane 5; here the lane is clamped at 5.
                    if(slider<5) slider = slider+1;
                    break;
                }


        }
        // The event is passed on to the superclass after handling.
        return super.onTouchEvent(event);
    }



    /**
     * Only the default state is saved. Score and timer live in fields, and the level is not
     * restored from the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);



    }
    /**
     * Only the default restore runs.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }
}

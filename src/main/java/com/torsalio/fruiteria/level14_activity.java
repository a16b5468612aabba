/*
 * Runs level 14 of a lane-catching game, in which items fall down six lanes and the player moves a
 * slider under them. onCreate reads screen metrics, booster flags and the games client and starts
 * the countdown. onResume then builds the whole field and gives every falling view's
 * ObjectAnimator to start_item_animation. That method's per-frame update listener detects contact
 * with the slider and either scores the catch or ends the level. The countdown's ticks check the
 * score against target, and a win saves stars and progress before the score screen opens. All
 * listeners run on the UI thread and share the score, speed, streak and status fields, which
 * onPause and onResume reset and rebuild around isactivityrunning.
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

public class level14_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private ProgressDialog mProgressDialog;
    /**
     * Log tag used by the connection callbacks, HideNavigationBar and savedGamesUpdate.
     */
    public static final String TAG = "saved";
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Key passed to makeSnapshotName, so every save this activity makes goes to the same snapshot
     * name, Snapshot-0.
     */
    private static final int APP_STATE_KEY = 0;

    /**
     * Loaded from assets in onCreate, then applied to the score, the tries text, every popup and
     * the win and fail banners.
     */
    Typeface custom_font;


    /**
     * Eighteen fruit views, six of each of three kinds. The digit after "view" is the lane: view1
     * sits at px1 and view6 at px6 in onResume. Each resume creates all of them anew and onPause
     * removes them, so the fields always refer to the current resume's views.
     */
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
    /**
     * Six bad items, one per lane, armed with itemnumber -2 and isbaditem true. Catching one
     * without the heart or a shield ends the level.
     */
    View baditem_view1;
    View baditem_view2;
    View baditem_view3;
    View baditem_view4;
    View baditem_view5;
    View baditem_view6;
    /**
     * Background clouds that drift left to right forever. They are rebuilt on each resume and
     * their animators are cancelled in onPause.
     */
    View cloud1;
    View cloud2;
    View cloud3;
    /**
     * Created only when booster1_activate is true at resume. Its background becomes the broken
     * heart drawable when it absorbs a hit.
     */
    View heart;
    /**
     * Wooden bar across the top, 50 dp high, behind the score and the tries text.
     */
    View top_patch;
    TextView attempts_text;
    /**
     * UFO shown only with booster2. It flies in, its two items drop, and it flies out.
     */
    View ufo;
    /**
     * Booster items for boosters 3, 4 and 6. Each is created at a random lane in onResume and
     * falls once after a long random delay.
     */
    View clock_view;
    View slow_meter_view;
    View shield_view;
    /**
     * The two fruit the UFO drops. Both show the same randomly chosen kind and are added to the
     * layout only when the UFO arrives.
     */
    View ufo_item1_view;
    View ufo_item2_view;
    /**
     * Glitter GIF from the layout. It is moved next to the slider and flashed when a star item is
     * caught, and parked off-screen on resume.
     */
    GifImageView mygliter;
    /**
     * Cloud animators with infinite repeat, created in onResume and cancelled in onPause.
     */
    ObjectAnimator slideanim_cloud1;
    ObjectAnimator slideanim_cloud2;
    ObjectAnimator slideanim_cloud3;


    /**
     * One animator per fruit view. The same animator is restarted from its own end listener for
     * every later fall, so a view keeps one animator, with one set of listeners, for the whole
     * resume.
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
    /**
     * Animators of the six bad items, restarted after each fall the same way as the fruit
     * animators.
     */
    ObjectAnimator slideanim1_baditem;
    ObjectAnimator slideanim2_baditem;
    ObjectAnimator slideanim3_baditem;
    ObjectAnimator slideanim4_baditem;
    ObjectAnimator slideanim5_baditem;
    ObjectAnimator slideanim6_baditem;
    /**
     * Animators of booster items. Each is assigned only when its booster spawns and falls once.
     */
    ObjectAnimator slideanim1_ufo_item1;
    ObjectAnimator slideanim1_ufo_item2;
    ObjectAnimator slideanim1_clock;
    ObjectAnimator slideanim1_slow_meter;
    ObjectAnimator slideanim1_shield;


    /**
     * Display size in pixels, set in onStart, so it is ready before onResume computes fall
     * targets, cloud end points and banner positions.
     */
    public int width_of_screen;
    public int height_of_screen;
    /**
     * Slider view from the layout. Its position is compared with each falling item every frame.
     */
    View myslider;
    public float slider_position;
    RelativeLayout MyLayout;
    /**
     * Intent extra key under which the score, as a decimal string, goes to play_again_activity.
     */
    public static final String MYSCORE = "com.torsalio.fruiteria.SCORE";
    /**
     * Shared preferences, assigned in onCreate and read in onResume and in countdown ticks.
     */
    SharedPreferences settings;
    /**
     * Reassigned from getApplication() right before almost every use, so it always holds the
     * application object cast to Globals.
     */
    Globals g;
    MediaPlayer mPlayer;
    MediaPlayer mPlayer_slide;
    TextView score_txt;
    /**
     * Amount added by the latest catch. The catch code sets it and then reads it to build the "+
     * N" popup.
     */
    int score_increment;
    TextView countdown;
    /**
     * Replaced whenever createCountdownTimer runs: on create, on catching the clock, and each time
     * a run finishes while the activity is running.
     */
    CountDownTimer countdown_timer;
    MediaPlayer background_player;
    /**
     * Lane index of the slider, from 0 (left) to 5 (right). onTouchEvent moves it and onResume
     * resets it to 0.
     */
    public int slider = 0;
    /**
     * One catch guard shared by every item. The first contact frame raises it to 1 so later frames
     * of that contact add no points. The end listener puts it back to 0, and a fruit catch calls
     * end() at once, so the reset follows immediately.
     */
    int counter_anim_update_item;
    /**
     * Smallest screen side in dp, set in onCreate. applyDimension compares it with 480, 600 and
     * 720 to choose a scale factor.
     */
    float smallestWidth;

    /**
     * Current score. On the first resume of a try it may start from the temp score saved by a lost
     * try.
     */
    int score_1 = 0;
    /**
     * Score needed to win. The countdown tick compares score_1 against it about once a second.
     */
    int target = 100000;
    /**
     * Countdown length in ms, 90 s. It also sets the first-fall windows of the clock, slow meter
     * and shield.
     */
    int duration_of_game = 90000;
    /**
     * Length of one fall in ms. Each caught good item takes 100 off while it is above 5000, so
     * after 50 catches it reaches 5000 and stays there.
     */
    int duration_of_animation = 10000;
    /**
     * Upper bound for the random gap before a regular item falls again. It drops by 100 together
     * with the fall length and so never goes below 5000, which keeps the nextInt bound positive.
     */
    int wait_for_next_animation = 10000;
    /**
     * Factor for AccelerateInterpolator. Each good catch adds 0.05 while the value is below 7, so
     * from 2.5 it takes about 90 catches to reach the top. The slow meter lowers it by 3.5.
     */
    double accelerateInterpolator_speed = 2.5;
    /**
     * Set only by a countdown tick once the score reaches target. Once set, no further catch is
     * scored and no item is armed.
     */
    boolean level_won = false;
    /**
     * Stars awarded on a win: 3 with no lost try, 2 after one or two, 1 after more.
     */
    int score_stars = 3;
    /**
     * Set when a bad item hits an unprotected slider. It stops scoring, restarts and the
     * countdown's win path.
     */
    boolean level_failed = false;
    /**
     * Kind of the previous scored catch, -1 before any. A catch of the same kind extends the
     * streak.
     */
    int itemnumber_temp = -1;
    /**
     * Streak step from 0 to 4. It multiplies the base points and picks the juicy, luscious or
     * marvellous badge.
     */
    int itemnumber_count = 0;
    boolean decrease_sore_stars1 = true;
    boolean decrease_sore_stars2 = true;
    /**
     * Booster flags copied from Globals in onCreate. Boosters 2, 3, 4 and 6 are cleared after
     * spawning their item in onResume, booster1 is cleared when the heart absorbs a hit, and
     * booster5 stays on for the whole level.
     */
    boolean booster1_activate = false;
    boolean booster2_activate = false;
    boolean booster3_activate = false;
    boolean booster4_activate = false;
    boolean booster5_activate = false;
    boolean booster6_activate = false;
    /**
     * Set when the shield item is caught. Nothing in this class clears it, so from then on every
     * bad item is absorbed.
     */
    boolean shieldon = false;
    /**
     * Sound, music and vibration settings, read again from preferences at each resume.
     */
    boolean isvibrator_on;
    /**
     * True from onResume to onPause. It gates arming falls, restarting them, and restarting the
     * countdown.
     */
    boolean isactivityrunning;
    boolean issoundpaused;
    boolean isbackgroundmusicpaused;
    boolean timelevel;
    /**
     * Set when the countdown ends while paused. onResume then restarts the countdown instead of
     * leaving it stopped.
     */
    boolean countdown_finished_paused = false;
    /**
     * Becomes true after the first resume so later resumes keep this try's points instead of
     * reloading the saved temp score.
     */
    boolean temp_score_loaded = false;



    @Override
    public void onConnected(Bundle connectionHint) {
        // Only logs. Nothing waits for the connection; savedGamesUpdate checks isConnected when it
        // needs the client.
        Log.d(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Only logs the cause code. No reconnect is attempted here.
        Log.d(TAG, "onConnectionSuspended: " + cause);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        // While a resolution is in progress, further failures are ignored so a second resolution
        // does not start.
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }

        // mAutoStartSignIn starts true, so the first failure begins a resolution. Both flags are
        // then cleared, so later failures only log unless something sets a flag again.
        if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;
            Log.d(TAG, "onConnectionFailed: begin resolution.");

            // mIsResolving takes whatever resolveConnectionFailure returns, which decides whether
            // later failures are ignored by the check above.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient,
                    connectionResult, RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }
    // for games
    private boolean mIsResolving = false;
    /**
     * Request code handed to the resolution call, paired with RC_SELECT_SNAPSHOT's 9002 so the two
     * codes differ.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Taken from Globals in onCreate rather than built here, so the connection is shared with the
     * rest of the app.
     */
    private GoogleApiClient mGoogleApiClient;
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;

    // The AdView object
    private AdView mAdView;

    /**
     * Sets the navigation bar, status bar and sticky immersive flags on top of their current
     * state. A second call keeps the bars hidden, so onResume can call this on every resume,
     * whatever flags the decor view holds at that moment.
     */
    public void HideNavigationBar() {
        // Starting from the current flags makes the ORs below add bits without clearing any the
        // decor view already had.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;

        // Checks whether the sticky flag is already set. The log then notes that state.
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

        // The sticky immersive flag makes the bars hide again by themselves after the user swipes
        // them into view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // Applies the combined flags. onResume calls this first so the field is laid out full
        // screen.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);

    }




    /**
     * Arms one item's falls: sets the duration, adds an end listener that re-arms regular items,
     * adds an update listener that checks for contact with the slider on every frame and applies
     * the catch, sets the first start delay by item kind, and starts. itemnumber is 1 to 3 for
     * fruit kinds, -2 for bad items and -10 for the clock, slow meter and shield. The booster
     * flags choose the delay and whether the item falls again.
     */
    void start_item_animation(final ObjectAnimator item_animation, final View myitemview, final View mysliderview, final boolean isstar, final boolean isbaditem, final int itemnumber, final boolean isufoboosteritem, final boolean isclock, final boolean isslowmeter, final boolean isshieldon) {

        // onResume and the UFO listener call this on the UI thread, where runOnUiThread runs the
        // body at once, so items are armed in call order.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
            // If the activity is paused or the level is over, nothing is armed and the animator is
            // never started.
            if (isactivityrunning == true && level_failed == false && level_won == false) {
                // Reopens the shared catch guard for the item being armed.
                counter_anim_update_item = 0;
                // Uses the fall length current at arming time. Later falls pick up the shortened
                // value in the end listener.
                item_animation.setDuration(duration_of_animation);

                // Added once per animator, and the animator is reused for each fall, so this
                // listener fires at the end of every fall of this item, whether caught or missed.
                item_animation.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Each fall begins with the item at full opacity.
                        myitemview.setAlpha(1);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Re-arms only while below target, not failed, and running. onPause sets
                        // isactivityrunning false before ending the animators, so the end
                        // callbacks it triggers do not restart anything.
                        if (score_1 < target && level_failed == false && isactivityrunning == true) {

                            // booster items fall only once; regular items fall again after a random delay
                            if (isufoboosteritem == true || isclock == true || isslowmeter == true || isshieldon == true) {
                            } else {
                                Random rand = new Random();
                                // nextInt(bound) gives 0 to bound-1, so the gap is 1000 to wait-1
                                // ms. With wait at 10000 that is 1000 to 9999 ms, and at its floor
                                // of 5000 it is 1000 to 4999 ms.
                                int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                item_animation.setStartDelay(randint);

                                // A new interpolator picks up the current speed factor at each
                                // fall. AccelerateInterpolator follows t raised to twice the
                                // factor, so at 2.5 the item covers only 1/1024 of its path by
                                // half time and most of it near the end.
                                item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                // Starts the next fall after the random delay set above.
                                item_animation.start();
                                // Every restart sets the scale to 0.97, replacing the 1.3 or 0.7
                                // the booster5 path may have applied, and stops its blink.
                                myitemview.setScaleX((float) 0.97);
                                myitemview.setScaleY((float) 0.97);
                                myitemview.clearAnimation();
                                // Keeps this animator's duration in step with
                                // duration_of_animation, which good catches shorten.
                                item_animation.setDuration(duration_of_animation);
                            }

                            // Runs for booster items too, so a booster item's catch still reopens
                            // the guard after end().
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
                // Runs on every animation frame. It measures the distance between item and slider
                // and, on first contact, applies scoring, booster effects and sounds, or ends the
                // level.
                item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    // Created once per armed item, so the draw below is fixed for that item's
                    // whole life, not per fall.
                    Random rand = new Random();
                    // Value from 1 to 7. Values 1 and 2, about 2 items in 7, mark an item as worth
                    // more while booster5 is on.
                    final int scale_rand = rand.nextInt(7) + 1;

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {

                        // getX and getY include translation, so the slider's lane moves and the
                        // item's fall both show up here.
                        float myitemview_x = myitemview.getX();
                        float myslider_x = mysliderview.getX();
                        float myitemview_y = myitemview.getY();
                        float myslider_y = mysliderview.getY();
                        Resources r = getResources();
                        // Contact tolerance of 25 dp scaled by applyDimension. For example, on a
                        // phone with smallest width 360 dp and density 3, this is 75 px.
                        float py = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                        float diff_y;
                        // Absolute vertical distance between the two top-left corners. The same is
                        // done for the horizontal distance below.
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

                        // Marked items start blinking once they are within 180 dp of the slider
                        // vertically.
                        float py2 = applyDimension("COMPLEX_UNIT_DIP", 180, r.getDisplayMetrics());

                        // This runs on every animation frame while the item stays in range, not
                        // once per fall, so the blink is started only when none is running.
                        if(booster5_activate == true && scale_rand < 3 && diff_y < py2)
                        {
                            // The 1.3 scale shows that a marked item scores 350 instead of 200 per
                            // step.
                            myitemview.setScaleX((float) 1.3);
                            myitemview.setScaleY((float) 1.3);
                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                            blinkanimation.setDuration(400);
                            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                            blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely

                            if (myitemview.getAnimation() == null) {
                                myitemview.startAnimation(blinkanimation);
                            }

                        }

                        // the item has reached the slider
                        if (diff_x<py && diff_y<py) {

                            // Only the first frame in contact is processed. Later frames, until
                            // the guard resets, do nothing.
                            if (counter_anim_update_item == 0) {

                                counter_anim_update_item = counter_anim_update_item + 1;

                                // A level that ended between frames ignores further contacts.
                                if (level_failed == false && level_won == false) {

                                    // A marked item shrinks to 0.7 and stops blinking when caught.
                                    // The next restart sets the scale back to 0.97.
                                    if(booster5_activate == true && scale_rand < 3)
                                    {
                                        myitemview.setScaleX((float) 0.7);
                                        myitemview.setScaleY((float) 0.7);
                                        myitemview.clearAnimation();
                                    }

                                    // All items not flagged bad take this branch, including the
                                    // clock, slow meter, shield and UFO items, so those also speed
                                    // the game up and add points.
                                    if (isbaditem == false) {
                                        // Each good catch makes falls steeper. Example: at 2.5,
                                        // ten catches give 3.0 from the next restart of each item.
                                        if(accelerateInterpolator_speed < 7)
                                        {
                                            accelerateInterpolator_speed += 0.05;
                                        }

                                        // Shortens both the fall and the gap by 100 ms. Because
                                        // both change together, the gap never drops below 5000.
                                        if(duration_of_animation > 5000)
                                        {
                                            duration_of_animation -= 100;
                                            wait_for_next_animation -= 100;
                                        }




                                        // The clock's catch restarts the countdown from a full 90
                                        // s. For example, with 20 s left, 90 s remain after the
                                        // catch.
                                        if(isclock == true)
                                        {
                                            // The running timer must be cancelled before
                                            // createCountdownTimer replaces the field; otherwise
                                            // the old timer would keep ticking and finishing.
                                            countdown_timer.cancel();
                                            MyLayout.removeView(countdown);
                                            // Builds and starts a fresh timer of duration_of_game.
                                            createCountdownTimer();
                                            // Popup announcing the reset. It is added to the
                                            // layout and, after its fade, stays there at alpha 0
                                            // because of fillAfter.
                                            final TextView timer_reset_view = new TextView(level14_activity.this);
                                            timer_reset_view.setText("Time Reset!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level14_activity.this, R.color.colorAccent));
                                            // Shadow radius of 6 dp in pixels, with no offset,
                                            // giving a white glow around the text.
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level14_activity.this,R.color.white_color));
                                            // The SP branch of applyDimension returns the scaled
                                            // number, not pixels, and it is passed as an SP size.
                                            // Example: 30 on a screen with smallest width 650 dp
                                            // gives 51 sp.
                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics()); // can be LayoutParams.FILL_PARENT
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                            // Only width and height are read from these params.
                                            // The position comes from setX and setY after the view
                                            // is added.
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                            MyLayout.addView(timer_reset_view);
                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);
                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                            timer_reset_view.setY(timer_reset_view_y);
                                            // Grows from nothing to full size around the view's
                                            // top-left corner, the default pivot, over 400 ms.
                                            final ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0,1.0f,0,1.0f);
                                            timer_reset_viewscaleanimation.setDuration(400);
                                            timer_reset_viewscaleanimation.setInterpolator(new DecelerateInterpolator());
                                            timer_reset_view.setAnimation(timer_reset_viewscaleanimation);
                                            timer_reset_view.startAnimation(timer_reset_viewscaleanimation);
                                            // The listener is attached after startAnimation, but
                                            // the animation runs on later frames, so its end
                                            // callback still arrives.
                                            timer_reset_viewscaleanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {

                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    // After the pop-in, the popup fades over 5 s.
                                                    AlphaAnimation anim3 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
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

                                        if (isslowmeter == true) {

                                            // Catching the slow meter takes 3.5 off the fall curve
                                            // factor, but not below 1, the interpolator's default.
                                            // Example: with the factor at 4.5, this catch
                                            // first adds 0.05 above and then drops it to 1.05.
                                            // Items already falling keep their interpolator, so
                                            // the new value applies from each item's next restart.
                                            accelerateInterpolator_speed = Math.max(accelerateInterpolator_speed - 3.5, 1.0);
                                            // Same popup layout and animation as the clock's, with
                                            // different text.
                                            final TextView timer_reset_view = new TextView(level14_activity.this);
                                            timer_reset_view.setText("Slowing Down...");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level14_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level14_activity.this,R.color.white_color));
                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics()); // can be LayoutParams.FILL_PARENT
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                            MyLayout.addView(timer_reset_view);
                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);
                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                            timer_reset_view.setY(timer_reset_view_y);
                                            final ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0,1.0f,0,1.0f);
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
                                                    AlphaAnimation anim3 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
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

                                        // Catching the shield sets shieldon, which the bad-item
                                        // branch checks. A shield icon then appears at 45 dp by 65
                                        // dp, next to where the heart sits at 10 dp.
                                        if (isshieldon == true) {
                                            shieldon = true;
                                            final View myshield = new View(level14_activity.this);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                myshield.setBackground(ResourcesCompat.getDrawable(level14_activity.this.getResources(), R.drawable.shield, null));
                                            } else {
                                                myshield.setBackgroundDrawable(ResourcesCompat.getDrawable(level14_activity.this.getResources(), R.drawable.shield, null));
                                            }
                                            int myshield_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                            int myshield_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                            myshield.setLayoutParams(new RelativeLayout.LayoutParams(myshield_width, myshield_height));
                                            MyLayout.addView(myshield);
                                            int px_myshield = applyDimension("COMPLEX_UNIT_DIP", 45, r.getDisplayMetrics());
                                            myshield.setX(px_myshield);
                                            int py_myshield = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                            myshield.setY(py_myshield);

                                            // Same popup layout and animation as the clock's.
                                            final TextView timer_reset_view = new TextView(level14_activity.this);
                                            timer_reset_view.setText("Shield on!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level14_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level14_activity.this,R.color.white_color));
                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics()); // can be LayoutParams.FILL_PARENT
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                            MyLayout.addView(timer_reset_view);
                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);
                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                            timer_reset_view.setY(timer_reset_view_y);
                                            final ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0,1.0f,0,1.0f);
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
                                                    AlphaAnimation anim3 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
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


                                        // A streak needs two scored catches in a row of the same
                                        // itemnumber. UFO items pass their fruit kind, so they
                                        // extend a fruit streak of that kind. The clock, slow
                                        // meter and shield all pass -10, so catching two of them
                                        // in a row also counts as a streak.
                                        if (itemnumber_temp == itemnumber) {
                                            // Worked streak for one fruit kind at 200 per step:
                                            // the first catch scores 200 with count 0, then 400
                                            // with count 1 (juicy), 600 with count 2 (luscious),
                                            // 800 with count 3, 1000 with count 4 (marvellous),
                                            // then 200 again after the wrap below.
                                            itemnumber_count = itemnumber_count + 1;

                                            // After step 4 the count wraps to 0, so the sixth
                                            // catch of a streak scores the base amount again while
                                            // itemnumber_temp still matches.
                                            if (itemnumber_count > 4) {
                                                itemnumber_count = 0;
                                            }

                                            // A UFO item scores 500 per step. Example: count 2
                                            // gives (2+1) × 500 = 1500.
                                            if (isufoboosteritem == true) {
                                                score_1 = score_1 + (itemnumber_count + 1) * 500;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = (itemnumber_count + 1) * 500;
                                            }

                                            else {

                                                // With booster5, marked items earn 350 per step and
                                                // the others 200. Without it every regular item
                                                // earns 200 per step.
                                                if(booster5_activate == true)
                                                {

                                                    if(scale_rand < 3)
                                                    {
                                                        score_1 = score_1 + (itemnumber_count + 1) * 350;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = (itemnumber_count + 1) * 350;

                                                    }

                                                    else
                                                    {
                                                        score_1 = score_1 + (itemnumber_count + 1) * 200;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = (itemnumber_count + 1) * 200;
                                                    }


                                                }


                                                else
                                                {

                                                    score_1 = score_1 + (itemnumber_count + 1) * 200;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = (itemnumber_count + 1) * 200;
                                                }
                                            }


                                            // Badge only for count 1. Count 3 shows none, and
                                            // count 4 shows marvellous below.
                                            if (itemnumber_count == 1) {
                                                // create juicy view
                                                final View juicy = new View(level14_activity.this);
                                                // 150 by 88 dp before scaling, placed at 100 dp by
                                                // 150 dp.
                                                int juicy_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics()); // can be LayoutParams.FILL_PARENT
                                                int juicy_height = applyDimension("COMPLEX_UNIT_DIP", 88, r.getDisplayMetrics());
                                                juicy.setLayoutParams(new DrawerLayout.LayoutParams(juicy_width, juicy_height));
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    juicy.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                } else {
                                                    juicy.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                }

                                                // Badges share the 150 dp height so that successive
                                                // badges appear at the same place.
                                                final int juicy_position_y = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                MyLayout.addView(juicy);
                                                juicy.setX(applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics()));
                                                juicy.setY(juicy_position_y);

                                                final ScaleAnimation juicyscaleanimation = new ScaleAnimation(0,1.0f,0,1.0f);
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
                                                        AlphaAnimation anim3 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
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


                                            // Second-step badge, wider and placed further left at
                                            // 60 dp so it stays centred in roughly the same spot.
                                            if (itemnumber_count == 2) {

                                                final View lucious = new View(level14_activity.this);
                                                int lucious_width = applyDimension("COMPLEX_UNIT_DIP", 234, r.getDisplayMetrics()); // can be LayoutParams.FILL_PARENT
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

                                                final ScaleAnimation luciousscaleanimation = new ScaleAnimation(0,1.0f,0,1.0f);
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
                                                        AlphaAnimation anim3 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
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

                                            // Top-step badge, the widest, placed at 50 dp.
                                            if (itemnumber_count == 4) {

                                                final View marvellous = new View(level14_activity.this);
                                                int marvellous_width = applyDimension("COMPLEX_UNIT_DIP", 263, r.getDisplayMetrics()); // can be LayoutParams.FILL_PARENT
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

                                                final ScaleAnimation marvellousscaleanimation = new ScaleAnimation(0,1.0f,0,1.0f);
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
                                                        AlphaAnimation anim3 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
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
                                            // First catch of a new kind, or a catch after a
                                            // different kind: flat points with no multiplier, plus
                                            // vibration if enabled, 200 ms for UFO items and 100
                                            // ms otherwise.
                                            if (isufoboosteritem == true) {
                                                score_1 = score_1 + 500;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = 500;
                                                if (isvibrator_on == true) {
                                                    g = (Globals) getApplication();
                                                    Vibrator v = g.getVibrator();
                                                    v.vibrate(200);
                                                }
                                            } else {

                                                if(booster5_activate == true)
                                                {

                                                    if(scale_rand < 3)
                                                    {
                                                        score_1 = score_1 + 350;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = 350;

                                                    }

                                                    else
                                                    {
                                                        score_1 = score_1 + 200;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment =200;
                                                    }


                                                }


                                                else
                                                {

                                                    score_1 = score_1 + 200;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = 200;
                                                }
                                                if (isvibrator_on == true) {
                                                    g = (Globals) getApplication();
                                                    Vibrator v = g.getVibrator();
                                                    v.vibrate(100);
                                                }





                                            }
                                            // Starts a new streak: this catch counts as step 0 of
                                            // its kind, so the next catch of the same kind moves
                                            // to step 1.
                                            itemnumber_count = 0;
                                            itemnumber_temp = itemnumber;
                                            // Logs the reset streak count after every non-streak
                                            // catch.
                                            Log.d("level_1_activity", "///////////************ itemnumber_count : " + Integer.toString(itemnumber_count));

                                        }

                                        // Jumps the item to its end position below the screen and
                                        // runs the end listener at once. Regular items are then
                                        // re-armed with a new random delay, and booster items stay
                                        // off-screen.
                                        item_animation.end();


                                        // "+ N" popup showing the points just added. Unlike the
                                        // other popups, it is removed from the layout after its
                                        // fade.
                                        final TextView score_increment_view = new TextView(level14_activity.this);
                                        score_increment_view.setText("+ " + Integer.toString(score_increment));
                                        score_increment_view.setGravity(Gravity.CENTER);
                                        score_increment_view.setTypeface(custom_font);
                                        score_increment_view.setTextColor(ContextCompat.getColor(level14_activity.this, R.color.white_color));
                                        int score_increment_view_text_size = applyDimension("COMPLEX_UNIT_SP", 20, r.getDisplayMetrics());
                                        score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, score_increment_view_text_size);
                                        int score_increment_view_width = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics()); // can be LayoutParams.FILL_PARENT
                                        int score_increment_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                        score_increment_view.setLayoutParams(new DrawerLayout.LayoutParams(score_increment_view_width, score_increment_view_height));
                                        // Added before setX and setY so it is placed in MyLayout
                                        // at 50 dp by 50 dp.
                                        MyLayout.addView(score_increment_view);
                                        int score_increment_view_x = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                        score_increment_view.setX(score_increment_view_x);
                                        int score_increment_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                        score_increment_view.setY(score_increment_view_y);
                                        final ScaleAnimation score_increment_viewscaleanimation = new ScaleAnimation(0,1.0f,0,1.0f);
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
                                                AlphaAnimation anim3 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                                anim3.setDuration(1000);
                                                anim3.setInterpolator(new DecelerateInterpolator());
                                                anim3.setFillAfter(true);
                                                // Removal waits for the fade to finish so the text
                                                // is fully faded before it disappears.
                                                anim3.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation fade) {
                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation fade) {
                                                        // The callback runs during drawing, so the removal
                                                        // is posted to run after the current frame.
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

                                        // Star items move the glitter 30 px right of and 40 px
                                        // above the slider (raw pixels, not scaled) and flash it
                                        // once over 1 s.
                                        if (isstar == true) {

                                            // Looks the glitter view up again so this code does
                                            // not rely on the field having been set.
                                            mygliter = (GifImageView)findViewById(R.id.glitter);
                                            mygliter.setX(myslider_x + (float)30);
                                            mygliter.setY(myslider_y - (float)40);

                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                            blinkanimation.setDuration(1000);
                                            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                            // Runs once with no repeat, so onAnimationEnd fires
                                            // after 1 s and hides the glitter.
                                            blinkanimation.setRepeatCount(0);

                                            mygliter.startAnimation(blinkanimation);

                                            blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {
                                                    // The view's alpha property is set to 1 here and to
                                                    // 0 at the end, separately from the AlphaAnimation's
                                                    // fade.
                                                    mygliter.setAlpha(1);
                                                    if(issoundpaused == false) {
                                                        g = (Globals) getApplication();
                                                        MediaPlayer glitter_player = g.getGlitter_media_player();
                                                        glitter_player.seekTo(0);
                                                        glitter_player.start();
                                                    }

                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    if (isbaditem == false) {
                                                        mygliter.setAlpha(0);
                                                    }
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });


                                        } else {
                                            // Non-star catches play the basket sound from its
                                            // start, unless sound effects are paused.
                                            if (isstar == false) {

                                                if(issoundpaused == false) {
                                                    g = (Globals) getApplication();
                                                    MediaPlayer fruit_in_basket_media_player = g.getFruit_in_basket_media_player();
                                                    fruit_in_basket_media_player.seekTo(0);
                                                    fruit_in_basket_media_player.start();
                                                }

                                            }

                                        }
                                    } // bad item caught
                                    else {
                                        // Bad-item contact. Protection is checked in order: the
                                        // heart first, then the shield, and only with neither does
                                        // the level fail.
                                        if (isbaditem == true) {


                                            // heart booster absorbs the hit
                                            if (booster1_activate == true) {
                                                // The heart turns broken for good. The blink below
                                                // decides when the protection ends.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                                } else {
                                                    heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                                }


                                                if (isvibrator_on == true) {
                                                    g = (Globals) getApplication();
                                                    Vibrator v = g.getVibrator();
                                                    v.vibrate(500);
                                                }

                                                // The slider blinks 100 ms and repeats 3 times, 4
                                                // runs or 400 ms in all.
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
                                                        // booster1 is cleared only when the blink ends, so a
                                                        // second bad item within those 400 ms is absorbed
                                                        // too.
                                                        booster1_activate = false;
                                                    }

                                                    @Override
                                                    public void onAnimationRepeat(Animation animation) {
                                                    }
                                                });
                                            } else if (booster1_activate == false) {
                                                // A caught shield absorbs this hit with vibration
                                                // and a blink but no visual change to the shield
                                                // icon, and it stays active.
                                                if (shieldon == true) {
                                                    if (isvibrator_on == true) {
                                                        g = (Globals) getApplication();
                                                        Vibrator v = g.getVibrator();
                                                        v.vibrate(500);
                                                    }

                                                    AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                                    blinkanimation.setDuration(100);
                                                    blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                                    blinkanimation.setRepeatCount(3);
                                                    mysliderview.startAnimation(blinkanimation);
                                                } else if (shieldon == false) {
                                                    // Set first so the update and end listeners of every
                                                    // other item stop scoring and restarting from their
                                                    // next callback.
                                                    level_failed = true;

                                                    // A local copy of the preferences, separate from the
                                                    // settings field.
                                                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                                                    final SharedPreferences.Editor editor = settings.edit();
                                                    // Counts lost tries. onResume lets the score carry
                                                    // over while this is under 3 and resets both values
                                                    // once it reaches 3.
                                                    int attempts = settings.getInt("com.torsalio.fruiteria.level14_attempts", 0);
                                                    attempts = attempts + 1;
                                                    // Saves the points reached so far. The next try's
                                                    // first resume loads them while fewer than three
                                                    // tries have been lost.
                                                    editor.putInt("com.torsalio.fruiteria.level14_temp_score", score_1);
                                                    editor.putInt("com.torsalio.fruiteria.level14_attempts", attempts);

                                                    // commit writes synchronously, so the values are
                                                    // stored before the play-again screen opens.
                                                    editor.commit();

                                                    // The update listener's parameter: this cancels the
                                                    // bad item's own fall. Its end listener sees
                                                    // level_failed and does not re-arm.
                                                    animation.cancel();
                                                    // Without this, a later tick could still declare a
                                                    // win.
                                                    countdown_timer.cancel();




                                                    // game over in this level
                                                    g = (Globals) getApplication();
                                                    // Records level 14 in Globals before the play-again
                                                    // screen opens.
                                                    g.setCurrentlevel(14);
                                                    // Fail banner: full-width wooden plank with the
                                                    // level-failed text, dropped in from above.
                                                    TextView level_failed_text = new TextView(level14_activity.this);

                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                        level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                    } else {
                                                        level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                    }

                                                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                    level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                                                    level_failed_text.setText(R.string.level_failed);
                                                    level_failed_text.setTextColor(ContextCompat.getColor(level14_activity.this, R.color.white_color));
                                                    level_failed_text.setTypeface(custom_font);

                                                    int level_failed_text_size = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                    level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_text_size);
                                                    level_failed_text.setGravity(Gravity.CENTER);
                                                    MyLayout.addView(level_failed_text);

                                                    // Starts 100 dp above the top edge, out of sight.
                                                    int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                                                    level_failed_text.setY(margin);
                                                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                    // Its resting y is half the screen width plus 70 dp.
                                                    // Example: with width 1080 px at density 3 and
                                                    // smallest width 360 dp, that is 540 + 210 = 750 px.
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

                                                            // Background music stops once the banner has landed.
                                                            if (background_player != null) {
                                                                background_player.pause();
                                                            }

                                                            // The music setting decides whether the fail jingle
                                                            // plays. With music paused, the play-again screen
                                                            // opens as soon as the banner lands.
                                                            if (isbackgroundmusicpaused == false) {
                                                                g = (Globals) getApplication();
                                                                MediaPlayer failure_music = g.getFailed_level_media_player();
                                                                failure_music.seekTo(0);
                                                                failure_music.start();

                                                                // With the jingle playing, the screen change waits
                                                                // until it completes.
                                                                failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                                    @Override
                                                                    public void onCompletion(MediaPlayer mp) {

                                                                        Intent intent = new Intent(level14_activity.this, play_again_activity.class);
                                                                        // finish() closes this activity, so it does not stay
                                                                        // on the back stack.
                                                                        finish();
                                                                        // The score travels as a string under MYSCORE.
                                                                        intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                        startActivity(intent);



                                                                    }
                                                                });

                                                            } else {


                                                                // Same hand-off as after the jingle, without
                                                                // waiting.
                                                                Intent intent = new Intent(level14_activity.this, play_again_activity.class);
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

                // Regular items: first fall after 1000 to wait-1 ms with the accelerating curve.
                // Booster items keep ObjectAnimator's default interpolator, which accelerates and
                // then decelerates.
                if (isufoboosteritem == false && isclock == false && isslowmeter==false && isshieldon == false) {
                    Random rand = new Random();
                    int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                    item_animation.setStartDelay(randint);

                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));

                }

                    else if(isufoboosteritem == false && isclock == true)
                {
                    Random rand = new Random();
                    // Clock window: nextInt(45000 - 30000) + 30000 gives 30000 to 44999 ms after
                    // arming.
                    int i = rand.nextInt(duration_of_game/2 - duration_of_game/3) + duration_of_game/3;
                    item_animation.setStartDelay(i);

                }

                    else if(isufoboosteritem == false && isslowmeter == true)
                    {
                        Random rand = new Random();
                        // Slow meter window: nextInt(30000 - 18000) + 18000 gives 18000 to 29999
                        // ms.
                        int i = rand.nextInt(duration_of_game/3 - duration_of_game/5) + duration_of_game/5;
                        item_animation.setStartDelay(i);

                    }

                    else if (isufoboosteritem == false && isshieldon == true)
                    {
                        Random rand = new Random();
                        // Shield window: the same 30000 to 44999 ms as the clock.
                        int i = rand.nextInt(duration_of_game/2 - duration_of_game/3) + duration_of_game/3;
                        item_animation.setStartDelay(i);

                    }

                // Starts the first fall. Regular items go on from their end listener, and booster
                // items fall only this once.
                item_animation.start();
            }
            }});


    }



    /**
     * Starts a repeating loop that checks the score once a second. onFinish starts another run
     * while the activity is running, so the level has no time limit here; it ends only through a
     * win in onTick or a bad item.
     */
    void createCountdownTimer() {
        final Resources r = getResources();
        // Each call overwrites the field. Callers that replace a running timer must cancel it
        // first, as the clock catch does.
        countdown_timer = new CountDownTimer(duration_of_game, 1000) {
            public void onTick(long millisUntilFinished) {
                // Win check once per tick. Catches in the up-to-one-second gap still add points,
                // so a win can overshoot, for example 99900 + 400 = 100300.
                if (score_1 >= target) {
                    level_won = true;
                    countdown_timer.cancel();

                    // Stars by lost tries: 0 gives 3, 1 or 2 give 2, any more give 1. onResume
                    // resets the count when it reaches 3, so a win usually sees 0 to 2.
                    int attempts = settings.getInt("com.torsalio.fruiteria.level14_attempts", 0);
                    if (attempts == 0) {
                        score_stars = 3;
                    } else if (attempts == 1) {
                        score_stars = 2;
                    } else if (attempts == 2) {
                        score_stars = 2;
                    } else {
                        score_stars = 1;
                    }

                    // Globals holds the stars for the score screen to read.
                    g = (Globals) getApplication();
                    g.setScore_stars(score_stars);

                    // A local copy of the preferences with the same name, separate from the
                    // settings field.
                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                    final SharedPreferences.Editor editor = settings.edit();
                    final int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);

                    // A win clears the carried score and the lost tries, so the next play of this
                    // level starts fresh.
                    editor.putInt("com.torsalio.fruiteria.level14_temp_score", 0);
                    editor.putInt("com.torsalio.fruiteria.level14_attempts", 0);

                    // Stored stars only go up. Example: a 3-star record stays when a replay earns
                    // 2.
                    int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level14_stars", 0);
                    if(score_stars_stored < score_stars)
                    {
                        editor.putInt("com.torsalio.fruiteria.level14_stars", score_stars);
                    }



                    // Progress moves to 14 only when the last level crossed is exactly 13.
                    // Replaying this level therefore never lowers the count and never skips ahead.
                    if (levels_crossed == 13) {
                        editor.putInt("com.torsalio.fruiteria.levels_crossed", 14);

                    }

                    // Committed before savedGamesUpdate so getData reads the new levels_crossed.
                    editor.commit();

                    // Uploads booster counts and progress in the background if the games client is
                    // connected, and does nothing otherwise.
                    savedGamesUpdate();

                    // Win banner, built like the fail banner.
                    final TextView level_completed_text = new TextView(level14_activity.this);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }


                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level14_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);

                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics()));
                    level_completed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_completed_text);

                    // Both the start y and the later exit y, 100 dp above the top.
                    final int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                    level_completed_text.setY(margin);
                    final int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    // Same landing y as the fail banner: half the screen width plus 70 dp.
                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", width_of_screen / 2 + px_height_1);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();

                    // Unlike the fail path, the success jingle plays whatever the music setting.
                    if (background_player != null) {
                        background_player.pause();
                    }

                    g = (Globals) getApplication();
                    MediaPlayer success_music = g.getSuccess_level_media_player();
                    success_music.seekTo(0);
                    success_music.start();

                    // Chains the exit: after landing, the banner waits 800 ms, rises back out of
                    // sight and then the score screen opens.
                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            // Returns to the margin y with an anticipating ease over 800 ms,
                            // starting 800 ms after the landing.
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
                                    g = (Globals) getApplication();
                                    // Stores the final score in Globals for the score screen. It
                                    // is not sent as an intent extra.
                                    g.setCurrentscore(score_1);
                                    // Both branches finish this activity and open game_score the
                                    // same way.
                                    if (levels_crossed == 13) {

                                        Intent intent = new Intent(level14_activity.this, game_score.class);
                                        finish();
                                        startActivity(intent);

                                    } else {

                                        Intent intent = new Intent(level14_activity.this, game_score.class);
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
                // The countdown is restarted only while the activity runs. While paused, it stops
                // at its end and onResume runs this again.
                if(isactivityrunning == true)
                    createCountdownTimer();
                else
                    countdown_finished_paused = true;

            }

        }.start();
    }
    /**
     * Converts a design size into a value for this screen. The size is first multiplied by 2.2
     * when the smallest width is above 720 dp, by 1.7 above 600, by 1.2 above 480, and by 1
     * otherwise. For "COMPLEX_UNIT_DIP" the result is turned into pixels and truncated. For
     * "COMPLEX_UNIT_SP" the scaled number itself is returned and callers pass it to setTextSize as
     * SP. Any other unit string gives 0.
     */
    public int applyDimension (String unit, double dp, DisplayMetrics m)
    {
        // Pixel conversion uses this activity's own display metrics.
        Resources r = getResources();

        int px;

        // Boundaries are strict: exactly 720 dp uses 1.7 and exactly 480 dp uses 1.0.
        if(unit == "COMPLEX_UNIT_DIP" ) {

            if (smallestWidth > 720) {
                dp = dp * 2.2;

            }
            else if (smallestWidth > 600) {
                dp = dp * 1.7;
            }
            else if (smallestWidth > 480) {
                dp = dp * 1.2;
            }

            // Example: 25 dp with smallest width 800 dp and density 2 becomes 55 dp and then 110
            // px. The int cast truncates toward zero, so -65 dp at density 1.5 gives -97 px.
            px = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    (float) dp,
                    r.getDisplayMetrics()
            );

        }

        else if(unit == "COMPLEX_UNIT_SP")
        {

            if (smallestWidth > 720) {
                dp = dp * 2.2;

            }
            else if (smallestWidth > 600) {
                dp = dp * 1.7;
            }
            else if (smallestWidth > 480) {
                dp = dp * 1.2;
            }
            
            // Example: 18 with smallest width 650 dp gives 30.6, truncated to 30.
            px = (int) dp;
            
        }

        else
        {
            // Any other unit string returns 0, which as a size or offset collapses or pins the
            // view.
            px = 0;
        }
        
        return px;

    }


    /**
     * Sets up the view tree, screen measure, countdown, ad, preferences and boosters. The field of
     * items itself is built in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme must be set before super.onCreate and setContentView, or the inflated views
        // will not use it.
        setTheme(R.style.NoActionBar);
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_level1_activity);

        // Smallest width in dp. Example: 1080 by 1920 px at density 3 gives 360 by 640 dp, so 360.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        smallestWidth = Math.min(widthDp, heightDp);


        // Root layout into which every item, popup and banner is added.
        MyLayout = (RelativeLayout) findViewById(R.id.level1_activity);


        custom_font = Typeface.createFromAsset(getAssets(),  "fonts/myfont.ttf");


        // The countdown starts here, before onResume, so its first ticks overlap the first build
        // of the field.
        createCountdownTimer();

        // Loads one ad into the layout's banner when the activity is created.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Assigned here so onResume, which runs later, can read it.
        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);


        g = (Globals) getApplication();

        // Copies the boosters chosen before the level. Clearing these fields later does not change
        // the values stored in Globals.
        booster1_activate = g.getBooster1();
        booster2_activate = g.getBooster2();
        booster3_activate = g.getBooster3();
        booster4_activate = g.getBooster4();
        booster5_activate = g.getBooster5();
        booster6_activate = g.getBooster6();

        // for games
        g = (Globals) getApplication();
        // Shared client used by savedGamesUpdate.
        mGoogleApiClient = g.getGoogleApiClient();

    }

    /**
     * Overwrites the cloud snapshot with the current booster counts and levels crossed. It runs
     * only if the client is connected; otherwise nothing is saved and nothing is retried.
     */
    private void savedGamesUpdate() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            // With APP_STATE_KEY 0, every call writes to the same snapshot name.
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);
            // Reads the preferences on the calling thread, before the task starts.
            final byte[] data = getData();
            Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");

            // await() blocks, so these calls sit in doInBackground and stay off the UI thread.
            AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected void onPreExecute() {
                }

                // Opens the snapshot, creating it if missing, writes the bytes and commits. It
                // returns false at the first failed step.
                @Override
                protected Boolean doInBackground(Void... params) {
                    // Open the Snapshot, creating it if needed
                    Snapshots.OpenSnapshotResult open = Games.Snapshots.open(
                            mGoogleApiClient, snapshotName, true).await();

                    // Check the result of the open operation
                    if (!open.getStatus().isSuccess()) {
                        Log.d(TAG, "Could not open Snapshot for update.");
                        return false;
                    }

                    // Change data but leave existing metadata
                    Snapshot snapshot = open.getSnapshot();
                    // Replaces the contents with the 7 bytes built by getData.
                    snapshot.getSnapshotContents().writeBytes(data);

                    // Create the change operation
                    SnapshotMetadataChange change = SnapshotMetadataChange.EMPTY_CHANGE;

                    // Commit the operation
                    Snapshots.CommitSnapshotResult result =
                            Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot, change).await();
                    Log.d(TAG, "C////////////////************ snapshot commited!");

                    // A failed commit is only logged. The method's result is not used afterwards.
                    if (!result.getStatus().isSuccess()) {
                        Log.d(TAG, "Failed to commit Snapshot.");
                        return false;
                    }

                    // No failures
                    return true;
                }



                // The result is ignored, so the player is never told whether the save worked.
                @Override
                protected void onPostExecute(Boolean success) {

                }
            };

            // Runs the task off the UI thread. The win flow carries on at once without waiting for
            // it.
            updateTask.execute();
        }
    }
    /**
     * Builds the saved game name for the given state key.
     */
    private String makeSnapshotName(int appStateKey) {
        // Example: key 0 gives "Snapshot-0".
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Packs the booster counts and the number of crossed levels into the bytes
     * written to the saved game.
     */
    private byte[] getData() {
        // Missing booster counts default to 2 and missing progress to 0, so a fresh install
        // uploads 2, 2, 2, 2, 2, 2, 0.
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);

        int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);

        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);

        // Byte order: boosters 1 to 6, then levels crossed. The casts keep only the low 8 bits, so
        // 200 becomes -56 and 300 becomes 44.
        byte[] data = {(byte)booster1_counts, (byte)booster2_counts, (byte)booster3_counts, (byte)booster4_counts, (byte)booster5_counts, (byte)booster6_counts, (byte)levels_crossed};

        return data;
    }

    /**
     * Leaves the level at the player's request. Unlike a loss, it does not count a lost try or
     * save a temp score.
     */
    public void stop_level(View view)
    {
        // Disabled at once so a second tap cannot start a second screen change.
        view.setClickable(false);
        // Cancelled so no tick can declare a win after leaving.
        countdown_timer.cancel();

        g = (Globals) getApplication();
        g.setCurrentlevel(14);

        Intent intent = new Intent(this, play_again_activity.class);
        // finish() runs before startActivity, so this activity does not stay on the back stack.
        finish();
        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Measured here so onResume, which runs after onStart, can use the size.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width_of_screen = size.x;
        height_of_screen = size.y;



    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cleared before the end() calls below. end() runs each end listener at once, and the
        // listener must see the activity as stopped, or the items would be re-armed.
        isactivityrunning = false;

        // The background player is paused, not released, and onResume seeks it back to the start.
        if (background_player != null) {
            background_player.pause();
        }

        // end() rather than cancel() jumps each fruit and bad item to its end value and fires its
        // end listener, which does not re-arm because of the flag above.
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
        // Cloud animators repeat forever, so they are cancelled. New clouds are made on resume.
        slideanim_cloud1.cancel();
        slideanim_cloud2.cancel();
        slideanim_cloud3.cancel();

        // Item, cloud and top bar views are removed because onResume creates them anew on every
        // resume.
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
        MyLayout.removeView(attempts_text);
        // The heart view exists only if booster1 was active when onResume built the field.
        if(booster1_activate == true)
        {
            MyLayout.removeView(heart);
        }


    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Builds the whole playing field on every resume: clouds, slider, 18 fruit and 6 bad items,
     * the top bar, and any booster items. On the first resume it also restores the carried score.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Hides the bars again, since they may have come back while the activity was paused.
        HideNavigationBar();
        // Must be true before the start_item_animation calls below, whose runnable checks it and
        // would otherwise arm nothing.
        isactivityrunning = true;

        // Settings are read again on each resume, so changes made elsewhere take effect on return.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);

        // Vibration is on unless the setting is stored as false.
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on", true);

        // With music on, the background track restarts from the beginning on each resume.
        if(isbackgroundmusicpaused == false) {

            g = (Globals) getApplication();
            background_player = g.getGame_media_player();
            background_player.seekTo(0);
            background_player.start();

        }

        // Resources used to convert every size and position below.
        final Resources r = getResources();

        // Lane x positions: 10, 65, 125, 185, 245 and 305 dp, about 60 dp apart. The slider also
        // starts at 10 dp, matching lane 0.
        int pxc1 = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
        int px1 = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
        // final because the UFO listener uses it. Falls end 65 dp below the screen's bottom, so an
        // uncaught item leaves view fully.
        final int px2 = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
        int px3 = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
        int px4 = applyDimension("COMPLEX_UNIT_DIP", 185, r.getDisplayMetrics());
        int px5 = applyDimension("COMPLEX_UNIT_DIP", 245, r.getDisplayMetrics());
        int px6 = applyDimension("COMPLEX_UNIT_DIP", 305, r.getDisplayMetrics());
        // The slider rests 100 dp below the vertical middle.
        int py_slider = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
        // Items start 65 dp above the top edge, out of sight.
        int py = applyDimension("COMPLEX_UNIT_DIP", -65, r.getDisplayMetrics());

        // clouds

        cloud1 = new View(this);
        cloud2 = new View(this);
        cloud3 = new View(this);
        // Fixed ids let these views be found by id.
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

        // Cloud sizes get smaller from cloud1 to cloud3.
        int px_cloud1_width = applyDimension("COMPLEX_UNIT_DIP", 170, r.getDisplayMetrics());
        int px_cloud1_height = applyDimension("COMPLEX_UNIT_DIP", 80, r.getDisplayMetrics());
        int px_cloud2_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
        int px_cloud2_height = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());
        int px_cloud3_width = applyDimension("COMPLEX_UNIT_DIP", 110, r.getDisplayMetrics());
        int px_cloud3_height = applyDimension("COMPLEX_UNIT_DIP", 40, r.getDisplayMetrics());
        cloud1.setLayoutParams(new ActionBar.LayoutParams(px_cloud1_width, px_cloud1_height));
        cloud2.setLayoutParams(new ActionBar.LayoutParams(px_cloud2_width, px_cloud2_height));
        cloud3.setLayoutParams(new ActionBar.LayoutParams(px_cloud3_width, px_cloud3_height));
        // Added from back to front: children added later draw on top, so cloud1 covers the others.
        MyLayout.addView(cloud3);
        MyLayout.addView(cloud2);
        MyLayout.addView(cloud1);
        // All clouds start 190 dp left of the screen, in view of none.
        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP", -190, r.getDisplayMetrics());
        cloud1.setX(cloud_margin);
        cloud2.setX(cloud_margin);
        cloud3.setX(cloud_margin);
        cloud1.setY(px2);
        cloud2.setY(px3);
        cloud3.setY(px4);

        // Each cloud crosses to 100 px past the right edge. The 20, 30 and 40 s durations make
        // them drift at different speeds.
        slideanim_cloud1 = ObjectAnimator.ofFloat(cloud1, "x", width_of_screen + 100);
        slideanim_cloud1.setDuration(20000);
        slideanim_cloud1.start();
        slideanim_cloud1.setRepeatCount(ObjectAnimator.INFINITE);
        slideanim_cloud2 = ObjectAnimator.ofFloat(cloud2, "x", width_of_screen + 100);
        slideanim_cloud2.setDuration(30000);
        slideanim_cloud2.start();
        slideanim_cloud2.setRepeatCount(ObjectAnimator.INFINITE);
        slideanim_cloud3 = ObjectAnimator.ofFloat(cloud3, "x", width_of_screen + 100);
        slideanim_cloud3.setDuration(40000);
        slideanim_cloud3.start();
        slideanim_cloud3.setRepeatCount(ObjectAnimator.INFINITE);

        // glitter
        GifImageView mygliter = (GifImageView)findViewById(R.id.glitter);
        // Parks the glitter at -190 dp on both axes, off-screen, until a star catch moves it.
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);


        // slider
        myslider = findViewById(R.id.myslider);
        // Lane 0's x, in step with slider = 0 below.
        myslider.setX(pxc1);
        slider = 0;
        // The slider rests in lane 0, 100 dp below the vertical middle, and the slider index is
        // reset to 0 to match.
        myslider.setY(height_of_screen / 2 + py_slider);

        // Fruit kind 1: six views, one per lane, all using the item2 drawable.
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
            myitem1_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem1_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem1_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem1_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem1_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem1_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
        } else {

            myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));



        }



        // Kind 1 is 35 by 31 dp before scaling.
        int px_item1_height = applyDimension("COMPLEX_UNIT_DIP", 31, r.getDisplayMetrics());
        int px_item1_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics()); // can be LayoutParams.FILL_PARENT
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
        // Each view gets its own lane, from px1 to px6.
        myitem1_view1.setX(px1);
        myitem1_view2.setX(px2);
        myitem1_view3.setX(px3);
        myitem1_view4.setX(px4);
        myitem1_view5.setX(px5);
        myitem1_view6.setX(px6);
        // All six start above the top edge. Their random start delays spread out the falls.
        myitem1_view1.setY(py);
        myitem1_view2.setY(py);
        myitem1_view3.setY(py);
        myitem1_view4.setY(py);
        myitem1_view5.setY(py);
        myitem1_view6.setY(py);

        // Only the end value is given: the item falls from where it is to 65 dp below the bottom.
        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y", height_of_screen + px2);
        // Argument order: animator, view, slider, isstar, isbaditem, itemnumber, UFO, clock, slow
        // meter, shield. Here the item is regular fruit of kind 1.
        start_item_animation(slideanim1_item1, myitem1_view1, myslider, false, false, 1, false, false, false, false);
        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item1, myitem1_view2, myslider, false, false, 1, false, false, false, false);
        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item1, myitem1_view3, myslider, false, false, 1, false, false, false, false);
        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item1, myitem1_view4, myslider, false, false, 1, false, false, false, false);
        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item1, myitem1_view5, myslider, false, false, 1, false, false, false, false);
        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item1, myitem1_view6, myslider, false, false, 1, false, false, false, false);


        // Fruit kind 2, set up like kind 1, 35 by 38 dp.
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
            myitem2_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem2_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem2_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem2_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem2_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem2_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
        } else {
            myitem2_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem2_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem2_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem2_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem2_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem2_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));


        }

        int px_item2_height = applyDimension("COMPLEX_UNIT_DIP", 38, r.getDisplayMetrics());
        int px_item2_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics()); // can be LayoutParams.FILL_PARENT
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

        // Kind 2 falls on the same path and timing as kind 1.
        slideanim1_item2 = ObjectAnimator.ofFloat(myitem2_view1, "y", height_of_screen + px2);
        start_item_animation(slideanim1_item2, myitem2_view1, myslider, false, false, 2, false, false, false, false);
        slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item2, myitem2_view2, myslider, false, false, 2, false, false, false, false);
        slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item2, myitem2_view3, myslider, false, false, 2, false, false, false, false);
        slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item2, myitem2_view4, myslider, false, false, 2, false, false, false, false);
        slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item2, myitem2_view5, myslider, false, false, 2, false, false, false, false);
        slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item2, myitem2_view6, myslider, false, false, 2, false, false, false, false);


        // Fruit kind 3, set up like kind 1, 35 by 36 dp.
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

        int px_item3_height = applyDimension("COMPLEX_UNIT_DIP", 36, r.getDisplayMetrics());
        int px_item3_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics()); // can be LayoutParams.FILL_PARENT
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

        // Kind 3 uses itemnumber 3, so its streaks are separate from kinds 1 and 2.
        slideanim1_item3 = ObjectAnimator.ofFloat(myitem3_view1, "y", height_of_screen + px2);
        start_item_animation(slideanim1_item3, myitem3_view1, myslider, false, false, 3, false, false, false, false);
        slideanim2_item3 = ObjectAnimator.ofFloat(myitem3_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item3, myitem3_view2, myslider, false, false, 3, false, false, false, false);
        slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item3, myitem3_view3, myslider, false, false, 3, false, false, false, false);
        slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item3, myitem3_view4, myslider, false, false, 3, false, false, false, false);
        slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item3, myitem3_view5, myslider, false, false, 3, false, false, false, false);
        slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item3, myitem3_view6, myslider, false, false, 3, false, false, false, false);


        // Bad items, one per lane, 35 by 35 dp.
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

        int baditem_height = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        int baditem_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics()); // can be LayoutParams.FILL_PARENT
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

        // Bad items fall again like fruit, with the same random gaps and accelerating curve.
        slideanim1_baditem = ObjectAnimator.ofFloat(baditem_view1, "y", height_of_screen + px2);
        // isbaditem true and itemnumber -2, so their contact goes to the protection or fail branch
        // and never touches the streak.
        start_item_animation(slideanim1_baditem, baditem_view1, myslider, false, true, -2, false, false, false, false);
        slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_baditem, baditem_view2, myslider, false, true, -2, false, false, false, false);
        slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_baditem, baditem_view3, myslider, false, true, -2, false, false, false, false);
        slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_baditem, baditem_view4, myslider, false, true, -2, false, false, false, false);
        slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_baditem, baditem_view5, myslider, false, true, -2, false, false, false, false);
        slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_baditem, baditem_view6, myslider, false, true, -2, false, false, false, false);

        // The top bar is added after the items so it draws over them as they enter from above.
        top_patch = new View(this);
        top_patch.setId(R.id.top_patch);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            top_patch.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        } else {
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));



        }


        // Full width and 50 dp high. Its height is reused for the score text.
        int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
        top_patch.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_top_patch_height));
        MyLayout.addView(top_patch);
        top_patch.setX(0);
        int py_top_patch = applyDimension("COMPLEX_UNIT_DIP", 5, r.getDisplayMetrics());
        top_patch.setY(py_top_patch);


        // set score texts

        score_txt = new TextView(this);

        int i = (int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                10,
                r.getDisplayMetrics());

        score_txt.setId(R.id.score);
        String myscore_title = getString(R.string.score_title);
        // A new try resumes from the saved temp score while fewer than three tries have been lost.
        // After the third loss, both the score and the count go back to 0. Only the first resume
        // of this try reads the temp score; later resumes keep this try's points.
        int temp_level_score = settings.getInt("com.torsalio.fruiteria.level14_temp_score", 0);
        // Lost tries so far, read together with the saved score.
        int attempts = settings.getInt("com.torsalio.fruiteria.level14_attempts", 0);
        // Fewer than 3 lost tries keeps the carried score. On the third, the count is reset in
        // storage and this try starts from 0.
        if(attempts < 3)
        {
            if(temp_score_loaded == false)
                score_1 = temp_level_score;
        }

        else
        {
            score_1 = 0;
            attempts = 0;
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("com.torsalio.fruiteria.level14_attempts", 0);
            editor.commit();

        }
        // Set after the check so that later resumes of the same try skip the load.
        temp_score_loaded = true;
        // Shows the score title, the score and the target, such as 1200/100000 after the title.
        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
        score_txt.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        // 18 run through the SP branch, so on large screens the text grows in line with the other
        // sizes.
        int px_score_text_size = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_text_size);
        score_txt.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_top_patch_height));
        MyLayout.addView(score_txt);
        int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        score_txt.setX(px_score_position);
        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        score_txt.setY(px_score_title_position);
        score_txt.setTypeface(custom_font);

        // texview attempts text
        attempts_text = new TextView(this);
        attempts_text.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        int px_attempts_text_text_size = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
        attempts_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_attempts_text_text_size);
        // Tries left after this one: attempts 0 shows 2, 1 shows 1, and 2 shows 0.
        attempts_text.setText("Tries : " + Integer.toString(3 - (attempts + 1)));
        // The tries text sits 220 dp from the left on the top bar, level with the score.
        int px_attempts_text_position_x = applyDimension("COMPLEX_UNIT_DIP", 220, r.getDisplayMetrics());
        int px_attempts_text_position_y = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        attempts_text.setX(px_attempts_text_position_x);
        attempts_text.setY(px_attempts_text_position_y);
        attempts_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_attempts_text_position_x));
        attempts_text.setTypeface(custom_font);
        MyLayout.addView(attempts_text);



        // The heart shows that booster1 is active. Its background is swapped when it absorbs a
        // hit.
        if(booster1_activate == true)
        {
            heart = new View(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            } else {

                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));


            }

            int heart_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
            int heart_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics()); // can be LayoutParams.FILL_PARENT
            heart.setLayoutParams(new RelativeLayout.LayoutParams(heart_width, heart_height));
            MyLayout.addView(heart);
            // Placed at 10 dp by 65 dp, just below the top bar.
            int px_heart = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
            heart.setX(px_heart);
            int py_heart = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
            heart.setY(py_heart);

        }




        // Cleared right away so later resumes of this activity do not spawn another UFO.
        if(booster2_activate == true) {

            booster2_activate = false;


            final Random rand_num = new Random();
            // One kind from 1 to 3 for both dropped items, so catching both in a row is a streak
            // step.
            final int itemnumber = rand_num.nextInt(3) + 1;

            // create ufo

            ufo = new View(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ufo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            } else {

                ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));


            }

            // 90 by 200 dp, starting 120 dp left of the screen.
            int ufo_height = applyDimension("COMPLEX_UNIT_DIP", 200, r.getDisplayMetrics());
            int ufo_width = applyDimension("COMPLEX_UNIT_DIP", 90, r.getDisplayMetrics()); // can be LayoutParams.FILL_PARENT
            ufo.setLayoutParams(new RelativeLayout.LayoutParams(ufo_width, ufo_height));
            MyLayout.addView(ufo);
            int px_ufo = applyDimension("COMPLEX_UNIT_DIP", -120, r.getDisplayMetrics());
            ufo.setX(px_ufo);
            int py_ufo = applyDimension("COMPLEX_UNIT_DIP", 75, r.getDisplayMetrics());
            ufo.setY(py_ufo);



            // ufo flies in after a random delay
            int px33 = applyDimension("COMPLEX_UNIT_DIP", 93, r.getDisplayMetrics());
            // Flies in to 93 dp over 2 s.
            ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x", px33);
            slideanim1_ufo.setDuration(2000);
            // It arrives 15000 to 44999 ms after the resume, plus the 2 s flight.
            int ufo_anim_randum = rand_num.nextInt(30000) + 15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);
            slideanim1_ufo.start();


            // First dropped item. Its drawable and size follow the chosen kind, smaller than the
            // lane fruit.
            ufo_item1_view = new View(this);

            if(itemnumber == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                } else {

                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));


                }

                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 22, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics()); // can be LayoutParams.FILL_PARENT
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }

            else if(itemnumber == 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
                } else {

                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));


                }

                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 27, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics()); // can be LayoutParams.FILL_PARENT
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));

            }

            else if(itemnumber == 3) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                } else {

                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));


                }

                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics()); // can be LayoutParams.FILL_PARENT
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));

            }


            // Blinks forever, 400 ms per fade, until a catch clears it or the view goes.
            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation.setDuration(400);
            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely

            ufo_item1_view.startAnimation(blinkanimation);

            // Positioned under the UFO's landing spot at 125 dp by 150 dp. It is added to the
            // layout only on arrival.
            int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
            ufo_item1_view.setX(px_ufo_item1_view);
            int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
            ufo_item1_view.setY(py_ufo_item1_view);

            // Second dropped item, the same kind, placed 40 dp lower at 190 dp.
            ufo_item2_view = new View(this);

            if(itemnumber == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                } else {

                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));


                }

                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 22, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics()); // can be LayoutParams.FILL_PARENT
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }

            else if(itemnumber == 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
                } else {

                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));


                }

                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 27, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics()); // can be LayoutParams.FILL_PARENT
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }

            else if(itemnumber == 3) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                } else {

                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));


                }

                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics()); // can be LayoutParams.FILL_PARENT
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));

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

            // once the ufo has arrived, it drops its two items
            slideanim1_ufo.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Both items join the layout only when the fly-in ends, so they appear under
                    // the UFO.
                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);

                    // They fall from their own positions to below the screen and score as UFO
                    // items, 500 per step.
                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view, "y", height_of_screen + px2);
                    // Armed with the UFO flag, so each falls once and is not re-armed.
                    start_item_animation(slideanim1_ufo_item1, ufo_item1_view, myslider, false, false, itemnumber, true, false, false, false);
                    slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view, "y", height_of_screen + px2);
                    start_item_animation(slideanim1_ufo_item2, ufo_item2_view, myslider, false, false, itemnumber, true, false, false, false);

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // Exit flight to 120 dp past the right edge.
            int px22 = applyDimension("COMPLEX_UNIT_DIP", 120, r.getDisplayMetrics());
            ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x", width_of_screen + px22);
            slideanim1_ufo2.setDuration(2000);
            // Starts as the fly-in ends: same random delay plus the 2 s flight.
            slideanim1_ufo2.setStartDelay(ufo_anim_randum + 2000);
            slideanim1_ufo2.start();




        }

        if(booster3_activate == true) {


            // Cleared so the clock spawns only once per activity instance.
            booster3_activate = false;
            // create new clock view

            clock_view = new View(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                clock_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            } else {
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            }

            // 35 by 36 dp before scaling.
            int clock_view_height = applyDimension("COMPLEX_UNIT_DIP", 36, r.getDisplayMetrics());
            int clock_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics()); // can be LayoutParams.FILL_PARENT
            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width, clock_view_height));
            // blink clock view
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely

            // The clock blinks from the moment it is created, even before it falls.
            clock_view.startAnimation(blinkanimation2);


            Random rand_num = new Random();
            // Random lane from 1 to 6, mapped to px1 to px6 below.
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

            // Starts above the top edge like every falling item.
            clock_view.setY(py);

            MyLayout.addView(clock_view);
            slideanim1_clock = ObjectAnimator.ofFloat(clock_view, "y", height_of_screen + px2);
            // Armed with the clock flag, so it falls once after 30 to 45 s and resets the
            // countdown when caught.
            start_item_animation(slideanim1_clock, clock_view, myslider, false, false, -10, false, true, false, false);


        }

        if(booster4_activate == true) {

            // Cleared so the slow meter spawns only once per activity instance.
            booster4_activate = false;

            // create new slow_meter view

            slow_meter_view = new View(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            } else {
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            }

            int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
            int slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics()); // can be LayoutParams.FILL_PARENT
            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width, slow_meter_view_height));
            // blink slow_meter view
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely

            slow_meter_view.startAnimation(blinkanimation2);


            // Lane chosen as for the clock. The variable name is reused.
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

            // Added before arming, so its view exists when the fall starts.
            MyLayout.addView(slow_meter_view);
            slideanim1_slow_meter = ObjectAnimator.ofFloat(slow_meter_view, "y", height_of_screen + px2);
            // Armed with the slow meter flag: one fall after 18 to 30 s, and a catch cuts the
            // speed factor.
            start_item_animation(slideanim1_slow_meter, slow_meter_view, myslider, false, false, -10, false, false, true, false);





        }

        if(booster6_activate == true) {


            // Cleared so the shield spawns only once per activity instance.
            booster6_activate = false;

            // create new shield view

            shield_view = new View(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            } else {
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            }


            int shield_view_height = applyDimension("COMPLEX_UNIT_DIP", 33, r.getDisplayMetrics());
            int shield_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics()); // can be LayoutParams.FILL_PARENT
            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width, shield_view_height));
            // blink shield view
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely

            shield_view.startAnimation(blinkanimation2);


            // Random lane from 1 to 6, as for the clock.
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
            // Armed with the shield flag: one fall after 30 to 45 s, and a catch makes every later
            // bad-item contact harmless.
            start_item_animation(slideanim1_shield, shield_view, myslider, false, false, -10, false, false, false, true);


        }

        // If the timer ran out while paused, it is started again now, unless the level has already
        // ended.
        if (countdown_finished_paused && !level_won && !level_failed) {
            countdown_finished_paused = false;
            // Called directly. With isactivityrunning now true, onFinish builds a new timer of the
            // full length.
            countdown_timer.onFinish();
        }

    }



    /**
     * Moves the slider one lane per finger press and plays the slider sound.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {

        // A touch on the left half moves the slider one lane left, otherwise one lane right.
        switch (motionEvent.getAction()) {
            // Only the press counts: holding or dragging does not move the slider further.
            case MotionEvent.ACTION_DOWN: {

                //Get the X point of the clicking position.

                float touchX = motionEvent.getX();

                // Slider sound restarts from the beginning on each press, unless sound effects are
                // paused.
                if(issoundpaused == false) {

                    g = (Globals) getApplication();
                    MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();
                }

                // Get the screen width.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();

                display.getSize(size);
                int screenWidth = size.x;

                // Looks up the slider by id for the animator target instead of using the field.
                View myslider = findViewById(R.id.myslider);
                // Left half: load translatex_N, where N is the lane the slider moves to. Example:
                // at lane 2, translatex_1 runs and slider becomes 1. At lane 0 translatex_0 runs
                // and the index stays 0.
                if (touchX < screenWidth / 2) {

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

                    // Index floor at lane 0 matches the animator choice above.
                    if (slider > 0) {
                        slider--;
                    }

                } else {

                    // Right half works the same way upward. At lane 4, translatex_5 runs and
                    // slider becomes 5.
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
                        // At lane 5 the same end animator runs again and the index stays at 5.
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }


                    // Index ceiling at lane 5.
                    if (slider < 5) {
                        slider++;
                    }


                }

                break;
            }
        }

        // The press is passed on to the default handler, and its return value is returned.
        return super.onTouchEvent(motionEvent);


    }




    /**
     * Only the framework's default state goes into the bundle. Score and progress live in fields
     * and preferences.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Restores only what the framework saved. The field of items is rebuilt by onResume.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }








}

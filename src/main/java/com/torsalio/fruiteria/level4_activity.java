/*
 * Runs level 4 of a catching game: fruit, spiked bad items and optional power-ups fall down six
 * lanes while the player taps left or right to step a slider one lane at a time. onCreate reads
 * the chosen boosters and starts a repeating 90 s countdown, onStart records the screen size, and
 * each onResume builds every view and animator and hands each animator to start_item_animation,
 * whose per-frame listener tests for a catch against the slider. A catch adds combo points, speeds
 * the game up or triggers a power-up, an unshielded bad item fails the level, and the countdown's
 * once-a-second ticks declare the win when the score reaches the target. Attempts, the
 * carried-over score, stars and progress live in one SharedPreferences file, and a win also writes
 * booster counts and progress to a Play Games snapshot when the shared client is connected.
 * onPause clears isactivityrunning before ending the item animators and removes the views, so the
 * next onResume can build a fresh set.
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
 * Acts as the Google API client's connection callbacks: onConnected and onConnectionSuspended only
 * log, and onConnectionFailed may start one sign-in resolution. The client itself is taken from
 * Globals in onCreate.
 */
public class level4_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Intent extra key that carries the score to play_again_activity as a decimal string.
     */
    public static final String MYSCORE = "com.torsalio.fruiteria.SCORE";
    /**
     * Log tag shared by the immersive-mode messages in HideNavigationBar and by the connection and
     * snapshot messages further down.
     */
    public final static String TAG = "saved";


    /**
     * Spiked bad items, one per lane from lane 1 to lane 6. onResume creates new views each time
     * and onPause removes them, so these fields refer to the set built by the latest resume.
     */
    View baditem_view1;
    View baditem_view2;
    View baditem_view3;
    View baditem_view4;
    View baditem_view5;
    View baditem_view6;
    /**
     * The two fruit drops released by the UFO. They are built only by a resume where booster 2 was
     * still set, and are added to the layout only when the UFO's entry flight ends.
     */
    View ufo_item1_view;
    View ufo_item2_view;
    /**
     * Power-up views for the clock, slow meter and shield. Each is built only by the resume that
     * still has its booster flag set, and that resume clears the flag, so each power-up can appear
     * at most once for each activity instance.
     */
    View clock_view;
    View slow_meter_view;
    View shield_view;

    /**
     * Booster 1 marker near the top left. It is created only while booster 1 is set when onResume
     * runs, and a hit swaps its drawable for the broken heart.
     */
    View heart;
    /**
     * UFO sprite for booster 2. Two separate animators move its x: one in from the left of the
     * screen and one out past the right edge.
     */
    View ufo;
    TextView countdown;
    /**
     * Basket view from the layout. The catch test reads its x and y on every frame of every
     * falling item, and tap handling moves it between lanes.
     */
    View myslider;
    public float slider_position;
    /**
     * Fall animators named by lane, then kind: slideanimN_itemK drops fruit kind K in lane N, and
     * slideanimN_baditem drops the bad item in lane N. Each animates its view's y to just below
     * the screen; onResume rebuilds all 24 and onPause ends them.
     */
    ObjectAnimator slideanim1_item1;
    ObjectAnimator slideanim2_item1;
    ObjectAnimator slideanim3_item1;
    ObjectAnimator slideanim4_item1;
    ObjectAnimator slideanim5_item1;
    ObjectAnimator slideanim6_item1;
    /**
     * Fall animators for the two UFO drops. They are created in the UFO's end listener, and the
     * UFO flag keeps them from being rescheduled after their first fall.
     */
    ObjectAnimator slideanim1_ufo_item1;
    ObjectAnimator slideanim1_ufo_item2;
    ObjectAnimator slideanim1_item2;
    ObjectAnimator slideanim1_item3;
    ObjectAnimator slideanim1_baditem;
    ObjectAnimator slideanim2_item2;
    ObjectAnimator slideanim2_item3;
    ObjectAnimator slideanim2_baditem;
    ObjectAnimator slideanim3_item2;
    ObjectAnimator slideanim3_item3;
    ObjectAnimator slideanim3_baditem;
    ObjectAnimator slideanim4_item2;
    ObjectAnimator slideanim4_item3;
    ObjectAnimator slideanim4_baditem;
    ObjectAnimator slideanim5_item2;
    ObjectAnimator slideanim5_item3;
    ObjectAnimator slideanim5_baditem;
    ObjectAnimator slideanim6_item2;
    ObjectAnimator slideanim6_item3;
    ObjectAnimator slideanim6_baditem;
    /**
     * Fruit views named by kind, then lane: myitemK_viewN is fruit kind K in lane N. Each view is
     * paired with the matching slideanim animator through start_item_animation.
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
     * Shared preferences file for all game progress and settings. It is assigned in onCreate and
     * read by onResume and by the win check in onTick.
     */
    SharedPreferences settings;

    /**
     * Request code handed to the sign-in resolution that onConnectionFailed starts.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Save slot number. makeSnapshotName turns it into the snapshot name.
     */
    private static final int APP_STATE_KEY = 0;

    // Client used to interact with Google APIs.
    private GoogleApiClient mGoogleApiClient;

    // Are we currently resolving a connection failure?
    private boolean mIsResolving = false;

    // Has the user clicked the sign-in button?
    private boolean mSignInClicked = false;

    // Automatically start the sign-in flow when the Activity starts
    private boolean mAutoStartSignIn = true;


    /**
     * Fall animators for the power-ups. Each is assigned only when the matching booster spawns its
     * item in onResume.
     */
    ObjectAnimator slideanim1_slow_meter;
    ObjectAnimator slideanim1_clock;
    ObjectAnimator slideanim1_shield;

    /**
     * Banner ad view from the layout, loaded once in onCreate.
     */
    private AdView mAdView;

    /**
     * True between onResume and onPause. While false, items are not rescheduled and the countdown
     * does not restart.
     */
    boolean isactivityrunning;
    /**
     * Shared by all falling items. It is 0 when a catch may be handled and 1 just after one is
     * handled.
     */
    int counter_anim_update_item;

    /**
     * Slider lane index, 0 to 5, changed only by onTouchEvent.
     */
    public int slider = 0;
    /**
     * Root layout of the screen. Every view this class creates at runtime, from items and clouds
     * to pop-up labels and end banners, is added here.
     */
    RelativeLayout MyLayout;

    /**
     * Running score. The first resume may restore it from the stored carried score, and catches
     * add to it. The tick check compares it with target, and it leaves the screen as an Intent
     * extra on failure or stop_level, or through Globals on a win.
     */
    int score_1 = 0;
    /**
     * Score label showing "title score/target". Every scoring branch rewrites it right after
     * changing score_1, so the label and the field stay in step.
     */
    TextView score_txt;
    /**
     * Label showing tries left, built from the stored attempts on each resume.
     */
    TextView attempts_text;
    /**
     * Wooden strip behind the score and tries labels. It is added after the falling items, so
     * items entering from the top pass behind it.
     */
    View top_patch;
    /**
     * Level tuning: 50000 points to win, a 90000 ms countdown period, 10000 ms fall time, up to
     * 10000 ms between falls, and an acceleration factor of 2.5. Catches change the last three
     * during play.
     */
    int target = 50000;
    /**
     * Length of one countdown period in ms. The clock, slow meter and shield spawn delays are
     * computed as fractions of it, so changing it also moves those spawn windows.
     */
    int duration_of_game = 90000;
    int duration_of_animation = 10000;
    int wait_for_next_animation = 10000;
    double accelerateInterpolator_speed = 2.5;
    /**
     * Set by the tick check once score_1 reaches target. While it is true, start_item_animation
     * starts nothing and the catch handler ignores overlaps.
     */
    boolean level_won = false;
    /**
     * Stars for the current win, 1 to 3. It is recomputed from the stored attempts when the level
     * is won and then handed to Globals.
     */
    int score_stars = 3;
    /**
     * Set when an unshielded bad item is caught. Like level_won, it blocks new starts and catch
     * handling, and it also stops the end listener from rescheduling falls.
     */
    boolean level_failed = false;
    /**
     * Current countdown. createCountdownTimer replaces it with each new period, so a cancel()
     * through this field reaches whichever timer is live.
     */
    CountDownTimer countdown_timer;
    /**
     * Set when a period finishes while the activity is paused. The next onResume sees it and
     * starts a fresh period, provided the level is neither won nor failed.
     */
    boolean countdown_finished_paused = false;
    /**
     * Kind of the last good item caught: 1 to 3 for fruit, -10 for any power-up. It starts at -1
     * so the first catch never counts as a combo. Bad items (-2) never reach the code that sets
     * it, so a shielded hit does not break a chain.
     */
    int itemnumber_temp =-1;
    /**
     * Position within the current combo, 0 to 4. The points multiplier is this plus one.
     */
    int itemnumber_count =0;
    boolean decrease_sore_stars1 = true;
    boolean decrease_sore_stars2 = true;
    /**
     * Booster choices copied from Globals in onCreate: 1 is the heart that absorbs hits until its
     * blink ends, 2 the UFO, 3 the clock, 4 the slow meter, 5 the enlarged blinking items worth
     * 350, and 6 the shield.
     */
    boolean booster1_activate = false;
    boolean booster2_activate = false;
    boolean booster3_activate = false;
    boolean booster4_activate = false;
    boolean booster5_activate = false;
    boolean booster6_activate = false;
    /**
     * Set when a shield is caught. While true, bad items cause no failure.
     */
    boolean shieldon = false;
    /**
     * Glitter GIF from the layout. onResume parks it off-screen, and each star catch looks it up
     * again and moves it beside the slider.
     */
    GifImageView mygliter;
    /**
     * Game music player from Globals. It stays null until a resume with background music on, which
     * is why both pause calls check for null first.
     */
    MediaPlayer background_player;

    /**
     * Points of the latest catch, shown by the "+ N" pop-up.
     */
    int score_increment;

    /**
     * Font from the assets folder, used by the score labels, the pop-ups and the end banners.
     */
    Typeface custom_font;
    /**
     * Sound, music and vibration settings, reloaded from preferences on each resume. The music
     * setting covers the game music and the failure tune; the sound setting covers the catch,
     * glitter and slider sounds.
     */
    boolean isbackgroundmusicpaused;
    boolean issoundpaused;
    boolean isvibrator_on;

    /**
     * Decorative clouds drifting left to right behind the items. They are rebuilt on each resume
     * and removed on pause.
     */
    View cloud1;
    View cloud2;
    View cloud3;

    /**
     * Screen size in pixels, set in onStart. Item end positions, cloud paths and the slider row
     * are all derived from it.
     */
    public int width_of_screen;
    public int height_of_screen;

    /**
     * Smaller screen side in dp, which decides how much applyDimension scales sizes up.
     */
    float smallestWidth;

    /**
     * Cloud drift animators. They repeat without end and are cancelled, not ended, in onPause.
     */
    ObjectAnimator slideanim_cloud1;
    ObjectAnimator slideanim_cloud2;
    ObjectAnimator slideanim_cloud3;

    /**
     * Application-wide Globals, assigned in onCreate. Several blocks declare a local g from
     * getApplication(), which returns the same application object.
     */
    Globals g;

    MediaPlayer mPlayer;
    MediaPlayer mPlayer_slide;

    boolean timelevel = false;
    /**
     * Becomes true after the first resume, so later resumes keep the in-memory score_1 instead of
     * reloading the stored one.
     */
    boolean temp_score_loaded = false;

    private ProgressDialog mProgressDialog;


    /**
     * Prepares and starts the first fall of item_animation for myitemview. The flags tell what the
     * item is (a star, a bad item, a UFO drop, or the clock, slow meter or shield), and itemnumber
     * gives its kind for combos. It adds an end listener that schedules the next fall for ordinary
     * items and a per-frame listener that tests for overlap with mysliderview and applies scoring,
     * power-up effects or failure; the start delay is picked from the flags at the end. Calling it
     * twice with the same animator would attach a second pair of listeners.
     */
    void start_item_animation(final ObjectAnimator item_animation, final View myitemview,
                              final View mysliderview, final boolean isstar, final boolean isbaditem,
                              final int itemnumber, final boolean isufoboosteritem, final boolean isclock,
                                  final boolean isslowmeter, final boolean isshieldon){

       // ObjectAnimator must be started on a thread with a Looper. When this is called on the UI
       // thread already, runOnUiThread runs the block at once.
       runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                              Log.d("UI thread", "I am the UI thread");
                              // Nothing is started once the level is won or failed, or while the
                              // activity is not in front. This stops items started after onPause,
                              // or after the end of a level, from moving.
                              if (isactivityrunning==true && level_failed == false && level_won == false) {

                              // Reopens catch handling for every item, since the flag is shared. A
                              // catch that left it at 1 is therefore cleared as soon as any item
                              // starts its first fall here.
                              counter_anim_update_item =0;
                              // The duration is copied at start time. Later changes to
                              // duration_of_animation reach this item only when it is started
                              // again.
                              item_animation.setDuration(duration_of_animation);
                              // End listener. It runs when a fall reaches the bottom and also when
                              // end() or cancel() stops it early, so the checks inside also decide
                              // what follows a catch, a pause or a failure.
                              item_animation.addListener(new Animator.AnimatorListener() {
                                  @Override
                                  public void onAnimationStart(Animator animation) {
                                     // Makes sure each fall starts fully opaque.
                                     myitemview.setAlpha(1);
                                  }

                                  @Override
                                  public void onAnimationEnd(Animator animation) {
                                      // Reschedules only while the target is not yet reached, the
                                      // level has not failed and the activity is in front.
                                      // Power-ups, the clock, the slow meter and the shield are
                                      // excluded, so they never fall a second time.
                                      if(score_1 < target && level_failed == false && isactivityrunning == true) {
                                          if (!isufoboosteritem && !isclock && !isslowmeter && !isshieldon) {
                                              // A new generator is made for each reschedule, and
                                              // only one value is drawn from it.
                                              Random rand = new Random();
                                              // Delay before the next fall is 1000 to
                                              // wait_for_next_animation - 1 ms. At the starting
                                              // 10000 that is 1000 to 9999 ms. nextInt needs a
                                              // positive bound, so wait_for_next_animation must
                                              // stay above 1000. Catches lower it only as far as
                                              // 5000.
                                              int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                              item_animation.setStartDelay(randint);
                                              item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                              item_animation.start();
                                              // Resets any 1.3x or 0.7x size and any blink left by
                                              // booster 5 before the item falls again.
                                              myitemview.setScaleX(.97f);
                                              myitemview.setScaleY(.97f);
                                              myitemview.clearAnimation();
                                              item_animation.setDuration(duration_of_animation);
                                          }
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
                              // One update listener is added each time this method runs. Each call
                              // to start_item_animation here gets a newly built animator from
                              // onResume or the UFO listener.
                              item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                  // One generator for each update listener, used only once to draw
                                  // scale_rand.
                                  Random rand = new Random();
                                  // scale_rand is drawn once for each listener, in 1..7. The test
                                  // scale_rand < 3 therefore marks 2 of every 7 items as booster-5
                                  // items. It keeps the same value for every fall of that item.
                                  final int scale_rand = rand.nextInt(7) + 1;

                                  @Override
                                  public void onAnimationUpdate(ValueAnimator animation) {

                                      // Positions are read on each frame, so the slider's own lane
                                      // animation is taken into account while it is moving.
                                      float myitemview_x = myitemview.getX();
                                      float myslider_x = mysliderview.getX();
                                      float myitemview_y = myitemview.getY();
                                      float myslider_y = mysliderview.getY();
                                      float diff_y;
                                      float diff_x;
                                      Resources r = getResources();
                                      // Catch radius of 25 dp, scaled for the screen and
                                      // recomputed on each frame. Example: a smallest width of 400
                                      // dp gets no extra scaling, so at density 2 the radius is 50
                                      // px.
                                      final float py = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());

                                      // These two branches take the absolute vertical and
                                      // horizontal gaps, so the test works whichever side of the
                                      // slider the item is on.
                                      if (myslider_y > myitemview_y){
                                          diff_y = myslider_y - myitemview_y;
                                      }
                                      else{
                                          diff_y = myitemview_y - myslider_y;
                                      }
                                      if (myslider_x > myitemview_x){
                                          diff_x = myslider_x - myitemview_x;
                                      }
                                      else{
                                          diff_x = myitemview_x - myslider_x;
                                      }

                                      final float py2 = applyDimension("COMPLEX_UNIT_DIP", 180, r.getDisplayMetrics());

                                      // With booster 5, an item whose scale_rand is 1 or 2 grows
                                      // to 1.3x and blinks once it comes within 180 dp (scaled) of
                                      // the slider vertically. Only y is checked, so items in
                                      // other lanes light up as well.
                                      if (booster5_activate && scale_rand < 3 && diff_y < py2) {
                                          // The scale is set again on every frame while the item
                                          // is near; the blink below is guarded so it is started
                                          // only once.
                                          myitemview.setScaleX(1.3f);
                                          myitemview.setScaleY(1.3f);
                                          AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f);
                                          blinkanimation.setDuration(400);
                                          blinkanimation.setInterpolator(new LinearInterpolator());
                                          blinkanimation.setRepeatCount(Animation.INFINITE);
                                          // getAnimation() stays non-null while the endless blink
                                          // runs, so later frames do not restart it and the blink
                                          // keeps its 400 ms rhythm.
                                          if (myitemview.getAnimation() == null) {
                                              myitemview.startAnimation(blinkanimation);
                                          }
                                      }
                                      // Catch test. Both gaps are measured between the top-left
                                      // corners of the item and the slider, and each must be under
                                      // the scaled 25 dp in py. counter_anim_update_item is one
                                      // field shared by every falling item. After a catch sets it
                                      // to 1, no other overlap is handled until some item's start
                                      // or end sets it back to 0. An overlap lasts many frames, so
                                      // this keeps one contact from scoring on every frame.
                                      if (diff_x < py && diff_y < py && counter_anim_update_item ==0) {
                                          // Sets the shared flag to 1 at once. For good items the
                                          // end() call further down resets it straight away
                                          // through the end listener. For a bad item that the
                                          // heart or shield absorbs, no end() is called, so the
                                          // flag stays 1 and the same overlapping item is not
                                          // handled again on the next frames. Once score_1 reaches
                                          // target the end listener skips its reset, so no further
                                          // catch is handled before the tick declares the win.
                                          counter_anim_update_item++;
                                          if (level_failed == false && level_won == false) {
                                              // A booster-5 item shrinks to 0.7x and stops
                                              // blinking when caught. The 0.97 scale set when the
                                              // item is rescheduled brings it back near normal
                                              // size for its next fall.
                                              if (booster5_activate && scale_rand < 3) {
                                                  myitemview.setScaleX(0.7f);
                                                  myitemview.setScaleY(0.7f);
                                                  myitemview.clearAnimation();
                                              }

                                              // Good items, which include the UFO drops and the
                                              // three power-ups. All of them speed the game up and
                                              // score through the same combo code as fruit.
                                              if (!isbaditem) {
                                                  // Each good catch makes the game harder. The
                                                  // interpolator factor rises by 0.05 until it reaches
                                                  // 7, which takes about 90 catches from 2.5. Fall
                                                  // time and the maximum spawn delay each drop by 100
                                                  // ms until the fall time reaches 5000, which takes
                                                  // 50 catches from 10000.
                                                  if (accelerateInterpolator_speed < 7) {
                                                      accelerateInterpolator_speed = accelerateInterpolator_speed + .05;
                                                  }
                                                  // Fall time and the maximum spawn delay start equal
                                                  // and change together. So wait_for_next_animation
                                                  // also stops at 5000, keeping the spawn-delay bound
                                                  // at 4000 or more.
                                                  if (duration_of_animation > 5000) {
                                                      // Example: after 10 good catches the fall takes 9000
                                                      // ms, the delay bound is 9000, so new delays run
                                                      // 1000 to 8999 ms, and the acceleration factor is
                                                      // 3.0.
                                                      duration_of_animation = duration_of_animation - 100;
                                                      wait_for_next_animation = wait_for_next_animation - 100;
                                                  }

                                                  // Catching the clock starts the countdown over from
                                                  // the full 90 s. The old timer must be cancelled
                                                  // first, or both would tick and each would check the
                                                  // win.
                                                  if (isclock){
                                                      countdown_timer.cancel();
                                                      MyLayout.removeView(countdown);
                                                      // Starts a fresh full period. The new timer's ticks
                                                      // go on checking for the win exactly as the old one
                                                      // did.
                                                      createCountdownTimer();
                                                      // Every pop-up label is added to MyLayout and never
                                                      // removed. Its fade uses setFillAfter, so it stays
                                                      // invisible after the fade.
                                                      final TextView timer_reset_view = new TextView(level4_activity.this);
                                                      timer_reset_view.setText("Time Reset!");
                                                      timer_reset_view.setGravity(Gravity.CENTER);
                                                      timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                                      timer_reset_view.setTextColor(ContextCompat.getColor(level4_activity.this, R.color.colorAccent));
                                                      // The shadow radius goes through the DIP branch and
                                                      // comes back in pixels, while the text size below
                                                      // goes through the SP branch and stays in sp.
                                                      final int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                                      timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level4_activity.this, R.color.white_color));
                                                      final int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                      timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                                      final int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());
                                                      final int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                      timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                                      MyLayout.addView(timer_reset_view);
                                                      final int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                                      // Placed 100 dp across and 50 dp down, both scaled.
                                                      // The "Slowing Down..." and "Shield on!" labels use
                                                      // the same spot, so two power-ups caught within 5 s
                                                      // draw over each other.
                                                      timer_reset_view.setX(timer_reset_view_x);
                                                      final int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                                      timer_reset_view.setY(timer_reset_view_y);
                                                      // Grows from nothing to full size in 400 ms, then
                                                      // the listener fades it out over 5 s.
                                                      ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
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
                                                              // Built only when the grow ends, so the 5 s fade
                                                              // starts after the label has reached full size.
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

                                                  if (isslowmeter){
                                                      // The slow meter lowers the acceleration factor by
                                                      // 3.5 in one step, but not below 1. Later good catches
                                                      // raise it again by 0.05 each.
                                                      accelerateInterpolator_speed = Math.max(accelerateInterpolator_speed - 3.5, 1.0);
                                                      // The notice below is built with the same size,
                                                      // font, position and timing as the clock's "Time
                                                      // Reset!" label.
                                                      final TextView timer_reset_view = new TextView(level4_activity.this);
                                                      timer_reset_view.setText("Slowing Down...");
                                                      timer_reset_view.setGravity(Gravity.CENTER);
                                                      timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                                      timer_reset_view.setTextColor(ContextCompat.getColor(level4_activity.this, R.color.colorAccent));
                                                      final int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                                      timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level4_activity.this, R.color.white_color));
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
                                                      ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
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

                                                  if (isshieldon){
                                                      // A small shield icon marks the lasting protection.
                                                      // It is placed beside where the heart sits, at 45 dp
                                                      // by 65 dp scaled.
                                                      shieldon = true;
                                                      // The icon is created on the shield catch and stays
                                                      // on screen for as long as shieldon stays set, since
                                                      // onPause does not remove it.
                                                      View myshield = new View(level4_activity.this);
                                                      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                          myshield.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                                      } else {
                                                          myshield.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                                      }
                                                      final int myshield_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                                      final int myshield_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                                      myshield.setLayoutParams(new RelativeLayout.LayoutParams(myshield_width, myshield_height));
                                                      MyLayout.addView(myshield);
                                                      final int px_myshield = applyDimension("COMPLEX_UNIT_DIP", 45, r.getDisplayMetrics());
                                                      myshield.setX(px_myshield);
                                                      int py_myshield = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                                      myshield.setY(py_myshield);
                                                      final TextView timer_reset_view = new TextView(level4_activity.this);
                                                      timer_reset_view.setText("Shield on!");
                                                      timer_reset_view.setGravity(Gravity.CENTER);
                                                      timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                                      timer_reset_view.setTextColor(ContextCompat.getColor(level4_activity.this, R.color.colorAccent));
                                                      final int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                                      timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level4_activity.this, R.color.white_color));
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
                                                      ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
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

                                                  // Combo scoring. Catching the same kind again raises
                                                  // itemnumber_count, and the points are (count + 1)
                                                  // times the base. Example with base 200: the first
                                                  // catch of kind 1 scores 200 and sets count 0.
                                                  // Repeat catches then score 400 (Juicy), 600
                                                  // (Luscious), 800, and 1000 (Marvellous). The sixth
                                                  // wraps count to 0 and scores 200 again.
                                                  if (itemnumber_temp == itemnumber) {
                                                      itemnumber_count++;
                                                      // itemnumber_count stays in 0..4. Going past 4
                                                      // starts the cycle over at 0, so the highest
                                                      // multiplier is 5. That caps a single catch at 1000,
                                                      // or 2500 for a UFO item.
                                                      if (itemnumber_count > 4) {
                                                          itemnumber_count = 0;
                                                      }
                                                      // UFO drops use a base of 500 whatever the booster-5
                                                      // state, so a UFO chain runs 1000, 1500, 2000 and
                                                      // 2500 before wrapping back to 500.
                                                      if (isufoboosteritem) {
                                                          score_1 = score_1 + (itemnumber_count + 1) * 500;
                                                          String myscore_title = getString(R.string.score_title);
                                                          score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                          score_increment = (itemnumber_count + 1) * 500;
                                                      }
                                                      else {
                                                          // With booster 5 on, only items marked by scale_rand
                                                          // 1 or 2 use the 350 base; the others stay at 200.
                                                          // Example: a marked item caught third in a chain has
                                                          // count 2 and scores 3 x 350 = 1050.
                                                          if (booster5_activate) {
                                                              if (scale_rand < 3) {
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
                                                              // Without booster 5, plain fruit and power-ups both
                                                              // use 200 for each combo step.
                                                              score_1 = score_1 + (itemnumber_count + 1) * 200;
                                                              String myscore_title = getString(R.string.score_title);
                                                              score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                              score_increment = (itemnumber_count + 1) * 200;
                                                          }
                                                      }

                                                      // Banners show for combo steps 1, 2 and 4 only. Step
                                                      // 3 still scores 800 but shows no banner.
                                                      if (itemnumber_count == 1) {
                                                              // Juicy banner for the second catch of a chain, 150
                                                              // by 88 dp scaled, placed 100 dp across and 150 dp
                                                              // down. It grows in 400 ms and then fades over 1 s,
                                                              // much faster than the 5 s fade of the power-up
                                                              // labels.
                                                              final View juicy = new View(level4_activity.this);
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
                                                              final ScaleAnimation juicyscaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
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
                                                          // Luscious banner for the third catch, 234 by 65 dp
                                                          // scaled, placed 60 dp across so its wider image
                                                          // starts further left. Its grow and fade timing
                                                          // match the Juicy banner.
                                                          final View lucious = new View(level4_activity.this);
                                                          final int lucious_width = applyDimension("COMPLEX_UNIT_DIP", 234, r.getDisplayMetrics());
                                                          final int lucious_height = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                                          lucious.setLayoutParams(new DrawerLayout.LayoutParams(lucious_width, lucious_height));
                                                          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                              lucious.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                          } else {
                                                              lucious.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                          }
                                                          MyLayout.addView(lucious);
                                                          final int lucious_x = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());
                                                          lucious.setX(lucious_x);
                                                          final int lucious_y = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                          lucious.setY(lucious_y);
                                                          final ScaleAnimation luciousscaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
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

                                                      if (itemnumber_count == 4) {
                                                          // Marvellous banner for the fifth catch of a chain,
                                                          // the 5x step: 263 by 65 dp at 50 dp across, with
                                                          // the same 400 ms grow and 1 s fade.
                                                          final View marvellous = new View(level4_activity.this);
                                                          final int marvellous_width = applyDimension("COMPLEX_UNIT_DIP", 263, r.getDisplayMetrics());
                                                          final int marvellous_height = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                                          marvellous.setLayoutParams(new DrawerLayout.LayoutParams(marvellous_width, marvellous_height));
                                                          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                              marvellous.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                          } else {
                                                              marvellous.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                          }
                                                          MyLayout.addView(marvellous);
                                                          final int marvellous_x = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                                          marvellous.setX(marvellous_x);
                                                          final int marvellous_y = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                          marvellous.setY(marvellous_y);
                                                          final ScaleAnimation marvellousscaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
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

                                                  } else {
                                                      // First catch of a new chain, meaning any catch
                                                      // whose kind differs from the last good catch. It
                                                      // scores the flat base: 500 for a UFO drop, 350 for
                                                      // a marked booster-5 item, otherwise 200. Example:
                                                      // catching the clock and then the shield scores 200
                                                      // and then 400, because both carry kind -10.
                                                      if (isufoboosteritem) {
                                                          score_1 = score_1 + 500;
                                                          String myscore_title = getString(R.string.score_title);
                                                          score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                          score_increment = 500;
                                                          // Only the first catch of a chain vibrates, 200 ms
                                                          // for UFO items and 100 ms otherwise. Combo catches
                                                          // above do not vibrate.
                                                          if (isvibrator_on) {
                                                              Globals g = ((Globals) getApplication());
                                                              Vibrator v = g.getVibrator();
                                                              v.vibrate(200);
                                                          }
                                                      }
                                                      else{
                                                          if (booster5_activate) {
                                                              if (scale_rand < 3) {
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
                                                          if (isvibrator_on) {
                                                              Globals g = ((Globals) getApplication());
                                                              Vibrator v = g.getVibrator();
                                                              v.vibrate(100);
                                                          }
                                                      }
                                                      // A catch of a different kind always scores the flat
                                                      // base and starts a new chain at count 0. That
                                                      // includes a power-up, which uses kind -10. The next
                                                      // catch of this same kind then earns the 2x step.
                                                      itemnumber_count = 0;
                                                      // Remembers the kind, so the next catch of the same
                                                      // kind takes the combo branch above.
                                                      itemnumber_temp = itemnumber;
                                                      Log.d("level_1_activity", "///////////************ itemnumber_count : " + Integer.toString(itemnumber_count));
                                                  }
                                                  // end() jumps the item to its off-screen end value
                                                  // and calls onAnimationEnd at once. For ordinary
                                                  // items that listener schedules the next fall and
                                                  // zeroes counter_anim_update_item. Power-ups are not
                                                  // rescheduled there, so each one falls and can be
                                                  // caught only once.
                                                  animation.end();
                                                  // Shows "+ N" for the points just added, taken from
                                                  // score_increment. It grows in 400 ms and fades over
                                                  // 1 s.
                                                  final TextView score_increment_view = new TextView(level4_activity.this);
                                                  score_increment_view.setText("+ " + Integer.toString(score_increment));
                                                  score_increment_view.setGravity(Gravity.CENTER);
                                                  score_increment_view.setTypeface(custom_font);
                                                  score_increment_view.setTextColor(ContextCompat.getColor(level4_activity.this, R.color.white_color));
                                                  final int score_increment_view_text_size= applyDimension("COMPLEX_UNIT_SP", 20, r.getDisplayMetrics());
                                                  score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, score_increment_view_text_size);
                                                  final int score_increment_view_width = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                  final int score_increment_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                  score_increment_view.setLayoutParams(new DrawerLayout.LayoutParams(score_increment_view_width, score_increment_view_height));
                                                  MyLayout.addView(score_increment_view);
                                                  final int score_increment_view_x = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                                  score_increment_view.setX(score_increment_view_x);
                                                  final int score_increment_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                                  score_increment_view.setY(score_increment_view_y);
                                                  final ScaleAnimation score_increment_viewscaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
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
                                                                  // The removal is posted so it runs after this
                                                                  // animation callback returns rather than from inside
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
                                                  // Star items flash the glitter beside the slider and
                                                  // play the glitter sound instead of the basket
                                                  // sound.
                                                  if (isstar) {

                                                      // The glitter view comes from the layout; the field
                                                      // is refreshed here on each star catch.
                                                      mygliter = (GifImageView) findViewById(R.id.glitter);

                                                      // Glitter is placed 30 px right of and 40 px above
                                                      // the slider.
                                                      mygliter.setX(myslider_x + 30);
                                                      mygliter.setY(myslider_y - 40);
                                                      AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f);
                                                      blinkanimation.setDuration(1000);
                                                      blinkanimation.setInterpolator(new LinearInterpolator());
                                                      // A repeat count of 0 gives a single 1 s fade, after
                                                      // which the end listener hides the view with alpha
                                                      // 0.
                                                      blinkanimation.setRepeatCount(0);
                                                      mygliter.startAnimation(blinkanimation);
                                                      blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                          @Override
                                                          public void onAnimationStart(Animation animation) {
                                                              // View alpha is set back to 1 as the fade starts, so
                                                              // glitter hidden by an earlier star shows again.
                                                              mygliter.setAlpha(1);
                                                              if (!issoundpaused) {
                                                                  // Glitter, fruit and slider sounds come from shared
                                                                  // players in Globals; seekTo(0) makes a quick repeat
                                                                  // play from the beginning rather than resume
                                                                  // mid-sound.
                                                                  MediaPlayer glitter_player = g.getGlitter_media_player();
                                                                  glitter_player.seekTo(0);
                                                                  glitter_player.start();
                                                              }
                                                          }

                                                          @Override
                                                          public void onAnimationEnd(Animation animation) {
                                                              // Good catches hide the glitter again once its 1 s
                                                              // fade ends.
                                                              if (!isbaditem) {
                                                                  mygliter.setAlpha(0);
                                                              }
                                                          }

                                                          @Override
                                                          public void onAnimationRepeat(Animation animation) {

                                                          }
                                                      });

                                                  } else if (isstar == false) {
                                                      // Respects the sound setting; the background-music
                                                      // setting is separate.
                                                      if (!issoundpaused) {
                                                          // Non-star catches play the basket sound, including
                                                          // UFO drops and power-ups.
                                                          Globals g = ((Globals) getApplication());
                                                          MediaPlayer fruit_in_basket_media_player = g.getFruit_in_basket_media_player();
                                                          fruit_in_basket_media_player.seekTo(0);
                                                          fruit_in_basket_media_player.start();
                                                      }
                                                  }
                                              }

                                              else if (isbaditem) {
                                                  // The heart absorbs a hit. The booster is cleared
                                                  // only when the blink ends, after 4 runs of 100 ms
                                                  // (400 ms). A second bad item caught inside that
                                                  // window is absorbed too.
                                                  if (booster1_activate == true) {
                                                      // The broken heart replaces the heart drawable and
                                                      // stays shown after booster 1 is cleared.
                                                      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                          heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                                      } else {
                                                          heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                                      }
                                                      if (isvibrator_on) {
                                                          Globals g = ((Globals) getApplication());
                                                          Vibrator v = g.getVibrator();
                                                          v.vibrate(500);
                                                      }
                                                      AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f);
                                                      blinkanimation.setDuration(100);
                                                      blinkanimation.setInterpolator(new LinearInterpolator());
                                                      blinkanimation.setRepeatCount(3);
                                                      // The blink runs on the slider, not on the item. The
                                                      // bad item keeps falling past the slider because no
                                                      // end() or cancel() is called in this branch.
                                                      mysliderview.startAnimation(blinkanimation);
                                                      blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                          @Override
                                                          public void onAnimationStart(Animation animation) {

                                                          }

                                                          @Override
                                                          public void onAnimationEnd(Animation animation) {
                                                              // From here on a bad item falls through to the
                                                              // shield check, or to failure when no shield was
                                                              // caught.
                                                              booster1_activate = false;

                                                          }

                                                          @Override
                                                          public void onAnimationRepeat(Animation animation) {

                                                          }
                                                      });
                                                  }
                                                  else if (booster1_activate == false) {
                                                      // Once a shield has been caught, every later hit
                                                      // only blinks and vibrates. Nothing in this class
                                                      // sets shieldon back to false.
                                                      if (shieldon){
                                                          if (isvibrator_on) {
                                                              Globals g = ((Globals) getApplication());
                                                              Vibrator v = g.getVibrator();
                                                              v.vibrate(500);
                                                          }
                                                          // A shielded hit blinks the slider exactly like the
                                                          // heart does, 4 runs of 100 ms, and also leaves the
                                                          // bad item falling.
                                                          AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f);
                                                          blinkanimation.setDuration(100);
                                                          blinkanimation.setInterpolator(new LinearInterpolator());
                                                          blinkanimation.setRepeatCount(3);
                                                          mysliderview.startAnimation(blinkanimation);
                                                      }

                                                      else if (shieldon == false) {
                                                          // level_failed must be set before the cancel()
                                                          // below. Cancelling runs onAnimationEnd, and that
                                                          // listener reschedules only while level_failed is
                                                          // false. The flag also makes every other item's
                                                          // update listener and every new start ignore the
                                                          // level from here on.
                                                          level_failed = true;
                                                          // Local preferences handle; it opens the same file
                                                          // that the settings field holds.
                                                          SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                                                          SharedPreferences.Editor editor = settings.edit();
                                                          // Each failure adds one to the stored attempts and
                                                          // stores the score reached. The next onResume
                                                          // continues from that score while attempts stays
                                                          // below 3.
                                                          int attempts = settings.getInt("com.torsalio.fruiteria.level4_attempts", 0);
                                                          attempts++;
                                                          editor.putInt("com.torsalio.fruiteria.level4_temp_score", score_1);
                                                          editor.putInt("com.torsalio.fruiteria.level4_attempts", attempts);
                                                          // commit() writes before returning, unlike apply(),
                                                          // so the attempts and carried score are on disk
                                                          // before the level winds down.
                                                          editor.commit();
                                                          // Stops this bad item where it is. Its end listener
                                                          // does not schedule another fall, because
                                                          // level_failed is already true.
                                                          animation.cancel();
                                                          // Cancelling the timer stops any later tick from
                                                          // declaring a win after the failure.
                                                          countdown_timer.cancel();

                                                          Globals g = ((Globals) getApplication());
                                                          // Tells the next screen which level to replay.
                                                          g.setCurrentlevel(4);
                                                          // Failure banner: a full-width wooden plank 70 dp
                                                          // tall, added after all game views so it draws on
                                                          // top of them.
                                                          final TextView level_failed_text = new TextView(level4_activity.this);
                                                          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                              level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                          } else {
                                                              level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                          }

                                                          final int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                          level_failed_text.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(android.support.v7.app.ActionBar.LayoutParams.MATCH_PARENT, px_height));
                                                          // The banner starts 100 dp (scaled) above the top
                                                          // and bounces down in 800 ms before the tune or the
                                                          // next screen.
                                                          level_failed_text.setText(R.string.level_failed);
                                                          level_failed_text.setTextColor(ContextCompat.getColor(level4_activity.this, R.color.white_color));
                                                          level_failed_text.setTypeface(custom_font);
                                                          final int level_failed_text_size = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                          level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_text_size);
                                                          level_failed_text.setGravity(Gravity.CENTER);
                                                          MyLayout.addView(level_failed_text);
                                                          final int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                                                          level_failed_text.setY(margin);
                                                          final int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                          final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", width_of_screen / 2 + px_height_1);
                                                          slideanim.setDuration(800);
                                                          slideanim.setInterpolator(new BounceInterpolator());
                                                          // start() comes before addListener, which still
                                                          // works because the 800 ms bounce cannot end within
                                                          // this call.
                                                          slideanim.start();
                                                          slideanim.addListener(new Animator.AnimatorListener() {
                                                              @Override
                                                              public void onAnimationStart(Animator animation) {

                                                              }

                                                              @Override
                                                              public void onAnimationEnd(Animator animation) {
                                                                  // Music is paused once the banner has landed, so the
                                                                  // failure tune does not play over the game music.
                                                                  if (background_player != null) {
                                                                      background_player.pause();
                                                                  }
                                                                  // The failure tune follows the background-music
                                                                  // setting. When music is off, play_again_activity
                                                                  // opens at once instead of after the tune.
                                                                  if (isbackgroundmusicpaused == false) {
                                                                      Globals g = ((Globals) getApplication());
                                                                      MediaPlayer failure_music = g.getFailed_level_media_player();
                                                                      failure_music.seekTo(0);
                                                                      failure_music.start();
                                                                      // The listener is set on the shared failure player,
                                                                      // so the replay screen opens only once the tune
                                                                      // finishes.
                                                                      failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                                          @Override
                                                                          public void onCompletion(MediaPlayer mp) {
                                                                              Intent intent = new Intent(level4_activity.this, play_again_activity.class);
                                                                              // finish() only marks this activity to close; the
                                                                              // lines after it still run and start the next
                                                                              // screen.
                                                                              finish();
                                                                              // The score is passed as text under MYSCORE.
                                                                              intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                              startActivity(intent);
                                                                          }
                                                                      });
                                                                  } else {
                                                                      Intent intent = new Intent(level4_activity.this, play_again_activity.class);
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
                              // Start delay depends on the item kind. Fruit and bad items wait
                              // 1000 to wait_for_next_animation - 1 ms. The clock and shield wait
                              // 30000 to 44999 ms, and the slow meter waits 18000 to 29999 ms. UFO
                              // drops start at once, because the UFO has already waited.
                              if (isufoboosteritem == false) {
                                  if (isclock == false){
                                      if (isslowmeter == false){
                                          if (isshieldon  == false) {
                                              // Uses the same 1000 to wait_for_next_animation - 1
                                              // ms range as the reschedule path, so first and
                                              // later falls draw their delays alike.
                                              Random rand = new Random();
                                              int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                              item_animation.setStartDelay(randint);
                                              // The current acceleration factor is copied into a
                                              // new interpolator. A factor changed later takes
                                              // effect on the next fall.
                                              item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                          }
                                          else if (isshieldon == true) {
                                                  // The shield shares the clock's 30000 to 44999 ms
                                                  // window, so when both boosters are chosen the two
                                                  // can fall close together.
                                                  Random rand = new Random();
                                                  // duration_of_game / 3 = 30000 and duration_of_game
                                                  // / 2 = 45000. nextInt(15000) + 30000 gives a delay
                                                  // of 30000 to 44999 ms, inside the first 90 s
                                                  // period.
                                                  int randint = rand.nextInt(duration_of_game/2 - (duration_of_game/3)) + (duration_of_game/3);
                                                  item_animation.setStartDelay(randint);
                                          }
                                      }
                                      else if (isslowmeter == true){
                                          Random rand = new Random();
                                          int i = rand.nextInt(duration_of_game/3 - (duration_of_game/5)) + (duration_of_game/5);
                                          item_animation.setStartDelay(i);
                                      }
                                  }
                                  else if (isclock == true){
                                      Random rand = new Random();
                                      int randint = rand.nextInt(duration_of_game/2 - (duration_of_game/3)) + (duration_of_game/3);
                                      item_animation.setStartDelay(randint);
                                  }
                              }
                              // Every item, of any kind, makes its first fall from this single
                              // start() call; rescheduled falls start in the end listener instead.
                              item_animation.start();
                              }
                          }
                      });
    }


    /**
     * Switches the window to full screen by OR-ing the hide-navigation, fullscreen and sticky
     * immersive flags onto the current system UI flags, each one only on API levels that have it.
     * onResume calls it each time the activity comes back to the front.
     */
    public void HideNavigationBar(){
// The UI options currently enabled are represented by a bitfield.
// getSystemUiVisibility() gives us that bitfield.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        // Starts from the current flags, so any flag already set stays set.
        int newUiOptions = uiOptions;
        // Immersive mode counts as on when the sticky flag is already among the current flags. The
        // log reports the state before the flags are set below.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }


// Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // The flags are set with OR, so calling this again on the same window keeps hiding on.
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

// Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        // The sticky immersive flag exists from API 18. Below that, only the navigation and status
        // bar flags change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // Applies the combined flags to the decor view in one call.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }
    /**
     * Builds and starts a CountDownTimer for one duration_of_game period with 1 s ticks and stores
     * it in countdown_timer. Its ticks detect the win and play the end sequence, and its finish
     * either starts the next period at once or leaves a flag for onResume.
     */
    void createCountdownTimer(){
        // Resources are fetched once here and reused by the banner sizing inside the tick.
        final Resources r = getResources();
        // The countdown runs in 90 s periods with a tick every second. The ticks are used only to
        // check for the win.
        countdown_timer = new CountDownTimer(duration_of_game, 1000) {

            public void onTick(long millisUntilFinished) {
                // The win is detected only on ticks, once a second. It can therefore appear up to
                // about a second after score_1 reaches the target. Cancelling the timer first
                // stops further ticks from running this block twice.
                if (score_1 >= target ) {
                    level_won = true;
                    countdown_timer.cancel();
                    // Attempts come from the settings field, which onCreate has assigned before
                    // any tick can arrive.
                    int attempts = settings.getInt("com.torsalio.fruiteria.level4_attempts", 0);
                    // Stars depend on failures stored for this level: none gives 3, one or two
                    // give 2, three or more give 1. A win then resets the stored attempts and
                    // carried score to 0.
                    if (attempts == 0) {
                        score_stars = 3;
                    }
                    else if (attempts == 1) {
                        score_stars = 2;
                    }
                    else if (attempts == 2) {
                        score_stars = 2;
                    }
                    else {
                        score_stars = 1;
                    }

                    // Stars go to Globals here; the score follows later, in the exit listener just
                    // before the next screen opens.
                    Globals g = ((Globals) getApplication());
                    g.setScore_stars(score_stars);

                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                    final SharedPreferences.Editor editor = settings.edit();
                    // levels_crossed is read before the edit, and the exit listener further down
                    // tests this same copy.
                    final int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
                    editor.putInt("com.torsalio.fruiteria.level4_temp_score", 0);
                    editor.putInt("com.torsalio.fruiteria.level4_attempts", 0);
                    final int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level4_stars", 0);
                    // The stored star count only ever rises. Replaying with more failures does not
                    // lower a better earlier result.
                    if (score_stars_stored < score_stars) {
                        editor.putInt("com.torsalio.fruiteria.level4_stars", score_stars);
                    }
                    // levels_crossed moves only from exactly 3 to 4. Winning this level again, or
                    // winning it while the stored value is something else, leaves the value
                    // unchanged.
                    if (levels_crossed == 3) {
                        editor.putInt("com.torsalio.fruiteria.levels_crossed", 4);
                    }
                    editor.commit();
                    // This must come after commit(). getData reads the booster counts and
                    // levels_crossed back from the same preferences, and the snapshot should carry
                    // the new values.
                    savedGamesUpdate();

                    // Success banner, built like the failure banner: a 70 dp wooden plank, full
                    // width, with the completed text.
                    final TextView level_completed_text = new TextView(level4_activity.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }

                    final int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_completed_text.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(android.support.v7.app.ActionBar.LayoutParams.MATCH_PARENT, px_height));
                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level4_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);
                    final int level_completed_text_size = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_completed_text_size);
                    level_completed_text.setGravity(Gravity.CENTER);
                    // Added after every game view, so it draws on top of the items still on
                    // screen.
                    MyLayout.addView(level_completed_text);
                    // Starting position 100 dp above the top edge; the exit animation returns the
                    // banner to this same spot.
                    final int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                    level_completed_text.setY(margin);
                    final int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", width_of_screen / 2 + px_height_1);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    // start() comes before addListener, which still works because the 800 ms drop
                    // cannot end within this call.
                    slideanim.start();
                    if (background_player != null) {
                        background_player.pause();
                    }
                    // The success tune starts as the banner drops, after the game music is paused.
                    MediaPlayer success_music = g.getSuccess_level_media_player();
                    success_music.seekTo(0);
                    success_music.start();
                    // The exit step and the screen change are chained from this listener, so
                    // nothing further happens until the bounce has ended.
                    slideanim.addListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // After the drop, the banner waits 800 ms and slides back to its start
                            // above the screen. The whole sequence is about 2.4 s before the score
                            // screen opens.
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
                                        Globals g = ((Globals) getApplication());
                                        // The score must be stored in Globals before game_score
                                        // starts, since nothing is passed with the Intent.
                                        g.setCurrentscore(score_1);
                                        if (levels_crossed == 3){
                                            Intent intent = new Intent(level4_activity.this, game_score.class);
                                            finish();
                                            startActivity(intent);
                                        }
                                        else{
                                            Intent intent = new Intent(level4_activity.this, game_score.class);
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

            // When the 90 s period runs out the countdown simply starts again; if the activity is
            // paused then, onResume starts it. The level therefore never ends on time. It ends only
            // by reaching the target, by an unshielded hit, or through stop_level.
            public void onFinish() {
                if(isactivityrunning == true) {
                    createCountdownTimer();
                }
                else {
                    countdown_finished_paused = true;
                }
            }

        }.start();
    }

    /**
     * Converts a size for this screen. Values are first scaled up on larger screens, by smallest
     * width in dp: above 720 by 2.2, above 600 by 1.7, above 480 by 1.2. Example: 25 dp with
     * smallest width 800 and density 2 gives 25 x 2.2 = 55 dp, which is 110 px.
     */
    public int applyDimension(String unit, double dp, DisplayMetrics m){
        Resources r = getResources();
        int px = 0;

        // unit is compared by reference. Every caller passes one of the two literals, and equal
        // literals are the same object. Any other string returns 0.
        if (unit == "COMPLEX_UNIT_DIP") {
            // The thresholds are strict: a smallest width of exactly 720 dp gets 1.7, exactly 600
            // dp gets 1.2, and 480 dp or less gets no extra scaling.
            if (smallestWidth > 720) {
                dp = dp * 2.2;
            } else if (smallestWidth > 600) {
                dp = dp * 1.7;
            } else if (smallestWidth > 480) {
                dp = dp * 1.2;
            }
            // The DIP result is truncated, not rounded, so a 25.9 px result becomes 25.
            px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, r.getDisplayMetrics());
        }
        else if (unit == "COMPLEX_UNIT_SP"){
            if (smallestWidth > 720) {
                dp = dp * 2.2;
            } else if (smallestWidth > 600) {
                dp = dp * 1.7;
            } else if (smallestWidth > 480) {
                dp = dp * 1.2;
            }
            // The SP branch returns the scaled number itself, not pixels. That is why callers pass
            // it to setTextSize with COMPLEX_UNIT_SP. The int cast truncates: 18 sp above width
            // 480 gives 18 x 1.2 = 21.6, which becomes 21.
            px = (int) dp;
        }
        return px;
    }

    /**
     * Sets up what lasts for the whole activity: the screen width class used for sizing, the
     * layout root and font, the first countdown period, the ad, the preferences handle, the
     * booster choices and the API client. The game views themselves are built later, in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the layout is inflated
        // with it.
        this.setTheme(R.style.NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level1_activity);

        DisplayMetrics metrics = new DisplayMetrics();
        // Display metrics in pixels, turned into dp below by dividing by density. Example: 1080 by
        // 1920 px at density 3 gives 360 by 640 dp, so smallestWidth is 360 and applyDimension
        // adds no extra scaling.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        // smallestWidth must be set before the first applyDimension call. Both the timer and
        // onResume size everything through it.
        smallestWidth = Math.min(widthDp, heightDp);

        MyLayout = (RelativeLayout) findViewById(R.id.level1_activity);
        // Loaded once; every label that uses custom_font shares this typeface.
        custom_font = Typeface.createFromAsset(getAssets(),  "fonts/myfont.ttf");

        // The timer delivers ticks through the main thread's message loop. So onTick cannot run
        // before onCreate returns, and settings below is assigned by then.
        createCountdownTimer();

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad is requested once for each activity instance, not on each resume.
        mAdView.loadAd(adRequest);

        // This one file holds all levels'
        // scores, attempts, stars and booster counts.
        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        g = ((Globals) getApplication());
        // Booster choices are read once, per activity instance. Boosters 2, 3, 4 and 6 are cleared
        // in onResume after spawning, so returning to the screen does not spawn them again.
        booster1_activate = g.getBooster1();
        booster2_activate = g.getBooster2();
        booster3_activate = g.getBooster3();
        booster4_activate = g.getBooster4();
        booster5_activate = g.getBooster5();
        booster6_activate = g.getBooster6();

        Globals g = ((Globals) getApplication());
        // The client comes from Globals, not from this activity. savedGamesUpdate uses it only
        // when it is already connected.
        mGoogleApiClient = g.getGoogleApiClient();
    }


    /**
     * Logs the connection. savedGamesUpdate checks isConnected() itself and does not rely on this
     * callback.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "onConnected");
    }

    /**
     * Logs the cause code the client reports for the suspension.
     */
    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);
    }

    /**
     * Handles a failed connection of the shared client. While a resolution is in progress further
     * failures are ignored, and a new one starts only when auto sign-in is still allowed or
     * sign-in was clicked.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        // While a resolution is already running, further failures are ignored so only one sign-in
        // dialog is shown.
        if (mIsResolving) {
            // Already resolving
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }

        // Launch the sign-in flow if the button was clicked or if auto sign-in is enabled
        if (mSignInClicked || mAutoStartSignIn) {
            // No longer auto start, we are resolving.
            mSignInClicked = false;
            // Auto sign-in runs at most once for each activity. After that only a sign-in click
            // would start it.
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // The returned value becomes mIsResolving, which decides whether later failures are
            // ignored.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient, connectionResult, RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }


    /**
     * Writes the getData bytes to the save slot named by makeSnapshotName, on a background task,
     * when the shared client is connected. It is called from the win check right after the
     * preferences commit.
     */
    private void savedGamesUpdate() {
        // Without a connected client the cloud save is skipped without notice, and only the local
        // preferences hold progress.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            // Every win writes this same slot, so each save replaces the previous contents.
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);
            // The bytes are read on the UI thread, before the task starts. The background work
            // then does not touch SharedPreferences.
            final byte[] data = getData();
            Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");


            // onPreExecute and onPostExecute do nothing; all the work and every failure check
            // happen in doInBackground.
            AsyncTask<Void, Void, Boolean> updateTask =new AsyncTask<Void, Void, Boolean>() {
                  @Override
                  protected void onPreExecute() {
                  }

                  // await() blocks until the service answers, so these calls must stay off the UI
                  // thread. Failures only return false; onPostExecute ignores the result.
                  @Override
                  protected Boolean doInBackground(Void... params) {
                      // Open the snapshot, creating if necessary
                      Snapshots.OpenSnapshotResult open = Games.Snapshots.open(
                              mGoogleApiClient, snapshotName, true).await();

                      // A failed open ends the task without writing anything.
                      if (!open.getStatus().isSuccess()) {
                          Log.d(TAG, "Could not open Snapshot for update.");
                          return false;
                      }

                      // Change data but leave existing metadata
                      Snapshot snapshot = open.getSnapshot();
                      // The whole contents are replaced with the seven bytes. Passing EMPTY_CHANGE
                      // at commit keeps the title, description and cover as they were.
                      snapshot.getSnapshotContents().writeBytes(data);

                      // Commit the operation
                      Snapshots.CommitSnapshotResult commit =
                              Games.Snapshots.commitAndClose(
                                      mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
                      Log.d(TAG, "C////////////////************ snapshot commited!");

                      // A failed commit also ends the task with false; nothing retries it.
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

            // The task runs once, for each win that reaches this call.
            updateTask.execute();
        }
    }

    /**
     * With APP_STATE_KEY 0 the name is "Snapshot-0". Any other code reading this save must use the
     * same name.
     */
    private String makeSnapshotName(int appStateKey) {
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Seven bytes in a fixed order: booster1 to booster6 counts, then levels_crossed. Counts
     * default to 2 and levels_crossed to 0 when the key is missing.
     */
    private byte[] getData(){
        // Reads the same preferences file that the win check has just committed to, so the
        // levels_crossed it sends already includes that win.
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        // Missing booster counts read as 2, so a new install saves 2 of each.
        int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);

        // Each int is cast to a byte, which keeps only its low 8 bits. A reader must use the same
        // order and the same one-byte width.
        byte[] array = {(byte)booster1_counts,(byte)booster2_counts,(byte)booster3_counts,(byte)booster4_counts,(byte)booster5_counts,(byte)booster6_counts,(byte)levels_crossed};

        return array;
    }

    /**
     * Leaves the level for the replay screen with the current score. Unlike a failure, it does not
     * add to the stored attempts.
     */
    public void stop_level(View view){
        // Stops a second tap from opening the replay screen twice.
        view.setClickable(false);
        Globals g = ((Globals) getApplication());
        g.setCurrentlevel(4);
        // The timer is cancelled so no tick can declare a win after the player has left the level.
        countdown_timer.cancel();
        Intent intent = new Intent(this, play_again_activity.class);
        finish();
        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Screen size must be read here, before onResume. onResume uses width_of_screen and
        // height_of_screen for every item end position, the cloud paths and the slider row.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width_of_screen = size.x;
        height_of_screen = size.y;
    }

    /**
     * Stops the level's motion when the activity leaves the front: it pauses the music, ends the
     * fruit and bad-item animators, cancels the clouds and removes the views that onResume built.
     * The countdown is not cancelled here, so its ticks go on checking for the win while the
     * activity is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The flag must be cleared before the end() calls below. Each end() runs onAnimationEnd,
        // and that listener only schedules a new fall while isactivityrunning is true. Clearing it
        // first stops every item here instead of sending them round again.
        isactivityrunning = false;
        if (background_player != null) {
            background_player.pause();
        }
        // Only the 24 fruit and bad-item animators and the clouds are stopped here. onResume
        // builds new views and animators for all of them, so the old ones are removed below.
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
        // Clouds are cancelled rather than ended. They have no end listener, and the views are
        // removed right after.
        slideanim_cloud1.cancel();
        slideanim_cloud2.cancel();
        slideanim_cloud3.cancel();


        // Removing the views means the next onResume does not stack a second set on top of these.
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
        // The heart is removed only while booster 1 is still set. Once a hit has cleared the
        // booster, the broken-heart view stays in the layout across pauses.
        if (booster1_activate == true) {
            MyLayout.removeView(heart);
        }
    }

    /**
     * Only calls super; all the cleanup happens in onPause.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Builds the whole playing field each time the activity returns: settings and music, clouds,
     * slider, the 18 fruit and 6 bad-item views with their animators, the score and tries labels,
     * and any booster items still pending. Every item goes through start_item_animation, which
     * needs isactivityrunning already true. A countdown period that ended during the pause is
     * restarted last.
     */
    @Override
    protected void onResume() {
        super.onResume();
        HideNavigationBar();
        // Must be set before the start_item_animation calls below, since their start block does
        // nothing while it is false.
        isactivityrunning = true;
        // Sound, music and vibration settings are read on every resume, so changes made elsewhere
        // apply when the player comes back.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        // When the keys are missing, vibration defaults to on and music and sound default to not
        // paused.
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on", true);

        // Background music restarts from the beginning on each resume.
        if (isbackgroundmusicpaused == false) {
            Globals g = ((Globals) getApplication());
            background_player = g.getGame_media_player();
            background_player.seekTo(0);
            background_player.start();
        }

        final Resources r = getResources();
        // Six lanes, at 10, 65, 125, 185, 245 and 305 dp (scaled). Every falling item and power-up
        // uses one of these x positions.
        int pxc1 = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
        int px1 = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
        final int px2 = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
        final int px3 = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
        final int px4 = applyDimension("COMPLEX_UNIT_DIP", 185, r.getDisplayMetrics());
        final int px5 = applyDimension("COMPLEX_UNIT_DIP", 245, r.getDisplayMetrics());
        final int px6 = applyDimension("COMPLEX_UNIT_DIP", 305, r.getDisplayMetrics());
        // Offset of the slider row below the middle of the screen.
        int py_slider = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
        // Items start 65 dp (scaled) above the top edge and fall to height_of_screen plus px2. So
        // they enter and leave out of sight.
        final int py = applyDimension("COMPLEX_UNIT_DIP", -65, r.getDisplayMetrics());

        cloud1 = new View(this);
        cloud2 = new View(this);
        cloud3 = new View(this);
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

        final int px_cloud1_width = applyDimension("COMPLEX_UNIT_DIP", 170, r.getDisplayMetrics());
        final int px_cloud1_height = applyDimension("COMPLEX_UNIT_DIP", 80, r.getDisplayMetrics());
        final int px_cloud2_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
        final int px_cloud2_height = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());
        final int px_cloud3_width = applyDimension("COMPLEX_UNIT_DIP", 110, r.getDisplayMetrics());
        final int px_cloud3_height = applyDimension("COMPLEX_UNIT_DIP", 40, r.getDisplayMetrics());

        // Cloud sizes are 170 by 80, 150 by 60 and 110 by 40 dp, each scaled for the screen.
        cloud1.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_cloud1_width, px_cloud1_height));
        cloud2.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_cloud2_width, px_cloud2_height));
        cloud3.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_cloud3_width, px_cloud3_height));

        // Added in reverse order so cloud1, the largest, draws over the other two.
        MyLayout.addView(cloud3);
        MyLayout.addView(cloud2);
        MyLayout.addView(cloud1);

        // Clouds start 190 dp (scaled) left of the screen and drift to 100 px past the right edge.
        // They take 20, 30 and 40 s, then restart from the left.
        final int cloud_margin = applyDimension("COMPLEX_UNIT_DIP", -190, r.getDisplayMetrics());
        cloud1.setX(cloud_margin);
        cloud2.setX(cloud_margin);
        cloud3.setX(cloud_margin);
        // The lane x offsets px2, px3 and px4 (65, 125 and 185 dp) are reused here as the cloud
        // heights.
        cloud1.setY(px2);
        cloud2.setY(px3);
        cloud3.setY(px4);

        // With a single value, ObjectAnimator takes the current x as the start, which is the
        // cloud_margin set just above.
        slideanim_cloud1 = ObjectAnimator.ofFloat(cloud1, "x", width_of_screen + 100);
        slideanim_cloud1.setDuration(20000);
        slideanim_cloud1.start();
        // The repeat count is read whenever a pass ends. Setting it just after start() still makes
        // the cloud loop for as long as the activity runs.
        slideanim_cloud1.setRepeatCount(Animation.INFINITE);

        slideanim_cloud2 = ObjectAnimator.ofFloat(cloud2, "x", width_of_screen + 100);
        slideanim_cloud2.setDuration(30000);
        slideanim_cloud2.start();
        slideanim_cloud2.setRepeatCount(Animation.INFINITE);

        slideanim_cloud3 = ObjectAnimator.ofFloat(cloud3, "x", width_of_screen + 100);
        slideanim_cloud3.setDuration(40000);
        slideanim_cloud3.start();
        slideanim_cloud3.setRepeatCount(Animation.INFINITE);

        // Glitter stays off-screen until a star catch moves it next to the slider.
        GifImageView mygliter =(GifImageView) findViewById(R.id.glitter);
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);

        // The slider comes from the layout and is looked up again on each resume; onPause does not
        // remove it, unlike the views built in code.
        myslider = findViewById(R.id.myslider);
        // The slider starts in the first lane, matching slider = 0, halfway down the screen plus
        // 100 dp (scaled).
        myslider.setX(pxc1);
        slider = 0;
        // Example: a 720 by 1280 px screen at density 2 is 360 dp wide, so 100 dp stays 200 px and
        // the slider sits at y 640 + 200 = 840.
        myslider.setY(height_of_screen/2 + py_slider);

        // Fruit kind 1, one view per lane, created anew on each resume.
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
        // Kind 1 is 35 dp wide and 31 dp tall. The catch test compares only top-left corners, so
        // the size does not change what counts as a catch.
        final int px_item1_height = applyDimension("COMPLEX_UNIT_DIP", 31, r.getDisplayMetrics());
        final int px_item1_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());

        myitem1_view1.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view2.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view3.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view4.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view5.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view6.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item1_width, px_item1_height));

        // Items are added after the clouds, so they draw in front of them.
        MyLayout.addView(myitem1_view1);
        MyLayout.addView(myitem1_view2);
        MyLayout.addView(myitem1_view3);
        MyLayout.addView(myitem1_view4);
        MyLayout.addView(myitem1_view5);
        MyLayout.addView(myitem1_view6);

        // The six lane x positions are shared by every kind, so one lane can hold fruit of each
        // kind and a bad item at the same time.
        myitem1_view1.setX(px1);
        myitem1_view2.setX(px2);
        myitem1_view3.setX(px3);
        myitem1_view4.setX(px4);
        myitem1_view5.setX(px5);
        myitem1_view6.setX(px6);
        // All items start at py, 65 dp above the top edge.
        myitem1_view1.setY(py);
        myitem1_view2.setY(py);
        myitem1_view3.setY(py);
        myitem1_view4.setY(py);
        myitem1_view5.setY(py);
        myitem1_view6.setY(py);

        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y", height_of_screen + px2);
        // Arguments after the slider are: star, bad item, kind number, UFO item, clock, slow
        // meter, shield. Fruit kinds 1 to 3 are what combos compare.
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


        // Kind 2 views, built the same way as kind 1 but with the item2 drawable and a height of
        // 38 dp.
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
        final int px_item2_height = applyDimension("COMPLEX_UNIT_DIP", 38, r.getDisplayMetrics());
        final int px_item2_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());

        myitem2_view1.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item2_width, px_item2_height));
        myitem2_view2.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item2_width, px_item2_height));
        myitem2_view3.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item2_width, px_item2_height));
        myitem2_view4.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item2_width, px_item2_height));
        myitem2_view5.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item2_width, px_item2_height));
        myitem2_view6.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item2_width, px_item2_height));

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

        // Kind 2 uses itemnumber 2, so alternating catches of kinds 1 and 2 never build a combo;
        // each scores the flat 200.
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


        // Kind 3 views, built the same way with the item3 drawable and a height of 36 dp.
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
        final int px_item3_height = applyDimension("COMPLEX_UNIT_DIP", 36, r.getDisplayMetrics());
        final int px_item3_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());

        myitem3_view1.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item3_width, px_item3_height));
        myitem3_view2.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item3_width, px_item3_height));
        myitem3_view3.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item3_width, px_item3_height));
        myitem3_view4.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item3_width, px_item3_height));
        myitem3_view5.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item3_width, px_item3_height));
        myitem3_view6.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item3_width, px_item3_height));

        MyLayout.addView(myitem3_view1);
        MyLayout.addView(myitem3_view2);
        MyLayout.addView(myitem3_view3);
        MyLayout.addView(myitem3_view4);
        MyLayout.addView(myitem3_view5);
        MyLayout.addView(myitem3_view6);

        (myitem3_view1).setX(px1);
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

        // Each animator is passed to start_item_animation once, right after it is built, so each
        // carries one end listener and one update listener.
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

        // Bad items are 35 dp square and share the six lanes with the fruit.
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
        final int baditem_height = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        final int baditem_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());

        baditem_view1.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(baditem_width, baditem_height));
        baditem_view2.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(baditem_width, baditem_height));
        baditem_view3.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(baditem_width, baditem_height));
        baditem_view4.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(baditem_width, baditem_height));
        baditem_view5.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(baditem_width, baditem_height));
        baditem_view6.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(baditem_width, baditem_height));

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
        // Kind -2 marks a bad item. Its catch never reaches the scoring code, so the number only
        // has to differ from the fruit kinds.
        start_item_animation(slideanim1_baditem, baditem_view1, myslider, false, true, -2, false, false, false, false);

        slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_baditem, baditem_view2, myslider, false, true, -2, false, false, false, false);

        slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_baditem, baditem_view3, myslider, false, true, -2, false, false, false, false);

        slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_baditem, baditem_view4, myslider, false, true, -2, false, false, false, false);

        slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5, "y", height_of_screen + px2);
        start_item_animation( slideanim5_baditem, baditem_view5, myslider, false, true, -2, false, false, false, false);

        slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_baditem, baditem_view6, myslider, false, true, -2, false, false, false, false);

        top_patch = new View(this);
        top_patch.setId(R.id.top_patch);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            top_patch.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        } else {
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        }
        // The strip is 50 dp tall and placed 5 dp from the top; score_txt reuses the same height.
        final int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
        top_patch.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(android.support.v7.app.ActionBar.LayoutParams.MATCH_PARENT, px_top_patch_height));
        MyLayout.addView(top_patch);
        top_patch.setX(0);
        final int py_top_patch = applyDimension("COMPLEX_UNIT_DIP", 5, r.getDisplayMetrics());
        top_patch.setY(py_top_patch);

        // Score label, rebuilt on each resume from score_1.
        score_txt = new TextView(this);
        final int i = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics()
        );
        score_txt.setId(R.id.score);

        // The title string comes from resources; every later score update rebuilds the same "title
        // score/target" text.
        final String myscore_title = getString(R.string.score_title);
        // The first resume restores the score stored by the last failure. A win stores 0, so a
        // fresh start after a win begins at 0.
        final int temp_level_score = settings.getInt("com.torsalio.fruiteria.level4_temp_score", 0);
        // attempts counts the stored failures for this level; a win or the reset below sets it
        // back to 0.
        int attempts = settings.getInt("com.torsalio.fruiteria.level4_attempts", 0);
        // The score carries over between tries. Example: fail at 20000 with attempts 0, and the
        // next run starts at 20000 with attempts 1. After the third stored failure (attempts 3)
        // the score and the counter both go back to 0.
        if (attempts < 3){
            // Only the first resume of this activity takes the stored score. Later resumes keep
            // score_1 as it is in memory.
            if (temp_score_loaded == false)
                score_1 = temp_level_score;
        }
        else{
            score_1 = 0;
            attempts = 0;
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("com.torsalio.fruiteria.level4_attempts", 0);
            editor.commit();

        }
        temp_score_loaded = true;
        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
        score_txt.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        // 18 sp through the SP branch: 18 on small screens, 21 above 480 dp, 30 above 600 dp and
        // 39 above 720 dp.
        final int px_score_text_size= applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_text_size);
        score_txt.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(android.support.v7.app.ActionBar.LayoutParams.MATCH_PARENT, px_top_patch_height));
        MyLayout.addView(score_txt);
        final int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        score_txt.setX(px_score_position);
        final int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        score_txt.setY(px_score_title_position);
        score_txt.setTypeface(custom_font);

        // Tries label, placed 220 dp across on the same row as the score.
        attempts_text = new TextView(this);
        attempts_text.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        final int px_attempts_text_text_size= applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
        attempts_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_attempts_text_text_size);
        // Tries left are 3 - (attempts + 1). Stored attempts 0, 1 and 2 show 2, 1 and 0. Attempts
        // never reaches 3 here, because the block above resets it.
        attempts_text.setText("Tries : " + Integer.toString(3 - (attempts + 1)));
        final int px_attempts_text_position_x = applyDimension("COMPLEX_UNIT_DIP", 220, r.getDisplayMetrics());
        final int px_attempts_text_position_y = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        attempts_text.setX(px_attempts_text_position_x);
        attempts_text.setY(px_attempts_text_position_y);
        attempts_text.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(android.support.v7.app.ActionBar.LayoutParams.MATCH_PARENT, px_attempts_text_position_x));
        attempts_text.setTypeface(custom_font);
        MyLayout.addView(attempts_text);

        // The heart is drawn only while booster 1 is still unused. A hit replaces it with the
        // broken heart and clears the booster.
        if (booster1_activate == true) {
            // The heart sits 10 dp across and 65 dp down; a caught shield places its icon at 45 dp
            // on the same row.
            heart = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            } else {
                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            }
            final int heart_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
            final int heart_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
            heart.setLayoutParams(new RelativeLayout.LayoutParams(heart_width, heart_height));
            MyLayout.addView(heart);
            int px_heart = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
            heart.setX(px_heart);
            int py_heart = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
            heart.setY(py_heart);
        }
        if (booster2_activate == true) {
            // Cleared so this onResume is the only one that spawns the UFO.
            booster2_activate = false;
            Random rand_num = new Random();
            // The UFO drops two items of one random fruit kind, 1 to 3. Both count toward that
            // kind's combo.
            final int itemnumber = rand_num.nextInt(3) + 1;
            // UFO sprite, 90 dp wide and 200 dp tall, starting 120 dp left of the screen so it
            // flies in from out of sight.
            ufo = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ufo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            } else {
                ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            }
            final int ufo_height = applyDimension("COMPLEX_UNIT_DIP", 200, r.getDisplayMetrics());
            final int ufo_width = applyDimension("COMPLEX_UNIT_DIP", 90, r.getDisplayMetrics());
            ufo.setLayoutParams(new RelativeLayout.LayoutParams(ufo_width, ufo_height));
            MyLayout.addView(ufo);
            final int px_ufo = applyDimension("COMPLEX_UNIT_DIP", -120, r.getDisplayMetrics());
            ufo.setX(px_ufo);
            final int py_ufo = applyDimension("COMPLEX_UNIT_DIP", 75, r.getDisplayMetrics());
            ufo.setY(py_ufo);
            // x the entry flight ends at, 93 dp scaled. The drops wait at 125 dp across.
            final int px33 = applyDimension("COMPLEX_UNIT_DIP", 93, r.getDisplayMetrics());

            ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x", px33);
            slideanim1_ufo.setDuration(2000);
            // The UFO arrives 15000 to 44999 ms after resume and takes 2 s to fly to 93 dp
            // (scaled).
            int ufo_anim_randum = rand_num.nextInt(30000) + 15000;
            // The entry waits this random delay, and the exit below is timed from the same number,
            // so the two flights stay back to back.
            slideanim1_ufo.setStartDelay(ufo_anim_randum);
            slideanim1_ufo.start();


            // The drops are smaller than regular fruit, 25 dp wide with a height for each kind:
            // 22, 27 or 25 dp.
            ufo_item1_view = new View(this);
            if (itemnumber == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                }
                final int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 22, r.getDisplayMetrics());
                final int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }
            else if (itemnumber == 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                }
                final int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 27, r.getDisplayMetrics());
                final int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }
            else if (itemnumber == 3) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                }
                final int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                final int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }

            // The blink starts now, but the view joins the layout only when the UFO arrives.
            AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f);
            blinkanimation.setDuration(400);
            blinkanimation.setInterpolator(new LinearInterpolator());
            blinkanimation.setRepeatCount(Animation.INFINITE);
            ufo_item1_view.startAnimation(blinkanimation);

            final int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
            ufo_item1_view.setX(px_ufo_item1_view);
            final int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
            ufo_item1_view.setY(py_ufo_item1_view);

            // Second drop of the same kind, placed 40 dp below the first.
            ufo_item2_view = new View(this);
            if (itemnumber == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                }
                final int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 22, r.getDisplayMetrics());
                final int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }
            else if (itemnumber == 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                }
                final int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 27, r.getDisplayMetrics());
                final int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }
            else if (itemnumber == 3) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                }
                final int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                final int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1.0f, 0.0f);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);
            ufo_item2_view.startAnimation(blinkanimation2);

            final int px_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
            ufo_item2_view.setX(px_ufo_item2_view);
            final int py_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP", 190, r.getDisplayMetrics());
            ufo_item2_view.setY(py_ufo_item2_view);

            // The listener is added after start(), which still works because the entry cannot end
            // before its minimum 15 s delay.
            slideanim1_ufo.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The drop items are added only when the UFO has arrived. They then fall from
                    // 125 dp across, at 150 and 190 dp down.
                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);

                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view, "y", height_of_screen + px2);
                    // The UFO flag gives these items 500 per catch and keeps them from falling
                    // again.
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

            int px22 = applyDimension("COMPLEX_UNIT_DIP", 120, r.getDisplayMetrics());
            // A separate animator for the exit. Both animators drive the same x property of the
            // UFO, one after the other.
            ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x", width_of_screen + px22);
            slideanim1_ufo2.setDuration(2000);
            // The exit starts 2000 ms after the entry's delay, just as the entry's 2 s flight
            // ends. The UFO then leaves to 120 dp (scaled) past the right edge.
            slideanim1_ufo2.setStartDelay(ufo_anim_randum + 2000);
            slideanim1_ufo2.start();

        }

        if (booster3_activate == true) {
            // Cleared so only this onResume drops a clock.
            booster3_activate = false;
            clock_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                clock_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            } else {
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            }
            final int clock_view_height = applyDimension("COMPLEX_UNIT_DIP", 36, r.getDisplayMetrics());
            final int clock_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width, clock_view_height));

            // Power-ups blink with the same 400 ms endless fade as the UFO drops while they wait
            // and fall.
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1.0f, 0.0f);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);
            clock_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            // The lane is drawn uniformly from 1 to 6. This also applies to the slow meter and the
            // shield below.
            int clock_position = (rand_num.nextInt(6) + 1);
            // This chain maps 1 to 6 onto the lane positions px1 to px6.
            if (clock_position == 1){
                clock_view.setX(px1);
            }
            else if (clock_position == 2){
                clock_view.setX(px2);
            }
            else if (clock_position == 3){
                clock_view.setX(px3);
            }
            else if (clock_position == 4){
                clock_view.setX(px4);
            }
            else if (clock_position == 5){
                clock_view.setX(px5);
            }
            else if (clock_position == 6){
                clock_view.setX(px6);
            }
            // Starts above the screen like the fruit; its delay comes from the clock branch of
            // start_item_animation.
            clock_view.setY(py);
            MyLayout.addView(clock_view);
            slideanim1_clock = ObjectAnimator.ofFloat(clock_view, "y", height_of_screen + px2);
            // Power-ups all use kind -10. Only the flag passed after it selects the clock, the
            // slow meter or the shield.
            start_item_animation(slideanim1_clock, clock_view, myslider, false, false, -10, false, true, false, false);
        }


        // The slow meter follows the same spawn pattern as the clock. Its catch only changes the
        // acceleration factor and shows a notice.
        if (booster4_activate == true) {
            booster4_activate = false;
            // Slow meter view, 35 dp wide and 25 dp tall.
            slow_meter_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            } else {
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            }
            final int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
            final int slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width, slow_meter_view_height));

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1.0f, 0.0f);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);
            slow_meter_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            // The variable name is shared with the clock block; here it picks the slow meter's
            // lane.
            int clock_position = (rand_num.nextInt(6) + 1);
            if (clock_position == 1){
                slow_meter_view.setX(px1);
            }
            else if (clock_position == 2){
                slow_meter_view.setX(px2);
            }
            else if (clock_position == 3){
                slow_meter_view.setX(px3);
            }
            else if (clock_position == 4){
                slow_meter_view.setX(px4);
            }
            else if (clock_position == 5){
                slow_meter_view.setX(px5);
            }
            else if (clock_position == 6){
                slow_meter_view.setX(px6);
            }
            slow_meter_view.setY(py);
            MyLayout.addView(slow_meter_view);
            slideanim1_slow_meter = ObjectAnimator.ofFloat(slow_meter_view, "y", height_of_screen + px2);
            start_item_animation(slideanim1_slow_meter, slow_meter_view, myslider, false, false, -10, false, false, true, false);
        }

        if (booster6_activate == true) {
            // Cleared so only this onResume drops a shield. Catching it sets shieldon for the rest
            // of the activity.
            booster6_activate = false;
            // Shield view, 35 dp wide and 33 dp tall.
            shield_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            } else {
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            }
            final int shield_view_height = applyDimension("COMPLEX_UNIT_DIP", 33, r.getDisplayMetrics());
            final int shield_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width, shield_view_height));

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1.0f, 0.0f);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);
            shield_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            int clock_position = (rand_num.nextInt(6) + 1);
            if (clock_position == 1){
                shield_view.setX(px1);
            }
            else if (clock_position == 2){
                shield_view.setX(px2);
            }
            else if (clock_position == 3){
                shield_view.setX(px3);
            }
            else if (clock_position == 4){
                shield_view.setX(px4);
            }
            else if (clock_position == 5){
                shield_view.setX(px5);
            }
            else if (clock_position == 6){
                shield_view.setX(px6);
            }
            shield_view.setY(py);
            MyLayout.addView(shield_view);
            slideanim1_shield = ObjectAnimator.ofFloat(shield_view, "y", height_of_screen + px2);
            start_item_animation(slideanim1_shield, shield_view, myslider, false, false, -10, false, false, false, true);
        }
        // A period that ended while paused is restarted here by calling onFinish directly, which
        // with isactivityrunning now true builds a new timer. The won and failed checks keep a
        // finished level from getting a new countdown.
        if (countdown_finished_paused && level_won == false && level_failed == false) {
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }
    }

    /**
     * Moves the slider one lane for each finger-down. The activity receives only touches that no
     * view consumed, so a tap on a view that handles touches does not move the slider.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger going down moves the slider, one lane per tap. Holding or dragging does
        // nothing more.
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Compared below with half of the display width.
                float x = event.getX();
                if (issoundpaused == false) {
                    Globals g = ((Globals) getApplication());
                    MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();
                }
                // The width is read from the display on every tap rather than taken from
                // width_of_screen.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                View myslider = findViewById(R.id.myslider);

                // A tap in the left half moves one lane left, and a tap in the right half one lane
                // right. From lane k the move uses translatex_(k-1) or translatex_(k+1).
                if(x < (width/2)){
                    // At lane 0, a left tap replays translatex_0 and the index stays 0.
                    if(slider == 0){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider == 1){
                        // From lane 1 a left tap runs translatex_0 and the index drops to 0.
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider == 2){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider == 3){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider == 4){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider == 5){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    // Keeps slider within 0..5, the same range as the six lanes.
                    if(slider > 0) {
                        slider--;
                    }
                }
                else{
                    if(slider == 0){
                        // From lane 0 a right tap runs translatex_1 and the index becomes 1.
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider == 1){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider == 2){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider == 3){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider == 4){
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider == 5){
                        // At lane 5, a right tap replays translatex_5, and the check below keeps
                        // the index at 5.
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    if(slider < 5) {
                        slider++;
                    }
                }
                break;
        }
        // After any move, the event is passed on to the default handling.
        return super.onTouchEvent(event);
    }

    /**
     * Only calls super; no game state goes into the bundle, so the carried score comes back only
     * through preferences.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    /**
     * Only calls super; nothing is read back from the bundle.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
}

/*
 * Runs one timed level of a catch game: fruit, spiked balls, stars and booster pickups fall down
 * six columns as ObjectAnimators while taps on either screen half step a basket slider. onResume
 * builds each falling view and hands its animator to start_item_animation, whose per-frame
 * listener tests contact with the slider and applies score, streak bonus, booster effect or
 * failure; onPause ends the animators and removes the views. A CountDownTimer from
 * createCountdownTimer ticks each second, lowers the star rating and, once the target is met,
 * saves progress to SharedPreferences and a Play Games snapshot. Losing leads to
 * play_again_activity, winning to game_score.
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
import android.view.WindowManager;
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
 * The Play Games connection callbacks only log, except onConnectionFailed, which may start one
 * sign-in resolution. The client itself is not built here but taken from the Globals application
 * object in onCreate, so connecting it is outside this class; savedGamesUpdate just checks
 * isConnected at the moment it runs.
 */
public class level16_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

    /**
     * Assigned once in onCreate from Globals. It is read by onConnectionFailed and by
     * savedGamesUpdate, and the background task there uses this same field, so it must not be
     * reassigned while a save is running.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Holds the return value of BaseGameUtils.resolveConnectionFailure. While it is true, later
     * connection failures are only logged; onConnectionFailed is the only place in this class that
     * assigns it.
     */
    private boolean mIsResolving = false;
    /**
     * Nothing in this class sets it to true, so together with mAutoStartSignIn it only decides
     * whether the first failure reported here starts a resolution.
     */
    private boolean mSignInClicked = false;
    /**
     * Starts true so the first connection failure triggers a resolution attempt;
     * onConnectionFailed clears it and mSignInClicked at that point, so later failures are not
     * resolved automatically.
     */
    private boolean mAutoStartSignIn = true;
    /**
     * Request code handed to the resolution helper, identifying the sign-in result when it comes
     * back to the activity.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Key turned into the snapshot name by makeSnapshotName; with 0 the snapshot is called
     * "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;

    /**
     * Root layout found in onCreate; every view made at runtime, from falling items to banners and
     * labels, is added to and removed from this one layout, and later-added children are drawn
     * over earlier ones.
     */
    RelativeLayout MyLayout;
    /**
     * Intent extra key under which the final score travels to play_again_activity as a decimal
     * string built with Integer.toString.
     */
    public final static String MYSCORE = "com.torsalio.fruiteria.SCORE";
    /**
     * Log tag used by the connection callbacks, the snapshot save and the immersive-mode logging.
     */
    public final static String TAG = "saved";
    /**
     * Basket column index from 0 to 5. onTouchEvent moves it by one and clamps it at both ends;
     * onResume resets it to 0 while putting the slider view back at the first column, so view and
     * index start in step.
     */
    public int slider=0;
    /**
     * Animators are kept as fields, not locals, so onPause can reach and end each of them;
     * onResume replaces them with new instances, which keeps listeners added by
     * start_item_animation from piling up across resumes.
     */
    ObjectAnimator slideanim1_item1,slideanim2_item1,slideanim3_item1,slideanim4_item1,slideanim5_item1,slideanim6_item1;
    ObjectAnimator slideanim1_item2,slideanim2_item2,slideanim3_item2,slideanim4_item2,slideanim5_item2,slideanim6_item2;
    ObjectAnimator slideanim1_item3,slideanim2_item3,slideanim3_item3,slideanim4_item3,slideanim5_item3,slideanim6_item3;
    ObjectAnimator slideanim1_baditem,slideanim2_baditem,slideanim3_baditem,slideanim4_baditem,slideanim5_baditem,slideanim6_baditem;
    ObjectAnimator slideanim1_ufo_item1,slideanim1_ufo_item2,slideanim1_clock,slideanim1_slow_meter,slideanim1_shield;
    ObjectAnimator slideanim1_red_star,slideanim1_yellowstar;
    ObjectAnimator slideanim2_yellowstar,slideanim3_yellowstar,slideanim4_yellowstar,slideanim5_yellowstar,slideanim6_yellowstar;
    ObjectAnimator slideanim_cloud1,slideanim_cloud2,slideanim_cloud3;
    /**
     * score_txt is rebuilt in each onResume, yellow_star_count is first created when the red star
     * is caught, and countdown is a new TextView for each createCountdownTimer call.
     */
    TextView  score_txt,yellow_star_count,countdown;
    /**
     * Replaced by each createCountdownTimer call, first in onCreate and again when the clock
     * pickup is caught; the clock branch cancels the old one first so two timers never tick
     * together from these paths.
     */
    CountDownTimer countdown_timer;
    /**
     * Falling fruit of the first kind, one view per column; the item2, item3 and bad item rows
     * below follow the same six-column pattern and are recreated in each onResume.
     */
    View myitem1_view1,myitem1_view2,myitem1_view3,myitem1_view4,myitem1_view5,myitem1_view6;
    View myitem2_view1,myitem2_view2,myitem2_view3,myitem2_view4,myitem2_view5,myitem2_view6;
    View myitem3_view1,myitem3_view2,myitem3_view3,myitem3_view4,myitem3_view5,myitem3_view6;
    View baditem_view1,baditem_view2,baditem_view3,baditem_view4,baditem_view5,baditem_view6;
    /**
     * Background clouds recreated in onResume and slid across the screen by the slideanim_cloud
     * animators.
     */
    View cloud1,cloud2,cloud3;
    /**
     * myslider is the basket from the layout; the yellow star views stay parked above the screen
     * until a star rush starts their animators.
     */
    View myslider,yellowstar_view1,yellowstar_view2,yellowstar_view3;
    View yellowstar_view4,yellowstar_view5,yellowstar_view6,heart,ufo,red_star_view;
    View ufo_item1_view,ufo_item2_view,clock_view,slow_meter_view,shield_view;
    /**
     * Glitter GIF from the layout, parked off-screen in onResume and moved next to the basket each
     * time a yellow star is caught.
     */
    GifImageView mygliter;
    /**
     * Filled in onStart from the default display's size, before onResume uses them as animation
     * end points and to place the slider vertically.
     */
    public int width_of_screen,height_of_screen;
    public float slider_position;
    /**
     * Shorter screen side in dp, computed once in onCreate. applyDimension compares it with 480,
     * 600 and 720 to pick a scale factor, so it must be set before the first applyDimension call.
     */
    float smallestWidth;
    Typeface custom_font;
    /**
     * Preferences file opened in onCreate; onResume reads the music, sound and vibration switches
     * from it.
     */
    SharedPreferences settings;
    /**
     * Banner ad view from the layout, loaded once in onCreate.
     */
    private AdView mAdView;
    /**
     * score_1 is the running score. itemnumber_temp is the kind of the last fruit caught, starting
     * at -1, a value no caller passes, so the first catch never counts as a repeat.
     * itemnumber_count is the streak length, wrapped back to 0 after 4. yellow_star_counter counts
     * stars caught this level.
     */
    int score_1=0,itemnumber_temp=-1,itemnumber_count=0,yellow_star_counter=0;
    /**
     * target is 45000 points to win; duration_of_game is 180000 ms, three minutes, both for the
     * timer and for the special items' delays; wait_for_next_animation bounds the random pause
     * before a fruit falls again; duration_of_animation is the fall time of every item, 8 seconds;
     * score_increment is the amount shown in the last "+ N" popup.
     */
    int target=45000,duration_of_game=180000,wait_for_next_animation=8000,duration_of_animation=8000,score_increment;
    /**
     * The three sound and vibration switches are re-read from preferences in each onResume;
     * timelevel is set true in onCreate and decides whether the countdown is created.
     */
    boolean isbackgroundmusicpaused,issoundpaused,isvibrator_on,timelevel;
    /**
     * background_player is taken from Globals in onResume only when music is on, which is why
     * every pause of it first checks for null.
     */
    MediaPlayer background_player,mPlayer,mPlayer_slide;
    /**
     * Application object, cast in onCreate and used to read the booster choices and the shared
     * media players and vibrator.
     */
    Globals g;
    /**
     * Copied from Globals in onCreate. onResume clears boosters 2, 3, 4 and 6 right after spawning
     * their pickup, so a later resume does not spawn them again; booster 1 is cleared when it
     * absorbs a spiked ball; booster 5 stays set for the whole activity.
     */
    boolean booster1_activate,booster2_activate,booster3_activate,booster4_activate,booster5_activate,booster6_activate;
    /**
     * Factor given to AccelerateInterpolator, which raises elapsed fraction t to the power twice
     * the factor: at 6 an item's position follows t^12, so it hangs near the top and then drops
     * fast. Each slow-meter catch subtracts 1.5, giving t^9 at 4.5.
     */
    double accelerateInterpolator_speed = 6;
    /**
     * End-state flags; start_item_animation checks both before starting an item and before acting
     * on a contact, so nothing scores or fails after the level has ended.
     */
    boolean level_won=false,level_failed=false;
    /**
     * Set when the timer finishes while the activity is paused; onResume sees it and runs onFinish
     * itself.
     */
    boolean countdown_finished_paused = false;
    /**
     * Star rating from 3 down to 1: lowered by the timer as time passes, raised by one, up to 3,
     * by a streak of five catches, and stored in Globals and preferences on a win.
     */
    int score_stars=3;
    /**
     * True between onResume and onPause. Animator end listeners and the timer's onFinish read it
     * so that nothing restarts or fails while the screen is away.
     */
    boolean isactivityrunning;
    /**
     * Set when the red star is caught; the red star's end listener in onResume then starts the
     * yellow star rain, and onResume ends the red star at once when it is already on.
     */
    boolean isstarrushon=false;
    /**
     * One guard shared by every falling item. The first contact sets it to 1; it goes back to 0
     * only when start_item_animation runs or an item animator ends, so between those no other
     * contact is handled, which keeps one catch from counting on every frame it overlaps.
     */
    int counter_anim_update_item;
    /**
     * Set only by catching the shield pickup; from then on a spiked ball makes the basket blink
     * and vibrate instead of failing the level.
     */
    boolean shieldon = false;
    private ProgressDialog mProgressDialog;
    /**
     * One-shot latches in onTick so each time threshold takes away one star once, not once per
     * tick.
     */
    boolean decrease_sore_stars1=true,decrease_sore_stars2=true;

    /**
     * Sets up what does not depend on being visible: screen size class, root layout, font, the
     * game timer, the ad, the booster choices and the Games client. The order counts:
     * smallestWidth, MyLayout and custom_font are all used by createCountdownTimer, so they are
     * set before it runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the layout is inflated
        // with it.
        setTheme(R.style.NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level1_activity);

        // Converts the pixel size to dp by dividing by density. Example: 1080 x 1920 px at density
        // 3 gives 360 x 640 dp, so smallestWidth is 360 and applyDimension leaves sizes unscaled;
        // 1600 x 2560 px at density 2 gives 800 dp and a 2.2 scale.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        smallestWidth = Math.min(widthDp, heightDp);

        MyLayout  =(RelativeLayout) findViewById(R.id.level1_activity);

        // Typeface loaded from assets once and reused for every label and banner this activity
        // makes.
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");

        // The timer is created and started here, once per activity instance, and is not cancelled
        // in onPause, so it keeps counting down while the screen is away; onFinish copes with that
        // through countdown_finished_paused.
        timelevel = true;
        if(timelevel) {
            createCountdownTimer();
        }

        //Google AdMob View
        mAdView = (AdView) findViewById(R.id.adView);
        // A plain ad request with no targeting, loaded once; onResume does not reload it.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //setup shared preferences file
        settings =getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);

        // Booster choices are copied into fields so the level can consume them locally without
        // changing what Globals holds.
        g = (Globals)getApplication();
        booster1_activate = g.getBooster1();
        booster2_activate = g.getBooster2();
        booster3_activate = g.getBooster3();
        booster4_activate = g.getBooster4();
        booster5_activate = g.getBooster5();
        booster6_activate = g.getBooster6();

        // This local g shadows the field of the same name; both refer to the same application
        // object.
        Globals g = ((Globals) getApplication());
        mGoogleApiClient = g.getGoogleApiClient();

    }

    /**
     * Only logs; no part of this class waits for the connection, since savedGamesUpdate checks
     * isConnected when it runs.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "onConnected");
    }

    /**
     * Only logs the suspension cause code.
     */
    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);
    }

    /**
     * Starts at most one resolution per activity instance from here: the first failure reaching
     * the else branch clears both flags, so later failures only log unless mIsResolving was left
     * true.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
        }

        else if (mSignInClicked || mAutoStartSignIn) {
            // Both flags are cleared before the resolution starts, so a failure reported again
            // while it runs cannot start a second one through this branch.
            mSignInClicked = false;
            mAutoStartSignIn = false;
            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // The helper's return value becomes mIsResolving, and RC_SIGN_IN tags the result so it
            // can be matched when the sign-in screen returns.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }

    /**
     * Pushes the current booster counts and level progress to the Play Games snapshot named by
     * makeSnapshotName(APP_STATE_KEY). It does nothing unless the shared client is already connected. The
     * bytes are read on the UI thread before the task starts, so they reflect the preferences as
     * of this call.
     */
    private  void savedGamesUpdate(){
        // Without a connected client the save is skipped silently; the progress still sits in the
        // preferences committed just before this call.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);
            // The bytes are built now on the UI thread, so the background task only sends them and
            // never touches the preferences itself.
            final byte[] data = getData();
            Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");

            // await() blocks until the Games call completes, so opening and committing run in
            // doInBackground rather than on the UI thread.
            AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                }

                // Opens, writes and commits in sequence; each step is waited for, and a failed
                // open or commit returns false without trying further.
                @Override
                protected Boolean doInBackground(Void... params) {
                    // Open the Snapshot.
                    Snapshots.OpenSnapshotResult open = Games.Snapshots.open(mGoogleApiClient,
                            snapshotName, true).await();
                    // The Boolean result only reaches the empty onPostExecute, so a failed open or
                    // commit shows up in the log and nowhere else.
                    if (!open.getStatus().isSuccess()) {
                        Log.d(TAG, "Could not open Snapshot for update.");
                        return false;
                    }

                    // Change data but leave existing metadata.
                    Snapshot snapshot = open.getSnapshot();
                    // The whole contents are replaced by the seven bytes from getData; nothing
                    // from the previous save is merged in.
                    snapshot.getSnapshotContents().writeBytes(data);
                    // EMPTY_CHANGE keeps the snapshot's existing metadata, so only the data bytes
                    // change.
                    Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(
                            mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE)
                            .await();
                    Log.d(TAG, "C////////////////************ snapshot commited!");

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

            // Runs the task with AsyncTask's default executor; the method returns at once and the
            // save finishes later.
            updateTask.execute();
        }
    }

    /**
     * Builds the snapshot name by appending the key to "Snapshot-", for example 0 gives
     * "Snapshot-0".
     */
    private String makeSnapshotName(int appStateKey){
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Packs seven preference values into seven bytes: indices 0 to 5 hold the six booster counts,
     * defaulting to 2, and index 6 holds levels_crossed, defaulting to 0. Example: booster1 at 3,
     * the others unset and levels_crossed 16 give {3,2,2,2,2,2,16}.
     */
    private byte[] getData() {
        SharedPreferences settings =getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        // Each (byte) cast keeps only the low 8 bits, so values stay intact from 0 to 127; a count
        // of 200 is stored as -56 and 300 as 44.
        byte[] array = new byte[]{(byte)booster1_counts,(byte)booster2_counts,(byte)booster3_counts,(byte)booster4_counts,(byte)booster5_counts,(byte)booster6_counts,(byte)levels_crossed};
        return array;
    }

    /**
     * Leaves the level early: disables the tapped view so a second tap cannot run this again,
     * cancels the timer so onFinish cannot start a failure sequence afterwards, records level 16
     * in Globals and opens play_again_activity with the score.
     */
    public void stop_level(View view) {
        view.setClickable(false);
        countdown_timer.cancel();
        ((Globals) getApplication()).setCurrentlevel(16);
        Intent intent = new Intent(this, play_again_activity.class);
        // finish() only marks the activity to close; the method carries on, so putting the extra
        // and calling startActivity after it still works.
        finish();
        // The score is sent as its decimal string, the same form used on the other ways to
        // play_again_activity.
        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);
    }

    /**
     * Attaches the shared catch logic to one item's animator and starts it with a delay chosen by
     * item type. itemnumber is the kind used for streaks: 1 to 3 for fruit, -2 for spiked balls,
     * -10 for the clock, slow meter, shield and red star, -50 for yellow stars, and the UFO items
     * reuse their fruit's number. The boolean flags select the effects applied on contact.
     */
    void start_item_animation(final ObjectAnimator item_animation, final View myitemview, final View mysliderview,final boolean isstar,final boolean isbaditem,final int itemnumber,final boolean isufoboosteritem,final boolean isclock,final boolean isslowmeter,final boolean isshieldon,final boolean isredstar){
            // runOnUiThread runs the body at once when called on the UI thread, which is where
            // onResume and the animator listeners that call this method run.
            runOnUiThread(new Runnable() {
                public void run() {
                    Log.d("UI thread", "I am the UI thread");
                    // Nothing starts while paused or after the level is decided; this is what
                    // stops the end listeners that onPause triggers from relaunching items.
                    if(isactivityrunning == false || level_failed == true || level_won == true){

                    }else {
                        // Starting an item clears the shared contact guard, so a guard left at 1
                        // by a contact that did not end its item is released here too.
                        counter_anim_update_item = 0;
                        // Every item takes the same 8000 ms to fall; difficulty comes from the
                        // start delay and the interpolator instead.
                        item_animation.setDuration(duration_of_animation);
                        // Each call adds new listeners, so the same animator must not be passed in
                        // twice; onResume creates fresh animators for that reason.
                        item_animation.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                // Restores full opacity at the start of each fall.
                                myitemview.setAlpha(1);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Fruit, spiked balls and yellow stars fall again after every end
                                // while the level is still running; the UFO items, clock, slow
                                // meter, shield and red star take the empty branch, so they fall
                                // only once.
                                if (score_1 < target && level_failed == false && isactivityrunning == true) {
                                    if (isufoboosteritem || isclock || isslowmeter || isshieldon || isredstar) {

                                    }else {
                                        Random rand = new Random();
                                        // A fresh pause before the next fall: with
                                        // wait_for_next_animation at 8000, nextInt(7000) + 1000
                                        // gives 1000 to 7999 ms.
                                        int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                        item_animation.setStartDelay(randint);
                                        // A new interpolator is built on each restart, so a
                                        // changed accelerateInterpolator_speed, lowered by the
                                        // slow meter, takes effect from this item's next fall.
                                        item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                        item_animation.start();
                                        // Undoes the enlarged, blinking look that booster 5 may
                                        // have given the item, ready for its next fall.
                                        myitemview.setScaleX(0.97f);
                                        myitemview.setScaleY(0.97f);
                                        myitemview.clearAnimation();
                                    }
                                    // An ending item releases the contact guard, which is also how
                                    // a catch that called animation.end() makes room for the next
                                    // contact.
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

                        // Runs on every animation frame of this item and does all contact work:
                        // finding overlap with the basket, then scoring, triggering a pickup's
                        // effect or handling a spiked ball.
                        item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            Random rand = new Random();
                            // Drawn once when the listener is made, giving 1 to 7, so an item is
                            // either "big" for booster 5 (values 1 and 2, 2 chances in 7) on every
                            // fall or never, until onResume builds a new animator.
                            final int scale_rand = rand.nextInt(7) + 1;

                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                // Both positions are the views' top-left corners, so the contact
                                // test compares corners, not centres.
                                float myitemview_x = myitemview.getX();
                                float myslider_x = mysliderview.getX();
                                float myitemview_y = myitemview.getY();
                                float myslider_y = mysliderview.getY();

                                Resources r = getResources();
                                // Contact distance of 25 dp after screen scaling; on a 360 dp
                                // phone at density 3 it is 75 px.
                                float py = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                                float diff_y,diff_x;

                                // Absolute vertical gap between item and basket, computed without
                                // Math.abs by branching on which is larger.
                                if (myslider_y > myitemview_y) {
                                    diff_y = myslider_y - myitemview_y;
                                } else {
                                    diff_y = myitemview_y - myslider_y;
                                }

                                // Absolute horizontal gap, found the same way.
                                if (myslider_x > myitemview_x) {
                                    diff_x = myslider_x - myitemview_x;
                                } else {
                                    diff_x = myitemview_x - myslider_x;
                                }
                                // With booster 5, a big item within 180 dp of the basket
                                // vertically is shown at 1.3x and blinks every 400 ms. The blink
                                // starts only when the view has no animation, so it is not
                                // restarted on each frame.
                                float py2 = applyDimension("COMPLEX_UNIT_DIP",180,r.getDisplayMetrics());
                                if (booster5_activate && scale_rand < 3 && diff_y < py2) {
                                    myitemview.setScaleX(1.3f);
                                    myitemview.setScaleY(1.3f);
                                    AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                                    blinkanimation.setDuration(400);
                                    blinkanimation.setInterpolator(new LinearInterpolator());
                                    blinkanimation.setRepeatCount(Animation.INFINITE);
                                    if (myitemview.getAnimation() == null) {
                                        myitemview.startAnimation(blinkanimation);
                                    }
                                }

                                // A contact needs both gaps under 25 dp and a free guard. Example
                                // at 75 px: item at x 100, basket at x 150 gives a gap of 50,
                                // which counts on that axis.
                                if (diff_x < py && diff_y < py && counter_anim_update_item == 0){
                                    // Taking the guard at once makes the overlapping frames that
                                    // follow do nothing until the guard is released.
                                    counter_anim_update_item = counter_anim_update_item + 1;

                                    if(level_failed == false && level_won == false) {

                                        // Catching the red star shows the star rush banner, sets
                                        // isstarrushon for the red star's end listener in
                                        // onResume, and puts a star icon and a new counter label
                                        // near the top left. The item is not a spiked ball, so it
                                        // also goes through the scoring below as kind -10 and is
                                        // ended there, which fires that end listener.
                                        if(isredstar){
                                            StartStarRush();
                                            isstarrushon = true;
                                            View yellow_star_count_view = new View(level16_activity.this);
                                            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                yellow_star_count_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
                                            }else{
                                                yellow_star_count_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
                                            }
                                            int yellow_star_count_view_height = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                                            int yellow_star_count_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());

                                            yellow_star_count_view.setLayoutParams(new RelativeLayout.LayoutParams(yellow_star_count_view_width, yellow_star_count_view_height));
                                            MyLayout.addView(yellow_star_count_view);
                                            int px_yellow_star_count_view = applyDimension("COMPLEX_UNIT_DIP",10,r.getDisplayMetrics());
                                            yellow_star_count_view.setX(px_yellow_star_count_view);
                                            int py_yellow_star_count_view = applyDimension("COMPLEX_UNIT_DIP",95,r.getDisplayMetrics());
                                            yellow_star_count_view.setY(py_yellow_star_count_view);

                                            //yellow star counter field
                                            MyLayout.removeView(yellow_star_count);
                                            // A fresh counter label replaces any earlier one,
                                            // showing the stars caught so far, and sits 40 dp in
                                            // from the left beside the star icon.
                                            yellow_star_count = new TextView(level16_activity.this);
                                            int i = (int) TypedValue.applyDimension(
                                                    TypedValue.COMPLEX_UNIT_SP, 10,
                                                    r.getDisplayMetrics()
                                            );
                                            yellow_star_count.setId(R.id.score);
                                            String title = getString(R.string.score_title);
                                            yellow_star_count.setText(Integer.toString(yellow_star_counter));
                                            yellow_star_count.setTextColor(ContextCompat.getColor(level16_activity.this,R.color.white_color));
                                            int px_score_text_size = applyDimension("COMPLEX_UNIT_SP",18,r.getDisplayMetrics());
                                            yellow_star_count.setTextSize(TypedValue.COMPLEX_UNIT_SP,px_score_text_size);
                                            yellow_star_count.setLayoutParams(new ActionBar.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, py_yellow_star_count_view));
                                            MyLayout.addView(yellow_star_count);
                                            int px_score_position = applyDimension("COMPLEX_UNIT_DIP",40,r.getDisplayMetrics());
                                            yellow_star_count.setX(px_score_position);
                                            yellow_star_count.setY(py_yellow_star_count_view);
                                            yellow_star_count.setTypeface(custom_font);

                                        }

                                        // A big booster 5 item shrinks to 0.7x once caught and its
                                        // blinking stops; onAnimationEnd resets it to 0.97x for
                                        // the next fall.
                                        if (booster5_activate && scale_rand < 3) {
                                            myitemview.setScaleX(0.7f);
                                            myitemview.setScaleY(0.7f);
                                            myitemview.clearAnimation();
                                        }

                                                // Every item other than a spiked ball counts as a
                                                // catch; the pickups first apply their own effect,
                                                // then all of them are scored.
                                                if (isbaditem == false) {
                                                    // The clock swaps the running timer for a new one of
                                                    // the full 180 seconds. The first tick of the new
                                                    // timer has at least 90000 ms left, so it also puts
                                                    // the rating back to 3 stars and rearms both
                                                    // latches.
                                                    if (isclock) {
                                                        // The old timer is cancelled and its label removed
                                                        // before createCountdownTimer makes a new label and
                                                        // timer; otherwise two timers would tick and two
                                                        // labels would stay on screen.
                                                        countdown_timer.cancel();
                                                        MyLayout.removeView(countdown);
                                                        createCountdownTimer();
                                                        // "Time Reset!" banner: grows from nothing over 400
                                                        // ms at 100 dp, 50 dp, then fades over 5 s;
                                                        // setFillAfter keeps it transparent, and it stays in
                                                        // the layout.
                                                        TextView timer_reset_view = new TextView(level16_activity.this);
                                                        String txt = "Time Reset!";
                                                        timer_reset_view.setText(txt);
                                                        timer_reset_view.setGravity(Gravity.CENTER);
                                                        timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                                        timer_reset_view.setTextColor(ContextCompat.getColor(level16_activity.this,R.color.colorAccent));
                                                        int shadow_radius = applyDimension("COMPLEX_UNIT_DIP",6,r.getDisplayMetrics());
                                                        timer_reset_view.setShadowLayer(shadow_radius, 0, 0,ContextCompat.getColor(level16_activity.this,R.color.white_color));
                                                        int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());
                                                        timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                                        int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP",250,r.getDisplayMetrics());
                                                        int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                                        timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                                        MyLayout.addView(timer_reset_view);
                                                        int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics());
                                                        timer_reset_view.setX(timer_reset_view_x);
                                                        int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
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
                                                                //fade out animation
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

                                                    // Each slow-meter catch lowers the fall acceleration
                                                    // by 1.5, from 6 to 4.5 for the first one; items
                                                    // already falling keep their old interpolator until
                                                    // their next restart.
                                                    if (isslowmeter) {
                                                        accelerateInterpolator_speed = accelerateInterpolator_speed - 1.5;
                                                        // The banner is built the same way as the clock's,
                                                        // only with different text.
                                                        TextView timer_reset_view = new TextView(level16_activity.this);
                                                        String txt = "Slowing Down...";
                                                        timer_reset_view.setText(txt);
                                                        timer_reset_view.setGravity(Gravity.CENTER);
                                                        timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                                        timer_reset_view.setTextColor(ContextCompat.getColor(level16_activity.this,R.color.colorAccent));
                                                        int shadow_radius = applyDimension("COMPLEX_UNIT_DIP",6,r.getDisplayMetrics());
                                                        timer_reset_view.setShadowLayer(shadow_radius, 0, 0,ContextCompat.getColor(level16_activity.this,R.color.white_color));
                                                        int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());
                                                        timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                                        int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP",250,r.getDisplayMetrics());
                                                        int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                                        timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                                        MyLayout.addView(timer_reset_view);
                                                        int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics());
                                                        timer_reset_view.setX(timer_reset_view_x);
                                                        int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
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
                                                                //fade out animation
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

                                                    // The shield turns on shieldon for the rest of this
                                                    // activity instance and adds a small shield icon at
                                                    // 45 dp, 65 dp, next to where the heart booster
                                                    // sits.
                                                    if (isshieldon) {
                                                        shieldon = true;
                                                        View myshield = new View(level16_activity.this);
                                                        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                            myshield.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                                        }else{
                                                            myshield.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                                        }

                                                        int myshield_height = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                                                        int myshield_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());

                                                        myshield.setLayoutParams(new RelativeLayout.LayoutParams(myshield_width, myshield_height));
                                                        MyLayout.addView(myshield);
                                                        int px_myshield = applyDimension("COMPLEX_UNIT_DIP",45,r.getDisplayMetrics());
                                                        myshield.setX(px_myshield);
                                                        int py_myshield = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());
                                                        myshield.setY(py_myshield);

                                                        // The same grow-then-fade banner as the other
                                                        // pickups, with "Shield on!" as its text.
                                                        TextView timer_reset_view = new TextView(level16_activity.this);
                                                        String txt = "Shield on!";
                                                        timer_reset_view.setText(txt);
                                                        timer_reset_view.setGravity(Gravity.CENTER);
                                                        timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                                        timer_reset_view.setTextColor(ContextCompat.getColor(level16_activity.this,R.color.colorAccent));
                                                        int shadow_radius = applyDimension("COMPLEX_UNIT_DIP",6,r.getDisplayMetrics());
                                                        timer_reset_view.setShadowLayer(shadow_radius, 0, 0,ContextCompat.getColor(level16_activity.this,R.color.white_color));
                                                        int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());
                                                        timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                                        int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP",250,r.getDisplayMetrics());
                                                        int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                                        timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                                        MyLayout.addView(timer_reset_view);
                                                        int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics());
                                                        timer_reset_view.setX(timer_reset_view_x);
                                                        int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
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
                                                                //fade out animation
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


                                                    //if get the same item again, then add more bonus.
                                                    if (itemnumber_temp == itemnumber) {
                                                        // The streak grows by one per repeat catch and wraps
                                                        // after 4. Catching kind 1 six times in a row scores
                                                        // 200, 400, 600, 800, 1000 and then 200 again, since
                                                        // the count goes 0, 1, 2, 3, 4, 0.
                                                        itemnumber_count = itemnumber_count + 1;

                                                        // The wrap happens before scoring, so the sixth
                                                        // repeat is scored as a first catch.
                                                        if (itemnumber_count > 4) {
                                                            itemnumber_count = 0;
                                                        }

                                                        // UFO items use 500 per streak step: both UFO items
                                                        // share a kind, so catching the second right after
                                                        // the first gives 1000.
                                                        if (isufoboosteritem) {
                                                            score_1 = score_1 + (itemnumber_count + 1) * 500;
                                                            String title = getString(R.string.score_title);
                                                            score_txt.setText(title + " " + Integer.toString(score_1)+"/"+Integer.toString(target));
                                                            score_increment = (itemnumber_count + 1) * 500;
                                                        } else if (booster5_activate) {
                                                            if (scale_rand < 3) {
                                                                score_1 = score_1 + (itemnumber_count + 1) * 350;
                                                                String title = getString(R.string.score_title);
                                                                score_txt.setText(title + " " + Integer.toString(score_1)+"/"+Integer.toString(target));
                                                                score_increment = (itemnumber_count + 1) * 350;
                                                            } else {
                                                                score_1 = score_1 + (itemnumber_count + 1) * 200;
                                                                String title = getString(R.string.score_title);
                                                                score_txt.setText(title + " " + Integer.toString(score_1)+"/"+Integer.toString(target));
                                                                score_increment = (itemnumber_count + 1) * 200;
                                                            }
                                                        } else {
                                                            score_1 = score_1 + (itemnumber_count + 1) * 200;
                                                            String title = getString(R.string.score_title);
                                                            score_txt.setText(title + " " + Integer.toString(score_1)+"/"+Integer.toString(target));
                                                            score_increment = (itemnumber_count + 1) * 200;
                                                        }


                                                        // Streak lengths 1, 2 and 4 each show their own word
                                                        // banner; length 3 shows none.
                                                        if (itemnumber_count == 1) {
                                                            // A 150 x 88 dp picture grows in over 400 ms at 100
                                                            // dp, 150 dp, then fades over 1 s and stays
                                                            // transparent in the layout.
                                                            View juicy = new View(level16_activity.this);

                                                            int juicy_width = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
                                                            int juicy_height = applyDimension("COMPLEX_UNIT_DIP",88,r.getDisplayMetrics());

                                                            juicy.setLayoutParams(new DrawerLayout.LayoutParams(juicy_width, juicy_height));
                                                            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                                juicy.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                            }else {
                                                                juicy.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                            }
                                                            MyLayout.addView(juicy);
                                                            juicy.setX(applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics()));
                                                            juicy.setY(applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics()));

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
                                                                    //fade out animation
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

                                                        // Second streak banner, 234 x 65 dp at 60 dp, 150
                                                        // dp, animated the same way.
                                                        if (itemnumber_count == 2) {
                                                            View lucious = new View(level16_activity.this);
                                                            int lucious_width = applyDimension("COMPLEX_UNIT_DIP",234,r.getDisplayMetrics());
                                                            int lucious_height = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());
                                                            lucious.setLayoutParams(new DrawerLayout.LayoutParams(lucious_width, lucious_height));
                                                            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                                lucious.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                            }else{
                                                                lucious.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                            }
                                                            MyLayout.addView(lucious);
                                                            int lucious_x = applyDimension("COMPLEX_UNIT_DIP",60,r.getDisplayMetrics());
                                                            lucious.setX(lucious_x);
                                                            int lucious_y = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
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
                                                                    //fade out animation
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

                                                        // Five catches of one kind in a row give back one
                                                        // star lost to the timer, up to 3; a tick with half
                                                        // the time or more left sets the rating to 3 anyway.
                                                        if (itemnumber_count == 4) {
                                                            if (score_stars < 3) {
                                                                score_stars = score_stars + 1;
                                                            }

                                                            // Third streak banner, 263 x 65 dp at 50 dp, 150 dp,
                                                            // animated like the other two.
                                                            View marvellous = new View(level16_activity.this);
                                                            int marvellous_width = applyDimension("COMPLEX_UNIT_DIP",263,r.getDisplayMetrics());
                                                            int marvellous_height = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());
                                                            marvellous.setLayoutParams(new DrawerLayout.LayoutParams(marvellous_width, marvellous_height));
                                                            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                                marvellous.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                            }else{
                                                                marvellous.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                            }
                                                            MyLayout.addView(marvellous);
                                                            int marvellous_x = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                                            marvellous.setX(marvellous_x);
                                                            int marvellous_y = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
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
                                                                    //fade out animation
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
                                                        //fruit caught, add score
                                                        if (isufoboosteritem) {
                                                            // A first catch of a new kind scores flat: 500 for
                                                            // UFO items, 350 for a big booster 5 item, 200
                                                            // otherwise. Only this branch vibrates, 200 ms for
                                                            // UFO items and 100 ms for the others.
                                                            score_1 = score_1 + 500;
                                                            String title = getString(R.string.score_title);
                                                            score_txt.setText(title + " " + Integer.toString(score_1)+"/"+Integer.toString(target));
                                                            score_increment = 500;

                                                            // Vibration follows the vibrator_on preference read
                                                            // in onResume, and the vibrator comes from Globals.
                                                            if (isvibrator_on == true) {
                                                                //vibrate the phone as feedback.
                                                                Globals g = ((Globals) getApplication());
                                                                Vibrator v = g.getVibrator();

                                                                // Vibrate for 200 milliseconds
                                                                v.vibrate(200);
                                                            }
                                                        } else {
                                                            // The same 350 or 200 choice as in the streak
                                                            // branch, without the multiplier.
                                                            if (booster5_activate) {
                                                                if (scale_rand < 3) {
                                                                    score_1 = score_1 + 350;
                                                                    String title = getString(R.string.score_title);
                                                                    score_txt.setText(title + " " + Integer.toString(score_1)+"/"+Integer.toString(target));
                                                                    score_increment = 350;
                                                                } else {
                                                                    score_1 = score_1 + 200;
                                                                    String title = getString(R.string.score_title);
                                                                    score_txt.setText(title + " " + Integer.toString(score_1)+"/"+Integer.toString(target));
                                                                    score_increment = 200;
                                                                }
                                                            } else {
                                                                score_1 = score_1 + 200;
                                                                String title = getString(R.string.score_title);
                                                                score_txt.setText(title + " " + Integer.toString(score_1)+"/"+Integer.toString(target));
                                                                score_increment = 200;
                                                            }

                                                            // A shorter buzz than the UFO one marks an ordinary
                                                            // catch.
                                                            if (isvibrator_on == true) {
                                                                //vibrate the phone as feedback.
                                                                Globals g = ((Globals) getApplication());
                                                                Vibrator v = g.getVibrator();

                                                                // Vibrate for 100 milliseconds
                                                                v.vibrate(100);
                                                            }
                                                        }

                                                        // Remembering the kind is what lets the next catch
                                                        // of the same kind start a streak.
                                                        itemnumber_count = 0;
                                                        itemnumber_temp = itemnumber;

                                                        Log.d("level_1_activity", "///////////************ itemnumber_count : " + Integer.toString(itemnumber_count));

                                                    }
                                                    // end() jumps the item to its final position below
                                                    // the screen and calls its end listeners right away:
                                                    // fruit restart with a new delay, the guard is
                                                    // released, and for the red star the onResume
                                                    // listener starts the yellow stars.
                                                    animation.end();

                                                    //show score increment text
                                                    TextView score_increment_view = new TextView(level16_activity.this);
                                                    // Shows the amount from this catch, such as "+ 400"
                                                    // for the second fruit of a streak, at 50 dp, 50 dp;
                                                    // it grows in 400 ms and fades over 1 s.
                                                    String txt = "+ " + Integer.toString(score_increment);
                                                    score_increment_view.setText(txt);
                                                    score_increment_view.setGravity(Gravity.CENTER);
                                                    score_increment_view.setTypeface(custom_font);
                                                    score_increment_view.setTextColor(ContextCompat.getColor(level16_activity.this,R.color.white_color));
                                                    int score_increment_view_textsize = applyDimension("COMPLEX_UNIT_SP",20,r.getDisplayMetrics());
                                                    score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, score_increment_view_textsize);
                                                    int score_increment_view_width = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                                    int score_increment_view_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                                    score_increment_view.setLayoutParams(new DrawerLayout.LayoutParams(score_increment_view_width, score_increment_view_height));
                                                    MyLayout.addView(score_increment_view);
                                                    int score_increment_view_x = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                                    score_increment_view.setX(score_increment_view_x);
                                                    int score_increment_view_y = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                                    score_increment_view.setY(score_increment_view_y);
                                                    ScaleAnimation score_increment_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                                                    score_increment_viewscaleanimation.setDuration(400);
                                                    score_increment_viewscaleanimation.setInterpolator(new DecelerateInterpolator());
                                                    score_increment_view.setAnimation(score_increment_viewscaleanimation);
                                                    score_increment_view.startAnimation(score_increment_viewscaleanimation);
                                                    // When the grow ends, a fade starts whose own end
                                                    // listener takes the popup out of the layout, so
                                                    // popups do not pile up.
                                                    score_increment_viewscaleanimation.setAnimationListener(new Animation.AnimationListener() {
                                                        @Override
                                                        public void onAnimationStart(Animation animation) {

                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animation animation) {
                                                            //fade out animation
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
                                                                    // The removal is posted so it runs after the current
                                                                    // animation callback has returned rather than inside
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

                                                    // Yellow stars raise the star count and flash the
                                                    // glitter by the basket. yellow_star_count already
                                                    // exists here, since yellow stars only start after
                                                    // the red star catch that creates it.
                                                    if (isstar) {
                                                        yellow_star_counter = yellow_star_counter + 1;
                                                        yellow_star_count.setText(Integer.toString(yellow_star_counter));

                                                        // The glitter is offset 30 px right of and 40 px
                                                        // above the basket's corner; these are raw pixels,
                                                        // not scaled by applyDimension.
                                                        mygliter = (GifImageView) findViewById(R.id.glitter);
                                                        mygliter.setX(myslider_x + 30);
                                                        mygliter.setY(myslider_y - 40);
                                                        AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                                                        blinkanimation.setDuration(1000);
                                                        blinkanimation.setInterpolator(new LinearInterpolator());
                                                        blinkanimation.setRepeatCount(0);

                                                        mygliter.startAnimation(blinkanimation);

                                                        // The listener is set after startAnimation; the
                                                        // glitter is made visible and the sound played from
                                                        // its start callback, and hidden again at its end.
                                                        blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                            @Override
                                                            public void onAnimationStart(Animation animation) {
                                                                mygliter.setAlpha(1);
                                                                // The glitter sound plays only when sound effects
                                                                // are on; seekTo(0) restarts the shared player from
                                                                // the beginning.
                                                                if (issoundpaused == false) {
                                                                    Globals g = ((Globals) getApplication());
                                                                    MediaPlayer glitter_player = g.getGlitter_media_player();
                                                                    glitter_player.seekTo(0);
                                                                    glitter_player.start();
                                                                }
                                                            }

                                                            @Override
                                                            public void onAnimationEnd(Animation animation) {
                                                                // Inside the catch branch isbaditem is false, so the
                                                                // glitter is always hidden when its blink ends.
                                                                if (isbaditem == false) {
                                                                    mygliter.setAlpha(0);
                                                                }
                                                            }

                                                            @Override
                                                            public void onAnimationRepeat(Animation animation) {

                                                            }
                                                        });
                                                    } else if (isstar == false) {
                                                        // Non-star catches play the fruit-in-basket sound,
                                                        // restarted from the start each time, when sound
                                                        // effects are on.
                                                        if (issoundpaused == false) {
                                                            Globals g = ((Globals) getApplication());
                                                            MediaPlayer fruit_in_basket_media_player = g.getFruit_in_basket_media_player();
                                                            fruit_in_basket_media_player.seekTo(0);
                                                            fruit_in_basket_media_player.start();
                                                        }
                                                    }

                                        } else if (isbaditem) {
                                            // With the heart booster, the first spiked ball breaks
                                            // the heart, vibrates for 500 ms and blinks the
                                            // basket; the booster is cleared only when that blink
                                            // ends. The spiked ball is not ended, so it falls on
                                            // and the guard stays taken until another item ends.
                                            if (booster1_activate) {
                                                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                    heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                                }else {
                                                    heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                                }

                                                if (isvibrator_on == true) {
                                                    //vibrate the phone to notify the player of the hit.
                                                    Globals g = ((Globals) getApplication());
                                                    Vibrator v = g.getVibrator();

                                                    // Vibrate for 500 milliseconds
                                                    v.vibrate(500);
                                                }

                                                // Repeat count 3 gives four 100 ms fades, so the
                                                // blink lasts about 400 ms.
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
                                                        // Clearing the flag here, not when the hit happens,
                                                        // means the heart absorbs only this hit and the next
                                                        // spiked ball is handled by the shield or fails the
                                                        // level.
                                                        booster1_activate = false;
                                                    }

                                                    @Override
                                                    public void onAnimationRepeat(Animation animation) {

                                                    }
                                                });
                                            } else {
                                                // Reached only without the heart booster; a shield
                                                // turns the hit into a vibration and a basket blink
                                                // with no other cost.
                                                if (booster1_activate == false) {
                                                    if (shieldon) {
                                                        if (isvibrator_on == true) {
                                                            //vibrate the phone to notify the player of the hit.
                                                            Globals g = ((Globals) getApplication());
                                                            Vibrator v = g.getVibrator();

                                                            // Vibrate for 500 milliseconds
                                                            v.vibrate(500);
                                                        }

                                                        AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                                                        blinkanimation.setDuration(100);
                                                        blinkanimation.setInterpolator(new LinearInterpolator());
                                                        blinkanimation.setRepeatCount(3);
                                                        mysliderview.startAnimation(blinkanimation);
                                                    }else {
                                                        // With no heart or shield the level is lost: the
                                                        // flag stops scoring and item restarts everywhere.
                                                        level_failed = true;
                                                        // Cancelling the timer keeps onFinish from running a
                                                        // second failure sequence. Cancelling this item's
                                                        // animator right after also calls its
                                                        // onAnimationEnd, which sees level_failed and does
                                                        // not restart it.
                                                        countdown_timer.cancel();

                                                        //end the animation
                                                        animation.cancel();

                                                        // Globals is told which level was played;
                                                        // play_again_activity is opened right after.
                                                        Globals g = ((Globals) getApplication());
                                                        g.setCurrentlevel(16);

                                                        //pop under with Level failed!
                                                        TextView level_failed_text = new TextView(level16_activity.this);
                                                        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                            level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                        }else {
                                                            level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                        }
                                                        // The "level failed" plank spans the full width, 70
                                                        // dp tall, and starts 100 dp above the top.
                                                        int px_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                                        level_failed_text.setLayoutParams(new ActionBar.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, px_height));
                                                        String txt = getString(R.string.level_failed);
                                                        level_failed_text.setText(txt);
                                                        level_failed_text.setTextColor(ContextCompat.getColor(level16_activity.this,R.color.white_color));
                                                        level_failed_text.setTypeface(custom_font);
                                                        int level_failed_textsize = applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());
                                                        level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_textsize);
                                                        level_failed_text.setGravity(Gravity.CENTER);
                                                        MyLayout.addView(level_failed_text);
                                                        int margin = applyDimension("COMPLEX_UNIT_DIP",-100,r.getDisplayMetrics());
                                                        level_failed_text.setY(margin);

                                                        int px_height_1 = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                                        // It bounces down to width_of_screen / 2 plus 70 dp;
                                                        // on a 1080 px wide screen at density 3 with no
                                                        // scaling that is 540 + 210 = 750 px from the top.
                                                        ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", width_of_screen / 2 + px_height_1);
                                                        slideanim.setDuration(800);
                                                        slideanim.setInterpolator(new BounceInterpolator());
                                                        slideanim.start();

                                                        slideanim.addListener(new Animator.AnimatorListener() {
                                                            @Override
                                                            public void onAnimationStart(Animator animation) {
                                                            }

                                                            // After the bounce the game music pauses and, when
                                                            // music is on, the failure tune plays;
                                                            // play_again_activity opens only when that tune
                                                            // completes.
                                                            @Override
                                                            public void onAnimationEnd(Animator animation) {

                                                                //back music
                                                                if (background_player != null) {
                                                                    background_player.pause();
                                                                }

                                                                //play level failed sound
                                                                if (isbackgroundmusicpaused == false) {
                                                                    // The failure tune is gated by the music switch, not
                                                                    // the sound-effects switch, and restarts from the
                                                                    // beginning.
                                                                    Globals g = ((Globals) getApplication());
                                                                    MediaPlayer failure_music = g.getFailed_level_media_player();
                                                                    failure_music.seekTo(0);
                                                                    failure_music.start();
                                                                    failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                                        @Override
                                                                        public void onCompletion(MediaPlayer mp) {

                                                                            // finish() comes first, but the extra and
                                                                            // startActivity below still run, since finish does
                                                                            // not stop this callback.
                                                                            Intent intent = new Intent(level16_activity.this, play_again_activity.class);

                                                                            finish();

                                                                            //pass data
                                                                            intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                            startActivity(intent);


                                                                        }
                                                                    });
                                                                } else {
                                                                    // With music off there is nothing to wait for, so
                                                                    // play_again_activity opens as soon as the bounce
                                                                    // ends.
                                                                    Intent intent = new Intent(level16_activity.this, play_again_activity.class);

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
                        });

                        // Picks the first start delay by item type. Fruit, spiked balls and yellow
                        // stars get 1000 to 7999 ms and the accelerating interpolator. The red
                        // star, shield and clock get 60000 to 89999 ms, the slow meter 22500 to
                        // 44999 ms, and UFO items no delay; these keep the animator's default
                        // interpolator.
                        if (isufoboosteritem == false) {
                            if (isclock == false) {
                                if (isslowmeter == false) {
                                    if (isshieldon == false) {
                                        if(isredstar == false) {
                                            Random rand = new Random();
                                            // nextInt(7000) + 1000 with the 8000 ms setting, the
                                            // same range used for later restarts.
                                            int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                            item_animation.setStartDelay(randint);
                                            item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                        }else if(isredstar){
                                            Random rand = new Random();
                                            // With the 180000 ms game: nextInt(90000 - 60000) +
                                            // 60000 gives 60000 to 89999 ms, so the red star falls
                                            // between the first and second half minute of the
                                            // middle.
                                            int randint = rand.nextInt((duration_of_game / 2) - (duration_of_game / 3)) + (duration_of_game / 3);
                                            item_animation.setStartDelay(randint);
                                        }

                                    }else if(isshieldon){
                                        // The shield uses the same 60 to 90 second window as the
                                        // red star.
                                        Random rand = new Random();
                                        int randint = rand.nextInt((duration_of_game / 2) - (duration_of_game / 3)) + (duration_of_game / 3);
                                        item_animation.setStartDelay(randint);
                                    }
                                }else if(isslowmeter){
                                    Random rand = new Random();
                                    // nextInt(45000 - 22500) + 22500 gives 22500 to 44999 ms, so
                                    // the slow meter comes earlier than the other pickups.
                                    int randint = rand.nextInt((duration_of_game / 4) - (duration_of_game / 8)) + (duration_of_game / 8);
                                    item_animation.setStartDelay(randint);
                                }
                            }else if(isclock){
                                Random rand = new Random();
                                // The clock also falls 60 to 90 seconds after the level starts.
                                int randint = rand.nextInt((duration_of_game/2)-(duration_of_game/3)) + (duration_of_game/3);
                                item_animation.setStartDelay(randint);
                            }
                        }



                        // start() arms the delay; the fall itself begins only once the delay has
                        // passed.
                        item_animation.start();
                    }

                }
            });
    }


    /**
     * Shows the star rush banner, 265 x 142 dp at 50 dp, 150 dp: it grows over 700 ms, then fades
     * over 1 s and stays transparent in the layout. It only displays; starting the yellow stars is
     * left to the red star's end listener.
     */
    public void StartStarRush(){
        Resources r = getResources();
        View starrushview = new View(this);
        int starrushview_width = applyDimension("COMPLEX_UNIT_DIP",265,r.getDisplayMetrics());
        int starrushview_height = applyDimension("COMPLEX_UNIT_DIP",142,r.getDisplayMetrics());
        starrushview.setLayoutParams(new DrawerLayout.LayoutParams(starrushview_width, starrushview_height));
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            starrushview.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.starrush, null));
        }else{
            starrushview.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.starrush, null));
        }
        int starrushview_x = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
        starrushview.setX(starrushview_x);
        int starrushview_y = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
        starrushview.setY(starrushview_y);
        // Added last among the layout's current children, so it draws above the items already
        // falling.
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
                //fade out animation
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
     * Sets the navigation-bar, status-bar and immersive flags with OR, so each call forces them
     * hidden whatever their current state. isImmersiveModeEnabled only chooses which log line is
     * written.
     */
    public void HideNavigationBar(){
        // The UI options currently enabled are represented by a bitfield.
        // getSystemUiVisibility() gives us that bitfield.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        // Starts from the current flags, so any other visibility bits already set are kept.
        int newUiOptions = uiOptions;
        // OR-ing the immersive bit into uiOptions leaves it unchanged exactly when that bit is
        // already set.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Each flag is added only on the platform level that defines it.
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        // Immersive mode flag, set together with the two flags above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE ;
        }

        // The combined flags are applied to the decor view in one call.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * Makes a new countdown label and a new CountDownTimer over duration_of_game and starts it.
     * The label is not added here; the first tick adds it. Callers replacing a running timer must
     * cancel the old one and remove its label first, as the clock branch does.
     */
    void createCountdownTimer(){
        Resources r = getResources();
        // A new TextView per call, placed 220 dp in and 15 dp down.
        countdown = new TextView(level16_activity.this);
        countdown.setId(R.id.countdown);
        countdown.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        int px_countdown_textsize = applyDimension("COMPLEX_UNIT_SP",18,r.getDisplayMetrics());
        countdown.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_countdown_textsize);
        int px_countdown_position_x = applyDimension("COMPLEX_UNIT_DIP",220,r.getDisplayMetrics());
        int px_countdown_position_y = applyDimension("COMPLEX_UNIT_DIP",15,r.getDisplayMetrics());
        countdown.setX(px_countdown_position_x);
        countdown.setY(px_countdown_position_y);
        countdown.setLayoutParams(new ActionBar.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, px_countdown_position_x));
        countdown.setTypeface(custom_font);

        // Ticks every 1000 ms. onTick updates the label and star rating and checks for the win;
        // onFinish handles time running out.
        countdown_timer = new CountDownTimer(duration_of_game, 1000) {
            public void onTick(long millisUntilFinished) {
                String title = getString(R.string.time_title);
                // Integer division drops the remainder, so 179999 ms left shows 179.
                countdown.setText(title+" "+Long.toString(millisUntilFinished / 1000));
                // Removing and re-adding the label both attaches it on the first tick and puts it
                // back on top of views added since, as later children draw over earlier ones.
                MyLayout.removeView(countdown);
                MyLayout.addView(countdown);


                // Star thresholds over 180 s: with 90000 ms or more left the rating is 3 and both
                // latches are rearmed; from 89999 down to 36000 ms one star goes; below 36000 ms a
                // second one goes. A win with 100 s left keeps 3 stars, one with 20 s left gets 1.
                if(millisUntilFinished >= duration_of_game / 2){
                    decrease_sore_stars1 = true;
                    decrease_sore_stars2 = true;
                    score_stars = 3;
                }else if(millisUntilFinished < duration_of_game / 2 && millisUntilFinished >= duration_of_game / 5){
                    // The latch makes the drop happen once, on the first tick in this band.
                    if(decrease_sore_stars1) {
                        score_stars = score_stars - 1;
                        decrease_sore_stars1 = false;
                    }
                }else if(millisUntilFinished < duration_of_game / 5){
                    // The second latch does the same for the last fifth of the time.
                    if(decrease_sore_stars2) {
                        score_stars = score_stars - 1;
                        decrease_sore_stars2 = false;
                    }
                }

                // The win is checked only here, so it is noticed up to a second after the score
                // passes 45000.
                if(score_1 >= target){

                    // Setting level_won at once stops every item from scoring or restarting while
                    // the banner plays.
                    level_won = true;

                    Globals g = ((Globals) getApplication());
                    // The rating at the moment of winning is handed to Globals for the score
                    // screen.
                    g.setScore_stars(score_stars);

                    // Cancelling from inside onTick stops further ticks and keeps onFinish from
                    // running later.
                    countdown_timer.cancel();

                    // store score
                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    // Progress is read before writing: the stored star count only rises, never
                    // falls, on a replay.
                    int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);
                    int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level16_stars", 0);
                    if(score_stars_stored < score_stars){
                        editor.putInt("com.torsalio.fruiteria.level16_stars", score_stars);
                    }
                    // levels_crossed moves to 16 only when it is exactly 15, so replaying this
                    // level after going further does not lower it.
                    if(levels_crossed == 15) {
                        editor.putInt("com.torsalio.fruiteria.levels_crossed", 16);
                    }

                    // Yellow stars are added to a running balance that defaults to 50 when none is
                    // stored; for example 50 + 12 caught gives 62.
                    int yellow_star_counts = settings.getInt("com.torsalio.fruiteria.yellow_star_counts", 50);
                    yellow_star_counts = yellow_star_counts + yellow_star_counter;
                    editor.putInt("com.torsalio.fruiteria.yellow_star_counts", yellow_star_counts);

                    // commit() writes synchronously, and savedGamesUpdate reads these preferences
                    // again in getData, so the cloud save must come after this line to carry the
                    // new values.
                    editor.commit();
                    // Sends boosters and levels_crossed to the Play Games snapshot when the client
                    // is connected; the star count and yellow star balance are not part of it.
                    savedGamesUpdate();

                    //show level completed, with score.
                    TextView level_completed_text = new TextView(level16_activity.this);
                    if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }else {
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, px_height));
                    String txt = getString(R.string.level_completed);
                    level_completed_text.setText(txt);
                    level_completed_text.setTextColor(ContextCompat.getColor(level16_activity.this,R.color.white_color));
                    level_completed_text.setTypeface(custom_font);
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics()));
                    level_completed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_completed_text);
                    int margin = applyDimension("COMPLEX_UNIT_DIP",-100,r.getDisplayMetrics());
                    level_completed_text.setY(margin);

                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                    // Same bounce-down plank as the failure path, at width_of_screen / 2 plus 70
                    // dp.
                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y",width_of_screen / 2 + px_height_1);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();

                    // The game music pauses when present; the success tune below plays without
                    // checking the music or sound switches.
                    if (background_player != null) {
                        background_player.pause();
                    }


                    //play on complete sound

                    MediaPlayer success_music = g.getSuccess_level_media_player();
                    // seekTo(0) restarts the shared success player in case it was played before.
                    success_music.seekTo(0);
                    success_music.start();

                    // After the bounce a second animator waits 800 ms and pulls the plank back to
                    // 100 dp above the top, then the score screen opens.
                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The local slideanim in this callback shadows the outer one; it
                            // animates the same plank back to the margin it started from.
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
                                    // The score goes to Globals rather than an intent extra;
                                    // game_score is started without extras.
                                    Globals g = ((Globals) getApplication());
                                    g.setCurrentscore(score_1);

                                    // levels_crossed is the value read before the preferences were
                                    // edited; either branch opens game_score the same way.
                                    if(levels_crossed == 15 ) {
                                        Intent intent = new Intent(level16_activity.this, game_score.class);

                                        finish();
                                        startActivity(intent);

                                    }else {
                                        //show score board activity
                                        Intent intent = new Intent(level16_activity.this, game_score.class);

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

            // Runs when the timer reaches zero, or directly from onResume when the time ran out
            // while paused.
            public void onFinish() {
                // Time running out fails the level only while the activity is in the foreground;
                // while paused it is marked, and onResume runs this again.
                if(isactivityrunning) {

                    // As in the spiked-ball case, the flag stops every item from scoring or
                    // restarting.
                    level_failed = true;

                    Globals g = ((Globals) getApplication());
                    // Level 16 is recorded in Globals before play_again_activity opens.
                    g.setCurrentlevel(16);

                    String time_title = getString(R.string.time_title);
                    // The tick before the end shows at least 1, so the label is set to 0 here and
                    // moved back to the top.
                    countdown.setText(time_title + " " + Integer.toString(0));
                    MyLayout.removeView(countdown);
                    MyLayout.addView(countdown);

                    //show level failed, with score.
                    TextView level_failed_text = new TextView(level16_activity.this);
                    if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }else {
                        level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                    level_failed_text.setLayoutParams(new ActionBar.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, px_height));
                    String txt = getString(R.string.level_failed);
                    level_failed_text.setText(txt);
                    level_failed_text.setTextColor(ContextCompat.getColor(level16_activity.this,R.color.white_color));
                    level_failed_text.setTypeface(custom_font);
                    level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics()));
                    level_failed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_failed_text);
                    int margin = applyDimension("COMPLEX_UNIT_DIP",-100,r.getDisplayMetrics());
                    level_failed_text.setY(margin);

                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                    // The failure plank bounces to width_of_screen / 2 plus 70 dp, the same spot
                    // as on a spiked-ball failure.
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
                            //back music
                            if (background_player != null) {
                                // Background music, if it was started, is paused before the
                                // failure tune.
                                background_player.pause();
                            }

                            //play level failed sound

                            if (isbackgroundmusicpaused == false) {
                                // When music is on, play_again_activity opens only after the
                                // failure tune completes.
                                Globals g = ((Globals) getApplication());
                                MediaPlayer failure_music = g.getFailed_level_media_player();
                                failure_music.seekTo(0);
                                failure_music.start();
                                failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {

                                        // The score goes as a string extra under MYSCORE, as on
                                        // the other failure path.
                                        Intent intent = new Intent(level16_activity.this, play_again_activity.class);

                                        finish();

                                        //pass data
                                        intent.putExtra(MYSCORE, Integer.toString(score_1));
                                        startActivity(intent);

                                    }
                                });
                            } else {
                                // With music off the next screen opens right away.
                                Intent intent = new Intent(level16_activity.this, play_again_activity.class);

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
                    // Marking instead of failing means the failure sequence runs after onResume,
                    // when the layout has been rebuilt and isactivityrunning is true again.
                    countdown_finished_paused = true;
                }
                }
        }.start();
    }

    /**
     * Turns a size into an int for one of two units, scaling it first for wide screens: above 720
     * dp smallest width by 2.2, above 600 by 1.7, above 480 by 1.2, otherwise unchanged. Any other
     * unit string returns 0.
     */
    public int applyDimension(String unit, double dp,DisplayMetrics m){
        Resources r = getResources();
        int py = 0;
        // The dp branch converts to pixels after scaling. Example: 25 dp at smallest width 360 and
        // density 3 gives 75 px; at smallest width 800 and density 2 it becomes 55 dp, then 110
        // px.
        if(unit == "COMPLEX_UNIT_DIP")
        {
            //scale up for wider screens
            if(smallestWidth > 720){
                // The thresholds are strict, so a smallest width of exactly 600 takes the 1.2
                // factor.
                dp = dp * 2.2;
            }else if(smallestWidth > 600){
                dp = dp * 1.7;
            }else if(smallestWidth > 480){
                dp = dp * 1.2;
            }

            // TypedValue gives a float; the cast truncates, so 110.4 px becomes 110.
            py = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,(float)dp,
                    r.getDisplayMetrics()
            );
        }else if(unit == "COMPLEX_UNIT_SP"){

            // Text sizes use the same factors but stay in sp: 18 on a smallest width between 600
            // and 720 becomes 30.6 and then 30.
            if(smallestWidth > 720){
                dp = dp * 2.2;
            }else if(smallestWidth > 600){
                dp = dp * 1.7;
            }else if(smallestWidth > 480){
                dp = dp * 1.2;
            }

            // This returns the scaled number itself, not pixels; callers pass it to setTextSize
            // with COMPLEX_UNIT_SP, which does the conversion.
            py = (int)dp;
        }

        return py;
    }

    /**
     * onStart runs before onResume, so the screen size read here is ready when onResume places the
     * slider and sets every fall's end point.
     */
    @Override
    protected void onStart() {
        super.onStart();

        //get the width of my screen
        Display display = getWindowManager().getDefaultDisplay();
        // Display.getSize gives the app's usable area in pixels, which may leave out system bars.
        Point size = new Point();
        display.getSize(size);
        width_of_screen = size.x;
        height_of_screen = size.y;

    }

    /**
     * Stops the level's motion and takes its views out of the layout so onResume can rebuild them
     * from scratch.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // This must come before the end() calls: each end fires onAnimationEnd, which restarts an
        // item only while isactivityrunning is true.
        isactivityrunning = false;

        // Music is paused, not released; onResume restarts it from the beginning.
        if (background_player != null) {
            background_player.pause();
        }

        // end() jumps each item to its final position and runs its end listeners, which now do not
        // restart it.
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
        // Clouds repeat forever, so they are cancelled where they are rather than ended.
        slideanim_cloud1.cancel();
        slideanim_cloud2.cancel();
        slideanim_cloud3.cancel();


        // The falling views are removed so the new ones created in onResume are not drawn on top
        // of stale copies.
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
        // The heart is removed only while its booster is still unused; onResume creates a new one
        // only in that same case.
        if(booster1_activate){
            MyLayout.removeView(heart);
        }
        // The top plank is found by its id since it is held only in a local of onResume.
        MyLayout.removeView(findViewById(R.id.top_patch));
        MyLayout.removeView(score_txt);
    }

    /**
     * Nothing is stopped here; the work of halting the level is done in onPause.
     */
    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Rebuilds the whole play field on every resume: clouds, slider position, 24 falling items,
     * the red star, the yellow stars and any unspent boosters, then the top plank and the score
     * label. onPause removes the item, cloud, star, heart, plank and score views created here.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Hiding the system bars is applied again on each resume.
        HideNavigationBar();

        // Set before any item starts: start_item_animation does nothing while this is false.
        isactivityrunning = true;

        // Defaults: music on, sound effects on, vibration on when the keys are missing.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on", true);
        // The shared game player restarts from the beginning on each resume when music is on.
        if (isbackgroundmusicpaused == false) {
            Globals g = ((Globals) getApplication());
            background_player = g.getGame_media_player();

            background_player.seekTo(0);
            background_player.start();
        }

        Resources r = getResources();

        // Column x positions at 10, 65, 125, 185, 245 and 305 dp, all scaled; px2 to px4 also set
        // the cloud heights, and px2 the distance items fall past the bottom.
        int pxc1 = applyDimension("COMPLEX_UNIT_DIP",10,r.getDisplayMetrics());
        int px1 = applyDimension("COMPLEX_UNIT_DIP",10,r.getDisplayMetrics());
        int px2 = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());
        int px3 = applyDimension("COMPLEX_UNIT_DIP",125,r.getDisplayMetrics());
        int px4 = applyDimension("COMPLEX_UNIT_DIP",185,r.getDisplayMetrics());
        int px5 = applyDimension("COMPLEX_UNIT_DIP",245,r.getDisplayMetrics());
        int px6 = applyDimension("COMPLEX_UNIT_DIP",305,r.getDisplayMetrics());
        // The basket sits 100 dp below the screen's vertical middle.
        int py_slider = applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics());
        // Items start 65 dp above the top, out of sight, and fall to 65 dp below the bottom.
        int py = applyDimension("COMPLEX_UNIT_DIP",-65,r.getDisplayMetrics());

        // Clouds are rebuilt on each resume since onPause removes them.
        cloud1 = new View(this);
        cloud2 = new View(this);
        cloud3 = new View(this);

        cloud1.setId(R.id.mycloud1);
        cloud2.setId(R.id.mycloud2);
        cloud3.setId(R.id.mycloud3);
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            cloud1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_1, null));
            cloud2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_2, null));
            cloud3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_3, null));
        }else{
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
        // cloud3 is added first, so cloud1 draws over it.
        MyLayout.addView(cloud3);
        MyLayout.addView(cloud2);
        MyLayout.addView(cloud1);
        // Clouds start 190 dp left of the screen and cross to 100 px past its right edge in 20, 30
        // and 40 seconds, repeating.
        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP",-190,r.getDisplayMetrics());
        cloud1.setX(cloud_margin);
        cloud2.setX(cloud_margin);
        cloud3.setX(cloud_margin);
        cloud1.setY(px2);
        cloud2.setY(px3);
        cloud3.setY(px4);

        slideanim_cloud1 = ObjectAnimator.ofFloat(cloud1, "x",width_of_screen + 100);
        slideanim_cloud1.setDuration(20000);
        slideanim_cloud1.start();
        slideanim_cloud1.setRepeatCount(ObjectAnimator.INFINITE);

        slideanim_cloud2 = ObjectAnimator.ofFloat(cloud2, "x",width_of_screen + 100);
        slideanim_cloud2.setDuration(30000);
        slideanim_cloud2.start();
        slideanim_cloud2.setRepeatCount(ObjectAnimator.INFINITE);

        slideanim_cloud3 = ObjectAnimator.ofFloat(cloud3, "x",width_of_screen + 100);
        slideanim_cloud3.setDuration(40000);
        slideanim_cloud3.start();
        slideanim_cloud3.setRepeatCount(ObjectAnimator.INFINITE);

        // The glitter is parked off-screen at -190 dp on both axes until a star catch moves it;
        // this local shadows the field of the same name.
        GifImageView mygliter = (GifImageView) findViewById(R.id.glitter);
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);

        // The basket is put back at the first column and slider reset to match, so the first touch
        // moves from a known position.
        myslider = findViewById(R.id.myslider);
        myslider.setX(pxc1);
        slider = 0;
        myslider.setY(height_of_screen / 2 + py_slider);

        // Six fruit views of the first kind, one per column; the other rows below repeat the same
        // steps with their own picture and size.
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
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            myitem1_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
        }else {
            myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
        }

        // Item sizes are scaled like everything else, so hit testing and drawing stay in
        // proportion on large screens.
        int px_item1_height = applyDimension("COMPLEX_UNIT_DIP",31,r.getDisplayMetrics());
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
        myitem1_view1.setY(py);
        myitem1_view2.setY(py);
        myitem1_view3.setY(py);
        myitem1_view4.setY(py);
        myitem1_view5.setY(py);
        myitem1_view6.setY(py);

        // Each fruit falls to the screen height plus 65 dp, just out of sight; kind 1 is what the
        // streak logic compares.
        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y",height_of_screen + px2);
        start_item_animation(slideanim1_item1,myitem1_view1,myslider,false,false,1,false,false,false,false,false);

        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2, "y",height_of_screen + px2);
        start_item_animation(slideanim2_item1,myitem1_view2,myslider,false,false,1,false,false,false,false,false);

        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3, "y",height_of_screen + px2);
        start_item_animation(slideanim3_item1,myitem1_view3,myslider,false,false,1,false,false,false,false,false);

        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4, "y",height_of_screen + px2);
        start_item_animation(slideanim4_item1,myitem1_view4,myslider,false,false,1,false,false,false,false,false);

        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5, "y",height_of_screen + px2);
        start_item_animation(slideanim5_item1,myitem1_view5,myslider,false,false,1,false,false,false,false,false);

        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6, "y",height_of_screen + px2);
        start_item_animation(slideanim6_item1,myitem1_view6,myslider,false,false,1,false,false,false,false,false);



        // Second fruit row, kind 2, set up like the first.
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

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            myitem2_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem2_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem2_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem2_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem2_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem2_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
        }else {
            myitem2_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem2_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem2_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem2_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem2_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
            myitem2_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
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

        // Each second-row fruit gets its own animator and listeners, like the first row.
        slideanim1_item2 = ObjectAnimator.ofFloat(myitem2_view1, "y",height_of_screen + px2);
        start_item_animation(slideanim1_item2,myitem2_view1,myslider,false,false,2,false,false,false,false,false);

        slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2, "y",height_of_screen + px2);
        start_item_animation(slideanim2_item2,myitem2_view2,myslider,false,false,2,false,false,false,false,false);

        slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3, "y",height_of_screen + px2);
        start_item_animation(slideanim3_item2,myitem2_view3,myslider,false,false,2,false,false,false,false,false);

        slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4, "y",height_of_screen + px2);
        start_item_animation(slideanim4_item2,myitem2_view4,myslider,false,false,2,false,false,false,false,false);

        slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5, "y",height_of_screen + px2);
        start_item_animation(slideanim5_item2,myitem2_view5,myslider,false,false,2,false,false,false,false,false);

        slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6, "y",height_of_screen + px2);
        start_item_animation(slideanim6_item2,myitem2_view6,myslider,false,false,2,false,false,false,false,false);


        // Third fruit row, kind 3.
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
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            myitem3_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
            myitem3_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
            myitem3_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
            myitem3_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
            myitem3_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
            myitem3_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
        }else {
            myitem3_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
            myitem3_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
            myitem3_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
            myitem3_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
            myitem3_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
            myitem3_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
        }
        int px_item3_height = applyDimension("COMPLEX_UNIT_DIP",39,r.getDisplayMetrics());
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


        // Third-row falls use the same end point and timing as the other rows.
        slideanim1_item3 = ObjectAnimator.ofFloat(myitem3_view1, "y",height_of_screen + px2);
        start_item_animation(slideanim1_item3,myitem3_view1,myslider,false,false,3,false,false,false,false,false);

        slideanim2_item3 = ObjectAnimator.ofFloat(myitem3_view2, "y",height_of_screen + px2);
        start_item_animation(slideanim2_item3,myitem3_view2,myslider,false,false,3,false,false,false,false,false);

        slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3, "y",height_of_screen + px2);
        start_item_animation(slideanim3_item3,myitem3_view3,myslider,false,false,3,false,false,false,false,false);

        slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4, "y",height_of_screen + px2);
        start_item_animation(slideanim4_item3,myitem3_view4,myslider,false,false,3,false,false,false,false,false);

        slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5, "y",height_of_screen + px2);
        start_item_animation(slideanim5_item3,myitem3_view5,myslider,false,false,3,false,false,false,false,false);

        slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6, "y",height_of_screen + px2);
        start_item_animation(slideanim6_item3,myitem3_view6,myslider,false,false,3,false,false,false,false,false);



////////////////baditem
        baditem_view1 = new View(this);
        // Six spiked balls, one per column, in the same pattern as the fruit.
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
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            baditem_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }else {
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

        // Spiked balls pass isbaditem true and kind -2, so they never score and keep falling after
        // hitting the basket.
        slideanim1_baditem = ObjectAnimator.ofFloat(baditem_view1, "y",height_of_screen + px2);
        start_item_animation(slideanim1_baditem,baditem_view1,myslider,false,true,-2,false,false,false,false,false);

        slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2, "y",height_of_screen + px2);
        start_item_animation(slideanim2_baditem,baditem_view2,myslider,false,true,-2,false,false,false,false,false);

        slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3, "y",height_of_screen + px2);
        start_item_animation(slideanim3_baditem,baditem_view3,myslider,false,true,-2,false,false,false,false,false);

        slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4, "y",height_of_screen + px2);
        start_item_animation(slideanim4_baditem,baditem_view4,myslider,false,true,-2,false,false,false,false,false);

        slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5, "y",height_of_screen + px2);
        start_item_animation(slideanim5_baditem,baditem_view5,myslider,false,true,-2,false,false,false,false,false);

        slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6, "y",height_of_screen + px2);
        start_item_animation(slideanim6_baditem,baditem_view6,myslider,false,true,-2,false,false,false,false,false);



        //red star rush
        red_star_view = new View(this);
        // The red star picks one random column, blinks every 400 ms forever, and falls once about
        // 60 to 90 seconds after this resume.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            red_star_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_1, null));
        }else {
            red_star_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_1, null));
        }
        int red_star_view_height = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
        int red_star_view_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
        red_star_view.setLayoutParams(new RelativeLayout.LayoutParams(red_star_view_width, red_star_view_height));
        // The blink is a view animation on alpha, separate from the ObjectAnimator that moves the
        // star down.
        AlphaAnimation blinkanimation22 = new AlphaAnimation(1, 0);
        blinkanimation22.setDuration(400);
        blinkanimation22.setInterpolator(new LinearInterpolator());
        blinkanimation22.setRepeatCount(Animation.INFINITE);
        red_star_view.startAnimation(blinkanimation22);
        Random rand_num22 = new Random();
        // nextInt(6) + 1 gives 1 to 6, one per column.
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
        MyLayout.addView(red_star_view);

        ///////yellow stars
        yellowstar_view1 = new View(this);
        // Six yellow stars are placed at the columns above the screen but stay still until a star
        // rush starts their animators.
        yellowstar_view2 = new View(this);
        yellowstar_view3 = new View(this);
        yellowstar_view4 = new View(this);
        yellowstar_view5 = new View(this);
        yellowstar_view6 = new View(this);

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            yellowstar_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
        }else {
            yellowstar_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
        }
        int px_yellowstar_height = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
        int px_yellowstar_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
        yellowstar_view1.setLayoutParams(new ActionBar.LayoutParams(px_yellowstar_width,px_yellowstar_height));
        yellowstar_view2.setLayoutParams(new ActionBar.LayoutParams(px_yellowstar_width,px_yellowstar_height));
        yellowstar_view3.setLayoutParams(new ActionBar.LayoutParams(px_yellowstar_width,px_yellowstar_height));
        yellowstar_view4.setLayoutParams(new ActionBar.LayoutParams(px_yellowstar_width,px_yellowstar_height));
        yellowstar_view5.setLayoutParams(new ActionBar.LayoutParams(px_yellowstar_width,px_yellowstar_height));
        yellowstar_view6.setLayoutParams(new ActionBar.LayoutParams(px_yellowstar_width,px_yellowstar_height));
        MyLayout.addView(yellowstar_view1);
        MyLayout.addView(yellowstar_view2);
        MyLayout.addView(yellowstar_view3);
        MyLayout.addView(yellowstar_view4);
        MyLayout.addView(yellowstar_view5);
        MyLayout.addView(yellowstar_view6);
        // Same columns as the fruit, so every yellow star passes through the basket's reach.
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

        // The red star is started first; the end listener below is attached afterwards, which is
        // enough because the end always comes later.
        slideanim1_red_star = ObjectAnimator.ofFloat(red_star_view, "y",height_of_screen + px2);
        start_item_animation(slideanim1_red_star,red_star_view,myslider,false,false,-10,false,false,false,false,true);

        // When the red star ends, whether caught, fallen out or ended by onPause, and the star
        // rush is on, all six yellow stars get new animators. During onPause start_item_animation
        // returns at once, so they stay unstarted until the next resume.
        slideanim1_red_star.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                if(isstarrushon){
                    // Yellow stars share kind -50, so catching them in a row builds a streak: 200,
                    // 400, 600, and so on.
                    slideanim1_yellowstar = ObjectAnimator.ofFloat(yellowstar_view1, "y",height_of_screen + px2);
                    start_item_animation(slideanim1_yellowstar,yellowstar_view1,myslider,true,false,-50,false,false,false,false,false);
                    slideanim2_yellowstar = ObjectAnimator.ofFloat(yellowstar_view2, "y",height_of_screen + px2);
                    start_item_animation(slideanim2_yellowstar,yellowstar_view2,myslider,true,false,-50,false,false,false,false,false);
                    slideanim3_yellowstar = ObjectAnimator.ofFloat(yellowstar_view3, "y",height_of_screen + px2);
                    start_item_animation(slideanim3_yellowstar,yellowstar_view3,myslider,true,false,-50,false,false,false,false,false);
                    slideanim4_yellowstar = ObjectAnimator.ofFloat(yellowstar_view4, "y",height_of_screen + px2);
                    start_item_animation(slideanim4_yellowstar,yellowstar_view4,myslider,true,false,-50,false,false,false,false,false);
                    slideanim5_yellowstar = ObjectAnimator.ofFloat(yellowstar_view5, "y",height_of_screen + px2);
                    start_item_animation(slideanim5_yellowstar,yellowstar_view5,myslider,true,false,-50,false,false,false,false,false);
                    slideanim6_yellowstar = ObjectAnimator.ofFloat(yellowstar_view6, "y",height_of_screen + px2);
                    start_item_animation(slideanim6_yellowstar,yellowstar_view6,myslider,true,false,-50,false,false,false,false,false);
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
        if(isstarrushon){
            slideanim1_red_star.end();
        }

        // The heart icon at 10 dp, 65 dp marks an unused heart booster; a spiked ball swaps its
        // picture for a broken heart.
        if(booster1_activate){
            //healer booster
                heart = new View(this);
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
                }else{
                    heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
                }
                int heart_height = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                int heart_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                heart.setLayoutParams(new RelativeLayout.LayoutParams(heart_width, heart_height));
                MyLayout.addView(heart);
                int px_heart = applyDimension("COMPLEX_UNIT_DIP",10,r.getDisplayMetrics());
                heart.setX(px_heart);
                int py_heart = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());
                heart.setY(py_heart);
        }

        // Clearing the flag means the UFO visits once per activity instance, even if the screen is
        // paused and resumed.
        if(booster2_activate){
            booster2_activate = false;
            Random rand_num = new Random();
            // Both UFO items are of one random fruit kind, 1 to 3, so catching both makes a
            // streak.
            int itemnumber = rand_num.nextInt(3) + 1;

            // The UFO, 90 x 200 dp, waits 120 dp left of the screen at 75 dp down.
            ufo = new View(this);
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                ufo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            }else{
                ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            }
            int ufo_height = applyDimension("COMPLEX_UNIT_DIP",200,r.getDisplayMetrics());
            int ufo_width = applyDimension("COMPLEX_UNIT_DIP",90,r.getDisplayMetrics());
            ufo.setLayoutParams(new RelativeLayout.LayoutParams(ufo_width, ufo_height));
            MyLayout.addView(ufo);
            int px_ufo = applyDimension("COMPLEX_UNIT_DIP",-120,r.getDisplayMetrics());
            ufo.setX(px_ufo);
            int py_ufo = applyDimension("COMPLEX_UNIT_DIP",75,r.getDisplayMetrics());
            ufo.setY(py_ufo);
            int px33= applyDimension("COMPLEX_UNIT_DIP",93,r.getDisplayMetrics());
            // It flies in to 93 dp over 2 s; its end listener below drops the two items.
            final ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x",px33);
            slideanim1_ufo.setDuration(2000);
            // nextInt(30000) + 15000 gives a 15000 to 44999 ms wait before the UFO arrives.
            int ufo_anim_randum = rand_num.nextInt(30000) + 15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);
            slideanim1_ufo.start();

            // The first carried item's picture and size follow the chosen kind; it sits at 125 dp,
            // 150 dp and blinks.
            ufo_item1_view = new View(this);
            if(itemnumber == 1){
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                }else{
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",22,r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }else if(itemnumber == 2){
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
                }else{
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",27,r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }else if(itemnumber == 3){
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
                }else{
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",27,r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }
            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
            blinkanimation.setDuration(400);
            blinkanimation.setInterpolator(new LinearInterpolator());
            blinkanimation.setRepeatCount(Animation.INFINITE);

            ufo_item1_view.startAnimation(blinkanimation);
            int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP",125,r.getDisplayMetrics());
            ufo_item1_view.setX(px_ufo_item1_view);
            int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
            ufo_item1_view.setY(py_ufo_item1_view);


            // The second item matches the first, 40 dp lower at 190 dp.
            ufo_item2_view = new View(this);
            if(itemnumber == 1){
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                }else{
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",22,r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }else if(itemnumber == 2){
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
                }else{
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",27,r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }else if(itemnumber == 3){
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
                }else{
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",27,r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);

            ufo_item2_view.startAnimation(blinkanimation2);
            int px_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP",125,r.getDisplayMetrics());
            ufo_item2_view.setX(px_ufo_item2_view);
            int py_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP",190,r.getDisplayMetrics());
            ufo_item2_view.setY(py_ufo_item2_view);

            // The items join the layout only when the UFO has arrived, and they fall at once since
            // UFO items get no start delay.
            slideanim1_ufo.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);
                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view, "y",height_of_screen + px2);
                    // The UFO flag makes these score 500 per streak step and fall only once.
                    start_item_animation(slideanim1_ufo_item1,ufo_item1_view,myslider,false,false,itemnumber,true,false,false,false,false);
                    slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view, "y",height_of_screen + px2);
                    start_item_animation(slideanim1_ufo_item2,ufo_item2_view,myslider,false,false,itemnumber,true,false,false,false,false);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

            });

            // The exit flight is timed to start 2000 ms after the entry starts, right as the
            // entry's 2 s flight ends, and goes to 120 dp past the right edge.
            int px22= applyDimension("COMPLEX_UNIT_DIP",120,r.getDisplayMetrics());
            final ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x",width_of_screen + px22);
            slideanim1_ufo2.setDuration(2000);
            slideanim1_ufo2.setStartDelay(ufo_anim_randum + 2000);
            slideanim1_ufo2.start();
        }

        // The clock pickup blinks in a random column and falls once, 60 to 90 seconds in; catching
        // it restarts the timer at full length.
        if(booster3_activate){
            booster3_activate = false;
            clock_view = new View(this);
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                clock_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            }else{
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            }
            int clock_view_height = applyDimension("COMPLEX_UNIT_DIP",36,r.getDisplayMetrics());
            int clock_view_width= applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width, clock_view_height));
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);
            clock_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            // nextInt(6) + 1 again picks one of the six columns.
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
            slideanim1_clock = ObjectAnimator.ofFloat(clock_view, "y",height_of_screen + px2);
            // Kind -10 and the isclock flag select the timer reset on contact.
            start_item_animation(slideanim1_clock,clock_view,myslider,false,false,-10,false,true,false,false,false);
        }


        // The slow meter is set up like the clock but falls 22.5 to 45 seconds in and lowers the
        // fall acceleration when caught.
        if(booster4_activate){
            booster4_activate = false;
            slow_meter_view = new View(this);
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            }else{
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            }
            int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
            int slow_meter_view_width= applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width, slow_meter_view_height));
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);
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
            slideanim1_slow_meter = ObjectAnimator.ofFloat(slow_meter_view, "y",height_of_screen + px2);
            // Kind -10 and the isslowmeter flag.
            start_item_animation(slideanim1_slow_meter,slow_meter_view,myslider,false,false,-10,false,false,true,false,false);
        }

        // The shield pickup follows the same pattern and, when caught, turns spiked-ball hits into
        // blinks.
        if(booster6_activate){
            booster6_activate = false;
            shield_view = new View(this);
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            }else{
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            }
            int shield_view_height = applyDimension("COMPLEX_UNIT_DIP",33,r.getDisplayMetrics());
            int shield_view_width= applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width, shield_view_height));
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);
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
            slideanim1_shield = ObjectAnimator.ofFloat(shield_view, "y",height_of_screen + px2);
            // Kind -10 and the isshieldon flag.
            start_item_animation(slideanim1_shield,shield_view,myslider,false,false,-10,false,false,false,true,false);
        }

        //top patch
        View top_patch = new View(this);
        // The id lets onPause find and remove the plank without a field.
        top_patch.setId(R.id.top_patch);
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            top_patch.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        }else {
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        }
        int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
        top_patch.setLayoutParams(new ActionBar.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, px_top_patch_height));
        // Added after the falling views, so the plank draws over them as they enter from above.
        MyLayout.addView(top_patch);
        top_patch.setX(0);
        int py_top_patch = applyDimension("COMPLEX_UNIT_DIP",5,r.getDisplayMetrics());
        // The plank covers 5 dp to 55 dp from the top, behind the score label added next.
        top_patch.setY(py_top_patch);

        //score field
        score_txt = new TextView(this);
        int i = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 10,
                r.getDisplayMetrics()
        );
        // The label is rebuilt from score_1 on each resume, so a resumed level shows the score it
        // had.
        score_txt.setId(R.id.score);
        String title = getString(R.string.score_title);
        // The label reads "title score/target"; every score update rewrites it in the same form,
        // starting with the current score, 0/45000 at first.
        score_txt.setText(title+" "+Integer.toString(score_1)+"/"+Integer.toString(target));
        score_txt.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        int px_score_textsize = applyDimension("COMPLEX_UNIT_SP",18,r.getDisplayMetrics());
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_textsize);
        score_txt.setLayoutParams(new ActionBar.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, px_top_patch_height));
        MyLayout.addView(score_txt);
        int px_score_position = applyDimension("COMPLEX_UNIT_DIP",15,r.getDisplayMetrics());
        score_txt.setX(px_score_position);
        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP",15,r.getDisplayMetrics());
        score_txt.setY(px_score_title_position);
        score_txt.setTypeface(custom_font);

        // A timeout reached while paused runs its failure here, after isactivityrunning is true
        // again and the views exist; the win and fail checks keep it from running after the level
        // is already decided.
        if (countdown_finished_paused && !level_won && !level_failed) {
            countdown_finished_paused = false;
            // Called directly, not through the timer, since that timer has already finished.
            countdown_timer.onFinish();
        }
    }

        /**
         * Only a finger going down moves the basket: a left-half touch steps one column left, a
         * right-half touch one column right. The result of the superclass is returned unchanged.
         */
        @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN:

                // The x coordinate is relative to the activity's view, compared with half the
                // display width.
                float x = event.getX();

                // The slider sound plays on each touch down when sound effects are on, even when
                // the basket is already at an edge.
                if(issoundpaused==false) {
                    Globals g = ((Globals) getApplication());
                    MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();
                }

                // The width is read again on each touch rather than taken from width_of_screen.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;

                View myslider = findViewById(R.id.myslider);

                // The animator chosen is translatex1_ plus the column the basket moves to: from
                // column 3, a left touch loads translatex1_2 and slider becomes 2.
                if(x < width/2) {

                    // At column 0 the left touch loads translatex1_0 again and the index stays 0.
                    if (slider == 0) {

                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_0);
                        slide.setTarget(myslider);
                        slide.start();

                    } else if (slider == 1) {

                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_0);
                        slide.setTarget(myslider);
                        slide.start();

                    } else if (slider == 2) {

                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_1);
                        slide.setTarget(myslider);
                        slide.start();

                    } else if (slider == 3) {

                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_2);
                        slide.setTarget(myslider);
                        slide.start();

                    } else if (slider == 4) {

                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_3);
                        slide.setTarget(myslider);
                        slide.start();

                    } else if (slider == 5) {

                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_4);
                        slide.setTarget(myslider);
                        slide.start();

                    }

                    // Clamped at 0 after the animation is picked, so the chosen animator matches
                    // the new index.
                    if (slider > 0) {
                        slider--;
                    }

                }else{

                    // Right moves mirror the left: column 5 reloads translatex1_5 and stays at 5.
                    if (slider == 0) {

                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_1);
                        slide.setTarget(myslider);
                        slide.start();

                    } else if (slider == 1) {

                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_2);
                        slide.setTarget(myslider);
                        slide.start();

                    } else if (slider == 2) {

                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_3);
                        slide.setTarget(myslider);
                        slide.start();

                    } else if (slider == 3) {

                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_4);
                        slide.setTarget(myslider);
                        slide.start();

                    } else if (slider == 4) {

                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_5);
                        slide.setTarget(myslider);
                        slide.start();

                    } else if (slider == 5) {

                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_5);
                        slide.setTarget(myslider);
                        slide.start();

                    }

                    // Clamped at 5, the last of six columns.
                    if (slider < 5) {
                        slider++;
                    }

                }

                break;
            // Moves and lifts are ignored, so holding or dragging does nothing beyond the first
            // step.
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onTouchEvent(event);
    }


    /**
     * No game field is stored, so a recreated activity starts the level over from onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {

        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);

    }

    /**
     * Only the superclass restore runs; score, time and boosters are not brought back.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can restore the view hierarchy state
        super.onRestoreInstanceState(savedInstanceState);

    }



}

/*
 * Runs one timed catching level: items drop down six columns while a basket view moves between six
 * slots on taps, and each drop's per-frame listener checks overlap with the basket to add points,
 * apply boosters or fail the level. onCreate reads the booster flags and starts the countdown;
 * onResume builds every view and starts the drops; onPause ends the drops and removes the views,
 * so onResume must rebuild them. Shared fields hold the score, the catch chain, the drop speed and
 * the won, failed and running flags that every listener reads. Each countdown tick checks the
 * target; reaching it saves stars and progress locally and to a cloud snapshot, then opens the
 * score screen.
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
 * The activity implements the games client connection callbacks. Apart from onConnectionFailed,
 * which may begin one sign-in resolution, the handlers here only write to the log.
 */
public class level19_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {



    /**
     * makeSnapshotName turns this key into the snapshot name, so every save from this level writes
     * the same snapshot, "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;


    /**
     * Taken from the application object in onCreate rather than built here. No connect call
     * appears in this class, and savedGamesUpdate uses the client only when it reports itself
     * connected.
     */
    private GoogleApiClient mGoogleApiClient;

    // Request code used to invoke sign in user interactions.
    private static final int RC_SIGN_IN = 9001;

    /**
     * Holds the value returned by the resolution helper in onConnectionFailed. Once it is true,
     * later connection failures are logged and return before any new resolution is tried.
     */
    private boolean mIsResolving = false;

    /**
     * One of the two triggers that let onConnectionFailed begin a resolution. Both triggers are
     * cleared at the first attempt, so a later failure cannot start a second one through them.
     */
    private boolean mSignInClicked = false;

    // Automatically start the sign-in flow when the Activity starts
    private boolean mAutoStartSignIn = true;



    private static final int RC_SELECT_SNAPSHOT = 9002;






    /**
     * Reread from preferences on every resume, with true as the default. While it is true, a
     * chained catch causes no vibration, a first catch vibrates for 100 ms, a first UFO catch for
     * 200 ms, and a bad hit taken by the heart or the shield for 500 ms.
     */
    boolean isvibrator_on;
    /**
     * Log tag shared by the connection messages, the snapshot upload messages and the
     * immersive-mode messages.
     */
    public final static String TAG = "saved";
    /**
     * Intent extra key under which the score is passed, as a decimal string, to the play-again
     * screen on both the stop path and the failure path.
     */
    public final static String MYSCORE = "com.torsalio.fruiteria.SCORE";

    int target = 45000; // final target for game.
    /**
     * Also the length of each countdown run, and the base for the start delays of the booster
     * items, e.g. one third of 90000 is 30000 ms and one half is 45000 ms.
     */
    int duration_of_game = 90000; //duration of game in milliseconds
    /**
     * Read when a drop is set up or restarted. Each good catch takes 200 ms off while it is above
     * 5000, so after 25 good catches it settles at 5000 ms.
     */
    int duration_of_animation = 10000; //duration of item fall in milliseconds
    /**
     * Exclusive upper bound for the random wait before a drop falls again, which is never under
     * 1000 ms. It is lowered in step with duration_of_animation, from 10000 down to 5000.
     */
    int wait_for_next_animation = 10000; // duration of wait for next animation with random number less than this variable
    /**
     * Used as the AccelerateInterpolator factor each time a regular drop is given a new
     * interpolator. Each good catch adds 0.1 while it is below 7.0, and catching the slow meter
     * takes 3.5 off, with a floor of 1.0.
     */
    double accelerateInterpolator_speed = 2.8; // speed of animation of item slide

    /**
     * Pixel size of the display, stored in onStart. onResume uses the height for the off-screen
     * end of every drop and the width for the cloud targets; the banners use the width for their
     * resting y.
     */
    public int width_of_screen;
    public int height_of_screen;
    public float slider_position;
    /**
     * Reloaded from preferences on each resume. Background and failure music run only when the
     * first is false; slider, glitter and catch sounds run only when the second is false.
     */
    boolean isbackgroundmusicpaused, issoundpaused;
    /**
     * Running score. Only catches on the good path raise it, and every countdown tick compares it
     * with target to detect a win.
     */
    int score_1 = 0;
    Globals g;
    /**
     * Basket slot, from 0 at the left to 5 at the right. onTouchEvent moves it by one slot per
     * press and picks the slide animator from it, and onResume resets it to 0 together with the
     * basket's x.
     */
    public int slider = 0;
    /**
     * Root layout of the screen. Every view this class creates is added here; the drops, clouds,
     * plank, score text and heart are removed again in onPause.
     */
    RelativeLayout MyLayout;
    /**
     * Set from the application object on resume, and only when music is on, so it can still be
     * null. It is paused on pause, after the failure banner lands and when the level is won.
     */
    MediaPlayer background_player;
    /**
     * Three clouds, created afresh on every resume, each sliding left to right on its own endless
     * loop behind the drops.
     */
    View cloud1, cloud2, cloud3;
    ObjectAnimator slideanim_cloud1, slideanim_cloud2, slideanim_cloud3;
    /**
     * Font loaded once in onCreate from the app assets; it is used for the score text, the
     * floating points text and every banner.
     */
    Typeface  custom_font;
    /**
     * Shared by the listeners of every drop: 0 lets the next overlap count as a catch, and a catch
     * sets it to 1. That blocks catches on all drops until some drop's end listener runs or a new
     * drop is set up, either of which sets it back to 0.
     */
    int counter_anim_update_item;
    /**
     * Smaller side of the screen in dp, measured in onCreate. applyDimension compares it with 480,
     * 600 and 720 to scale every size up on larger screens.
     */
    float smallestWidth;
    /**
     * Preferences file read on each resume for the music, sound and vibration settings; the win
     * path opens the same file again to write stars and progress.
     */
    SharedPreferences settings;

    /**
     * Set by the first countdown tick that finds the target reached. While it is true no further
     * catch is scored, and onResume will not restart a finished countdown.
     */
    boolean level_won = false;
    /**
     * Written as the level 19 stars when the level is won, and handed to the application object
     * for the score screen. It starts at 3.
     */
    int score_stars = 3;
    /**
     * Set by a bad hit that neither the heart nor the shield absorbs. It stops drops from being
     * set up or restarted, blocks further catches and keeps onResume from restarting the
     * countdown.
     */
    boolean level_failed = false;
    boolean timelevel;

    /**
     * Item type of the previous first catch on the good path, -1 before any. The next good catch
     * with the same type continues the chain counted in itemnumber_count.
     */
    int itemnumber_temp = -1;
    /**
     * Length of the current chain beyond its first catch, from 0 to 4. Chained points are the base
     * amount times this count plus one.
     */
    int itemnumber_count = 0;
    /**
     * Header text showing the score against the target; it is rebuilt on each resume and after
     * every scoring catch.
     */
    TextView score_txt;

    // items gif glitter images
    GifImageView mygliter;

    // moving items
    View myslider;
    MediaPlayer mPlayer, mPlayer_slide;

    /**
     * True from onResume until onPause. Drops are set up and restarted only while it is true, and
     * a finished countdown starts a new run only while it is true.
     */
    boolean isactivityrunning;

    // level 19
    View myitem1_view1, myitem1_view2,myitem1_view3,myitem1_view4,myitem1_view5,myitem1_view6;
    /**
     * One drop animator per column for the myitem1 views. Each moves its view's y to below the
     * screen and restarts itself from its own end listener; onPause ends them all.
     */
    ObjectAnimator slideanim1_item1, slideanim2_item1, slideanim3_item1, slideanim4_item1, slideanim5_item1, slideanim6_item1;

    /**
     * Second group of six spike views. Like myitem1 and baditem, onResume sets them up as bad
     * items, so touching one uses the bad-hit path.
     */
    View myitem2_view1, myitem2_view2, myitem2_view3, myitem2_view4, myitem2_view5, myitem2_view6;
    ObjectAnimator slideanim1_item2, slideanim2_item2, slideanim3_item2, slideanim4_item2, slideanim5_item2, slideanim6_item2;

    /**
     * The only column group set up as good items. Catching one adds points, extends a chain and
     * speeds up every drop through the shared speed fields.
     */
    View myitem3_view1, myitem3_view2, myitem3_view3, myitem3_view4, myitem3_view5, myitem3_view6;
    ObjectAnimator slideanim1_item3, slideanim2_item3, slideanim3_item3, slideanim4_item3, slideanim5_item3, slideanim6_item3;

    /**
     * Third group of six bad items, set up with item number -2; touching one uses the bad-hit path
     * like the myitem1 and myitem2 groups.
     */
    View baditem_view1, baditem_view2, baditem_view3, baditem_view4, baditem_view5, baditem_view6;
    ObjectAnimator slideanim1_baditem, slideanim2_baditem, slideanim3_baditem, slideanim4_baditem, slideanim5_baditem, slideanim6_baditem;


    /**
     * Points added by the latest scoring catch. The floating "+ n" text reads it right after the
     * score is updated.
     */
    int score_increment;

    /**
     * Heart icon shown while booster1 is active. A bad hit swaps it for a broken heart, and
     * booster1 is then cleared once the basket blink ends.
     */
    View heart;
    /**
     * Wooden plank behind the score. It is added after all drops, so falling items pass behind it.
     */
    View top_patch;
    /**
     * Copied from the application object in onCreate. onResume clears 2, 3, 4 and 6 once their
     * item is placed, so each appears once per activity; 1 lasts until a bad hit and 5 for the
     * whole level.
     */
    boolean booster1_activate, booster2_activate, booster3_activate, booster4_activate, booster5_activate, booster6_activate;
    /**
     * UFO and its two items, made only when booster2 is active. The UFO flies in once after a
     * random delay, and the items are added only when it arrives.
     */
    View ufo, ufo_item1_view, ufo_item2_view;
    View clock_view, slow_meter_view, shield_view;
    /**
     * Animators for the UFO items and the three booster items. Each of these falls a single time,
     * because the end listener does not restart booster items.
     */
    ObjectAnimator slideanim1_ufo_item1, slideanim1_ufo_item2, slideanim1_clock, slideanim1_slow_meter, slideanim1_shield;
    /**
     * Current countdown run. createCountdownTimer replaces it each time, so cancel calls act on
     * the newest run.
     */
    CountDownTimer countdown_timer;
    /**
     * Set when a countdown run finishes while the activity is paused. onResume then calls onFinish
     * again so that a new run starts.
     */
    boolean countdown_finished_paused = false;
    TextView countdown;
    boolean decrease_sore_stars1 = true, decrease_sore_stars2 = true;
    /**
     * Set when the shield item is caught, and nothing in this class sets it back to false. While
     * it is true, a bad hit with no heart only vibrates and blinks the basket.
     */
    boolean shieldon;

    private ProgressDialog mProgressDialog;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so that it applies to
        // the inflated layout.
        setTheme(R.style.NoActionBar);
        super.onCreate(savedInstanceState);
        // The layout file is shared by name with another level; its root is found below by the
        // level1_activity id.
        setContentView(R.layout.activity_level1_activity);

        //Find the dimensions of the screen in dp
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Metrics are in pixels and are divided by density to get dp. For example, 1080 by 1920 px
        // at density 3.0 is 360 by 640 dp, so smallestWidth is 360 and applyDimension adds no
        // scaling.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        float scaleFactor = displayMetrics.density;
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        // The smaller side is used so the same scaling tier applies in either orientation.
        smallestWidth = Math.min(widthDp, heightDp);

        MyLayout = (RelativeLayout) findViewById(R.id.level1_activity);
        // Loaded once here and applied to the score text and to every banner and floating text
        // this activity creates.
        custom_font = Typeface.createFromAsset(getAssets(),  "fonts/myfont.ttf");

        // The first countdown run starts here, before onResume builds any views. Its ticks read
        // only score_1 until the target is met.
        createCountdownTimer();

        // Load an ad into the AdMob banner view.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // The banner view comes from the layout; a fresh request is loaded once per creation.
        mAdView.loadAd(adRequest);

        // The same file name is used for every read and write in this
        // class.
        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);


        g = (Globals) getApplication();

        //get boosters variables from global

        booster1_activate = g.getBooster1();
        booster2_activate = g.getBooster2();
        booster3_activate = g.getBooster3();
        booster4_activate = g.getBooster4();
        booster5_activate = g.getBooster5();
        booster6_activate = g.getBooster6();

        Globals g = ((Globals) getApplication());
        // The client is shared through the application object. savedGamesUpdate checks isConnected
        // before every use, so nothing here depends on the connection state.
        mGoogleApiClient = g.getGoogleApiClient();
    }



    @Override
    public void onConnected(Bundle connectionHint) {
        // Only logged; nothing in this activity waits for the connection.
        Log.d(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        // The cause code is only logged; no reconnect is tried from here.
        Log.d(TAG, "onConnectionSuspended: " + i);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        // The early return keeps a second failure from launching another resolution while one is
        // in progress.
        if (mIsResolving) {
            // If we're already resolving, just return: we only want one resolution at a time.
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }

        // If the sign in button was clicked or if auto sign-in is enabled,
        // launch the sign-in flow.
        if (mSignInClicked || mAutoStartSignIn) {
            // Both triggers are cleared before the attempt, so if it fails, later failures are
            // only logged.
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // The helper receives the sign-in request code and an error text, and its return value
            // becomes mIsResolving.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }



    /**
     * Uploads the seven progress bytes from getData to the snapshot "Snapshot-0". It is called
     * once from the winning tick after the preferences are committed, so the upload includes the
     * new levels_crossed value. When the client is null or not connected it does nothing.
     */
    private void savedGamesUpdate() {

        // only runs when the mGoogleApiClient is connected,
        // otherwise this is a no-op!
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {

            // create a name to associate with this appStateKey.
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);

            // get the bytes that need to be saved
            final byte[] data = getData();
            // The bytes are read here on the main thread, before the task starts, so the upload
            // carries the values as they were at this moment.
            Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");

            // Update the snapshot in the cloud off the main thread.
            AsyncTask<Void, Void, Boolean> updateTask =
                    new AsyncTask<Void, Void, Boolean>() {
                        // Runs on a worker thread because each await() blocks until the service
                        // answers.
                        @Override
                        protected Boolean doInBackground(Void... params) {
                            // Open the Snapshot, while specifying that you want to
                            // create it if it doesn't exist yet.
                            Snapshots.OpenSnapshotResult open = Games.Snapshots.open(
                                    mGoogleApiClient, snapshotName, true).await();

                            // A failed open ends the task with false before anything is written.
                            if (!open.getStatus().isSuccess()) {
                                Log.d(TAG, "Could not open Snapshot for update.");
                                return false;
                            }

                            // Snapshot found or created. Overwrite its contents.
                            Snapshot snapshot = open.getSnapshot();
                            // The seven bytes replace the whole contents; nothing is merged with
                            // what the snapshot held before.
                            snapshot.getSnapshotContents().writeBytes(data);

                            // Create the change operation
                            SnapshotMetadataChange metadataChange = SnapshotMetadataChange.EMPTY_CHANGE;

                            // Commit with the empty metadata change uploads the bytes and closes
                            // the snapshot; only the success of the result is checked.
                            Snapshots.CommitSnapshotResult commit =
                                    Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot,
                                            metadataChange).await();

                            // This message is written before the commit status is checked, so it
                            // appears even when the commit failed.
                            Log.d(TAG, "C////////////////************ snapshot commited!");
                            if (!commit.getStatus().isSuccess()) {
                                Log.d(TAG, "Failed to commit Snapshot.");
                                return false;
                            }
                            // No failures
                            return true;
                        }

                        // The Boolean result is not used; a failed open or commit shows only in
                        // the log.
                        @Override
                        protected void onPostExecute(Boolean result) {

                        }
                    };

            // execute the async operation
            updateTask.execute();
        }

    }

    private String makeSnapshotName(int appStateKey) {
        // Example: key 0 gives "Snapshot-0".
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    // Booster counts and levels crossed, stored as one byte each.
    private byte[] getData() {

        //make a byte array of each booster and number of level completed.
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        // Each booster count defaults to 2 when it has never been stored, and levels_crossed
        // defaults to 0. A fresh install therefore uploads 2, 2, 2, 2, 2, 2, 0.
        int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);

        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);

        // Order is booster1 to booster6, then levels_crossed. Each cast keeps only the low 8 bits,
        // so values from 0 to 127 are stored as they are, while a count of 300 is stored as 44 and
        // 200 as -56.
        byte[] fixed = {(byte)booster1_counts, (byte)booster2_counts, (byte)booster3_counts, (byte)booster4_counts, (byte)booster5_counts, (byte)booster6_counts, (byte)levels_crossed};


        return fixed;
    }




    //when pause game is pressed.
    public void stop_level (View view) {
        //When stop game button is pressed.
        //app goes to the screen where again/quit option should be.

        view.setClickable(false);

        // setcurrent level for the global variable will be retrieved by game play again activity.
        Globals g = (Globals) getApplication();
        // The play-again screen reads the level from the application object, so this must be set
        // before the switch.
        g.setCurrentlevel(19);
        // Cancelling stops the win check, so a target reached in the last second cannot also start
        // the win path while leaving.
        countdown_timer.cancel();


        Intent intent = new Intent(this, play_again_activity.class);
        // finish only requests the close. The extra is added afterwards and still goes with the
        // intent, because the intent is sent only by startActivity.
        finish();
        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // get screen dimentions for the device
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // getSize gives the usable display size in pixels. onStart runs before each onResume, so
        // these values are ready when the drops, clouds and basket are placed.
        display.getSize(size);
        width_of_screen = size.x;
        height_of_screen = size.y;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before the animators are ended. end() runs each drop's end listener, and that
        // listener restarts the drop only while this flag is true.
        isactivityrunning = false;

        // The player is assigned only on a resume with music on, so it may still be null here.
        if (background_player != null) {

            background_player.pause();
        }

        // end() jumps each drop to its final value and runs its end listener. Because the flag is
        // already false, nothing is rescheduled, and onResume replaces all of these animators.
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


        // cancel stops the endless cloud loops where they are; the cloud views are removed just
        // below.
        slideanim_cloud1.cancel();
        slideanim_cloud2.cancel();
        slideanim_cloud3.cancel();
        // The views are removed so onResume can add new ones without stacking copies on the
        // layout.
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
        // The heart exists only when booster1 was active at resume time, so it is removed under
        // the same check.
        if (booster1_activate) {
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

        //hide navigation bar
        HideNavigationBar();
        // Set before any start_item_animation call below, because that method does nothing while
        // this flag is false.
        isactivityrunning = true;

        // Settings are reread on every resume, so a change made on another screen takes effect
        // when play returns.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on", true);

        if (!isbackgroundmusicpaused) {
            Globals g = (Globals) getApplication();
            // The shared game player restarts from its beginning on every resume, so it does not
            // continue where it stopped.
            background_player = g.getGame_media_player();
            background_player.seekTo(0);
            background_player.start();
        }

        // The six x positions px1 to px6 are 10, 65, 125, 185, 245 and 305 dp, scaled by
        // applyDimension, and every column group uses them. For example, on a 360 dp screen at
        // density 3.0, 65 dp is 195 px.
        Resources r = getResources();
        // Basket start x, the same 10 dp as column 1, so slot 0 lines up with the first column.
        int pxc1 = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
        int px1 = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
        int px2 = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
        int px3 = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
        int px4 = applyDimension("COMPLEX_UNIT_DIP", 185, r.getDisplayMetrics());
        int px5 = applyDimension("COMPLEX_UNIT_DIP", 245, r.getDisplayMetrics());
        int px6 = applyDimension("COMPLEX_UNIT_DIP", 305, r.getDisplayMetrics());
        // The basket sits 100 dp below the middle of the screen.
        int py_slider = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
        // Start y for every drop, 65 dp above the top, so items enter from out of view.
        int py = applyDimension("COMPLEX_UNIT_DIP", -65, r.getDisplayMetrics());

        // New cloud views are made on every resume because onPause removed the previous ones.
        cloud1 = new View(this);
        cloud2 = new View(this);
        cloud3 = new View(this);

        cloud1.setId(R.id.mycloud1);
        cloud2.setId(R.id.mycloud2);
        cloud3.setId(R.id.mycloud3);

        // setBackground needs API 16; older systems get the same drawable through
        // setBackgroundDrawable. The same split recurs for every view below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            cloud1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_1, null));
            cloud2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_2, null));
            cloud3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_3, null));
        }
        else
        {
            cloud1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_1, null));
            cloud2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_2, null));
            cloud3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_3, null));
        }

        // Cloud sizes are 170 by 80, 150 by 60 and 110 by 40 dp before scaling.
        int px_cloud1_width = applyDimension("COMPLEX_UNIT_DIP", 170, r.getDisplayMetrics());
        int px_cloud1_height = applyDimension("COMPLEX_UNIT_DIP", 80, r.getDisplayMetrics());
        int px_cloud2_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
        int px_cloud2_height = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());
        int px_cloud3_width = applyDimension("COMPLEX_UNIT_DIP", 110, r.getDisplayMetrics());
        int px_cloud3_height = applyDimension("COMPLEX_UNIT_DIP", 40, r.getDisplayMetrics());

        cloud1.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_cloud1_width,px_cloud1_height));
        cloud2.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_cloud2_width,px_cloud2_height));
        cloud3.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_cloud3_width,px_cloud3_height));

        // Added in the order 3, 2, 1, so cloud1, the largest, is drawn on top. Everything added
        // later is drawn over all three clouds.
        MyLayout.addView(cloud3);
        MyLayout.addView(cloud2);
        MyLayout.addView(cloud1);

        // 190 dp is more than the widest cloud's 170 dp, so every cloud starts fully off the left
        // edge.
        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP", -190, r.getDisplayMetrics());

        cloud1.setX(cloud_margin);
        cloud2.setX(cloud_margin);
        cloud3.setX(cloud_margin);

        cloud1.setY(px2);
        cloud2.setY(px3);
        cloud3.setY(px4);

        // Each cloud slides to 100 px past the right edge and starts again from its start on each
        // repeat. Their durations of 20, 30 and 40 s keep them apart.
        slideanim_cloud1 = ObjectAnimator.ofFloat(cloud1,"x", width_of_screen + 100);
        slideanim_cloud1.setDuration(20000);
        slideanim_cloud1.start();
        slideanim_cloud1.setRepeatCount(ValueAnimator.INFINITE);

        slideanim_cloud2 = ObjectAnimator.ofFloat(cloud2,"x", width_of_screen + 100);
        slideanim_cloud2.setDuration(30000);
        slideanim_cloud2.start();
        slideanim_cloud2.setRepeatCount(ValueAnimator.INFINITE);

        slideanim_cloud3 = ObjectAnimator.ofFloat(cloud3,"x", width_of_screen + 100);
        slideanim_cloud3.setDuration(40000);
        slideanim_cloud3.start();
        slideanim_cloud3.setRepeatCount(ValueAnimator.INFINITE);

        // The glitter view is parked 190 dp left of and above the screen, out of sight until a
        // star catch moves it.
        GifImageView mygliter = (GifImageView) findViewById(R.id.glitter);
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);


        // The basket view comes from the layout. Only its position is reset here, to slot 0,
        // matching slider = 0.
        myslider = findViewById(R.id.myslider);
        myslider.setX(pxc1);
        slider = 0;
        myslider.setY(height_of_screen / 2 + py_slider);



        // myitem3 group: six views, one per column, all with the item2 drawable.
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
            myitem3_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem3_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem3_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem3_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem3_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem3_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
        }
        else
        {
            myitem3_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem3_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem3_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem3_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem3_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem3_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
        }

        // Each view is 35 dp wide and 26 dp tall before screen scaling.
        int px_item3_height = applyDimension("COMPLEX_UNIT_DIP", 26, r.getDisplayMetrics());
        int px_item3_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        myitem3_view1.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item3_width,px_item3_height));
        myitem3_view2.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item3_width,px_item3_height));
        myitem3_view3.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item3_width,px_item3_height));
        myitem3_view4.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item3_width,px_item3_height));
        myitem3_view5.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item3_width,px_item3_height));
        myitem3_view6.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item3_width,px_item3_height));
        // They are added before being positioned. Their x and y are set right after, before any
        // drop starts.
        MyLayout.addView(myitem3_view1);
        MyLayout.addView(myitem3_view2);
        MyLayout.addView(myitem3_view3);
        MyLayout.addView(myitem3_view4);
        MyLayout.addView(myitem3_view5);
        MyLayout.addView(myitem3_view6);

        // View i goes to column i, so each group covers all six columns once.
        myitem3_view1.setX(px1);
        myitem3_view2.setX(px2);
        myitem3_view3.setX(px3);
        myitem3_view4.setX(px4);
        myitem3_view5.setX(px5);
        myitem3_view6.setX(px6);

        // All start at the same hidden y above the top; each falls only when its own random delay
        // ends.
        myitem3_view1.setY(py);
        myitem3_view2.setY(py);
        myitem3_view3.setY(py);
        myitem3_view4.setY(py);
        myitem3_view5.setY(py);
        myitem3_view6.setY(py);


        // Each drop moves y from py to the screen height plus 65 dp, with px2 reused as the
        // offset, so the item ends fully below the screen. Item number 3 with isbaditem false
        // makes these the good items.
        slideanim1_item3 = ObjectAnimator.ofFloat(myitem3_view1,"y", (height_of_screen + px2));
        start_item_animation(slideanim1_item3, myitem3_view1, myslider, false, false, 3, false, false, false, false);
        slideanim2_item3 = ObjectAnimator.ofFloat(myitem3_view2,"y", (height_of_screen + px2));
        start_item_animation(slideanim2_item3, myitem3_view2, myslider, false, false, 3, false, false, false, false);
        slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3,"y", (height_of_screen + px2));
        start_item_animation(slideanim3_item3, myitem3_view3, myslider, false, false, 3, false, false, false, false);
        slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4,"y", (height_of_screen + px2));
        start_item_animation(slideanim4_item3, myitem3_view4, myslider, false, false, 3, false, false, false, false);
        slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5,"y", (height_of_screen + px2));
        start_item_animation(slideanim5_item3, myitem3_view5, myslider, false, false, 3, false, false, false, false);
        slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6,"y", (height_of_screen + px2));
        start_item_animation(slideanim6_item3, myitem3_view6, myslider, false, false, 3, false, false, false, false);

        // myitem1 group: six spike views, 35 dp square, one per column.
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
            myitem1_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }
        else
        {
            myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }

        int px_item1_height = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        int px_item1_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        myitem1_view1.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item1_width,px_item1_height));
        myitem1_view2.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item1_width,px_item1_height));
        myitem1_view3.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item1_width,px_item1_height));
        myitem1_view4.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item1_width,px_item1_height));
        myitem1_view5.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item1_width,px_item1_height));
        myitem1_view6.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item1_width,px_item1_height));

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


        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1,"y", (height_of_screen + px2));
        // isbaditem is true, so touching one of these uses the bad-hit path. Its item number 1
        // never enters the scoring chain.
        start_item_animation(slideanim1_item1, myitem1_view1, myslider, false, true, 1, false, false, false, false);
        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2,"y", (height_of_screen + px2));
        start_item_animation(slideanim2_item1, myitem1_view2, myslider, false, true, 1, false, false, false, false);
        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3,"y", (height_of_screen + px2));
        start_item_animation(slideanim3_item1, myitem1_view3, myslider, false, true, 1, false, false, false, false);
        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4,"y", (height_of_screen + px2));
        start_item_animation(slideanim4_item1, myitem1_view4, myslider, false, true, 1, false, false, false, false);
        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5,"y", (height_of_screen + px2));
        start_item_animation(slideanim5_item1, myitem1_view5, myslider, false, true, 1, false, false, false, false);
        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6,"y", (height_of_screen + px2));
        start_item_animation(slideanim6_item1, myitem1_view6, myslider, false, true, 1, false, false, false, false);


        // myitem2 group: six more spike views laid out exactly like myitem1.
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
            myitem2_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }
        else
        {
            myitem2_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }

        int px_item2_height = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        int px_item2_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        myitem2_view1.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item2_width,px_item2_height));
        myitem2_view2.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item2_width,px_item2_height));
        myitem2_view3.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item2_width,px_item2_height));
        myitem2_view4.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item2_width,px_item2_height));
        myitem2_view5.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item2_width,px_item2_height));
        myitem2_view6.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item2_width,px_item2_height));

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

        slideanim1_item2 = ObjectAnimator.ofFloat(myitem2_view1,"y", (height_of_screen + px2));
        // Bad items with item number 2; as with myitem1, the number plays no part in scoring.
        start_item_animation(slideanim1_item2, myitem2_view1, myslider, false, true, 2, false, false, false, false);
        slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2,"y", (height_of_screen + px2));
        start_item_animation(slideanim2_item2, myitem2_view2, myslider, false, true, 2, false, false, false, false);
        slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3,"y", (height_of_screen + px2));
        start_item_animation(slideanim3_item2, myitem2_view3, myslider, false, true, 2, false, false, false, false);
        slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4,"y", (height_of_screen + px2));
        start_item_animation(slideanim4_item2, myitem2_view4, myslider, false, true, 2, false, false, false, false);
        slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5,"y", (height_of_screen + px2));
        start_item_animation(slideanim5_item2, myitem2_view5, myslider, false, true, 2, false, false, false, false);
        slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6,"y", (height_of_screen + px2));
        start_item_animation(slideanim6_item2, myitem2_view6, myslider, false, true, 2, false, false, false, false);


        // baditem group: a third set of six spike views in the six columns.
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
        }
        else
        {
            baditem_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }

        int baditem_height = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        int baditem_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        baditem_view1.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(baditem_width,baditem_height));
        baditem_view2.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(baditem_width,baditem_height));
        baditem_view3.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(baditem_width,baditem_height));
        baditem_view4.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(baditem_width,baditem_height));
        baditem_view5.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(baditem_width,baditem_height));
        baditem_view6.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(baditem_width,baditem_height));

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

        slideanim1_baditem = ObjectAnimator.ofFloat(baditem_view1,"y", (height_of_screen + px2));
        // Bad items with item number -2; touching one ends the level unless the heart or the
        // shield absorbs it.
        start_item_animation(slideanim1_baditem, baditem_view1, myslider, false, true, -2, false, false, false, false);
        slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2,"y", (height_of_screen + px2));
        start_item_animation(slideanim2_baditem, baditem_view2, myslider, false, true, -2, false, false, false, false);
        slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3,"y", (height_of_screen + px2));
        start_item_animation(slideanim3_baditem, baditem_view3, myslider, false, true, -2, false, false, false, false);
        slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4,"y", (height_of_screen + px2));
        start_item_animation(slideanim4_baditem, baditem_view4, myslider, false, true, -2, false, false, false, false);
        slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5,"y", (height_of_screen + px2));
        start_item_animation(slideanim5_baditem, baditem_view5, myslider, false, true, -2, false, false, false, false);
        slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6,"y", (height_of_screen + px2));
        start_item_animation(slideanim6_baditem, baditem_view6, myslider, false, true, -2, false, false, false, false);

        //top patch behind the score text
        top_patch = new View(this);
        top_patch.setId(R.id.top_patch);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            top_patch.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        }
        else
        {
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        }
        // The plank is 50 dp tall and spans the full width, 5 dp below the top.
        int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
        top_patch.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(android.support.v7.app.ActionBar.LayoutParams.MATCH_PARENT,px_top_patch_height));
        // Added after all drops, so falling items pass behind it on their way in.
        MyLayout.addView(top_patch);
        top_patch.setX(0);
        int py_top_patch = applyDimension("COMPLEX_UNIT_DIP", 5, r.getDisplayMetrics());
        top_patch.setY(py_top_patch);

        //add score text view on top
        score_txt = new TextView(this);
        int i = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());
        score_txt.setId(R.id.score);
        String myscore_title = getString(R.string.score_title);
        // The text is the score title, then score/target, e.g. title followed by "0/45000". Every
        // scoring catch rebuilds the same format.
        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
        score_txt.setTextColor(ContextCompat.getColor(level19_activity.this, R.color.white_color));
        // The helper returns a scaled sp number, not pixels. For example, 18 becomes 21 on a 500
        // dp screen, and setTextSize applies it as sp.
        int px_score_text_size = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_text_size);
        score_txt.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(
                android.support.v7.app.ActionBar.LayoutParams.MATCH_PARENT,
                px_top_patch_height));
        // Added after the plank, so the score is drawn over it.
        MyLayout.addView(score_txt);
        int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        score_txt.setX(px_score_position);
        // The text is placed 15 dp in from the left and 15 dp down, inside the plank's 50 dp
        // height.
        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        score_txt.setY(px_score_title_position);
        score_txt.setTypeface(custom_font);

        // The heart is drawn only while booster1 is set, 25 dp square at 10 dp from the left and
        // 65 dp from the top, just under the plank.
        if (booster1_activate) {

            heart = new View(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            }
            else
            {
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

        //booster2 activated ufo represented as ufo
        if (booster2_activate) {

            // Cleared at once, so a later resume of this activity does not bring the UFO back.
            booster2_activate = false;

            Random rand_num = new Random();
            // One type from 1 to 4 is chosen for both UFO items. Catching them back to back
            // therefore continues a chain and doubles the second item's points.
            int itemnumber = rand_num.nextInt(4) + 1; // defines a random number between 1 and 4

            ufo = new View(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ufo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            }
            else
            {
                ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            }
            // The UFO is 90 by 200 dp and starts 120 dp left of the screen, out of view.
            int ufo_height = applyDimension("COMPLEX_UNIT_DIP", 200, r.getDisplayMetrics());
            int ufo_width = applyDimension("COMPLEX_UNIT_DIP", 90, r.getDisplayMetrics());

            ufo.setLayoutParams(new RelativeLayout.LayoutParams(ufo_width,ufo_height));
            MyLayout.addView(ufo);

            int px_ufo = applyDimension("COMPLEX_UNIT_DIP", -120, r.getDisplayMetrics());
            ufo.setX(px_ufo);

            int py_ufo = applyDimension("COMPLEX_UNIT_DIP", 75, r.getDisplayMetrics());
            ufo.setY(py_ufo);

            // The x where the UFO stops. The items below sit at x 125 dp, inside the UFO's width
            // once it has arrived.
            int px33 = applyDimension("COMPLEX_UNIT_DIP", 93, r.getDisplayMetrics());

            // range between 15 seconds to 45 seconds to initiate ufo animation
            ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo,"x", px33);
            slideanim1_ufo.setDuration(2000);

            // The arrival waits 15000 to 44999 ms and then takes 2000 ms. For example, a draw of
            // 10000 gives a 25000 ms delay.
            int ufo_anim_randum = rand_num.nextInt(30000) + 15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);
            slideanim1_ufo.start();

            //now add two items which will start drop from ufo once ufo is in visible area
            ufo_item1_view = new View(this);
            // The drawable and size depend on the chosen type. The items are not added to the
            // layout until the UFO arrives.
            if (itemnumber == 1) {


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
                }
                else
                {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 22, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());

                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width,ufo_item1_view_height));
            }
            else if (itemnumber == 2) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                }
                else
                {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                }

                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 19, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());

                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width,ufo_item1_view_height));
            }
            else if (itemnumber == 3) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                }
                else
                {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                }

                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());

                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width,ufo_item1_view_height));
            }
            else if (itemnumber == 4) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
                }
                else
                {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
                }

                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 27, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());

                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width,ufo_item1_view_height));
            }
            // Fades from full to none over 400 ms and starts over, endlessly, so the item blinks
            // for as long as it exists.
            AlphaAnimation blinkanimation= new AlphaAnimation(1, 0); // Change alpha from fully visible - invisible
            blinkanimation.setDuration(400);
            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter
            //animation till the end of activity.

            blinkanimation.setRepeatCount(Animation.INFINITE);

            ufo_item1_view.startAnimation(blinkanimation);

            // The first UFO item sits at x 125 dp, y 150 dp; the second uses the same x, 40 dp
            // lower.
            int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
            ufo_item1_view.setX(px_ufo_item1_view);

            int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
            ufo_item1_view.setY(py_ufo_item1_view);

            ufo_item2_view = new View(this);
            if (itemnumber == 1) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
                }
                else
                {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
                }

                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 22, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());

                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width,ufo_item2_view_height));
            }
            else if (itemnumber == 2) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                }
                else
                {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                }

                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 19, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());

                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width,ufo_item2_view_height));
            }
            else if (itemnumber == 3) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                }
                else
                {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                }

                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());

                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width,ufo_item2_view_height));
            }
            else if (itemnumber == 4) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
                }
                else
                {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
                }

                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 27, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());

                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width,ufo_item2_view_height));
            }
            // Same endless 400 ms blink as the first UFO item.
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible - invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            ufo_item2_view.startAnimation(blinkanimation2);

            int px_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
            ufo_item2_view.setX(px_ufo_item2_view);

            int py_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP", 190, r.getDisplayMetrics());
            ufo_item2_view.setY(py_ufo_item2_view);

            // When the arrival flight ends, the items appear and start falling.
            slideanim1_ufo.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    // Both items are added only now. Being UFO items, they get no start delay,
                    // fall at once and fall only once.
                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);

                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view,"y", (height_of_screen + px2));
                    // The update listener scores a UFO item on the good path, with 500 points per
                    // chain step.
                    start_item_animation(slideanim1_ufo_item1, ufo_item1_view, myslider, false, false, itemnumber, true, false, false, false);
                    slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view,"y", (height_of_screen + px2));
                    start_item_animation(slideanim1_ufo_item2, ufo_item2_view, myslider, false, false, itemnumber, true, false, false, false);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });


            //animation for UFO to get out of the scene after ufo items dropped.
            int px22 = applyDimension("COMPLEX_UNIT_DIP", 120, r.getDisplayMetrics());
            // The departure starts just as the arrival ends, at the same delay plus its 2000 ms,
            // and flies the UFO 120 dp past the right edge.
            ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo,"x", width_of_screen + px22);
            slideanim1_ufo2.setDuration(2000);
            slideanim1_ufo2.setStartDelay(ufo_anim_randum + 2000);
            slideanim1_ufo2.start();


        }

        //booster3 activated clock represented as clock
        if (booster3_activate) {

            // Cleared at once, so the clock is placed only on the first resume.
            booster3_activate = false;

            clock_view = new View(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                clock_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            }
            else
            {
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            }

            // The clock is 35 dp wide and 36 dp tall before scaling.
            int clock_view_height = applyDimension("COMPLEX_UNIT_DIP", 36, r.getDisplayMetrics());
            int clock_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());

            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width,clock_view_height));

            //start blinking of item
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible - invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            clock_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            // A value from 1 to 6 picks one of the six column x positions, so the clock falls
            // along the same x as a regular drop.
            int clock_position = rand_num.nextInt(6) + 1; // defines a random number between 1 and 6
            //must appear on one of the lines
            if (clock_position == 1) {
                clock_view.setX(px1);
            }
            else if (clock_position == 2) {
                clock_view.setX(px2);
            }
            else if (clock_position == 3) {
                clock_view.setX(px3);
            }
            else if (clock_position == 4) {
                clock_view.setX(px4);
            }
            else if (clock_position == 5) {
                clock_view.setX(px5);
            }
            else if (clock_position == 6) {
                clock_view.setX(px6);
            }
            // It starts at the hidden drop height and is added only after its x is chosen.
            clock_view.setY(py);
            MyLayout.addView(clock_view);

            slideanim1_clock = ObjectAnimator.ofFloat(clock_view,"y", (height_of_screen + px2));
            // Item number -10 with isclock true. A catch takes the good path, adds points and
            // restarts the countdown. Its delay is 30000 to 44999 ms, and it falls once.
            start_item_animation(slideanim1_clock, clock_view, myslider, false, false, -10, false, true, false, false);

        }
        //booster4 activated slow meter represented as graph and image
        if (booster4_activate) {

            // Cleared at once, so the slow meter appears only on the first resume.
            booster4_activate = false;

            slow_meter_view = new View(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            }
            else
            {
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            }

            int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
            int slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());

            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width,slow_meter_view_height));

            //start blinking of item
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible - invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            slow_meter_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            // Same random column choice as the clock.
            int clock_position = rand_num.nextInt(6) + 1; // defines a random number between 1 and 6
            //must appear on one of the lines
            if (clock_position == 1) {
                slow_meter_view.setX(px1);
            }
            else if (clock_position == 2) {
                slow_meter_view.setX(px2);
            }
            else if (clock_position == 3) {
                slow_meter_view.setX(px3);
            }
            else if (clock_position == 4) {
                slow_meter_view.setX(px4);
            }
            else if (clock_position == 5) {
                slow_meter_view.setX(px5);
            }
            else if (clock_position == 6) {
                slow_meter_view.setX(px6);
            }
            slow_meter_view.setY(py);
            MyLayout.addView(slow_meter_view);

            slideanim1_slow_meter = ObjectAnimator.ofFloat(slow_meter_view,"y", (height_of_screen + px2));
            // With isslowmeter true, a catch cuts the drop acceleration by 3.5. Its start delay is
            // 18000 to 29999 ms.
            start_item_animation(slideanim1_slow_meter, slow_meter_view, myslider, false, false, -10, false, false, true, false);

        }
        //booster6 activated shield represented as shield
        if (booster6_activate) {

            // Cleared at once, so the shield item is placed only on the first resume.
            booster6_activate = false;

            shield_view = new View(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            }
            else
            {
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            }

            int shield_view_height = applyDimension("COMPLEX_UNIT_DIP", 33, r.getDisplayMetrics());
            int shield_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());

            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width,shield_view_height));

            //start blinking of item
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible - invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            shield_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            // Same random column choice as the clock.
            int clock_position = rand_num.nextInt(6) + 1; // defines a random number between 1 and 6
            //must appear on one of the lines
            if (clock_position == 1) {
                shield_view.setX(px1);
            }
            else if (clock_position == 2) {
                shield_view.setX(px2);
            }
            else if (clock_position == 3) {
                shield_view.setX(px3);
            }
            else if (clock_position == 4) {
                shield_view.setX(px4);
            }
            else if (clock_position == 5) {
                shield_view.setX(px5);
            }
            else if (clock_position == 6) {
                shield_view.setX(px6);
            }
            shield_view.setY(py);
            MyLayout.addView(shield_view);

            slideanim1_shield = ObjectAnimator.ofFloat(shield_view,"y", (height_of_screen + px2));
            // With isshieldon true, a catch sets shieldon and shows the shield icon. Its start
            // delay is 30000 to 44999 ms, the same window as the clock.
            start_item_animation(slideanim1_shield, shield_view, myslider, false, false, -10, false, false, false, true);

        }
        // A run that finished while paused continues here. isactivityrunning is already true, so
        // onFinish starts a new 90 s run. Nothing happens once the level is decided.
        if (countdown_finished_paused && !level_won && !level_failed) {
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }
    }

    /**
     * Each press moves the basket one slot toward the half of the screen that was pressed. Only
     * ACTION_DOWN is handled, so holding or dragging moves nothing further.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float x;
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The touch x is compared with half the display width; for example, on a 1080 px
                // wide display a press at x 400 moves the basket left.
                x = event.getX();

                //play sound for slider
                if (!issoundpaused) {
                    Globals g = (Globals) getApplication();
                    MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0); // restart song from beging in case previous play was not complete.
                    slider_player.start();
                }


                // The width is measured again on each press rather than read from width_of_screen.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                // Same layout view as the myslider field; it is looked up again here.
                View myslider = findViewById(R.id.myslider);
                if (x < width / 2) {
                    //slide to left
                    if (slider == 0) {

                        // At slot 0 the slot-0 animator is loaded again, so the basket stays at
                        // the left end. From slot n the animator for slot n-1 is used.
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if (slider == 1) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if (slider == 2) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if (slider == 3) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if (slider == 4) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if (slider == 5) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    // Clamped at 0, so slider stays at the leftmost slot.
                    if (slider > 0) {
                        slider--;
                    }
                }
                else {
                    //slide to right
                    if (slider == 0) {
                        // From slot n the animator for slot n+1 is used. For example, slot 2 loads
                        // translatex_3 and slider becomes 3; slot 5 loads translatex_5 again.
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if (slider == 1) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if (slider == 2) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if (slider == 3) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if (slider == 4) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if (slider == 5) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    // Clamped at 5, so slider stays at the rightmost slot.
                    if (slider < 5) {
                        slider++;
                    }
                }
                break;
        }
        // The press is still passed to the superclass, and its result is returned.
        return super.onTouchEvent(event);

    }


    //item falling animation and interaction with slider
    void start_item_animation(final ObjectAnimator item_animation, final View myitemview, final View mysliderview, final boolean isstar, final boolean isbaditem, final int itemnumber, final boolean isufoboosteritem, final boolean isclock, final boolean isslowmeter, final boolean isshieldon)
    {
        // Adds an end listener that reschedules regular drops and an update listener that tests
        // overlap with the basket on every frame, then sets the first delay and starts the drop.
        // The flags pick the kind: bad item, UFO item, clock, slow meter or shield, with isstar
        // adding glitter. Callers here are already on the UI thread, where the runnable runs at
        // once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                // Nothing is set up while paused or once the level is decided. Such a drop never
                // starts and its view stays above the screen.
                if (isactivityrunning && !level_failed && !level_won) {
                    // Reset for each new drop, which also re-enables catches if an earlier catch
                    // left it at 1.
                    counter_anim_update_item= 0; // truning value to 0 every time so that new item could update value.
                    // The duration is read from the shared field now, so drops set up after
                    // several catches fall faster.
                    item_animation.setDuration(duration_of_animation);
                    item_animation.addListener(new Animator.AnimatorListener() {
                        // Runs when the start delay has passed, so the item is fully visible at
                        // the start of each fall.
                        @Override
                        public void onAnimationStart(Animator animation) {

                            //reset item alpha
                            myitemview.setAlpha((float)1);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {


                            // The restart depends on three conditions: the target is not met, the
                            // level has not failed, and the activity is running. onPause and the
                            // failure path rely on this to stop drops.
                            if (score_1 < target && !level_failed && isactivityrunning) {

                                //booster items fall only once
                                if (isufoboosteritem || isclock || isslowmeter || isshieldon) {

                                    //do nothing
                                }
                                else {

                                    // The next fall waits from 1000 ms up to
                                    // wait_for_next_animation minus 1: 1000 to 9999 ms at first,
                                    // and 1000 to 4999 ms after 25 good catches.
                                    Random rand = new Random();
                                    int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                    item_animation.setStartDelay(randint);
                                    // A new interpolator carries the current factor, so speed-ups
                                    // and the slow meter reach this item at this point.
                                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                    item_animation.start();

                                    // A restart sets the scale back close to normal. This undoes
                                    // the 1.3 enlargement or the 0.7 shrink and any blink that
                                    // booster5 may have applied during the last fall.
                                    myitemview.setScaleX(.97f);
                                    myitemview.setScaleY(.97f);
                                    myitemview.clearAnimation();
                                    // Sets the shared duration, which has shrunk after good
                                    // catches.
                                    item_animation.setDuration(duration_of_animation);
                                }

                                // Re-enables catching on every drop, not only this one.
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
                    // Called on every frame of the drop. It compares the absolute distances
                    // between the item's and the basket's top-left corners, and the first frame
                    // within the tolerance square counts as a catch.
                    item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        Random rand = new Random();
                        // Picked once when the listener is made, so the drop keeps it for the
                        // whole level. The values 1 and 2, 2 chances in 7, make the item special
                        // while booster5 is on.
                        final int scale_rand = rand.nextInt(7) + 1; // defines a random number between 1 and 7

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float myitemview_x = myitemview.getX();
                            float myslider_x = mysliderview.getX();

                            float myitemview_y = myitemview.getY();
                            float myslider_y = mysliderview.getY();

                            Resources r = getResources();
                            // Catch tolerance of 25 dp after scaling, e.g. 75 px at density 3.0 on
                            // a screen with no size scaling.
                            float py = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());

                            float diff_y, diff_x;
                            // These two branches give absolute differences; for example, item y
                            // 900 and basket y 960 give diff_y 60.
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


                            // Within 180 dp of the basket vertically, whatever its x, a special
                            // item grows to 1.3 and starts blinking.
                            float py2 = applyDimension("COMPLEX_UNIT_DIP", 180, r.getDisplayMetrics());
                            if (booster5_activate && scale_rand < 3 && diff_y < py2) {


                                myitemview.setScaleX(1.3f);
                                myitemview.setScaleY(1.3f);

                                // The null check keeps a single blink running instead of starting
                                // a new one on every frame.
                                if (myitemview.getAnimation() == null) {
                                    AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible - invisible
                                    blinkanimation.setDuration(400);
                                    blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter
                                    blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
                                    myitemview.startAnimation(blinkanimation);
                                }
                            }


                            // Both distances must be under py with no catch since the last reset.
                            // For example, at 75 px tolerance, diff_x 40 and diff_y 60 count as a
                            // catch.
                            if (diff_x < py && diff_y < py && counter_anim_update_item == 0) {

                                // Set before anything else, so later frames of any drop cannot
                                // count a second catch.
                                counter_anim_update_item = counter_anim_update_item + 1;
                                if(!level_failed && !level_won) {

                                    // A caught special item shrinks to 0.7 and stops blinking; the
                                    // next restart brings its scale back.
                                    if (booster5_activate && scale_rand < 3)
                                    {
                                        myitemview.setScaleX(.7f);
                                        myitemview.setScaleY(.7f);
                                        myitemview.clearAnimation();
                                    }

                                    if (!isbaditem) {

                                        // Every good catch speeds all drops, including clock, slow
                                        // meter, shield and UFO catches: 0.1 is added to the
                                        // factor, e.g. 2.8 becomes 2.9.
                                        if (accelerateInterpolator_speed < 7.0) {

                                            accelerateInterpolator_speed = accelerateInterpolator_speed + .10; // interpolator speed stops increasing at 7.0
                                        }
                                        // Duration and wait shrink together by 200 ms, e.g. 10000
                                        // to 9800, until the duration reaches 5000.
                                        if (duration_of_animation > 5000) {

                                            duration_of_animation = duration_of_animation - 200;
                                            wait_for_next_animation = wait_for_next_animation - 200;
                                        }

                                        // The countdown restarts from the full duration_of_game. A
                                        // "Time Reset!" banner then scales in over 400 ms and
                                        // fades over 5000 ms.
                                        if (isclock) {

                                            //restart timer
                                            countdown_timer.cancel();
                                            MyLayout.removeView(countdown);
                                            // Starts a new 90 s run and stores it in
                                            // countdown_timer; the old run was cancelled just
                                            // above.
                                            createCountdownTimer();

                                            TextView timer_reset_view = new TextView(level19_activity.this);
                                            timer_reset_view.setText("Time Reset!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level19_activity.this, R.color.colorAccent));

                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level19_activity.this, R.color.white_color));

                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);

                                            // The banner is 250 by 70 dp, placed at x 100 dp, y 50
                                            // dp.
                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());

                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));

                                            MyLayout.addView(timer_reset_view);

                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);

                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                            timer_reset_view.setY(timer_reset_view_y);

                                            // The banner scales from nothing to full size around
                                            // its top-left corner, since no pivot is given.
                                            final ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(
                                                    0, 1f,
                                                    0, 1f);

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

                                                    // fillAfter keeps the fully faded state once the
                                                    // 5000 ms fade ends, so the banner stays
                                                    // transparent.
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

                                        if (isslowmeter) {

                                            // The slow meter takes away 3.5 at once, not below 1, e.g. 5.0
                                            // becomes 1.5. This includes the 0.1 already added by
                                            // this same catch above, and it reaches each item at
                                            // its next restart.
                                            accelerateInterpolator_speed = Math.max(accelerateInterpolator_speed - 3.5, 1.0);

                                            // "Slowing Down..." banner with the same size, place,
                                            // scale-in and 5000 ms fade as the clock banner.
                                            TextView timer_reset_view = new TextView(level19_activity.this);
                                            timer_reset_view.setText("Slowing Down...");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level19_activity.this, R.color.colorAccent));

                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level19_activity.this, R.color.white_color));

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

                                            final ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(
                                                    0, 1f,
                                                    0, 1f);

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

                                        if (isshieldon) {

                                            //shield is on
                                            shieldon = true;

                                            // Display shield icon on top left area
                                            View myshield = new View(level19_activity.this);

                                            // The shield icon is drawn from the same drawable as
                                            // the falling shield item.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                myshield.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                            } else {
                                                myshield.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                            }

                                            int myshield_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                            int myshield_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());

                                            myshield.setLayoutParams(new RelativeLayout.LayoutParams(myshield_width, myshield_height));

                                            MyLayout.addView(myshield);

                                            // The shield icon sits at x 45 dp, beside the heart's
                                            // 10 dp, at the same 65 dp height.
                                            int px_myshield = applyDimension("COMPLEX_UNIT_DIP", 45, r.getDisplayMetrics());
                                            myshield.setX(px_myshield);

                                            int py_myshield = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                            myshield.setY(py_myshield);



                                            // "Shield on!" banner with the same animation as the
                                            // other booster banners.
                                            TextView timer_reset_view = new TextView(level19_activity.this);
                                            timer_reset_view.setText("Shield on!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level19_activity.this, R.color.colorAccent));

                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level19_activity.this, R.color.white_color));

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

                                            final ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(
                                                    0, 1f,
                                                    0, 1f);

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

                                        if (itemnumber_temp == itemnumber) {
                                            //same item type caught again: increment the counter, it wraps back to 0 after 4

                                            itemnumber_count = itemnumber_count + 1;

                                            // Five catches of type 3 in a row give 200, 400, 600,
                                            // 800 and 1000. A sixth wraps the count to 0 and gives
                                            // 200.
                                            if (itemnumber_count > 4) {
                                                itemnumber_count = 0;
                                            }

                                            if (isufoboosteritem) {

                                                // UFO items score 500 per step; for example, the
                                                // second UFO item caught right after the first gives
                                                // 1000.
                                                score_1 = score_1 + 500 * (itemnumber_count + 1);
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                // Read just below by the floating "+ n" text.
                                                score_increment = 500 * (itemnumber_count + 1);


                                            } else {
                                                //default increase by 200 * (count + 1), with booster5 on some items increase by 350 * (count + 1)
                                                if (booster5_activate) {

                                                    // Special items score 350 per step, e.g. 700 at
                                                    // count 1.
                                                    if (scale_rand < 3) {

                                                        score_1 = score_1 + 350 * (itemnumber_count + 1);
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = 350 * (itemnumber_count + 1);

                                                    } else {

                                                        // Non-special items under booster5 score the normal
                                                        // 200 per step.
                                                        score_1 = score_1 + 200 * (itemnumber_count + 1);
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = 200 * (itemnumber_count + 1);
                                                    }
                                                } else {

                                                    //score update
                                                    score_1 = score_1 + 200 * (itemnumber_count + 1);
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = 200 * (itemnumber_count + 1);


                                                }
                                            }

                                            //"juicy" banner on the second catch in a row of the same item type
                                            if (itemnumber_count == 1) {

                                                // Banner for count 1, at (100, 150) dp and 150 by 88
                                                // dp. It scales in over 400 ms, fades over 1000 ms
                                                // and then stays transparent.
                                                View juicy = new View(level19_activity.this);

                                                int juicy_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                int juicy_height = applyDimension("COMPLEX_UNIT_DIP", 88, r.getDisplayMetrics());

                                                juicy.setLayoutParams(new DrawerLayout.LayoutParams(juicy_width, juicy_height));

                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    juicy.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                } else {
                                                    juicy.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                }

                                                MyLayout.addView(juicy);

                                                int juicy_x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                                juicy.setX(juicy_x);

                                                int juicy_y = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                juicy.setY(juicy_y);

                                                final ScaleAnimation juicyscaleanimation = new ScaleAnimation(
                                                        0, 1f,
                                                        0, 1f);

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

                                            //"luscious" banner on the third catch in a row of the same item type
                                            if (itemnumber_count == 2) {

                                                // Banner for count 2, 234 by 65 dp, placed 60 dp
                                                // from the left with the same animation.
                                                View lucious = new View(level19_activity.this);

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

                                                final ScaleAnimation luciousscaleanimation = new ScaleAnimation(
                                                        0, 1f,
                                                        0, 1f);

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

                                            //"marvellous" banner on the fifth catch in a row of the same item type
                                            if (itemnumber_count == 4) {

                                                // Count 3 gets no banner. Count 4, the top of the
                                                // chain, shows this 263 by 65 dp banner at x 50 dp.
                                                View marvellous = new View(level19_activity.this);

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

                                                final ScaleAnimation marvellousscaleanimation = new ScaleAnimation(
                                                        0, 1f,
                                                        0, 1f);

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
                                        } else {

                                            // A first catch, or a type different from the last
                                            // one, scores only the base amount. UFO items get 500
                                            // and a 200 ms vibration.
                                            if (isufoboosteritem) {

                                                score_1 = score_1 + 500;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = 500;

                                                if (isvibrator_on) {
                                                    ((Globals) getApplication()).getVibrator().vibrate(200);
                                                }

                                            } else {
                                                //default increase by 200, by 350 on some items if booster5 active

                                                if (booster5_activate) {

                                                    // With booster5 on, special items score 350 and the
                                                    // rest 200.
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

                                                    //score update
                                                    score_1 = score_1 + 200;
                                                    // Without booster5, every first catch scores 200.
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = 200;
                                                }

                                                // First catches vibrate for 100 ms; chained catches
                                                // in the branch above do not vibrate.
                                                if (isvibrator_on) {
                                                    ((Globals) getApplication()).getVibrator().vibrate(100);
                                                }

                                            }


                                            // The chain restarts on this type, so the next catch
                                            // of the same type scores double.
                                            itemnumber_count = 0;
                                            itemnumber_temp = itemnumber;

                                            Log.d("level_1_activity", "///////////************ itemnumber_count : " + Integer.toString(itemnumber_count));

                                        }

                                        // Ending the drop jumps the item to its end value below
                                        // the screen and runs its end listener at once. That
                                        // reschedules it and resets the catch counter, unless this
                                        // catch just reached the target.
                                        animation.end();

                                        // The "+ n" text at (50, 50) dp shows score_increment. It
                                        // scales in over 400 ms, fades over 1000 ms and is then
                                        // removed.
                                        TextView score_increment_view = new TextView(level19_activity.this);
                                        score_increment_view.setText("+ " + Integer.toString(score_increment));
                                        score_increment_view.setGravity(Gravity.CENTER);
                                        score_increment_view.setTypeface(custom_font);
                                        score_increment_view.setTextColor(ContextCompat.getColor(level19_activity.this, R.color.white_color));


                                        int score_increment_view_text_size = applyDimension("COMPLEX_UNIT_SP", 20, r.getDisplayMetrics());
                                        score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, score_increment_view_text_size);


                                        int score_increment_view_width = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                        int score_increment_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());

                                        score_increment_view.setLayoutParams(new DrawerLayout.LayoutParams(score_increment_view_width, score_increment_view_height));

                                        MyLayout.addView(score_increment_view);

                                        int score_increment_view_x = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                        score_increment_view.setX(score_increment_view_x);

                                        int score_increment_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                        score_increment_view.setY(score_increment_view_y);

                                        final ScaleAnimation score_increment_viewscaleanimation = new ScaleAnimation(
                                                0, 1f,
                                                0, 1f);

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
                                                        // Removal is posted, so the view leaves the layout
                                                        // after the current animation callback returns.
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

                                        // A star catch moves the glitter view to 30 px right of
                                        // and 40 px above the basket, plays the glitter sound, and
                                        // fades the glitter over 1000 ms.
                                        if (isstar) {

                                            //glitter animtion for items
                                            mygliter = (GifImageView) findViewById(R.id.glitter);
                                            mygliter.setX(myslider_x + 30);
                                            mygliter.setY(myslider_y - 40);

                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible - invisible
                                            blinkanimation.setDuration(1000);
                                            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter
                                            blinkanimation.setRepeatCount(0); // play animation once
                                            mygliter.startAnimation(blinkanimation);

                                            blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {

                                                    mygliter.setAlpha((float)1);
                                                    //play glitter sound unless sound is paused
                                                    if (!issoundpaused) {
                                                        Globals g = (Globals) getApplication();
                                                        MediaPlayer glitter_player = g.getGlitter_media_player();
                                                        glitter_player.seekTo(0); // restart song from beging in case previous play was not complete.
                                                        glitter_player.start();
                                                    }

                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {

                                                    if (!isbaditem) {
                                                        mygliter.setAlpha((float) 0);
                                                    }
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });
                                        } else if (!isstar && !issoundpaused) {

                                            // Other good catches play the catch sound from its
                                            // start unless sounds are off.
                                            Globals g = (Globals) getApplication();
                                            MediaPlayer fruit_in_basket_media_player = g.getFruit_in_basket_media_player();
                                            fruit_in_basket_media_player.seekTo(0); // restart song from beging in case previous play was not complete.
                                            fruit_in_basket_media_player.start();
                                        }
                                    } else if (isbaditem) {

                                        //item type is boomItem, check if booster1 active

                                        if (booster1_activate) {

                                            // The heart booster takes the first bad hit: the heart
                                            // shows as broken, the device vibrates for 500 ms, and
                                            // the basket blinks four times at 100 ms each, one run
                                            // plus three repeats.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                            } else {
                                                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                            }

                                            if (isvibrator_on) {
                                                ((Globals) getApplication()).getVibrator().vibrate(500);
                                            }

                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible - invisible
                                            blinkanimation.setDuration(100);
                                            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter
                                            blinkanimation.setRepeatCount(3);
                                            // The bad item's drop is not ended here, so it keeps
                                            // falling past the basket.
                                            mysliderview.startAnimation(blinkanimation);

                                            blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {

                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {

                                                    // booster1 is cleared when the blink ends. After
                                                    // that, a bad hit fails the level unless the shield
                                                    // is on.
                                                    booster1_activate = false;
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });
                                        }
                                        else if (!booster1_activate)
                                        {


                                            // With the shield on, a bad hit only vibrates and
                                            // blinks the basket; no points are lost.
                                            if (shieldon) {

                                                if (isvibrator_on) {
                                                    ((Globals) getApplication()).getVibrator().vibrate(500);
                                                }

                                                AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible - invisible
                                                blinkanimation.setDuration(100);
                                                blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter
                                                blinkanimation.setRepeatCount(3);
                                                mysliderview.startAnimation(blinkanimation);

                                            }
                                            else if (!shieldon) {
                                                //no booster or shield: level failed
                                                level_failed = true;
                                                // The timer is cancelled first so no tick can start
                                                // the win path. Cancelling this drop runs its end
                                                // listener, which sees level_failed and does not
                                                // restart it.
                                                countdown_timer.cancel();
                                                animation.cancel();





                                                Globals g = ((Globals) getApplication());
                                                // The play-again screen reads the level to restart
                                                // from the application object.
                                                g.setCurrentlevel(19);


                                                // "Level failed" plank, full width and 70 dp tall.
                                                // It starts 100 dp above the top and bounces down
                                                // over 800 ms.
                                                TextView level_failed_text = new TextView(level19_activity.this);
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                } else {
                                                    level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                }

                                                int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                level_failed_text.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(android.support.v7.app.ActionBar.LayoutParams.MATCH_PARENT, px_height));
                                                level_failed_text.setText(R.string.level_failed);
                                                level_failed_text.setTextColor(ContextCompat.getColor(level19_activity.this, R.color.white_color));
                                                level_failed_text.setTypeface(custom_font);
                                                int level_failed_text_size = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_text_size);
                                                level_failed_text.setGravity(Gravity.CENTER);
                                                MyLayout.addView(level_failed_text);
                                                int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                                                level_failed_text.setY(margin);

                                                int px_height2 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                // The target y is half the screen width plus 70 dp.
                                                // For example, on a 1080 px wide screen at density
                                                // 3.0 with no scaling it is 540 + 210 = 750 px.
                                                ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", (width_of_screen / 2 + px_height2));
                                                slideanim.setDuration(800);
                                                slideanim.setInterpolator(new BounceInterpolator());
                                                slideanim.start();

                                                slideanim.addListener(new Animator.AnimatorListener() {
                                                    @Override
                                                    public void onAnimationStart(Animator animation) {

                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {

                                                        // After the bounce the game music stops. With music
                                                        // on, the failure tune plays and the play-again
                                                        // screen opens when it completes; otherwise that
                                                        // screen opens at once.
                                                        if (background_player != null) {

                                                            background_player.pause();
                                                        }

                                                        if (!isbackgroundmusicpaused) {
                                                            Globals g = (Globals) getApplication();
                                                            MediaPlayer failure_music = g.getFailed_level_media_player();
                                                            failure_music.seekTo(0); // restart song from beging in case previous play was not complete.
                                                            failure_music.start();

                                                            failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                                @Override
                                                                public void onCompletion(MediaPlayer mp) {

                                                                    Intent intent = new Intent(level19_activity.this, play_again_activity.class);
                                                                    finish();
                                                                    // The final score goes as a string under MYSCORE, as
                                                                    // on the stop path.
                                                                    intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                    startActivity(intent);

                                                                }
                                                            });

                                                        }
                                                        else {

                                                            Intent intent = new Intent(level19_activity.this, play_again_activity.class);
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


                    //define the start delay for the item
                    if (!isufoboosteritem) {

                        if (!isclock) {


                            if (!isslowmeter) {
                                if (!isshieldon) {
                                    Random rand = new Random();
                                    int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                    item_animation.setStartDelay(randint);
                                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                } else if (isshieldon) {

                                    Random rand = new Random();
                                    int randint = rand.nextInt((duration_of_game / 2) - (duration_of_game / 3)) + (duration_of_game / 3);
                                    item_animation.setStartDelay(randint);
                                }
                            } else if (isslowmeter) {

                                Random rand = new Random();
                                int i = rand.nextInt((duration_of_game / 3) - (duration_of_game / 5)) + (duration_of_game / 5);
                                item_animation.setStartDelay(i);
                            }
                        }

                        else if (isclock) {

                            Random rand = new Random();
                            int randint = rand.nextInt((duration_of_game / 2) - (duration_of_game / 3)) + (duration_of_game / 3);
                            item_animation.setStartDelay(randint);
                        }
                    }

                    item_animation.start();

                }
            }
        });
    }

    /**
     * Adds the hide-navigation, fullscreen and sticky-immersive flags to the window's current
     * flags, each only on a system version that has it. onResume calls it on every resume.
     */
    public void HideNavigationBar()
    {
        // sets navigation bar, fullscreen and sticky immersive flags
        boolean isImmersiveModeEnabled;
        // Existing flags are kept and only ORed with the new ones.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;

        // Used only for the log line: it is true when the sticky flag is already set.
        isImmersiveModeEnabled =( (uiOptions| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);

        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // OR sets each flag. On a window where the flags are off this hides the bars; calling
            // it again while they are on keeps them hidden.
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        // All the collected flags are applied in a single call on the window's decor view.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);


    }

    /**
     * Creates and starts a run of duration_of_game that ticks every 1000 ms and stores it in
     * countdown_timer. The ticks only check for a win, and onFinish chains a new run.
     */
    void createCountdownTimer()
    {

        Resources r = getResources();

        countdown_timer = new CountDownTimer(duration_of_game, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // The win is checked once per second, so it is noticed up to about a second after
                // the deciding catch.
                if (score_1 >= target) {
                    // level_won blocks further catches. Drops stop rescheduling because the score
                    // now meets the target.
                    level_won = true;
                    countdown_timer.cancel();

                    Globals g = (Globals) getApplication();
                    // The score screen reads the stars from the application object.
                    g.setScore_stars(score_stars);

                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    // Read before any write, so this is the value from before this win.
                    int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);

                    //save number of stars obtained
                    int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level19_stars", 0);
                    //if stars achieved this time is greater than stored stars then save the stars.
                    if (score_stars_stored < score_stars) {
                        // Stars are written only when they beat the stored value; for example,
                        // stored 2 with 3 now gives 3, and stored 3 stays 3.
                        editor.putInt("com.torsalio.fruiteria.level19_stars", score_stars);
                    }

                    //increment levels_crossed to reflect that user has crossed current_level
                    //store the levels_crossed to shared preferences only if levels_crossed has a current level -1 value
                    int current_level = 19;
                    // levels_crossed advances only when it is exactly 18, meaning this is the next
                    // level in order. Replaying after it has moved on leaves it unchanged.
                    if (levels_crossed == (current_level - 1)) {

                        editor.putInt("com.torsalio.fruiteria.levels_crossed", levels_crossed + 1);
                    }

                    // Committed before savedGamesUpdate, so getData reads the updated stars and
                    // progress.
                    editor.commit();

                    savedGamesUpdate(); //store levels statistics to google play game services.

                    //display "level completed" graphics
                    TextView level_completed_text = new TextView(level19_activity.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }

                    // Same 70 dp full-width plank as the failure banner, showing the completion
                    // text.
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_completed_text.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(android.support.v7.app.ActionBar.LayoutParams.MATCH_PARENT, px_height));
                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level19_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics()));
                    level_completed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_completed_text);
                    // Kept final because the slide back up, inside the listener, returns the
                    // banner to this y.
                    final int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                    level_completed_text.setY(margin);

                    int px_height2 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    // Same resting y as the failure banner: half the screen width plus 70 dp.
                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", (width_of_screen / 2 + px_height2));
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();
                    if (background_player != null) {

                        background_player.pause();
                    }

                    // The success tune is played from its start right as the banner begins to
                    // fall.
                    MediaPlayer success_music = g.getSuccess_level_media_player();
                    success_music.seekTo(0); // restart song from beging in case previous play was not complete.
                    success_music.start();

                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            // After the bounce, the banner waits 800 ms and then lifts back to 100
                            // dp above the top with an anticipate motion.
                            ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", (margin));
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
                                    // The score is handed to the application object before the
                                    // score screen opens.
                                    g.setCurrentscore(score_1);

                                    // levels_crossed here is the value read before the win was
                                    // saved.
                                    if (levels_crossed == (current_level - 1)) {
                                        Intent intent = new Intent(level19_activity.this, game_score.class);
                                        finish();
                                        startActivity(intent);

                                    } else {
                                        Intent intent = new Intent(level19_activity.this, game_score.class);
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

                // Running out of time does not end the level. While the activity is running a new
                // full-length timer starts; when it is not, onResume runs this again.
                if (isactivityrunning) {
                    // The new run starts immediately. Since countdown_timer is replaced, later
                    // cancel calls act on it.
                    createCountdownTimer();
                } else {
                    countdown_finished_paused = true;
                }
            }
        }.start();
    }

    /**
     * Scales a size by screen tier and converts it: over 720 dp ×2.2, over 600 ×1.7, over 480
     * ×1.2, otherwise unchanged. DIP results are pixels from TypedValue cut to int; SP results
     * stay a scaled number; any other unit string gives 0.
     */
    public int applyDimension(String unit, double dp , DisplayMetrics m)
    {

        Resources r = getResources();
        if (unit == "COMPLEX_UNIT_DIP") {
            // For example, 65 dp on a 768 dp tablet at density 2.0 becomes 143 dp, which is 286
            // px.
            if (smallestWidth > 720) {
                dp = 2.2 * dp;
            }
            else if (smallestWidth  > 600) {
                // Tiers are checked from the top, so 700 dp gets ×1.7 and exactly 600 dp gets
                // ×1.2.
                dp = 1.7 * dp;
            }
            else if (smallestWidth  > 480) {
                dp = 1.2 * dp;
            }
            // The cast drops any fraction, e.g. 22.5 px becomes 22.
            return (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, (float)dp, r.getDisplayMetrics());
        }
        else if (unit == "COMPLEX_UNIT_SP") {
            // scaled value is returned as sp, the caller applies the unit
            if (smallestWidth  > 720) {
                dp = 2.2 * dp;
            }
            else if (smallestWidth  > 600) {
                dp = 1.7 * dp;
            }
            else if (smallestWidth  > 480) {
                dp = 1.2 * dp;
            }
            // For example, 30 sp on a 650 dp screen gives 51, which callers pass to setTextSize as
            // sp.
            return (int) dp;
        }
        else
            return 0;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the framework's own state is saved; none of the game fields are put in the bundle.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Nothing beyond the framework's state is read back; onResume rebuilds the views from the
        // fields.
        super.onRestoreInstanceState(savedInstanceState);
    }


}

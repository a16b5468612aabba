/*
 * Runs a timed level of a catch game: items, spike balls, stars and booster pickups fall down six
 * lanes, and a touch on either half of the screen steps a slider one lane. onCreate starts a
 * 240-second CountDownTimer and reads the booster flags; onResume, using the screen size taken in
 * onStart, builds the falling views and hands each ObjectAnimator to start_item_animation, whose
 * per-frame listener detects catches and updates the score, combo and status fields. onTick
 * declares a win at the target score, saving stars and progress locally and to a Play Games
 * snapshot; a spike ball or a timeout fails the level.
 */
package com.torsalio.fruiteria;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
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

public class level18_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Only feeds makeSnapshotName, so the saved game written by savedGamesUpdate is named
     * "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;
    /**
     * Request code handed to the sign-in resolution that onConnectionFailed starts.
     */
    private static final int RC_SIGN_IN = 9001;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Holds the result of the resolution call; while it is true, any further connection failure
     * returns at once instead of starting a second resolution.
     */
    private boolean mIsResolving = false;
    private boolean mSignInClicked = false;
    /**
     * Lets the first connection failure start a resolution without a click; onConnectionFailed
     * clears it together with mSignInClicked, so the automatic attempt happens at most once per
     * activity.
     */
    private boolean mAutoStartSignIn = true;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Log tag for the connection callbacks and the snapshot messages in savedGamesUpdate.
     */
    public static final String TAG = "saved";

    /**
     * Lane of the slider, 0 for the leftmost to 5 for the rightmost. onTouchEvent picks the
     * lane-change animator from it and clamps it to that range, and onResume sets it back to 0
     * when it puts the slider into the first lane.
     */
    public int slider=0;
    /**
     * Running score. It rises only on catches inside start_item_animation, is compared with target
     * in onTick and in every item's end listener, and is passed as a string extra to the
     * play-again screen.
     */
    int score_1=0;
    /**
     * Yellow stars caught during this run; shown beside the star icon that appears at the red star
     * catch, and added to the stored total when the level is won.
     */
    int yellow_star_counter=0;
    /**
     * Once level_won or level_failed is true, the catch test, the respawn in each end listener and
     * the guard at the top of start_item_animation all stop acting, which freezes the board while
     * the result banner plays.
     */
    boolean level_won=false;
    /**
     * Stars earned, from 1 to 3. onTick removes one at half time and one more when a fifth of the
     * time is left; a fifth same-type catch in a row gives one back, but never above 3.
     */
    int score_stars=3;
    boolean level_failed=false;
    /**
     * Set when the red star is caught. The red star's end listener reads it to launch the six
     * yellow stars, and onResume reads it to end the new red star at once so the yellow stars fall
     * again after a pause.
     */
    boolean isstarrushon=false;
    /**
     * Win threshold. It is tested once per timer tick, so a win is noticed up to one second after
     * the score reaches it.
     */
    int target=85000;
    /**
     * Timer length in ms (240 s). It also scales the one-off delays of booster and red-star drops:
     * a third to a half of it is 80 to 120 s, and an eighth to a quarter is 30 to 60 s.
     */
    int duration_of_game=240000;
    /**
     * Factor of the AccelerateInterpolator given to regular items each time they are scheduled; a
     * larger factor keeps an item near the top longer and makes the end of its fall faster. A
     * slow-meter catch takes 1.5 off, from 6.5 to 5.0, which applies from each item's next drop.
     */
    double accelerateInterpolator_speed=6.5;
    /**
     * Fall time in ms of every item animator; start_item_animation sets it on each animator it
     * arms.
     */
    int duration_of_animation=7000;
    /**
     * Upper bound of the random start delay for regular items: the delay is nextInt(7000 - 1000) +
     * 1000, so 1000 to 6999 ms.
     */
    int wait_for_next_animation=7000;
    /**
     * Type number of the item that started the current same-type run. -1 equals none of the type
     * numbers used here (1, 2, 3, -10, -50), so the first catch of a level always starts a new
     * run.
     */
    int itemnumber_temp=-1;
    /**
     * Length of the current same-type run beyond its first catch, 0 to 4; each repeat raises it
     * and a raise past 4 wraps it back to 0.
     */
    int itemnumber_count=0;
    /**
     * One-shot guards so each timed star loss in onTick happens once per timer; whenever half or
     * more of the time is left, onTick sets both back to true.
     */
    boolean decrease_sore_stars1=true;
    boolean decrease_sore_stars2=true;
    /**
     * One catch latch shared by every falling item: a catch sets it to 1, and no frame listener
     * scores again until an item's end listener, or a new start_item_animation call, puts it back
     * to 0.
     */
    int counter_anim_update_item;
    /**
     * True between onResume and onPause. onPause clears it before ending the animators so their
     * end listeners do not schedule new drops, and onFinish uses it to put off a timeout until the
     * next resume.
     */
    boolean isactivityrunning;
    boolean timelevel;
    /**
     * Set by onFinish when the timer runs out while the activity is paused; onResume then runs
     * onFinish itself if the level is not already won or failed.
     */
    boolean timer_finished=false;
    TextView score_txt;
    TextView countdown;
    TextView yellow_star_count;
    CountDownTimer countdown_timer;
    RelativeLayout MyLayout;
    public float slider_position;
    SharedPreferences settings;
    GifImageView mygliter;
    /**
     * Booster flags copied from the application object in onCreate. In onResume boosters 2, 3, 4
     * and 6 clear their flag after placing their pickup, so a later resume places no second one;
     * booster 1 is cleared after its heart absorbs a spike ball, and booster 5 keeps its value for
     * the whole run.
     */
    boolean booster1_activate=false;
    boolean booster2_activate=false;
    boolean booster3_activate=false;
    boolean booster4_activate=false;
    boolean booster5_activate=false;
    boolean booster6_activate=false;
    /**
     * Points from the latest good catch, shown in the "+N" popup; a spike ball catch does not
     * change it.
     */
    int score_increment;
    /**
     * Set when the shield pickup is caught; from then on a caught spike ball only vibrates and
     * blinks the slider. No statement in this activity sets it back to false.
     */
    boolean shieldon=false;

    /**
     * Booster and HUD views built in onResume; the heart exists only with booster 1, the UFO only
     * with booster 2.
     */
    View heart;
    View top_patch;
    View ufo;
    View clock_view;
    View slow_meter_view;
    View shield_view;
    View ufo_item1_view;
    View ufo_item2_view;
    View myslider;

    /**
     * Animators of the one-off booster pickups and the two UFO drops; each moves its view's y to
     * 65 dp below the bottom edge.
     */
    ObjectAnimator slideanim1_clock,slideanim1_slow_meter,slideanim1_shield,slideanim1_ufo_item1,slideanim1_ufo_item2;

    /**
     * Regular item views, six per type, one for each lane; they are created anew on every resume
     * and removed on every pause.
     */
    View myitem1_view1,myitem1_view2,myitem1_view3,myitem1_view4,myitem1_view5,myitem1_view6;
    View myitem2_view1,myitem2_view2,myitem2_view3,myitem2_view4,myitem2_view5,myitem2_view6;
    View myitem3_view1,myitem3_view2,myitem3_view3,myitem3_view4,myitem3_view5,myitem3_view6;
    View red_star_view,yellowstar_view1,yellowstar_view2,yellowstar_view3,yellowstar_view4,yellowstar_view5,yellowstar_view6;
    View cloud1,cloud2,cloud3;
    View baditem_view1,baditem_view2,baditem_view3,baditem_view4,baditem_view5,baditem_view6;
    /**
     * Each animator moves one view's y from 65 dp above the top to 65 dp below the bottom; they
     * are fields so that onPause can end or cancel them.
     */
    ObjectAnimator slideanim1_item1,slideanim2_item1,slideanim3_item1,slideanim4_item1,slideanim5_item1,slideanim6_item1;
    ObjectAnimator slideanim1_item2,slideanim2_item2,slideanim3_item2,slideanim4_item2,slideanim5_item2,slideanim6_item2;
    ObjectAnimator slideanim1_item3,slideanim2_item3,slideanim3_item3,slideanim4_item3,slideanim5_item3,slideanim6_item3;
    ObjectAnimator slideanim1_baditem,slideanim2_baditem,slideanim3_baditem,slideanim4_baditem,slideanim5_baditem,slideanim6_baditem;
    /**
     * The yellow-star animators stay null until the red star's end listener creates them during a
     * star rush.
     */
    ObjectAnimator slideanim1_red_star,slideanim1_yellowstar,slideanim2_yellowstar,slideanim3_yellowstar,slideanim4_yellowstar,slideanim5_yellowstar,slideanim6_yellowstar;
    ObjectAnimator slideanim_cloud1,slideanim_cloud2,slideanim_cloud3;

    private AdView mAdView;
    Typeface custom_font;
    /**
     * Screen size in px from onStart. onResume uses the height for every fall end point and the
     * width for the cloud and UFO paths, so onStart must run first, which the activity lifecycle
     * ensures.
     */
    public int width_of_screen,height_of_screen;
    boolean isbackgroundmusicpaused;
    boolean issoundpaused;
    boolean isvibrator_on;
    MediaPlayer mPlayer;
    MediaPlayer mPlayer_slide;
    MediaPlayer background_player;
    Globals g;
    /**
     * Smaller side of the screen in dp, set in onCreate; applyDimension picks its size multiplier
     * from it.
     */
    float smallestWidth;
    /**
     * Intent extra key under which the score, as a string, is passed to the play-again screen.
     */
    public static final String MYSCORE = "com.torsalio.fruiteria.SCORE";
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that the window is created with it.
        setTheme(R.style.NoActionBar);
        super.onCreate(savedInstanceState);
        // The layout resource and the root id looked up below are the level-1 ones; this level
        // builds its board in code on top of them.
        setContentView(R.layout.activity_level1_activity);

        DisplayMetrics metrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;

        float scaleFactor = metrics.density;

        // Pixels over density gives dp: 1080 x 1920 px at density 3 is 360 x 640 dp, so
        // smallestWidth is 360 and applyDimension scales nothing, while an 800 x 1280 dp tablet
        // gets 800 and a 2.2 multiplier.
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;

        smallestWidth = Math.min(widthDp, heightDp);

        // Root layout that every view created in this activity is added to and removed from.
        MyLayout = (RelativeLayout) findViewById(R.id.level1_activity);
        // Font used for the score, countdown, popups and result banners.
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");


        // timelevel is set true just before the test, so the timer is created here and starts
        // ticking now, before onResume builds the board.
        timelevel=true;
        if(timelevel==true) {
            createCountdownTimer();
        }


        // Banner ad loaded once per activity from a default request.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // Read in onResume for the music, sound and vibration switches.
        settings = getSharedPreferences("com.torsalio.fruiteria",Context.MODE_PRIVATE);

        //------------------------- SET BOOSTERS ----------------------------------------------------------
        this.g = ((Globals)getApplication());
        // Booster choices are copied once; later changes to the flags here do not write back to
        // the application object.
        booster1_activate=g.getBooster1();
        booster2_activate=g.getBooster2();
        booster3_activate=g.getBooster3();
        booster4_activate=g.getBooster4();
        booster5_activate=g.getBooster5();
        booster6_activate=g.getBooster6();



        //--------------------------------------------------------------------------------------------------


        //---------------------- GPG SERVICES --------------------------------------------------------------------------------------
        Globals g = (Globals) getApplication();
        // Shared client taken from the application object; savedGamesUpdate returns early if it is
        // null or not connected.
        mGoogleApiClient = g.getGoogleApiClient();

        //--------------------------------------------------------------------------
    }


    @Override
    public void onConnected(Bundle bundle) {
        // Connection callbacks only log, except for a failure, which may start sign-in resolution.
        Log.d(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);
    }
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");
        // A resolution already under way for an earlier failure is not started again.
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }
        // Resolution starts only after a sign-in click or for the first automatic attempt; both
        // flags are cleared, so later failures only log until something sets mSignInClicked again.
        if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;
            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // The returned flag goes into mIsResolving, which makes the early return above apply
            // while it is true.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult, RC_SIGN_IN,
                    getString(R.string.signin_other_error));
        }
    }
    /**
     * Pushes the booster counts and level progress to the saved game in the background. It is
     * called from the win path in onTick right after the preferences commit, so getData reads the
     * values just written.
     */
    private void savedGamesUpdate() {
        // Without a client or a connection nothing is sent; the local preferences already hold the
        // same values.
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return;
        }

        String snapshotName = makeSnapshotName(APP_STATE_KEY);
        // The bytes are read here on the UI thread, before the task runs, and the anonymous task
        // captures this local.
        byte[] data = getData();

        Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");
        AsyncTask<Void, Void, Boolean> updateTask =
                new AsyncTask<Void, Void, Boolean>() {
                    @Override
                    protected void onPreExecute() {
                    }

                    // await() blocks until the call completes, which is why the open and the
                    // commit run on the AsyncTask worker thread rather than the UI thread.
                    @Override
                    protected Boolean doInBackground(Void...params) {
                        // Open the saved game using its name.
                        com.google.android.gms.games.snapshot.Snapshots.OpenSnapshotResult result =
                                Games.Snapshots.open(mGoogleApiClient,
                                        snapshotName, true)
                                        .await();

                        // A failed open ends the task with false; there is no retry.
                        if (!result.getStatus().isSuccess()) {
                            Log.d(TAG, "Could not open Snapshot for update.");
                            return false;
                        }

                        // Change data but leave existing metadata.
                        Snapshot mSnapshot = result.getSnapshot();
                        // The snapshot's contents are replaced by the seven bytes from getData.
                        mSnapshot.getSnapshotContents().writeBytes(data);

                        Snapshots.CommitSnapshotResult commitResult =
                                Games.Snapshots.commitAndClose(mGoogleApiClient, mSnapshot,
                                        SnapshotMetadataChange.EMPTY_CHANGE)
                                        .await();

                        Log.d(TAG, "C////////////////************ snapshot commited!");
                        // Success is reported only after the commit result comes back from the
                        // blocking await above.
                        if (!commitResult.getStatus().isSuccess()) {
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

        // execute() queues the task, so this method returns before the snapshot is written.
        updateTask.execute();
    }
    /**
     * Key 0 gives "Snapshot-0".
     */
    private String makeSnapshotName(int appStateKey) {
        return "Snapshot-" + String.valueOf(appStateKey);
    }
    /**
     * Packs seven values into one byte each: six booster counts (2 when absent) and then
     * levels_crossed (0 when absent); a reader of the snapshot must follow this order. The (byte)
     * cast keeps only the low 8 bits, so a count of 130 is stored as -126 and 300 as 44.
     */
    private byte[] getData(){
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria",Context.MODE_PRIVATE);
        int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts",2);
        int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts",2);
        int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts",2);
        int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts",2);
        int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts",2);
        int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts",2);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);
        byte[] array = {(byte)booster1_counts, (byte)booster2_counts, (byte)booster3_counts,(byte)booster4_counts,(byte)booster5_counts,(byte)booster6_counts,(byte)levels_crossed};
        return array;
    }
    /**
     * Click handler that leaves the level for the play-again screen. Disabling the view first
     * stops a second tap from starting that screen twice, and cancelling the timer stops onFinish
     * from running after the activity has gone.
     */
    public void stop_level(View v) {
        v.setClickable(false);
        countdown_timer.cancel();
        Globals g = ((Globals)getApplication());
        g.setCurrentlevel(18);
        Intent intent = new Intent(this, play_again_activity.class);
        // finish() closes this activity so it does not stay on the back stack.
        finish();
        // The score travels as a string extra under MYSCORE.
        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);
    }
    @Override
    protected void onStart(){
        super.onStart();
        // getSize gives the display size in px; onResume, which runs after onStart, places and
        // animates views from the two fields set here.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width_of_screen = size.x;
        height_of_screen = size.y;

    }
    @Override
    protected void onPause(){
        super.onPause();
        // Cleared before ending the animators: end() runs each end listener at once, and that
        // listener only schedules the next drop while isactivityrunning is true.
        isactivityrunning=false;
        if(background_player!=null) {
            background_player.pause();
        }
        // end() jumps each item to its final y below the screen and fires its end listener; with
        // the flag above false, no drop is scheduled and onResume later creates fresh animators.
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
        // The clouds and the red star are cancelled rather than ended. Cancelling a running red
        // star still fires its end listener, but start_item_animation's guard sees the activity
        // paused, so no yellow star starts.
        slideanim_cloud1.cancel();
        slideanim_cloud2.cancel();
        slideanim_cloud3.cancel();
        // The yellow-star animators exist only once a star rush has begun, hence the null test.
        if(slideanim1_yellowstar!=null){
            slideanim1_yellowstar.end();
            slideanim2_yellowstar.end();
            slideanim3_yellowstar.end();
            slideanim4_yellowstar.end();
            slideanim5_yellowstar.end();
            slideanim6_yellowstar.end();
        }
        slideanim1_red_star.cancel();

        // Views made in onResume are taken off the layout so the next onResume, which creates a
        // fresh set, does not stack a second set on top.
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
        // The heart is removed only while booster 1 is still set; after it has absorbed a spike
        // ball the flag is false and this step is skipped.
        if(booster1_activate){
            MyLayout.removeView(heart);
        }
        // The score text and top bar are recreated on resume, so they are removed here as well.
        MyLayout.removeView(top_patch);
        MyLayout.removeView(score_txt);

    }
    @Override
    protected void onStop(){
        super.onStop();
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Cancelling stops further ticks and onFinish once the activity is destroyed.
        countdown_timer.cancel();
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Re-applied on every resume, since leaving and returning to the activity can bring the
        // system bars back.
        HideNavigationBar();
        // Set before any start_item_animation call below, because its guard requires it.
        isactivityrunning=true;



        // Defaults: music and sound on, vibration on, when no value has been stored yet.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause",false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause",false);
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on",true);

        // The shared background player restarts from the beginning on each resume unless music is
        // switched off.
        if(!isbackgroundmusicpaused) {
            Globals g = (Globals) getApplication();
            background_player = g.getGame_media_player();
            background_player.seekTo(0);
            background_player.start();
        }





        Resources r = getResources();


        // Lane positions: x of 10, 65, 125, 185, 245 and 305 dp, scaled by applyDimension. pxc1 is
        // the slider's start x, and px2 doubles as the distance items fall past the bottom edge.
        int pxc1=applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
        int px1=applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
        final int px2=applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
        int px3=applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
        int px4=applyDimension("COMPLEX_UNIT_DIP", 185, r.getDisplayMetrics());
        int px5=applyDimension("COMPLEX_UNIT_DIP", 245, r.getDisplayMetrics());
        int px6=applyDimension("COMPLEX_UNIT_DIP", 305, r.getDisplayMetrics());
        // The slider sits 100 dp below mid-screen; py of -65 dp puts new items just above the top
        // edge.
        int py_slider=applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
        int py=applyDimension("COMPLEX_UNIT_DIP", -65, r.getDisplayMetrics());



        // Three decorative clouds that drift across the sky behind the items.
        cloud1 = new View(this);
        cloud2 = new View(this);
        cloud3 = new View(this);

        cloud1.setId(R.id.mycloud1);
        cloud2.setId(R.id.mycloud2);
        cloud3.setId(R.id.mycloud3);

        // setBackground exists from API 16; older versions use setBackgroundDrawable. Each view
        // built below follows the same split.
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN){
            cloud1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_1,null));
            cloud2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_2,null));
            cloud3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_3,null));
        }else{
            cloud1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_1,null));
            cloud2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_2,null));
            cloud3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_3,null));
        }

        int px_cloud1_width = applyDimension("COMPLEX_UNIT_DIP", 170, r.getDisplayMetrics());
        int px_cloud1_height = applyDimension("COMPLEX_UNIT_DIP", 80, r.getDisplayMetrics());
        int px_cloud2_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
        int px_cloud2_height = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());
        int px_cloud3_width = applyDimension("COMPLEX_UNIT_DIP", 110, r.getDisplayMetrics());
        int px_cloud3_height = applyDimension("COMPLEX_UNIT_DIP", 40, r.getDisplayMetrics());
        // These layout params carry only width and height; each view's position comes from setX
        // and setY after it is added.
        cloud1.setLayoutParams( new ActionBar.LayoutParams(px_cloud1_width, px_cloud1_height));
        cloud2.setLayoutParams( new ActionBar.LayoutParams(px_cloud2_width, px_cloud2_height));
        cloud3.setLayoutParams( new ActionBar.LayoutParams(px_cloud3_width, px_cloud3_height));

        // Added in the order 3, 2, 1, so cloud1 is drawn above the other two.
        MyLayout.addView(cloud3);
        MyLayout.addView(cloud2);
        MyLayout.addView(cloud1);




        // The clouds start 190 dp left of the screen, out of sight, at heights of 65, 125 and 185
        // dp.
        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP",  -190, r.getDisplayMetrics());
        cloud1.setX(cloud_margin);
        cloud2.setX(cloud_margin);
        cloud3.setX(cloud_margin);
        cloud1.setY(px2);
        cloud2.setY(px3);
        cloud3.setY(px4);

        // Each cloud crosses to 100 px past the right edge at its own pace, 20, 30 and 40 s, and
        // repeats from its start without end.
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




        // The glitter GIF is parked off-screen at -190 dp on both axes until a yellow-star catch
        // moves it next to the slider.
        GifImageView mygliter = (GifImageView)findViewById(R.id.glitter);
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);






        // The slider starts in lane 0 at x 10 dp, and slider is reset to 0 to match, because
        // onTouchEvent picks its animator from that index.
        myslider = findViewById(R.id.myslider);

        myslider.setX(pxc1);
        slider=0;
        myslider.setY(height_of_screen/2+py_slider);





        // First item type, number 1: six views, one per lane, each started by start_item_animation
        // with its own random delay.
        myitem1_view1= new View(this);
        myitem1_view2= new View(this);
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


        if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN){
            myitem1_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1,null));
            myitem1_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1,null));
            myitem1_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1,null));
            myitem1_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1,null));
            myitem1_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1,null));
            myitem1_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1,null));
        }else{
            myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1,null));
            myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1,null));
            myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1,null));
            myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1,null));
            myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1,null));
            myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1,null));
        }


        // Type 1 items are 35 x 31 dp, scaled like every other size here.
        int px_item1_height = applyDimension("COMPLEX_UNIT_DIP", 31, r.getDisplayMetrics());
        int px_item1_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        myitem1_view1.setLayoutParams( new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view2.setLayoutParams( new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view3.setLayoutParams( new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view4.setLayoutParams( new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view5.setLayoutParams( new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view6.setLayoutParams( new ActionBar.LayoutParams(px_item1_width, px_item1_height));

        MyLayout.addView(myitem1_view1);
        MyLayout.addView(myitem1_view2);
        MyLayout.addView(myitem1_view3);
        MyLayout.addView(myitem1_view4);
        MyLayout.addView(myitem1_view5);
        MyLayout.addView(myitem1_view6);

        // Each view's x is its lane; all six start at the same height above the screen.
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



        // The fall ends 65 dp below the bottom, so the item is out of sight before its end
        // listener schedules the next drop.
        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y", height_of_screen+px2);
        // Arguments: not a star, not a spike ball, type 1 and no booster role, so this item
        // repeats after every fall.
        start_item_animation( slideanim1_item1,myitem1_view1,myslider,false,false,1,false,false,false,false,false);

        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2, "y", height_of_screen+px2);
        start_item_animation( slideanim2_item1,myitem1_view2,myslider,false,false,1,false,false,false,false,false);

        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3, "y", height_of_screen+px2);
        start_item_animation( slideanim3_item1,myitem1_view3,myslider,false,false,1,false,false,false,false,false);

        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4, "y", height_of_screen+px2);
        start_item_animation( slideanim4_item1,myitem1_view4,myslider,false,false,1,false,false,false,false,false);

        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5, "y", height_of_screen+px2);
        start_item_animation( slideanim5_item1,myitem1_view5,myslider,false,false,1,false,false,false,false,false);

        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6, "y", height_of_screen+px2);
        start_item_animation( slideanim6_item1,myitem1_view6,myslider,false,false,1,false,false,false,false,false);





        // Second item type uses the item4 drawable but type number 2; the number, not the
        // drawable, decides combos.
        myitem2_view1= new View(this);
        myitem2_view2= new View(this);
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


        if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN){
            myitem2_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4,null));
            myitem2_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4,null));
            myitem2_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4,null));
            myitem2_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4,null));
            myitem2_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4,null));
            myitem2_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4,null));
        }else{
            myitem2_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4,null));
            myitem2_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4,null));
            myitem2_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4,null));
            myitem2_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4,null));
            myitem2_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4,null));
            myitem2_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4,null));
        }



        // Type 2 items are 35 x 38 dp.
        int px_item2_height = applyDimension("COMPLEX_UNIT_DIP", 38, r.getDisplayMetrics());
        int px_item2_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        myitem2_view1.setLayoutParams( new ActionBar.LayoutParams(px_item2_width, px_item2_height));
        myitem2_view2.setLayoutParams( new ActionBar.LayoutParams(px_item2_width, px_item2_height));
        myitem2_view3.setLayoutParams( new ActionBar.LayoutParams(px_item2_width, px_item2_height));
        myitem2_view4.setLayoutParams( new ActionBar.LayoutParams(px_item2_width, px_item2_height));
        myitem2_view5.setLayoutParams( new ActionBar.LayoutParams(px_item2_width, px_item2_height));
        myitem2_view6.setLayoutParams( new ActionBar.LayoutParams(px_item2_width, px_item2_height));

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
        // Type 2 items repeat like type 1 and share the same delay and speed rules.
        start_item_animation( slideanim1_item2,myitem2_view1,myslider,false,false,2,false,false,false,false,false);

        slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2, "y", height_of_screen+px2);
        start_item_animation( slideanim2_item2,myitem2_view2,myslider,false,false,2,false,false,false,false,false);

        slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3, "y", height_of_screen+px2);
        start_item_animation( slideanim3_item2,myitem2_view3,myslider,false,false,2,false,false,false,false,false);

        slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4, "y", height_of_screen+px2);
        start_item_animation( slideanim4_item2,myitem2_view4,myslider,false,false,2,false,false,false,false,false);

        slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5, "y", height_of_screen+px2);
        start_item_animation( slideanim5_item2,myitem2_view5,myslider,false,false,2,false,false,false,false,false);

        slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6, "y", height_of_screen+px2);
        start_item_animation( slideanim6_item2,myitem2_view6,myslider,false,false,2,false,false,false,false,false);





        // Third item type, number 3, with the item3 drawable.
        myitem3_view1= new View(this);
        myitem3_view2= new View(this);
        myitem3_view3 = new View(this);
        myitem3_view4 = new View(this);
        myitem3_view5= new View(this);
        myitem3_view6 = new View(this);

        myitem3_view1.setId(R.id.myitem3_view1);
        myitem3_view2.setId(R.id.myitem3_view2);
        myitem3_view3.setId(R.id.myitem3_view3);
        myitem3_view4.setId(R.id.myitem3_view4);
        myitem3_view5.setId(R.id.myitem3_view5);
        myitem3_view6.setId(R.id.myitem3_view6);


        if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN){
            myitem3_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3,null));
            myitem3_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3,null));
            myitem3_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3,null));
            myitem3_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3,null));
            myitem3_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3,null));
            myitem3_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3,null));
        }else{
            myitem3_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3,null));
            myitem3_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3,null));
            myitem3_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3,null));
            myitem3_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3,null));
            myitem3_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3,null));
            myitem3_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3,null));
        }



        // Type 3 items are 35 x 36 dp.
        int px_item3_height = applyDimension("COMPLEX_UNIT_DIP", 36, r.getDisplayMetrics());
        int px_item3_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        myitem3_view1.setLayoutParams( new ActionBar.LayoutParams(px_item3_width, px_item3_height));
        myitem3_view2.setLayoutParams( new ActionBar.LayoutParams(px_item3_width, px_item3_height));
        myitem3_view3.setLayoutParams( new ActionBar.LayoutParams(px_item3_width, px_item3_height));
        myitem3_view4.setLayoutParams( new ActionBar.LayoutParams(px_item3_width, px_item3_height));
        myitem3_view5.setLayoutParams( new ActionBar.LayoutParams(px_item3_width, px_item3_height));
        myitem3_view6.setLayoutParams( new ActionBar.LayoutParams(px_item3_width, px_item3_height));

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
        start_item_animation( slideanim1_item3,myitem3_view1,myslider,false,false,3,false,false,false,false,false);

        slideanim2_item3 = ObjectAnimator.ofFloat(myitem3_view2, "y", height_of_screen+px2);
        start_item_animation( slideanim2_item3,myitem3_view2,myslider,false,false,3,false,false,false,false,false);

        slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3, "y", height_of_screen+px2);
        start_item_animation( slideanim3_item3,myitem3_view3,myslider,false,false,3,false,false,false,false,false);

        slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4, "y", height_of_screen+px2);
        start_item_animation( slideanim4_item3,myitem3_view4,myslider,false,false,3,false,false,false,false,false);

        slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5, "y", height_of_screen+px2);
        start_item_animation( slideanim5_item3,myitem3_view5,myslider,false,false,3,false,false,false,false,false);

        slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6, "y", height_of_screen+px2);
        start_item_animation( slideanim6_item3,myitem3_view6,myslider,false,false,3,false,false,false,false,false);




        // Spike balls: isbaditem true and type -2. They fall and repeat like regular items, but a
        // catch goes to the heart, shield or failure branch and never scores.
        baditem_view1= new View(this);
        baditem_view2= new View(this);
        baditem_view3 = new View(this);
        baditem_view4 = new View(this);
        baditem_view5= new View(this);
        baditem_view6 = new View(this);

        baditem_view1.setId(R.id.baditem_view1);
        baditem_view2.setId(R.id.baditem_view2);
        baditem_view3.setId(R.id.baditem_view3);
        baditem_view4.setId(R.id.baditem_view4);
        baditem_view5.setId(R.id.baditem_view5);
        baditem_view6.setId(R.id.baditem_view6);


        if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN){
            baditem_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
            baditem_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
            baditem_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
            baditem_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
            baditem_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
            baditem_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
        }else{
            baditem_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
            baditem_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
            baditem_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
            baditem_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
            baditem_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
            baditem_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
        }


        int baditem_height = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        int baditem_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        baditem_view1.setLayoutParams( new ActionBar.LayoutParams(baditem_width, baditem_height));
        baditem_view2.setLayoutParams( new ActionBar.LayoutParams(baditem_width, baditem_height));
        baditem_view3.setLayoutParams( new ActionBar.LayoutParams(baditem_width, baditem_height));
        baditem_view4.setLayoutParams( new ActionBar.LayoutParams(baditem_width, baditem_height));
        baditem_view5.setLayoutParams( new ActionBar.LayoutParams(baditem_width, baditem_height));
        baditem_view6.setLayoutParams( new ActionBar.LayoutParams(baditem_width, baditem_height));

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


        slideanim1_baditem = ObjectAnimator.ofFloat(baditem_view1, "y", height_of_screen+px2);
        // The type number -2 plays no part in combos, since the combo code runs only for good
        // catches.
        start_item_animation( slideanim1_baditem,baditem_view1,myslider,false,true,-2,false,false,false,false,false);

        slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2, "y", height_of_screen+px2);
        start_item_animation( slideanim2_baditem,baditem_view2,myslider,false,true,-2,false,false,false,false,false);

        slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3, "y", height_of_screen+px2);
        start_item_animation( slideanim3_baditem,baditem_view3,myslider,false,true,-2,false,false,false,false,false);

        slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4, "y", height_of_screen+px2);
        start_item_animation( slideanim4_baditem,baditem_view4,myslider,false,true,-2,false,false,false,false,false);

        slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5, "y", height_of_screen+px2);
        start_item_animation( slideanim5_baditem,baditem_view5,myslider,false,true,-2,false,false,false,false,false);

        slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6, "y", height_of_screen+px2);
        start_item_animation( slideanim6_baditem,baditem_view6,myslider,false,true,-2,false,false,false,false,false);





        //-------------------------------RED*STAR----------------------------------------------------------
        red_star_view= new View(this);
        if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN){
            red_star_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_1,null));
        }else{
            red_star_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_1,null));
        }

        int red_star_view_height = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        int red_star_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        red_star_view.setLayoutParams( new RelativeLayout.LayoutParams(red_star_view_width, red_star_view_height));

        // Alpha runs from full to zero every 400 ms without end, which makes the star blink.
        AlphaAnimation blinkanimation22 = new AlphaAnimation(1, 0);
        blinkanimation22.setDuration(400);
        blinkanimation22.setInterpolator(new LinearInterpolator()); // do not alter animation rate
        blinkanimation22.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
        red_star_view.startAnimation(blinkanimation22);

        Random rand_num22 = new Random();
        int red_star_position=rand_num22.nextInt(6) + 1;

        if(red_star_position==1){
            red_star_view.setX(px1);
        }else if(red_star_position==2){
            red_star_view.setX(px2);
        }else if(red_star_position==3){
            red_star_view.setX(px3);
        }else if(red_star_position==4){
            red_star_view.setX(px4);
        }else if(red_star_position==5){
            red_star_view.setX(px5);
        }else if(red_star_position==6){
            red_star_view.setX(px6);
        }
        // Same start height as the regular items.
        red_star_view.setY(py);

        MyLayout.addView(red_star_view);



        // Six yellow stars, one per lane; they sit above the screen until a star rush starts their
        // animators.
        yellowstar_view1= new View(this);
        yellowstar_view2= new View(this);
        yellowstar_view3 = new View(this);
        yellowstar_view4 = new View(this);
        yellowstar_view5= new View(this);
        yellowstar_view6 = new View(this);




        if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN){
            yellowstar_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2,null));
            yellowstar_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2,null));
            yellowstar_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2,null));
            yellowstar_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2,null));
            yellowstar_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2,null));
            yellowstar_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2,null));
        }else{
            yellowstar_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2,null));
            yellowstar_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2,null));
            yellowstar_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2,null));
            yellowstar_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2,null));
            yellowstar_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2,null));
            yellowstar_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2,null));
        }


        // Yellow stars are 25 x 25 dp.
        int px_yellowstar_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
        int px_yellowstar_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
        yellowstar_view1.setLayoutParams( new ActionBar.LayoutParams(px_yellowstar_width, px_yellowstar_height));
        yellowstar_view2.setLayoutParams( new ActionBar.LayoutParams(px_yellowstar_width, px_yellowstar_height));
        yellowstar_view3.setLayoutParams( new ActionBar.LayoutParams(px_yellowstar_width, px_yellowstar_height));
        yellowstar_view4.setLayoutParams( new ActionBar.LayoutParams(px_yellowstar_width, px_yellowstar_height));
        yellowstar_view5.setLayoutParams( new ActionBar.LayoutParams(px_yellowstar_width, px_yellowstar_height));
        yellowstar_view6.setLayoutParams( new ActionBar.LayoutParams(px_yellowstar_width, px_yellowstar_height));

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





        slideanim1_red_star = ObjectAnimator.ofFloat(red_star_view, "y", height_of_screen+px2);
        // Red star: type -10 and isredstar true, so it gets a one-off delay of 80 to 120 s and
        // does not repeat after its fall.
        start_item_animation( slideanim1_red_star,red_star_view,myslider,false,false,-10,false,false,false,false,true);
        slideanim1_red_star.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // Runs when the red star's fall ends, whether it was caught, since a catch calls
            // end(), or it fell past the slider. The catch sets isstarrushon before calling end(),
            // so a missed red star launches nothing here.
            @Override
            public void onAnimationEnd(Animator animation) {

                if(isstarrushon){
                    slideanim1_yellowstar = ObjectAnimator.ofFloat(yellowstar_view1, "y", height_of_screen+px2);
                    // Yellow stars: isstar true and type -50. As regular items they repeat after
                    // every fall until the level ends or the activity pauses.
                    start_item_animation( slideanim1_yellowstar,yellowstar_view1,myslider,true,false,-50,false,false,false,false,false);

                    slideanim2_yellowstar = ObjectAnimator.ofFloat(yellowstar_view2, "y", height_of_screen+px2);
                    start_item_animation( slideanim2_yellowstar,yellowstar_view2,myslider,true,false,-50,false,false,false,false,false);

                    slideanim3_yellowstar = ObjectAnimator.ofFloat(yellowstar_view3, "y", height_of_screen+px2);
                    start_item_animation( slideanim3_yellowstar,yellowstar_view3,myslider,true,false,-50,false,false,false,false,false);

                    slideanim4_yellowstar = ObjectAnimator.ofFloat(yellowstar_view4, "y", height_of_screen+px2);
                    start_item_animation( slideanim4_yellowstar,yellowstar_view4,myslider,true,false,-50,false,false,false,false,false);

                    slideanim5_yellowstar = ObjectAnimator.ofFloat(yellowstar_view5, "y", height_of_screen+px2);
                    start_item_animation( slideanim5_yellowstar,yellowstar_view5,myslider,true,false,-50,false,false,false,false,false);

                    slideanim6_yellowstar = ObjectAnimator.ofFloat(yellowstar_view6, "y", height_of_screen+px2);
                    start_item_animation( slideanim6_yellowstar,yellowstar_view6,myslider,true,false,-50,false,false,false,false,false);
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





        //--------------------------------------------------------------------------------------------------------------

        //--------------------------------BOOSTER 1----- HEART/BROKEN HEART-----------------------------------------

        if(booster1_activate){
            // Heart icon at (10 dp, 65 dp) that marks booster 1; it turns into a broken heart when
            // it absorbs a spike ball.
            heart = new View(this);

            if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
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
        //-------------------------------------------------------------------------------------------------------------



        //-------------------------------- BOOSTER 2------UFO ----------------------------------------------------
        if(booster2_activate){
            // Cleared at once so that a later resume does not send a second UFO.
            booster2_activate=false;
            Random rand_num = new Random();
            // Type 1 to 3: it picks the drawables of both items the UFO drops and is their combo
            // number.
            int itemnumber=rand_num.nextInt(3) + 1;

            ufo = new View(this);

            if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                ufo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            } else {
                ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            }



            int ufo_height = applyDimension("COMPLEX_UNIT_DIP", 200, r.getDisplayMetrics());
            int ufo_width = applyDimension("COMPLEX_UNIT_DIP", 90, r.getDisplayMetrics());

            // The UFO is 90 dp wide and 200 dp high.
            ufo.setLayoutParams(new RelativeLayout.LayoutParams(ufo_width, ufo_height));
            MyLayout.addView(ufo);


            // The UFO starts 120 dp left of the screen and slides to x 93 dp in 2 s.
            int px_ufo = applyDimension("COMPLEX_UNIT_DIP", -120, r.getDisplayMetrics());
            ufo.setX(px_ufo);
            int py_ufo = applyDimension("COMPLEX_UNIT_DIP", 75, r.getDisplayMetrics());
            ufo.setY(py_ufo);
            int px33 = applyDimension("COMPLEX_UNIT_DIP", 93, r.getDisplayMetrics());
            ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x",px33);
            slideanim1_ufo.setDuration(2000);
            // nextInt(30000) + 15000 gives an entry delay of 15000 to 44999 ms.
            int ufo_anim_randum = rand_num.nextInt(30000) + 15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);
            slideanim1_ufo.start();



            ufo_item1_view = new View(this);

            // The first dropped item follows the type: item1, item4 or item3 drawable.
            if(itemnumber==1){
                if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                }

                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 22, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }else if(itemnumber==2){
                if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
                }

                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 27, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }else if(itemnumber==3){
                if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                }

                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }

            // Both UFO items blink like the other pickups, which marks them as worth more.
            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
            blinkanimation.setDuration(400);
            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            ufo_item1_view.startAnimation(blinkanimation);
            // Both drops start below the UFO's stop point, at x 125 dp and y 150 and 190 dp; they
            // join the layout only when the UFO arrives.
            int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
            ufo_item1_view.setX(px_ufo_item1_view);
            int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
            ufo_item1_view.setY(py_ufo_item1_view);



            ufo_item2_view = new View(this);

            // The second item's drawable also follows the type, with item5 for type 1; it scores
            // as that type either way.
            if(itemnumber==1){
                if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item5, null));
                }

                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 27, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }else if(itemnumber==2){
                if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item4, null));
                }

                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 27, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }else if(itemnumber==3){
                if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item3, null));
                }

                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            ufo_item2_view.startAnimation(blinkanimation2);
            int px_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
            ufo_item2_view.setX(px_ufo_item2_view);

            int py_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP", 190, r.getDisplayMetrics());
            ufo_item2_view.setY(py_ufo_item2_view);







            // When the entry slide ends, both items are added and start falling at once, because
            // no start-delay branch in start_item_animation applies to UFO items; they do not
            // repeat.
            slideanim1_ufo.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);


                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view, "y", height_of_screen+px2);
                    start_item_animation( slideanim1_ufo_item1,ufo_item1_view,myslider,false,false,itemnumber,true,false,false,false,false);

                    slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view, "y", height_of_screen+px2);
                    start_item_animation( slideanim1_ufo_item2,ufo_item2_view,myslider,false,false,itemnumber,true,false,false,false,false);






                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });






            int px22 = applyDimension("COMPLEX_UNIT_DIP", 120, r.getDisplayMetrics());
            // Exit slide to 120 dp past the right edge, delayed by the entry delay plus the 2 s
            // entry, so it begins just as the entry ends.
            ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x",width_of_screen+px22);
            slideanim1_ufo2.setDuration(2000);
            slideanim1_ufo2.setStartDelay(ufo_anim_randum+2000);
            slideanim1_ufo2.start();



        }
        //-------------------------------------------------------------------------------------------------------------------------






        //-------------------------------- BOOSTER 3------ CLOCK-----------------------------------------------------
        if(booster3_activate){
            // Clock pickup in a random lane; a catch restarts the timer at its full length.
            booster3_activate=false;
            clock_view = new View(this);

            if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                clock_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            } else {
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            }

            // The clock is 35 x 36 dp.
            int clock_view_height = applyDimension("COMPLEX_UNIT_DIP", 36, r.getDisplayMetrics());
            int clock_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width, clock_view_height));

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            clock_view.startAnimation(blinkanimation2);


            Random rand_num = new Random();
            int clock_position=rand_num.nextInt(6) + 1;
            if(clock_position==1){
                clock_view.setX(px1);
            }else if(clock_position==2){
                clock_view.setX(px2);
            }else if(clock_position==3){
                clock_view.setX(px3);
            }else if(clock_position==4){
                clock_view.setX(px4);
            }else if(clock_position==5){
                clock_view.setX(px5);
            }else if(clock_position==6){
                clock_view.setX(px6);
            }
            clock_view.setY(py);
            MyLayout.addView(clock_view);

            slideanim1_clock = ObjectAnimator.ofFloat(clock_view, "y", height_of_screen+px2);
            // Clock: type -10 and isclock true, dropped once after 80 to 120 s.
            start_item_animation( slideanim1_clock,clock_view,myslider,false,false,-10,false,true,false,false,false);


        }
        //---------------------------------------------------------------------------------------------------------------






        //-------------------------------- BOOSTER 4------ SLOW*METER-----------------------------------------------------
        if(booster4_activate){
            // Slow meter: dropped once, 30 to 60 s after resume, and a catch lowers the
            // acceleration factor of regular items.
            booster4_activate=false;


            slow_meter_view = new View(this);

            if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            } else {
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            }

            int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
            int slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width, slow_meter_view_height));

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            slow_meter_view.startAnimation(blinkanimation2);


            Random rand_num = new Random();
            int clock_position=rand_num.nextInt(6) + 1;
            if(clock_position==1){
                slow_meter_view.setX(px1);
            }else if(clock_position==2){
                slow_meter_view.setX(px2);
            }else if(clock_position==3){
                slow_meter_view.setX(px3);
            }else if(clock_position==4){
                slow_meter_view.setX(px4);
            }else if(clock_position==5){
                slow_meter_view.setX(px5);
            }else if(clock_position==6){
                slow_meter_view.setX(px6);
            }
            slow_meter_view.setY(py);
            MyLayout.addView(slow_meter_view);

            slideanim1_slow_meter = ObjectAnimator.ofFloat(slow_meter_view, "y", height_of_screen+px2);
            // isslowmeter true chooses the 30 to 60 s delay and the slow-down effect on catch.
            start_item_animation( slideanim1_slow_meter,slow_meter_view,myslider,false,false,-10,false,false,true,false,false);


        }






        //---------------------------------------------------------------------------------------------------------------






        //-------------------------------- BOOSTER 6------ SHIELD-----------------------------------------------------
        if(booster6_activate){
            // Shield: dropped once after 80 to 120 s; a catch makes every later spike ball
            // harmless.
            booster6_activate=false;

            shield_view = new View(this);

            if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));

            } else {
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            }

            int shield_view_height = applyDimension("COMPLEX_UNIT_DIP", 33, r.getDisplayMetrics());
            int shield_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width, shield_view_height));

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            shield_view.startAnimation(blinkanimation2);


            Random rand_num = new Random();
            int clock_position=rand_num.nextInt(6) + 1;
            if(clock_position==1){
                shield_view.setX(px1);
            }else if(clock_position==2){
                shield_view.setX(px2);
            }else if(clock_position==3){
                shield_view.setX(px3);
            }else if(clock_position==4){
                shield_view.setX(px4);
            }else if(clock_position==5){
                shield_view.setX(px5);
            }else if(clock_position==6){
                shield_view.setX(px6);
            }
            shield_view.setY(py);
            MyLayout.addView(shield_view);

            slideanim1_shield = ObjectAnimator.ofFloat(shield_view, "y", height_of_screen+px2);
            // isshieldon true chooses the 80 to 120 s delay and sets shieldon on catch.
            start_item_animation( slideanim1_shield,shield_view,myslider,false,false,-10,false,false,false,true,false);


        }

        //---------------------------------------------------------------------------------------------------------------



        top_patch = new View(this);
        // Top bar, 50 dp high at y 5 dp. It is added after the items, so it is drawn over them as
        // they enter from above.
        top_patch.setId(R.id.top_patch);
        if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN){
            top_patch.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1,null));
        }else{
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1,null));
        }
        int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
        top_patch.setLayoutParams( new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_top_patch_height));
        MyLayout.addView(top_patch);
        top_patch.setX(0);
        int py_top_patch = applyDimension("COMPLEX_UNIT_DIP", 5, r.getDisplayMetrics());
        top_patch.setY(py_top_patch);















        // Added last of the fixed views so it is drawn over the top bar.
        score_txt = new TextView(this);
        int i = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        score_txt.setId(R.id.score);
        String myscore_title=getString(R.string.score_title);
        // Shows "<title> <score>/85000", and later the current score over the target in the same
        // form.
        score_txt.setText(myscore_title +" "+ Integer.toString(score_1)+"/"+Integer.toString(target));
        score_txt.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        // 18 sp scaled by applyDimension's SP branch and passed on as sp.
        int px_score_textsize = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_textsize);
        score_txt.setLayoutParams( new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_top_patch_height));
        MyLayout.addView(score_txt);
        int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        score_txt.setX(px_score_position);
        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        score_txt.setY(px_score_title_position);
        score_txt.setTypeface(custom_font);

        // Completes a timeout that happened while paused: onFinish then only set timer_finished
        // because isactivityrunning was false, so it runs again now that the flag is true, unless
        // a win or loss has already settled the level.
        if(timer_finished && level_failed==false && level_won==false){
            timer_finished=false;
            countdown_timer.onFinish();
        }

    }


    /**
     * Arms one falling item: adds an end listener that reschedules regular items, adds a per-frame
     * listener that detects a catch and applies its effect, picks the first start delay from the
     * item's role, and starts the animator. At most one role flag is true in each call made here,
     * and itemnumber is the type used for combos.
     */
    void start_item_animation(final ObjectAnimator item_animation,final View myitemview,final View mysliderview, final boolean isstar, final boolean isbaditem, final int itemnumber, final boolean isufoboosteritem, final boolean isclock, final boolean isslowmeter, final boolean isshieldon,final boolean isredstar){


        // Every caller here is onResume or an animator callback, both on the UI thread, so
        // runOnUiThread runs the block at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                // Nothing is armed while paused or once the level is decided; the animator is then
                // left unstarted.
                if(isactivityrunning && level_failed==false && level_won==false){




                    // Resetting the shared latch reopens catching for every item, not just this
                    // one.
                    counter_anim_update_item=0;
                    item_animation.setDuration(duration_of_animation);
                    item_animation.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Restores full opacity each time a fall begins.
                            myitemview.setAlpha(1);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            // Drop the item again after a random delay while the level is still running
                            if(score_1<target && level_failed==false && isactivityrunning) {
                                // Only regular items, spike balls and yellow stars repeat;
                                // pickups, UFO items and the red star fall once. The next drop
                                // waits 1 to 7 s and takes the current acceleration factor, so a
                                // slow-meter catch applies from here on.
                                if(isufoboosteritem==false && isclock==false && isslowmeter==false && isshieldon==false && isredstar==false) {
                                    Random rand = new Random();
                                    int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                    item_animation.setStartDelay(randint);
                                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                    item_animation.start();
                                    // Views that fall again are drawn at 97% size, without a
                                    // booster 5 blink. The first drop keeps the default scale.
                                    myitemview.setScaleX(0.97f);
                                    myitemview.setScaleY(0.97f);
                                    myitemview.clearAnimation();
                                }
                                // Every finished fall, caught or not, reopens catching for all
                                // items while the level is still running.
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
                        // Drawn once per listener, so an item keeps the same booster 5 status on
                        // every repeat; values 1 and 2 out of 1 to 7, two chances in seven, make
                        // it a big item.
                        final int scale_rand = rand.nextInt(7) + 1;

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {

                            float myitemview_x = myitemview.getX();
                            float myslider_x = mysliderview.getX();
                            float myitemview_y = myitemview.getY();
                            float myslider_y = mysliderview.getY();
                            Resources r = getResources();

                            // Catch distance: both the x and the y gap between the item's and the
                            // slider's top-left corners must be under 25 dp, for example under 75
                            // px on a density-3 phone.
                            float py=applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                            float diff_y;
                            // Absolute vertical gap, whichever of the two is lower on screen.
                            if(myslider_y>myitemview_y){
                                diff_y=myslider_y-myitemview_y;
                            }else{
                                diff_y=myitemview_y-myslider_y;
                            }

                            float diff_x;
                            if(myslider_x>myitemview_x){
                                diff_x=myslider_x-myitemview_x;
                            }else{
                                diff_x=myitemview_x-myslider_x;
                            }




                            // Within 180 dp vertically a big item grows to 1.3 times its size and
                            // blinks; the getAnimation test keeps the blink from being restarted
                            // on each frame.
                            float py2=applyDimension("COMPLEX_UNIT_DIP", 180, r.getDisplayMetrics());
                            if(booster5_activate && scale_rand<3 && diff_y<py2) {
                                myitemview.setScaleX(1.3f);
                                myitemview.setScaleY(1.3f);
                                AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                                blinkanimation.setDuration(400);
                                blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
                                if(myitemview.getAnimation()==null) {
                                    myitemview.startAnimation(blinkanimation);
                                }
                            }



                            // The item has reached the slider
                            if(diff_x<py && diff_y<py && counter_anim_update_item==0 ){
                                // The latch is set first, so later frames of this or any other
                                // item skip scoring until it is reset.
                                counter_anim_update_item=counter_anim_update_item+1;

                                if(level_failed==false && level_won==false) {
                                    // A red star catch shows the banner, turns the star rush on,
                                    // and adds the star icon at (10 dp, 95 dp) with a counter
                                    // starting at 0. isstarrushon must be true before end() is
                                    // called below, because the red star's own end listener reads
                                    // it to launch the yellow stars.
                                    if(isredstar==true){
                                        StartStarRush();
                                        isstarrushon=true;
                                        final View yellow_star_count_view = new View(level18_activity.this);

                                        int currentapiVersion = Build.VERSION.SDK_INT;
                                        if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN){
                                            yellow_star_count_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
                                        }else{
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


                                        yellow_star_count = new TextView(level18_activity.this);

                                        int i = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
                                        // The counter reuses the score text's view id.
                                        yellow_star_count.setId(R.id.score);
                                        String myscore_title=getString(R.string.score_title);
                                        yellow_star_count.setText(Integer.toString(0));
                                        yellow_star_count.setTextColor(ContextCompat.getColor(level18_activity.this, R.color.white_color));
                                        int px_score_textsize = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
                                        yellow_star_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_textsize);
                                        yellow_star_count.setLayoutParams( new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, py_yellow_star_count_view));
                                        MyLayout.addView(yellow_star_count);
                                        int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 40, r.getDisplayMetrics());
                                        yellow_star_count.setX(px_score_position);
                                        yellow_star_count.setY(py_yellow_star_count_view);
                                        yellow_star_count.setTypeface(custom_font);

                                    }














                                    // A caught big item shrinks to 0.7 times its size and stops
                                    // blinking.
                                    if(booster5_activate && scale_rand<3) {
                                        myitemview.setScaleX(0.7f);
                                        myitemview.setScaleY(0.7f);
                                        myitemview.clearAnimation();
                                    }




                                    if(!isbaditem){
                                        // The old timer is cancelled and its text view removed
                                        // before createCountdownTimer builds and starts a new one
                                        // with the full 240 s; that timer's first tick sees more
                                        // than half the time left and sets score_stars back to 3.
                                        if(isclock==true){

                                            countdown_timer.cancel();
                                            MyLayout.removeView(countdown);
                                            createCountdownTimer();


                                            // Popup at (100 dp, 50 dp) that scales in over 400 ms
                                            // and then fades over 5 s; fillAfter keeps it
                                            // transparent once the fade ends.
                                            final TextView timer_reset_view = new TextView(level18_activity.this);
                                            timer_reset_view.setText("Time Reset!");

                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font,Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level18_activity.this,R.color.colorAccent));
                                            int shadow_radius=applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0,
                                                    ContextCompat.getColor(level18_activity.this, R.color.white_color));
                                            int timer_reset_view_textsize=applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP,timer_reset_view_textsize);

                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width,timer_reset_view_height));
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
                                                    final Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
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





                                        if(isslowmeter==true){

                                            // One slow meter is placed per activity, so the factor
                                            // goes from 6.5 to 5.0.
                                            accelerateInterpolator_speed=accelerateInterpolator_speed-1.5;
                                            final TextView timer_reset_view = new TextView(level18_activity.this);
                                            timer_reset_view.setText("Slowing Down...");

                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font,Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level18_activity.this,R.color.colorAccent));
                                            int shadow_radius=applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0,
                                                    ContextCompat.getColor(level18_activity.this, R.color.white_color));
                                            int timer_reset_view_textsize=applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP,timer_reset_view_textsize);

                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width,timer_reset_view_height));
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
                                                    final Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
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







                                        // A shield catch turns shieldon on and shows a small
                                        // shield icon at (45 dp, 65 dp), next to the heart's
                                        // place.
                                        if(isshieldon==true){

                                            shieldon=true;

                                            final View myshield = new View(level18_activity.this);

                                            int currentapiVersion = Build.VERSION.SDK_INT;
                                            if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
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





                                            final TextView timer_reset_view = new TextView(level18_activity.this);
                                            timer_reset_view.setText("Shield on!");

                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font,Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level18_activity.this,R.color.colorAccent));
                                            int shadow_radius=applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0,
                                                    ContextCompat.getColor(level18_activity.this, R.color.white_color));
                                            int timer_reset_view_textsize=applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP,timer_reset_view_textsize);

                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width,timer_reset_view_height));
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
                                                    final Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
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
                                        if(itemnumber_temp==itemnumber){
                                            // Runs wrap 1, 2, 3, 4, 0: a raise past 4 starts the
                                            // count over at 0.
                                            itemnumber_count=itemnumber_count+1;
                                            if(itemnumber_count>4){
                                                itemnumber_count=0;
                                            }
                                            // Combo points are (count + 1) times a base: 500 for
                                            // UFO items, 350 for big booster 5 items, 200
                                            // otherwise. A type 1 item caught after another type
                                            // gives +200, then +400, +600, +800, +1000, then +200
                                            // again.
                                            if (isufoboosteritem==true) {
                                                score_1 = score_1 + (itemnumber_count+1)*500;
                                                String myscore_title=getString(R.string.score_title);
                                                score_txt.setText(myscore_title +" "+ Integer.toString(score_1)+"/"+Integer.toString(target));
                                                score_increment=(itemnumber_count+1)*500;
                                            }else {
                                                // With booster 5 on, only items with scale_rand 1 or
                                                // 2 get the 350 base; the rest keep 200.
                                                if(booster5_activate){
                                                    if(scale_rand<3) {
                                                        score_1 = score_1 + (itemnumber_count + 1) * 350;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = (itemnumber_count + 1) * 350;

                                                }else{
                                                        score_1 = score_1 + (itemnumber_count + 1) * 200;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = (itemnumber_count + 1) * 200;

                                                    }
                                                }else{
                                                    score_1 = score_1 + (itemnumber_count+1)*200;
                                                    String myscore_title=getString(R.string.score_title);
                                                    score_txt.setText(myscore_title +" "+ Integer.toString(score_1)+"/"+Integer.toString(target));
                                                    score_increment=(itemnumber_count+1)*200;

                                                }
                                            }


                                            // The second catch of a run shows the juicy image, the
                                            // third the luscious one and the fifth the marvellous
                                            // one; each scales in over 400 ms and fades over 1 s.
                                            if (itemnumber_count == 1) {
                                                final View juicy = new View(level18_activity.this);

                                                int juicy_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                int juicy_height = applyDimension("COMPLEX_UNIT_DIP", 88, r.getDisplayMetrics());

                                                juicy.setLayoutParams(new DrawerLayout.LayoutParams(juicy_width, juicy_height));
                                                int currentapiVersion = Build.VERSION.SDK_INT;
                                                if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    juicy.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));

                                                } else {
                                                    juicy.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                }
                                                MyLayout.addView(juicy);
                                                juicy.setX(applyDimension("COMPLEX_UNIT_DIP",  100, r.getDisplayMetrics()));
                                                juicy.setY( applyDimension("COMPLEX_UNIT_DIP",  150, r.getDisplayMetrics()));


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
                                                        final Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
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
                                                final View lucious = new View(level18_activity.this);

                                                int lucious_width = applyDimension("COMPLEX_UNIT_DIP", 234, r.getDisplayMetrics());
                                                int lucious_height = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());

                                                lucious.setLayoutParams(new DrawerLayout.LayoutParams(lucious_width, lucious_height));
                                                int currentapiVersion = Build.VERSION.SDK_INT;
                                                if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    lucious.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));

                                                } else {
                                                    lucious.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                }
                                                MyLayout.addView(lucious);

                                                int lucious_x = applyDimension("COMPLEX_UNIT_DIP",  60, r.getDisplayMetrics());
                                                lucious.setX(lucious_x);

                                                int lucious_y = applyDimension("COMPLEX_UNIT_DIP",  150, r.getDisplayMetrics());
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
                                                        final Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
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

                                            // The fifth catch in a run also wins back a star lost
                                            // to the timer, up to 3.
                                            if (itemnumber_count == 4) {
                                                if(score_stars<3) {
                                                    score_stars = score_stars + 1;
                                                }
                                                final View marvellous = new View(level18_activity.this);

                                                int marvellous_width = applyDimension("COMPLEX_UNIT_DIP", 263, r.getDisplayMetrics());
                                                int marvellous_height = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());

                                                marvellous.setLayoutParams(new DrawerLayout.LayoutParams(marvellous_width, marvellous_height));
                                                int currentapiVersion = Build.VERSION.SDK_INT;
                                                if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    marvellous.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));

                                                } else {
                                                    marvellous.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                }
                                                MyLayout.addView(marvellous);

                                                int marvellous_x = applyDimension("COMPLEX_UNIT_DIP",  50, r.getDisplayMetrics());
                                                marvellous.setX(marvellous_x);

                                                int marvellous_y = applyDimension("COMPLEX_UNIT_DIP",  150, r.getDisplayMetrics());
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
                                                        final Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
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
                                            // A catch of a new type scores the flat base and
                                            // vibrates, 200 ms for UFO items and 100 ms for
                                            // others, when vibration is on; repeat catches above
                                            // do not vibrate.
                                            if (isufoboosteritem==true) {
                                                score_1 = score_1 + 500;
                                                String myscore_title=getString(R.string.score_title);
                                                score_txt.setText(myscore_title +" "+ Integer.toString(score_1)+"/"+Integer.toString(target));
                                                score_increment=500;
                                                if(isvibrator_on){
                                                    final Vibrator v = ((Globals)getApplication()).getVibrator();
                                                    v.vibrate(200); // Vibrate for 200 milliseconds
                                                }
                                            }else{
                                                if(booster5_activate){
                                                    if(scale_rand<3) {
                                                        score_1 = score_1 + 350;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = 350;

                                                }else{
                                                        score_1 = score_1 + 200;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = 200;

                                                    }
                                                }else{
                                                    score_1 = score_1 + 200;
                                                    String myscore_title=getString(R.string.score_title);
                                                    score_txt.setText(myscore_title +" "+ Integer.toString(score_1)+"/"+Integer.toString(target));
                                                    score_increment=200;

                                                }
                                                if(isvibrator_on){
                                                    final Vibrator v = ((Globals)getApplication()).getVibrator();
                                                    v.vibrate(100); // Vibrate for 100 milliseconds
                                                }
                                            }

                                            // Starts a new run with this type, so the next catch
                                            // of the same type counts as the second in a row.
                                            itemnumber_count = 0;
                                            itemnumber_temp = itemnumber;
                                            Log.d("level_1_activity", "///////////************ itemnumber_count : "+Integer.toString(itemnumber_count));
                                        }
                                            // Ends the caught item's fall at once, jumping it
                                            // below the screen: its end listener reschedules a
                                            // regular item and resets the latch, and for the red
                                            // star the listener added in onResume launches the
                                            // yellow stars.
                                            animation.end();



                                        // Shows score_increment as a "+N" popup at (50 dp, 50 dp);
                                        // it scales in over 400 ms, fades over 1 s and is then
                                        // removed.
                                        final TextView score_increment_view = new TextView(level18_activity.this);
                                        score_increment_view.setText("+ "+Integer.toString(score_increment));

                                        score_increment_view.setGravity(Gravity.CENTER);
                                        score_increment_view.setTypeface(custom_font);
                                        score_increment_view.setTextColor(ContextCompat.getColor(level18_activity.this,R.color.white_color));
                                        int score_increment_view_textsize=applyDimension("COMPLEX_UNIT_SP", 20, r.getDisplayMetrics());
                                        score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP,score_increment_view_textsize);

                                        int score_increment_view_width = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                        int score_increment_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                        score_increment_view.setLayoutParams(new DrawerLayout.LayoutParams(score_increment_view_width,score_increment_view_height));
                                        MyLayout.addView(score_increment_view);

                                        int score_increment_view_x = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                        score_increment_view.setX(score_increment_view_x);
                                        int score_increment_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                        score_increment_view.setY(score_increment_view_y);


                                        ScaleAnimation score_increment_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                                                final Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
                                                anim3.setDuration(1000);
                                                anim3.setInterpolator(new DecelerateInterpolator());
                                                anim3.setFillAfter(true);
                                                anim3.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation fade) {
                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation fade) {
                                                        // The removal is posted to the layout's queue
                                                        // instead of being done inside the animation
                                                        // callback, which runs while the view is being
                                                        // drawn.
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




















                                        // A yellow star raises the counter made at the red star
                                        // catch; the glitter moves 30 px right of and 40 px above
                                        // the slider and blinks once over 1 s with the glitter
                                        // sound, unless sound is off.
                                        if(isstar){
                                            yellow_star_counter=yellow_star_counter+1;
                                            yellow_star_count.setText(Integer.toString(yellow_star_counter));
                                            mygliter = (GifImageView)findViewById(R.id.glitter);
                                            mygliter.setX(30+myslider_x);
                                            mygliter.setY(myslider_y-40);
                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                                            blinkanimation.setDuration(1000);
                                            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                            blinkanimation.setRepeatCount(0);
                                            mygliter.startAnimation(blinkanimation);
                                            blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {
                                                    mygliter.setAlpha(1);
                                                    if(!issoundpaused) {
                                                        MediaPlayer glitter_player = g.getGlitter_media_player();
                                                        glitter_player.seekTo(0);
                                                        glitter_player.start();
                                                    }
                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    if(isbaditem==false){
                                                        mygliter.setAlpha(0);
                                                    }
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });
                                        }else if(isstar==false){
                                            if(!issoundpaused) {
                                                MediaPlayer fruit_in_basket_media_player = ((Globals) getApplication()).getFruit_in_basket_media_player();
                                                fruit_in_basket_media_player.seekTo(0);
                                                fruit_in_basket_media_player.start();
                                            }
                                        }
                                    }else if(isbaditem==true) {
                                        // With booster 1 on, the heart breaks, the device vibrates
                                        // for 500 ms and the slider blinks four times, 100 ms each
                                        // with repeat count 3. The flag is cleared only when the
                                        // blink ends, so the heart absorbs this one hit and the
                                        // next spike ball counts.
                                        if(booster1_activate){
                                            int currentapiVersion = Build.VERSION.SDK_INT;
                                            if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                                                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));

                                            } else {
                                                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                            }

                                            if(isvibrator_on){
                                                final Vibrator v = ((Globals)getApplication()).getVibrator();
                                                v.vibrate(500); // Vibrate for 500 milliseconds
                                            }
                                            // blink slider

                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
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
                                                    booster1_activate=false;
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });

                                        } else if(booster1_activate==false) {
                                            // The shield absorbs every later spike ball with a
                                            // vibration and a blink, without a loss.
                                            if(shieldon){
                                                if(isvibrator_on){
                                                    final Vibrator v = ((Globals)getApplication()).getVibrator();
                                                    v.vibrate(500); // Vibrate for 500 milliseconds
                                                }

                                                // blink slider

                                                AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                                                blinkanimation.setDuration(100);
                                                blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                                blinkanimation.setRepeatCount(3);
                                                mysliderview.startAnimation(blinkanimation);

                                            }else if(shieldon==false) {
                                                // Failure: the flag stops catches and respawns, the
                                                // spike ball's animator is cancelled (its end
                                                // listener then does nothing) along with the timer,
                                                // and a banner drops from 100 dp above the top to
                                                // width / 2 + 70 dp with a bounce over 800 ms.
                                                level_failed = true;
                                                animation.cancel();
                                                countdown_timer.cancel();


                                                Globals g = ((Globals) getApplication());
                                                g.setCurrentlevel(18);






                                                final TextView level_failed_text = new TextView(level18_activity.this);
                                                int currentapiVersion = Build.VERSION.SDK_INT;
                                                if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));

                                                } else {
                                                    level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                }
                                                int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                                                level_failed_text.setText(R.string.level_failed);
                                                level_failed_text.setTextColor(ContextCompat.getColor(level18_activity.this, R.color.white_color));
                                                level_failed_text.setTypeface(custom_font);
                                                int level_failed_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_textsize);
                                                level_failed_text.setGravity(Gravity.CENTER);
                                                MyLayout.addView(level_failed_text);
                                                final int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                                                level_failed_text.setY(margin);
                                                final int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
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

                                                        // After the drop the background music pauses; with
                                                        // music on, the failure tune plays and the
                                                        // play-again screen opens when it completes,
                                                        // otherwise that screen opens at once, with the
                                                        // score as an extra.
                                                        if(background_player!=null) {
                                                            background_player.pause();
                                                        }
                                                        if(!isbackgroundmusicpaused) {
                                                            Globals g = (Globals) getApplication();
                                                            MediaPlayer failure_music = g.getFailed_level_media_player();
                                                            failure_music.seekTo(0);
                                                            failure_music.start();


                                                        failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                        @Override
                                                        public void onCompletion(MediaPlayer mp) {
                                                            Intent intent = new Intent(level18_activity.this, play_again_activity.class);
                                                            finish();
                                                            intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                            startActivity(intent);

                                                        }
                                                    });
                                                    }else{
                                                            Intent intent = new Intent(level18_activity.this, play_again_activity.class);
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










                // First start delay by role. Regular items wait 1 to 7 s with the acceleration
                // curve; the slow meter waits nextInt(60000 - 30000) + 30000, 30 to 60 s; shield,
                // clock and red star wait nextInt(120000 - 80000) + 80000, 80 to 120 s. UFO items
                // match no branch and start at once, and the non-regular roles keep the animator's
                // default curve.
                if(isufoboosteritem==false && isclock==false && isslowmeter==false && isshieldon==false && isredstar==false) {
                    Random rand = new Random();
                    int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                    item_animation.setStartDelay(randint); //Generate a random delay (in milliseconds):
                    item_animation.setInterpolator(new AccelerateInterpolator((float)accelerateInterpolator_speed));
                }else if(isufoboosteritem==false && isclock==false && isslowmeter==true){
                    Random rand = new Random();
                    int randint = rand.nextInt(duration_of_game/4 -duration_of_game/8) +duration_of_game/8;
                    item_animation.setStartDelay(randint); //Generate a random delay (in milliseconds):
                }else if(isufoboosteritem==false && isclock==false && isslowmeter==false && isshieldon==true){
                    Random rand = new Random();
                    int randint = rand.nextInt(duration_of_game/2 -duration_of_game/3) +duration_of_game/3;
                    item_animation.setStartDelay(randint); //Generate a random delay (in milliseconds):
                }else if(isufoboosteritem==false && isclock==true){
                    Random rand = new Random();
                    int randint = rand.nextInt(duration_of_game/2 -duration_of_game/3) +duration_of_game/3;
                    item_animation.setStartDelay(randint); //Generate a random delay (in milliseconds):
                }else if(isufoboosteritem==false && isclock==false && isslowmeter==false && isshieldon==false && isredstar==true){
                    Random rand = new Random();
                    int randint = rand.nextInt(duration_of_game/2 -duration_of_game/3) +duration_of_game/3;
                    item_animation.setStartDelay(randint); //Generate a random delay (in milliseconds):
                }

                // Started inside the guard, so nothing falls while paused or after the level is
                // decided.
                item_animation.start();








                }
            }
        });


    }

    /**
     * Shows the star-rush banner, 265 x 142 dp at (50 dp, 150 dp), scaling in over 700 ms and then
     * fading over 1 s. It only draws; the catch code sets isstarrushon.
     */
    public void StartStarRush(){

        Resources r = getResources();

        final View starrushview = new View(level18_activity.this);

        int starrushview_width = applyDimension("COMPLEX_UNIT_DIP", 265, r.getDisplayMetrics());
        int starrushview_height = applyDimension("COMPLEX_UNIT_DIP", 142, r.getDisplayMetrics());

        starrushview.setLayoutParams(new DrawerLayout.LayoutParams(starrushview_width, starrushview_height));
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
            starrushview.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.starrush, null));

        } else {
            starrushview.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.starrush, null));
        }
        int starrushview_x = applyDimension("COMPLEX_UNIT_DIP",  50, r.getDisplayMetrics());

        starrushview.setX(starrushview_x);

        int starrushview_y = applyDimension("COMPLEX_UNIT_DIP",  150, r.getDisplayMetrics());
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
                final Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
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
     * The flags are OR-ed in, so each call hides the navigation and status bars in sticky
     * immersive mode, whether or not they are already set. It runs on every resume.
     */
    public  void HideNavigationBar(){
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // Tests whether the sticky flag is already present; the result only chooses which line is
        // logged.
        boolean isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i("saved", "Turning immersive mode mode off. ");
        } else {
            Log.i("saved", "Turning immersive mode mode on.");
        }
        // Navigation bar hiding
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        // Status bar hiding
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        // Sticky immersive mode; all three flags are set together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        // newUiOptions started from the current flags, so writing it back keeps those and adds the
        // three above.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }
    /**
     * Builds a fresh countdown text view and starts a new CountDownTimer of duration_of_game with
     * 1 s ticks, replacing the countdown_timer field. onTick updates the text, applies the timed
     * star loss and detects a win; onFinish fails the level or leaves that to onResume.
     */
    void createCountdownTimer(){

        Resources r = getResources();

        // The view is not added here; the first tick adds it.
        countdown = new TextView(this);
        countdown.setId(R.id.countdown);
        countdown.setTextColor(ContextCompat.getColor(this, R.color.white_color));


        int px_countdown_textsize = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
        countdown.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_countdown_textsize);
        int px_countdown_position_x = applyDimension("COMPLEX_UNIT_DIP", 220, r.getDisplayMetrics());
        int px_countdown_position_y = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        countdown.setX(px_countdown_position_x);
        countdown.setY(px_countdown_position_y);
        // The view is placed at (220 dp, 15 dp), on the top bar beside the score.
        countdown.setLayoutParams( new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_countdown_position_x));

        countdown.setTypeface(custom_font);
        // Started as soon as it is built, with the first tick right away.
        countdown_timer =  new CountDownTimer(duration_of_game, 1000) {

            public void onTick(long millisUntilFinished) {

                String time_title=getString(R.string.time_title);
                // Whole seconds left, truncated: 119999 ms shows 119.
                countdown.setText(time_title+" "+millisUntilFinished / 1000);
                // Removing and then adding puts the countdown above views added since the last
                // tick; removing a view that is not yet a child does nothing, so the first tick
                // just adds it.
                MyLayout.removeView(countdown);
                MyLayout.addView(countdown);
                // Lose a star after half of the time, and another after four fifths
                if(millisUntilFinished>=duration_of_game/2){
                        decrease_sore_stars1=true;
                        decrease_sore_stars2=true;
                        score_stars=3;
                }else if(millisUntilFinished<duration_of_game/2 && millisUntilFinished>=duration_of_game/5){
                    if(decrease_sore_stars1==true) {
                        score_stars = score_stars - 1;
                        decrease_sore_stars1=false;
                    }
                }else if(millisUntilFinished<duration_of_game/5){
                    if(decrease_sore_stars2==true) {
                        score_stars = score_stars - 1;
                        decrease_sore_stars2=false;
                    }
                }
                // Checked once per tick; until then catches can still add points on top of the
                // target.
                if(score_1>=target) {
                    level_won=true;
                    // Cancelling from inside onTick stops later ticks and onFinish.
                    countdown_timer.cancel();

                    Globals g= ((Globals) getApplication());
                    g.setScore_stars(score_stars);
                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria",Context.MODE_PRIVATE);
                    final SharedPreferences.Editor editor = settings.edit();
                    final int levels_crossed=settings.getInt("com.torsalio.fruiteria.levels_crossed",0);
                    final int score_stars_stored=settings.getInt("com.torsalio.fruiteria.level18_stars",0);
                    // Keeps the best star count ever earned on this level.
                    if(score_stars_stored<score_stars){
                        editor.putInt("com.torsalio.fruiteria.level18_stars", score_stars);
                    }
                    // Progress moves to 18 only when this level is the next locked one; replaying
                    // an earlier-cleared level leaves it as it is.
                    if(levels_crossed==17) {
                        editor.putInt("com.torsalio.fruiteria.levels_crossed", 18);
                    }
                    // The stored yellow-star total is taken as 50 when nothing is stored yet, and
                    // this run's stars are added to it.
                    int yellow_star_counter_stored=settings.getInt("com.torsalio.fruiteria.yellow_star_counts",50);
                    yellow_star_counter_stored=yellow_star_counter_stored+yellow_star_counter;
                    editor.putInt("com.torsalio.fruiteria.yellow_star_counts", yellow_star_counter_stored);
                    // commit writes synchronously, so the getData call inside savedGamesUpdate
                    // reads the updated levels_crossed.
                    editor.commit();


                    savedGamesUpdate();





                    final TextView level_completed_text = new TextView(level18_activity.this);


                    int currentapiVersion = Build.VERSION.SDK_INT;
                    if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));

                    } else {
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_completed_text.setLayoutParams( new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));

                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level18_activity.this,R.color.white_color));
                    level_completed_text.setTypeface(custom_font);
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics()));
                    level_completed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_completed_text);
                    final int margin=applyDimension("COMPLEX_UNIT_DIP",-100,r.getDisplayMetrics());
                    level_completed_text.setY(margin);
                    final int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    // Same drop as the failure banner: from 100 dp above the top to width / 2 + 70
                    // dp with a bounce over 800 ms.
                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", width_of_screen/2+px_height_1);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();

                    if(background_player!=null) {
                        background_player.pause();
                    }


                    // The success tune starts together with the drop, after the background music
                    // has paused.
                    MediaPlayer success_music = g.getSuccess_level_media_player();
                    success_music.seekTo(0);
                    success_music.start();


                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            // After the bounce, the banner waits 800 ms and slides back to -100 dp
                            // with an anticipate curve; then the score is stored in the
                            // application object and the score screen opens.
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
                                    Globals g= ((Globals) getApplication());
                                    g.setCurrentscore(score_1);
                                    // Both branches open the same score screen.
                                    if(levels_crossed==17){
                                        Intent intent = new Intent(level18_activity.this, game_score.class);
                                        finish();
                                        startActivity(intent);
                                    }else{
                                        Intent intent = new Intent(level18_activity.this, game_score.class);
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
                // A timer that runs out while the activity is paused shows the failure screen
                // when the activity resumes.
                if(isactivityrunning) {
                    // Same failure sequence as a spike ball catch: the flag stops catches and
                    // respawns, the text is pinned to 0 and the banner drops, then the failure
                    // tune, or an immediate switch, leads to the play-again screen.
                    level_failed=true;
                    Globals g = ((Globals) getApplication());
                    g.setCurrentlevel(18);
                    String time_title=getString(R.string.time_title);
                    countdown.setText(time_title+" "+Integer.toString(0));
                    MyLayout.removeView(countdown);
                    MyLayout.addView(countdown);



                    final TextView level_failed_text = new TextView(level18_activity.this);
                    int currentapiVersion = Build.VERSION.SDK_INT;
                    if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));

                    } else {
                        level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                    level_failed_text.setText(R.string.level_failed);
                    level_failed_text.setTextColor(ContextCompat.getColor(level18_activity.this, R.color.white_color));
                    level_failed_text.setTypeface(custom_font);
                    level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics()));
                    level_failed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_failed_text);
                    final int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                    level_failed_text.setY(margin);
                    final int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y",  width_of_screen/2 + px_height_1);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();
                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }


                        @Override
                        public void onAnimationEnd(Animator animation) {





                            if(background_player!=null) {
                                background_player.pause();
                            }
                            if(!isbackgroundmusicpaused) {
                                Globals g = (Globals) getApplication();
                                MediaPlayer failure_music = g.getFailed_level_media_player();
                                failure_music.seekTo(0);
                                failure_music.start();


                                failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        Intent intent = new Intent(level18_activity.this, play_again_activity.class);
                                        finish();
                                        intent.putExtra(MYSCORE, Integer.toString(score_1));
                                        startActivity(intent);

                                    }
                                });
                            }else{
                                Intent intent = new Intent(level18_activity.this, play_again_activity.class);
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







                }else{
                    // Read by onResume, which runs onFinish again once the activity is back in
                    // front.
                    timer_finished=true;
                }

            }
        }.start();


    }
    // Scales a size for larger screens; DIP is converted to pixels, SP is returned as scaled sp
    public int applyDimension(String unit, double size, DisplayMetrics metrics){
        // A unit other than the two literals below leaves px at 0.
        int px=0;
        Resources r = getResources();
        if(unit=="COMPLEX_UNIT_DIP") {
            // Multipliers by smallest width: above 720 dp times 2.2, above 600 dp times 1.7, above
            // 480 dp times 1.2, otherwise 1. On a 700 dp tablet at density 2, 10 dp becomes 17 dp,
            // which is 34 px.
            if (smallestWidth > 720f) {
                size *= 2.2;
            } else if (smallestWidth > 600f) {
                size *= 1.7;
            } else if (smallestWidth > 480f) {
                size *= 1.2;
            }
            // Converts with the resources' own display metrics; the int cast truncates, so 25 dp
            // at density 2.625, which is 65.625 px, returns 65.
            px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) size, r.getDisplayMetrics());
        }else if(unit=="COMPLEX_UNIT_SP"){
            if (smallestWidth > 720f) {
                size *= 2.2;
            } else if (smallestWidth > 600f) {
                size *= 1.7;
            } else if (smallestWidth > 480f) {
                size *= 1.2;
            }
            px = (int) size;
        }
        return px;
    }

    /**
     * Moves the slider one lane per finger-down: the left half of the screen steps left and the
     * right half steps right. Each case starts an animator resource chosen by the current lane,
     * and slider is then updated and clamped to 0 to 5.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x_set = event.getX();


                // The slide sound restarts on every touch unless sound is off.
                if(!issoundpaused) {
                    Globals g = (Globals) getApplication();
                    MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();
                }

                // Width is read again on each touch to split the screen into halves.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                View myslider = findViewById(R.id.myslider);
                // Left half moves the slider one lane left, right half one lane right
                if (x_set < width / 2) {
                    // At lane 0 a left touch still plays its animator and slider stays 0.
                    if (slider == 0) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 1) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_0);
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
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_3);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 5) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    if(slider>0){
                        slider=slider-1;
                    }
                } else {
                    if (slider == 0) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 1) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_2);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 2) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 3) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_4);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 4) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if(slider==5) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    if(slider<5){
                        slider=slider+1;
                    }
                }

                break;
            default:
                break;
        }
        // Only ACTION_DOWN is handled; every event is then passed on and the superclass result
        // returned.
        return super.onTouchEvent(event);
    }




    /**
     * No game state is saved, so a recreated activity starts the level over from the initial field
     * values.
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

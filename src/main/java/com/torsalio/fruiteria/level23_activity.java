/*
 * Runs one timed level of a catching game: fruit, hazards, stars and booster pickups fall down six
 * columns, and each tap on the left or right half of the screen moves a slider one column.
 * onResume builds every view and passes each ObjectAnimator to start_item_animation. That method's
 * update listener checks whether the item overlaps the slider and scores the catch, and its end
 * listener re-arms ordinary items after a random delay. A 180-second CountDownTimer updates the
 * clock and the stars and checks the 45000 target on each tick; onFinish fails the level. A win
 * saves progress to preferences first, then to a cloud snapshot.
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
 * Implements the client connection callbacks. The client is the shared one from Globals, and only
 * onConnectionFailed does more than log.
 */
public class level23_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{

    //SOLO_GAME_PART************************
    private boolean mIsResolving = false;
    /**
     * These flags are private and only onConnectionFailed reads them. Either one lets a failed
     * connection start sign-in resolution, and both are cleared on the first attempt. Nothing in
     * this class sets them true again, so this activity starts at most one resolution.
     */
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;
    /**
     * The shared client is taken from Globals in onCreate. savedGamesUpdate null-checks it and
     * writes only while it reports connected, so the level plays and saves locally without any
     * sign-in.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Key passed to makeSnapshotName. It yields the single save slot name "Snapshot-0", which
     * every win overwrites with the current progress bytes.
     */
    private static final int APP_STATE_KEY = 0;
    /**
     * Intent extra key under which the score goes to play_again_activity as a decimal string, for
     * example "12400". stop_level, the hazard failure path and the timeout path all use it.
     */
    public static final String MYSCORE = "com.torsalio.fruiteria.SCORE";
    public static final String TAG = "saved";
    /**
     * Request code passed to the sign-in resolution started in onConnectionFailed.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    //SOLO_GAME_PART END********************

    private AdView mAdView;
    /**
     * Slider view from the layout. onResume puts it in column 0, at half the screen height plus
     * 100 scaled dp. Every falling item's hit test reads its current x and y on each animation
     * frame.
     */
    View myslider;
    /**
     * Three fruit kinds with six views each: myitemK_viewN is fruit kind K in column N. K is
     * passed to start_item_animation as itemnumber, and the streak bonus compares it between
     * catches.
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
     * Hazard views, one per column, passed with isbaditem true and itemnumber -2. Catching one
     * breaks the heart if booster1 is active, or only blinks the slider under a shield; otherwise
     * it fails the level.
     */
    View baditem_view1;
    View baditem_view2;
    View baditem_view3;
    View baditem_view4;
    View baditem_view5;
    View baditem_view6;

    private ProgressDialog mProgressDialog;
    /**
     * Column index of the slider, from 0 to 5. onTouchEvent keeps it inside that range, and
     * onResume resets it to 0 whenever it moves the slider back to the first column, so index and
     * position stay in step.
     */
    public int slider=0;
    /**
     * Running score. It is shown as score/target in score_txt and compared with target on every
     * timer tick and in every end listener. It goes to the next screen as an intent extra or
     * through Globals.
     */
    int score_1 = 0;
    TextView score_txt;
    TextView yellow_star_count;
    /**
     * Set once a timer tick sees score_1 reach target. start_item_animation and onResume check it
     * together with level_failed, to stop arming new falls and to skip a timeout that was deferred
     * during a pause.
     */
    boolean level_won = false;
    /**
     * Stars for the level, kept between 1 and 3. The timer holds it at 3 while half the time or
     * more remains, takes one off below half and one more below a fifth. The fifth same-kind catch
     * in a row adds one back, up to 3.
     */
    int score_stars = 3;
    Typeface custom_font;
    /**
     * Set when a hazard is caught without protection or when time runs out. Checked before arming
     * a fall, before scoring a hit and before replaying a deferred timeout, so the level ends only
     * once.
     */
    boolean level_failed = false;
    /**
     * Fall time of every item in ms. wait_for_next_animation bounds the random restart delay,
     * drawn with nextInt(wait - 1000) + 1000. With both at 7500 that gives 1000 to 7499 ms between
     * falls in a column.
     */
    int duration_of_animation;
    int wait_for_next_animation;
    /**
     * Smaller screen side in dp, set in onCreate before any applyDimension call. applyDimension
     * picks its extra scale factor from it, so every size and position in the level depends on
     * this value.
     */
    float smallestWidth;
    /**
     * itemnumber of the catch that started the current run, beginning at -1 so the first catch of
     * the level never counts as a repeat. itemnumber_count counts the same-kind catches that
     * followed, wrapping back to 0 after 4.
     */
    int itemnumber_temp = -1;
    int itemnumber_count = 0;
    SharedPreferences settings;
    /**
     * Yellow stars caught this run. On a win they are added to the stored yellow star total. They
     * are shown in yellow_star_count, which is created when the red star is caught, before any
     * yellow star can fall.
     */
    int yellow_star_counter = 0;
    /**
     * Heart icon, created only when booster1 is active. A hazard catch turns it into a broken
     * heart, and booster1 is cleared when the slider's blink ends.
     */
    View heart;
    /**
     * Two fruit views dropped from the UFO booster. They are added to the layout only when the UFO
     * finishes sliding in, and each falls once.
     */
    View ufo_item1_view,ufo_item2_view;
    View ufo;
    /**
     * Score needed to win. The timer tick compares score_1 with it, and every end listener stops
     * re-arming items once it is reached, so nothing new falls while the win is being shown.
     */
    int target = 45000;
    /**
     * Make each star deduction in onTick happen once per timer. Both are set back to true on any
     * tick with at least half the time left, which also covers the fresh timer started by a clock
     * pickup.
     */
    boolean decrease_sore_stars1 = true,decrease_sore_stars2 = true;
    /**
     * Length of the level, and of each new timer, in ms (180000). The clock, slow meter, shield
     * and red star take their start delays from fractions of it, so changing it moves when those
     * pickups appear.
     */
    int duration_of_game = 180000;
    /**
     * Booster choices copied from Globals in onCreate. onResume clears 2, 3, 4 and 6 right after
     * spawning their pickups, so a later resume does not spawn them again. booster1 lasts until a
     * hazard is absorbed, and booster5 stays set for the whole level.
     */
    boolean booster1_activate,booster2_activate,booster3_activate,booster4_activate,booster5_activate,booster6_activate;
    View clock_view,slow_meter_view;
    /**
     * Acceleration factor for the next falls, reassigned in each end listener before use: random
     * from 2.5 to 6.9 normally, fixed at 2.5 once the slow meter has been caught.
     */
    double accelerateInterpolator_speed = 6.0;
    View red_star_view;
    View yellowstar_view1,yellowstar_view2,yellowstar_view3,yellowstar_view4,yellowstar_view5,yellowstar_view6;
    View shield_view;
    /**
     * Set for the rest of the level when the shield pickup is caught. From then on a hazard, with
     * the heart already used, only causes a vibration and a blink of the slider.
     */
    boolean shieldon = false;
    /**
     * Set when the slow meter is caught. It pins the acceleration of every later re-armed fall at
     * 2.5 instead of a random value.
     */
    boolean slow_meter_on = false;
    GifImageView mygliter;
    /**
     * Shared by every falling item. 0 allows a hit, and the first overlap sets it to 1, which
     * blocks hits by any item until an end listener runs or start_item_animation is called again;
     * either one resets it to 0.
     */
    int counter_anim_update_item;
    Globals g;
    /**
     * Points from the most recent catch, read by the "+ N" popup that is built right after
     * scoring.
     */
    int score_increment;
    MediaPlayer mPlayer, mPlayer_slide, background_player;
    /**
     * Vibration setting from preferences, reread on each resume and true when the key is absent.
     */
    boolean isvibrator_on;
    /**
     * True between onResume and onPause. Runnables, end listeners and the timer's onFinish read
     * it, so nothing is re-armed and no failure is shown while the activity is not in front.
     */
    boolean isactivityrunning;

    RelativeLayout MyLayout;
    /**
     * Sound settings reread from preferences on every resume. Both default to false, which means
     * music and effects play.
     */
    boolean isbackgroundmusicpaused, issoundpaused;

    /**
     * One animator per falling view, named slideanimN_kind for column N. onPause calls end() on
     * each of these without a null check, so onResume must create them all before any pause.
     */
    ObjectAnimator slideanim1_item1,slideanim1_item2,slideanim1_item3,slideanim1_baditem, slideanim2_item1,slideanim2_item2,slideanim2_item3,slideanim2_baditem,
            slideanim3_item1,slideanim3_item2,slideanim3_item3,slideanim3_baditem,slideanim4_item1,slideanim4_item2,slideanim4_item3,slideanim4_baditem,
            slideanim5_item1,slideanim5_item2,slideanim5_item3, slideanim5_baditem,slideanim6_item1,slideanim6_item2,slideanim6_item3,slideanim6_baditem;

    /**
     * Screen size in pixels, taken in onStart, which runs before onResume builds the views. The
     * height sets the slider row and the point below the screen where every fall ends.
     */
    public int width_of_screen, height_of_screen;

    CountDownTimer countdown_timer;
    /**
     * Set by onFinish when time runs out while the activity is not running. onResume clears it
     * again just before calling onFinish, so the deferred timeout is replayed only once.
     */
    boolean countdown_finished_paused = false;
    /**
     * Clock text view. Each createCountdownTimer call makes a new one, and every tick removes and
     * re-adds it.
     */
    TextView countdown;

    /**
     * Always set true in onCreate, so a countdown is always created there.
     */
    boolean timelevel;

    public float slider_position;

    /**
     * Set when the red star is caught and never cleared in this class, so yellow stars keep
     * falling for the rest of the level, including after a pause and resume.
     */
    boolean isstarrushon;

    /**
     * The yellow star animators stay null until the first red star catch, which is why onPause
     * null-checks them. The booster animators exist only when their booster was active at the
     * first resume.
     */
    ObjectAnimator slideanim1_yellowstar,slideanim2_yellowstar,slideanim3_yellowstar,slideanim4_yellowstar,slideanim5_yellowstar,slideanim6_yellowstar,
            slideanim1_red_star,slideanim1_shield,slideanim1_clock,slideanim1_slow_meter,slideanim1_ufo_item1,slideanim1_ufo_item2;

    //SOLO_GAME_PART**************
    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);

    }
    //SOLO_GAME_PART END**************

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        // While a resolution is in progress a second failure does nothing, so two sign-in screens
        // are never opened at once for the same client.
        if (mIsResolving) {
            // Already resolving
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }

        // If the sign in button was clicked or if auto sign-in is enabled,
        // launch the sign-in flow
        if (mSignInClicked || mAutoStartSignIn) {
            // Clearing both flags first means only this failure can start a resolution. The
            // boolean returned by BaseGameUtils then becomes mIsResolving and guards the check
            // above.
            mSignInClicked = false;
            mAutoStartSignIn = false;
            Log.d(TAG, "onConnectionFailed: begin resolution.");

            // Attempt to resolve the connection failure using BaseGameUtils.
            mIsResolving =
                    BaseGameUtils.resolveConnectionFailure(this,
                            mGoogleApiClient,
                            connectionResult,
                            RC_SIGN_IN,
                            getString(R.string.signin_other_error));
        }
    }

    // Scales the given size by the device's smallest width; "COMPLEX_UNIT_SP" returns the scaled value without conversion
    public int applyDimension(String unit, double dp ,DisplayMetrics m) {

        // The resources' own display metrics are used for the pixel conversion in the DIP branch.
        Resources r = this.getResources();

        int final_px=0;

        // The unit strings are compared by reference. Every caller in this class passes a string
        // literal, and equal literals are one interned object, so the comparison matches. Any
        // other unit string falls through and the method returns 0.
        if(unit == "COMPLEX_UNIT_DIP")
        {
            // Extra scale buckets by smallest width in dp: above 720 it is 2.2, from 601 to 720 it
            // is 1.7, and from 481 to 600 it is 1.2. At 480 or less the value is unchanged.
            // Example: smallestWidth 650 and density 2.0 turn 10 dp into 17 dp, then 34 px.
            if(smallestWidth > 720)
            {
                dp = dp * 2.2;
            }
            else if((smallestWidth > 600) && (smallestWidth <= 720))
            {
                dp = dp * 1.7;
            }
            else if((smallestWidth > 480) && (smallestWidth <= 600))
            {
                dp = dp * 1.2;
            }

            // The cast truncates toward zero, so negative offsets stay negative. Example: -65 dp
            // at scale 1.2 and density 3.0 becomes -78 dp and then -234 px, which puts items above
            // the top edge.
            final_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, r.getDisplayMetrics());
        }
        else if(unit == "COMPLEX_UNIT_SP")
        {
            if(smallestWidth > 720)
            {
                dp = dp * 2.2;
            }
            else if((smallestWidth > 600) && (smallestWidth <= 720))
            {
                dp = dp * 1.7;
            }
            else if((smallestWidth > 480) && (smallestWidth <= 600))
            {
                dp = dp * 1.2;
            }

            // The SP branch returns the scaled number itself, and callers pass it to setTextSize
            // with COMPLEX_UNIT_SP. Example: 18 at smallestWidth 650 gives 30.6, truncated to 30.
            final_px = (int) dp;
        }
        return final_px;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate and setContentView, so the window is built with
        // it.
        setTheme(R.style.NoActionBar);
        super.onCreate(savedInstanceState);

        // MyLayout below is looked up by its id in this layout resource.
        setContentView(R.layout.activity_level21_activity);

        // smallestWidth is needed by applyDimension, so it is computed here, before
        // createCountdownTimer and every other sizing call. Example: a 1080×1920 px screen at
        // density 3.0 is 360×640 dp, so smallestWidth is 360 and no extra scaling applies.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;

        float scaleFactor = metrics.density;

        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;

        smallestWidth = Math.min(widthDp, heightDp);

        // Root container. Every view built in code is added to it and later removed from it.
        MyLayout = (RelativeLayout) findViewById(R.id.level21_activity);

        // Loaded before createCountdownTimer, which sets this font on the clock text.
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");

        // 7500 ms for each fall. The same value bounds the restart delay, so the delay between
        // falls runs from 1000 to 7499 ms.
        duration_of_animation = 7500;
        wait_for_next_animation = 7500;

        isstarrushon = false;

        timelevel=true;

        // The timer starts here, before onResume has built any falling item, and it keeps running
        // through pauses. Its first tick adds the clock view to the layout.
        if(timelevel)
        {
            createCountdownTimer();
        }

        // Look up the AdView as a resource and load a request.
        mAdView = (AdView) findViewById(R.id.adView);
        // An ad request is built with default settings and loaded into the layout's ad view.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Preference file read on each resume for the sound and vibration settings. The win
        // handler opens the same file by name.
        settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);

        // Booster flags are read once per activity instance. onResume then uses up the one-shot
        // boosters, so they apply only to this play of the level.
        g = ((Globals) this.getApplication());
        booster1_activate = g.getBooster1();
        booster2_activate = g.getBooster2();
        booster3_activate = g.getBooster3();
        booster4_activate = g.getBooster4();
        booster5_activate = g.getBooster5();
        booster6_activate = g.getBooster6();

        //SOLO_GAME_PART************************
        Globals g = ((Globals) getApplication());
        // The client is shared through Globals, so its connection state is managed outside this
        // class. This activity only reads it when saving a win.
        mGoogleApiClient = g.getGoogleApiClient();
        //SOLO_GAME_PART END********************

    }

    private void savedGamesUpdate() {

        // Does nothing when there is no client or it is not connected. A win without sign-in is
        // still saved locally, through the preferences written before this call.
        if(mGoogleApiClient !=null)
        {
            if( mGoogleApiClient.isConnected()) {
                // Always "Snapshot-0", the single slot this class writes.
                final String snapshotName = makeSnapshotName(APP_STATE_KEY);

                // Read on the calling thread before the task starts, so the bytes reflect the
                // preferences the win handler has just committed.
                final byte[] data = getData();

                Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");

                // The open and commit calls block until they finish (await), so they run in
                // doInBackground, off the UI thread. The empty pre and post hooks leave the UI
                // untouched.
                AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {

                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected Boolean doInBackground(Void... params) {

                        // Step 2: Open snapshot using snapshotName and store the
                        // success or failure of the snapshot opening in the
                        // OpenSnapshotResult.
                        Snapshots.OpenSnapshotResult open =
                                Games.Snapshots.open(
                                        mGoogleApiClient, snapshotName, true).await();

                        // Passing true to open creates the snapshot when it does not exist yet. If
                        // opening still fails, the data is dropped and the task returns false
                        // without retrying.
                        if (!open.getStatus().isSuccess())
                        {
                            Log.d(TAG, "Could not open Snapshot for update.");
                            return false;
                        }

                        // Step 3: Create a Snapshot object using the data and information
                        // from the Snapshot retrieved in Step 2.
                        Snapshot snapshot = open.getSnapshot();

                        // Step 4: Change the Snapshot object retrieved in Step 2.
                        snapshot.getSnapshotContents().writeBytes(data);

                        // Step 5: Commit and close the snapshot. This returns the
                        // SnapshotMetadata in the CommitSnapshotResult.
                        Snapshots.CommitSnapshotResult commit =
                                Games.Snapshots.commitAndClose(
                                        mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();

                        // EMPTY_CHANGE commits the new bytes and leaves the snapshot's description
                        // and other metadata as they were. This log line runs before the status
                        // check, whether or not the commit succeeded.
                        Log.d(TAG, "C////////////////************ snapshot commited!");
                        // Check if there are any errors
                        if (!commit.getStatus().isSuccess())
                        {
                            Log.d(TAG, "Failed to commit Snapshot.");
                            return false;
                        }
                        else
                        {
                            return true;
                        }


                    }

                    @Override
                    protected void onPostExecute(Boolean aBoolean) {
                    }
                };

                // Each call starts a new task. The win handler calls this once, after its
                // preference commit.
                updateTask.execute();
            }
        }

    }

    /**
     * Builds the slot name from the key: 0 gives "Snapshot-0".
     */
    private String makeSnapshotName(int appStateKey) {
        // We only have one snapshot, so we make a simple snapshot name.
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Packs seven progress values into bytes. Booster counts default to 2 and levels_crossed to 0
     * when a key is absent.
     */
    private byte[] getData() {
        int booster1_counts,booster2_counts,booster3_counts,booster4_counts,booster5_counts,booster6_counts,levels_crossed;

        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        // Each int is narrowed to its low 8 bits, so values above 127 wrap around: 130 is stored
        // as -126, and 300 as 44.
        byte[] myBytes = { (byte)booster1_counts,(byte)booster2_counts, (byte) booster3_counts,(byte) booster4_counts, (byte) booster5_counts },
                myBytes2 = {(byte)booster6_counts, (byte)levels_crossed},
                myBytes3 = new byte[myBytes.length + myBytes2.length];

        // The two arrays are joined in order into a 7-byte array. Indexes 0 to 4 hold boosters 1
        // to 5, index 5 holds booster 6, and index 6 holds levels_crossed.
        System.arraycopy(myBytes, 0, myBytes3, 0, myBytes.length);
        System.arraycopy(myBytes2, 0, myBytes3, myBytes.length, myBytes2.length);
        return myBytes3;
    }

    /**
     * Click handler that leaves the level at once and opens the play-again screen with the current
     * score.
     */
    public void stop_level(View view)
    {
        // Disabling the clicked view stops a second tap from cancelling, finishing and starting
        // the next screen a second time.
        view.setClickable(false);
        Globals g = ((Globals) this.getApplication());
        // Records this level as the current one before leaving, as both failure paths also do.
        g.setCurrentlevel(23);
        Intent intent2 = new Intent(level23_activity.this, play_again_activity.class);
        // Cancelled before finishing, so no later tick can declare a win and no onFinish can fail
        // a level that has already been left.
        countdown_timer.cancel();
        // finish() closes this level, so back does not return to it.
        level23_activity.this.finish();
        intent2.putExtra(MYSCORE, Integer.toString(score_1));
        level23_activity.this.startActivity(intent2);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Screen size is read here, before each onResume, because onResume uses height_of_screen
        // for the slider row and the fall end point.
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

        // Must be cleared before the end() calls below. end() fires each onAnimationEnd at once,
        // and the end listener returns early when this flag is false instead of re-arming the
        // item. start_item_animation likewise returns for any fall the red star's listener tries
        // to start.
        isactivityrunning=false;

        if(background_player!=null)
        {
            // Only pauses. onResume seeks to 0 and starts again, so the music begins from the top
            // after each pause.
            background_player.pause();
        }

        // end() jumps each animator to its final value, below the screen, and fires its end
        // listener, which stops early on the flag cleared above.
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
        if(slideanim1_yellowstar != null)
        {
            slideanim1_yellowstar.end();
            slideanim2_yellowstar.end();
            slideanim3_yellowstar.end();
            slideanim4_yellowstar.end();
            slideanim5_yellowstar.end();
            slideanim6_yellowstar.end();
        }
        slideanim1_red_star.end();

        // Removes the views created in onResume, since onResume creates and adds a fresh set every
        // time it runs.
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
        // heart is created only when booster1_activate is true, so its removal is gated on the
        // same flag.
        if(booster1_activate)
        {
            MyLayout.removeView(heart);
        }
        MyLayout.removeView(score_txt);
        // The top plank is found by its id because onResume keeps no field for it.
        MyLayout.removeView(findViewById(R.id.top_patch));

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Called on every resume, so the system bars are hidden again whenever the level comes
        // back to the front.
        HideNavigationBar();

        isactivityrunning = true;//********** flag to find if activity is visible or not

        // Settings are reread on each resume, so changes made on other screens take effect.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause",false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause",false);
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on",true);

        // The shared game player is rewound to 0 and started on each resume. When music is paused,
        // it is not started at all.
        if(!isbackgroundmusicpaused)
        {
            Globals g = (Globals) getApplication();
            background_player = g.getGame_media_player();
            background_player.seekTo(0);
            background_player.start();
        }

        Resources r = this.getResources();

        // Column x positions at 10, 65, 125, 185, 245 and 305 dp, each passed through
        // applyDimension. Fruit, hazards, stars and pickups all use these six values, and the
        // random picks from 1 to 6 map onto them in order.
        int pxc1 = applyDimension("COMPLEX_UNIT_DIP",10,r.getDisplayMetrics()); //slider initial marign
        int px1 = applyDimension("COMPLEX_UNIT_DIP",10 ,r.getDisplayMetrics());  //item initial margin
        int px2 = applyDimension("COMPLEX_UNIT_DIP",65 ,r.getDisplayMetrics()); //margin for 2nd column
        int px3 = applyDimension("COMPLEX_UNIT_DIP",125 ,r.getDisplayMetrics()); //margin for 3rd column
        int px4 = applyDimension("COMPLEX_UNIT_DIP",185 ,r.getDisplayMetrics()); //margin for 4th column
        int px5 = applyDimension("COMPLEX_UNIT_DIP",245 ,r.getDisplayMetrics()); //margin for 5th column
        int px6 = applyDimension("COMPLEX_UNIT_DIP",305 ,r.getDisplayMetrics()); // margin for 6th colum
        // Added to half the screen height to place the slider row.
        int py_slider = applyDimension("COMPLEX_UNIT_DIP",100 ,r.getDisplayMetrics());  //position of slider

        // Negative, so every item starts above the top edge and falls into view.
        int py = applyDimension("COMPLEX_UNIT_DIP",-65 ,r.getDisplayMetrics()); //initial y position of items

        // The glitter overlay waits off screen at -190 scaled dp on both axes until a yellow star
        // is caught and moves it next to the slider.
        GifImageView mygliter = (GifImageView) findViewById(R.id.glitter);
        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP",-190 ,r.getDisplayMetrics());
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);


        myslider = findViewById(R.id.myslider);

        // The slider goes back to column 0 here and slider is reset to match, so the touch
        // handler's lane index agrees with its position.
        myslider.setX(pxc1);
        slider = 0;
        myslider.setY(height_of_screen/2 + py_slider);

        // Every resume builds new views. The ones removed in onPause are dropped, and their fields
        // are overwritten here.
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

        // setBackground exists from API 16 (JELLY_BEAN). Older releases use the deprecated
        // setBackgroundDrawable with the same drawable, and the same split repeats for every view
        // built below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem1_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem1_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem1_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem1_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem1_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem1_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
        }
        else
        {
            myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
        }

        // Fruit kind 1 is 35 wide and 25 high in dp, before the scaling applied by applyDimension.
        int px_item1_height = applyDimension("COMPLEX_UNIT_DIP",25 ,r.getDisplayMetrics());
        int px_item1_width = applyDimension("COMPLEX_UNIT_DIP",35 ,r.getDisplayMetrics());

        // These are ActionBar.LayoutParams. RelativeLayout turns them into its own params when the
        // view is added, and only width and height matter, because positions are set afterwards
        // with setX and setY.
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

        // Each animator changes only y and ends at height_of_screen + px2, which reuses the 65 dp
        // column margin as a distance below the bottom edge. An uncaught fruit therefore leaves
        // the screen before it is re-armed, and kind 1 is its itemnumber.
        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y", height_of_screen + px2);
        start_item_animation(slideanim1_item1,myitem1_view1,myslider,false,false,1,false,false,false,false,false);

        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item1,myitem1_view2,myslider,false,false,1,false,false,false,false,false);

        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item1,myitem1_view3,myslider,false,false,1,false,false,false,false,false);

        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item1,myitem1_view4,myslider,false,false,1,false,false,false,false,false);

        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item1,myitem1_view5,myslider,false,false,1,false,false,false,false,false);

        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item1,myitem1_view6,myslider,false,false,1,false,false,false,false,false);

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
            myitem2_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem2_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem2_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem2_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem2_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem2_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
        }
        else
        {
            myitem2_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem2_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem2_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem2_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem2_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem2_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
        }

        int px_item2_height = applyDimension("COMPLEX_UNIT_DIP",31 ,r.getDisplayMetrics());
        int px_item2_width = applyDimension("COMPLEX_UNIT_DIP",35 ,r.getDisplayMetrics());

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
        // Same setup for kind 2. A catch continues a streak only when the catch that started the
        // run was also kind 2.
        start_item_animation(slideanim1_item2,myitem2_view1,myslider,false,false,2,false,false,false,false,false);

        slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item2,myitem2_view2,myslider,false,false,2,false,false,false,false,false);

        slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item2,myitem2_view3,myslider,false,false,2,false,false,false,false,false);

        slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item2,myitem2_view4,myslider,false,false,2,false,false,false,false,false);

        slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item2,myitem2_view5,myslider,false,false,2,false,false,false,false,false);

        slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item2,myitem2_view6,myslider,false,false,2,false,false,false,false,false);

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
        }
        else
        {
            myitem3_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem3_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem3_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem3_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem3_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem3_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
        }

        int px_item3_height = applyDimension("COMPLEX_UNIT_DIP",26 ,r.getDisplayMetrics());
        int px_item3_width = applyDimension("COMPLEX_UNIT_DIP",35 ,r.getDisplayMetrics());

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

        // Same setup for kind 3, which has its own streak with itemnumber 3.
        slideanim1_item3 = ObjectAnimator.ofFloat(myitem3_view1, "y", height_of_screen + px2);
        start_item_animation(slideanim1_item3,myitem3_view1,myslider,false,false,3,false,false,false,false,false);

        slideanim2_item3 = ObjectAnimator.ofFloat(myitem3_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item3,myitem3_view2,myslider,false,false,3,false,false,false,false,false);

        slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item3,myitem3_view3,myslider,false,false,3,false,false,false,false,false);

        slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item3,myitem3_view4,myslider,false,false,3,false,false,false,false,false);

        slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item3,myitem3_view5,myslider,false,false,3,false,false,false,false,false);

        slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item3,myitem3_view6,myslider,false,false,3,false,false,false,false,false);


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

        // Hazards are 35 by 35 dp before scaling, larger than the fruit, which are 25 to 31 dp
        // high.
        int baditem_height = applyDimension("COMPLEX_UNIT_DIP",35 ,r.getDisplayMetrics());
        int baditem_width = applyDimension("COMPLEX_UNIT_DIP",35 ,r.getDisplayMetrics());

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
        // isbaditem is true and itemnumber is -2. Hazards go through the same re-arm path as
        // fruit, so every column keeps dropping them for the whole level.
        start_item_animation(slideanim1_baditem,baditem_view1,myslider,false,true,-2,false,false,false,false,false);

        slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_baditem,baditem_view2,myslider,false,true,-2,false,false,false,false,false);

        slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_baditem,baditem_view3,myslider,false,true,-2,false,false,false,false,false);

        slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_baditem,baditem_view4,myslider,false,true,-2,false,false,false,false,false);

        slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_baditem,baditem_view5,myslider,false,true,-2,false,false,false,false,false);

        slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_baditem,baditem_view6,myslider,false,true,-2,false,false,false,false,false);


        red_star_view = new View(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            red_star_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_1, null));
        } else {
            red_star_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_1, null));
        }

        int red_star_view_height = applyDimension("COMPLEX_UNIT_DIP",35 ,r.getDisplayMetrics());
        int red_star_view_width = applyDimension("COMPLEX_UNIT_DIP",35 ,r.getDisplayMetrics());

        red_star_view.setLayoutParams(new RelativeLayout.LayoutParams(red_star_view_width, red_star_view_height));

        // An endless 400 ms fade from opaque to clear, repeated for as long as the view exists. It
        // marks the red star, and the same pattern marks the booster pickups.
        AlphaAnimation blinkanimation22 = new AlphaAnimation(1.0f, 0.0f);

        blinkanimation22.setDuration(400);
        blinkanimation22.setInterpolator(new LinearInterpolator());
        blinkanimation22.setRepeatCount(Animation.INFINITE);

        red_star_view.startAnimation(blinkanimation22);

        Random rand_num22 = new Random();
        // nextInt(6) returns 0 to 5, so adding 1 picks column 1 to 6 with equal chance, and the if
        // chain maps it to the matching position.
        int red_star_position =  rand_num22.nextInt(6) + 1;

        if(red_star_position == 1)
            red_star_view.setX(px1);
        else if(red_star_position == 2)
            red_star_view.setX(px2);
        else if(red_star_position == 3)
            red_star_view.setX(px3);
        else if(red_star_position == 4)
            red_star_view.setX(px4);
        else if(red_star_position == 5)
            red_star_view.setX(px5);
        else if(red_star_position == 6)
            red_star_view.setX(px6);

        red_star_view.setY(py);

        MyLayout.addView(red_star_view);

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
        }
        else
        {
            yellowstar_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
            yellowstar_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
        }

        int px_yellowstar_height = applyDimension("COMPLEX_UNIT_DIP",25 ,r.getDisplayMetrics());
        int px_yellowstar_width = applyDimension("COMPLEX_UNIT_DIP",25 ,r.getDisplayMetrics());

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




        // isredstar is true, so start_item_animation gives it a delay of 60000 to 89999 ms, and
        // its end listener never re-arms it. At most one red star falls per resume.
        slideanim1_red_star = ObjectAnimator.ofFloat(red_star_view, "y", height_of_screen + px2);
        start_item_animation(slideanim1_red_star,red_star_view,myslider,false,false,-10,false,false,false,false,true);
        // This listener is added after the animation was scheduled, but it still fires when the
        // star ends. That can be the end() call after a catch, a completed fall, or the end() call
        // in onPause.
        slideanim1_red_star.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                // A catch sets isstarrushon before it calls end(), so a caught red star starts all
                // six yellow stars. A missed star completes its fall with the flag still false,
                // and nothing follows.
                if(isstarrushon)
                {


                    slideanim1_yellowstar = ObjectAnimator.ofFloat(yellowstar_view1, "y", height_of_screen + px2);
                    // Yellow stars pass isstar true and itemnumber -50 with no booster flags. They
                    // re-arm after every fall like fruit and keep coming until the level ends.
                    start_item_animation(slideanim1_yellowstar,yellowstar_view1,myslider,true,false,-50,false,false,false,false,false);

                    slideanim2_yellowstar = ObjectAnimator.ofFloat(yellowstar_view2, "y", height_of_screen + px2);
                    start_item_animation(slideanim2_yellowstar,yellowstar_view2,myslider,true,false,-50,false,false,false,false,false);

                    slideanim3_yellowstar = ObjectAnimator.ofFloat(yellowstar_view3, "y", height_of_screen + px2);
                    start_item_animation(slideanim3_yellowstar,yellowstar_view3,myslider,true,false,-50,false,false,false,false,false);

                    slideanim4_yellowstar = ObjectAnimator.ofFloat(yellowstar_view4, "y", height_of_screen + px2);
                    start_item_animation(slideanim4_yellowstar,yellowstar_view4,myslider,true,false,-50,false,false,false,false,false);

                    slideanim5_yellowstar = ObjectAnimator.ofFloat(yellowstar_view5, "y", height_of_screen + px2);
                    start_item_animation(slideanim5_yellowstar,yellowstar_view5,myslider,true,false,-50,false,false,false,false,false);

                    slideanim6_yellowstar = ObjectAnimator.ofFloat(yellowstar_view6, "y", height_of_screen + px2);
                    start_item_animation(slideanim6_yellowstar,yellowstar_view6,myslider,true,false,-50,false,false,false,false,false);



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
        if(isstarrushon)
        {
            slideanim1_red_star.end();
        }

        // The heart sits at 10 by 65 scaled dp, below the plank, while booster1 is active. It
        // absorbs one hazard.
        if(booster1_activate)
        {
            heart = new View(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            } else {
                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            }

            int heart_height = applyDimension("COMPLEX_UNIT_DIP",25 ,r.getDisplayMetrics());
            int heart_width = applyDimension("COMPLEX_UNIT_DIP",25 ,r.getDisplayMetrics());

            heart.setLayoutParams(new RelativeLayout.LayoutParams(heart_width, heart_height));

            MyLayout.addView(heart);

            int px_heart = applyDimension("COMPLEX_UNIT_DIP",10 ,r.getDisplayMetrics());
            heart.setX(px_heart);
            int py_heart = applyDimension("COMPLEX_UNIT_DIP",65 ,r.getDisplayMetrics());
            heart.setY(py_heart);

        }

        if(booster2_activate)
        {
            // Cleared at once, so the UFO appears only on the first resume of this level.
            booster2_activate=false;

            Random rand_num = new Random();
            // A random fruit kind from 1 to 3 serves as the look and the itemnumber of both UFO
            // items. Catching both in a row counts as a streak.
            int itemnumber = rand_num.nextInt(3) + 1;

            ufo = new View(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ufo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            } else {
                ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            }

            int ufo_height = applyDimension("COMPLEX_UNIT_DIP",200 ,r.getDisplayMetrics());
            int ufo_width = applyDimension("COMPLEX_UNIT_DIP",90 ,r.getDisplayMetrics());

            ufo.setLayoutParams(new RelativeLayout.LayoutParams(ufo_width, ufo_height));

            MyLayout.addView(ufo);

            // The UFO starts 120 scaled dp left of the screen and slides to 93 dp over 2 s once
            // its random delay ends.
            int px_ufo = applyDimension("COMPLEX_UNIT_DIP",-120 ,r.getDisplayMetrics());
            ufo.setX(px_ufo);
            int py_ufo = applyDimension("COMPLEX_UNIT_DIP",75 ,r.getDisplayMetrics());
            ufo.setY(py_ufo);

            int px33 = applyDimension("COMPLEX_UNIT_DIP",93 ,r.getDisplayMetrics());

            ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x", px33);
            slideanim1_ufo.setDuration(2*1000);
            // Delay of 15000 to 44999 ms. The exit animator below starts 2000 ms after it, just as
            // this slide finishes.
            int ufo_anim_randum =  rand_num.nextInt(30000) + 15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);
            slideanim1_ufo.start();


            ufo_item1_view = new View(this);

            if(itemnumber ==1)
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                }

                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",18 ,r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25 ,r.getDisplayMetrics());

                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }
            else if(itemnumber ==2)
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                }

                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",22 ,r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25 ,r.getDisplayMetrics());

                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }
            else if(itemnumber ==3)
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                }

                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",18 ,r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25 ,r.getDisplayMetrics());

                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }



            AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f);

            blinkanimation.setDuration(400);
            blinkanimation.setInterpolator(new LinearInterpolator());
            blinkanimation.setRepeatCount(Animation.INFINITE);

            ufo_item1_view.startAnimation(blinkanimation);

            // Both UFO items share x 125 dp and sit at y 150 dp and 190 dp, so they hang under the
            // UFO's resting place and fall from there.
            int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP",125 ,r.getDisplayMetrics());
            ufo_item1_view.setX(px_ufo_item1_view);
            int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP",150 ,r.getDisplayMetrics());
            ufo_item1_view.setY(py_ufo_item1_view);

            //second item on ufo

            ufo_item2_view = new View(this);

            if(itemnumber ==1)
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                }

                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",18 ,r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25 ,r.getDisplayMetrics());

                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }
            else if(itemnumber ==2)
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                }

                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",22 ,r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25 ,r.getDisplayMetrics());

                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }
            else if(itemnumber ==3)
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                }

                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",18 ,r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25 ,r.getDisplayMetrics());

                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }



            AlphaAnimation blinkanimation2 = new AlphaAnimation(1.0f, 0.0f);

            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);

            ufo_item2_view.startAnimation(blinkanimation2);

            int px_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP",125 ,r.getDisplayMetrics());
            ufo_item2_view.setX(px_ufo_item2_view);
            int py_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP",190 ,r.getDisplayMetrics());
            ufo_item2_view.setY(py_ufo_item2_view);

            slideanim1_ufo.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The items join the layout only when the UFO has arrived. isufoboosteritem is
                    // true, so no delay or acceleration is set and nothing re-arms them: each
                    // falls once, with the default interpolator.
                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);


                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view, "y", height_of_screen + px2);
                    start_item_animation(slideanim1_ufo_item1,ufo_item1_view,myslider,false,false,itemnumber,true,false,false,false,false);


                    slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view, "y", height_of_screen + px2);
                    start_item_animation(slideanim1_ufo_item2,ufo_item2_view,myslider,false,false,itemnumber,true,false,false,false,false);

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });


            int px22 = applyDimension("COMPLEX_UNIT_DIP",120 ,r.getDisplayMetrics());

            // Exit slide to 120 scaled dp past the right edge. It is timed only by its start
            // delay, independently of the entry listener.
            ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x", width_of_screen + px22);
            slideanim1_ufo2.setDuration(2*1000);
            slideanim1_ufo2.setStartDelay(ufo_anim_randum + 2000);
            slideanim1_ufo2.start();
        }

        if(booster3_activate)
        {
            // Clock pickup. Its fall starts 60000 to 89999 ms later, from duration_of_game/3 and
            // /2, and catching it restarts the countdown from full length.
            booster3_activate=false;

            clock_view = new View(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                clock_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            } else {
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            }

            int clock_view_height = applyDimension("COMPLEX_UNIT_DIP",36 ,r.getDisplayMetrics());
            int clock_view_width = applyDimension("COMPLEX_UNIT_DIP",35 ,r.getDisplayMetrics());

            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width, clock_view_height));

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1.0f, 0.0f);

            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);

            clock_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            // Random column from 1 to 6, mapped to the six column positions as for the red star.
            int clock_position = rand_num.nextInt(6) + 1;

            if(clock_position ==1)
            {
                clock_view.setX(px1);
            }
            else if(clock_position ==2)
            {
                clock_view.setX(px2);
            }
            else if(clock_position ==3)
            {
                clock_view.setX(px3);
            }
            else if(clock_position ==4)
            {
                clock_view.setX(px4);
            }
            else if(clock_position ==5)
            {
                clock_view.setX(px5);
            }
            else if(clock_position ==6)
            {
                clock_view.setX(px6);
            }

            clock_view.setY(py);

            MyLayout.addView(clock_view);

            slideanim1_clock = ObjectAnimator.ofFloat(clock_view, "y", height_of_screen + px2);
            // isclock is true and itemnumber is -10. It falls once, after the long delay set in
            // start_item_animation.
            start_item_animation(slideanim1_clock,clock_view,myslider,false,false,-10,false,true,false,false,false);

        }

        if(booster4_activate)
        {
            // Slow meter pickup, spawned only on the first resume. Catching it holds later falls
            // at the slowest acceleration.
            booster4_activate=false;

            slow_meter_view = new View(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            } else {
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            }

            int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP",25 ,r.getDisplayMetrics());
            int slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP",35 ,r.getDisplayMetrics());

            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width, slow_meter_view_height));

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1.0f, 0.0f);

            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);

            slow_meter_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6) + 1;

            if(clock_position ==1)
            {
                slow_meter_view.setX(px1);
            }
            else if(clock_position ==2)
            {
                slow_meter_view.setX(px2);
            }
            else if(clock_position ==3)
            {
                slow_meter_view.setX(px3);
            }
            else if(clock_position ==4)
            {
                slow_meter_view.setX(px4);
            }
            else if(clock_position ==5)
            {
                slow_meter_view.setX(px5);
            }
            else if(clock_position ==6)
            {
                slow_meter_view.setX(px6);
            }

            slow_meter_view.setY(py);

            MyLayout.addView(slow_meter_view);

            slideanim1_slow_meter = ObjectAnimator.ofFloat(slow_meter_view, "y", height_of_screen + px2);
            // Delay from duration_of_game/8 to /4, which is 22500 to 44999 ms. It falls once.
            start_item_animation(slideanim1_slow_meter,slow_meter_view,myslider,false,false,-10,false,false,true,false,false);

        }

        if(booster6_activate)
        {
            // Shield pickup, spawned only on the first resume. Catching it protects against
            // hazards for the rest of the level.
            booster6_activate=false;

            shield_view = new View(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            } else {
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            }

            int shield_view_height = applyDimension("COMPLEX_UNIT_DIP",33 ,r.getDisplayMetrics());
            int shield_view_width = applyDimension("COMPLEX_UNIT_DIP",35 ,r.getDisplayMetrics());

            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width, shield_view_height));

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1.0f, 0.0f);

            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);

            shield_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6) + 1;

            if(clock_position ==1)
            {
                shield_view.setX(px1);
            }
            else if(clock_position ==2)
            {
                shield_view.setX(px2);
            }
            else if(clock_position ==3)
            {
                shield_view.setX(px3);
            }
            else if(clock_position ==4)
            {
                shield_view.setX(px4);
            }
            else if(clock_position ==5)
            {
                shield_view.setX(px5);
            }
            else if(clock_position ==6)
            {
                shield_view.setX(px6);
            }

            shield_view.setY(py);

            MyLayout.addView(shield_view);

            slideanim1_shield = ObjectAnimator.ofFloat(shield_view, "y", height_of_screen + px2);
            // Delay of 60000 to 89999 ms. It falls once, and shieldon becomes true only if it is
            // caught.
            start_item_animation(slideanim1_shield,shield_view,myslider,false,false,-10,false,false,false,true,false);

        }


        // The top plank is added after the falling views, so it is drawn over them and covers
        // items as they enter from above.
        View top_patch = new View(this);
        top_patch.setId(R.id.top_patch);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            top_patch.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        } else {
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        }

        int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP",50 ,r.getDisplayMetrics());
        int px_top_patch_width = ViewGroup.LayoutParams.MATCH_PARENT;

        top_patch.setLayoutParams(new ActionBar.LayoutParams(px_top_patch_width, px_top_patch_height));

        MyLayout.addView(top_patch);

        top_patch.setX(0);
        int py_top_patch = applyDimension("COMPLEX_UNIT_DIP",5 ,r.getDisplayMetrics());
        top_patch.setY(py_top_patch);

        score_txt = new TextView(this);
        int px_score_title_width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());

        score_txt.setId(R.id.score);
        String myscore_title = getString(R.string.score_title);
        // Text is "<title> score/target", for example "<title> 0/45000" at the start. Every
        // scoring branch rebuilds the same string.
        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/"  + Integer.toString(target));
        score_txt.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        int px_score_textsize = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());

        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_textsize);

        score_txt.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_top_patch_height));

        // Added after the plank, so the score draws on top of it.
        MyLayout.addView(score_txt);

        int px_score_position = applyDimension("COMPLEX_UNIT_DIP",15 ,r.getDisplayMetrics());
        score_txt.setX(px_score_position);

        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP",15 ,r.getDisplayMetrics());
        score_txt.setY(px_score_title_position);

        score_txt.setTypeface(custom_font);

        // A timeout that happened while paused is replayed now that the views exist and
        // isactivityrunning is true, unless the level had already been won or failed.
        if(countdown_finished_paused && level_won == false && level_failed == false)
        {
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }


    }

    /**
     * Arms one falling view: it sets the duration, adds an end listener and an update listener,
     * picks a start delay and acceleration, then starts the animator. The boolean flags give the
     * item's role (star, hazard, UFO item, clock, slow meter, shield or red star), and itemnumber
     * is the kind used by the streak check. Each call adds a fresh pair of listeners, and every
     * caller passes a newly created animator.
     */
    void start_item_animation(final ObjectAnimator item_animation , final View myitemview , final View mysliderview, final boolean isstar, final boolean isbaditem,
                              final int itemnumber, final boolean isufoboosteritem,final boolean isclock,final boolean isslowmeter, final boolean isshieldon,
                              final boolean isredstar)
    {
        // Callers here are on the UI thread, in onResume or in animator callbacks, where
        // runOnUiThread runs the body at once. From any other thread it would post the body to the
        // UI thread.
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {

                        // This runs on the UI/MAIN Thread
                        Log.d("UI thread", "I am the UI thread");

                        // A call during a pause, such as the red star's end listener firing from
                        // onPause, returns without starting anything.
                        if(isactivityrunning==false)
                        {
                            return;
                        }

                        // Once the level is decided no new fall is armed, so the screen empties as
                        // the remaining items finish.
                        if(level_failed ==true || level_won==true)
                        {
                             return;
                        }

                        // Resets the shared hit guard, so a newly armed item can be caught.
                        counter_anim_update_item = 0;

                        // Duration is read at each call. All items use the same 7500 ms, so speed
                        // differs only through the interpolator.
                        item_animation.setDuration(duration_of_animation);

                        item_animation.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                                // Restores full opacity at each start.
                                myitemview.setAlpha(1);
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {

                                // Once target is reached the item is not re-armed, so fruit stops
                                // coming while the next tick declares the win.
                                if(score_1 >= target)
                                {
                                    return;
                                }

                                if(level_failed == true)
                                {
                                    return;
                                }

                                if(isactivityrunning ==false)
                                {
                                    return;
                                }

                                // Only ordinary falling views re-arm: fruit, hazards and yellow
                                // stars. UFO items, pickups and the red star skip this block and
                                // fall once.
                                if(isufoboosteritem ==false && isclock ==false && isslowmeter ==false && isshieldon ==false && isredstar ==false)
                                {
                                    if(booster4_activate == false && slow_meter_on == false)
                                    {
                                        int rand_speed_acc = new Random().nextInt(45) + 25; //acceleration between 2.5 and 6.9
                                        accelerateInterpolator_speed = rand_speed_acc/10.0f;
                                    }
                                    else
                                    {
                                        accelerateInterpolator_speed = 2.5;
                                    }


                                    Random rand = new Random();
                                    // The restart delay is drawn from 1000 to 7499 ms.
                                    // Random.nextInt needs a positive bound, so
                                    // wait_for_next_animation must stay above 1000.
                                    int randint = rand.nextInt(wait_for_next_animation-1000) + 1000;
                                    item_animation.setStartDelay(randint);
                                    // A higher factor makes the fall start slower and finish
                                    // faster within the same 7500 ms. The factor 2.5 used after
                                    // the slow meter gives the most even fall.
                                    item_animation.setInterpolator(new AccelerateInterpolator((float)accelerateInterpolator_speed));
                                    item_animation.start();
                                    // Clears any 1.3 or 0.7 scale and any blink left over from a
                                    // booster5 highlight before the next fall.
                                    myitemview.setScaleX((float) 0.97);
                                    myitemview.setScaleY((float) 0.97);
                                    myitemview.clearAnimation();
                                }
                                // Every end, including the end() called right after a catch,
                                // reopens hits for all items.
                                counter_anim_update_item = 0;
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });

                        item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            // One scale_rand is drawn per listener, from 1 to 7, and it stays
                            // fixed for the animator's whole life because re-arming reuses the
                            // listener. Values 1 and 2 (two chances in seven) mark the item as
                            // highlighted under booster5 on every fall.
                            Random rand = new Random();
                            final   int scale_rand =  rand.nextInt(7) + 1;


                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {

                                // These are the views' top-left corners, so the hit test compares
                                // corners rather than centres.
                                final float myitemview_x = myitemview.getX();
                                final float myslider_x = mysliderview.getX();
                                final float myitemview_y = myitemview.getY();
                                final float myslider_y = mysliderview.getY();
                                final Resources r = getResources();

                                // Hit distance of 25 scaled dp, recomputed on every frame.
                                final float py = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());

                                float diff_y,diff_x;

                                // Absolute differences, so it makes no difference whether the item
                                // is above, below, left or right of the slider.
                                if(myslider_y > myitemview_y)
                                {
                                    diff_y = myslider_y - myitemview_y;
                                }
                                else
                                {
                                    diff_y = myitemview_y - myslider_y;
                                }

                                if(myslider_x > myitemview_x)
                                {
                                    diff_x = myslider_x - myitemview_x;
                                }
                                else
                                {
                                    diff_x = myitemview_x - myslider_x;
                                }

                                // Highlight zone: within 180 scaled dp of the slider vertically.
                                final float py2 = applyDimension("COMPLEX_UNIT_DIP",180,r.getDisplayMetrics());


                                // Applies to any view with booster5 and a low scale_rand, hazards
                                // included. The blink starts only when no view animation is
                                // attached, so it is not restarted on every frame.
                                if(booster5_activate ==true && scale_rand < 3 && diff_y < py2)
                                {
                                    myitemview.setScaleX((float) 1.3);
                                    myitemview.setScaleY((float) 1.3);

                                    AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f);

                                    blinkanimation.setDuration(400);
                                    blinkanimation.setInterpolator(new LinearInterpolator());
                                    blinkanimation.setRepeatCount(Animation.INFINITE);

                                    if (myitemview.getAnimation() == null) {
                                        myitemview.startAnimation(blinkanimation);
                                    }
                                }

                                // A hit needs both distances under 25 dp and no other hit pending.
                                // Example at scale 1.0 and density 2.0: py is 50 px, so an item 40
                                // px to the right of and 30 px above the slider is caught.
                                if(diff_x < py && diff_y < py && counter_anim_update_item==0)
                                {
                                    // Set right away, so later frames of this item and every other
                                    // item cannot score until an end listener resets it.
                                    counter_anim_update_item = counter_anim_update_item + 1;

                                    if(level_failed ==true || level_won==true )
                                    {
                                        return;
                                    }

                                    // A red star catch shows the star rush banner, sets
                                    // isstarrushon for the star's end listener, and builds the
                                    // yellow star counter: an icon at 10 by 95 dp with the count
                                    // beside it at 40 dp.
                                    if(isredstar ==true)
                                    {
                                        StartStarRush();

                                        isstarrushon = true;

                                        View yellow_star_count_view = new View(level23_activity.this);

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                            yellow_star_count_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
                                        } else {
                                            yellow_star_count_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
                                        }

                                        int yellow_star_count_view_height = applyDimension("COMPLEX_UNIT_DIP",25 ,r.getDisplayMetrics());
                                        int yellow_star_count_view_width = applyDimension("COMPLEX_UNIT_DIP",25 ,r.getDisplayMetrics());

                                        yellow_star_count_view.setLayoutParams(new RelativeLayout.LayoutParams(yellow_star_count_view_width, yellow_star_count_view_height));

                                        MyLayout.addView(yellow_star_count_view);

                                        int px_yellow_star_count_view = applyDimension("COMPLEX_UNIT_DIP",10 ,r.getDisplayMetrics());
                                        yellow_star_count_view.setX(px_yellow_star_count_view);
                                        int py_yellow_star_count_view = applyDimension("COMPLEX_UNIT_DIP",95 ,r.getDisplayMetrics());
                                        yellow_star_count_view.setY(py_yellow_star_count_view);


                                        // The previous counter text is removed before the field is
                                        // replaced, so a red star caught after a resume does not
                                        // stack a second number.
                                        MyLayout.removeView(yellow_star_count);
                                        yellow_star_count = new TextView(level23_activity.this);
                                        int px_score_title_width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());

                                        yellow_star_count.setId(R.id.score);
                                        String myscore_title = getString(R.string.score_title);
                                        // Shows the count so far, which is 0 on the first red star
                                        // of the level.
                                        yellow_star_count.setText(Integer.toString(yellow_star_counter));
                                        yellow_star_count.setTextColor(ContextCompat.getColor(level23_activity.this, R.color.white_color));

                                        int px_score_textsize = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());

                                        yellow_star_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_textsize);

                                        yellow_star_count.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, py_yellow_star_count_view));

                                        MyLayout.addView(yellow_star_count);

                                        int px_score_position = applyDimension("COMPLEX_UNIT_DIP",40 ,r.getDisplayMetrics());
                                        yellow_star_count.setX(px_score_position);

                                        yellow_star_count.setY(py_yellow_star_count_view);


                                        yellow_star_count.setTypeface(custom_font);
                                    }

                                    // A highlighted item shrinks to 0.7 and loses its blink at the
                                    // moment of the catch.
                                    if(booster5_activate == true && scale_rand < 3)
                                    {
                                        myitemview.setScaleX((float) 0.7);
                                        myitemview.setScaleY((float) 0.7);
                                        myitemview.clearAnimation();
                                    }



                                    if(isbaditem == false)
                                    {
                                        // Clock pickup: the running timer is cancelled and its
                                        // view removed, and a fresh 180000 ms timer starts. Its
                                        // first tick resets score_stars to 3 and both deduction
                                        // flags, because at least half the time remains.
                                        if(isclock ==true)
                                        {
                                            countdown_timer.cancel();
                                            MyLayout.removeView(countdown);
                                            createCountdownTimer();

                                            TextView timer_reset_view = new TextView(level23_activity.this);

                                            timer_reset_view.setText("Time Reset!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level23_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP",6,r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level23_activity.this, R.color.white_color));

                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());

                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);

                                            int timer_reset_view_width =  applyDimension("COMPLEX_UNIT_DIP",250 ,r.getDisplayMetrics());
                                            int timer_reset_view_height =  applyDimension("COMPLEX_UNIT_DIP",70 ,r.getDisplayMetrics());

                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));

                                            MyLayout.addView(timer_reset_view);

                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP",100 ,r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);

                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP",50 ,r.getDisplayMetrics());
                                            timer_reset_view.setY(timer_reset_view_y);

                                            // The notice scales in over 400 ms, then fades over 5
                                            // s. fillAfter keeps it clear after the fade.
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

                                        if(isslowmeter ==true)
                                        {
                                            // The reduced value is used only by
                                            // start_item_animation calls made before the next end
                                            // listener runs. Every later end listener sets 2.5
                                            // because slow_meter_on is now true.
                                            accelerateInterpolator_speed = accelerateInterpolator_speed - 1.5;
                                            slow_meter_on = true;

                                            TextView timer_reset_view = new TextView(level23_activity.this);

                                            timer_reset_view.setText("Slowing Down...");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level23_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP",6,r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level23_activity.this, R.color.white_color));

                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());

                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);

                                            int timer_reset_view_width =  applyDimension("COMPLEX_UNIT_DIP",250 ,r.getDisplayMetrics());
                                            int timer_reset_view_height =  applyDimension("COMPLEX_UNIT_DIP",70 ,r.getDisplayMetrics());

                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));

                                            MyLayout.addView(timer_reset_view);

                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP",100 ,r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);

                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP",50 ,r.getDisplayMetrics());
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

                                        // Shield pickup: shieldon stays true for the rest of the
                                        // level, and a small shield icon is placed at 45 by 65
                                        // scaled dp, beside the heart position.
                                        if(isshieldon == true)
                                        {
                                            shieldon = true;

                                            View myshield = new View(level23_activity.this);

                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                myshield.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                            } else {
                                                myshield.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                            }

                                            int myshield_height = applyDimension("COMPLEX_UNIT_DIP",25 ,r.getDisplayMetrics());
                                            int myshield_width = applyDimension("COMPLEX_UNIT_DIP",25 ,r.getDisplayMetrics());

                                            myshield.setLayoutParams(new RelativeLayout.LayoutParams(myshield_width, myshield_height));

                                            MyLayout.addView(myshield);

                                            int px_myshield = applyDimension("COMPLEX_UNIT_DIP",45 ,r.getDisplayMetrics());
                                            myshield.setX(px_myshield);
                                            int py_myshield = applyDimension("COMPLEX_UNIT_DIP",65 ,r.getDisplayMetrics());
                                            myshield.setY(py_myshield);

                                            TextView timer_reset_view = new TextView(level23_activity.this);

                                            timer_reset_view.setText("Shield on!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level23_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP",6,r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level23_activity.this, R.color.white_color));

                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());

                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);

                                            int timer_reset_view_width =  applyDimension("COMPLEX_UNIT_DIP",250 ,r.getDisplayMetrics());
                                            int timer_reset_view_height =  applyDimension("COMPLEX_UNIT_DIP",70 ,r.getDisplayMetrics());

                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));

                                            MyLayout.addView(timer_reset_view);

                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP",100 ,r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);

                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP",50 ,r.getDisplayMetrics());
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





                                        // Streak check: a catch continues the run when its
                                        // itemnumber equals the one that started it. Pickups and
                                        // the red star all pass -10, so catching two of them in a
                                        // row also counts as a run.
                                        if(itemnumber_temp == itemnumber)
                                        {
                                            itemnumber_count = itemnumber_count +1;

                                            // The count wraps after 4, so the sixth same-kind
                                            // catch in a row scores the base amount and the
                                            // seventh starts climbing again.
                                            if (itemnumber_count > 4)
                                            {
                                                itemnumber_count = 0;
                                            }

                                            if(isufoboosteritem ==true)
                                            {
                                                // UFO items earn 500 per step. The second UFO item
                                                // caught right after the first has count 1 and
                                                // scores (1 + 1) × 500 = 1000.
                                                score_1 = score_1 + (itemnumber_count + 1)*500;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/"  + Integer.toString(target));
                                                score_increment = (itemnumber_count + 1)*500;
                                            }
                                            else
                                            {
                                                // Under booster5, highlighted items score 350 per
                                                // step and the others 200. Without booster5 every
                                                // item scores 200 per step. Example: the third
                                                // same-kind fruit in a row (count 2) gives 600, or
                                                // 1050 if highlighted.
                                                if(booster5_activate==true)
                                                {
                                                    if(scale_rand < 3)
                                                    {
                                                        score_1 = score_1 + (itemnumber_count + 1)*350;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/"  + Integer.toString(target));
                                                        score_increment = (itemnumber_count + 1)*350;
                                                    }
                                                    else
                                                    {
                                                        score_1 = score_1 + (itemnumber_count + 1)*200;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/"  + Integer.toString(target));
                                                        score_increment = (itemnumber_count + 1)*200;
                                                    }
                                                }
                                                else
                                                {
                                                    score_1 = score_1 + (itemnumber_count + 1)*200;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/"  + Integer.toString(target));
                                                    score_increment = (itemnumber_count + 1)*200;
                                                }
                                            }

                                            // Run banners show on the 2nd, 3rd and 5th same-kind
                                            // catch in a row (count 1, 2 and 4). Count 3 shows
                                            // none.
                                            if(itemnumber_count == 1)
                                            {
                                                View juicy = new View(level23_activity.this);

                                                int juicy_width = applyDimension("COMPLEX_UNIT_DIP",150 ,r.getDisplayMetrics());
                                                int juicy_height = applyDimension("COMPLEX_UNIT_DIP",88 ,r.getDisplayMetrics());

                                                juicy.setLayoutParams(new DrawerLayout.LayoutParams(juicy_width, juicy_height));

                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    juicy.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                } else {
                                                    juicy.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                }

                                                MyLayout.addView(juicy);

                                                juicy.setX(applyDimension("COMPLEX_UNIT_DIP",100 ,r.getDisplayMetrics()));

                                                juicy.setY(applyDimension("COMPLEX_UNIT_DIP",150 ,r.getDisplayMetrics()));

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

                                            if(itemnumber_count == 2)
                                            {
                                                View lucious = new View(level23_activity.this);

                                                int lucious_width = applyDimension("COMPLEX_UNIT_DIP",234 ,r.getDisplayMetrics());
                                                int lucious_height = applyDimension("COMPLEX_UNIT_DIP",65 ,r.getDisplayMetrics());

                                                lucious.setLayoutParams(new DrawerLayout.LayoutParams(lucious_width, lucious_height));

                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    lucious.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                } else {
                                                    lucious.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                }

                                                MyLayout.addView(lucious);

                                                int lucious_x = applyDimension("COMPLEX_UNIT_DIP",60 ,r.getDisplayMetrics());
                                                lucious.setX(lucious_x);

                                                int lucious_y = applyDimension("COMPLEX_UNIT_DIP",150 ,r.getDisplayMetrics());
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

                                            // The fifth same-kind catch in a row also gives back
                                            // one star, up to 3.
                                            if(itemnumber_count == 4)
                                            {
                                                if(score_stars < 3)
                                                {
                                                    score_stars = score_stars + 1;
                                                }

                                                View marvellous = new View(level23_activity.this);

                                                int marvellous_width = applyDimension("COMPLEX_UNIT_DIP",263 ,r.getDisplayMetrics());
                                                int marvellous_height = applyDimension("COMPLEX_UNIT_DIP",65 ,r.getDisplayMetrics());

                                                marvellous.setLayoutParams(new DrawerLayout.LayoutParams(marvellous_width, marvellous_height));

                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    marvellous.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                } else {
                                                    marvellous.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                }

                                                MyLayout.addView(marvellous);

                                                int marvellous_x = applyDimension("COMPLEX_UNIT_DIP",50 ,r.getDisplayMetrics());
                                                marvellous.setX(marvellous_x);

                                                int marvellous_y = applyDimension("COMPLEX_UNIT_DIP",150 ,r.getDisplayMetrics());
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
                                        }
                                        else
                                        {
                                            // A catch that starts a new run scores the base amount
                                            // and vibrates if vibration is on: 500 points and 200
                                            // ms for UFO items, 350 or 200 points and 100 ms for
                                            // the others.
                                            if(isufoboosteritem ==true)
                                            {
                                                score_1 = score_1 + 500;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/"  + Integer.toString(target));
                                                score_increment = 500;

                                                if(isvibrator_on == true)
                                                {
                                                    Vibrator v = ((Globals) getApplication()).getVibrator();
                                                    v.vibrate(200);
                                                }
                                            }
                                            else
                                            {
                                                if(booster5_activate==true)
                                                {
                                                    if(scale_rand < 3)
                                                    {
                                                        score_1 = score_1 + 350;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/"  + Integer.toString(target));
                                                        score_increment = 350;
                                                    }
                                                    else
                                                    {
                                                        score_1 = score_1 + 200;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/"  + Integer.toString(target));
                                                        score_increment = 200;
                                                    }
                                                }
                                                else
                                                {
                                                    score_1 = score_1 + 200;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/"  + Integer.toString(target));
                                                    score_increment = 200;
                                                }

                                                if(isvibrator_on == true)
                                                {
                                                    Vibrator v = ((Globals) getApplication()).getVibrator();
                                                    v.vibrate(100);
                                                }
                                            }
                                            // The new kind becomes the run's reference, and the
                                            // count restarts at 0.
                                            itemnumber_count = 0;
                                            itemnumber_temp = itemnumber;

                                            Log.d("level_1_activity", "///////////************ itemnumber_count : " + Integer.toString(itemnumber_count));
                                        }

                                        // Ending the animator now sends the item below the screen.
                                        // Its end listener then re-arms it (for ordinary items)
                                        // and reopens hits for everyone.
                                        item_animation.end();


                                        // The "+ N" popup at 50 by 50 scaled dp scales in over 400
                                        // ms, fades over 1 s, and is then removed from the layout.
                                        TextView score_increment_view = new TextView(level23_activity.this);

                                        score_increment_view.setText("+ " + Integer.toString(score_increment));
                                        score_increment_view.setGravity(Gravity.CENTER);
                                        score_increment_view.setTypeface(custom_font);
                                        score_increment_view.setTextColor(ContextCompat.getColor(level23_activity.this, R.color.white_color));

                                        int score_increment_textsize = applyDimension("COMPLEX_UNIT_SP", 20, r.getDisplayMetrics());

                                        score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, score_increment_textsize);

                                        int score_increment_view_width =  applyDimension("COMPLEX_UNIT_DIP",70 ,r.getDisplayMetrics());
                                        int score_increment_view_height =  applyDimension("COMPLEX_UNIT_DIP",70 ,r.getDisplayMetrics());

                                        score_increment_view.setLayoutParams(new DrawerLayout.LayoutParams(score_increment_view_width, score_increment_view_height));

                                        MyLayout.addView(score_increment_view);

                                        int score_increment_view_x = applyDimension("COMPLEX_UNIT_DIP",50 ,r.getDisplayMetrics());
                                        score_increment_view.setX(score_increment_view_x);

                                        int score_increment_view_y = applyDimension("COMPLEX_UNIT_DIP",50 ,r.getDisplayMetrics());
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
                                                        // The removal is posted to the layout's queue, so it
                                                        // runs after the animation callback has returned
                                                        // rather than while the view is being drawn.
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






                                        // Yellow star catch: the counter goes up, the glitter GIF
                                        // moves 30 px right of and 40 px above the slider's
                                        // corner, and it fades over 1 s with the glitter sound.
                                        if(isstar== true)
                                        {
                                            yellow_star_counter = yellow_star_counter + 1;
                                            yellow_star_count.setText(Integer.toString(yellow_star_counter));

                                            mygliter = (GifImageView) findViewById(R.id.glitter);

                                            mygliter.setX(myslider_x + 30);
                                            mygliter.setY(myslider_y - 40);

                                            AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f);

                                            blinkanimation.setDuration(1000);
                                            blinkanimation.setInterpolator(new LinearInterpolator());
                                            blinkanimation.setRepeatCount(0);

                                            mygliter.startAnimation(blinkanimation);

                                            blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {
                                                    mygliter.setAlpha((float) 1);
                                                    if(issoundpaused==false)
                                                    {
                                                        MediaPlayer glitter_player = g.getGlitter_media_player();
                                                        glitter_player.seekTo(0);
                                                        glitter_player.start();
                                                    }
                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    // isbaditem is always false inside this branch, so
                                                    // the glitter always turns clear at the end of its
                                                    // fade.
                                                    if(isbaditem == false)
                                                    {
                                                        mygliter.setAlpha((float) 0);
                                                    }
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });
                                        }
                                        else
                                        {
                                            // Any other good catch plays the basket sound unless
                                            // effects are off. isstar is already false here.
                                            if(isstar == false && issoundpaused==false)
                                            {
                                                Globals g = (Globals) getApplication();
                                                MediaPlayer fruit_in_basket_media_player = g.getFruit_in_basket_media_player();
                                                fruit_in_basket_media_player.seekTo(0);
                                                fruit_in_basket_media_player.start();
                                            }
                                        }
                                    }
                                    else if(isbaditem == true)
                                    {

                                        // The heart absorbs this hazard. It shows as broken, the
                                        // phone vibrates for 500 ms if allowed, and the slider
                                        // blinks four times at 100 ms each (the first run plus 3
                                        // repeats).
                                        if(booster1_activate == true)
                                        {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                            } else {
                                                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                            }

                                            if(isvibrator_on == true)
                                            {
                                                Vibrator v = ((Globals) getApplication()).getVibrator();
                                                v.vibrate(500);
                                            }

                                            AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f);

                                            blinkanimation.setDuration(100);
                                            blinkanimation.setInterpolator(new LinearInterpolator());
                                            blinkanimation.setRepeatCount(3);

                                            mysliderview.startAnimation(blinkanimation);

                                            blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {

                                                }

                                                // booster1 is cleared only when the 400 ms blink
                                                // ends, so other hazards caught during the blink are
                                                // absorbed as well.
                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    booster1_activate = false;
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });
                                        }
                                        else
                                        {
                                            // With the heart used up, the shield decides: with
                                            // shieldon true the hazard only causes a vibration and
                                            // a blink, otherwise the level fails.
                                            if(booster1_activate ==false)
                                            {
                                                if(shieldon ==true)
                                                {
                                                    if(isvibrator_on == true)
                                                    {
                                                        Vibrator v = ((Globals) getApplication()).getVibrator();
                                                        v.vibrate(500);
                                                    }

                                                    AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f);

                                                    blinkanimation.setDuration(100);
                                                    blinkanimation.setInterpolator(new LinearInterpolator());
                                                    blinkanimation.setRepeatCount(3);

                                                    mysliderview.startAnimation(blinkanimation);

                                                }
                                                else if(shieldon ==false)
                                                {
                                                    // level_failed stops re-arming, scoring and the
                                                    // deferred timeout. The timer is cancelled so
                                                    // onFinish cannot fail the level a second time.
                                                    level_failed = true;
                                                    countdown_timer.cancel();

                                                    // cancel() leaves this hazard where it is, unlike
                                                    // end(). Its end listener still runs but returns
                                                    // because level_failed is set.
                                                    item_animation.cancel();

                                                    Globals g = ((Globals) getApplication());
                                                    g.setCurrentlevel(23);

                                                    TextView level_failed_text = new TextView(level23_activity.this);

                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                        level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                    } else {
                                                        level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                    }

                                                    int px_height = applyDimension("COMPLEX_UNIT_DIP",70 ,r.getDisplayMetrics());

                                                    level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_height));

                                                    level_failed_text.setText(R.string.level_failed);
                                                    level_failed_text.setTextColor(ContextCompat.getColor(level23_activity.this, R.color.white_color));
                                                    level_failed_text.setTypeface(custom_font);
                                                    int level_failed_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                    level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_textsize);
                                                    level_failed_text.setGravity(Gravity.CENTER);

                                                    MyLayout.addView(level_failed_text);
                                                    int px_margin = applyDimension("COMPLEX_UNIT_DIP",-100 ,r.getDisplayMetrics());
                                                    level_failed_text.setY(px_margin);

                                                    px_height = applyDimension("COMPLEX_UNIT_DIP",70 ,r.getDisplayMetrics());

                                                    // The failure banner drops from -100 scaled dp with
                                                    // a bounce over 800 ms.
                                                    final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", width_of_screen/2 + px_height);
                                                    slideanim.setDuration(800);

                                                    slideanim.setInterpolator(new BounceInterpolator());
                                                    slideanim.start();
                                                    slideanim.addListener(new Animator.AnimatorListener() {
                                                        @Override
                                                        public void onAnimationStart(Animator animator) {

                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animator animator) {

                                                            if(background_player!=null)
                                                            {
                                                                background_player.pause();
                                                            }

                                                            // With music on, the play-again screen opens when
                                                            // the failure tune completes. With music off it
                                                            // opens at once, and in both cases the score goes
                                                            // along as a string extra.
                                                            if(isbackgroundmusicpaused==false)
                                                            {
                                                                Globals g = (Globals) getApplication();
                                                                MediaPlayer failure_music = g.getFailed_level_media_player();
                                                                failure_music.seekTo(0);
                                                                failure_music.start();

                                                                failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                                    @Override
                                                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                                                        Intent intent2 = new Intent(level23_activity.this, play_again_activity.class);
                                                                        finish();
                                                                        intent2.putExtra(MYSCORE, Integer.toString(score_1));
                                                                        startActivity(intent2);
                                                                    }
                                                                });
                                                            }
                                                            else
                                                            {
                                                                Intent intent2 = new Intent(level23_activity.this, play_again_activity.class);
                                                                finish();
                                                                intent2.putExtra(MYSCORE, Integer.toString(score_1));
                                                                startActivity(intent2);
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

                        // UFO items get no delay and drop as soon as they are added. Ordinary
                        // items wait 1000 to 7499 ms; the clock, shield and red star wait 60000 to
                        // 89999 ms; the slow meter waits 22500 to 44999 ms.
                        if(isufoboosteritem ==false)
                        {
                            if(isclock ==false && isslowmeter ==false && isshieldon ==false && isredstar ==false)
                            {
                                Random rand = new Random();
                                int randint = rand.nextInt(wait_for_next_animation-1000) + 1000;
                                item_animation.setStartDelay(randint);
                                item_animation.setInterpolator(new AccelerateInterpolator((float)accelerateInterpolator_speed));
                            }
                            else if(isclock ==true)
                            {
                                Random rand = new Random();
                                // Example: duration_of_game 180000 gives nextInt(90000 - 60000) +
                                // 60000, a delay from 60000 to 89999 ms.
                                int randint = rand.nextInt(duration_of_game/2 - duration_of_game/3) + duration_of_game/3;
                                item_animation.setStartDelay(randint);
                            }
                            else if(isslowmeter ==true)
                            {
                                Random rand = new Random();
                                int randint = rand.nextInt(duration_of_game/4 - duration_of_game/8) + duration_of_game/8;
                                item_animation.setStartDelay(randint);
                            }
                            else if(isshieldon ==true)
                            {
                                Random rand = new Random();
                                int randint = rand.nextInt(duration_of_game/2 - duration_of_game/3) + duration_of_game/3;
                                item_animation.setStartDelay(randint);
                            }
                            else if(isredstar ==true)
                            {
                                Random rand = new Random();
                                int randint = rand.nextInt(duration_of_game/2 - duration_of_game/3) + duration_of_game/3;
                                item_animation.setStartDelay(randint);
                            }
                        }



                        // Starting begins the delay. Once the fall runs, the hit test above is
                        // checked on every frame.
                        item_animation.start();
                    }
                }
        );


    }

    /**
     * Shows a star rush banner that scales in over 700 ms and then fades over 1 s, with fillAfter
     * keeping it clear. It does not start the yellow stars itself; the red star's end listener
     * does.
     */
    public void StartStarRush()
    {


        Resources r = this.getResources();
        final View starrushview = new View(level23_activity.this);

        int starrushview_width = applyDimension("COMPLEX_UNIT_DIP",265,r.getDisplayMetrics());
        int starrushview_height = applyDimension("COMPLEX_UNIT_DIP",142,r.getDisplayMetrics());

        starrushview.setLayoutParams(new DrawerLayout.LayoutParams(starrushview_width, starrushview_height));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            starrushview.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.starrush, null));
        } else {
            starrushview.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.starrush, null));
        }

        int starrushview_x = applyDimension("COMPLEX_UNIT_DIP",50 ,r.getDisplayMetrics());
        starrushview.setX(starrushview_x);

        int starrushview_y = applyDimension("COMPLEX_UNIT_DIP",150 ,r.getDisplayMetrics());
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the default state is saved. The game state lives in fields and the running timer,
        // and onResume rebuilds the views.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchevent)
    {
        // Only finger-down events move the slider. Moves and releases go straight to the default
        // handler.
        switch (touchevent.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
                // x is measured in the activity window, so comparing it with half the display
                // width picks the direction.
                float x = touchevent.getX();

                if(issoundpaused==false)
                {
                    Globals g = (Globals)this.getApplication();
                    MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();
                }

                // The display width is read fresh on each touch.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                View myslider = findViewById(R.id.myslider);

                // Left half: the animator resource for one lane to the left,
                // translatex_(slider-1), is loaded. At lane 0, translatex_0 plays again and the
                // index stays 0.
                if(x < width/2)
                {
                    if(slider==0)
                    {
                        AnimatorSet slide= (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==1)
                    {
                        AnimatorSet slide= (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==2)
                    {
                        AnimatorSet slide= (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==3)
                    {
                        AnimatorSet slide= (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==4)
                    {
                        AnimatorSet slide= (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==5)
                    {
                        AnimatorSet slide= (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }

                    // Example: with slider 3 the tap loads translatex_2, and slider becomes 2.
                    if(slider > 0)
                    {

                        slider--;
                    }

                    break;

                }
                else
                {

                    // Right half: translatex_(slider+1) is loaded, and translatex_5 plays again
                    // when the slider is already at lane 5. Example: slider 1 loads translatex_2
                    // and becomes 2.
                    if(slider==0)
                    {
                        AnimatorSet slide= (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();

                    }
                    else if(slider==1)
                    {
                        AnimatorSet slide= (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();

                    }
                    else if(slider==2)
                    {
                        AnimatorSet slide= (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();

                    }
                    else if(slider==3)
                    {
                        AnimatorSet slide= (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();

                    }
                    else if(slider==4)
                    {
                        AnimatorSet slide= (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();

                    }
                    else if(slider==5)
                    {
                        AnimatorSet slide= (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }

                    if(slider < 5)
                    {
                        slider++;
                    }

                    break;
                }
            }

        }
        // The default handler's result is returned for every event, including taps that moved the
        // slider.
        return super.onTouchEvent(touchevent);

    }

    /**
     * Sets the hide-navigation, fullscreen and immersive-sticky flags on the current visibility.
     * If immersive sticky is already set, the flags stay set.
     */
    public void HideNavigationBar()
    {
        // Starts from the current flags, so any other flags already set are kept.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // True when the sticky bit is already in uiOptions, since OR-ing it in changes nothing.
        // The result only picks which message is logged.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Each |= sets a flag only on releases that have it: navigation hiding from API 14,
            // fullscreen from 16 and immersive sticky from 18.
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // Applied to the decor view. With immersive sticky, a swipe shows the bars for a moment
        // and they hide again on their own.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * Builds a new clock view and a new 180000 ms timer that ticks every second, then starts it.
     * The clock pickup calls this again after cancelling the old timer, so only the newest timer's
     * callbacks keep running.
     */
    void createCountdownTimer()
    {
        Resources r = this.getResources();
        // The view is not added here. The first tick adds it, and CountDownTimer delivers that
        // tick right after start.
        countdown = new TextView(this);
        countdown.setId(R.id.countdown);

        countdown.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        int px_countdown_textsize = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());

        countdown.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_countdown_textsize);

        int px_countdown_position_x = applyDimension("COMPLEX_UNIT_DIP",220 ,r.getDisplayMetrics());

        int px_countdown_position_y = applyDimension("COMPLEX_UNIT_DIP",15 ,r.getDisplayMetrics());
        countdown.setX(px_countdown_position_x);

        countdown.setY(px_countdown_position_y);

        countdown.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_countdown_position_x));

        countdown.setTypeface(custom_font);

        // Callbacks arrive on the thread that created the timer, the UI thread here, so they can
        // change views directly.
        countdown_timer = new CountDownTimer(duration_of_game,1000) {
            public void onTick(long millisUntilFinished) {

                String time_title = getString(R.string.time_title);
                // Seconds left, truncated: 89999 ms shows 89.
                countdown.setText(time_title + " " + millisUntilFinished/1000);

                // Removing and re-adding keeps the clock as the last child of the layout, drawn
                // above any view added since the previous tick.
                MyLayout.removeView(countdown);
                MyLayout.addView(countdown);

                // Star schedule for 180000 ms: 3 stars from 180 s down to 90 s left, one off below
                // 90 s, another off below 36 s. Each flag makes its deduction happen once.
                if(millisUntilFinished >= duration_of_game/2)
                {
                    decrease_sore_stars1 = true;
                    decrease_sore_stars2 = true;
                    score_stars = 3;
                }
                else if((millisUntilFinished < duration_of_game/2) && (millisUntilFinished >= duration_of_game/5))
                {
                    if(decrease_sore_stars1==true) {
                        score_stars = score_stars - 1;
                        decrease_sore_stars1=false;
                    }
                }
                else if((millisUntilFinished < duration_of_game/5))
                {
                    if(decrease_sore_stars2==true) {
                        score_stars = score_stars - 1;
                        decrease_sore_stars2=false;
                    }
                }

                //SOLO_GAME_PART************************
                if(score_1 >= target)
                {
                    // The win check runs once per second, so the win shows up to a second after
                    // the target is reached. cancel stops further ticks, and onFinish never runs.
                    level_won = true;

                    countdown_timer.cancel();

                    Globals g = (Globals) getApplication();
                    // Stars go to Globals for the next screen.
                    g.setScore_stars(score_stars);

                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();

                    int levels_crossed, score_stars_stored;
                    levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);

                    // Only the best star count for this level is kept: a higher count replaces the
                    // stored one, and a lower one is not written.
                    score_stars_stored = settings.getInt("com.torsalio.fruiteria.level23_stars", 0);
                    if(score_stars_stored < score_stars)
                    {
                        editor.putInt("com.torsalio.fruiteria.level23_stars", score_stars);
                    }

                    // Progress moves from 22 to 23 only when this level is the next one in order.
                    // Replaying a level already cleared leaves the stored value alone.
                    if(levels_crossed == 22)
                    {
                        editor.putInt("com.torsalio.fruiteria.levels_crossed",23);
                    }

                    // This run's yellow stars are added to the stored total, which defaults to 50
                    // when absent.
                    int yellow_star_counts = settings.getInt("com.torsalio.fruiteria.yellow_star_counts", 50);
                    yellow_star_counts = yellow_star_counts + yellow_star_counter;

                    editor.putInt("com.torsalio.fruiteria.yellow_star_counts", yellow_star_counts);
                    // commit writes before returning, so getData, called inside savedGamesUpdate,
                    // reads the updated values.
                    editor.commit();

                    savedGamesUpdate();

                    final TextView level_completed_text = new TextView(level23_activity.this);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }

                    int px_height = applyDimension("COMPLEX_UNIT_DIP",70 ,r.getDisplayMetrics());

                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_height));

                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level23_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);

                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics()));

                    level_completed_text.setGravity(Gravity.CENTER);

                    MyLayout.addView(level_completed_text);

                    int px_margin = applyDimension("COMPLEX_UNIT_DIP",-100 ,r.getDisplayMetrics());
                    level_completed_text.setY(px_margin);

                    px_height = applyDimension("COMPLEX_UNIT_DIP",70 ,r.getDisplayMetrics());

                    final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", width_of_screen/2 + px_height);
                    slideanim.setDuration(800);

                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();

                    if(background_player!=null)
                    {
                        background_player.pause();
                    }

                    // The success tune plays whatever the music setting is.
                    MediaPlayer success_music = g.getSuccess_level_media_player();
                    success_music.seekTo(0);
                    success_music.start();

                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // After the drop the banner waits 800 ms, then slides back to -100
                            // scaled dp with an anticipate curve. The score screen opens when that
                            // slide ends.
                            ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", px_margin);
                            slideanim.setDuration(800);

                            slideanim.setInterpolator(new AnticipateInterpolator());
                            slideanim.setStartDelay(800);
                            slideanim.start();

                            slideanim.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {

                                    // The score reaches the score screen through Globals, not an
                                    // extra. Both branches below open the same screen.
                                    g.setCurrentscore(score_1);

                                    if(levels_crossed == 22)
                                    {
                                        Intent intent2 = new Intent(level23_activity.this, game_score.class);
                                        finish();
                                        startActivity(intent2);
                                    }
                                    else
                                    {
                                        Intent intent2 = new Intent(level23_activity.this, game_score.class);
                                        finish();
                                        startActivity(intent2);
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
                //SOLO_GAME_PART END********************

            }

            // Runs when the timer runs out without a win. A timer cancelled by a win, a clock
            // pickup, a hazard failure or stop_level never reaches here.
            public void onFinish() {

                // The timer keeps running while the activity is paused. If it runs out then, this
                // returns and onResume fails the level.
                if(isactivityrunning ==false)
                {
                    countdown_finished_paused = true;
                    return;
                }

                // Unlike the hazard path, item animators are not cancelled here. level_failed
                // makes their listeners stop re-arming and scoring.
                level_failed = true;

                Globals g = ((Globals) getApplication());
                g.setCurrentlevel(23);

                String time_title = getString(R.string.time_title);
                // Sets the clock to show 0, since the last tick may have shown 1.
                countdown.setText(time_title + " " + Integer.toString(0));

                MyLayout.removeView(countdown);
                MyLayout.addView(countdown);

                final TextView level_failed_text = new TextView(level23_activity.this);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                } else {
                    level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                }

                int px_height = applyDimension("COMPLEX_UNIT_DIP",70 ,r.getDisplayMetrics());

                level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_height));

                level_failed_text.setText(R.string.level_failed);
                level_failed_text.setTextColor(ContextCompat.getColor(level23_activity.this, R.color.white_color));
                level_failed_text.setTypeface(custom_font);

                int px_level_failed_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_level_failed_textsize);

                level_failed_text.setGravity(Gravity.CENTER);

                MyLayout.addView(level_failed_text);

                int px_margin = applyDimension("COMPLEX_UNIT_DIP",-100 ,r.getDisplayMetrics());
                level_failed_text.setY(px_margin);

                px_height = applyDimension("COMPLEX_UNIT_DIP",70 ,r.getDisplayMetrics());

                final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", width_of_screen/2 + px_height);
                slideanim.setDuration(800);

                slideanim.setInterpolator(new BounceInterpolator());
                slideanim.start();

                slideanim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                        if(background_player!=null)
                        {
                            background_player.pause();
                        }

                        // With music on, play-again waits for the failure tune to complete.
                        // Otherwise it opens at once.
                        if(isbackgroundmusicpaused==false)
                        {
                            Globals g = (Globals) getApplication();
                            MediaPlayer failure_music = g.getFailed_level_media_player();
                            failure_music.seekTo(0);
                            failure_music.start();

                            failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    Intent intent2 = new Intent(level23_activity.this, play_again_activity.class);
                                    finish();
                                    intent2.putExtra(MYSCORE, Integer.toString(score_1));
                                    startActivity(intent2);
                                }
                            });
                        }
                        else
                        {
                            Intent intent2 = new Intent(level23_activity.this, play_again_activity.class);
                            finish();
                            intent2.putExtra(MYSCORE, Integer.toString(score_1));
                            startActivity(intent2);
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
        };

        // Started last, after the view and all callbacks exist. Its first tick then adds the clock
        // to the layout.
        countdown_timer.start();
    }

}

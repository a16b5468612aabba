/*
 * Runs one timed level of a catching game. onResume builds rows of item views at six fixed columns
 * above the screen, and start_item_animation makes each one fall with an ObjectAnimator. On every
 * animation frame the code checks whether the item is close to the player's slider view; a catch
 * awards score, applies a booster effect or fails the level. Taps on the left or right half of the
 * screen move the slider one column. A CountDownTimer created in onCreate ticks each second,
 * updates the time label and star rating, and ends the level as won once score reaches target, or
 * as failed when time runs out; each outcome slides in a banner and then opens another activity.
 * The callbacks share state through fields (score, combo counters, booster flags, level_failed,
 * level_won, isactivityrunning), and those fields decide whether falling items restart. onPause
 * ends the falling-item animators and removes their views, so each onResume builds a fresh set.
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

/**
 * Activity for level 32. It also implements the GoogleApiClient connection callbacks; in the code
 * shown they only log or start a sign-in resolution, and the client itself is taken from the
 * application object in onCreate.
 */
public class level32_activity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Root layout found in onCreate. Every view created at runtime (items, popups, banners,
     * labels) is added here, and onPause removes the falling items again.
     */
    RelativeLayout MyLayout;

    /**
     * First fruit row, one view per column. heart is created only while booster1 is active, and
     * shield_view only when booster6 spawns a shield item.
     */
    View myitem1_view1, myitem1_view2, myitem1_view3, myitem1_view4, myitem1_view5, myitem1_view6, heart, shield_view;
    /**
     * Second fruit row, drawn with item7 and passed itemnumber 2 so catches of this kind can build
     * a combo.
     */
    View myitem2_view1, myitem2_view2, myitem2_view3, myitem2_view4, myitem2_view5, myitem2_view6;
    /**
     * Third fruit row, drawn with item10 and passed itemnumber 3.
     */
    View myitem3_view1, myitem3_view2, myitem3_view3, myitem3_view4, myitem3_view5, myitem3_view6;
    /**
     * Bad items, drawn with spikeball and passed isbaditem true; touching one breaks the heart,
     * blinks the shield or fails the level.
     */
    View baditem_view1, baditem_view2, baditem_view3, baditem_view4, baditem_view5, baditem_view6;
    /**
     * red_star_view falls once per resume, and catching it starts the star rush. slow_meter_view
     * exists only when booster4 spawns it on the first resume.
     */
    View red_star_view, slow_meter_view;
    /**
     * The UFO and the two fruit views it drops; created only when booster2 is active.
     */
    View ufo, ufo_item1_view, ufo_item2_view;
    View clock_view;
    /**
     * Yellow stars. They are only animated from the red star's end listener, and only once
     * isstarrushon is true.
     */
    View yellowstar_view1, yellowstar_view2, yellowstar_view3, yellowstar_view4, yellowstar_view5, yellowstar_view6;
    /**
     * Player-controlled view from the layout. Every collision test compares an item's x and y with
     * this view's x and y.
     */
    View myslider;
    /**
     * Glitter GIF. onResume parks it off screen, and it is moved next to the slider when a yellow
     * star is caught.
     */
    GifImageView mygliter;
    /**
     * countdown is rebuilt by each createCountdownTimer call and score_txt on each onResume.
     * yellow_star_count is created only when the red star is caught, which is also when
     * isstarrushon turns true, so it exists before any yellow star can be caught.
     */
    TextView countdown, score_txt, yellow_star_count;
    Typeface custom_font;

    public float slider_position;
    /**
     * Slider column index, 0 (leftmost) to 5. onTouchEvent clamps it to that range, and onResume
     * resets it to 0 while also putting the slider back at the first column's x.
     */
    public int slider = 0;
    /**
     * Holds the timer currently running. A clock catch cancels it and replaces it, so the code
     * holds on to no older timer.
     */
    CountDownTimer countdown_timer;
    /**
     * Set in onStart from the display size. onStart runs before onResume, so these are ready when
     * the fall targets (height_of_screen plus an offset) are computed.
     */
    public int height_of_screen, width_of_screen;
    /**
     * timelevel is forced true in onCreate. The three sound and vibration flags are re-read from
     * preferences on every onResume, so settings changed elsewhere apply after a pause.
     */
    boolean timelevel, issoundpaused, isbackgroundmusicpaused, isvibrator_on;
    /**
     * Collision latch shared by every falling item. The first in-range frame sets it to 1 so a
     * catch is handled once; it goes back to 0 when any item's animation is set up or ends.
     */
    int counter_anim_update_item;
    /**
     * Of these, only background_player is used in the code shown; onResume fetches it from the
     * application object when background music is not muted.
     */
    MediaPlayer mPlayer, mPlayer_slide, background_player;
    /**
     * One animator per falling view. onPause calls end() on them, which also runs their end
     * listeners; those listeners do not restart the animation because isactivityrunning is already
     * false by then.
     */
    ObjectAnimator slideanim1_item1, slideanim2_item1, slideanim3_item1,slideanim4_item1,slideanim5_item1,slideanim6_item1,
            slideanim1_baditem, slideanim2_baditem,slideanim3_baditem, slideanim4_baditem,slideanim5_baditem,slideanim6_baditem,
            slideanim1_item2,slideanim2_item2,slideanim3_item2,slideanim4_item2,slideanim5_item2,slideanim6_item2,
            slideanim1_item3,slideanim2_item3,slideanim3_item3,slideanim4_item3,slideanim5_item3,slideanim6_item3,
            slideanim1_yellowstar,slideanim2_yellowstar,slideanim3_yellowstar,slideanim4_yellowstar,slideanim5_yellowstar,slideanim6_yellowstar,
            slideanim1_ufo_item1, slideanim1_ufo_item2;
    /**
     * Animators for the red star and the three booster items. Each falls once and is not restarted
     * by the end listener.
     */
    ObjectAnimator slideanim1_red_star,slideanim1_clock,slideanim1_slow_meter,slideanim1_shield;
    /**
     * level_failed and level_won stop the restart and catch logic once the level is decided.
     * isactivityrunning is true between onResume and onPause. countdown_finished_paused records
     * that time ran out while paused, so onResume can end the level.
     */
    boolean level_failed = false, level_won = false, isstarrushon = false, isactivityrunning, countdown_finished_paused = false;
    /**
     * Preferences under the app's package name. Read in onResume for the sound flags and written
     * on a win.
     */
    SharedPreferences settings;
    /**
     * Application object cast to Globals. It supplies booster flags and media players and receives
     * the current level, score and stars.
     */
    Globals g;
    /**
     * Level length is 180000 ms (180 s) and the score goal is 55000. The booster spawn delays and
     * the star-rating thresholds are fractions of duration_of_game.
     */
    int duration_of_game = 180000, target = 55000;
    /**
     * Factor given to AccelerateInterpolator when a normal item restarts; a higher value makes the
     * fall start slower and end faster. A slow-meter catch lowers it by 1.5, so 7.0 becomes 5.5.
     */
    double accelerateInterpolator_speed = 7.0;
    /**
     * Each fall lasts 7500 ms. The delay before a normal item falls again is random in [1000,
     * wait_for_next_animation) ms. score_increment holds the last award, which the "+N" popup
     * shows.
     */
    int duration_of_animation = 7500, wait_for_next_animation = 7500, score_increment;
    /**
     * Smaller screen side in dp, computed in onCreate; applyDimension uses it to pick its size
     * multiplier.
     */
    float smallestWidth;
    /**
     * score_1 is the running score and score_stars the 0–3 rating. itemnumber_count counts
     * repeated catches of the same kind, and itemnumber_temp is the kind of the last catch that
     * reset the chain (-1 means none yet).
     */
    int score_1 = 0, score_stars = 3, yellow_star_counter = 0, itemnumber_count = 0, itemnumber_temp = -1;
    /**
     * One-shot flags, so each of the two star losses in onTick happens only once while time stays
     * in its band.
     */
    boolean decrease_sore_stars1 = true, decrease_sore_stars2 = true;
    /**
     * Booster flags copied from the application in onCreate. onResume clears 2, 3, 4 and 6 after
     * spawning their item, so those items appear only on the first resume. booster1 is cleared
     * after a bad item breaks the heart, and booster5 stays on. shieldon becomes true when a
     * shield item is caught.
     */
    boolean booster1_activate = false, booster2_activate = false, booster3_activate = false, booster4_activate = false, booster5_activate = false, booster6_activate = false, shieldon = false;

    /**
     * Log tag used by the snapshot and sign-in logging.
     */
    public static final String TAG = "saved";
    private AdView mAdView;
    /**
     * Client taken from the application in onCreate. savedGamesUpdate writes a snapshot only when
     * this client is non-null and connected.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * True while a connection-failure resolution is in progress, so a second failure callback does
     * not start another.
     */
    private boolean mIsResolving = false;
    private boolean mSignInClicked = false;
    /**
     * Allows one automatic resolution attempt; onConnectionFailed clears it on first use.
     */
    private boolean mAutoStartSignIn = true;
    /* Request code used to invoke sign in user interactions. */
    private static final int RC_SIGN_IN = 9001;

    private static final int RC_SELECT_SNAPSHOT = 9002;

    /**
     * Key turned into the snapshot name, so the saved game is named "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;

    /**
     * Intent extra key; its value is the score as a decimal string, e.g. "12400", handed to
     * play_again_activity.
     */
    public static final String MYSCORE = "com.torsalio.fruiteria.SCORE";
    private ProgressDialog mProgressDialog;

    /**
     * Shows the star-rush banner. The view is sized 265 by 142 dp, placed at (50, 150) dp, both
     * scaled by applyDimension, scaled up from nothing over 700 ms and then faded out over 1000
     * ms. The view stays in the layout afterwards; fillAfter keeps it at alpha 0.
     */
    public void StartStarRush()
    {
        final Resources r = getResources();
        final View starrushview = new View(this);
        // Sizes go through applyDimension so the banner grows with the screen, e.g. 265 dp becomes
        // 583 dp when the smallest width is over 720 dp.
        int starrushview_width = applyDimension("COMPLEX_UNIT_DIP", 265,r.getDisplayMetrics());
        int starrushview_height = applyDimension("COMPLEX_UNIT_DIP", 142,r.getDisplayMetrics());
        // DrawerLayout.LayoutParams is a MarginLayoutParams, so RelativeLayout accepts it when the
        // view is added, and only the width and height matter here.
        starrushview.setLayoutParams(new DrawerLayout.LayoutParams(starrushview_width, starrushview_height));
        // setBackground exists only from API 16; older devices use the deprecated
        // setBackgroundDrawable. Every runtime view in this class repeats this version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            starrushview.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.starrush, null));
        } else {
            starrushview.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.starrush, null));
        }
        int starrushview_x = applyDimension("COMPLEX_UNIT_DIP", 50,r.getDisplayMetrics());
        starrushview.setX(starrushview_x);
        int starrushview_y = applyDimension("COMPLEX_UNIT_DIP", 150,r.getDisplayMetrics());
        starrushview.setY(starrushview_y);
        MyLayout.addView(starrushview);
        // Scales from 0 to full size on both axes about the default pivot at the view's top-left
        // corner.
        ScaleAnimation starrushviewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
        starrushviewscaleanimation.setDuration(700);
        starrushviewscaleanimation.setInterpolator(new DecelerateInterpolator());
        starrushview.setAnimation(starrushviewscaleanimation);
        starrushview.startAnimation(starrushviewscaleanimation);
        // The listener is attached after startAnimation, but the animation only begins on the next
        // frame, so onAnimationEnd still fires and chains the fade.
        starrushviewscaleanimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AlphaAnimation anim3 = new AlphaAnimation(1.0f, 0.0f);
                anim3.setDuration(1000);
                anim3.setInterpolator(new DecelerateInterpolator());
                // Without fillAfter the view would snap back to full opacity when the 1000 ms fade
                // ended.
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
     * Sets rather than toggles. Each flag is ORed, so a call on a window already in immersive
     * mode keeps immersive mode on. onResume calls this on every resume.
     */
    public void HideNavigationBar()
    {
        // Reads the flags currently on the decor view so the new ones are added to them rather
        // than replacing them.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // True when the sticky immersive bit is already set. It only picks the log message; the
        // flags below are set either way.
        final boolean isImmersiveModeEnabled =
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

        // Immersive mode: this flag doesn't do anything by itself, it only augments the behavior
        // of HIDE_NAVIGATION and FLAG_FULLSCREEN; all three flags are set together.
        // Sticky immersive mode keeps the UI flag set when the user interacts with the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // Applying the flags hides the navigation and status bars on devices new enough for each
        // flag.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);

    }

    /**
     * Converts a size to pixels after scaling it for large screens. The multiplier is chosen from
     * smallestWidth: over 720 dp gives 2.2, over 600 gives 1.7, over 480 gives 1.2, and otherwise
     * 1. For example, 25 dip on a 650 dp screen becomes 42.5 dp, which is 85 px at density 2. The
     * m argument is not read; the activity's own metrics are used.
     */
    public int applyDimension(String unit,double dp,DisplayMetrics m){
        final Resources r=getResources();
        int px=0;
        // unit is compared by reference, so callers must pass these exact literals. Any other
        // value skips both branches and returns 0.
        if(unit=="COMPLEX_UNIT_DIP")
        {
            // The bounds are exclusive: a screen of exactly 720 dp gets 1.7, and one of exactly
            // 480 dp keeps the size unscaled.
            if(smallestWidth>720)
            {
                dp=dp*2.2;
            }
            else if(smallestWidth>600)
            {
                dp=dp*1.7;
            }
            else if(smallestWidth>480)
            {
                dp=dp*1.2;
            }
            // The float result is truncated toward zero, so 42.5 dp at density 1.5 (63.75 px)
            // becomes 63 px.
            px= (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,(float)dp,r.getDisplayMetrics()));

        }
        else if(unit=="COMPLEX_UNIT_SP")
        {
            if(smallestWidth>720)
            {
                dp=dp*2.2;
            }
            else if(smallestWidth>600)
            {
                dp=dp*1.7;
            }
            else if(smallestWidth>480)
            {
                dp=dp*1.2;
            }
            px= (int) dp;

        }
        return px;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme must be set before super.onCreate and setContentView, or the action bar from
        // the default theme would already be in place.
        setTheme(R.style.NoActionBar);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level21_activity);

        // Finds the smaller screen side in dp. For example, 1080x1920 px at density 3 gives
        // 360x640 dp, so smallestWidth is 360 and applyDimension leaves sizes unscaled.
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        // Must be set before createCountdownTimer and every later applyDimension call. Until then
        // the field is 0, and sizes would never get the large-screen multiplier.
        smallestWidth = Math.min(widthDp, heightDp);

        MyLayout=(RelativeLayout)findViewById(R.id.level21_activity);
        // Loaded before the timer is created because createCountdownTimer applies this typeface to
        // the countdown label.
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        // The flag is set just before it is tested, so the timer is created and started here, and
        // the 180 s count begins in onCreate rather than at the first resume.
        timelevel=true;
        if(timelevel){
            createCountdownTimer();
        }
        mAdView = (AdView) findViewById(R.id.adView);
        // Builds a default ad request and loads it into the banner from the layout.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Kept in a field because onResume reads the sound, music and vibration settings from it
        // on every resume.
        settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
        g = (Globals) this.getApplication();
        // Booster choices live on the application object. Copying them here gives this run its own
        // flags, which onResume and the catch logic then clear.
        booster1_activate = g.getBooster1();
        booster2_activate = g.getBooster2();
        booster3_activate= g.getBooster3();
        booster4_activate= g.getBooster4();
        booster5_activate= g.getBooster5();
        booster6_activate = g.getBooster6();

        Globals g = (Globals)getApplication();
        // The client comes from the application object rather than being built here; this activity
        // only reads its connection state before saving.
        mGoogleApiClient = g.getGoogleApiClient();

    }

    @Override
    public void onConnected(Bundle connectionHint) {
        Log.d(TAG, "onConnected");

    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);
    }


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }
        else if (mSignInClicked || mAutoStartSignIn){
            mSignInClicked = false;
            mAutoStartSignIn = false;
            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // The helper's return value becomes mIsResolving, so a true result blocks further
            // attempts until the flag is reset.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient,
                    connectionResult, RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }

    /**
     * Pushes the compact progress bytes to a saved-game snapshot. It is called only from the win
     * path, after the preferences commit. Without a connected client it returns and nothing is
     * saved remotely.
     */
    private void savedGamesUpdate() {
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return;
        }
        final String snapshotName = makeSnapshotName(APP_STATE_KEY);
        // The bytes are read on the calling thread before the task starts, so the snapshot holds
        // the values just committed, including the updated levels_crossed.
        final byte[] data = getData();
        Log.d(TAG,"/////////////////////// GETTING DATA in savedGamesUpdate");

        // The blocking await calls below must not run on the main thread, so they run in
        // doInBackground.
        final AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                // Open the snapshot, creating if necessary
                Snapshots.OpenSnapshotResult result =
                        Games.Snapshots.open(mGoogleApiClient, snapshotName, true).await();
                if (!result.getStatus().isSuccess()) {
                    Log.d(TAG, "Could not open Snapshot for update.");
                    return false;
                }

                Snapshot snapshot = result.getSnapshot();
                // Writes the seven progress bytes as the snapshot's whole contents.
                snapshot.getSnapshotContents().writeBytes(data);
                // Commits and closes in one call. EMPTY_CHANGE leaves the snapshot's description
                // and other metadata as they were.
                Snapshots.CommitSnapshotResult commitResult=Games.Snapshots.commitAndClose(mGoogleApiClient,snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
                Log.d(TAG,"C////////////////************ snapshot commited!");

                if (!commitResult.getStatus().isSuccess()) {
                    Log.d(TAG, "Failed to commit Snapshot.");
                    return false;
                }

                // The Boolean result only matters for the log lines; onPostExecute ignores it.
                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {

            }
        };

        // Execute the async task
        updateTask.execute();

    }

    /**
     * Builds the snapshot name from the key; a key of 0 gives "Snapshot-0".
     */
    private String makeSnapshotName(final int appStateKey) {
        return "Snapshot-" + String.valueOf(appStateKey);

    }

    /**
     * Packs progress into seven bytes: the counts for boosters 1 to 6 (each defaulting to 2), then
     * levels_crossed (default 0).
     */
    private byte[] getData(){

        SharedPreferences settings;
        settings = this.getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
        int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts",2);
        int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts",2);
        int booster3_counts= settings.getInt("com.torsalio.fruiteria.booster3_counts",2);
        int booster4_counts= settings.getInt("com.torsalio.fruiteria.booster4_counts",2);
        int booster5_counts= settings.getInt("com.torsalio.fruiteria.booster5_counts",2);
        int booster6_counts= settings.getInt("com.torsalio.fruiteria.booster6_counts",2);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);

        // The (byte) cast keeps only the low 8 bits, so values above 127 wrap: a count of 200 is
        // stored as -56, and 256 as 0.
        byte[] APP_STATE = {(byte)booster1_counts,(byte)booster2_counts,(byte)booster3_counts,(byte)booster4_counts,(byte)booster5_counts,(byte)booster6_counts,(byte)levels_crossed};

        return APP_STATE;
    }


    /**
     * Quits the level to the play-again screen with the current score. It takes a View so it can
     * serve as a click handler, and disabling that view stops a second tap from starting the
     * screen twice.
     */
    public void stop_level(View view)
    {
        view.setClickable(false);
        // Cancelling the timer stops onFinish from later showing the failed banner and opening a
        // second play-again screen.
        countdown_timer.cancel();
        Globals g = (Globals)getApplication();
        // Tells the application which level to offer for replay.
        g.setCurrentlevel(32);
        final Intent intent = new Intent(this, play_again_activity.class);
        // finish() closes this level, so back does not return to it.
        finish();
        // The intent is still filled in and started after finish(), because finish only marks the
        // activity for closing.
        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);
    }

    /**
     * Starts one falling item and attaches its catch logic. itemnumber is the kind used for
     * combos: 1 to 3 for fruit, -2 for bad items, -10 for the red star and the booster items, -50
     * for yellow stars. The isufoboosteritem, isclock, isslowmeter, isshieldon and isredstar flags
     * mark items that fall only once. Each call adds new listeners, so every animator passed in is
     * freshly created.
     */
    void start_item_animation(final ObjectAnimator item_animation, final View myitemview, final View mysliderview, final boolean isstar, final boolean isbaditem, final int itemnumber, final boolean isufoboosteritem, final boolean isclock, final boolean isslowmeter, final boolean isshieldon, final boolean isredstar) {

        // When called from onResume or an animator callback, which already run on the UI thread,
        // runOnUiThread runs the body at once rather than queueing it.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                // Nothing is started once the activity is paused or the level has been decided.
                // This is why yellow stars that the red star's end listener starts during onPause
                // do not fall.
                if (isactivityrunning && (!level_failed && (!level_won))) {
                    // Clears the shared catch latch so the next in-range frame of any item can
                    // count.
                    counter_anim_update_item=0;
                    item_animation.setDuration(duration_of_animation);
                    item_animation.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Makes the item fully opaque each time it begins falling.
                            myitemview.setAlpha(1.0f);

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Restarts the item only while the score is below target, the level
                            // has not failed and the activity is running. onPause clears
                            // isactivityrunning before it ends the animators, so ending them there
                            // does not relaunch anything.
                            if ((score_1 < target) && (!level_failed && (isactivityrunning))) {

                                // Only normal items (fruit, bad items, yellow stars) fall again.
                                // UFO fruit, clock, slow meter, shield and red star fall once.
                                if(!isufoboosteritem && (!isclock) && (!isslowmeter) && (!isshieldon) && (!isredstar)) {
                                    if (booster4_activate) {
                                        accelerateInterpolator_speed = 2.5;
                                    }
                                    Random rand = new Random();
                                    // nextInt(6500) + 1000 gives a delay from 1000 to 7499 ms, so
                                    // items in different columns drift out of step.
                                    int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                    item_animation.setStartDelay(randint);
                                    // A new interpolator is built on each restart, so a slow-meter
                                    // catch takes effect the next time each item falls.
                                    item_animation.setInterpolator(new AccelerateInterpolator((float) (accelerateInterpolator_speed)));

                                    item_animation.start();
                                    // Resets the size after a restart, undoing the 0.7 or 1.3 and
                                    // the blink a bonus item may have been given.
                                    myitemview.setScaleX(0.97f);
                                    myitemview.setScaleY(0.97f);
                                    // Also stops a bonus blink that is still running, which clears
                                    // getAnimation so the bonus check can start a new blink.
                                    myitemview.clearAnimation();
                                }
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
                    // Runs on every animation frame and tests whether this item is touching the
                    // slider.
                    item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        Random rand = new Random();
                        // Fixed for this listener's lifetime and ranges from 1 to 7. Values 1 and
                        // 2 make the item a booster5 bonus, so about 2 items in 7 qualify.
                        final int scale_rand = rand.nextInt(7) + 1;

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {

                            float myitemview_x = myitemview.getX();
                            float myslider_x = mysliderview.getX();

                            float myitemview_y = myitemview.getY();
                            float myslider_y = mysliderview.getY();

                            final Resources r = getResources();


                            // Catch radius of 25 dip, scaled. Both the horizontal and vertical
                            // distance between the top-left corners must be below it.
                            float py = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                            final float diff_x, diff_y;

                            // Absolute vertical distance between item and slider; the branch only
                            // avoids a negative value.
                            if(myslider_y>myitemview_y)
                            {
                                diff_y = myslider_y-myitemview_y;

                            }
                            else
                            {
                                diff_y = myitemview_y-myslider_y;
                            }

                            if (myslider_x > myitemview_x) {
                                diff_x = myslider_x - myitemview_x;
                            } else {
                                diff_x = myitemview_x - myslider_x;
                            }

                            // Within 180 scaled dip vertically, a bonus item starts to stand out
                            // while it approaches the slider.
                            float py2 = applyDimension("COMPLEX_UNIT_DIP",180,r.getDisplayMetrics());

                            // Enlarges a bonus item to 1.3x and makes it blink. The null check
                            // starts the infinite blink once rather than on every frame.
                            if(booster5_activate && (scale_rand<3) && (diff_y<py2)){
                                myitemview.setScaleX(1.3f);
                                myitemview.setScaleY(1.3f);
                                if (myitemview.getAnimation() == null) {
                                    AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f);
                                    blinkanimation.setDuration(400);
                                    blinkanimation.setInterpolator(new LinearInterpolator());
                                    blinkanimation.setRepeatCount(Animation.INFINITE);
                                    myitemview.startAnimation(blinkanimation);
                                }
                            }
                            // Catch test. The latch makes only the first in-range frame count;
                            // later frames of the same pass, or of other items, are ignored until
                            // the latch is cleared.
                            if ((diff_x < py) && (diff_y < py) && (counter_anim_update_item==0)) {
                                counter_anim_update_item=counter_anim_update_item+1;
                                // Re-checked because another item's catch on an earlier frame may
                                // have already won or failed the level.
                                if (!level_failed&& (!level_won)) {

                                    // Catching the red star shows the banner and sets
                                    // isstarrushon. The red star's own end listener reads that
                                    // flag when its animation ends and starts the six yellow
                                    // stars.
                                    if(isredstar){
                                        //create a star_rush object
                                        StartStarRush();
                                        // Never cleared in the code shown. On each later resume
                                        // the red star's animator is ended at once, so the yellow
                                        // stars fall again.
                                        isstarrushon=true;
                                        final View yellow_star_count_view = new View(level32_activity.this);
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                            yellow_star_count_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.star_2, null));
                                        } else {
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
                                        // A new counter label is made on each red star catch and
                                        // starts at "0"; each yellow-star catch replaces the text
                                        // with yellow_star_counter.
                                        yellow_star_count = new TextView(level32_activity.this);
                                        int i =(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,10f, r.getDisplayMetrics());
                                        yellow_star_count.setId(R.id.score);
                                        String myscore_title= getString(R.string.score_title);
                                        yellow_star_count.setText(Integer.toString(0));
                                        yellow_star_count.setTextColor(ContextCompat.getColor(level32_activity.this, R.color.white_color));
                                        // Text size 18 goes through the SP branch, so it is scaled
                                        // by the screen multiplier but not converted to pixels.
                                        int px_score_textsize=applyDimension("COMPLEX_UNIT_SP",18,r.getDisplayMetrics());
                                        yellow_star_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) px_score_textsize);
                                        yellow_star_count.setLayoutParams(new ActionBar.LayoutParams(
                                                ActionBar.LayoutParams.MATCH_PARENT,
                                                py_yellow_star_count_view));
                                        MyLayout.addView(yellow_star_count);
                                        int px_score_position = applyDimension("COMPLEX_UNIT_DIP",40,r.getDisplayMetrics());
                                        yellow_star_count.setX(px_score_position);
                                        yellow_star_count.setY(py_yellow_star_count_view);
                                        yellow_star_count.setTypeface(custom_font);
                                    }

                                    // A caught bonus item shrinks to 0.7x and stops blinking; the
                                    // end listener puts it back to 0.97 when it falls again.
                                    if(booster5_activate && (scale_rand<3)){
                                        myitemview.setScaleX(0.7f);
                                        myitemview.setScaleY(0.7f);
                                        myitemview.clearAnimation();
                                    }

                                    // Every non-bad catch, including clock, slow meter, shield,
                                    // red star, UFO fruit and yellow stars, goes through the
                                    // scoring below.
                                    if (!isbaditem){

                                        // Clock catch: the running timer is cancelled and its
                                        // label removed, then createCountdownTimer starts a fresh
                                        // 180 s timer. Its first tick sees at least 90000 ms left,
                                        // which re-arms both star-loss flags and sets the rating
                                        // back to 3.
                                        if(isclock) {

                                            countdown_timer.cancel();
                                            MyLayout.removeView(countdown);
                                            createCountdownTimer();
                                            // Popup that scales in over 400 ms, then fades over
                                            // 5000 ms and stays at alpha 0 in the layout.
                                            final TextView timer_reset_view = new TextView(level32_activity.this);

                                            timer_reset_view.setText("Time Reset!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level32_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP",6,r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level32_activity.this, R.color.white_color));
                                            int timer_reset_view_textsize=applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP,(float)timer_reset_view_textsize );
                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP",250,r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                            // Width 250 and height 70 dip are scaled, and the text
                                            // is centred inside that box.
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                            MyLayout.addView(timer_reset_view);
                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);
                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                            timer_reset_view.setY(timer_reset_view_y);

                                            ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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

                                        // Lowers the acceleration factor from 7.0 to 5.5. The slow
                                        // meter spawns only on the first resume and does not fall
                                        // again, so this happens at most once per activity.
                                        if(isslowmeter){

                                            accelerateInterpolator_speed=accelerateInterpolator_speed-1.5;
                                            final TextView timer_reset_view = new TextView(level32_activity.this);

                                            timer_reset_view.setText("Slowing Down...");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level32_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP",6,r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level32_activity.this, R.color.white_color));
                                            int timer_reset_view_textsize=applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP,(float)timer_reset_view_textsize);
                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP",250,r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                            MyLayout.addView(timer_reset_view);
                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);
                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                            timer_reset_view.setY(timer_reset_view_y);

                                            ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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

                                        // Shield catch: shieldon stays true from then on, so every
                                        // later bad item only blinks the slider. A small shield
                                        // icon is placed at (45, 65) scaled dip.
                                        if(isshieldon) {
                                            shieldon = true;
                                            final View myshield = new View(level32_activity.this);
                                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                myshield.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                            } else {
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

                                            final TextView timer_reset_view = new TextView(level32_activity.this);

                                            timer_reset_view.setText("Shield on!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level32_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP",6,r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level32_activity.this, R.color.white_color));
                                            int timer_reset_textsize=applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP,(float)timer_reset_textsize);
                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP",250,r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                            MyLayout.addView(timer_reset_view);
                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);
                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                            timer_reset_view.setY(timer_reset_view_y);

                                            ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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

                                        // Combo chain. If this catch has the same kind as the
                                        // previous chain, the step rises, wrapping after 4 back to
                                        // 0. Tracing kind 1 without boosters: the first catch
                                        // gives 200 and starts the chain, then 400 (step 1), 600
                                        // (step 2), 800 (step 3), 1000 (step 4), and the sixth
                                        // catch wraps back to 200.
                                        if(itemnumber_temp==itemnumber) {
                                            itemnumber_count = itemnumber_count + 1;
                                            if (itemnumber_count > 4) {
                                                itemnumber_count = 0;
                                            }

                                            // UFO fruit earns 500 per step. It shares its kind
                                            // with a fruit row, so it can extend a chain started
                                            // by that row, e.g. step 2 gives 1500.
                                            if(isufoboosteritem){
                                                score_1 = score_1 + (itemnumber_count + 1) * 500;
                                                String myscore_title= getString(R.string.score_title);
                                                score_txt.setText(myscore_title +" "+ Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment=(itemnumber_count + 1) * 500;
                                            }

                                            else if(booster5_activate){
                                                // Under booster5 a bonus item earns 350 per step and
                                                // other items 200, so a bonus at step 3 gives 1400.
                                                if(scale_rand<3) {
                                                    score_1 = score_1 + (itemnumber_count + 1) * 350;
                                                    String myscore_title= getString(R.string.score_title);
                                                    score_txt.setText(myscore_title +" "+ Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment=(itemnumber_count + 1) * 350;
                                                }
                                                else {
                                                    score_1 = score_1 + (itemnumber_count + 1) * 200;
                                                    String myscore_title= getString(R.string.score_title);
                                                    score_txt.setText(myscore_title +" "+ Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment=(itemnumber_count + 1) * 200;
                                                }
                                            }
                                            else {
                                                score_1 = score_1 + (itemnumber_count + 1) * 200;
                                                String myscore_title= getString(R.string.score_title);
                                                score_txt.setText(myscore_title +" "+  Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment=(itemnumber_count + 1) * 200;

                                            }

                                            // Step 1 shows the juicy banner; step 3 has no banner.
                                            if (itemnumber_count == 1) {
                                                View juicy = new View(level32_activity.this);
                                                int juicy_width = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
                                                int juicy_height = applyDimension("COMPLEX_UNIT_DIP",88,r.getDisplayMetrics());
                                                juicy.setLayoutParams(new DrawerLayout.LayoutParams(juicy_width, juicy_height));

                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                    juicy.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                } else {
                                                    juicy.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));

                                                }

                                                MyLayout.addView(juicy);
                                                juicy.setX(applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics()));
                                                juicy.setY(applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics()));
                                                ScaleAnimation juicyscaleanimation = new ScaleAnimation(0, 1, 0, 1);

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

                                            // Step 2 shows the luscious banner, sized 234 by 65
                                            // dip and placed at (60, 150) dip.
                                            if (itemnumber_count == 2) {
                                                View lucious = new View(level32_activity.this);
                                                int lucious_width = applyDimension("COMPLEX_UNIT_DIP",234,r.getDisplayMetrics());
                                                int lucious_height = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());
                                                lucious.setLayoutParams(new DrawerLayout.LayoutParams(lucious_width, lucious_height));

                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                    lucious.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                } else {
                                                    lucious.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));

                                                }

                                                MyLayout.addView(lucious);
                                                int lucious_x = applyDimension("COMPLEX_UNIT_DIP",60,r.getDisplayMetrics());
                                                lucious.setX(lucious_x);
                                                int lucious_y = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
                                                lucious.setY(lucious_y);
                                                ScaleAnimation luciousscaleanimation = new ScaleAnimation(0, 1, 0, 1);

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

                                            // Step 4 also wins back a star lost to the timer,
                                            // capped at 3, before showing the marvellous banner.
                                            if (itemnumber_count == 4) {
                                                // A star restored here is not taken again by onTick,
                                                // because its one-shot flags are already false.
                                                if (score_stars < 3) {
                                                    score_stars = score_stars + 1;
                                                }
                                                View marvellous = new View(level32_activity.this);
                                                int marvellous_width = applyDimension("COMPLEX_UNIT_DIP",263,r.getDisplayMetrics());
                                                int marvellous_height = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());
                                                marvellous.setLayoutParams(new DrawerLayout.LayoutParams(marvellous_width, marvellous_height));

                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                    marvellous.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                } else {
                                                    marvellous.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));

                                                }

                                                MyLayout.addView(marvellous);
                                                int marvellous_x = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                                marvellous.setX(marvellous_x);
                                                int marvellous_y = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
                                                marvellous.setY(marvellous_y);
                                                ScaleAnimation marvellousscaleanimation = new ScaleAnimation(0, 1, 0, 1);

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
                                        else {

                                            // A catch of a different kind, or the first catch: a
                                            // flat award (500 for UFO fruit, 350 or 200 otherwise)
                                            // and a new chain starting at this kind.
                                            if(isufoboosteritem){
                                                score_1 = score_1 + 500;
                                                String myscore_title= getString(R.string.score_title);
                                                score_txt.setText(myscore_title +" "+ Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment=500;
                                                // UFO fruit vibrates for 200 ms and other catches
                                                // for 100 ms, only when vibration is on in settings.
                                                if(isvibrator_on) {
                                                    Globals g = (Globals) getApplication();
                                                    Vibrator v = g.getVibrator();
                                                    v.vibrate(200);
                                                }
                                            }

                                            else {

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
                                                if(isvibrator_on) {
                                                    Globals g = (Globals) getApplication();
                                                    Vibrator v = g.getVibrator();
                                                    v.vibrate(100);
                                                }

                                            }
                                            // The chain restarts at step 0 with this kind, so the
                                            // next catch of the same kind scores step 1.
                                            itemnumber_count =0;
                                            itemnumber_temp=itemnumber;
                                            Log.d("level_1_activity","///////////************ itemnumber_count : " + Integer.toString(itemnumber_count));
                                        }

                                        // Ending the animation moves the caught item to its end
                                        // position and runs the end listener. That restarts normal
                                        // items with a new random delay and clears the shared
                                        // latch.
                                        item_animation.end();

                                        // Popup showing the last award, e.g. "+ 600". It scales in
                                        // over 400 ms, fades over 1000 ms, and is then removed.
                                        final TextView score_increment_view = new TextView(level32_activity.this);

                                        score_increment_view.setText("+ "+Integer.toString(score_increment));
                                        score_increment_view.setGravity(Gravity.CENTER);
                                        score_increment_view.setTypeface(custom_font);
                                        score_increment_view.setTextColor(ContextCompat.getColor(level32_activity.this, R.color.white_color));
                                        int score_increment_textsize=applyDimension("COMPLEX_UNIT_SP",20,r.getDisplayMetrics());
                                        score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP,(float)score_increment_textsize);
                                        int score_increment_view_width = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                        int score_increment_view_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                        score_increment_view.setLayoutParams(new DrawerLayout.LayoutParams(score_increment_view_width, score_increment_view_height));
                                        MyLayout.addView(score_increment_view);
                                        int score_increment_view_x = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                        score_increment_view.setX(score_increment_view_x);
                                        int score_increment_view_y = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                        score_increment_view.setY(score_increment_view_y);

                                        ScaleAnimation score_increment_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                                                        // The removal is posted rather than done inside the
                                                        // animation callback, so the view is not detached
                                                        // while its animation is still finishing.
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

                                        // A yellow star adds one to the counter and plays the
                                        // glitter at the slider, offset 30 px right and 40 px up
                                        // in raw pixels.
                                        if (isstar) {
                                            yellow_star_counter = yellow_star_counter + 1;
                                            yellow_star_count.setText(Integer.toString(yellow_star_counter));

                                            mygliter = (GifImageView) findViewById(R.id.glitter);
                                            mygliter.setX(30 + myslider_x);
                                            mygliter.setY(myslider_y - 40);
                                            AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f);
                                            blinkanimation.setDuration(1000);
                                            blinkanimation.setInterpolator(new LinearInterpolator());
                                            //no of times to repeat the blink
                                            blinkanimation.setRepeatCount(0);
                                            mygliter.startAnimation(blinkanimation);
                                            blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {
                                                    // The glitter is made visible when the blink starts
                                                    // and hidden again when it ends; the glitter sound
                                                    // is rewound so repeated catches replay it from the
                                                    // start.
                                                    mygliter.setAlpha(1.0f);
                                                    if (!issoundpaused) {
                                                        Globals g = (Globals) getApplication();
                                                        MediaPlayer glitter_player = g.getGlitter_media_player();
                                                        glitter_player.seekTo(0);
                                                        glitter_player.start();
                                                    }
                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    if (!isbaditem) {
                                                        mygliter.setAlpha(0.0f);

                                                    }

                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });
                                        }

                                            else {
                                                // Non-star catches rewind and play the basket sound,
                                                // unless sound effects are muted.
                                                if (!isstar && !issoundpaused) {
                                                    Globals g = (Globals) getApplication();
                                                    MediaPlayer fruit_in_basket_media_player = g.getFruit_in_basket_media_player();
                                                    fruit_in_basket_media_player.seekTo(0);
                                                    fruit_in_basket_media_player.start();
                                                }

                                            }
                                        }
                                    else if (isbaditem)
                                        {

                                            if(booster1_activate)
                                            {
                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                    heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                                } else {
                                                    heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                                }
                                                if(isvibrator_on) {
                                                    Globals g = (Globals) getApplication();
                                                    Vibrator v = g.getVibrator();
                                                    v.vibrate(500);
                                                }
                                                AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f);
                                                blinkanimation.setDuration(100);
                                                blinkanimation.setInterpolator(new LinearInterpolator());
                                                //no of times to repeat the blink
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

                                            }
                                            else if (!booster1_activate)
                                            {
                                               // An active shield absorbs the hit with the same
                                               // 4-step blink and is never used up.
                                               if (shieldon) {

                                                   if (isvibrator_on) {
                                                       Globals g = (Globals) getApplication();
                                                       Vibrator v = g.getVibrator();
                                                       v.vibrate(500);
                                                   }

                                                   AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f);
                                                   blinkanimation.setDuration(100);
                                                   blinkanimation.setInterpolator(new LinearInterpolator());
                                                   //no of times to repeat the blink
                                                   blinkanimation.setRepeatCount(3);
                                                   mysliderview.startAnimation(blinkanimation);

                                               }
                                               else if (!shieldon){
                                                // Set first so every other item's update and end
                                                // listeners stop scoring and restarting at once.
                                                level_failed = true;
                                                item_animation.cancel();
                                                // Cancelling the timer keeps onFinish from running
                                                // the time-out failure as well.
                                                countdown_timer.cancel();
                                                Globals g = (Globals) getApplication();
                                                // Lets the play-again screen know which level to
                                                // replay.
                                                g.setCurrentlevel(32);

                                                final TextView level_failed_text = new TextView(level32_activity.this);

                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                    level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                } else {
                                                    level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                }
                                                int px_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                                level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));

                                                level_failed_text.setText(R.string.level_failed);
                                                level_failed_text.setTextColor(ContextCompat.getColor(level32_activity.this, R.color.white_color));
                                                level_failed_text.setTypeface(custom_font);
                                                int level_failed_textsize=applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());
                                                level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,(float)level_failed_textsize);
                                                level_failed_text.setGravity(Gravity.CENTER);

                                                MyLayout.addView(level_failed_text);
                                                // The banner starts 100 scaled dip above the top
                                                // edge so it can slide into view.
                                                int margin =  applyDimension("COMPLEX_UNIT_DIP",-100,r.getDisplayMetrics());
                                                level_failed_text.setY(margin);

                                                int px_height2 = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                                // Slides to y = width_of_screen / 2 plus 70 scaled
                                                // dip, e.g. 540 px plus 70 dip on a 1080 px wide
                                                // screen, bouncing over 800 ms.
                                                final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", (width_of_screen / 2) + px_height2);
                                                slideanim.setDuration(800);
                                                slideanim.setInterpolator(new BounceInterpolator());
                                                slideanim.start();
                                                slideanim.addListener(new Animator.AnimatorListener() {
                                                    @Override
                                                    public void onAnimationStart(Animator animation) {

                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {

                                                        // Background music is paused once the banner lands.
                                                        if (background_player != null) {
                                                            background_player.pause();
                                                        }
                                                        // With background music on, the failure jingle plays
                                                        // and the screen changes only when it completes.
                                                        // With music muted, the screen changes at once.
                                                        if (!isbackgroundmusicpaused) {
                                                            Globals g = (Globals) getApplication();
                                                            MediaPlayer failure_music = g.getFailed_level_media_player();
                                                            failure_music.seekTo(0);
                                                            failure_music.start();

                                                            failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                                                @Override
                                                                public void onCompletion(MediaPlayer mp) {
                                                                    final Intent intent = new Intent(level32_activity.this, play_again_activity.class);
                                                                    finish();
                                                                    intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                    startActivity(intent);

                                                                }

                                                            });

                                                        } else {
                                                            final Intent intent = new Intent(level32_activity.this, play_again_activity.class);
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

                    // Normal items wait a random 1000–7499 ms, and their fall uses the current
                    // acceleration factor.
                    if(!isufoboosteritem && (!isclock) && (!isslowmeter) && (!isshieldon) && (!isredstar)) {
                        Random rand = new Random();
                        int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                        item_animation.setStartDelay(randint);
                        item_animation.setInterpolator(new AccelerateInterpolator((float) (accelerateInterpolator_speed)));
                    }

                    else if(!isufoboosteritem && (isclock))
                    {
                        Random rand = new Random();
                        int randint = rand.nextInt((duration_of_game/2) - (duration_of_game/3)) + (duration_of_game/3);
                        item_animation.setStartDelay(randint);

                    }

                    else if(!isufoboosteritem && (isslowmeter))
                    {
                        Random rand = new Random();
                        int randint = rand.nextInt((duration_of_game/4)-(duration_of_game/8)) + (duration_of_game/8);
                        item_animation.setStartDelay(randint);

                    }

                    else if(!isufoboosteritem && (isshieldon))
                    {
                        Random rand = new Random();
                        int randint = rand.nextInt((duration_of_game/2) - (duration_of_game/3)) + (duration_of_game/3);
                        item_animation.setStartDelay(randint);

                    }

                    else if(!isufoboosteritem && (isredstar))
                    {
                        Random rand = new Random();
                        int randint = rand.nextInt((duration_of_game/2) - (duration_of_game/3)) + (duration_of_game/3);
                        item_animation.setStartDelay(randint);

                    }

                    // The delay counts from this start() call, i.e. from the resume that created
                    // the animator.
                    item_animation.start();
                }
            }
        });

    }

    /**
     * Builds a new countdown label and starts a 180 s timer that ticks every second. Each tick
     * refreshes the label and the star rating and checks for a win; onFinish fails the level. Each
     * call replaces countdown and countdown_timer, so anything cancelling the timer must go
     * through the field.
     */
    void createCountdownTimer() {
        final Resources r = getResources();
        countdown = new TextView(this);
        countdown.setId(R.id.countdown);
        countdown.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        int px_countdown_textsize=applyDimension("COMPLEX_UNIT_SP",18,r.getDisplayMetrics());
        countdown.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) px_countdown_textsize);
        int px_countdown_position_x = applyDimension("COMPLEX_UNIT_DIP",220,r.getDisplayMetrics());
        int px_countdown_position_y = applyDimension("COMPLEX_UNIT_DIP",15,r.getDisplayMetrics());
        countdown.setX(px_countdown_position_x);
        countdown.setY(px_countdown_position_y);
        countdown.setLayoutParams(new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                px_countdown_position_x));

        countdown.setTypeface(custom_font);
        // Created and started in one expression; the label is not added to the layout until the
        // first tick.
        countdown_timer =  new CountDownTimer(duration_of_game, 1000) {

            public void onTick(long millisUntilFinished) {
                String time_title= level32_activity.this.getString(R.string.time_title);
                // Whole seconds left, rounded down: 179400 ms shows 179.
                countdown.setText(time_title+" "+(millisUntilFinished / 1000));
                // Removing and re-adding keeps the label as the last child, drawn above items
                // added since the previous tick.
                MyLayout.removeView(countdown);
                MyLayout.addView(countdown);

                // Star rating by time left: at least 90000 ms keeps 3 stars and re-arms both
                // losses; 36000–89999 ms loses one star once; below 36000 ms loses a second.
                // Finishing with 40 s left gives 2 stars, and with 20 s left gives 1.
                if(millisUntilFinished>=(duration_of_game/2)){
                    decrease_sore_stars1 = true;
                    decrease_sore_stars2 = true;
                    score_stars=3;
                }

                else if((millisUntilFinished<(duration_of_game/2)) && millisUntilFinished>=(duration_of_game/5) ) {
                    if(decrease_sore_stars1) {
                        score_stars = score_stars - 1;
                        decrease_sore_stars1 = false;
                    }

                }

                else if((millisUntilFinished<(duration_of_game/5) )){

                    if(decrease_sore_stars2)
                    {
                        score_stars = score_stars - 1;
                        decrease_sore_stars2=false;
                    }



                }

                // A win is noticed only on a tick, so up to about a second after the score reaches
                // target. Cancelling the timer here means this branch runs once.
                if(score_1 >= target) {

                    level_won=true;
                    countdown_timer.cancel();
                    Globals g = (Globals) getApplication();
                    // The final rating goes to the application for the score screen.
                    g.setScore_stars(score_stars);

                    SharedPreferences settings = level32_activity.this.getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);
                    // Keeps the best rating: a stored 3 is not lowered by a 2-star replay.
                    int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level32_stars",0);
                    if(score_stars_stored < score_stars) {
                        editor.putInt("com.torsalio.fruiteria.level32_stars",score_stars);
                    }
                    // Unlocks progress only when this is the next level in order: 31 becomes 32. A
                    // replay with a higher value leaves it unchanged.
                    if (levels_crossed == 31)
                    {
                        editor.putInt("com.torsalio.fruiteria.levels_crossed",32);

                    }
                    // Yellow stars caught this run are added to the stored total, which starts at
                    // 50 when nothing has been stored.
                    int yellow_star_counts = settings.getInt("com.torsalio.fruiteria.yellow_star_counts",50);
                    yellow_star_counts=yellow_star_counts + yellow_star_counter;
                    editor.putInt("com.torsalio.fruiteria.yellow_star_counts",yellow_star_counts);


                    // commit writes synchronously, so savedGamesUpdate reads the new values when
                    // it packs its bytes.
                    editor.commit();

                    savedGamesUpdate();

                    final TextView level_completed_text = new TextView(level32_activity.this);

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));

                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level32_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics()));
                    level_completed_text.setGravity(Gravity.CENTER);

                    MyLayout.addView(level_completed_text);
                    int margin =  applyDimension("COMPLEX_UNIT_DIP",-100,r.getDisplayMetrics());
                    level_completed_text.setY(margin);

                    int px_height2 = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                    // The win banner drops in over 800 ms with a bounce, to the same position as
                    // the failed banner.
                    ObjectAnimator slideanim= ObjectAnimator.ofFloat(level_completed_text, "y", (width_of_screen/2)+px_height2);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();
                    if(background_player!=null)
                    {
                        background_player.pause();
                    }
                    // The success music plays whatever the background-music setting is, using the
                    // application reference fetched above.
                    MediaPlayer success_music = g.getSuccess_level_media_player();
                    success_music.seekTo(0);
                    success_music.start();

                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // After an 800 ms pause the banner pulls back up to its start position
                            // over 800 ms; only then does the game move on.
                            ObjectAnimator slideanim= ObjectAnimator.ofFloat(level_completed_text, "y", margin);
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
                                    Globals g = (Globals) getApplication();
                                    // The score is handed over through the application object,
                                    // which the game_score activity can read.
                                    g.setCurrentscore(score_1);
                                    // levels_crossed is the value read before the commit, and both
                                    // branches open game_score.
                                    if (levels_crossed == 31) {
                                        Intent intent = new Intent(level32_activity.this, game_score.class);
                                        finish();
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(level32_activity.this, game_score.class);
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
                // Time ran out. While paused this is deferred to onResume. Setting level_failed
                // stops all item callbacks.
                if(isactivityrunning) {
                    // level_failed stops catches and restarts of every item, like a fatal bad-item
                    // hit.
                    level_failed = true;
                    Globals g = (Globals) getApplication();
                    g.setCurrentlevel(32);

                    String time_title= level32_activity.this.getString(R.string.time_title);
                    // The label is set to 0, since the last tick showed about 1 s left.
                    countdown.setText(time_title+" "+Integer.toString(0));
                    MyLayout.removeView(countdown);
                    MyLayout.addView(countdown);

                    final TextView level_failed_text = new TextView(level32_activity.this);

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                    level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));

                    level_failed_text.setText(R.string.level_failed);
                    level_failed_text.setTextColor(ContextCompat.getColor(level32_activity.this, R.color.white_color));
                    level_failed_text.setTypeface(custom_font);
                    level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics()));
                    level_failed_text.setGravity(Gravity.CENTER);

                    MyLayout.addView(level_failed_text);
                    int margin =  applyDimension("COMPLEX_UNIT_DIP",-100,r.getDisplayMetrics());
                    level_failed_text.setY(margin);

                    int px_height2 = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                    // Same banner, slide and music sequence as the bad-item failure, ending in
                    // play_again_activity with the score.
                    ObjectAnimator slideanim= ObjectAnimator.ofFloat(level_failed_text, "y", (width_of_screen/2)+px_height2);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();
                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if(background_player!=null)
                            {
                                background_player.pause();
                            }

                            if(!isbackgroundmusicpaused){
                                Globals g = (Globals) getApplication();
                                MediaPlayer failure_music = g.getFailed_level_media_player();
                                failure_music.seekTo(0);
                                failure_music.start();
                                failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        final Intent intent = new Intent(level32_activity.this, play_again_activity.class);
                                        finish();
                                        intent.putExtra(MYSCORE, Integer.toString(score_1));
                                        startActivity(intent);

                                    }

                                });
                            }
                            else {
                                final Intent intent = new Intent(level32_activity.this, play_again_activity.class);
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

                } else {
                    // Time ran out while paused. onResume calls onFinish directly once the
                    // activity is running again.
                    countdown_finished_paused = true;
                }

            }

        }.start();

    }

    @Override
    protected void onStart() {
        // Runs before onResume on each start, so the sizes used for fall distances and slider
        // height follow the current window size.
        super.onStart();

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // getSize gives the display's pixel size; height_of_screen plus an offset becomes each
        // item's fall target.
        display.getSize(size);
        width_of_screen = size.x;
        height_of_screen = size.y;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before the end() calls below. Their end listeners then skip the restart, and
        // start_item_animation refuses to start anything new.
        isactivityrunning = false;
        if(background_player!=null)
        {
            background_player.pause();
        }

        // end() moves each item to the bottom, runs its listeners and stops any delayed start.
        // Fresh animators are created on the next resume.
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
        // Ending the red star can run its listener, which builds new yellow-star animators;
        // because isactivityrunning is false, they are not started.
        slideanim1_red_star.end();

        // The removed views are dropped; onResume builds new ones, so falling items never carry
        // over a pause.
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
        // The top patch is found by the id onResume gave it, since no field holds it.
        MyLayout.removeView(findViewById(R.id.top_patch));
        MyLayout.removeView(score_txt);
        // The heart is removed only while booster1 is still active; onResume adds a new one under
        // the same condition.
        if(booster1_activate)
        {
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
        // Re-applies the immersive flags, which the system can clear while the activity is in the
        // background.
        HideNavigationBar();
        isactivityrunning=true;

        // Defaults: background music and sound effects on, vibration on.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause",false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause",false);
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on",true);
        if (!isbackgroundmusicpaused) {
            Globals g = (Globals) getApplication();
            // The game music restarts from the beginning on every resume.
            background_player = g.getGame_media_player();
            background_player.seekTo(0);
            background_player.start();
        }


        final Resources r = getResources();
        // Column x positions 10, 65, 125, 185, 245 and 305 dip, all scaled. px2 (65) is also used
        // as the extra distance items fall past the bottom edge.
        int pxc1=applyDimension("COMPLEX_UNIT_DIP",10,r.getDisplayMetrics());
        int px1 = applyDimension("COMPLEX_UNIT_DIP",10,r.getDisplayMetrics());
        final int px2 = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());
        int px3 = applyDimension("COMPLEX_UNIT_DIP",125,r.getDisplayMetrics());
        int px4 = applyDimension("COMPLEX_UNIT_DIP",185,r.getDisplayMetrics());
        int px5 = applyDimension("COMPLEX_UNIT_DIP",245,r.getDisplayMetrics());
        int px6 = applyDimension("COMPLEX_UNIT_DIP",305,r.getDisplayMetrics());
        int py_slider=applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics());
        // Items start 65 scaled dip above the top edge, so they enter the screen from above.
        int py=applyDimension("COMPLEX_UNIT_DIP",-65,r.getDisplayMetrics());
        // Parks the glitter 190 scaled dip off the top-left until a star is caught.
        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP",-190,r.getDisplayMetrics());

        GifImageView mygliter = (GifImageView) findViewById(R.id.glitter);
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);

        myslider = findViewById(R.id.myslider);
        myslider.setX(pxc1);
        // Resets the column index together with the slider's x, so the next tap moves from column
        // 0.
        slider = 0;
        // Slider height: middle of the screen plus 100 scaled dip.
        myslider.setY((height_of_screen / 2) + py_slider);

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
        // Each fruit row is six views sharing one drawable, one per column, with ids so they can
        // be looked up later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {

            myitem1_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item9,null));
            myitem1_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item9,null));
            myitem1_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item9,null));
            myitem1_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item9,null));
            myitem1_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item9,null));
            myitem1_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item9,null));

        } else {

            myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item9,null));
            myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item9,null));
            myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item9,null));
            myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item9,null));
            myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item9,null));
            myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item9,null));


        }
        // Row 1 items are 35 by 30 dip, scaled.
        int px_item1_height = applyDimension("COMPLEX_UNIT_DIP",30,r.getDisplayMetrics());
        int px_item1_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
        myitem1_view1.setLayoutParams(new ActionBar.LayoutParams(
                px_item1_width,
                px_item1_height));
        myitem1_view2.setLayoutParams(new ActionBar.LayoutParams(
                px_item1_width,
                px_item1_height));
        myitem1_view3.setLayoutParams(new ActionBar.LayoutParams(
                px_item1_width,
                px_item1_height));
        myitem1_view4.setLayoutParams(new ActionBar.LayoutParams(
                px_item1_width,
                px_item1_height));
        myitem1_view5.setLayoutParams(new ActionBar.LayoutParams(
                px_item1_width,
                px_item1_height));
        myitem1_view6.setLayoutParams(new ActionBar.LayoutParams(
                px_item1_width,
                px_item1_height));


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

        // Each item falls to height_of_screen plus 65 scaled dip, fully below the screen, before
        // its end listener restarts it.
        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y", height_of_screen + px2);
        // Arguments after the slider: not a star, not bad, kind 1, and none of the fall-once
        // flags, so this item keeps restarting.
        start_item_animation(slideanim1_item1, myitem1_view1, myslider, false, false,1, false,false, false,false ,false);

        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item1, myitem1_view2,myslider, false, false, 1, false,false, false, false ,false);

        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item1, myitem1_view3, myslider, false, false,1, false, false,false, false,false);

        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item1, myitem1_view4, myslider, false, false,1, false, false,false, false,false);

        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item1, myitem1_view5, myslider, false, false,1, false,false, false, false,false);

        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item1, myitem1_view6, myslider, false, false,1, false,false, false, false,false);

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
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {

            myitem2_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item7,null));
            myitem2_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item7,null));
            myitem2_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item7,null));
            myitem2_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item7,null));
            myitem2_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item7,null));
            myitem2_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item7,null));

        } else {

            myitem2_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item7,null));
            myitem2_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item7,null));
            myitem2_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item7,null));
            myitem2_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item7,null));
            myitem2_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item7,null));
            myitem2_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item7,null));


        }
        // Row 2 items are 35 wide and 31 high, scaled.
        int px_item2_height = applyDimension("COMPLEX_UNIT_DIP",31,r.getDisplayMetrics());
        int px_item2_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
        myitem2_view1.setLayoutParams(new ActionBar.LayoutParams(
                px_item2_width,
                px_item2_height));
        myitem2_view2.setLayoutParams(new ActionBar.LayoutParams(
                px_item2_width,
                px_item2_height));
        myitem2_view3.setLayoutParams(new ActionBar.LayoutParams(
                px_item2_width,
                px_item2_height));
        myitem2_view4.setLayoutParams(new ActionBar.LayoutParams(
                px_item2_width,
                px_item2_height));
        myitem2_view5.setLayoutParams(new ActionBar.LayoutParams(
                px_item2_width,
                px_item2_height));
        myitem2_view6.setLayoutParams(new ActionBar.LayoutParams(
                px_item2_width,
                px_item2_height));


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
        // Row 2 passes kind 2, so catches of row 1 and row 2 do not extend each other's chains.
        start_item_animation(slideanim1_item2, myitem2_view1,myslider, false, false,2, false,false, false,false,false);

        slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item2, myitem2_view2, myslider, false, false,2, false, false,false, false,false);

        slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item2, myitem2_view3, myslider, false, false,2,false, false,false, false,false);

        slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item2, myitem2_view4, myslider, false, false,2,false, false,false, false,false);

        slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item2, myitem2_view5,myslider, false, false, 2,false, false,false, false,false);

        slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item2, myitem2_view6, myslider, false, false,2,false, false,false, false,false);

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
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {

            myitem3_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item10,null));
            myitem3_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item10,null));
            myitem3_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item10,null));
            myitem3_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item10,null));
            myitem3_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item10,null));
            myitem3_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item10,null));


        } else {

            myitem3_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item10,null));
            myitem3_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item10,null));
            myitem3_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item10,null));
            myitem3_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item10,null));
            myitem3_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item10,null));
            myitem3_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item10,null));


        }
        // Row 3 items are taller, 35 by 42 dip.
        int px_item3_height = applyDimension("COMPLEX_UNIT_DIP",42,r.getDisplayMetrics());
        int px_item3_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
        myitem3_view1.setLayoutParams(new ActionBar.LayoutParams(
                px_item3_width,
                px_item3_height));
        myitem3_view2.setLayoutParams(new ActionBar.LayoutParams(
                px_item3_width,
                px_item3_height));
        myitem3_view3.setLayoutParams(new ActionBar.LayoutParams(
                px_item3_width,
                px_item3_height));
        myitem3_view4.setLayoutParams(new ActionBar.LayoutParams(
                px_item3_width,
                px_item3_height));
        myitem3_view5.setLayoutParams(new ActionBar.LayoutParams(
                px_item3_width,
                px_item3_height));
        myitem3_view6.setLayoutParams(new ActionBar.LayoutParams(
                px_item3_width,
                px_item3_height));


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
        // Row 3 passes kind 3.
        start_item_animation(slideanim1_item3, myitem3_view1,myslider, false, false,3,false,false, false, false,false);

        slideanim2_item3 = ObjectAnimator.ofFloat(myitem3_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item3, myitem3_view2, myslider, false, false,3,false, false,false, false,false);

        slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item3, myitem3_view3, myslider, false, false,3,false, false,false, false,false);

        slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item3, myitem3_view4, myslider, false, false,3,false, false,false, false,false);

        slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item3, myitem3_view5,myslider, false, false, 3,false, false,false, false,false);

        slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item3, myitem3_view6, myslider, false, false,3,false, false,false, false,false);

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


        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {

            baditem_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
            baditem_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
            baditem_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
            baditem_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
            baditem_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
            baditem_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));


        } else {

            baditem_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
            baditem_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
            baditem_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
            baditem_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
            baditem_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
            baditem_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));


        }
        // Bad items are 35 by 35 scaled dip.
        int baditem_height = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
        int baditem_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
        baditem_view1.setLayoutParams(new ActionBar.LayoutParams(
                baditem_width,
                baditem_height));
        baditem_view2.setLayoutParams(new ActionBar.LayoutParams(
                baditem_width,
                baditem_height));
        baditem_view3.setLayoutParams(new ActionBar.LayoutParams(
                baditem_width,
                baditem_height));
        baditem_view4.setLayoutParams(new ActionBar.LayoutParams(
                baditem_width,
                baditem_height));
        baditem_view5.setLayoutParams(new ActionBar.LayoutParams(
                baditem_width,
                baditem_height));
        baditem_view6.setLayoutParams(new ActionBar.LayoutParams(
                baditem_width,
                baditem_height));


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
        // isbaditem true with kind -2. The scoring path is skipped and the heart, shield or fail
        // path runs instead.
        start_item_animation(slideanim1_baditem, baditem_view1,myslider, false, true, -2,false, false,false, false,false);

        slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_baditem, baditem_view2,myslider, false, true, -2,false, false,false, false,false);

        slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_baditem, baditem_view3,myslider, false, true, -2,false, false,false, false,false);

        slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_baditem, baditem_view4,myslider, false, true, -2,false, false,false, false,false);

        slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_baditem, baditem_view5,myslider, false, true, -2,false, false,false, false,false);

        slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_baditem, baditem_view6,myslider, false, true, -2,false, false,false, false,false);

        red_star_view=new View(this);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            red_star_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.star_1,null));
        } else {
            red_star_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.star_1,null));
        }
        int red_star_view_height = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
        int red_star_view_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
        red_star_view.setLayoutParams(new RelativeLayout.LayoutParams(red_star_view_width, red_star_view_height));
        // The red star blinks every 400 ms for as long as it exists.
        AlphaAnimation blinkanimation22 = new AlphaAnimation(1.0f, 0.0f);
        blinkanimation22.setDuration(400);
        blinkanimation22.setInterpolator(new LinearInterpolator());
        blinkanimation22.setRepeatCount(Animation.INFINITE);
        red_star_view.startAnimation(blinkanimation22);

        Random rand_num22 = new Random();
        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive

        int red_star_position = rand_num22.nextInt(6) + 1;

        // nextInt(6) + 1 picks 1 to 6, and each value maps to one column.
        if(red_star_position==1)
        {
            red_star_view.setX(px1);
        }
        else if(red_star_position==2)
        {
            red_star_view.setX(px2);
        }
        else if(red_star_position==3)
        {
            red_star_view.setX(px3);
        }
        else if(red_star_position==4)
        {
            red_star_view.setX(px4);
        }
        else if(red_star_position==5)
        {
            red_star_view.setX(px5);
        }
        else if(red_star_position==6)
        {
            red_star_view.setX(px6);
        }

        red_star_view.setY(py);
        // The red star is added after the fruit rows, so it draws above them where they overlap.
        MyLayout.addView(red_star_view);

        yellowstar_view1 = new View(this);
        yellowstar_view2 = new View(this);
        yellowstar_view3 = new View(this);
        yellowstar_view4 = new View(this);
        yellowstar_view5 = new View(this);
        yellowstar_view6 = new View(this);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            yellowstar_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2,null));
            yellowstar_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2,null));
            yellowstar_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2,null));
            yellowstar_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2,null));
            yellowstar_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2,null));
            yellowstar_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2,null));
        } else {
            yellowstar_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2,null));
            yellowstar_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2,null));
            yellowstar_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2,null));
            yellowstar_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2,null));
            yellowstar_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2,null));
            yellowstar_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.star_2,null));
        }
        // Yellow stars are 25 by 25 scaled dip and are not animated here; the red star's end
        // listener starts them.
        int px_yellowstar_height =applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
        int px_yellowstar_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
        yellowstar_view1.setLayoutParams(new ActionBar.LayoutParams(
                px_yellowstar_width,
                px_yellowstar_height));
        yellowstar_view2.setLayoutParams(new ActionBar.LayoutParams(
                px_yellowstar_width,
                px_yellowstar_height));
        yellowstar_view3.setLayoutParams(new ActionBar.LayoutParams(
                px_yellowstar_width,
                px_yellowstar_height));
        yellowstar_view4.setLayoutParams(new ActionBar.LayoutParams(
                px_yellowstar_width,
                px_yellowstar_height));
        yellowstar_view5.setLayoutParams(new ActionBar.LayoutParams(
                px_yellowstar_width,
                px_yellowstar_height));
        yellowstar_view6.setLayoutParams(new ActionBar.LayoutParams(
                px_yellowstar_width,
                px_yellowstar_height));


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
        // Kind -10 and isredstar true, so the red star falls once after 60000–89999 ms.
        start_item_animation(slideanim1_red_star, red_star_view,myslider, false, false,-10,false ,false, false,false,true );

        // A second end listener on the red star, in addition to the one start_item_animation adds.
        // When the star rush is on, it builds and starts all six yellow-star animators.
        slideanim1_red_star.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                if (isstarrushon) {

                    slideanim1_yellowstar = ObjectAnimator.ofFloat(yellowstar_view1, "y", height_of_screen + px2);
                    // Yellow stars pass isstar true and kind -50. Their catches count toward
                    // yellow_star_counter and they keep restarting like normal items.
                    start_item_animation(slideanim1_yellowstar, yellowstar_view1,myslider, true, false, -50,false, false,false, false, false);

                    slideanim2_yellowstar = ObjectAnimator.ofFloat(yellowstar_view2, "y", height_of_screen + px2);
                    start_item_animation(slideanim2_yellowstar, yellowstar_view2, myslider, true, false, -50,false, false,false, false,false);

                    slideanim3_yellowstar = ObjectAnimator.ofFloat(yellowstar_view3, "y", height_of_screen + px2);
                    start_item_animation(slideanim3_yellowstar, yellowstar_view3, myslider, true, false, -50,false, false,false, false, false);

                    slideanim4_yellowstar = ObjectAnimator.ofFloat(yellowstar_view4, "y", height_of_screen + px2);
                    start_item_animation(slideanim4_yellowstar, yellowstar_view4,myslider, true, false, -50,false, false,false, false, false);

                    slideanim5_yellowstar = ObjectAnimator.ofFloat(yellowstar_view5, "y", height_of_screen + px2);
                    start_item_animation(slideanim5_yellowstar, yellowstar_view5, myslider, true, false, -50,false, false,false, false, false);

                    slideanim6_yellowstar = ObjectAnimator.ofFloat(yellowstar_view6, "y", height_of_screen + px2);
                    start_item_animation(slideanim6_yellowstar, yellowstar_view6,myslider, true, false, -50,false, false,false,false,false);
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

        // Heart icon at (10, 65) scaled dip; onPause removes it while booster1 is still active.
        if(booster1_activate)
        {
            heart = new View(this);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                heart.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.heart,null));
            } else {
                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.heart,null));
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

        if(booster2_activate)
        {

            // Cleared right away so the UFO appears only on this first resume.
            booster2_activate=false;
            Random rand_num = new Random();
            // nextInt is normally exclusive of the top value,
            // so add 1 to make it inclusive
            final int itemnumber = rand_num.nextInt(3) + 1;

            ufo = new View(this);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                ufo.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.ufo,null));
            } else {
                ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ufo,null));
            }
            int ufo_height = applyDimension("COMPLEX_UNIT_DIP",200,r.getDisplayMetrics());
            int ufo_width = applyDimension("COMPLEX_UNIT_DIP",90,r.getDisplayMetrics());
            ufo.setLayoutParams(new RelativeLayout.LayoutParams(ufo_width, ufo_height));

            MyLayout.addView(ufo);
            // The UFO starts 120 scaled dip off the left edge and flies to 93 dip over 2000 ms.
            int px_ufo = applyDimension("COMPLEX_UNIT_DIP",-120,r.getDisplayMetrics());
            ufo.setX(px_ufo);
            int py_ufo = applyDimension("COMPLEX_UNIT_DIP",75,r.getDisplayMetrics());
            ufo.setY(py_ufo);

            int px33=applyDimension("COMPLEX_UNIT_DIP",93,r.getDisplayMetrics());
            final ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo,"x",px33);
            slideanim1_ufo.setDuration(2000);
            // Fly-in delay from 15000 to 44999 ms, kept for the fly-out start below.
            int ufo_anim_randum = rand_num.nextInt(30000) + 15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);
            slideanim1_ufo.start();

            ufo_item1_view= new View(this);

            // The dropped fruit uses the matching row's drawable in a smaller size, e.g. kind 1 is
            // 25 by 21 dip.
            if (itemnumber==1)
            {

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item9,null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item9,null));
                }
                int ufo_item1_view_height=applyDimension("COMPLEX_UNIT_DIP",21,r.getDisplayMetrics());
                int ufo_item1_view_width=applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }

            else if(itemnumber==2)
            {

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item7,null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item7,null));
                }
                int ufo_item1_view_height=applyDimension("COMPLEX_UNIT_DIP",22,r.getDisplayMetrics());
                int ufo_item1_view_width=applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));

            }

            else if(itemnumber==3)
            {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item10,null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item10,null));
                }
                int ufo_item1_view_height=applyDimension("COMPLEX_UNIT_DIP",30,r.getDisplayMetrics());
                int ufo_item1_view_width=applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));

            }

            // Both dropped fruit blink every 400 ms so they stand out from the regular rows.
            final AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f);
            blinkanimation.setDuration(400);
            blinkanimation.setInterpolator(new LinearInterpolator());
            blinkanimation.setRepeatCount(Animation.INFINITE);
            ufo_item1_view.startAnimation(blinkanimation);
            int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP",125,r.getDisplayMetrics());
            ufo_item1_view.setX(px_ufo_item1_view);
            int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
            // The first fruit hangs at (125, 150) scaled dip and the second at (125, 190), below
            // the UFO.
            ufo_item1_view.setY(py_ufo_item1_view);

            ufo_item2_view= new View(this);

            if (itemnumber==1)
            {

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item9,null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item9,null));
                }
                int ufo_item2_view_height=applyDimension("COMPLEX_UNIT_DIP",21,r.getDisplayMetrics());
                int ufo_item2_view_width=applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }

            else if(itemnumber==2)
            {

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item7,null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item7,null));
                }
                int ufo_item2_view_height=applyDimension("COMPLEX_UNIT_DIP",22,r.getDisplayMetrics());
                int ufo_item2_view_width=applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));

            }

            else if(itemnumber==3)
            {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item10,null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item10,null));
                }
                int ufo_item2_view_height=applyDimension("COMPLEX_UNIT_DIP",30,r.getDisplayMetrics());
                int ufo_item2_view_width=applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));

            }

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1.0f, 0.0f);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);
            ufo_item2_view.startAnimation(blinkanimation2);
            int px_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP",125,r.getDisplayMetrics());
            ufo_item2_view.setX(px_ufo_item2_view);
            int py_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP",190,r.getDisplayMetrics());
            ufo_item2_view.setY(py_ufo_item2_view);

            slideanim1_ufo.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {

                }

                // The fruit are added only when the UFO has arrived, then fall once with
                // isufoboosteritem true, worth 500 per chain step.
                @Override
                public void onAnimationEnd(Animator animation) {

                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);
                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view, "y", height_of_screen + px2);
                    start_item_animation(slideanim1_ufo_item1, ufo_item1_view,myslider, false, false, itemnumber, true, false, false ,false,false);
                    slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view, "y", height_of_screen + px2);
                    start_item_animation(slideanim1_ufo_item2, ufo_item2_view,myslider, false, false, itemnumber, true, false, false, false,false);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            // The fly-out starts 2000 ms after the fly-in, i.e. as it finishes, and carries the
            // UFO to 120 scaled dip past the right edge.
            int px22=applyDimension("COMPLEX_UNIT_DIP",120,r.getDisplayMetrics());
            final ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo,"x",width_of_screen+px22);
            slideanim1_ufo2.setDuration(2000);
            slideanim1_ufo2.setStartDelay(ufo_anim_randum+2000);
            slideanim1_ufo2.start();

        }


        if(booster3_activate)
        {
            // Cleared so the clock spawns only on the first resume; its animator is not ended in
            // onPause.
            booster3_activate=false;
            clock_view= new View(this);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                clock_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.clock,null));
            } else {
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.clock,null));
            }
            int clock_view_height = applyDimension("COMPLEX_UNIT_DIP",36,r.getDisplayMetrics());
            int clock_view_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width, clock_view_height));
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1.0f, 0.0f);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);
            clock_view.startAnimation(blinkanimation2);
            Random rand_num = new Random();
            // nextInt is normally exclusive of the top value,
            // so add 1 to make it inclusive

            int clock_position = rand_num.nextInt(6) + 1;

            // The same 1-to-6 column choice as the red star.
            if(clock_position==1)
            {
                clock_view.setX(px1);
            }
            else if(clock_position==2)
            {
                clock_view.setX(px2);
            }
            else if(clock_position==3)
            {
                clock_view.setX(px3);
            }
            else if(clock_position==4)
            {
                clock_view.setX(px4);
            }
            else if(clock_position==5)
            {
                clock_view.setX(px5);
            }
            else if(clock_position==6)
            {
                clock_view.setX(px6);
            }

            clock_view.setY(py);
            MyLayout.addView(clock_view);

            slideanim1_clock = ObjectAnimator.ofFloat(clock_view, "y", height_of_screen + px2);
            // isclock true and kind -10. The catch resets the timer and also scores through the
            // chain logic.
            start_item_animation(slideanim1_clock, clock_view,myslider, false, false,-10,false ,true, false,false, false);

        }

        if(booster4_activate)
        {
            // Cleared so the slow meter spawns at most once per activity.
            booster4_activate=false;
            slow_meter_view= new View(this);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.slow_meter,null));
            } else {
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.slow_meter,null));
            }
            int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
            int slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width, slow_meter_view_height));
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1.0f, 0.0f);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);
            slow_meter_view.startAnimation(blinkanimation2);
            Random rand_num = new Random();
            // nextInt is normally exclusive of the top value,
            // so add 1 to make it inclusive

            int clock_position = rand_num.nextInt(6) + 1;

            if(clock_position==1)
            {
                slow_meter_view.setX(px1);
            }
            else if(clock_position==2)
            {
                slow_meter_view.setX(px2);
            }
            else if(clock_position==3)
            {
                slow_meter_view.setX(px3);
            }
            else if(clock_position==4)
            {
                slow_meter_view.setX(px4);
            }
            else if(clock_position==5)
            {
                slow_meter_view.setX(px5);
            }
            else if(clock_position==6)
            {
                slow_meter_view.setX(px6);
            }

            slow_meter_view.setY(py);
            MyLayout.addView(slow_meter_view);

            slideanim1_slow_meter = ObjectAnimator.ofFloat(slow_meter_view, "y", height_of_screen + px2);
            // isslowmeter true: the catch lowers the acceleration factor and scores, and the item
            // falls once after 22500–44999 ms.
            start_item_animation(slideanim1_slow_meter, slow_meter_view,myslider, false, false,-10,false ,false, true,false,false );

        }

        if(booster6_activate)
        {
            // Cleared so the shield item spawns only on the first resume.
            booster6_activate=false;
            shield_view= new View(this);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.shield,null));
            } else {
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.shield,null));
            }
            int shield_view_height = applyDimension("COMPLEX_UNIT_DIP",33,r.getDisplayMetrics());
            int shield_view_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width, shield_view_height));
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1.0f, 0.0f);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);
            shield_view.startAnimation(blinkanimation2);
            Random rand_num = new Random();
            // nextInt is normally exclusive of the top value,
            // so add 1 to make it inclusive

            int clock_position = rand_num.nextInt(6) + 1;

            if(clock_position==1)
            {
                shield_view.setX(px1);
            }
            else if(clock_position==2)
            {
                shield_view.setX(px2);
            }
            else if(clock_position==3)
            {
                shield_view.setX(px3);
            }
            else if(clock_position==4)
            {
                shield_view.setX(px4);
            }
            else if(clock_position==5)
            {
                shield_view.setX(px5);
            }
            else if(clock_position==6)
            {
                shield_view.setX(px6);
            }

            shield_view.setY(py);
            MyLayout.addView(shield_view);

            slideanim1_shield = ObjectAnimator.ofFloat(shield_view, "y", height_of_screen + px2);
            // isshieldon true: the catch turns on the permanent shield, and the item falls once
            // after 60000–89999 ms.
            start_item_animation(slideanim1_shield, shield_view,myslider, false, false,-10,false ,false, false, true,false );

        }

        // Wooden bar 50 scaled dip tall at the top. It is added after the falling items, so it
        // draws over them as they enter.
        View top_patch = new View(this);
        // The id lets onPause find and remove this view, which no field holds.
        top_patch.setId(R.id.top_patch);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            top_patch.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.wood_plank_1,null));
        } else {
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.wood_plank_1,null));
        }
        int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
        top_patch.setLayoutParams(new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                px_top_patch_height));
        MyLayout.addView(top_patch);
        top_patch.setX(0.0f);
        int py_top_patch = applyDimension("COMPLEX_UNIT_DIP",5,r.getDisplayMetrics());
        top_patch.setY(py_top_patch);

        score_txt = new TextView(this);
        int i =(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,10f, r.getDisplayMetrics());
        // score_txt is rebuilt on each resume from the current score_1, so the score survives a
        // pause even though the view does not.
        score_txt.setId(R.id.score);
        String myscore_title= this.getString(R.string.score_title);
        // The score shows as the title followed by score/target, such as "0/55000" at the start,
        // and every award rewrites it in the same form.
        score_txt.setText(myscore_title+" "+ Integer.toString(score_1) + "/" + Integer.toString(target));
        score_txt.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        int px_score_textsize=applyDimension("COMPLEX_UNIT_SP",18,r.getDisplayMetrics());
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) px_score_textsize);
        score_txt.setLayoutParams(new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                px_top_patch_height));

        MyLayout.addView(score_txt);
        // The score sits 15 scaled dip in from the left and down from the top, on the wooden bar.
        int px_score_position = applyDimension("COMPLEX_UNIT_DIP",15,r.getDisplayMetrics());
        score_txt.setX(px_score_position);
        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP",15,r.getDisplayMetrics());
        score_txt.setY(px_score_title_position);
        score_txt.setTypeface(custom_font);

        // Time that ran out while paused ends the level now.
        if (countdown_finished_paused && !level_failed && !level_won) {
            // Cleared before the call so a later resume does not run the time-out again.
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }

    }

    /**
     * Moves the slider one column per finger-down: the left half of the screen moves it left, the
     * right half right. Other touch actions only reach the superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event){

        switch(event.getAction())//get the action code
        {
            case MotionEvent.ACTION_DOWN: //first finger down only
            {
                float x=event.getX();    // variable to hold the finger position
                AnimatorSet slide = null;

                // The slide sound is rewound and played on every tap, even at the edge, when the
                // slider does not move.
                if(!issoundpaused) {
                    Globals g = (Globals) getApplication();
                    MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();
                }

                // The width is read on each tap, so the halves follow the current display size.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;

                final View myslider = findViewById(R.id.myslider);

                // The animator loaded is the one for the destination column. Columns 0 to 5 map to
                // translatex_0, translatex_1, translatex1_2, translatex1_3, translatex_4 and
                // translatex_5. From column 2, a left tap loads translatex_1 and leaves slider at
                // 1.
                if (x<(width/2))
                {
                    // At column 0 a left tap replays column 0's animator, so the slider stays put.
                    if(slider==0){

                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_0); //slide the view from its current position to a new position
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==1){

                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_0); //slide the view from its current position to a new position
                        slide.setTarget(myslider);
                        slide.start();

                    }
                    else if(slider==2){
                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_1); //slide the view from its current position to a new position
                        slide.setTarget(myslider);
                        slide.start();

                    }
                    else if(slider==3){

                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex1_2); //slide the view from its current position to a new position
                        slide.setTarget(myslider);
                        slide.start();

                    }
                    else if(slider == 4){

                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex1_3); //slide the view from its current position to a new position
                        slide.setTarget(myslider);
                        slide.start();

                    }
                    else if(slider == 5){
                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_4); //slide the view from its current position to a new position
                        slide.setTarget(myslider);
                        slide.start();

                    }
                    // Decremented after choosing the animator, which therefore depends on the
                    // column before the move.
                    if (slider>0){
                        slider = slider - 1;
                    }
                }


                else{

                    // From column 2, a right tap loads translatex1_3 and leaves slider at 3.
                    if(slider == 0){
                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_1); //slide the view from its current position to a new position
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider == 1){

                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex1_2); //slide the view from its current position to a new position
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider == 2){

                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex1_3); //slide the view from its current position to a new position
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider == 3){

                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_4); //slide the view from its current position to a new position
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider == 4){

                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_5); //slide the view from its current position to a new position
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider == 5){

                        // At column 5 the same animator is replayed and the index stays at 5.
                        slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();    }

                    // Clamped at 5, matching the six columns placed in onResume.
                    if (slider<5) {
                        slider = slider + 1;
                    }

                }
                break;
            }

        }

        // The event is still passed to the superclass after the slider has been moved.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Adds nothing of its own; score, timer and item state are not put in the bundle.
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only the superclass restores anything; the level state is not read back here.
        super.onRestoreInstanceState(savedInstanceState);

    }



}

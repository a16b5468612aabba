/*
 * Runs the game's title screen. It builds a logo and a play button in code, with sizes and
 * positions scaled from the screen's smallest width. In onResume both slide in and keep a looping
 * idle animation; a tap slides them out and then opens Intro_activity. A Google API client for
 * Games and Drive is built in onCreate, connected in onStart and shared through the Globals
 * application object. Once connected, a saved-game snapshot is read and its bytes copied into
 * shared preferences. onResume also creates the sound players that other screens read from
 * Globals, and onPause pauses the forest music.
 */
package com.torsalio.fruiteria;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.facebook.CallbackManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshots;

import java.io.IOException;

public class fruiteria extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{
    private GoogleApiClient mGoogleApiClient;
    /**
     * True while a sign-in resolution is pending; it makes onConnectionFailed ignore further
     * failures until onActivityResult clears it.
     */
    private boolean mIsResolving = false;
    /**
     * Either this flag or mAutoStartSignIn lets a connection failure start a resolution. Both are
     * cleared once one starts, so automatic sign-in is tried at most once per activity instance.
     */
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;
    /* Request code used to invoke sign in user interactions. */
    private static final int RC_SIGN_IN = 9001;

    CallbackManager callbackManager;

    /**
     * Read only in onCreate, so a preference changed elsewhere takes effect here only when the
     * activity is recreated.
     */
    boolean isbackgroundmusicpaused;
    boolean issoundpaused;

    private static final int RC_SELECT_SNAPSHOT = 9002;
    public static final String TAG = "SavedGames";
    /**
     * Passed to makeSnapshotName, which gives the snapshot name "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;

    MediaPlayer background_player;
    View fruiteria_logo;
    Button play_button;
    /**
     * Smaller screen side in dp, set in onCreate before any applyDimension call, because
     * applyDimension picks its scaling tier from this value.
     */
    float smallestWidth;
    Resources r;

    /**
     * Called on every onResume so the navigation and status bars are hidden again after the system
     * shows them.
     */
    public void HideNavigationBar(){

        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // ORing in the flag leaves the value unchanged only if the sticky bit is already set. The
        // result only chooses the log text; the flags below are applied either way.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // Navigation bar hiding
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // OR sets rather than toggles, so calling this while the flags are still set keeps
            // them on.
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

        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * Converts a size named by unit into pixels, first enlarging it for larger screens. Any unit
     * string other than the two recognised names leaves complex_unit at 0, which matches neither
     * branch, so the method returns 0.
     */
    public int applyDimension(String unit, double value) {
        Resources r = getResources();
        int complex_unit = 0;
        if (unit == "COMPLEX_UNIT_DIP")
            complex_unit = TypedValue.COMPLEX_UNIT_DIP;
        else if (unit == "COMPLEX_UNIT_SP")
            complex_unit = TypedValue.COMPLEX_UNIT_SP;

        int px = 0;

        if (complex_unit == TypedValue.COMPLEX_UNIT_DIP) {
            {
                // Tiers are checked from the top, so a value of exactly 600 dp falls to the x1.2
                // tier. For example, the 350-dp logo on a 600-dp device becomes 420 dp, which at
                // density 2.0 is 840 px. The int cast truncates toward zero, including for
                // negative positions such as -400.
                if (smallestWidth > 720.0f)
                    value = value * 2.0;
                else if (smallestWidth > 600.0f)
                    value = value * 1.5;
                else if (smallestWidth > 480.0f)
                    value = value * 1.2;

                px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) value, r.getDisplayMetrics());
            }
        } else if (complex_unit == TypedValue.COMPLEX_UNIT_SP) {
            if (smallestWidth > 720.0f)
                value = value * 2.0;
            else if (smallestWidth > 600.0f)
                value = value * 1.5;
            else if (smallestWidth > 480.0f)
                value = value * 1.2;

            // Unlike the DIP branch, the SP value gets only the tier scaling and no density
            // conversion. For example, 20 on a 700-dp device returns 30.
            px = (int) value;
        }
        return px;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fruiteria);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        float density = metrics.density;
        float widthDp = width / density;
        float heightDp = height / density;
        // Example: 1080x1920 px at density 3.0 gives 360 dp, which is below every tier in
        // applyDimension, so sizes stay unscaled.
        smallestWidth = Math.min(widthDp, heightDp);

        // The same preferences file that setData writes to, so values restored from the snapshot
        // land beside these sound flags.
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);

        RelativeLayout MyLayout = (RelativeLayout) findViewById(R.id.activity_fruiteria);

        r = getResources();

        Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");

        // The logo is a plain View whose only content is its background drawable. Its size is
        // 350x382 dp after scaling, centred horizontally.
        fruiteria_logo = new View(this);
        {
            int fruiteria_logo_width = applyDimension("COMPLEX_UNIT_DIP", 350.0);
            int fruiteria_logo_height = applyDimension("COMPLEX_UNIT_DIP", 382.0);
            RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(fruiteria_logo_width, fruiteria_logo_height);
            l.addRule(RelativeLayout.CENTER_HORIZONTAL);
            fruiteria_logo.setLayoutParams(l);

            fruiteria_logo.setId(R.id.fruiteria_logo);

            // setBackground exists only from API 16; older devices take the setBackgroundDrawable
            // path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                fruiteria_logo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.fruiteria_logo,null));
            } else {
                fruiteria_logo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.fruiteria_logo,null));
            }
        }
        MyLayout.addView(fruiteria_logo);

        {
            // Places the logo 400 dp above the top, off screen, so the onResume animation can drop
            // it in to -50 dp.
            int py_fruiteria_logo_position = applyDimension("COMPLEX_UNIT_DIP", -400.0);
            fruiteria_logo.setY((float) py_fruiteria_logo_position);
        }

        play_button = new Button(this);
        {
            int play_button_width = applyDimension("COMPLEX_UNIT_DIP", 150.0);
            int play_button_height = applyDimension("COMPLEX_UNIT_DIP", 60.0);
            RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width, play_button_height);
            l.addRule(RelativeLayout.CENTER_HORIZONTAL);
            play_button.setLayoutParams(l);

            play_button.setId(R.id.play_button);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play,null));
            } else {
                play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play,null));
            }

        }
        MyLayout.addView(play_button);

        {
            // The button starts low at 750 dp; onResume slides it up to 400 dp.
            int play_button_position_y = applyDimension("COMPLEX_UNIT_DIP", 750.0);
            play_button.setY((float) play_button_position_y);
        }
        // The player Globals stores as the release sound plays on ACTION_DOWN, and the one stored
        // as the press sound plays on ACTION_UP. Both players are created in onResume, so they
        // exist whenever the button can be touched.
        play_button.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (!issoundpaused) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer player = g.getButton_release_media_player();
                            player.start();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!issoundpaused) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer player = g.getButton_press_media_player();
                            player.start();
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the click listener below still
                // fires.
                return false;
            }
        });
        // Turns off the system click sound, since the touch listener plays its own sounds.
        play_button.setSoundEffectsEnabled(false);

        play_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks repeat taps during the 1.8 s exit so the animations and the launch of
                // Intro_activity cannot run twice. onResume makes the button clickable again.
                v.setClickable(false);

                getResources();

                // Sends the logo back to its off-screen start, and the button down to 650 dp. Both
                // use the same 1000 ms delay and 800 ms duration, so they finish together.
                float py = applyDimension("COMPLEX_UNIT_DIP", -400.0);
                final ObjectAnimator slideanim = ObjectAnimator.ofFloat(fruiteria_logo, "y", py);
                slideanim.setDuration(800);
                slideanim.setInterpolator(new AnticipateInterpolator());
                slideanim.setStartDelay(1000);
                slideanim.start();

                float py2 = applyDimension("COMPLEX_UNIT_DIP", 650.0);
                final ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new AnticipateInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();

                // The listener is added after start(), but the first callback cannot come before
                // the 1000 ms delay ends, so onAnimationEnd is still received.
                slideanim2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Runs only after the button's slide-out ends. This activity is not
                        // finished here, so it stays on the back stack, and returning to it runs
                        // onResume and its entry animations again.
                        Intent intent = new Intent(fruiteria.this, Intro_activity.class);
                        finishActivity(1);
                        startActivity(intent);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        });

        // Create the Google API Client with access to Games and Drive
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .addApi(Drive.API)
                .addScope(Drive.SCOPE_APPFOLDER)
                .build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart(): connecting");
        // Connecting is asynchronous; the outcome arrives through onConnected or
        // onConnectionFailed.
        mGoogleApiClient.connect();

        Globals g = (Globals) getApplication();
        // Stored in Globals on every start so other screens use this same client.
        g.setGoogleApiClient(mGoogleApiClient);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            Log.d(TAG, "onActivityResult: RC_SIGN_IN, resultCode = " + resultCode);
            // Both start flags are now false, because mAutoStartSignIn was cleared when the
            // resolution began. A later failure is therefore not resolved automatically again.
            mSignInClicked = false;
            mIsResolving = false;
            if (resultCode == RESULT_OK) {
                Log.d(TAG, "onActivityResult: RC_SIGN_IN (OK)");
                // Automatically attempt to reconnect the client.
                mGoogleApiClient.connect();

                Globals g = (Globals) getApplication();
                g.setGoogleApiClient(mGoogleApiClient);
            }
            else {
                Log.d(TAG, "onActivityResult: RC_SIGN_IN (Error)");
                // Any result other than RESULT_OK, including the user cancelling, leaves the
                // client unconnected and shows an error.
                BaseGameUtils.showActivityResultError(this,requestCode,resultCode, R.string.signin_other_error);
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "onConnected");
        // Runs on every successful connect, so preferences are overwritten from the snapshot each
        // time the client reconnects.
        final String snapshotName = makeSnapshotName(APP_STATE_KEY);
        savedGamesLoad(snapshotName);
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);
        // Reconnects at once, with no back-off or retry limit.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        // When no resolution is pending and neither start flag is set, the failure is only logged.
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
        }
        else if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;
            // Attempt to resolve the connection failure using BaseGameUtils.
            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // The helper's return value is stored as the pending flag, so later failures are
            // ignored until onActivityResult runs.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, getString(R.string.signin_other_error));

        }
    }

    /**
     * Opens the snapshot without creating it (third argument false), so a player with no saved
     * game gets a failed status and nothing changes. The result is handled later in the callback,
     * not in this method.
     */
    private void savedGamesLoad(final String snapshotName) {
        final PendingResult<Snapshots.OpenSnapshotResult> pendingResult =
                Games.Snapshots.open(mGoogleApiClient, snapshotName, false);
        Log.d(TAG, "/////////////////////// savedGamesLoad");

        final ResultCallback<Snapshots.OpenSnapshotResult> callback =
                new ResultCallback<Snapshots.OpenSnapshotResult>() {
                    @Override
                    public void onResult(Snapshots.OpenSnapshotResult openSnapshotResult) {
                        // A failed status skips both the read and the close.
                        if (openSnapshotResult.getStatus().isSuccess()) {
                            try {
                                byte[] data = openSnapshotResult.getSnapshot().getSnapshotContents().readFully();
                                setData(data);
                                Log.d(TAG, "/////////////////////// setting DATA in savedGamesLoad");
                            } catch (IOException e) {
                            }
                            // The snapshot was only read, so it is closed without committing. This
                            // also runs after a caught IOException.
                            Games.Snapshots.discardAndClose(mGoogleApiClient, openSnapshotResult.getSnapshot());
                        }
                    }
                };
        pendingResult.setResultCallback(callback);
    }

    private String makeSnapshotName(int appStateKey) {
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Widens each byte to an int with sign extension, so a stored byte of 200 reads back as -56.
     * Index 0 to 5 hold booster counts 1 to 6 and index 6 holds levels crossed; later bytes are
     * ignored.
     */
    private void setData(byte[] data){
        int[] ret = new int[data.length];
        for (int i=0;i < data.length; i++)
        {
            ret[i] = data[i];
        }
        {

            {
                SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                // Data shorter than seven bytes throws on one of these indexes before commit, so
                // no key is written.
                editor.putInt("com.torsalio.fruiteria.booster1_counts", ret[0]);
                editor.putInt("com.torsalio.fruiteria.booster2_counts", ret[1]);
                editor.putInt("com.torsalio.fruiteria.booster3_counts", ret[2]);
                editor.putInt("com.torsalio.fruiteria.booster4_counts", ret[3]);
                editor.putInt("com.torsalio.fruiteria.booster5_counts", ret[4]);
                editor.putInt("com.torsalio.fruiteria.booster6_counts", ret[5]);
                editor.putInt("com.torsalio.fruiteria.levels_crossed", ret[6]);
                // commit writes to storage synchronously, on the thread that runs the snapshot
                // callback.
                editor.commit();
                Log.d(TAG, " SET DATA /////////////888888888 : " + Integer.toString(ret[2]));
            }
        }

    }

    @Override
    protected void onResume(){
        super.onResume();
        HideNavigationBar();
        // New players are created on every resume, and each Globals setter replaces the reference
        // held there. Of the three looping tracks, only the forest one starts here, and only when
        // music is not paused.
        background_player = MediaPlayer.create(this, R.raw.forest);
        background_player.setLooping(true); // Set looping
        if (!isbackgroundmusicpaused)
            background_player.start();
        Globals g = (Globals) getApplication();
        g.setForest_media_player(background_player);

        MediaPlayer mapbackground_player = MediaPlayer.create(this, R.raw.map_background_music);
        mapbackground_player.setLooping(true); // Set looping
        g.setMap_media_player(mapbackground_player);

        MediaPlayer gamebackground_player = MediaPlayer.create(this, R.raw.background_music);
        gamebackground_player.setLooping(true); // Set looping
        g.setGame_media_player(gamebackground_player);

        // The two button sounds are not looped; each touch restarts the player with start().
        MediaPlayer button_press = MediaPlayer.create(this, R.raw.button_pressed_sound);
        g.setButton_press_media_player(button_press);
        MediaPlayer button_release = MediaPlayer.create(this, R.raw.button_release_sound);
        g.setButton_release_media_player(button_release);
        {
            // The logo drops from -400 dp to -50 dp, overshooting before it settles, after a 1 s
            // delay.
            float py = applyDimension("COMPLEX_UNIT_DIP", -50.0);
            final ObjectAnimator slideanim = ObjectAnimator.ofFloat(fruiteria_logo, "y", py);
            slideanim.setDuration(800);
            slideanim.setInterpolator(new OvershootInterpolator());
            slideanim.setStartDelay(1000);
            slideanim.start();
            {
                float py_bounce_1 = applyDimension("COMPLEX_UNIT_DIP", 10.0);
                float py_bounce_2 = applyDimension("COMPLEX_UNIT_DIP", -6.0);
                // The view-animation deltas are drawn on top of the y property, so the bob range
                // includes py as well. For example, on a 360-dp device at density 3.0, py is -150
                // px and the logo moves between -120 and -168 px.
                final TranslateAnimation slideanim_2 = new TranslateAnimation(0, 0, py + py_bounce_1, py + py_bounce_2);
                slideanim_2.setDuration(2000);
                slideanim_2.setRepeatCount(Animation.INFINITE);
                slideanim_2.setRepeatMode(Animation.REVERSE);
                fruiteria_logo.setAnimation(slideanim_2);
            }
        }
        {
            float py = applyDimension("COMPLEX_UNIT_DIP", 400.0);
            final ObjectAnimator slideanim = ObjectAnimator.ofFloat(play_button, "y", py);
            slideanim.setDuration(800);
            slideanim.setInterpolator(new OvershootInterpolator());
            slideanim.setStartDelay(1000);
            slideanim.start();
            // Restores the clickability removed in onClick, so returning from Intro_activity makes
            // the button usable again.
            play_button.setClickable(true);

            {
                // Scales width between 105% and 95% around the centre, with height fixed at 100%.
                // This gives a horizontal pulse that reverses every 800 ms without end.
                final ScaleAnimation play_button_scale_anim = new ScaleAnimation(1.05f, 0.95f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                play_button_scale_anim.setDuration(800);
                play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);
                play_button.setAnimation(play_button_scale_anim);
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Globals g = (Globals) getApplication();
        // Only the forest player is paused; the map, game and button players are left as they are.
        MediaPlayer background_player = g.getForest_media_player();

        if (background_player != null)
            background_player.pause();
    }

    private ProgressDialog mProgressDialog;



}

/*
 * Runs the screen that leads into level22_activity: a play button slides in, six booster buttons
 * show their stored counts, and taps choose which boosters go into the level. Counts are read from
 * SharedPreferences in onCreate. Boosters 1 to 3 unlock once one level is crossed and boosters 4
 * to 6 once three are. Each selection or release is committed to storage at once and mirrored into
 * Globals. onResume preselects boosters 6 and 4 when they have stock, onPause releases selections
 * if the screen closes before play, and play uploads a Play Games snapshot when connected.
 */
package com.torsalio.fruiteria;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;

public class level22_info_activity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Shared client taken from Globals in onCreate; this activity only checks whether it is
     * connected and passes it to the snapshot calls and to the sign-in resolution helper.
     */
    private GoogleApiClient mGoogleApiClient;
    private ProgressDialog mProgressDialog;
    /**
     * Log tag used by the connection and snapshot logs; the count logs in onCreate pass the same
     * text directly.
     */
    public static final String TAG = "saved";

    /**
     * Request code handed to the connection-failure resolution in onConnectionFailed.
     */
    private static final int RC_SIGN_IN = 9001;

    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Key turned into the saved-game name by makeSnapshotName, giving "Snapshot-0" for 0.
     */
    private static final int APP_STATE_KEY = 0;

    /**
     * Holds the result of the resolution call in onConnectionFailed; while it is true, further
     * connection failures only log.
     */
    private boolean mIsResolving = false;

    private boolean mSignInClicked = false;

    /**
     * Starts true so the first connection failure tries a resolution; onConnectionFailed clears it
     * together with mSignInClicked, so later failures try again only if mSignInClicked is true.
     */
    private boolean mAutoStartSignIn = true;

    /**
     * Read from storage in onCreate with default 0; onCreate, getData and the booster taps compare
     * it with 1 (boosters 1 to 3) and 3 (boosters 4 to 6) to decide which boosters are unlocked.
     */
    int levels_crossed;

    RelativeLayout MyLayout;
    Resources r;
    /**
     * Assigned only inside onCreate's unlock blocks, so it stays null when no level is crossed;
     * the booster taps use it only after passing their own unlock test, which matches those
     * blocks.
     */
    Globals g;

    Button play_button;

    PopupWindow question_popup;
    PopupWindow internet_popup;

    /**
     * Stored counts read in onCreate, defaulting to 2 when nothing is stored; taps do not change
     * them. getData saves them for locked boosters, and the purchase-popup test in each tap reads
     * them.
     */
    int booster1_counts;
    int booster2_counts;
    int booster3_counts;
    int booster4_counts;
    int booster5_counts;
    int booster6_counts;

    /**
     * Working counts that taps change and getData saves. They stay 0 for boosters that are still
     * locked, whose stored counts getData saves instead.
     */
    int booster1_counts_temp;
    int booster2_counts_temp;
    int booster3_counts_temp;
    int booster4_counts_temp;
    int booster5_counts_temp;
    int booster6_counts_temp;

    /**
     * Whether each booster is selected on this screen; all start false, a tap flips one, and
     * onPause uses them to decide which boosters to release.
     */
    boolean booster1_click = false;
    boolean booster2_click = false;
    boolean booster3_click = false;
    boolean booster4_click = false;
    boolean booster5_click = false;
    boolean booster6_click = false;
    /**
     * Set by the play click; tells onPause that the level began, so the selected boosters stay
     * spent.
     */
    boolean level_started = false;

    boolean question_booster_clicked = false;

    /**
     * Count labels; onCreate fills the unlocked ones and each tap rewrites the label with the
     * working count.
     */
    Button booster1_count_view;
    Button booster2_count_view;
    Button booster3_count_view;
    Button booster4_count_view;
    Button booster5_count_view;
    Button booster6_count_view;

    PopupWindow purchase_popup;

    /**
     * Read once in onCreate; the touch, popup and button sounds all check it, so a change made
     * elsewhere takes effect here only when this activity is created again.
     */
    boolean issoundpaused;

    /**
     * One preferences file and one reused editor; every booster tap writes through commit(), which
     * saves synchronously on the main thread.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;

    /**
     * Sets the fullscreen flags. Each flag is ORed in, so a call while they are already set keeps
     * them set. The log line only reports whether the sticky flag was already on.
     */
    public void HideNavigationBar() {

        // Starts from the current flags, so flags that are already set stay set.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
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
        // Fullscreen is added only from API 16 and sticky immersive only from API 18, so on API 14
        // or 15 only the navigation bar is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        // Sticky immersive mode only augments the behavior of HIDE_NAVIGATION and FULLSCREEN;
        // all three flags are set together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        // onResume calls this every time, so the flags are applied again whenever the screen comes
        // back.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The booster buttons, ticks, count labels and text views looked up in this class all come
        // from this layout.
        setContentView(R.layout.activity_level1_info_activity);

        // The one preferences file that every read and write in this class uses, including the
        // music flag read in onResume.
        settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);

        editor = settings.edit();

        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);

        MyLayout = (RelativeLayout) findViewById(R.id.activity_level1_info_activity);

        // Local that shadows the field r; the play-button runnable captures this one, while
        // onResume assigns the field itself before using it.
        Resources r = this.getResources();

        // Creates the play button in code rather than in the layout and gives it the id
        // R.id.play_button.
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");

                play_button = new Button(level22_info_activity.this);
                // 150 x 60 dp converted to pixels and truncated to int; at a density of 2.0 that
                // is 300 x 120 px.
                int play_button_width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, r.getDisplayMetrics());
                int play_button_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, r.getDisplayMetrics());
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width, play_button_height);
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                play_button.setId(R.id.play_button);
                // setBackground exists from API 16; older versions get the same drawable through
                // setBackgroundDrawable. The booster buttons repeat this split.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                } else {
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }

                MyLayout.addView(play_button);

                // Starting y of 750 dp, 1500 px at density 2.0; onResume slides the button up to
                // 500 dp and a click moves it to 650 dp before the level opens.
                int py = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 750, r.getDisplayMetrics());
                play_button.setY(py);

                // Turns off the system click sound so only the sounds started by the touch
                // listener play.
                play_button.setSoundEffectsEnabled(false);

                play_button.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()) {

                            case MotionEvent.ACTION_DOWN:

                                // Press plays the Globals release player and lift plays the press
                                // player; both are skipped while sound is paused.
                                if (issoundpaused == false) {

                                    Globals g = (Globals)getApplication();

                                    MediaPlayer player = g.getButton_release_media_player();

                                    player.start();
                                }

                                break;

                            case MotionEvent.ACTION_UP:

                                if (issoundpaused == false) {

                                    Globals g = (Globals)getApplication();

                                    MediaPlayer player = g.getButton_press_media_player();

                                    player.start();
                                }

                                break;
                        }

                        // Returning false leaves the touch unconsumed, so the button still turns
                        // the tap into a click and the click listener below runs.
                        return false;
                    }

                });

                play_button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Uploads before the slide starts; the byte array is built right now, so
                        // the boosters chosen so far are what gets saved.
                        savedGamesUpdate();

                        // Blocks repeat taps during the exit slide; onResume makes the button
                        // clickable again. level_started stops onPause from giving back the chosen
                        // boosters once the level opens.
                        v.setClickable(false);
                        level_started = true;

                        // The AnticipateInterpolator pulls the button back a little before it
                        // moves to 650 dp; with the 1000 ms delay and 800 ms duration the level
                        // opens about 1.8 s after the tap.
                        float py2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 650, r.getDisplayMetrics());
                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                        slideanim2.setDuration(800);
                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        slideanim2.setStartDelay(1000);
                        slideanim2.start();

                        slideanim2.addListener(new Animator.AnimatorListener() {

                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                                // Runs only when the slide finishes, so the level starts after the
                                // animation and not on the tap itself.
                                Intent intent = new Intent(level22_info_activity.this, level22_activity.class);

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

            }
        };

        // Called from onCreate on the main thread, so the runnable runs at once and play_button
        // exists before onResume animates it.
        runOnUiThread(runnable);

        // Defaults to 0 for a player with no stored progress, which leaves every booster locked.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);

        Log.i("saved", "////////////////////**** levels crossed = " + Integer.toString(levels_crossed));

        Button booster1 = (Button) findViewById(R.id.booster1);
        booster1_count_view = (Button) findViewById(R.id.booster1_count_view);

        // Defaults to 2 when nothing is stored; read even for a locked booster because getData
        // saves this value in that case.
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);

        // Boosters 1 to 3 unlock after one crossed level; a locked booster keeps its layout look,
        // a working count of 0 and no label text from here.
        if (levels_crossed >= 1) {

            Log.i("saved", "////////////////////**** booster1_counts = " + Integer.toString(booster1_counts));

            booster1_counts_temp = booster1_counts;

            g = (Globals) getApplication();

            // booster1_click is still false here, so this clears any booster 1 selection left in
            // Globals by an earlier screen.
            g.setBooster1(booster1_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            } else {
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }

            // Brings the label to full opacity; locked boosters keep the opacity the layout gives
            // them.
            booster1_count_view.setAlpha(1);

            // 3 dp of bottom padding under the label text, 6 px at density 2.0.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());

            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);

            // An empty stock shows "+" instead of 0; after any tap the label shows the plain
            // number, so 0 then appears as "0".
            if (booster1_counts > 0) {

                booster1_count_view.setText(Integer.toString(booster1_counts));
            } else {

                booster1_count_view.setText("+");
            }

            booster1_count_view.setGravity(Gravity.CENTER);

            booster1_count_view.setPadding(0, 0, 0, pad);

            booster1_count_view.setTypeface(Typeface.SERIF);

            booster1_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        }

        Button booster2 = (Button) findViewById(R.id.booster2);
        booster2_count_view = (Button) findViewById(R.id.booster2_count_view);

        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);

        // Same steps as booster 1 with the same one-level unlock, including clearing the booster 2
        // selection in Globals.
        if (levels_crossed >= 1) {

            booster2_counts_temp = booster2_counts;

            g = (Globals) getApplication();

            g.setBooster2(booster2_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            } else {
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }

            booster2_count_view.setAlpha(1);

            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());

            booster2_count_view = (Button) findViewById(R.id.booster2_count_view);

            if (booster2_counts > 0) {

                booster2_count_view.setText(Integer.toString(booster2_counts));
            } else {

                booster2_count_view.setText("+");
            }

            booster2_count_view.setGravity(Gravity.CENTER);

            booster2_count_view.setPadding(0, 0, 0, pad);

            booster2_count_view.setTypeface(Typeface.SERIF);

            booster2_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        Button booster3 = (Button) findViewById(R.id.booster3);
        booster3_count_view = (Button) findViewById(R.id.booster3_count_view);

        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);

        // Same steps as booster 1 with the same one-level unlock.
        if (levels_crossed >= 1) {

            booster3_counts_temp = booster3_counts;

            g = (Globals) getApplication();

            g.setBooster3(booster3_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            } else {
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }

            booster3_count_view.setAlpha(1);

            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());

            booster3_count_view = (Button) findViewById(R.id.booster3_count_view);

            if (booster3_counts > 0) {

                booster3_count_view.setText(Integer.toString(booster3_counts));
            } else {

                booster3_count_view.setText("+");
            }

            booster3_count_view.setGravity(Gravity.CENTER);

            booster3_count_view.setPadding(0, 0, 0, pad);

            booster3_count_view.setTypeface(Typeface.SERIF);

            booster3_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        }

        Button booster4 = (Button) findViewById(R.id.booster4);
        booster4_count_view = (Button) findViewById(R.id.booster4_count_view);

        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);

        // Boosters 4 to 6 need three crossed levels; otherwise the steps match booster 1. With 2
        // levels crossed, boosters 1 to 3 are usable and 4 to 6 stay locked.
        if (levels_crossed >= 3) {

            booster4_counts_temp = booster4_counts;

            g = (Globals) getApplication();

            g.setBooster4(booster4_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            } else {
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }

            booster4_count_view.setAlpha(1);

            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());

            booster4_count_view = (Button) findViewById(R.id.booster4_count_view);

            if (booster4_counts > 0) {

                booster4_count_view.setText(Integer.toString(booster4_counts));
            } else {

                booster4_count_view.setText("+");
            }

            booster4_count_view.setGravity(Gravity.CENTER);

            booster4_count_view.setPadding(0, 0, 0, pad);

            booster4_count_view.setTypeface(Typeface.SERIF);

            booster4_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        }

        Button booster5 = (Button) findViewById(R.id.booster5);
        booster5_count_view = (Button) findViewById(R.id.booster5_count_view);

        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);

        // Same three-level unlock as booster 4.
        if (levels_crossed >= 3) {

            booster5_counts_temp = booster5_counts;

            g = (Globals) getApplication();

            g.setBooster5(booster5_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            } else {
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }

            booster5_count_view.setAlpha(1);

            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());

            booster5_count_view = (Button) findViewById(R.id.booster5_count_view);

            if (booster5_counts > 0) {

                booster5_count_view.setText(Integer.toString(booster5_counts));
            } else {

                booster5_count_view.setText("+");
            }

            booster5_count_view.setGravity(Gravity.CENTER);

            booster5_count_view.setPadding(0, 0, 0, pad);

            booster5_count_view.setTypeface(Typeface.SERIF);

            booster5_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        }

        Button booster6 = (Button) findViewById(R.id.booster6);
        booster6_count_view = (Button) findViewById(R.id.booster6_count_view);

        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);

        // Same three-level unlock as booster 4; onResume later relies on this working count to
        // preselect booster 6.
        if (levels_crossed >= 3) {

            booster6_counts_temp = booster6_counts;

            g = (Globals) getApplication();

            g.setBooster6(booster6_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            } else {
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }

            booster6_count_view.setAlpha(1);

            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());

            booster6_count_view = (Button) findViewById(R.id.booster6_count_view);

            if (booster6_counts > 0) {

                booster6_count_view.setText(Integer.toString(booster6_counts));
            } else {

                booster6_count_view.setText("+");
            }

            booster6_count_view.setGravity(Gravity.CENTER);

            booster6_count_view.setPadding(0, 0, 0, pad);

            booster6_count_view.setTypeface(Typeface.SERIF);

            booster6_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        }

        // This local shadows the field g, which keeps the value set in the unlock blocks above.
        Globals g = (Globals) getApplication();

        mGoogleApiClient = g.getGoogleApiClient();

    }

    @Override
    public void onConnected(Bundle bundle) {

        // Only logs; savedGamesUpdate checks isConnected itself before each upload.
        Log.d(TAG, "onConnected");

    }

    @Override
    public void onConnectionSuspended(int cause) {

        // Only logs the cause code; while the client is disconnected savedGamesUpdate skips the
        // upload.
        Log.d(TAG, "onConnectionSuspended: " + cause);

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        Log.d(TAG, "onConnectionFailed");

        // Guards against starting a second resolution while one is under way.
        if (mIsResolving) {

            // Already in resolution
            Log.d(TAG, "onConnectionFailed: already resolving");

        } else if (mSignInClicked || mAutoStartSignIn) {

            // Both flags are cleared before resolving, so this automatic branch runs at most once
            // unless mSignInClicked becomes true again.
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");

            // The helper's boolean result becomes the resolving flag; RC_SIGN_IN and the
            // signin_other_error text are passed along with the failure.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient,
                    connectionResult, RC_SIGN_IN,
                    getString(R.string.signin_other_error));
        }

    }

    private void savedGamesUpdate() {

        // With no client, or a client that is not connected, nothing is saved and the play tap
        // carries on without waiting.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {

            String snapshotName = makeSnapshotName(APP_STATE_KEY);
            // Built on the main thread before the task starts; the background code writes exactly
            // these bytes even if counts change afterwards.
            final byte[] data = getData();

            Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");

            // Open the Snapshot for editing
            AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {

                }

                @Override
                protected Boolean doInBackground(Void... params) {

                    // await() blocks, which is allowed here because doInBackground runs off the
                    // main thread; the true argument creates the snapshot when none with this name
                    // exists.
                    Snapshots.OpenSnapshotResult open
                            = Games.Snapshots.open(mGoogleApiClient, snapshotName, true).await();

                    if (!open.getStatus().isSuccess()) {
                        Log.d(TAG, "Could not open Snapshot for update.");

                        return false;
                    }

                    // Modify the Snapshot
                    Snapshot snapshot = open.getSnapshot();
                    // Replaces the snapshot's contents with the seven bytes from getData.
                    snapshot.getSnapshotContents().writeBytes(data);

                    // EMPTY_CHANGE leaves the snapshot's metadata unchanged; only the contents are
                    // written.
                    SnapshotMetadataChange change = SnapshotMetadataChange.EMPTY_CHANGE;

                    // Commit the operation
                    Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot, change).await();

                    Log.d(TAG, "C////////////////************ snapshot commited!");

                    if (!commit.getStatus().isSuccess()) {
                        Log.d(TAG, "Failed to commit Snapshot.");
                        return false;

                    }

                    // No failure
                    return true;

                }

                // The Boolean result is not used, so a failed open or commit shows only in the
                // log.
                @Override
                protected void onPostExecute(Boolean result) {

                }

            };
            // Starts the upload and returns at once; the click handler goes on with its slide
            // while the task runs in the background.
            updateTask.execute();
        }
    }

    private String makeSnapshotName(int appStateKey) {
        // For APP_STATE_KEY 0 this gives "Snapshot-0", the single slot this screen writes.
        return "Snapshot-" + String.valueOf(appStateKey);

    }

    private byte[] getData() {

        // Read fresh from storage for byte 6, while the unlock tests below use the field loaded in
        // onCreate; both come from the same key.
        int levels_crossed = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE).getInt("com.torsalio.fruiteria.levels_crossed", 0);

        // Seven bytes in a fixed order: indices 0 to 5 hold the counts of boosters 1 to 6 (the
        // stored count for a locked one) and index 6 holds levels crossed. Each value is narrowed
        // to one byte, so a count of 300 is stored as 44 and 200 as -56. Anything reading the
        // snapshot must use the same order.
        byte[] data = {(byte) (this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts), (byte) (this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts), (byte) (this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts), (byte) (this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts), (byte) (this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts), (byte) (this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts), (byte) levels_crossed};

        // Example: unlocked working counts 1, 2, 2, 1, 2, 2 with 21 levels crossed give {1, 2, 2,
        // 1, 2, 2, 21}; with no level crossed, indices 0 to 5 hold the stored counts, 2 each by
        // default.
        return data;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // Each flag is true here, so the click takes the release branch, adds the unit back to
            // the working count and commits it; a stored count lowered from 2 to 1 goes back to 2.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }

        // Background music pauses on every pause, finishing or not; onResume starts it again from
        // the beginning unless it is switched off in settings.
        Globals g = (Globals) getApplication();
        MediaPlayer background_player = g.getForest_media_player();
        if (background_player != null) {

            background_player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reapplied on every resume so the fullscreen flags are set whenever the screen returns.
        HideNavigationBar();

        // Read from storage on every resume, unlike the sound flag, which is read once in
        // onCreate.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);

        if (isbackgroundmusicpaused == false) {

            Globals g = (Globals) getApplication();
            MediaPlayer background_player = g.getForest_media_player();

            // seekTo(0) makes the shared player start from the beginning each time this screen
            // comes back.
            background_player.seekTo(0);

            background_player.start();
        }

        TextView tx = (TextView) findViewById(R.id.timelevel);
        // The font is loaded from assets on every resume and applied to the three headings below.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        tx.setTypeface(custom_font);

        TextView tx3 = (TextView) findViewById(R.id.target);
        // The target shown is fixed text.
        tx3.setText("35,000");
        tx3.setTypeface(custom_font);

        TextView tx4 = (TextView) findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);

        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");

                // Assigns the field r, which stays null until the first resume because onCreate
                // only set a local of the same name.
                r = getResources();
                // Slides the button from 750 dp up to 500 dp after 1 s; the OvershootInterpolator
                // carries it past 500 dp and back.
                float py2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 500, r.getDisplayMetrics());
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();

                // Scales only the width, from 100% to 92% around the centre and back every 800 ms
                // without end, while the height stays fixed.
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(1f, 0.92f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                play_button_scale_anim.setDuration(800);
                play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);

                play_button.setAnimation(play_button_scale_anim);
                // Undoes setClickable(false) from the play click, so the button works again when
                // the player comes back to this screen.
                play_button.setClickable(true);

            }
        };

        runOnUiThread(runnable);

        // performClick runs the same toggle as a tap. With stock left, boosters 6 and 4 are
        // selected on entry and their lowered counts are committed. A booster that is already
        // selected is left as it is.
        if (booster6_counts_temp > 0 && !booster6_click) {

            Button click_button2 = (Button) findViewById(R.id.booster6);
            click_button2.performClick();
        }

        // Example: with a stored count of 3 for booster 4, the first resume selects it, the
        // working count becomes 2, the label shows "2" and 2 is stored; booster 6 is handled the
        // same way just before it.
        if (booster4_counts_temp > 0 && !booster4_click) {

            Button click_button2 = (Button) findViewById(R.id.booster4);
            click_button2.performClick();
        }

    }

    /**
     * Boosters 1 to 3 share this lock rule; a tap below one crossed level only shows the question
     * popup and returns, so no count or selection changes.
     */
    public void booster1_click(View view) {

        if (levels_crossed < 1) {
            // A popup from an earlier tap is closed first, so one question popup shows at a time.
            if (question_popup != null) {
                question_popup.dismiss();
            }

            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);

            // Not focusable and sized to its content.
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

            // Centred on screen and moved 50 dp down, 100 px at density 2.0.
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            // Grows from nothing to full size over 400 ms; with this constructor the pivot is the
            // view's top-left corner.
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1f, 0.0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);

            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // The popup sound plays once the grow animation ends, unless sound is paused.
                    if (issoundpaused == false) {

                        Globals g = (Globals) getApplication();

                        MediaPlayer player = g.getPopup_media_player();

                        player.start();

                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });

            return;
        }

        Button booster1 = (Button) findViewById(R.id.booster1);
        Button booster_tick = (Button) findViewById(R.id.booster1_tick);

        // Select branch: needs at least one unit in the working count; with 0 the tap changes
        // nothing here but can still reach the purchase popup below.
        if (booster1_click == false) {

            if (booster1_counts_temp > 0) {

                // Records the selection on the application-wide Globals object.
                g.setBooster1(true);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                    booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                } else {

                    booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                }

                booster1_click = true;

                // The unit is spent as soon as the booster is selected and committed at once.
                // onPause gives it back if the player leaves without starting the level.
                booster1_counts_temp--;

                booster_tick.setAlpha(1);

                booster1_count_view.setText(Integer.toString(booster1_counts_temp));

                // Example: a working count of 2 becomes 1, the label shows "1" and 1 is stored, so
                // storage reflects the spend before the level starts.
                editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                editor.commit();
            }

        } else if (booster1_click == true && booster1_counts_temp > -1) {

            // Release branch: the flag was true, so a unit was taken earlier; this puts it back,
            // turning 1 into 2 and storing 2.
            g.setBooster1(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            } else {

                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }

            booster1_click = false;

            booster1_counts_temp++;

            // Hides the tick shown on selection.
            booster_tick.setAlpha(0);

            booster1_count_view.setText(Integer.toString(booster1_counts_temp));

            editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
            editor.commit();

        }

        // Tests the stored count read in onCreate, not the working count: when the screen opened
        // with 0 of this booster every tap shows the popup, and a booster that opened with stock
        // does not show it here.
        if (booster1_counts == 0) {
            if (purchase_popup != null) {
                purchase_popup.dismiss();
            }

            View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);

            purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            // -85 dp moves the popup up from the centre, 170 px at density 2.0.
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics());

            purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1f, 0.0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);

            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (issoundpaused == false) {

                        Globals g = (Globals) getApplication();

                        MediaPlayer player = g.getPopup_media_player();

                        player.start();

                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });
        }
    }

    /**
     * Same flow as booster1_click for booster 2: locked below one crossed level, toggles the
     * working count and the stored booster2_counts key, and shows the purchase popup when the
     * onCreate count was 0.
     */
    public void booster2_click(View view) {

        if (levels_crossed < 1) {
            if (question_popup != null) {
                question_popup.dismiss();
            }

            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);

            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1f, 0.0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);

            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (issoundpaused == false) {

                        Globals g = (Globals) getApplication();

                        MediaPlayer player = g.getPopup_media_player();

                        player.start();

                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });

            return;
        }

        Button booster2 = (Button) findViewById(R.id.booster2);
        Button booster_tick = (Button) findViewById(R.id.booster2_tick);

        if (booster2_click == false) {

            if (booster2_counts_temp > 0) {

                g.setBooster2(true);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                    booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                } else {

                    booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                }

                booster2_click = true;

                // Spent on selection and committed at once, as for booster 1.
                booster2_counts_temp--;

                booster_tick.setAlpha(1);

                booster2_count_view.setText(Integer.toString(booster2_counts_temp));

                editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                editor.commit();
            }

        } else if (booster2_click == true && booster2_counts_temp > -1) {

            g.setBooster2(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            } else {

                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }

            booster2_click = false;

            booster2_counts_temp++;

            booster_tick.setAlpha(0);

            booster2_count_view.setText(Integer.toString(booster2_counts_temp));

            editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
            editor.commit();

        }

        if (booster2_counts == 0) {
            if (purchase_popup != null) {
                purchase_popup.dismiss();
            }

            View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);

            purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics());

            purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1f, 0.0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);

            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (issoundpaused == false) {

                        Globals g = (Globals) getApplication();

                        MediaPlayer player = g.getPopup_media_player();

                        player.start();

                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });
        }
    }

    /**
     * Same flow as booster1_click for booster 3, with the same one-level lock and its own
     * booster3_counts key.
     */
    public void booster3_click(View view) {

        if (levels_crossed < 1) {
            if (question_popup != null) {
                question_popup.dismiss();
            }

            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);

            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1f, 0.0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);

            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (issoundpaused == false) {

                        Globals g = (Globals) getApplication();

                        MediaPlayer player = g.getPopup_media_player();

                        player.start();

                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });

            return;
        }

        Button booster3 = (Button) findViewById(R.id.booster3);
        Button booster_tick = (Button) findViewById(R.id.booster3_tick);

        if (booster3_click == false) {

            if (booster3_counts_temp > 0) {

                g.setBooster3(true);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                    booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                } else {

                    booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                }

                booster3_click = true;

                booster3_counts_temp--;

                booster_tick.setAlpha(1);

                booster3_count_view.setText(Integer.toString(booster3_counts_temp));

                editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                editor.commit();
            }

        } else if (booster3_click == true && booster3_counts_temp > -1) {

            g.setBooster3(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            } else {

                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }

            booster3_click = false;

            booster3_counts_temp++;

            booster_tick.setAlpha(0);

            booster3_count_view.setText(Integer.toString(booster3_counts_temp));

            editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
            editor.commit();

        }

        if (booster3_counts == 0) {
            if (purchase_popup != null) {
                purchase_popup.dismiss();
            }

            View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);

            purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics());

            purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1f, 0.0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);

            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (issoundpaused == false) {

                        Globals g = (Globals) getApplication();

                        MediaPlayer player = g.getPopup_media_player();

                        player.start();

                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });
        }
    }

    /**
     * Same flow for booster 4 but locked below three crossed levels; onResume calls it through
     * performClick to preselect this booster.
     */
    public void booster4_click(View view) {

        if (levels_crossed < 3) {
            if (question_popup != null) {
                question_popup.dismiss();
            }

            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);

            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1f, 0.0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);

            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (issoundpaused == false) {

                        Globals g = (Globals) getApplication();

                        MediaPlayer player = g.getPopup_media_player();

                        player.start();

                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });

            return;
        }

        Button booster4 = (Button) findViewById(R.id.booster4);
        Button booster_tick = (Button) findViewById(R.id.booster4_tick);

        if (booster4_click == false) {

            if (booster4_counts_temp > 0) {

                g.setBooster4(true);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                    booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                } else {

                    booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                }

                booster4_click = true;

                // When onResume preselects booster 4, this is the line that lowers its count.
                booster4_counts_temp--;

                booster_tick.setAlpha(1);

                booster4_count_view.setText(Integer.toString(booster4_counts_temp));

                editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                editor.commit();
            }

        } else if (booster4_click == true && booster4_counts_temp > -1) {

            g.setBooster4(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            } else {

                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }

            booster4_click = false;

            booster4_counts_temp++;

            booster_tick.setAlpha(0);

            booster4_count_view.setText(Integer.toString(booster4_counts_temp));

            editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
            editor.commit();

        }

        if (booster4_counts == 0) {
            if (purchase_popup != null) {
                purchase_popup.dismiss();
            }

            View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);

            purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics());

            purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1f, 0.0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);

            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (issoundpaused == false) {

                        Globals g = (Globals) getApplication();

                        MediaPlayer player = g.getPopup_media_player();

                        player.start();

                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });

        }
    }

    /**
     * Same flow for booster 5 with the three-level lock; onResume does not preselect this one.
     */
    public void booster5_click(View view) {

        if (levels_crossed < 3) {
            if (question_popup != null) {
                question_popup.dismiss();
            }

            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);

            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1f, 0.0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);

            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (issoundpaused == false) {

                        Globals g = (Globals) getApplication();

                        MediaPlayer player = g.getPopup_media_player();

                        player.start();

                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });

            return;
        }

        Button booster5 = (Button) findViewById(R.id.booster5);
        Button booster_tick = (Button) findViewById(R.id.booster5_tick);

        if (booster5_click == false) {

            if (booster5_counts_temp > 0) {

                g.setBooster5(true);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                    booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                } else {

                    booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                }

                booster5_click = true;

                booster5_counts_temp--;

                booster_tick.setAlpha(1);

                booster5_count_view.setText(Integer.toString(booster5_counts_temp));

                editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                editor.commit();
            }

        } else if (booster5_click == true && booster5_counts_temp > -1) {

            g.setBooster5(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            } else {

                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }

            booster5_click = false;

            booster5_counts_temp++;

            booster_tick.setAlpha(0);

            booster5_count_view.setText(Integer.toString(booster5_counts_temp));

            editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
            editor.commit();

        }

        if (booster5_counts == 0) {
            if (purchase_popup != null) {
                purchase_popup.dismiss();
            }

            View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);

            purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics());

            purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1f, 0.0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);

            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (issoundpaused == false) {

                        Globals g = (Globals) getApplication();

                        MediaPlayer player = g.getPopup_media_player();

                        player.start();

                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });
        }
    }

    /**
     * Same flow for booster 6 with the three-level lock; onResume preselects it before booster 4.
     */
    public void booster6_click(View view) {

        if (levels_crossed < 3) {
            if (question_popup != null) {
                question_popup.dismiss();
            }

            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);

            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1f, 0.0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);

            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (issoundpaused == false) {

                        Globals g = (Globals) getApplication();

                        MediaPlayer player = g.getPopup_media_player();

                        player.start();

                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });

            return;
        }

        Button booster6 = (Button) findViewById(R.id.booster6);
        Button booster_tick = (Button) findViewById(R.id.booster6_tick);

        if (booster6_click == false) {

            if (booster6_counts_temp > 0) {

                g.setBooster6(true);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                    booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                } else {

                    booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                }

                booster6_click = true;

                // Lowered here when onResume preselects booster 6; onPause adds it back if the
                // screen closes without play.
                booster6_counts_temp--;

                booster_tick.setAlpha(1);

                booster6_count_view.setText(Integer.toString(booster6_counts_temp));

                editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                editor.commit();
            }

        } else if (booster6_click == true && booster6_counts_temp > -1) {

            g.setBooster6(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            } else {

                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }

            booster6_click = false;

            booster6_counts_temp++;

            booster_tick.setAlpha(0);

            booster6_count_view.setText(Integer.toString(booster6_counts_temp));

            editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
            editor.commit();

        }

        if (booster6_counts == 0) {
            if (purchase_popup != null) {
                purchase_popup.dismiss();
            }

            View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);

            purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics());

            purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1f, 0.0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);

            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (issoundpaused == false) {

                        Globals g = (Globals) getApplication();

                        MediaPlayer player = g.getPopup_media_player();

                        player.start();

                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });
        }
    }

    /**
     * Requires purchase_popup to have been created by a booster tap; only the latest one is open,
     * since each tap closes the previous popup before making a new one.
     */
    public void close_booster_purchase_popup(View view) {

        purchase_popup.dismiss();
    }

    public void close_question_popup(View view) {

        // Requires question_popup to have been created by a tap on a locked booster.
        question_popup.dismiss();
    }

    public void go_to_in_app_purchase(View view) {

        // Offline, shows the internet popup and stays on this screen; online, opens
        // in_app_purchase.
        boolean internet = isInternetAvailable();

        if (internet == false) {
            if (internet_popup != null) {
                internet_popup.dismiss();
            }

            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null);

            internet_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            Resources r = getResources();

            // An offset of 0 dp keeps the popup exactly centred.
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, r.getDisplayMetrics());

            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1f, 0.0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);

            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (issoundpaused == false) {

                        Globals g = (Globals) getApplication();

                        MediaPlayer player = g.getPopup_media_player();

                        player.start();

                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });

            return;
        }

        Intent intent = new Intent(this, in_app_purchase.class);

        finishActivity(1);

        startActivity(intent);
    }

    public boolean isInternetAvailable() {

        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // True when there is an active network that is connected or still connecting, so a network
        // that is coming up counts as available; no active network gives false.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public void close_internet_popup(View view) {

        // Requires internet_popup to have been created by an offline tap on the purchase or invite
        // button.
        internet_popup.dismiss();

    }

    /**
     * Opens exchange_stars_activity without a connectivity check, unlike the purchase and invite
     * buttons.
     */
    public void gotostarexchange(View view) {

        Intent intent = new Intent(this, exchange_stars_activity.class);

        finishActivity(1);

        startActivity(intent);
    }

    /**
     * Same connectivity gate as go_to_in_app_purchase, but leads to firebase_app_invites.
     */
    public void goto_gamerequest_activity(View view) {

        boolean internet = isInternetAvailable();

        if (internet == false) {
            if (internet_popup != null) {
                internet_popup.dismiss();
            }

            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null);

            internet_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            Resources r = getResources();

            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, r.getDisplayMetrics());

            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1f, 0.0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);

            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (issoundpaused == false) {

                        Globals g = (Globals) getApplication();

                        MediaPlayer player = g.getPopup_media_player();

                        player.start();

                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });

            return;
        }

        Intent intent = new Intent(this, firebase_app_invites.class);

        finishActivity(1);

        startActivity(intent);

    }

    /**
     * onStart and onStop only call the superclass; this activity does not connect or disconnect
     * the client.
     */
    @Override
    protected void onStart() {

        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

}

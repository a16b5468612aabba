/*
 * Runs the intro screen: it builds a speech box, a bird and a play button in code, sizes them
 * through applyDimension from the screen's smaller side, slides them in during onStart and plays a
 * greeting clip once the bird arrives. Tapping play disables the button, slides everything back
 * out and, when the speech box's slide ends, finishes this activity and opens main_activity.
 * onResume creates the game's sound players and hands them to the Globals application object. The
 * Play Games client comes from Globals; once it connects, the save named from APP_STATE_KEY is
 * read and its bytes are written into the booster and level counters in SharedPreferences.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshots;

import java.io.IOException;

public class Intro_activity extends AppCompatActivity
implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    TextView dialogue_box;
    Button play_button;
    View mybird;
    MediaPlayer background_player;
    /**
     * Smaller screen side in dp, set in onCreate before any applyDimension call; it picks the size
     * multiplier.
     */
    float smallestWidth;
    /**
     * Read once in onCreate; when true, neither the forest music nor the greeting clip is started.
     */
    boolean isbackgroundmusicpaused;
    /**
     * Read once in onCreate; when true, the play button's touch sounds are skipped.
     */
    boolean issoundpaused;
    /**
     * Assigned the speech box's slide-in animator in onStart; the play click builds its own local
     * animator of the same name.
     */
    ObjectAnimator slideanim3;


    // SavedGames lab ----------------------------------//
    private GoogleApiClient mGoogleApiClient;
    /**
     * Turned into the save name, so 0 gives "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;


    /**
     * Request code handed to BaseGameUtils.resolveConnectionFailure and matched in
     * onActivityResult.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * True while a sign-in resolution is in progress, so a second connection failure does not
     * start another one.
     */
    private boolean mIsResolving = false;
    private boolean mSignInClicked = false;
    /**
     * Starts true so the first connection failure launches sign-in on its own; it is cleared after
     * that first attempt.
     */
    private boolean mAutoStartSignIn = true;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    public static final String TAG = "SavedGames";
    private ProgressDialog mProgressDialog;
    /**
     * Each flag is set with OR, so a second call keeps the bars hidden.
     */
    public void HideNavigationBar() {
        // This snippet hides the system bars.
        int uiOptions = this.getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // The sticky flag is tested only to choose the log message; both branches below still add
        // all three flags.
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

        // Sticky immersive mode.
        // Note that this flag doesn't do anything by itself, it only augments the behavior
        // of HIDE_NAVIGATION and FLAG_FULLSCREEN.  All three flags are being set together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        this.getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }
    /**
     * Scales a size by screen class, then converts it: smaller side over 720 dp doubles it, over
     * 600 gives 1.5x, over 480 gives 1.2x, and 480 or below leaves it as is. Thresholds are
     * strict, so exactly 720 dp gets 1.5x. Any other unit string returns 0.
     */
    public int applyDimension(String unit,double dp)
    {
        Resources r=getResources();
        int px=0;
        if(unit=="COMPLEX_UNIT_DIP")
        {
            if(smallestWidth>720) dp*=2.0;
            else if (smallestWidth>600) dp*=1.5;
            else if (smallestWidth>480) dp*=1.2;
            // Dip example: 330 on an 800 dp device becomes 660 dp, and at density 2.0 that is 1320
            // px. The int cast drops the fraction.
            px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,(float) dp,r.getDisplayMetrics());

        }
        else if(unit=="COMPLEX_UNIT_SP")
        {
            if(smallestWidth>720) dp*=2.0;
            else if (smallestWidth>600) dp*=1.5;
            else if (smallestWidth>480) dp*=1.2;
            // No pixel conversion here, because callers pass the result to setTextSize with
            // COMPLEX_UNIT_SP and the system applies the font scale. Example: 15 on a 650 dp
            // device gives 22.5, cast to 22.
            px= (int) dp;
        }
        return px;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_activity);
        //********************  DISPLAY MATRICES & SMALLEST WIDTH *****************************//
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        // Has to be set before any applyDimension call below, because every size depends on it.
        smallestWidth = Math.min(widthDp, heightDp);
        //*************************************************************************************//

        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        // Both flags are read once here; a change made later elsewhere takes effect only when this
        // activity is created again.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause",false);
        issoundpaused=settings.getBoolean("com.torsalio.fruiteria.sound_pause",false);
        final RelativeLayout MyLayout = (RelativeLayout) this.findViewById(R.id.activity_intro_activity);

        getResources();
        Typeface.createFromAsset(this.getAssets(), "fonts/myfont.ttf");

        //------------------DIALOGUE BOX CREATION--------------------------/
        dialogue_box = new TextView(this);
        // Box size and position use dip units, so each goes through the screen multiplier and then
        // becomes pixels.
        int dialogue_box_width = applyDimension("COMPLEX_UNIT_DIP",330);
        int dialogue_box_height = applyDimension("COMPLEX_UNIT_DIP",240);
        dialogue_box.setLayoutParams(new ActionBar.LayoutParams(dialogue_box_width, dialogue_box_height));
        dialogue_box.setGravity(Gravity.CENTER);
        dialogue_box.setId(R.id.bird_intro_dialogue);
        dialogue_box.setTypeface(Typeface.SERIF);
        int dialogue_box_padding = applyDimension("COMPLEX_UNIT_DIP",50);
        dialogue_box.setPadding(0, dialogue_box_padding, 0, 0);


        //noinspection deprecation
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            dialogue_box.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.dialogue_box, null));
        } else {
            //noinspection deprecation
            dialogue_box.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.dialogue_box, null));
        }


        String daisy_intro_dialogue = getString(R.string.bird_intro_dialogue);
        dialogue_box.setText(daisy_intro_dialogue);
        dialogue_box.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        int dialogue_box_text_size=applyDimension("COMPLEX_UNIT_SP",15);
        dialogue_box.setTextSize(TypedValue.COMPLEX_UNIT_SP,dialogue_box_text_size);
        MyLayout.addView(dialogue_box);
        // The box starts off the left edge at -200 dp; onStart slides its x to 210 dp.
        int px_dialogue_box_position=applyDimension("COMPLEX_UNIT_DIP",-200);
        dialogue_box.setX(px_dialogue_box_position);
        int py_dialogue_box_position=applyDimension("COMPLEX_UNIT_DIP",110);
        dialogue_box.setY(py_dialogue_box_position);
        //----------------------DIALOGUE BOX DATA SET---------------------/


        //----------------------BIRD CREATION AND SETTING-----------------2
        mybird = new View(this);
        // The bird starts at x 200 dp; onStart slides it to -150 dp and the play click slides it
        // back to 200 dp.
        int bird_width = applyDimension("COMPLEX_UNIT_DIP",500);
        int bird_height=applyDimension("COMPLEX_UNIT_DIP",190);
        mybird.setLayoutParams(new DrawerLayout.LayoutParams(bird_width, bird_height));
        mybird.setId(R.id.bird);
        //noinspection deprecation
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mybird.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bird, null));
        } else {
            //noinspection deprecation
            mybird.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.bird, null));
        }
        MyLayout.addView(mybird);

        int px_bird_position=applyDimension("COMPLEX_UNIT_DIP",200);
        mybird.setX(px_bird_position);
        int py_bird_position=applyDimension("COMPLEX_UNIT_DIP",10);
        mybird.setY(py_bird_position);

        //----------------------BIRD CREATION AND SETTING-----------------3

        //---------------------BUTTON CREATION AND SETTING-----------------
        play_button = new Button(this);
        int play_button_width = applyDimension("COMPLEX_UNIT_DIP",250);
        int play_button_height = applyDimension("COMPLEX_UNIT_DIP",80);
        // Centred horizontally by layout rule; only its y is set and animated.
        RelativeLayout.LayoutParams l =new RelativeLayout.LayoutParams(play_button_width,play_button_height);
        l.addRule(RelativeLayout.CENTER_HORIZONTAL);
        play_button.setLayoutParams(l);
        play_button.setId(R.id.play_button);
        play_button.setText(R.string.bird_confirmation);
        play_button.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        int play_button_text_size=applyDimension("COMPLEX_UNIT_SP",18);
        play_button.setTextSize(TypedValue.COMPLEX_UNIT_SP,play_button_text_size);
        play_button.setTypeface(Typeface.SERIF);
        play_button.setGravity(Gravity.CENTER);

        play_button.setAllCaps(false);
        int pad_bottom = applyDimension("COMPLEX_UNIT_DIP",10);
        play_button.setPadding(0,0,0, pad_bottom);
        //noinspection deprecation
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
        } else {
            //noinspection deprecation
            play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
        }
        MyLayout.addView(play_button);
        // The button starts low at y 750 dp; onStart raises it to 500 dp and the play click drops
        // it to 650 dp.
        int play_button_position_y=applyDimension("COMPLEX_UNIT_DIP",750);
        play_button.setY(play_button_position_y);
        // System click sounds are off so that only the players started in the touch listener below
        // are heard.
        play_button.setSoundEffectsEnabled(false);
        play_button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                MediaPlayer player;
                Globals g;
                // A press down starts the player returned by getButton_release_media_player, and
                // lifting the finger starts the one returned by getButton_press_media_player. Each
                // runs only while issoundpaused is false.
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        if(!issoundpaused)
                        {
                            g= (Globals) getApplication();
                            player =g.getButton_release_media_player();
                            player.start();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if(!issoundpaused) {
                            g= (Globals) getApplication();
                            player =g.getButton_press_media_player();
                            player.start();
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the click listener below still
                // fires.
                return false;
            }
        });
        play_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {

                // Turned off first so that a second tap cannot start another exit sequence and a
                // second main_activity.
                v.setClickable(false);
                getResources();
                // The three exit slides share a 1000 ms delay and an 800 ms run, so they move
                // together and all end about 1.8 s after the tap.
                int py = applyDimension("COMPLEX_UNIT_DIP",200);
                ObjectAnimator slideanim = ObjectAnimator.ofFloat(mybird, "x",py);
                slideanim.setDuration(800);
                slideanim.setInterpolator(new AnticipateInterpolator());
                slideanim.setStartDelay(1000);
                slideanim.start();

                py = applyDimension("COMPLEX_UNIT_DIP",650);
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y",py);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new AnticipateInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();

                py = applyDimension("COMPLEX_UNIT_DIP",-200);
                ObjectAnimator slideanim3 = ObjectAnimator.ofFloat(dialogue_box, "x",py);
                slideanim3.setDuration(800);
                slideanim3.setInterpolator(new AnticipateInterpolator());
                slideanim3.setStartDelay(1000);
                slideanim3.start();

                // Attached after start() but within the 1000 ms delay, so the end callback is
                // still delivered.
                slideanim3.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Opens main_activity and finishes this activity in the same callback, so
                        // going back from the main screen does not come back here.
                        Intent intent = new Intent(Intro_activity.this, main_activity.class);
                        Intro_activity.this.finish();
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

        // Play Games client shared through the application object.
        Globals g = (Globals) getApplication();
        // Taken here because onStart, which runs after onCreate, calls connect on it.
        mGoogleApiClient = g.getGoogleApiClient();
    }

    // Handles the result of the sign-in.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if( requestCode ==RC_SIGN_IN )
        {
            Log.d(TAG, "onActivityResult: RC_SIGN_IN, resultCode = " + resultCode);

            // Both flags are cleared whatever the outcome, so a later connection failure can start
            // a new resolution.
            mSignInClicked = false;
            mIsResolving = false;

            // On success the client reconnects and is stored again in Globals, so other screens
            // use the same signed-in client.
            if (resultCode == RESULT_OK) {
                Log.d(TAG, "onActivityResult: RC_SIGN_IN (OK)");
                // Ready to use the API.
                mGoogleApiClient.connect();
                Globals g = (Globals)getApplication();
                g.setGoogleApiClient(mGoogleApiClient);
            }
            else {
                // Bring up an error dialog to alert the user that sign-in
                // failed.
                Log.d(TAG, "onActivityResult: RC_SIGN_IN (Error)");
                BaseGameUtils.showActivityResultError(this, requestCode, resultCode, R.string.signin_other_error);
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "onConnected");
        // Each connection, including a reconnect after suspension, reloads "Snapshot-0" and
        // overwrites the local counters.
        String snapshotName = makeSnapshotName(APP_STATE_KEY);
        savedGamesLoad( snapshotName );
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);
        // Attempt to reconnect
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        // Only one resolution runs at a time; later failures are logged until onActivityResult
        // clears the flag.
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
        } else if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;


            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // The helper's return value becomes mIsResolving, which tells whether a sign-in flow
            // was actually started.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, getString(R.string.signin_other_error));
        }



    }

    private void savedGamesLoad(final String snapshotName) {
        // The false argument means a missing save is not created; the status then fails and the
        // local counters stay as they are.
        PendingResult<Snapshots.OpenSnapshotResult> pendingResult =
                Games.Snapshots.open(mGoogleApiClient, snapshotName, false);
        Log.d(TAG, "/////////////////////// savedGamesLoad");

        ResultCallback<Snapshots.OpenSnapshotResult> callback =
                new ResultCallback<Snapshots.OpenSnapshotResult>() {
                    @Override
                    public void onResult(Snapshots.OpenSnapshotResult openSnapshotResult) {
                        // Only a successful open is read, and it is then always discarded and
                        // closed. If the read throws IOException, setData is skipped but the close
                        // still runs.
                        if (openSnapshotResult.getStatus().isSuccess() ) {
                            try {
                                byte[] data = openSnapshotResult.getSnapshot().getSnapshotContents().readFully();
                                setData(data);
                                Log.d(TAG, "/////////////////////// setting DATA in savedGamesLoad");
                            }
                            catch( IOException ex ) {
                            }
                            // Closes the save without writing anything back.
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
     * Expects at least seven bytes, laid out as getData writes them: boosters 1 to 6 at indices 0
     * to 5, levels crossed at index 6. Widening to int keeps the sign, so a stored 0xFF comes back
     * as -1.
     */
    private void setData(byte[] data) {
        int ret[] = new int[data.length];
        for(int i = 0; i < data.length; ++i) ret[i] = data[i];
        SharedPreferences settings = this.getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("com.torsalio.fruiteria.booster1_counts", ret[0]);
        editor.putInt("com.torsalio.fruiteria.booster2_counts", ret[1]);
        editor.putInt("com.torsalio.fruiteria.booster3_counts", ret[2]);
        editor.putInt("com.torsalio.fruiteria.booster4_counts", ret[3]);
        editor.putInt("com.torsalio.fruiteria.booster5_counts", ret[4]);
        editor.putInt("com.torsalio.fruiteria.booster6_counts", ret[5]);
        editor.putInt("com.torsalio.fruiteria.levels_crossed", ret[6]);

        // commit writes synchronously on the calling thread, so the values are on disk before the
        // method returns.
        editor.commit();
        Log.d(TAG, " SET DATA /////////////888888888 : " + Integer.toString(ret[2]) );
    }
    /**
     * Packs the seven counters into bytes in the order setData reads them. Boosters default to 2
     * and levels to 0 when the key is missing. The byte cast keeps only the low eight bits, so a
     * stored 130 becomes -126.
     */
    private byte[] getData() {
        SharedPreferences settings = this.getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        byte[] ret = new byte[7];
        ret[0] = (byte)settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        ret[1] = (byte)settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        ret[2] = (byte)settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        ret[3] = (byte)settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        ret[4] = (byte)settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        ret[5] = (byte)settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        ret[6] = (byte)settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        return ret;
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, since the system can show the bars again after the activity comes
        // back.
        HideNavigationBar();
        Globals g = (Globals) getApplication();

        // New players are created on each resume and replace the ones Globals held before.
        MediaPlayer intermediate_background = MediaPlayer.create(this, R.raw.intermediate_background_music);
        g.setIntermediate_background_media_player(intermediate_background);

        MediaPlayer popup = MediaPlayer.create(this, R.raw.popup_sound);
        g.setPopup_media_player(popup);

        MediaPlayer glitter = MediaPlayer.create(this, R.raw.glitter_sound);
        // The glitter effect plays at a quarter of full volume on both channels.
        glitter.setVolume(0.25f,0.25f);
        g.setGlitter_media_player(glitter);

        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        g.setVibrator(v);

        MediaPlayer failed_player = MediaPlayer.create(this, R.raw.failure_sound);
        g.setFailed_level_media_player(failed_player);

        MediaPlayer sucess_player = MediaPlayer.create(this, R.raw.success_sound);
        g.setSuccess_level_media_player(sucess_player);

        MediaPlayer magic_wand = MediaPlayer.create(this, R.raw.magic_wand);
        g.setMagic_wand_media_player(magic_wand);

        MediaPlayer slider = MediaPlayer.create(this, R.raw.slider_music);
        g.setSlider_media_player(slider);

        MediaPlayer item_in_basket = MediaPlayer.create(this, R.raw.item_in_basket);
        g.setFruit_in_basket_media_player(item_in_basket);


        // The forest loop is kept in Globals, so the same player continues across screens; onPause
        // pauses it.
        if(!isbackgroundmusicpaused)
        {
            MediaPlayer background_player = g.getForest_media_player();
            background_player.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the greeting clip player created in onStart's animation callback and clears the
        // field for the next start.
        if (background_player != null) {
            background_player.release();
            background_player = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart(): connecting");
        // Connects on every start; the result comes back through onConnected or
        // onConnectionFailed.
        mGoogleApiClient.connect();
        Globals g = (Globals) getApplication();
        g.setGoogleApiClient(mGoogleApiClient);
        getResources();
        int py = applyDimension("COMPLEX_UNIT_DIP",-150);
        // The bird slides in after 1000 ms with an overshoot; the greeting clip is queued for when
        // this slide ends.
        ObjectAnimator slideanim = ObjectAnimator.ofFloat(mybird, "x",py);
        slideanim.setDuration(800);
        slideanim.setInterpolator(new OvershootInterpolator());
        slideanim.setStartDelay(1000);
        slideanim.start();

        slideanim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                // Any greeting player from an earlier start is stopped if playing, then reset and
                // released, before a new one is created, so only one exists at a time.
                if ( background_player != null)
                {
                    if(background_player.isPlaying())
                    {
                        background_player.stop();
                    }
                    background_player.reset();
                    background_player.release();
                    background_player = null;
                }
                background_player = MediaPlayer.create(Intro_activity.this, R.raw.bird_hello);
                if(!isbackgroundmusicpaused)
                {
                    background_player.start();
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        int py_bounce_1 = applyDimension("COMPLEX_UNIT_DIP",10);
        int py_bounce_2 = applyDimension("COMPLEX_UNIT_DIP",-6);
        int px_bird_position=applyDimension("COMPLEX_UNIT_DIP",200);
        // The bird bobs between 10 dp below and 6 dp above its y over 2000 ms, reversing forever.
        // The y offsets are relative to its current position.
        TranslateAnimation slideanim_2 = new TranslateAnimation(px_bird_position,px_bird_position,py_bounce_1,py_bounce_2);
        slideanim_2.setDuration(2000);
        slideanim_2.setRepeatCount(ScaleAnimation.INFINITE);
        slideanim_2.setRepeatMode(ScaleAnimation.REVERSE);
        mybird.setAnimation(slideanim_2);

        // The button rises with the same delay and duration as the bird, so both arrive together.
        py = applyDimension("COMPLEX_UNIT_DIP",500);
        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y",py);
        slideanim2.setDuration(800);
        slideanim2.setInterpolator(new OvershootInterpolator());
        slideanim2.setStartDelay(1000);
        slideanim2.start();

        // The button's width pulses between 105% and 95% around its centre every 800 ms, while its
        // height stays fixed.
        ScaleAnimation play_button_scale_anim=new ScaleAnimation(1.05f,0.95f,1.0f,1.0f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        play_button_scale_anim.setDuration(800);
        play_button_scale_anim.setRepeatCount(ScaleAnimation.INFINITE);
        play_button_scale_anim.setRepeatMode(ScaleAnimation.REVERSE);
        play_button.setAnimation(play_button_scale_anim);

        // Stored in the field, unlike the local animator of the same name in the click handler.
        py = applyDimension("COMPLEX_UNIT_DIP",210);
        slideanim3 = ObjectAnimator.ofFloat(dialogue_box, "x",py);
        slideanim3.setDuration(800);
        slideanim3.setInterpolator(new OvershootInterpolator());
        slideanim3.setStartDelay(1000);
        slideanim3.start();


        int px_dialogue_box_position=applyDimension("COMPLEX_UNIT_DIP",-200);
        // Uses the same bounce offsets and timing as the bird, so the speech box bobs in step with
        // it.
        TranslateAnimation slideanim_3 = new TranslateAnimation(px_dialogue_box_position,px_dialogue_box_position,py_bounce_1,py_bounce_2);
        slideanim_3.setDuration(2000);
        slideanim_3.setRepeatCount(ScaleAnimation.INFINITE);
        slideanim_3.setRepeatMode(ScaleAnimation.REVERSE);
        dialogue_box.setAnimation(slideanim_3);
    }
    @Override
    protected void onPause() {
        super.onPause();

        Globals g = (Globals) getApplication();

        // Only the shared forest loop is paused here; the greeting clip is released in onStop.
        MediaPlayer background_player = g.getForest_media_player();
        if(background_player != null) {
            background_player.pause();
        }
        final RelativeLayout MyLayout = (RelativeLayout) this.findViewById(R.id.activity_intro_activity);
        final RelativeLayout MyLayoutChild = (RelativeLayout) MyLayout.findViewById(R.id.activity_intro_activity);
        MyLayout.removeView(MyLayoutChild);
    }

}

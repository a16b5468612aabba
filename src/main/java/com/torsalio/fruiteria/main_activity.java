package com.torsalio.fruiteria;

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
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshots;

import java.io.IOException;

/**
 * Map screen activity. It builds the scrolling map views in code, reads sound and star settings
 * from shared preferences, and listens for connection events on the GoogleApiClient held by
 * Globals.
 */
public class main_activity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    public final static String TAG = "main_activity";

    private boolean mIsResolving = false;
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;

    private final static int RC_SIGN_IN = 9001;
    private final static int RC_SELECT_SNAPSHOT = 9002;
    private final static int APP_STATE_KEY = 0;

    private ProgressDialog mProgressDialog;

    private GoogleApiClient mGoogleApiClient;

    ScrollView vScroll;
    HorizontalScrollView hScroll;

    int level1_stars;

    /**
     * Each flag is flipped with XOR rather than set, so calling this twice puts the bars back as
     * they were. The immersive check only decides which message is logged.
     */
    public void HideNavigationBar(){

        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

// Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

// Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

// Immersive mode flag, toggled on API 18 and above.
// Note that this flag doesn't do anything by itself, it only augments the behavior
// of HIDE_NAVIGATION and FLAG_FULLSCREEN. All three flags are toggled together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Flipping immersive together with the two hide flags keeps all three in step across
            // repeated calls.
            newUiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE;
        }

        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }


    View map;
    View fruiteria_logo;
    float smallestWidth;

    View white_hill1;
    View white_hill2;
    View white_hill3;

    View green_hill1;
    View green_hill2;
    View green_hill3;

    float py_bounce_1;
    float py_bounce_2;

    RelativeLayout MyLayout;

    boolean isvibrator_on;
    Button pausebackgroundmusic;
    Button pausesound;
    Button vibrate_button;
    MediaPlayer background_player;
    Resources r;

    int levels_crossed;

    SharedPreferences settings;
    SharedPreferences.Editor editor;
    boolean isbackgroundmusicpaused;
    boolean issoundpaused;


    /**
     * Scales the value up on wider screens before converting. The buckets use the smallest width
     * in dp: above 720 doubles it, above 600 multiplies by 1.5, above 480 by 1.2, and anything
     * else is left as is. Any unit other than the two handled returns 0.
     */
    public int applyDimension(String unit,double value){

        Resources r = getResources();

        int converted_value=0;

        if(unit=="COMPLEX_UNIT_DIP"){
            if(smallestWidth > 720){
                value = value*2;
            }
            else if(smallestWidth > 600){
                value = value*1.5;
            }
            else if(smallestWidth > 480){
                value = value*1.2;
            }
            // The cast truncates toward zero. For example, 500 dp at smallest width 700 becomes
            // 750 dp, which is 1500 px at density 2.
            converted_value = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)value, r.getDisplayMetrics());
        }
        else if(unit=="COMPLEX_UNIT_SP"){
            if(smallestWidth > 720){
                value = value*2;
            }
            else if(smallestWidth > 600){
                value = value*1.5;
            }
            else if(smallestWidth > 480){
                value = value*1.2;
            }
            // This branch returns the scaled number itself, not pixels. For example, 20 at
            // smallest width 700 gives 30.
            converted_value = (int)value;
        }
        return converted_value;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity);

        Globals g = (Globals)getApplication();
        mGoogleApiClient  = g.getGoogleApiClient();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        // The smaller side in dp is used, so the result is the same in portrait and landscape. It
        // has to be set before the runnable below calls applyDimension.
        smallestWidth = Math.min(widthDp, heightDp);


        vScroll = (ScrollView) findViewById(R.id.activity_main_activity_scroll);
        hScroll = (HorizontalScrollView)findViewById(R.id.activity_main_activity_scroll_horizontal);

        vScroll.setSmoothScrollingEnabled(true);
        hScroll.setSmoothScrollingEnabled(true);

        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);

        // Defaults for a fresh install: music and sound not paused, vibration on, 50 yellow stars.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on",true);
        int yellow_star_counts = settings.getInt("com.torsalio.fruiteria.yellow_star_counts", 50);


        MyLayout = (RelativeLayout) findViewById(R.id.activity_main_activity_scroll_layout);

        r = getResources();

        // onCreate already runs on the UI thread, so this runnable runs at once, before the star
        // count text below is set.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                map = new View(main_activity.this);


                int map_width = applyDimension("COMPLEX_UNIT_DIP",500);
                int map_height = applyDimension("COMPLEX_UNIT_DIP",1232);

                DrawerLayout.LayoutParams lp = new DrawerLayout.LayoutParams(map_width,map_height);
                map.setLayoutParams(lp);
                map.setId(R.id.map);
                if (Build.VERSION.SDK_INT >= 16)
                    map.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.map, null));
                else
                    map.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.map, null));
                // Children are drawn in the order they are added. The map goes in first, so the
                // logo and hills are drawn on top of it.
                MyLayout.addView(map);

                map.setX(0);
                map.setY(0);

                fruiteria_logo = new View(main_activity.this);
                int fruiteria_logo_width = applyDimension("COMPLEX_UNIT_DIP",250);
                int fruiteria_logo_height = applyDimension("COMPLEX_UNIT_DIP",273);

                DrawerLayout.LayoutParams lp_fruiteria_logo = new DrawerLayout.LayoutParams(fruiteria_logo_width,fruiteria_logo_height);
                fruiteria_logo.setLayoutParams(lp_fruiteria_logo);
                fruiteria_logo.setId(R.id.fruiteria_logo);
                if (Build.VERSION.SDK_INT >= 16)
                    fruiteria_logo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.fruiteria_logo, null));
                else
                    fruiteria_logo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.fruiteria_logo, null));


                MyLayout.addView(fruiteria_logo);

                int px_fruiteria_logo_position = applyDimension("COMPLEX_UNIT_DIP", 25);
                fruiteria_logo.setX(px_fruiteria_logo_position);

                // A negative Y places the logo above the layout's top edge. This offset is scaled
                // by screen width like every other size.
                int py_fruiteria_logo_position = applyDimension("COMPLEX_UNIT_DIP",-400);
                fruiteria_logo.setY(py_fruiteria_logo_position);

                white_hill1 = new View(main_activity.this);
                int white_hill1_width = applyDimension("COMPLEX_UNIT_DIP",100);
                int white_hill1_height = applyDimension("COMPLEX_UNIT_DIP",60);

                DrawerLayout.LayoutParams lp_white_hill1 = new DrawerLayout.LayoutParams(white_hill1_width,white_hill1_height);
                white_hill1.setLayoutParams(lp_white_hill1);
                white_hill1.setId(R.id.white_hill1);
                if (Build.VERSION.SDK_INT >= 16)
                    white_hill1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.white_hill, null));
                else
                    white_hill1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.white_hill, null));

                MyLayout.addView(white_hill1);

                int white_hill1_position_x = applyDimension("COMPLEX_UNIT_DIP",5);
                // The hills are only positioned horizontally, so their Y stays at its default.
                white_hill1.setX(white_hill1_position_x);


                white_hill2 = new View(main_activity.this);

                // Every hill reuses the first white hill's width and height.
                DrawerLayout.LayoutParams lp_white_hill2 = new DrawerLayout.LayoutParams(white_hill1_width,white_hill1_height);
                white_hill2.setLayoutParams(lp_white_hill2);
                white_hill2.setId(R.id.white_hill2);
                if (Build.VERSION.SDK_INT >= 16)
                    white_hill2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.white_hill, null));
                else
                    white_hill2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.white_hill, null));

                MyLayout.addView(white_hill2);

                int white_hill2_position_x = applyDimension("COMPLEX_UNIT_DIP",190);
                white_hill2.setX(white_hill2_position_x);


                white_hill3 = new View(main_activity.this);

                DrawerLayout.LayoutParams lp_white_hill3 = new DrawerLayout.LayoutParams(white_hill1_width,white_hill1_height);
                white_hill3.setLayoutParams(lp_white_hill3);
                white_hill3.setId(R.id.white_hill3);
                if (Build.VERSION.SDK_INT >= 16)
                    white_hill3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.white_hill, null));
                else
                    white_hill3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.white_hill, null));

                MyLayout.addView(white_hill3);

                int white_hill3_position_x = applyDimension("COMPLEX_UNIT_DIP",20);
                white_hill3.setX(white_hill3_position_x);


                green_hill1 = new View(main_activity.this);

                DrawerLayout.LayoutParams lp_green_hill1 = new DrawerLayout.LayoutParams(white_hill1_width,white_hill1_height);
                green_hill1.setLayoutParams(lp_green_hill1);
                green_hill1.setId(R.id.green_hill1);
                if (Build.VERSION.SDK_INT >= 16)
                    green_hill1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.green_hill, null));
                else
                    green_hill1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.green_hill, null));

                MyLayout.addView(green_hill1);

                int green_hill1_position_x = applyDimension("COMPLEX_UNIT_DIP",5);
                green_hill1.setX(green_hill1_position_x);



                green_hill2 = new View(main_activity.this);

                DrawerLayout.LayoutParams lp_green_hill2 = new DrawerLayout.LayoutParams(white_hill1_width,white_hill1_height);
                green_hill2.setLayoutParams(lp_green_hill2);
                green_hill2.setId(R.id.green_hill2);
                if (Build.VERSION.SDK_INT >= 16)
                    green_hill2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.green_hill, null));
                else
                    green_hill2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.green_hill, null));

                MyLayout.addView(green_hill2);

                int green_hill2_position_x = applyDimension("COMPLEX_UNIT_DIP",20);
                green_hill2.setX(green_hill2_position_x);


                green_hill3 = new View(main_activity.this);

                DrawerLayout.LayoutParams lp_green_hill3 = new DrawerLayout.LayoutParams(white_hill1_width,white_hill1_height);
                green_hill3.setLayoutParams(lp_green_hill3);
                green_hill3.setId(R.id.green_hill3);
                if (Build.VERSION.SDK_INT >= 16)
                    green_hill3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.green_hill, null));
                else
                    green_hill3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.green_hill, null));

                MyLayout.addView(green_hill3);

                int green_hill3_position_x = applyDimension("COMPLEX_UNIT_DIP",370);
                green_hill3.setX(green_hill3_position_x);

            }});


        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/myfont.ttf");
        TextView yellow_star_count_view = (TextView) findViewById(R.id.yellow_star_count);
        yellow_star_count_view.setTypeface(custom_font);
        yellow_star_count_view.setText(Integer.toString(yellow_star_counts));




    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pauses only when a player exists. It is not released here, so it can be resumed.
        if(background_player != null){
            background_player.pause();
        }



    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);
        // After a suspension the same shared client is asked to reconnect.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");
        editor.putBoolean("com.torsalio.fruiteria.isconnectedpreviously",false);

        // Only one resolution runs at a time. Clearing both flags means the automatic attempt
        // happens once; after that, only a new click can start another.
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
        } else if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // Stays true only if resolution actually started, which blocks further attempts until
            // it is cleared.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient,
                    connectionResult, RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }


    private void savedGamesLoad(String snapshotName) {
        // With the create flag false, opening a snapshot that does not exist fails, and the
        // callback then leaves local data alone.
        PendingResult< Snapshots.OpenSnapshotResult> pendingResult = Games.Snapshots.open(mGoogleApiClient,snapshotName,false);
        Log.d(TAG, "/////////////////////// savedGamesLoad");
        ResultCallback< Snapshots.OpenSnapshotResult> callback
        = new ResultCallback< Snapshots.OpenSnapshotResult>() {

            @Override
            public void onResult(Snapshots.OpenSnapshotResult openSnapshotResult) {

                // On any unsuccessful status nothing is copied, and a read IOException is dropped,
                // so local preferences keep their old values.
                if (openSnapshotResult.getStatus().isSuccess()) {
                    //Snapshot is open !!!

                    try {
                        byte[] data = openSnapshotResult.getSnapshot().getSnapshotContents().readFully();
                            // copy the cloud data into local shared preferences
                            setData(data);
                            Log.d(TAG, "/////////////////////// setting DATA in savedGamesLoad");
                    }
                    catch (IOException e) {
                    }

                }

            }
        };
        pendingResult.setResultCallback(callback);

    }

    /**
     * Generates the Snapshot name based on the state key of the app.
     *
     * @param appStateKey The state key of the app.
     * @return The Snapshot name.
     */
    private String makeSnapshotName(int appStateKey) {
        // For example, key 0 gives "Snapshot-0".
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Sets the file data from the cloud into the file's key/value pairs.
     *
     * @param data The data to set in the file.
     */
    private void setData(byte[] data) {
        // Expects at least seven bytes: bytes 0 to 5 are booster counts 1 to 6, and byte 6 is
        // levels crossed. Fewer bytes throw ArrayIndexOutOfBoundsException before anything is
        // written, and extra bytes are ignored. Bytes are signed, so a stored 0xC8 comes back as
        // -56; counts above 127 do not survive.
        int ret[] = new int[data.length];
        for (int i=0; i<data.length; i++)
            ret[i] = (int) data[i];

        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        editor = settings.edit();

        editor.putInt("com.torsalio.fruiteria.booster1_counts", ret[0]);
        editor.putInt("com.torsalio.fruiteria.booster2_counts",ret[1]);
        editor.putInt("com.torsalio.fruiteria.booster3_counts",ret[2]);
        editor.putInt("com.torsalio.fruiteria.booster4_counts",ret[3]);
        editor.putInt("com.torsalio.fruiteria.booster5_counts",ret[4]);
        editor.putInt("com.torsalio.fruiteria.booster6_counts",ret[5]);
        editor.putInt("com.torsalio.fruiteria.levels_crossed",ret[6]);
        // commit writes to disk before returning, so the new values are in place before the log
        // line.
        editor.commit();

        Log.d(TAG, " SET DATA /////////////888888888 : " + Integer.toString(ret[2]));


    }

    PopupWindow purchase_popup;
    PopupWindow rate_us_popup;
    PopupWindow credits_popup;
    PopupWindow internet_popup;
    PopupWindow daily_boosters_popup;

    ObjectAnimator slideanim;
    TranslateAnimation slideanim_2;
    TranslateAnimation slideanim_3;
    TranslateAnimation slideanim_4;
    TranslateAnimation slideanim_5;
    TranslateAnimation slideanim_6;
    TranslateAnimation slideanim_7;
    TranslateAnimation slideanim_8;

    float curX;
    private float mx;
    float curY;
    private float my;
    float py;

    /**
     * Click handler: when offline it shows a popup; otherwise it opens the invites screen.
     */
    public void goto_gamerequest_activity(View view) {
        boolean internet=isInternetAvailable();
        if(!internet){

            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null);
            internet_popup = new PopupWindow(
                    popUpView,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    false);

            getResources();
            // Zero dp scales to zero in every bucket, so the popup sits exactly at the centre.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",0);

            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);


            // Grows from nothing to full size over 400 ms, easing out, and is pivoted at the
            // view's top-left corner. The popup sound plays only after the animation ends, and
            // only when sound is not paused.
            final ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation){

                }
                @Override
                public void onAnimationEnd(Animation animation){
                    if (!issoundpaused) {
                        Globals g = (Globals)getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }
                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
        else{

            Intent intent = new Intent(this,firebase_app_invites.class);

            // Finishes any activity this one started for result with request code 1. If there is
            // none, this does nothing.
            finishActivity(1);
            startActivity(intent);



        }
    }



}

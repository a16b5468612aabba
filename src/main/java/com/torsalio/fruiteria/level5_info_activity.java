/*
 * Shows the screen before level 5: a wooden play button that slides in, six booster toggles, the
 * level target, and popups for locked boosters, purchases and a missing network. Booster counts
 * are read from the shared preferences file in onCreate. Each tap on an unlocked booster moves one
 * unit between its working count and the selected state, and commits the new count at once, so the
 * stored number is what is left after the current selections. Tapping play sends a snapshot of the
 * counts and level progress to Play Games saved games on a background task, then animates the
 * button away and starts level5_activity. onPause gives back selected boosters when the screen
 * finishes without the level starting, and onResume restarts the music, hides the system bars
 * again and replays the button animation.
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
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

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Besides being the screen, the activity takes the Google API client's connection callbacks. Of
 * these, only onConnectionFailed does more than log: it may start a sign-in resolution.
 */
public class level5_info_activity extends AppCompatActivity implements com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener{

    /**
     * Root layout of the screen; the play button is created in code and added to it.
     */
    RelativeLayout MyLayout;
    Button play_button;
    /**
     * Each popup field holds the popup of that kind shown last. A new popup is made on every show,
     * after the previous one is dismissed, so the matching close method always acts on the one on
     * screen.
     */
    PopupWindow question_popup;
    PopupWindow purchase_popup;
    PopupWindow internet_popup;
    /**
     * Read-modify-write of the window's UI flags. Each flag is set with OR, so the bars are hidden
     * whatever the current state.
     */
    public void HideNavigationBar()
    {
        // Reading the current flags first keeps any bits already set on the decor view, because
        // the new flags are added on top of them.
        int uiOptions = this.getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // Immersive mode counts as on when the sticky flag is already present; the log only
        // reports whether it was on before.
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

        // The sticky immersive flag lets bars that the user swipes in hide again on their own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }


        // All added flags are written in a single call, so navigation and status bars change
        // together.
        this.getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }
    /**
     * Turns a size into an int for this screen. Both units first scale the value by the screen's
     * smallest width in dp (smallestWidth, set in onCreate): over 720 it doubles, over 600 it
     * grows by 1.5, over 480 by 1.2, otherwise it stays. Only the dip branch then converts to
     * pixels using the resources' display metrics. Example: 150 on a 360 dp phone at density 3
     * stays 150 dp and gives 450 px; on an 800 dp tablet at density 2 it becomes 300 dp, giving
     * 600 px.
     */
    public int applyDimension(String unit,double value, DisplayMetrics m)
    {
        int integer_value;

        Resources r = getResources();
        // Callers in this class pass one of the two literal unit names; any other string falls
        // through to the final else and yields 0.
        if (unit=="COMPLEX_UNIT_DIP") {
            // The thresholds are tested from largest to smallest, so a 700 dp screen gets 1.5 and
            // not 1.2.
            if (smallestWidth>720)
                value=value*2.0;
            else if (smallestWidth>600)
                value=value*1.5;
            else if (smallestWidth>480)
                value=value*1.2;

            // The float result is cast, which drops the fraction. Example: 3 on a 500 dp screen at
            // density 2 becomes 3.6 dp, then 7.2 px, then 7. Negative inputs truncate toward zero,
            // so -85 on a 360 dp phone at density 2 gives -170.
            integer_value = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) value,r.getDisplayMetrics());
        }
        else if (unit=="COMPLEX_UNIT_SP")
        {
            if (smallestWidth>720)
                value=value*2.0;
            else if (smallestWidth>600)
                value=value*1.5;
            else if (smallestWidth>480)
                value=value*1.2;
            // The sp branch returns the scaled number itself, with no conversion to pixels: 20 on
            // a 650 dp screen gives 30.
            integer_value = (int)value;
        }
        else
            integer_value=0;

        return integer_value;
    }


    /**
     * Shorter side of the display in dp, computed in onCreate before any applyDimension call.
     * While it is 0 none of the scale factors apply.
     */
    float smallestWidth;
    Resources r;
    /**
     * One editor is created in onCreate and reused for every count commit in the booster handlers.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    /**
     * Read once in onCreate; it gates the play button sounds and every popup sound.
     */
    boolean issoundpaused;
    /**
     * Progress read in onCreate. Boosters 1 to 3 unlock at 1 and boosters 4 to 6 at 3; getData
     * also uses this field to pick which count to save.
     */
    int levels_crossed;
    /**
     * Small buttons that show a booster's count, or "+" when it is 0.
     */
    Button booster1_count_view;
    Button booster2_count_view;
    Button booster3_count_view;
    Button booster4_count_view;
    Button booster5_count_view;
    Button booster6_count_view;
    /**
     * Counts as stored when onCreate ran. Taps do not change these fields, and the purchase popup
     * checks them.
     */
    int booster1_counts;
    int booster2_counts;
    int booster3_counts;
    int booster4_counts;
    int booster5_counts;
    int booster6_counts;
    Globals g;


    /**
     * Working counts: each drops by one when its booster is selected and rises by one when it is
     * deselected, and each change is written to preferences. They stay 0 for boosters that are
     * locked.
     */
    int booster1_counts_temp;
    int booster2_counts_temp;
    int booster3_counts_temp;
    int booster4_counts_temp;
    int booster5_counts_temp;
    int booster6_counts_temp;

    /**
     * Selection state of each booster. onResume checks it to avoid selecting twice, and onPause
     * checks it to give boosters back.
     */
    boolean booster1_click=false;
    boolean booster2_click=false;
    boolean booster3_click=false;
    boolean booster4_click=false;
    boolean booster5_click=false;
    boolean booster6_click=false;
    /**
     * Set when play is tapped, so onPause keeps the selected boosters spent once the level is on
     * its way.
     */
    boolean level_started=false;

    boolean question_booster_clicked=false;
    /**
     * Builds the screen in order: screen size, preferences, play button, booster views, then the
     * API client. smallestWidth must be set before the play button block, because applyDimension
     * scales by it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level1_info_activity);
        // getMetrics fills in the pixel size; metrics.density is pixels per dp.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        float densityDpi = metrics.density;
        // Dividing pixels by density gives dp, and the minimum of both sides makes the value the
        // same in either orientation. Example: 1080 x 1920 at density 3 gives 360 and 640, so
        // smallestWidth is 360.
        float smallestWidthTemp = width/densityDpi;
        float smallestHeightTemp = height/densityDpi;
        smallestWidth=Math.min(smallestWidthTemp,smallestHeightTemp);

        // All keys in this class live in this one private preferences file.
        settings=getSharedPreferences("com.torsalio.fruiteria",MODE_PRIVATE);
        editor=settings.edit();

        // Because this is read only here, a change to the sound setting made elsewhere is not seen
        // until the activity is created again.
        issoundpaused=settings.getBoolean("com.torsalio.fruiteria.sound_pause",false);




        MyLayout=(RelativeLayout) findViewById(R.id.activity_level1_info_activity);
        Resources r=getResources();
        // Called from onCreate, which runs on the UI thread, runOnUiThread runs the block at once.
        // play_button therefore exists before onResume's animation block uses it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                play_button=new Button(level5_info_activity.this);
                int play_button_height;
                int play_button_width;
                // The base size is 150 x 60 dp, scaled up on wider screens by applyDimension.
                play_button_width=applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
                play_button_height=applyDimension("COMPLEX_UNIT_DIP",60,r.getDisplayMetrics());

                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width,play_button_height);
                // The layout centers the button horizontally; its height on screen comes from setY
                // below.
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                play_button.setId(R.id.play_button);

                // setBackground needs API 16, so older devices use setBackgroundDrawable with the
                // same drawable. Every background change in this class has the same split.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                {
                    play_button.setBackground(ResourcesCompat.getDrawable(
                            getResources(),R.drawable.wood_plank_play,null));
                }
                else
                {
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(
                            getResources(),R.drawable.wood_plank_play,null));
                }

                MyLayout.addView(play_button);
                float play_button_position_y;
                // The button starts at 750 dp, scaled. onResume slides it to 500 dp, and the play
                // tap moves it to 650 dp.
                play_button_position_y = applyDimension("COMPLEX_UNIT_DIP", 750,r.getDisplayMetrics());

                play_button.setY(play_button_position_y);

                // The system click sound is switched off because the touch listener plays its own
                // sounds.
                play_button.setSoundEffectsEnabled(false);
                play_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // ACTION_DOWN starts the player from getButton_release_media_player and
                        // ACTION_UP the one from getButton_press_media_player; both are skipped
                        // while issoundpaused is true. Other actions play nothing.
                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN: {
                                if (!issoundpaused) {
                                    Globals g;
                                    g = (Globals) getApplication();
                                    MediaPlayer player = g.getButton_release_media_player();
                                    player.start();
                                }
                                break;
                            }
                            case MotionEvent.ACTION_UP: {
                                if (!issoundpaused) {
                                    Globals g;
                                    g = (Globals) getApplication();
                                    MediaPlayer player = g.getButton_press_media_player();
                                    player.start();
                                }
                                break;
                            }

                        }
                        // Returning false leaves the touch unconsumed, so the button still gets
                        // the click that sets the level going.
                        return false;
                    }
                });
                play_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The save comes first, and getData runs synchronously inside it, so the
                        // snapshot holds the counts as they are at this tap.
                        savedGamesUpdate();
                        // Turning off clicks stops a second tap from starting a second animation
                        // and a second level; onResume turns them back on.
                        v.setClickable(false);
                        // With this flag set, onPause no longer gives back the selected boosters
                        // when the screen finishes.
                        level_started = true;
                        float py2;
                        py2 = applyDimension("COMPLEX_UNIT_DIP", 650,r.getDisplayMetrics());

                        // Animates the y property to 650 dp after a 1000 ms delay. The anticipate
                        // interpolator first pulls the button back before moving it.
                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button,"y",py2);
                        slideanim2.setDuration(800);
                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        slideanim2.setStartDelay(1000);
                        slideanim2.start();

                        // The listener is added after start(), but the end callback comes only
                        // after the 1000 ms delay and the 800 ms run, so the listener is already
                        // in place.
                        slideanim2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                                // The level activity starts only when the animation ends, about
                                // 1.8 s after the tap.
                                Intent intent = new Intent(level5_info_activity.this,level5_activity.class);
                                // finishActivity(1) closes an activity that this one started for a
                                // result with request code 1, if there is one; it does not finish
                                // this screen.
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
        });

        // Read before the booster blocks so they can test it; the default 0 leaves every booster
        // locked on a first run.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        Log.i(TAG, "////////////////////**** levels crossed = " + Integer.toString(levels_crossed));


        Button booster1= (Button) findViewById(R.id.booster1);

        booster1_count_view=(Button) findViewById(R.id.booster1_count_view);
        // A booster with no stored key starts with 2.
        booster1_counts=settings.getInt("com.torsalio.fruiteria.booster1_counts",2);
        // Boosters 1 to 3 unlock after one level; 4 to 6 further down need three. When locked, the
        // *_counts_temp fields keep their default 0. getData then saves the stored count for them,
        // and onResume never auto-selects them.
        if (levels_crossed>=1) {
            Log.i(TAG, "////////////////////**** booster1_counts = " + Integer.toString(booster1_counts));
            // The working count copies the stored one only when the booster is unlocked; that is
            // the only place it starts above 0.
            booster1_counts_temp=booster1_counts;
            g = (Globals) getApplication();
            g.setBooster1(booster1_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // The unlocked look replaces the layout's background; locked boosters keep
                // whatever the layout gives them.
                booster1.setBackground(ResourcesCompat.getDrawable((getResources()), R.drawable.booster1, null));
            } else {
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(
                        (getResources()), R.drawable.booster1, null));
            }

            // Full opacity shows the count view for unlocked boosters only.
            booster1_count_view.setAlpha(1);
            // Bottom padding of 3 dp, scaled; at density 2 on a 360 dp phone this gives 6 px.
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());


            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
            // A count of 0 shows "+" instead of a number.
            if (booster1_counts > 0) {
                booster1_count_view.setText(Integer.toString(booster1_counts));
            } else {
                booster1_count_view.setText("+");
            }
            booster1_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster1_count_view.setPadding(0, 0, 0, pad);
            booster1_count_view.setTypeface(Typeface.SERIF);
            booster1_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }


        Button booster2= (Button) findViewById(R.id.booster2);

        booster2_count_view=(Button) findViewById(R.id.booster2_count_view);
        booster2_counts=settings.getInt("com.torsalio.fruiteria.booster2_counts",2);
        // Booster 2 follows the same steps as booster 1 and also unlocks after one level.
        if (levels_crossed>=1) {
            booster2_counts_temp=booster2_counts;
            g = (Globals) getApplication();
            g.setBooster2(booster2_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster2.setBackground(ResourcesCompat.getDrawable((getResources()), R.drawable.booster2, null));
            } else {
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(
                        (getResources()), R.drawable.booster2, null));
            }

            booster2_count_view.setAlpha(1);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());


            booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
            if (booster2_counts > 0) {
                booster2_count_view.setText(Integer.toString(booster2_counts));
            } else {
                booster2_count_view.setText("+");
            }
            booster2_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster2_count_view.setPadding(0, 0, 0, pad);
            booster2_count_view.setTypeface(Typeface.SERIF);
            booster2_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }



        Button booster3= (Button) findViewById(R.id.booster3);

        booster3_count_view=(Button) findViewById(R.id.booster3_count_view);
        booster3_counts=settings.getInt("com.torsalio.fruiteria.booster3_counts",2);
        // Booster 3 is set up like booster 1, with the same one-level threshold.
        if (levels_crossed>=1) {
            booster3_counts_temp=booster3_counts;
            g = (Globals) getApplication();
            g.setBooster3(booster3_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster3.setBackground(ResourcesCompat.getDrawable((getResources()), R.drawable.booster3, null));
            } else {
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(
                        (getResources()), R.drawable.booster3, null));
            }

            booster3_count_view.setAlpha(1);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());


            booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
            if (booster3_counts > 0) {
                booster3_count_view.setText(Integer.toString(booster3_counts));
            } else {
                booster3_count_view.setText("+");
            }
            booster3_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster3_count_view.setPadding(0, 0, 0, pad);
            booster3_count_view.setTypeface(Typeface.SERIF);
            booster3_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }



        Button booster4= (Button) findViewById(R.id.booster4);

        booster4_count_view=(Button) findViewById(R.id.booster4_count_view);
        booster4_counts=settings.getInt("com.torsalio.fruiteria.booster4_counts",2);
        // Boosters 4 to 6 need three levels. With levels_crossed at 1 or 2 they stay locked, and
        // their working counts stay 0.
        if (levels_crossed>=3) {
            booster4_counts_temp=booster4_counts;
            g = (Globals) getApplication();
            g.setBooster4(booster4_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster4.setBackground(ResourcesCompat.getDrawable((getResources()), R.drawable.booster4, null));
            } else {
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(
                        (getResources()), R.drawable.booster4, null));
            }

            booster4_count_view.setAlpha(1);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());


            booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
            if (booster4_counts > 0) {
                booster4_count_view.setText(Integer.toString(booster4_counts));
            } else {
                booster4_count_view.setText("+");
            }
            booster4_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster4_count_view.setPadding(0, 0, 0, pad);
            booster4_count_view.setTypeface(Typeface.SERIF);
            booster4_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }



        Button booster5= (Button) findViewById(R.id.booster5);

        booster5_count_view=(Button) findViewById(R.id.booster5_count_view);
        booster5_counts=settings.getInt("com.torsalio.fruiteria.booster5_counts",2);
        // Same three-level threshold as booster 4.
        if (levels_crossed>=3) {
            booster5_counts_temp=booster5_counts;
            g = (Globals) getApplication();
            g.setBooster5(booster5_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster5.setBackground(ResourcesCompat.getDrawable((getResources()), R.drawable.booster5, null));
            } else {
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(
                        (getResources()), R.drawable.booster5, null));
            }

            booster5_count_view.setAlpha(1);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());


            booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
            if (booster5_counts > 0) {
                booster5_count_view.setText(Integer.toString(booster5_counts));
            } else {
                booster5_count_view.setText("+");
            }
            booster5_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster5_count_view.setPadding(0, 0, 0, pad);
            booster5_count_view.setTypeface(Typeface.SERIF);
            booster5_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }



        Button booster6= (Button) findViewById(R.id.booster6);

        booster6_count_view=(Button) findViewById(R.id.booster6_count_view);
        booster6_counts=settings.getInt("com.torsalio.fruiteria.booster6_counts",2);
        // Same three-level threshold as boosters 4 and 5.
        if (levels_crossed>=3) {
            booster6_counts_temp=booster6_counts;
            g = (Globals) getApplication();
            g.setBooster6(booster6_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster6.setBackground(ResourcesCompat.getDrawable((getResources()), R.drawable.booster6, null));
            } else {
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(
                        (getResources()), R.drawable.booster6, null));
            }

            booster6_count_view.setAlpha(1);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());


            booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
            if (booster6_counts > 0) {
                booster6_count_view.setText(Integer.toString(booster6_counts));
            } else {
                booster6_count_view.setText("+");
            }
            booster6_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster6_count_view.setPadding(0, 0, 0, pad);
            booster6_count_view.setTypeface(Typeface.SERIF);
            booster6_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // The client comes from the application object. savedGamesUpdate checks that it is
        // non-null and connected before each use.
        mGoogleApiClient = ((Globals)this.getApplication()).getGoogleApiClient();



    }


    // Whether to start the sign-in resolution automatically on the first connection failure.
    private boolean mAutoStartSignIn = true;

    // Request code used to invoke sign in user interactions.
    private static final int RC_SIGN_IN = 9001;



    // Are we currently resolving a connection failure?
    private boolean mIsResolving = false;

    // Has the user clicked the sign-in button?
    private boolean mSignInClicked = false;


    /**
     * Log tag used for every log line in this class, including the play button and booster logs.
     */
    public final static String TAG = "saved";

    // request code for launching the snapshot selection intent
    private static final int RC_SELECT_SNAPSHOT = 9002;

    // Google API client object
    private GoogleApiClient mGoogleApiClient;


    /**
     * Connecting only logs here; no save or load is started on connect.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        Log.d(TAG, "onConnected");
    }

    /**
     * The cause code is only logged; nothing is retried.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        Log.d(TAG, "onConnectionSuspended: " + cause);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.d(TAG, "onConnectionFailed");

        if (mIsResolving) {
            // We're already resolving the sign-in issue from before.
            Log.d(TAG, "onConnectionFailed: already resolving");
        } else {
            // We are not yet resolving.
            if (mSignInClicked || mAutoStartSignIn) {
                // Either user clicked the sign-in button, or we are in the process of automatically starting
                // the sign-in flow. Either way, we should launch resolution if necessary.
                mSignInClicked = false;
                // Both flags are cleared before resolving, so later failures start a resolution
                // only if mSignInClicked becomes true again; nothing in this class sets either
                // flag back to true.
                mAutoStartSignIn = false;
                Log.d(TAG, "onConnectionFailed: begin resolution.");
                // The value that resolveConnectionFailure returns goes into mIsResolving. Once it
                // is true, later failures only log "already resolving", since nothing in this
                // class sets it back to false.
                mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient, result, 		RC_SIGN_IN, getString(R.string.signin_other_error));
            }
        }
    }
    private ProgressDialog mProgressDialog;

    /**
     * Writes the current booster counts and progress to the single saved-game snapshot. It does
     * nothing unless the client is connected. The work runs on a background task, so the level can
     * start before the save finishes.
     */
    private void savedGamesUpdate() {
        // Without a connected client the method returns with no save and no log.
        if((mGoogleApiClient == null) ||
                (!mGoogleApiClient.isConnected() )) {
            return;
        }

        String snapshotName = makeSnapshotName(APP_STATE_KEY);
        // The bytes are built here on the UI thread, before the task runs, so the background code
        // only reads this final array.
        final byte[] data = getData();
        Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");
        // await() blocks until the service answers, so open and commit run in doInBackground and
        // not on the UI thread.
        AsyncTask<Void,Void,Boolean> updateTask = new AsyncTask<Void,Void,Boolean>(){
            @Override
            protected void onPreExecute() {
            }
            @Override
            protected Boolean doInBackground(Void... voids) {

                boolean success = false;
                // First, open the snapshot, creating it if it does not exist.
                Snapshots.OpenSnapshotResult open = Games.Snapshots.open(
                        mGoogleApiClient, snapshotName, true).await();
                // If opening fails, nothing is written and the task ends with false.
                if (!open.getStatus().isSuccess()) {
                    Log.d(TAG, "Could not open Snapshot for update.");
                    return false;
                }
                // Second, write the new data into the snapshot.
                Snapshot snapshot = open.getSnapshot();
                // The snapshot's contents are replaced with the 7 bytes from getData; the next
                // steps commit them with EMPTY_CHANGE, which leaves the snapshot's metadata as it
                // was.
                snapshot.getSnapshotContents().writeBytes(data);

                // Third, commit the changes.
                Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(
                        mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
                // This log line runs before the commit status is checked, so it prints even when
                // the commit then fails.
                Log.d(TAG, "C////////////////************ snapshot commited!");

                // If we commit failed, we can finish here.
                if (!commit.getStatus().isSuccess()) {
                    Log.d(TAG, "Failed to commit Snapshot.");
                    return false;
                }

                success = true;
                return success;
            }
            // The result is not used; a failed save shows only in the log.
            @Override
            protected void onPostExecute(Boolean aBoolean) {
            }
        };
        // execute() queues the task on AsyncTask's shared serial executor, so two quick saves run
        // one after another.
        updateTask.execute();
    }

    // Key used to build the Snapshot name.
    private static final int APP_STATE_KEY = 0;

    /** Generate a Snapshot name.
     *
     * @param snapshotID ID number for this game.
     * @return unique Snapshot name
     */
    private String makeSnapshotName (int snapshotID) {
        // APP_STATE_KEY 0 gives "Snapshot-0". Every save uses this one name, so each save
        // overwrites the same snapshot.
        return "Snapshot-" + String.valueOf(snapshotID);
    }




    /**
     * Packs the booster counts and level progress into the Snapshot payload.
     */
    private byte[] getData() {
        // Payload layout, 7 bytes in order: booster1 to booster6 temp counts (the stored count of a
        // locked booster), then levels_crossed.
        // Each value is cast to byte, which keeps only the low 8 bits. 127 stays 127, 200 becomes
        // -56 and 300 becomes 44, so readers must expect that range.
        SharedPreferences settings;
        // The local levels_crossed, read again from preferences, is what goes into the seventh
        // byte. The tests below use this.levels_crossed, the field read in onCreate.
        settings = this.getSharedPreferences("com.torsalio.fruiteria",MODE_PRIVATE);
        int levels_crossed=settings.getInt("com.torsalio.fruiteria.levels_crossed",0);

        // Example: with the field at 2, bytes 1 to 3 come from the working counts and bytes 4 to 6
        // from the stored counts, which default to 2.
        byte[] extractedBytes={(byte)(this.levels_crossed>=1 ? booster1_counts_temp : booster1_counts),(byte)(this.levels_crossed>=1 ? booster2_counts_temp : booster2_counts),
                (byte)(this.levels_crossed>=1 ? booster3_counts_temp : booster3_counts),(byte)(this.levels_crossed>=3 ? booster4_counts_temp : booster4_counts),(byte)(this.levels_crossed>=3 ? booster5_counts_temp : booster5_counts),
                (byte)(this.levels_crossed>=3 ? booster6_counts_temp : booster6_counts),(byte)levels_crossed};
        return extractedBytes;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started)
        {
            // performClick on a selected booster deselects it, which adds one back to its working
            // count and commits it. Example: a stored 2, selected here, was saved as 1; leaving
            // without playing saves 2 again.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }
        Globals g;
        g = (Globals) getApplication();

        // The forest player is paused only when the application returns one; onResume starts it
        // again from the beginning.
        MediaPlayer background_player = g.getForest_media_player();
        if (background_player!=null)
        {
            background_player.pause();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // HideNavigationBar sets the flags with OR. Calling it on every resume keeps the bars
        // hidden, also when the window still carries the flags.
        HideNavigationBar();




        // The music setting is read on every resume, unlike the sound setting, which is read once
        // in onCreate.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);

        if (!isbackgroundmusicpaused) {

            Globals g;
            g = (Globals) getApplication();


            MediaPlayer background_player = g.getForest_media_player();
            // seekTo(0) makes each return to this screen start the track from the beginning.
            background_player.seekTo(0);
            background_player.start();
        }



        TextView tx=(TextView)findViewById(R.id.timelevel);
        // The font is loaded from assets again on every resume and set on the three text views.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        tx.setTypeface(custom_font);

        TextView tx3=(TextView)findViewById(R.id.target);
        // The target shown for this level is fixed text.
        tx3.setText("25,000");
        tx3.setTypeface(custom_font);
        TextView tx4=(TextView)findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);


        // onResume runs on the UI thread, so this block runs at once; play_button was created in
        // onCreate.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");

                r=getResources();
                // The resting height is 500 dp, scaled, reached from 750 dp on the first resume or
                // from 650 dp after a play tap.
                float py2 = applyDimension("COMPLEX_UNIT_DIP",500, r.getDisplayMetrics());

                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                slideanim2.setDuration(800);

                // The overshoot interpolator carries the button past 500 dp and then back, after
                // the same 1000 ms delay the play tap uses.
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();
                // Clicks turned off by an earlier play tap are turned on again.
                play_button.setClickable(true);

                // Width pulses between 100% and 92% around the button's center while the height
                // stays fixed; with REVERSE and INFINITE each full cycle takes 1600 ms.
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(1.0f, 0.92f, 1.0f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

                play_button_scale_anim.setDuration(800);
                play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);
                // setAnimation only schedules the pulse; it starts when the button is next drawn.
                play_button.setAnimation(play_button_scale_anim);

            }
        });

        // Boosters 1, 4 and 5 are selected on resume when a count is available and they are not
        // selected yet. performClick runs the same toggle as a tap. It deducts one and saves at
        // once.
        if (booster1_counts_temp>0 && !booster1_click)
        {
            // The !booster1_click test stops a second deduction when the screen resumes with
            // booster 1 still selected. A locked booster has a working count of 0 and is skipped.
            Button click_button1=(Button)findViewById(R.id.booster1);
            click_button1.performClick();

        }
        if (booster4_counts_temp>0 && !booster4_click)
        {
            Button click_button2=(Button)findViewById(R.id.booster4);
            click_button2.performClick();

        }
        if (booster5_counts_temp>0 && !booster5_click)
        {
            Button click_button2=(Button)findViewById(R.id.booster5);
            click_button2.performClick();

        }


    }



    /**
     * Tap handler for booster 1. While locked (no level crossed), it shows the question popup.
     * Once unlocked, it toggles the selection, moving one unit between the working count and the
     * selected state and committing the new count, then shows the purchase popup if the count read
     * in onCreate was 0.
     */
    public void booster1_click(View view)
    {
        if (levels_crossed<1)
        {
            // Inflated with no parent; the popup window supplies the wrap-content size.
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            // A new popup replaces the field on every tap, after the earlier one is dismissed, so
            // close_question_popup closes the only one on screen.
            if (question_popup != null) {
                question_popup.dismiss();
            }
            // The popup is not focusable, so it does not take key focus; close_question_popup or
            // the next replacing tap closes it.
            question_popup = new PopupWindow(popUpView, WRAP_CONTENT, WRAP_CONTENT, false); // Creation of popup

            // Placed 50 dp (scaled) below the screen center.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            // Scales from 0 to full size over 400 ms about the default pivot, the view's top-left
            // corner, so the popup grows out from that corner.
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f,1.0f);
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

                    // The popup sound plays when the grow animation ends, unless sounds are
                    // paused.
                    if (!issoundpaused) {

                        Globals g;
                        g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();

                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });



        }
        else {
            Button booster1 = (Button) findViewById(R.id.booster1);
            Button booster_tick = (Button) findViewById(R.id.booster1_tick);
            // Selecting needs a working count above 0; with 0 this branch changes nothing, and
            // only the purchase check below can react.
            if (!booster1_click) {
                if (booster1_counts_temp > 0) {
                    g.setBooster1(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable((getResources()), R.drawable.booster1_click, null));
                    } else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(
                                (getResources()), R.drawable.booster1_click, null));
                    }
                    booster1_click = true;
                    // Example: a stored count of 2 becomes 1 and shows "1", and 1 is committed at
                    // once.
                    booster1_counts_temp--;

                    booster_tick.setAlpha(1);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    // Committing on every toggle means the stored count already leaves out the
                    // selected booster, even if the app stops before onPause.
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();

                }

            } else {
                // Deselecting undoes the select step: background, flag, tick, count and stored
                // value all go back.
                if (booster1_click && booster1_counts_temp > -1) {
                    g.setBooster1(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable((getResources()), R.drawable.booster1, null));
                    } else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(
                                (getResources()), R.drawable.booster1, null));
                    }
                    booster1_click = false;
                    // Example: a working 1 returns to 2, and 2 is committed.
                    booster1_counts_temp++;

                    booster_tick.setAlpha(0);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }


            }

            // The purchase test uses the count read in onCreate, not the working count. Opened
            // with 1, selecting drops the working count to 0 without a popup; opened with 0, every
            // tap shows it.
            if (booster1_counts==0)
            {
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, WRAP_CONTENT, WRAP_CONTENT, false); // Creation of popup

                // A negative offset places the purchase popup 85 dp (scaled) above the center.
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());


                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f,1.0f);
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

                        if (!issoundpaused) {

                            Globals g;
                            g = (Globals) getApplication();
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
    }

    /**
     * Booster 2 handler; it matches booster 1 step for step, with booster 2's fields, tick,
     * drawables and preference key, and unlocks after one level.
     */
    public void booster2_click(View view) {
        if (levels_crossed < 1) {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WRAP_CONTENT, WRAP_CONTENT, false); // Creation of popup

            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f,1.0f);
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

                    if (!issoundpaused) {

                        Globals g;
                        g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();

                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        } else {
            Button booster2 = (Button) findViewById(R.id.booster2);
            Button booster_tick = (Button) findViewById(R.id.booster2_tick);
            if (!booster2_click) {
                // Without a working count the tap changes nothing here.
                if (booster2_counts_temp > 0) {
                    g.setBooster2(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster2.setBackground(ResourcesCompat.getDrawable((getResources()), R.drawable.booster2_click, null));
                    } else {
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(
                                (getResources()), R.drawable.booster2_click, null));
                    }
                    booster2_click = true;
                    booster2_counts_temp--;
                    // The tick view is shown with full opacity while the booster is selected.
                    booster_tick.setAlpha(1);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }


            } else {
                // Deselect path: the unit comes back to the working count and is committed.
                if (booster2_click && booster2_counts_temp > -1) {
                    g.setBooster2(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster2.setBackground(ResourcesCompat.getDrawable((getResources()), R.drawable.booster2, null));
                    } else {
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(
                                (getResources()), R.drawable.booster2, null));
                    }
                    booster2_click = false;
                    booster2_counts_temp++;
                    // An alpha of 0 hides the tick again.
                    booster_tick.setAlpha(0);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }


            }

            // Depends on the count at creation; see booster 1.
            if (booster2_counts==0) {
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, WRAP_CONTENT, WRAP_CONTENT, false); // Creation of popup

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());


                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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

                        if (!issoundpaused) {

                            Globals g;
                            g = (Globals) getApplication();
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
    }

    /**
     * Booster 3 handler; same flow as booster 1, with booster 3's fields and key and the one-level
     * unlock.
     */
    public void booster3_click(View view) {
        if (levels_crossed < 1) {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WRAP_CONTENT, WRAP_CONTENT, false); // Creation of popup

            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f,1.0f);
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

                    if (!issoundpaused) {

                        Globals g;
                        g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();

                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        } else {
            Button booster3 = (Button) findViewById(R.id.booster3);
            Button booster_tick = (Button) findViewById(R.id.booster3_tick);
            if (!booster3_click) {
                // Selecting requires a working count of at least 1.
                if (booster3_counts_temp > 0) {
                    g.setBooster3(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster3.setBackground(ResourcesCompat.getDrawable((getResources()), R.drawable.booster3_click, null));
                    } else {
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(
                                (getResources()), R.drawable.booster3_click, null));
                    }
                    booster3_click = true;
                    booster3_counts_temp--;
                    booster_tick.setAlpha(1);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    // The reduced count is stored at once, under booster 3's key.
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }


            } else {
                if (booster3_click && booster3_counts_temp > -1) {
                    g.setBooster3(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster3.setBackground(ResourcesCompat.getDrawable((getResources()), R.drawable.booster3, null));
                    } else {
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(
                                (getResources()), R.drawable.booster3, null));
                    }
                    booster3_click = false;
                    // Deselecting gives the unit back and stores it.
                    booster3_counts_temp++;
                    booster_tick.setAlpha(0);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }


            }

            // As with the other boosters, this tests the count read in onCreate.
            if (booster3_counts==0) {
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, WRAP_CONTENT, WRAP_CONTENT, false); // Creation of popup

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());


                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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

                        if (!issoundpaused) {

                            Globals g;
                            g = (Globals) getApplication();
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
    }
    /**
     * Booster 4 handler; same flow as booster 1, but it stays locked, showing the question popup,
     * until three levels are crossed. onResume also selects it when a count is available.
     */
    public void booster4_click(View view) {
        if (levels_crossed < 3) {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WRAP_CONTENT, WRAP_CONTENT, false); // Creation of popup

            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f,1.0f);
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

                    if (!issoundpaused) {

                        Globals g;
                        g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();

                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        } else {
            Button booster4 = (Button) findViewById(R.id.booster4);
            Button booster_tick = (Button) findViewById(R.id.booster4_tick);
            if (!booster4_click) {
                // Selecting requires a working count of at least 1; onResume relies on the same
                // test.
                if (booster4_counts_temp > 0) {
                    g.setBooster4(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster4.setBackground(ResourcesCompat.getDrawable((getResources()), R.drawable.booster4_click, null));
                    } else {
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(
                                (getResources()), R.drawable.booster4_click, null));
                    }
                    booster4_click = true;
                    booster4_counts_temp--;
                    booster_tick.setAlpha(1);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    // The stored value is the count left after this selection.
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }


            } else {
                if (booster4_click && booster4_counts_temp > -1) {
                    g.setBooster4(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster4.setBackground(ResourcesCompat.getDrawable((getResources()), R.drawable.booster4, null));
                    } else {
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(
                                (getResources()), R.drawable.booster4, null));
                    }
                    booster4_click = false;
                    // Deselecting restores the count and stores it.
                    booster4_counts_temp++;
                    booster_tick.setAlpha(0);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }

            }

            // A stored count of 0 at creation shows the purchase popup on each tap.
            if (booster4_counts==0) {
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, WRAP_CONTENT, WRAP_CONTENT, false); // Creation of popup

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());


                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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

                        if (!issoundpaused) {

                            Globals g;
                            g = (Globals) getApplication();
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
    }
    /**
     * Booster 5 handler; same three-level lock and toggle as booster 4, and onResume may select it
     * as well.
     */
    public void booster5_click(View view) {
        if (levels_crossed < 3) {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WRAP_CONTENT, WRAP_CONTENT, false); // Creation of popup

            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f,1.0f);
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

                    if (!issoundpaused) {

                        Globals g;
                        g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();

                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        } else {
            Button booster5 = (Button) findViewById(R.id.booster5);
            Button booster_tick = (Button) findViewById(R.id.booster5_tick);
            if (!booster5_click) {
                // Selecting requires a working count of at least 1.
                if (booster5_counts_temp > 0) {
                    g.setBooster5(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster5.setBackground(ResourcesCompat.getDrawable((getResources()), R.drawable.booster5_click, null));
                    } else {
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(
                                (getResources()), R.drawable.booster5_click, null));
                    }
                    booster5_click = true;
                    booster5_counts_temp--;
                    booster_tick.setAlpha(1);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                    // The reduced count is committed straight away under booster 5's key.
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }


            } else {
                if (booster5_click && booster5_counts_temp > -1) {
                    g.setBooster5(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster5.setBackground(ResourcesCompat.getDrawable((getResources()), R.drawable.booster5, null));
                    } else {
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(
                                (getResources()), R.drawable.booster5, null));
                    }
                    booster5_click = false;
                    // Deselecting returns the unit and commits it.
                    booster5_counts_temp++;
                    booster_tick.setAlpha(0);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }

            }

            if (booster5_counts==0) {
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, WRAP_CONTENT, WRAP_CONTENT, false); // Creation of popup

                // The purchase popup sits 85 dp (scaled) above the center, as for the other
                // boosters.
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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

                        if (!issoundpaused) {

                            Globals g;
                            g = (Globals) getApplication();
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
    }
    /**
     * Booster 6 handler; same three-level lock and toggle as booster 4, but onResume does not
     * select it.
     */
    public void booster6_click(View view) {
        if (levels_crossed < 3) {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WRAP_CONTENT, WRAP_CONTENT, false); // Creation of popup

            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f,1.0f);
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

                    if (!issoundpaused) {

                        Globals g;
                        g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();

                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        } else {
            Button booster6 = (Button) findViewById(R.id.booster6);
            Button booster_tick = (Button) findViewById(R.id.booster6_tick);
            if (!booster6_click) {
                // Selecting requires a working count of at least 1.
                if (booster6_counts_temp > 0) {
                    g.setBooster6(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster6.setBackground(ResourcesCompat.getDrawable((getResources()), R.drawable.booster6_click, null));
                    } else {
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(
                                (getResources()), R.drawable.booster6_click, null));
                    }
                    booster6_click = true;
                    booster6_counts_temp--;
                    booster_tick.setAlpha(1);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    // The reduced count is committed under booster 6's key.
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }


            } else {
                if (booster6_click && booster6_counts_temp > -1) {
                    g.setBooster6(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster6.setBackground(ResourcesCompat.getDrawable((getResources()), R.drawable.booster6, null));
                    } else {
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(
                                (getResources()), R.drawable.booster6, null));
                    }
                    booster6_click = false;
                    // Deselecting returns the unit and commits it.
                    booster6_counts_temp++;
                    booster_tick.setAlpha(0);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }


            }

            // Based on the count read in onCreate, as for the other boosters.
            if (booster6_counts==0) {
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, WRAP_CONTENT, WRAP_CONTENT, false); // Creation of popup

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());


                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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

                        if (!issoundpaused) {

                            Globals g;
                            g = (Globals) getApplication();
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
    }

    /**
     * Each close method dismisses the popup held in its field, the one shown last of that kind.
     */
    public void close_booster_purchase_popup(View view)
    {
        purchase_popup.dismiss();
    }
    public void close_question_popup(View view)
    {
        question_popup.dismiss();
    }
    /**
     * Opens the purchase screen only when a network looks available; otherwise it shows the
     * internet popup instead.
     */
    public void go_to_in_app_purchase(View view)
    {


        boolean internet = isInternetAvailable();
        if (!internet) {
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null); // inflating popup layout
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popUpView, WRAP_CONTENT, WRAP_CONTENT, false); // Creation of popup

            // An offset of 0 gives 0 px on any screen, so the internet popup sits exactly at the
            // center.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0, getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f,1.0f);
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

                    if (!issoundpaused) {

                        Globals g;
                        g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();

                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });



        }
        else {
            // finishActivity(1) acts only on an activity this one started for a result with
            // request code 1; this screen stays in the back stack.
            Intent intent = new Intent(this, in_app_purchase.class);
            finishActivity(1);
            startActivity(intent);
        }
    }

    /**
     * Returns true when there is an active network that is connected or still connecting. A
     * connecting network counts as available, and a true result does not prove the internet can be
     * reached.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }

    public void close_internet_popup(View view)
    {
        internet_popup.dismiss();
    }
    /**
     * The star exchange screen opens with no network check.
     */
    public void gotostarexchange(View view)
    {
        Intent intent = new Intent(this, exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);
    }

    /**
     * Same network check and popup as go_to_in_app_purchase, leading to firebase_app_invites when
     * a network looks available.
     */
    public void goto_gamerequest_activity(View view)
    {
        boolean internet = isInternetAvailable();
        if (!internet) {
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null); // inflating popup layout
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popUpView, WRAP_CONTENT, WRAP_CONTENT, false); // Creation of popup

            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0, getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f,1.0f);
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

                    if (!issoundpaused) {

                        Globals g;
                        g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();

                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });



        }
        else {
            Intent intent = new Intent(this, firebase_app_invites.class);
            finishActivity(1);
            startActivity(intent);
        }
    }


    /**
     * onStart and onStop only call the superclass; the API client is neither connected nor
     * disconnected here.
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

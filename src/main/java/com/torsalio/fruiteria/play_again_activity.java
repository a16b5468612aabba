/*
 * Shows the score passed in the starting Intent and two buttons built in code, one to replay the
 * current level and one to go back to main_activity. onCreate measures the screen's smallest width
 * in dp, which applyDimension uses to scale every size and position, then places both buttons at
 * 750 dp and wires their listeners. onResume slides the buttons up to 500 dp, restarts the
 * background music and starts a pulsing animation. A click on either button disables both and
 * slides them down. When next_button's slide ends, the current level held in Globals picks the
 * info activity to start, or the back button starts main_activity. The sound and music settings
 * come from one shared preferences file.
 */
package com.torsalio.fruiteria;

import android.animation.Animator;
import android.animation.ObjectAnimator;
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
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class play_again_activity extends AppCompatActivity
{
    public static final String TAG = "level1_groupActivity";
    /**
     * Both buttons are created in onCreate and then read by each other's click handlers and by
     * onResume, so neither may be used before onCreate has run.
     */
    Button next_button;
    Button back_button;
    /**
     * Read once in onCreate from the sound_pause preference, so a later change to that preference
     * is not seen until the activity is created again.
     */
    boolean issoundpaused;
    /**
     * The smaller of the screen's width and height in dp, set in onCreate before any
     * applyDimension call; while it is still 0, no scaling step applies.
     */
    float smallestWidth;

    /**
     * OR sets the navigation, fullscreen and sticky immersive flags rather than flipping them, so
     * a call made while they are already set keeps them. The two log lines report the state found
     * before the call. Each flag is touched only from the API level that defines it.
     */
    public void HideNavigationBar()
    {
        final View decorView = getWindow().getDecorView();
        int uiOptions = decorView.getSystemUiVisibility();

        // Bit test: ORing in the sticky flag leaves uiOptions unchanged only when that flag is
        // already set.
        boolean isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if(isImmersiveModeEnabled)
        {
            Log.i(TAG, "Turning immersive mode mode off. ");
        }
        else
        {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
        {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    /**
     * Scales a size by the screen's smallest width, then, for COMPLEX_UNIT_DIP, converts dp to
     * whole pixels. The thresholds are strict: above 720 dp the size doubles, above 600 it is
     * multiplied by 1.5, above 480 by 1.2, and otherwise it is unchanged, so exactly 720 dp gets
     * 1.5. Example: 100 dp on a screen 800 dp wide at density 2 becomes 200 dp, then 400 px. The
     * unit string is compared with ==, so callers pass the same literals used here; any other unit
     * returns 0.
     */
    public int applyDimension(String unit, double dp)
    {
        Resources r = getResources();
        int px = 0;

        if (unit == "COMPLEX_UNIT_DIP")
        {
            if(smallestWidth>720.0f)
            {
                dp = 2 * dp;
            }
            else if(smallestWidth>600.0f)
            {
                dp = 1.5 * dp;
            }
            else if(smallestWidth>480.0f)
            {
                dp = 1.2 * dp;
            }
            // The cast truncates: 33 dp at density 1.5 gives 49.5, which is returned as 49.
            px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    (float)dp, r.getDisplayMetrics());
        }
        else if (unit == "COMPLEX_UNIT_SP")
        {
            if(smallestWidth>720.0f)
            {
                dp = 2 * dp;
            }
            else if(smallestWidth>600.0f)
            {
                dp = 1.5 * dp;
            }
            else if(smallestWidth>480.0f)
            {
                dp = 1.2 * dp;
            }
            // This branch only scales and truncates, with no density conversion: 20 at a 650 dp
            // smallest width returns 30.
            px = (int) dp;

        }
        return px;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_again_activity);

        // The smallest width must be set before the first applyDimension call below, or every
        // button size and position would skip the scaling. Example: 1080×1920 px at density 3
        // gives 360×640 dp, so smallestWidth is 360 and sizes stay unscaled.
        final WindowManager w = getWindowManager();
        final Display d = w.getDefaultDisplay();
        final DisplayMetrics metrics = new DisplayMetrics();
        d.getMetrics(metrics);
        int pixelWidth = metrics.widthPixels;
        int pixelHeight = metrics.heightPixels;
        float density  = metrics.density;
        float dpWidth  = pixelWidth / density;
        float dpHeight = pixelHeight / density;
        smallestWidth  = Math.min(dpWidth,dpHeight);

        Intent intent = getIntent();

        // If the starting Intent lacks this extra, getStringExtra returns null.
        String message = intent.getStringExtra("com.torsalio.fruiteria.SCORE");

        TextView textView = (TextView) findViewById(R.id.level_score);
        textView.setText(message);

        // The same preferences file that onResume reads for the background music setting.
        SharedPreferences settings=getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause",false);


        RelativeLayout MyLayout = (RelativeLayout) findViewById(R.id.activity_play_again_activity);
        Resources r = getResources();

        next_button  = new Button(this);
        // The base size is 100×50 dp before scaling; back_button reuses these two values, so both
        // buttons are the same size.
        int next_button_width = applyDimension("COMPLEX_UNIT_DIP", 100);
        int next_button_height = applyDimension("COMPLEX_UNIT_DIP", 50);
        // The position comes from setX and setY after addView, not from layout rules.
        next_button.setLayoutParams(new DrawerLayout.LayoutParams(next_button_width, next_button_height));

        next_button.setId(R.id.next_button);

        // setBackground exists only from Jelly Bean on; older versions use setBackgroundDrawable
        // with the same drawable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
        {
            next_button.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null) );
        }
        else
        {
            next_button.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null) );
        }

        MyLayout.addView(next_button);

        // The button starts at y 750 dp, and onResume slides it to 500 dp, so it enters from below
        // its resting place.
        int next_button_position_x = applyDimension("COMPLEX_UNIT_DIP", 200);
        next_button.setX(next_button_position_x);
        int next_button_position_y = applyDimension("COMPLEX_UNIT_DIP", 750);
        next_button.setY(next_button_position_y);
        // The platform click sound is off; the touch listener plays its own sounds instead.
        next_button.setSoundEffectsEnabled(false);


        // Unless sound is paused, ACTION_DOWN starts the player from
        // getButton_release_media_player and ACTION_UP the one from getButton_press_media_player.
        // Returning false leaves the event unconsumed, so the click listener below still fires.
        // ACTION_UP has no break and falls into default, which only breaks.
        next_button.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch(event.getAction())
                {

                    case MotionEvent.ACTION_DOWN:
                        if(issoundpaused==false) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer player = g.getButton_release_media_player();
                            player.start();
                        }
                      break;

                    case MotionEvent.ACTION_UP:
                        if(issoundpaused==false) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer player = g.getButton_press_media_player();
                            player.start();
                        }
                    default:
                        break;
                }
                return false;
            }
        });

        // back_button is read here only at click time, after onCreate has assigned it further
        // down.
        next_button.setOnClickListener( new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Both buttons are disabled at once so a tap on either cannot start another slide
                // and launch a second activity during the 1.8 s wait.
                v.setClickable(false);
                back_button.setClickable(false);
                Resources r = getResources();
                float py1 = 0;
                // Both buttons slide to 650 dp, below their 500 dp resting place, after a 1000 ms
                // delay and over 800 ms; the AnticipateInterpolator first pulls them slightly the
                // other way.
                py1 = applyDimension("COMPLEX_UNIT_DIP", 650);
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(back_button, "y", py1);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new AnticipateInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();
                ObjectAnimator slideanim3 = ObjectAnimator.ofFloat(next_button, "y", py1);
                slideanim3.setDuration(800);
                slideanim3.setInterpolator(new AnticipateInterpolator());
                slideanim3.setStartDelay(1000);
                slideanim3.start();
                // Only next_button's animator has the end listener. Both animators share the same
                // delay and duration, so it fires at about the time both slides finish. Adding the
                // listener after start() still works because the 1000 ms delay leaves the animator
                // pending.
                slideanim3.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Each level from 1 to 40 maps to its own info activity. Any other value
                        // starts nothing, and both buttons stay unclickable until onResume enables
                        // them again.
                        Globals g = (Globals) getApplication();
                        int current_level = g.getCurrentlevel();
                        if (current_level == 1) {
                            Intent intent = new Intent(play_again_activity.this, level1_info_activity.class);
                            // finishActivity(2) finishes an activity this one started with
                            // startActivityForResult and request code 2, if one exists; the same
                            // call comes before every launch in this listener.
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 2)
                        {
                            Intent intent = new Intent(play_again_activity.this, level2_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 3)
                        {
                            Intent intent = new Intent(play_again_activity.this, level3_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 4)
                        {
                            Intent intent = new Intent(play_again_activity.this, level4_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 5)
                        {
                            Intent intent = new Intent(play_again_activity.this, level5_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 6)
                        {
                            Intent intent = new Intent(play_again_activity.this, level6_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 7)
                        {
                            Intent intent = new Intent(play_again_activity.this, level7_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 8)
                        {
                            Intent intent = new Intent(play_again_activity.this, level8_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 9)
                        {
                            Intent intent = new Intent(play_again_activity.this, level9_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 10)
                        {
                            Intent intent = new Intent(play_again_activity.this, level10_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 11)
                        {
                            Intent intent = new Intent(play_again_activity.this, level11_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 12)
                        {
                            Intent intent = new Intent(play_again_activity.this, level12_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 13)
                        {
                            Intent intent = new Intent(play_again_activity.this, level13_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 14)
                        {
                            Intent intent = new Intent(play_again_activity.this, level14_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 15)
                        {
                            Intent intent = new Intent(play_again_activity.this, level15_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 16)
                        {
                            Intent intent = new Intent(play_again_activity.this, level16_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 17)
                        {
                            Intent intent = new Intent(play_again_activity.this, level17_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 18)
                        {
                            Intent intent = new Intent(play_again_activity.this, level18_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 19)
                        {
                            Intent intent = new Intent(play_again_activity.this, level19_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 20)
                        {
                            Intent intent = new Intent(play_again_activity.this, level20_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 21)
                        {
                            Intent intent = new Intent(play_again_activity.this, level21_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 22)
                        {
                            Intent intent = new Intent(play_again_activity.this, level22_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 23)
                        {
                            Intent intent = new Intent(play_again_activity.this, level23_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 24)
                        {
                            Intent intent = new Intent(play_again_activity.this, level24_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 25)
                        {
                            Intent intent = new Intent(play_again_activity.this, level25_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 26)
                        {
                            Intent intent = new Intent(play_again_activity.this, level26_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 27)
                        {
                            Intent intent = new Intent(play_again_activity.this, level27_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 28)
                        {
                            Intent intent = new Intent(play_again_activity.this, level28_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 29)
                        {
                            Intent intent = new Intent(play_again_activity.this, level29_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 30)
                        {
                            Intent intent = new Intent(play_again_activity.this, level30_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 31)
                        {
                            Intent intent = new Intent(play_again_activity.this, level31_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 32)
                        {
                            Intent intent = new Intent(play_again_activity.this, level32_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 33)
                        {
                            Intent intent = new Intent(play_again_activity.this, level33_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 34)
                        {
                            Intent intent = new Intent(play_again_activity.this, level34_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 35)
                        {
                            Intent intent = new Intent(play_again_activity.this, level35_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 36)
                        {
                            Intent intent = new Intent(play_again_activity.this, level36_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 37)
                        {
                            Intent intent = new Intent(play_again_activity.this, level37_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 38)
                        {
                            Intent intent = new Intent(play_again_activity.this, level38_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 39)
                        {
                            Intent intent = new Intent(play_again_activity.this, level39_info_activity.class);
                            finishActivity(2);
                            startActivity(intent);
                        }
                        else if (current_level == 40)
                        {
                            Intent intent = new Intent(play_again_activity.this, level40_info_activity.class);
                            finishActivity(2);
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
        });

         // Same size and the same start y of 750 dp as next_button, but at x 60 dp instead of 200
         // dp, so it sits to the left.
         back_button  = new Button(this);
            back_button.setLayoutParams(new DrawerLayout.LayoutParams(next_button_width, next_button_height));

            back_button.setId(R.id.back_button);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
        {
            back_button.setBackground( ResourcesCompat.getDrawable(getResources(), R.drawable.back_button, null) );
        }
        else
        {
            back_button.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.back_button, null) );
        }
        MyLayout.addView(back_button);

        int back_button_position_x = applyDimension("COMPLEX_UNIT_DIP", 60.0);
        back_button.setX(back_button_position_x);
        int back_button_position_y = applyDimension("COMPLEX_UNIT_DIP", 750.0);
        back_button.setY(back_button_position_y);
        back_button.setSoundEffectsEnabled(false);


        // The same sound handling as next_button's touch listener, including the fall-through from
        // ACTION_UP and the unconsumed return.
        back_button.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch(event.getAction())
                {

                    case MotionEvent.ACTION_DOWN:
                        if(issoundpaused==false) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer player = g.getButton_release_media_player();
                            player.start();
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        if(issoundpaused==false) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer player = g.getButton_press_media_player();
                            player.start();
                        }
                    default:
                        break;
                }
                return false;
            }
        });

        // Mirrors next_button's click handler, including disabling both buttons and the same
        // slide, but the end listener always starts main_activity.
        back_button.setOnClickListener( new View.OnClickListener()
        {
            public void onClick(View v)
            {
                v.setClickable(false);
                next_button.setClickable(false);
                Resources r = getResources();
                float py1 = 0;
                py1 = applyDimension("COMPLEX_UNIT_DIP", 650);
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(back_button, "y", py1);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new AnticipateInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();
                ObjectAnimator slideanim3 = ObjectAnimator.ofFloat(next_button, "y", py1);
                slideanim3.setDuration(800);
                slideanim3.setInterpolator(new AnticipateInterpolator());
                slideanim3.setStartDelay(1000);
                slideanim3.start();
                slideanim3.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }
                    @Override
                    public void onAnimationEnd(Animator animation) {
                            // Unlike the replay path, this target does not depend on the current
                            // level in Globals.
                            Intent intent = new Intent(play_again_activity.this, main_activity.class);
                            finishActivity(2);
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

    /**
     * Pauses the shared background music while the screen is hidden; onResume starts the track
     * over from the beginning, not from where it paused.
     */
    protected void onPause()
    {
        super.onPause();
        Globals g = (Globals) getApplication();

        MediaPlayer background_player = g.getIntermediate_background_media_player();
        if(background_player!=null) {
            background_player.pause();
        }

    }

    /**
     * Runs after onCreate and on every return to the screen, so the bar hiding, music, fonts,
     * slide-in and pulse are all repeated each time.
     */
    protected void onResume()
    {
        super.onResume();
        HideNavigationBar();

        SharedPreferences settings=getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause",false);
        // Music plays unless back_music_pause is true; seekTo(0) restarts the track on each
        // resume.
        if(isbackgroundmusicpaused==false)
        {
            Globals g = (Globals) getApplication();
            MediaPlayer background_player = g.getIntermediate_background_media_player();
            background_player.seekTo(0);
            background_player.start();
        }


        Typeface custom_font;
        // The font is loaded from assets again on every resume.
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");

        TextView tx= (TextView)findViewById(R.id.score_title);
        tx.setTypeface(custom_font);

        TextView tx1= (TextView)findViewById(R.id.level_score);
        tx1.setTypeface(custom_font);

        TextView tx2= (TextView)findViewById(R.id.try_again);
        tx2.setTypeface(custom_font);


        Resources r = getResources();

        // Both buttons move to 500 dp. On the first resume they come up from 750 dp; if the user
        // returns after a click moved them to 650 dp, they come up from there.
        float py1 = applyDimension("COMPLEX_UNIT_DIP", 500);
        ObjectAnimator slideanim3 = ObjectAnimator.ofFloat(next_button, "y", py1);
        slideanim3.setDuration(800);
        slideanim3.setInterpolator(new OvershootInterpolator());
        slideanim3.setStartDelay(1000);
        slideanim3.start();

        ObjectAnimator slideanim4 = ObjectAnimator.ofFloat(back_button, "y", py1);
        slideanim4.setDuration(800);
        slideanim4.setInterpolator(new OvershootInterpolator());
        slideanim4.setStartDelay(1000);
        slideanim4.start();
        // Re-enables the buttons that a click disabled, so the screen works again after the user
        // returns to it.
        next_button.setClickable(true);
        back_button.setClickable(true);

        // Scales the width between 1.05 and 0.95 with the height fixed, reversing every 800 ms
        // without end. The pivot is at 1.25 times the button's own size, outside the button, so
        // the pulse also shifts it slightly; back_button's pivot is 2.5.
        ScaleAnimation next_button_scale_anim = new ScaleAnimation(1.05f, 0.95f, 1f, 1f, Animation.RELATIVE_TO_SELF, 1.25f, Animation.RELATIVE_TO_SELF, 1.25f);
        next_button_scale_anim.setDuration(800);
        next_button_scale_anim.setRepeatCount(Animation.INFINITE);//Repeat animation infinitely
        next_button_scale_anim.setRepeatMode(Animation.REVERSE);
        next_button.setAnimation(next_button_scale_anim);


        ScaleAnimation back_button_scale_anim = new ScaleAnimation(1.05f, 0.95f, 1f, 1f, Animation.RELATIVE_TO_SELF, 2.5f, Animation.RELATIVE_TO_SELF, 2.5f);
        back_button_scale_anim.setDuration(800);
        back_button_scale_anim.setRepeatCount(Animation.INFINITE);//Repeat animation infinitely
        back_button_scale_anim.setRepeatMode(Animation.REVERSE);
        back_button.setAnimation(back_button_scale_anim);


    }
}

/*
 * Shows a booster-unlocked screen: a bird figure, a speech box with the booster text and a play
 * button are built in code on the layout, sized through applyDimension from the device's smallest
 * width. onCreate measures the screen, starts the shared forest music unless the stored pause flag
 * is set, and places the three views at their start positions. onResume hides the system bars,
 * slides each view into place after a 1 s delay, starts looping bob and pulse animations, and
 * plays a greeting sound once the bird arrives. Tapping play slides the views back out and, when
 * the button's slide ends, finishes this screen and opens game_score. onPause pauses the forest
 * music and releases the greeting player.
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
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class booster_unlocked_activity extends AppCompatActivity {

    public static final String TAG = "level1_groupActivity";
    View mybird;
    Button play_button;
    /**
     * Holds the greeting player made in onResume; onPause releases it and sets it back to null.
     */
    MediaPlayer background_player;
    TextView dialogue_box;
    /**
     * Read once in onCreate from shared preferences, defaulting to false, and checked before
     * starting either the forest player or the greeting player.
     */
    boolean isbackgroundmusicpaused;
    ObjectAnimator slideanim3;
    /**
     * Shorter screen side in dp, set in onCreate and read by applyDimension to choose a scale
     * factor; it stays 0 until onCreate sets it, which picks the unscaled branch.
     */
    float smallestWidth;


    public void HideNavigationBar() {
        // The UI options currently enabled are represented by a bitfield.
        // getSystemUiVisibility() gives us that bitfield.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // If the sticky bit is already set, the OR leaves the value unchanged, so the test is
        // true; the result only picks which message to log.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // OR sets each bit rather than flipping it, so every call forces the bars hidden
            // instead of reversing the current bar state.
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        // Immersive mode: set from Jellybean MR2 on.
        // Note that this flag doesn't do anything by itself, it only augments the behavior
        // of HIDE_NAVIGATION and FLAG_FULLSCREEN. All three flags are set together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * Turns a size in dp (or sp) into a number scaled for the screen: the value is multiplied by 2
     * when the smallest width exceeds 720 dp, by 1.5 above 600, by 1.2 above 480, and left as is
     * otherwise. For COMPLEX_UNIT_DIP the scaled dp is then converted to pixels with the display
     * density and truncated; for COMPLEX_UNIT_SP the scaled value is only truncated. Any other
     * unit yields 0. Negative inputs are scaled the same way.
     */
    public int applyDimension(String unit, double dp) {

        int px = 0;
        Resources r = getResources();
        if (unit == "COMPLEX_UNIT_DIP") {

            //scale up for larger screens
            if (smallestWidth > 720) {
                // Example: 330 dp on an 800 dp wide screen becomes 660 dp, which at density 2.0 is
                // 1320 px. A width of exactly 720 falls to the 1.5 branch.
                dp *= 2;
            } else if (smallestWidth > 600) {
                dp *= 1.5;
            } else if (smallestWidth > 480) {
                dp *= 1.2;
            }
            px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, r.getDisplayMetrics());

        } else if (unit == "COMPLEX_UNIT_SP") {
            if (smallestWidth > 720) {
                dp *= 2;
            } else if (smallestWidth > 600) {
                dp *= 1.5;
            } else if (smallestWidth > 480) {
                dp *= 1.2;
            }
            // No density conversion here: 15 sp at smallest width 650 becomes 22.5 and truncates
            // to 22, which onCreate hands to setTextSize as an sp size.
            px = (int) dp;
        }
        return px;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fruit_unlocked_activity);

        // Smallest width is the shorter screen side divided by density, so it doesn't change with
        // orientation; 1080x1920 px at density 3 gives 360x640 dp, so 360 and no scaling. It must
        // be set before any applyDimension call below, or every size would use the unscaled
        // branch.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        float dpWidth = width / displaymetrics.density;
        float dpHeight = height / displaymetrics.density;
        smallestWidth = Math.min(dpWidth, dpHeight);

        SharedPreferences prefs  = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        isbackgroundmusicpaused = prefs.getBoolean("com.torsalio.fruiteria.back_music_pause", false);

        // The forest player comes from the Globals application object and is shared; this local
        // shadows the field of the same name, so the field stays null here.
        Globals g = (Globals) getApplication();
        MediaPlayer background_player = g.getForest_media_player();
        if (!isbackgroundmusicpaused) {
            background_player.start();
        }

        RelativeLayout MyLayout = (RelativeLayout) findViewById(R.id.activity_fruit_unlocked_activity);
        getResources();
        Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");


        // The speech box starts 200 dp (scaled) left of the layout's origin, and onResume slides
        // it to x = 210 dp (scaled).
        dialogue_box = new TextView(this);
        int dialogue_box_width = applyDimension("COMPLEX_UNIT_DIP", 330);
        int dialogue_box_height = applyDimension("COMPLEX_UNIT_DIP", 240);
        dialogue_box.setLayoutParams(new ActionBar.LayoutParams(dialogue_box_width, dialogue_box_height));
        dialogue_box.setGravity(Gravity.CENTER);
        dialogue_box.setId(R.id.bird_intro_dialogue);
        dialogue_box.setTypeface(Typeface.SERIF);
        int dialogue_box_padding = applyDimension("COMPLEX_UNIT_DIP", 50);
        dialogue_box.setPadding(0, dialogue_box_padding, 0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            dialogue_box.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.dialogue_box, null));
        } else {
            dialogue_box.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.dialogue_box, null));
        }
        String daisy_intro_dialogue = getString(R.string.booster_unlocked);
        dialogue_box.setText(daisy_intro_dialogue);
        dialogue_box.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        // This value is already in scaled sp, not pixels, and setTextSize reads it as sp.
        int px_dialogue_box_text_size = applyDimension("COMPLEX_UNIT_SP", 15);
        dialogue_box.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_dialogue_box_text_size);
        MyLayout.addView(dialogue_box);
        int px_dialogue_box_position = applyDimension("COMPLEX_UNIT_DIP", -200);
        dialogue_box.setX(px_dialogue_box_position);
        int py_dialogue_box_position = applyDimension("COMPLEX_UNIT_DIP", 110);
        dialogue_box.setY(py_dialogue_box_position);


        // The bird starts at x = 200 dp (scaled); onResume moves it to -150 and a tap returns it
        // to 200.
        mybird = new View(this);
        int bird_width = applyDimension("COMPLEX_UNIT_DIP", 500);
        int bird_height = applyDimension("COMPLEX_UNIT_DIP", 190);
        mybird.setLayoutParams(new DrawerLayout.LayoutParams(bird_width, bird_height));
        mybird.setId(R.id.bird);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mybird.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bird, null));
        } else {
            mybird.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.bird, null));
        }
        MyLayout.addView(mybird);
        int px_bird_position = applyDimension("COMPLEX_UNIT_DIP", 200);
        mybird.setX(px_bird_position);
        int py_bird_position = applyDimension("COMPLEX_UNIT_DIP", 10);
        mybird.setY(py_bird_position);


        play_button = new Button(this);
        int play_button_width = applyDimension("COMPLEX_UNIT_DIP", 150);
        int play_button_height = applyDimension("COMPLEX_UNIT_DIP", 60);
        // The rule centres the button horizontally; setY then puts it 750 dp (scaled) down, from
        // where onResume lifts it to 500.
        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width, play_button_height);
        l.addRule(RelativeLayout.CENTER_HORIZONTAL);
        play_button.setLayoutParams(l);
        play_button.setId(R.id.play_button);
        int pad_bottom = applyDimension("COMPLEX_UNIT_DIP", 10);
        play_button.setPadding(0, 0, 0, pad_bottom);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
        } else {
            play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
        }
        MyLayout.addView(play_button);
        int play_button_position_y = applyDimension("COMPLEX_UNIT_DIP", 750);
        play_button.setY(play_button_position_y);

        play_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button first stops a second tap from starting another set of
                // slides and a second game_score launch.
                v.setClickable(false);
                getResources();

                // All three exit slides wait 1000 ms and run 800 ms with an anticipate curve,
                // which pulls back briefly before moving: the bird returns to x 200, the button
                // drops to y 650 and the box goes back to x -200, all in scaled dp.
                float py = booster_unlocked_activity.this.applyDimension("COMPLEX_UNIT_DIP", 200);
                ObjectAnimator slideanim = ObjectAnimator.ofFloat(mybird, "x", py);
                slideanim.setDuration(800);
                slideanim.setInterpolator(new AnticipateInterpolator());
                slideanim.setStartDelay(1000);
                slideanim.start();

                py = booster_unlocked_activity.this.applyDimension("COMPLEX_UNIT_DIP", 650);
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button , "y", py);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new AnticipateInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();

                py = booster_unlocked_activity.this.applyDimension("COMPLEX_UNIT_DIP", -200);
                ObjectAnimator slideanim3 = ObjectAnimator.ofFloat(dialogue_box , "x", py);
                slideanim3.setDuration(800);
                slideanim3.setInterpolator(new AnticipateInterpolator());
                slideanim3.setStartDelay(1000);
                slideanim3.start();

                // Navigation waits on the button's slide, which ends about 1800 ms after the tap.
                slideanim2.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        Intent intent;
                        intent = new Intent(booster_unlocked_activity.this, game_score.class);
                        // This screen is closed so going back does not return to it.
                        booster_unlocked_activity.this.finish();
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

    @Override
    protected void onResume() {

        super.onResume();
        // Runs on every resume, so the bar flags are set again each time the activity returns to
        // the foreground.
        HideNavigationBar();
        Globals g = (Globals) getApplication();
        // Restarts the shared music that onPause paused, unless the stored flag says music is off.
        if (!isbackgroundmusicpaused) {
            g.getForest_media_player().start();
        }
        getResources();

        // Entry slides mirror the exit ones: each waits 1000 ms and runs 800 ms with an overshoot
        // curve, which passes the target and settles back.
        float py = applyDimension("COMPLEX_UNIT_DIP", -150);
        ObjectAnimator slideanim = ObjectAnimator.ofFloat(mybird, "x", py);
        slideanim.setDuration(800);
        slideanim.setInterpolator(new OvershootInterpolator());
        slideanim.setStartDelay(1000);
        slideanim.start();

        slideanim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // Any greeting player left from an earlier end callback is stopped, reset and
                // released before a new one is made, so the field holds one greeting player at a
                // time.
                if (background_player != null) {
                    if (background_player.isPlaying())
                        background_player.stop();
                    background_player.reset();
                    background_player.release();
                    background_player = null;
                }
                // The greeting plays once the bird's entry slide ends, roughly 1800 ms after
                // resume.
                background_player = MediaPlayer.create(booster_unlocked_activity.this, R.raw.bird_hello);
                if (!isbackgroundmusicpaused) {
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

        // The bird bobs between +10 and -6 dp (scaled) over 2 s, reversing forever. fromX equals
        // toX, so the horizontal shift stays fixed. The y offsets are relative to its position.
        float py_bounce_1 = applyDimension("COMPLEX_UNIT_DIP", 10);
        float py_bounce_2 = applyDimension("COMPLEX_UNIT_DIP", -6);
        int px_bird_position = applyDimension("COMPLEX_UNIT_DIP", 200);
        TranslateAnimation slideanim_2 = new TranslateAnimation(px_bird_position, px_bird_position, py_bounce_1, py_bounce_2);
        slideanim_2.setDuration(2000);
        slideanim_2.setRepeatCount(Animation.INFINITE);
        slideanim_2.setRepeatMode(Animation.REVERSE);
        mybird.setAnimation(slideanim_2);

        py = applyDimension("COMPLEX_UNIT_DIP", 500);
        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py);
        slideanim2.setDuration(800);
        slideanim2.setInterpolator(new OvershootInterpolator());
        slideanim2.setStartDelay(1000);
        slideanim2.start();

        // Width pulses between 105% and 95% while height stays at 100%; the pivot at 1.0 of the
        // view's own size anchors the change at its right and bottom edges. Reverse mode makes
        // each 800 ms pass alternate direction.
        ScaleAnimation play_button_scale_anim = new ScaleAnimation(1.05f, 0.95f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        play_button_scale_anim.setDuration(800);
        play_button_scale_anim.setRepeatCount(Animation.INFINITE);
        play_button_scale_anim.setRepeatMode(Animation.REVERSE);
        play_button.setAnimation(play_button_scale_anim);


        py = applyDimension("COMPLEX_UNIT_DIP", 210);
        // Stored in the field, unlike the other slides; the tap handler uses its own local of the
        // same name.
        slideanim3 = ObjectAnimator.ofFloat(dialogue_box, "x", py);
        slideanim3.setDuration(800);
        slideanim3.setInterpolator(new OvershootInterpolator());
        slideanim3.setStartDelay(1000);
        slideanim3.start();

        int px_dialogue_box_position = applyDimension("COMPLEX_UNIT_DIP", -200);
        // Same 2 s bob as the bird, with the horizontal shift held at -200 dp (scaled).
        TranslateAnimation slideanim_3 = new TranslateAnimation(px_dialogue_box_position, px_dialogue_box_position, py_bounce_1, py_bounce_2);
        slideanim_3.setDuration(2000);
        slideanim_3.setRepeatCount(Animation.INFINITE);
        slideanim_3.setRepeatMode(Animation.REVERSE);
        dialogue_box.setAnimation(slideanim_3);

    }

    @Override
    protected void onPause() {

        super.onPause();
        //pause the sound
        Globals g = (Globals) getApplication();
        // The shared forest player is paused here; the greeting player in the field is released
        // and made again on the next resume.
        MediaPlayer background_player = g.getForest_media_player();
        background_player.pause();
        // Null when no greeting has been made yet, for example when the screen is paused before
        // the bird's slide ends.
        if (this.background_player != null) {
            this.background_player.release();
            this.background_player = null;
        }
    }
}

/*
 * Shows an announcement screen for an unlocked mode, with a dialogue box, a bird view and a play
 * button built in code and sized by applyDimension, which scales by the smallestWidth that
 * onCreate computes before it builds any view. onResume slides these views in with
 * ObjectAnimators, adds looping bounce and scale animations, and plays a greeting sound when the
 * bird's slide ends. onPause pauses the shared forest music held by Globals and releases the
 * greeting player, which onResume creates again. A tap on play slides the views back out, and when
 * the button's slide ends the activity finishes and opens game_score.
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

public class star_rush_unlocked_activity extends AppCompatActivity {
    public static final String TAG = "level1_groupActivity";
    /**
     * Smaller of screen width and height in dp, set in onCreate; until then it is 0, so
     * applyDimension adds no extra scaling.
     */
    float smallestWidth;
    View mybird;
    Button play_button;
    ObjectAnimator slideanim3;
    TextView dialogue_box;
    /**
     * Player for the greeting sound, created when the bird's slide-in ends and released in onPause
     * or before a new one is made.
     */
    MediaPlayer background_player;
    /**
     * Read once in onCreate from preferences; it decides whether the forest music and the greeting
     * sound start.
     */
    boolean isbackgroundmusicpaused;

    /**
     * Adds the hide-navigation, fullscreen and immersive-sticky flags, each only on SDK levels
     * that have it, to the decor view's current flags; flags are only added, never cleared, and
     * the log only reports whether sticky was already set. onResume calls it so the bars stay
     * hidden after the user returns.
     */
    public void HideNavigationBar() {
        // BEGIN_INCLUDE (get_current_ui_flags)
        // The UI options currently enabled are represented by a bitfield.
        // getSystemUiVisibility() gives us that bitfield.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // END_INCLUDE (get_current_ui_flags)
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

        // Immersive sticky mode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * Scales a size by screen class, then converts it: smallest width above 720 dp gives x2.0,
     * above 600 gives x1.5, above 480 gives x1.2, else x1. Example: width 650 dp and 100 dip give
     * 150 dp, which is 300 px at density 2. A unit matching neither name returns 0.
     */
    public int applyDimension(String unit, double value) {
        Resources r = this.getResources();
        int value_px=0;
        if (unit == "COMPLEX_UNIT_DIP") {
            double dip = value;
            // The thresholds are strict, so exactly 720 dp falls into the x1.5 branch.
            if (smallestWidth > 720.0f) {
                dip = dip * 2.0;
            } else if (smallestWidth > 600.0f) {
                dip = dip * 1.5;
            } else if (smallestWidth > 480.0f) {
                dip = dip * 1.2;
            }
            // The int cast truncates toward zero, so negative offsets stay negative, e.g. -200 dip
            // at density 1.5 and factor 1 gives -300.
            value_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dip, r.getDisplayMetrics());
        } else if (unit == "COMPLEX_UNIT_SP") {
            double sp = value;
            if (smallestWidth > 720.0f) {
                sp = sp * 2.0;
            } else if (smallestWidth > 600.0f) {
                sp = sp * 1.5;
            } else if (smallestWidth > 480.0f) {
                sp = sp * 1.2;
            }
            // The SP branch only applies the factor and truncates, with no density step; callers
            // pass the result to setTextSize as sp. Example: 15 on a 650 dp screen gives 22.5,
            // stored as 22.
            value_px = (int) sp;
        }
        return value_px;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fruit_unlocked_activity);
        // Example: 1080 x 1920 px at density 3 is 360 x 640 dp, so smallestWidth is 360 and no
        // extra scaling applies.
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float density = dm.density;
        float dpWidth = width / density;
        float dpHeight = height / density;
        // Must be set before the first applyDimension call below, since every size and position
        // depends on it.
        smallestWidth = Math.min(dpWidth, dpHeight);

        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        // Defaults to false, so music plays unless the user has paused it.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);

        // The forest music player belongs to the Application object, so the same player is shared
        // across activities and not released here.
        Globals g = (Globals) getApplication();
        MediaPlayer background_player = g.getForest_media_player();
        if (isbackgroundmusicpaused == false)
            background_player.start();

        RelativeLayout MyLayout = (RelativeLayout) findViewById(R.id.activity_fruit_unlocked_activity);

        Resources Res = this.getResources();

        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        dialogue_box = new TextView(this);
        int dialogue_box_width, dialogue_box_height, dialogue_box_padding;
        dialogue_box_width = applyDimension("COMPLEX_UNIT_DIP", 330.0f);
        dialogue_box_height = applyDimension("COMPLEX_UNIT_DIP", 240.0f);
        // Only width and height from these params are used by the RelativeLayout it is added to.
        dialogue_box.setLayoutParams(new ActionBar.LayoutParams(dialogue_box_width, dialogue_box_height));
        dialogue_box.setGravity(Gravity.CENTER);
        dialogue_box.setId(R.id.bird_intro_dialogue);
        dialogue_box.setTypeface(Typeface.SERIF);
        dialogue_box_padding = applyDimension("COMPLEX_UNIT_DIP", 50.0f);
        // The 50 dp top padding pushes the text below the top of the box background.
        dialogue_box.setPadding(0, dialogue_box_padding, 0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            dialogue_box.setBackground(ResourcesCompat.getDrawable(Res, R.drawable.dialogue_box, null));
        else
            dialogue_box.setBackgroundDrawable(ResourcesCompat.getDrawable(Res, R.drawable.dialogue_box, null));
        String daisy_intro_dialogue = getString(R.string.star_rush_unlocked);
        dialogue_box.setText(daisy_intro_dialogue);
        dialogue_box.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        int px_dialogue_box_text_size = applyDimension("COMPLEX_UNIT_SP", 15.0f);
        dialogue_box.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_dialogue_box_text_size);
        MyLayout.addView(dialogue_box);
        int px_dialogue_box_position, py_dialogue_box_position;
        // The box starts at x = -200 dp scaled; onResume slides it to 210 and a play tap returns
        // it to -200.
        px_dialogue_box_position = applyDimension("COMPLEX_UNIT_DIP", -200.0f);
        dialogue_box.setX(px_dialogue_box_position);
        py_dialogue_box_position = applyDimension("COMPLEX_UNIT_DIP", 110.0f);
        dialogue_box.setY(py_dialogue_box_position);

        mybird = new View(this);
        int bird_width, bird_height;
        bird_width = applyDimension("COMPLEX_UNIT_DIP", 500.0f);
        bird_height = applyDimension("COMPLEX_UNIT_DIP", 190.0f);
        mybird.setLayoutParams(new DrawerLayout.LayoutParams(bird_width, bird_height));
        mybird.setId(R.id.bird);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            mybird.setBackground(ResourcesCompat.getDrawable(Res, R.drawable.bird, null));
        else
            mybird.setBackgroundDrawable(ResourcesCompat.getDrawable(Res, R.drawable.bird, null));
        MyLayout.addView(mybird);
        int px_bird_position, py_bird_position;
        // The bird starts at x = 200 dp scaled; onResume slides it to -150 and a play tap returns
        // it to 200.
        px_bird_position = applyDimension("COMPLEX_UNIT_DIP", 200.0f);
        mybird.setX(px_bird_position);
        py_bird_position = applyDimension("COMPLEX_UNIT_DIP", 10.0f);
        mybird.setY(py_bird_position);

        play_button = new Button(this);
        int play_button_width, play_button_height, pad_bottom;
        play_button_width = applyDimension("COMPLEX_UNIT_DIP", 150.0f);
        play_button_height = applyDimension("COMPLEX_UNIT_DIP", 60.0f);
        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width, play_button_height);
        // Centering is horizontal only; the vertical place comes from setY below.
        l.addRule(RelativeLayout.CENTER_HORIZONTAL);
        play_button.setLayoutParams(l);
        play_button.setId(R.id.play_button);
        pad_bottom = applyDimension("COMPLEX_UNIT_DIP", 10.0f);
        play_button.setPadding(0, 0, 0, pad_bottom);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            play_button.setBackground(ResourcesCompat.getDrawable(Res, R.drawable.wood_plank_play, null));
        else
            play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(Res, R.drawable.wood_plank_play, null));
        MyLayout.addView(play_button);
        int play_button_position_y;
        // The button starts at y = 750 dp scaled; onResume slides it up to 500 and a play tap
        // moves it to 650.
        play_button_position_y = applyDimension("COMPLEX_UNIT_DIP", 750.0f);
        play_button.setY(play_button_position_y);



        play_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Blocks repeat taps while the exit animations run; onResume makes it clickable
                // again.
                v.setClickable(false);

                Resources Res=getResources();
                float py=applyDimension("COMPLEX_UNIT_DIP",200.0f);
                final ObjectAnimator slideanim=ObjectAnimator.ofFloat(mybird,"x",py);
                slideanim.setDuration(800L);
                // AnticipateInterpolator pulls each view back slightly before it moves to its exit
                // place; all three slides share the 1000 ms delay and 800 ms duration so they move
                // together.
                slideanim.setInterpolator(new AnticipateInterpolator());
                slideanim.setStartDelay(1000L);
                slideanim.start();

                float py2=applyDimension("COMPLEX_UNIT_DIP",650.0f);
                final ObjectAnimator slideanim2=ObjectAnimator.ofFloat(play_button,"y",py2);
                slideanim2.setDuration(800L);
                slideanim2.setInterpolator(new AnticipateInterpolator());
                slideanim2.setStartDelay(1000L);
                slideanim2.start();

                py=applyDimension("COMPLEX_UNIT_DIP",-200.0f);
                final ObjectAnimator slideanim3=ObjectAnimator.ofFloat(dialogue_box,"x",py);
                slideanim3.setDuration(800L);
                slideanim3.setInterpolator(new AnticipateInterpolator());
                slideanim3.setStartDelay(1000L);
                slideanim3.start();
                // Only the button's slide drives navigation; the listener is added during the 1000
                // ms start delay, so it is in place before the slide ends.
                slideanim2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        Intent i = new Intent(star_rush_unlocked_activity.this, game_score.class);
                        // The activity finishes before game_score starts, so back does not return
                        // to this screen.
                        finish();
                        startActivity(i);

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
     * Runs on first show and on each return: hides the bars again, restarts the shared music if
     * allowed, re-enables the button and replays every slide-in from the views' current places.
     */
    @Override
    protected void onResume() {
        super.onResume();
        HideNavigationBar();
        Globals g = (Globals) getApplication();
        if (isbackgroundmusicpaused == false)
            g.getForest_media_player().start();
        play_button.setClickable(true);
        Resources Res = this.getResources();
        // Slide the bird into place
        float py = applyDimension("COMPLEX_UNIT_DIP", -150.0f);
        ObjectAnimator slideanim = ObjectAnimator.ofFloat(mybird, "x", py);
        slideanim.setDuration(800L);
        // OvershootInterpolator makes the bird pass its target slightly and settle back, unlike
        // the anticipate motion used on exit.
        slideanim.setInterpolator(new OvershootInterpolator());
        slideanim.setStartDelay(1000L);
        slideanim.start();
        slideanim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}
            @Override
            public void onAnimationEnd(Animator animation) {
                // first we release the previous sound effect resources and then create a new one
                if(background_player!=null)
                {
                    if(background_player.isPlaying())
                        background_player.stop();
                    background_player.reset();
                    background_player.release();
                    background_player=null;
                }

                // MediaPlayer.create returns an already prepared player, so start can follow at
                // once.
                background_player=MediaPlayer.create(star_rush_unlocked_activity.this,R.raw.bird_hello);
                if(isbackgroundmusicpaused==false)
                    background_player.start();
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // Standard code for bouncing the bird in the air
        float py_bounce_1 = applyDimension("COMPLEX_UNIT_DIP", 10.0f);
        float py_bounce_2 = applyDimension("COMPLEX_UNIT_DIP", -6.0f);
        int px_bird_position = applyDimension("COMPLEX_UNIT_DIP", 200.0f);
        // Both X deltas equal the bird's starting x, so only the vertical offset changes, between
        // 10 and -6 dp scaled.
        TranslateAnimation slideanim_2 = new TranslateAnimation(px_bird_position, px_bird_position, py_bounce_1, py_bounce_2);
        slideanim_2.setDuration(2000L);
        // INFINITE with REVERSE makes the bounce go down and up for as long as the view shows it.
        slideanim_2.setRepeatCount(Animation.INFINITE);
        slideanim_2.setRepeatMode(Animation.REVERSE);
        mybird.setAnimation(slideanim_2);
        // Slide up motion for the play button
        float py2 = applyDimension("COMPLEX_UNIT_DIP", 500.0f);
        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
        slideanim2.setDuration(800L);
        slideanim2.setInterpolator(new OvershootInterpolator());
        slideanim2.setStartDelay(1000L);
        slideanim2.start();
        // Standard code for scaling the play button in or out slightly
        ScaleAnimation play_button_scale_anim = new ScaleAnimation(1.05f, 0.95f, 1.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f);
        play_button_scale_anim.setDuration(800L);
        play_button_scale_anim.setRepeatCount(Animation.INFINITE);
        play_button_scale_anim.setRepeatMode(Animation.REVERSE);
        play_button.setAnimation(play_button_scale_anim);
        // Slide the dialogue box into place
        float py_db = applyDimension("COMPLEX_UNIT_DIP", 210.0f);
        // Stored in the field, unlike the other slide-ins, which are kept only in locals.
        slideanim3 = ObjectAnimator.ofFloat(dialogue_box, "x", py_db);
        slideanim3.setDuration(800L);
        slideanim3.setInterpolator(new OvershootInterpolator());
        slideanim3.setStartDelay(1000L);
        slideanim3.start();
        // Standard code for bouncing the dialogue box up and down
        int px_dialogue_box_position = applyDimension("COMPLEX_UNIT_DIP", -200.0f);
        // Uses the same bounce range as the bird, with the box's starting x as the fixed X delta.
        TranslateAnimation slideanim_3 = new TranslateAnimation(px_dialogue_box_position, px_dialogue_box_position, py_bounce_1, py_bounce_2);
        slideanim_3.setDuration(2000L);
        slideanim_3.setRepeatCount(Animation.INFINITE);
        slideanim_3.setRepeatMode(Animation.REVERSE);
        dialogue_box.setAnimation(slideanim_3);
    }
    /**
     * Pauses rather than stops the shared forest player so it can resume in onResume, and releases
     * the greeting player so it cannot play while the screen is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Globals g = (Globals) getApplication();
        // This local holds the shared forest player; this.background_player below is the separate
        // greeting player.
        MediaPlayer background_player = g.getForest_media_player();
        background_player.pause();
        if (this.background_player != null) {
            this.background_player.release();
            this.background_player = null;
        }
    }
}

/*
 * Shows a screen where a bird view, a dialogue box holding the fruit_unlocked text and a play
 * button are built in code, with sizes and positions scaled by applyDimension from the screen's
 * smallest width in dp. onCreate builds the views and starts the shared application music unless a
 * saved setting pauses it. onResume slides the views in, starts endless bob and pulse animations,
 * and plays the bird_hello clip once the bird arrives. Tapping play slides the views back out and,
 * when the button's slide ends, closes this screen and opens game_score. onPause pauses the shared
 * music and frees the clip.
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

public class fruit_unlocked_activity extends AppCompatActivity {
    /**
     * Tag used only for the immersive-mode log lines.
     */
    public static final String TAG = "level1_groupActivity";

    /**
     * Holds the bird_hello clip that onResume creates after the bird's entry slide, or null before
     * then and after onPause.
     */
    MediaPlayer background_player;

    TextView dialogue_box;
    View mybird;
    Button play_button;

    /**
     * Shortest screen side in dp, set in onCreate before any applyDimension call; applyDimension
     * reads it, so calling it earlier would see 0 and apply no extra scaling.
     */
    float smallestWidth;
    /**
     * Read once in onCreate from the saved preferences; when true, neither the shared music nor
     * the bird clip is started.
     */
    boolean isbackgroundmusicpaused;

    ObjectAnimator slideanim3;




    /**
     * Hides the navigation and status bars in sticky immersive mode, adding each flag only on API
     * levels that define it; onResume calls it so the bars are hidden again each time the screen
     * returns.
     */
    public void  HideNavigationBar()
    {
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // Set when the sticky immersive bit is already present; it only chooses which message is
        // logged, and the flags below are added in either case.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // The immersive flag only augments the behavior of HIDE_NAVIGATION and
        // FLAG_FULLSCREEN, so all three flags are set together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // OR sets each flag, so calling this again keeps the bars hidden.
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * Scales a size for larger screens before turning it into pixels: smallest width above 720 dp
     * doubles it, above 600 multiplies by 1.5, above 480 by 1.2, otherwise leaves it. For DIP the
     * result then goes through the display density; for SP it is only truncated to int and later
     * passed to setTextSize as sp. The unit is matched against the two literal names, and when
     * neither matches px stays 0.
     */
    public int applyDimension(String unit,double dp)
    {
        int px = 0;
        Resources r = getResources();

        if (unit == "COMPLEX_UNIT_DIP") {
            if (smallestWidth > 720) {
                dp = dp * 2;
            } else if (smallestWidth > 600) {
                dp = dp * 1.5;
            } else if (smallestWidth > 480) {
                dp = dp * 1.2;
            }

            // Example: 330 at smallest width 800 becomes 660, and at density 2 that is 1320 px;
            // the int cast truncates toward zero, so -200 at width 500 gives -240 dp, or -360 px
            // at density 1.5.
            px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    (float) dp, r.getDisplayMetrics());
        }else if(unit == "COMPLEX_UNIT_SP")
        {
            if (smallestWidth > 720) {
                dp = dp * 2;
            } else if (smallestWidth > 600) {
                dp = dp * 1.5;
            } else if (smallestWidth > 480) {
                dp = dp * 1.2;
            }
            // Example: text size 15 at smallest width 650 becomes 22.5 and truncates to 22.
            px = (int)dp;
        }

        return px;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fruit_unlocked_activity);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        float scalefactor = metrics.density;  // 1, 1.5, 2, 3,4

        float dpWidth  = width / scalefactor;
        float dpHeight = height / scalefactor;

        // Example: 1080 by 1920 px at density 3 gives 360 by 640 dp, so smallestWidth is 360 and
        // applyDimension adds no extra scaling.
        smallestWidth = Math.min(dpWidth, dpHeight);

        SharedPreferences mSettings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        isbackgroundmusicpaused = mSettings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);

        Globals g = (Globals) getApplication();
        // This local is the shared application player, not the field; onPause pauses the same
        // player.
        MediaPlayer background_player  = g.getForest_media_player();


        if(!isbackgroundmusicpaused) {
            background_player.start();
        }
        final RelativeLayout MyLayout = (RelativeLayout) findViewById(R.id.activity_fruit_unlocked_activity);

        getResources();
        Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");

        dialogue_box = new TextView(this);

        // The dialogue box is laid out at 330 by 240 scaled dp, with 50 scaled dp of top padding
        // to push its text below the drawable's top edge.
        int dialogue_box_width = applyDimension("COMPLEX_UNIT_DIP", 330);
        int dialogue_box_height = applyDimension("COMPLEX_UNIT_DIP", 240);

        dialogue_box.setLayoutParams(new ActionBar.LayoutParams(
                dialogue_box_width, dialogue_box_height));

        dialogue_box.setGravity(Gravity.CENTER_HORIZONTAL |Gravity.CENTER);
        dialogue_box.setId(R.id.bird_intro_dialogue);
        dialogue_box.setTypeface(Typeface.SERIF);

        int dialogue_box_padding = applyDimension("COMPLEX_UNIT_DIP", 50);

        dialogue_box.setPadding(0, dialogue_box_padding, 0, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            dialogue_box.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.dialogue_box, null));
        } else {
            dialogue_box.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.dialogue_box, null));
        }

        String daisy_intro_dialogue = getString(R.string.fruit_unlocked);

        dialogue_box.setText(daisy_intro_dialogue);
        dialogue_box.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        int px_dialogue_box_text_size = applyDimension("COMPLEX_UNIT_SP", 15);
        dialogue_box.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_dialogue_box_text_size);
        MyLayout.addView(dialogue_box);
        int px_dialogue_box_position = applyDimension("COMPLEX_UNIT_DIP", -200);
        // Starts off to the left at -200 scaled dp; onResume slides it in to 210.
        dialogue_box.setX(px_dialogue_box_position);

        int py_dialogue_box_position = applyDimension("COMPLEX_UNIT_DIP", 110);
        dialogue_box.setY(py_dialogue_box_position);


        mybird = new View(this);

        int bird_width = applyDimension("COMPLEX_UNIT_DIP", 500);
        int bird_height = applyDimension("COMPLEX_UNIT_DIP", 190);

        mybird.setLayoutParams(new DrawerLayout.LayoutParams(bird_width, bird_height));
        mybird.setId(R.id.bird);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mybird.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bird, null));
        } else {
            mybird.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.bird,null));
        }

        MyLayout.addView(mybird);

        int px_bird_position = applyDimension("COMPLEX_UNIT_DIP", 200);

        // Initial x of 200 scaled dp; onResume slides the bird to -150.
        mybird.setX(px_bird_position);
        int py_bird_position = applyDimension("COMPLEX_UNIT_DIP", 10);

        mybird.setY(py_bird_position);

        play_button = new Button(this);

        int play_button_width = applyDimension("COMPLEX_UNIT_DIP", 150);

        int play_button_height =applyDimension("COMPLEX_UNIT_DIP", 60);


        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(play_button_width,
                play_button_height);
        // Centres the button horizontally; its vertical place is set by setY below.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        play_button.setLayoutParams(layoutParams);

        play_button.setId(R.id.play_button);


        int pad_bottom = applyDimension("COMPLEX_UNIT_DIP", 10);

        play_button.setPadding(0,0,0,pad_bottom);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
        } else {
            play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.wood_plank_play,null));
        }

        MyLayout.addView(play_button);

        // Starts at 750 scaled dp, low on the screen; onResume slides it up to 500.
        int play_button_position_y = applyDimension("COMPLEX_UNIT_DIP", 750);

        play_button.setY(play_button_position_y);


        play_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blocks repeat taps while the exit slides run; onResume makes it clickable again.
                v.setClickable(false);

                getResources();
                // Each exit slide waits 1000 ms, then runs 800 ms with AnticipateInterpolator,
                // which pulls back slightly before moving: the bird to x 200, the button down to y
                // 650 and the dialogue box to x -200, all in scaled dp.
                float px  =   applyDimension("COMPLEX_UNIT_DIP", 200);

                ObjectAnimator slideanim = ObjectAnimator.ofFloat(mybird, "x",px);
                slideanim.setDuration(800);
                slideanim.setInterpolator(new AnticipateInterpolator());
                slideanim.setStartDelay(1000);
                slideanim.start();

                px  =   applyDimension("COMPLEX_UNIT_DIP", 650);

                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y",px);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new AnticipateInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();

                px  =    applyDimension("COMPLEX_UNIT_DIP", -200);

                ObjectAnimator slideanim3 = ObjectAnimator.ofFloat(dialogue_box, "x",px);
                slideanim3.setDuration(800);
                slideanim3.setInterpolator(new AnticipateInterpolator());
                slideanim3.setStartDelay(1000);
                slideanim3.start();

                // The listener is added after start, which still works because the 1000 ms start
                // delay has not passed; only the button's slide leads to the next screen.
                slideanim2.addListener( new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                            Intent myintent = new Intent(fruit_unlocked_activity.this, game_score.class);


                        // This screen is closed so going back does not return to it.
                        fruit_unlocked_activity.this.finish();
                        startActivity(myintent);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

            }
        });


    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs before the entry animations so the screen is full size each time it returns.
        HideNavigationBar();

        Globals g = (Globals) getApplication();
        if (!isbackgroundmusicpaused) {
            g.getForest_media_player().start();
        }

        // Undoes the setClickable(false) from an earlier tap.
        play_button.setClickable(true);

        getResources();
        float px = applyDimension("COMPLEX_UNIT_DIP", -150);

        // Entry slide: after 1000 ms the bird moves to x -150 scaled dp over 800 ms, overshooting
        // slightly before settling.
        ObjectAnimator slideanim = ObjectAnimator.ofFloat(mybird,
                "x", px);
        slideanim.setDuration(800);
        slideanim.setInterpolator(new OvershootInterpolator());
        slideanim.setStartDelay(1000);
        slideanim.start();

        slideanim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Releases any clip from an earlier resume before making a new one, so each resume
                // leaves at most one clip held in the field.
                if (background_player != null) {
                    if (background_player.isPlaying()) {
                        background_player.stop();
                    }
                    background_player.reset();
                    background_player.release();
                    background_player = null;

                }

                // The greeting clip plays once, when the bird has arrived, and only if music is
                // not paused in the settings.
                background_player = MediaPlayer.create(fruit_unlocked_activity.this, R.raw.bird_hello);

                if (!isbackgroundmusicpaused) {
                    background_player.start();
                }

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        float py_bounce_1 = applyDimension("COMPLEX_UNIT_DIP", 10);
        float py_bounce_2 = applyDimension("COMPLEX_UNIT_DIP", -6);

        float px_bird_position = applyDimension("COMPLEX_UNIT_DIP", 200);


        // Both Y values are offsets from its position, giving a 16 scaled dp bob (10 to -6) that
        // reverses every 2000 ms without end.
        TranslateAnimation slideanim_2 = new TranslateAnimation(px_bird_position, px_bird_position, py_bounce_1, py_bounce_2);
        slideanim_2.setDuration(2000);
        slideanim_2.setRepeatCount(Animation.INFINITE);
        slideanim_2.setRepeatMode(Animation.REVERSE);

        mybird.setAnimation(slideanim_2);

        px = applyDimension("COMPLEX_UNIT_DIP", 500);

        // The button rises to y 500 scaled dp with the same 1000 ms delay and 800 ms overshoot as
        // the bird.
        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y",px);
        slideanim2.setDuration(800);
        slideanim2.setInterpolator(new OvershootInterpolator());
        slideanim2.setStartDelay(1000);
        slideanim2.start();


        // Squeezes the button's width between 105% and 95% with height unchanged, pivoting on its
        // bottom right corner, reversing every 800 ms without end.
        ScaleAnimation play_button_scale_anim = new ScaleAnimation(1.05f,0.95f,1.0f,1.0f, Animation.RELATIVE_TO_SELF, (float) 1.0, Animation.RELATIVE_TO_SELF, (float) 1.0);
        play_button_scale_anim.setDuration(800);
        play_button_scale_anim.setRepeatCount(Animation.INFINITE);
        play_button_scale_anim.setRepeatMode(Animation.REVERSE);


        play_button.setAnimation(play_button_scale_anim);


        px = applyDimension("COMPLEX_UNIT_DIP", 210);

        // Stored in the field, unlike the click handler's local of the same name.
        slideanim3 = ObjectAnimator.ofFloat(dialogue_box, "x",px);
        slideanim3.setDuration(800);
        slideanim3.setInterpolator(new OvershootInterpolator());
        slideanim3.setStartDelay(1000);
        slideanim3.start();

        px = applyDimension("COMPLEX_UNIT_DIP", -200);

        // Same 10 to -6 scaled dp bob as the bird, with the box drawn shifted by a constant -200
        // scaled dp in x.
        TranslateAnimation slideanim_3 = new TranslateAnimation(px, px,
                py_bounce_1, py_bounce_2);
        slideanim_3.setDuration(2000);
        slideanim_3.setRepeatCount(Animation.INFINITE);
        slideanim_3.setRepeatMode(Animation.REVERSE);

        dialogue_box.setAnimation(slideanim_3);


    }


    @Override
    protected void onPause() {
        super.onPause();

        Globals g = (Globals) getApplication();
        MediaPlayer background_player  = g.getForest_media_player();
        // Pauses the shared application player that onCreate started. The clip held in the field
        // is released here, and onResume creates a new one.
        background_player.pause();

        // The clip exists only after the bird's entry slide has ended, so it may still be null
        // here; setting it to null stops onResume's listener from stopping or releasing a clip
        // that is already released.
        if (this.background_player != null) {
            this.background_player.release();
            this.background_player = null;
        }


    }








}

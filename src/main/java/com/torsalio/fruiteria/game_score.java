/*
 * Shows the end-of-level score screen: onCreate displays the current score held by the Globals
 * application object, reads the sound settings and builds a play button that sits low on the
 * screen at first. onResume hides the system bars, restarts the intermediate music and reveals one
 * to three stars in turn. It then slides the play button up into view. Tapping the button slides
 * it back down and opens main_activity when that slide ends. Every size passes through
 * applyDimension, which needs smallestWidth, so onCreate computes that first. The two pause flags
 * read there are later checked by the touch listener and onResume.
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
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Activity showing the level score, the earned stars and a button that returns to main_activity.
 */
public class game_score extends AppCompatActivity {

    public static final String TAG = "level1_groupActivity";
    public final static String MYLEVEL = "com.torsalio.fruiteria.LEVEL";
    View star1, star2, star3, star_shine1, star_shine2, star_shine3;
    /**
     * Shortest screen side in dp, set once in onCreate; applyDimension reads it to pick its scale
     * factor.
     */
    float smallestWidth;
    Button play_button;
    Button replay_button;
    int level_crossed;
    /**
     * Loaded from shared preferences in onCreate; the background music flag gates both the
     * intermediate music and the star sound, and issoundpaused gates the button sounds.
     */
    boolean isbackgroundmusicpaused;
    boolean issoundpaused;

    /**
     * Hides the navigation and status bars in sticky immersive mode, adding each flag only on API
     * levels that support it.
     */
    public void HideNavigationBar() {
        // Starts from the current visibility flags so that bits set elsewhere are kept when the
        // new value is written back.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        // This value is only logged and does not affect which flags are set.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // OR sets these flags instead of flipping them. If a flag is already on in the
            // current visibility, it stays on, and the same applies to the two flags below.
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // All chosen flags are applied in one call, so on an API level below JELLY_BEAN only the
        // navigation flag is added.
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    /**
     * Returns a size scaled up for larger screens; the DIP branch yields pixels and the SP branch
     * yields the scaled number without converting it to pixels; any other unit string gives 0.
     */
    public int applyDimension(String unit, double dimen) {
        Resources r = getResources();
        int finalval = 0;
        // Matches the exact literal names the callers pass; no TypedValue lookup is made from the
        // string.
        if (unit == "COMPLEX_UNIT_DIP") {
            // Thresholds are strict, so exactly 720 dp gets 1.5x and 480 dp or less is left
            // unscaled. Example: smallestWidth 800 turns 150 into 300 dp, which becomes 600 px at
            // density 2.
            if (smallestWidth > 720) {
                dimen = dimen * 2;
            } else if (smallestWidth > 600) {
                dimen = dimen * 1.5;
            } else if (smallestWidth > 480) {
                dimen = dimen * 1.2;
            }
            // The int cast truncates the pixel result instead of rounding it.
            finalval = (int) TypedValue.applyDimension
                    (TypedValue.COMPLEX_UNIT_DIP, (float) dimen, r.getDisplayMetrics());
        } else if (unit == "COMPLEX_UNIT_SP") {
            if (smallestWidth > 720) {
                dimen = dimen * 2;
            } else if (smallestWidth > 600) {
                dimen = dimen * 1.5;
            } else if (smallestWidth > 480) {
                dimen = dimen * 1.2;
            }
            // Example: 14 at smallestWidth 650 becomes 21.0 and is returned as 21.
            finalval = (int) dimen;
        }
        return (finalval);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_score);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        // Converts pixels to dp; a 1080x1920 screen at density 3 gives 360x640 dp, so
        // smallestWidth is 360 and no extra scaling applies.
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        smallestWidth = Math.min(widthDp, heightDp);

        Globals g = (Globals) getApplication();
        // The score comes from the application-wide Globals object, so the level screen must have
        // stored it there before this activity starts.
        int message = g.getCurrentscore();

        //Capture the layout's TextView and set the score as its text
        final TextView textView = (TextView) findViewById(R.id.level_score);
        textView.setText(Integer.toString(message));

        // Both flags default to false, so music and sounds play until a saved
        // setting says otherwise.
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);

        //Create the button layout
        RelativeLayout MyLayout = (RelativeLayout) findViewById(R.id.activity_game_score);

        Resources r = getResources();

        play_button = new Button(this);
        // Scaled before the params are built; for example 150x60 becomes 225x90 dp on a 650 dp
        // screen.
        int play_button_width = applyDimension("COMPLEX_UNIT_DIP", 150);
        int play_button_height = applyDimension("COMPLEX_UNIT_DIP", 60);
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
        // Puts the button at the same y that the click animation returns it to, so it starts low
        // and onResume slides it up to 500.
        int play_button_position_y = applyDimension("COMPLEX_UNIT_DIP",750);
        play_button.setY(play_button_position_y);
        //normal button click sound is disabled; the sound is played in the touch listener instead
        play_button.setSoundEffectsEnabled(false);
        // Plays one player when the finger goes down and the other when it lifts, each only if
        // sounds are not paused in the settings.
        play_button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        if(!issoundpaused){
                            Globals g = (Globals)getApplication();
                            MediaPlayer player = g.getButton_release_media_player();
                            player.start();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if(!issoundpaused){
                            Globals g = (Globals)getApplication();
                            MediaPlayer player = g.getButton_press_media_player();
                            player.start();
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the normal click handling still
                // runs and onClick fires.
                return false;
            }
        });
        play_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks repeat taps during the 1.8 s delay and slide so main_activity is opened
                // only once; onResume makes the button clickable again.
                v.setClickable(false);
                // The anticipate interpolator pulls the button back a little before it drops to
                // the lower y it started from.
                float py2 = applyDimension("COMPLEX_UNIT_DIP", 750);
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new AnticipateInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();
                // The listener is attached after start(), but the callbacks run after the 1000 ms
                // start delay, so onAnimationEnd is still received.
                slideanim2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {}

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        final Intent in = new Intent(game_score.this, main_activity.class);
                        // finishActivity closes an activity this one started for result with
                        // request code 1; it does not finish this score screen.
                        finishActivity(1);
                        startActivity(in);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {}

                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                });
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        Globals g = (Globals) getApplication();
        MediaPlayer background_player = g.getIntermediate_background_media_player();
        // The player may be null here, so the pause is guarded; onResume does not make that check.
        if (background_player != null) {
            background_player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        HideNavigationBar();

        //Start intermediate music
        if (!isbackgroundmusicpaused) {
            Globals g = (Globals) getApplication();
            MediaPlayer background_player = g.getIntermediate_background_media_player();
            // Seeking to 0 restarts the track from the beginning after each resume instead of
            // continuing where onPause stopped it.
            background_player.seekTo(0);
            background_player.start();
        }

        // The font is loaded from assets on every resume and applied to the title and score text.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        TextView tx = (TextView) findViewById(R.id.score_title);
        tx.setTypeface(custom_font);
        TextView tx2 = (TextView) findViewById(R.id.level_score);
        tx2.setTypeface(custom_font);

        star1 = findViewById(R.id.star1_score);
        star3 = findViewById(R.id.star3_score);
        star_shine1 = findViewById(R.id.star_shine1);
        star_shine3 = findViewById(R.id.star_shine3);

        //set proper stars based on global score variable
        Globals g = (Globals) getApplication();
        // Stars are revealed by this count: star1 always, star2 when it is above 1, star3 when it
        // is above 2.
        int score_stars = g.getScore_stars();

        // Fade-in shared by the star steps: each star fades in over 600 ms and then switches to an
        // endless slow spin.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(600); //You can manage the time of the blink with this parameter
        // fillAfter keeps the star at full opacity after the fade until the next animation
        // replaces it.
        anim.setFillAfter(true);
        star1.setAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Setting the view's own alpha to 1 keeps the star visible after the rotation
                // replaces the fade and its filled-after state.
                star1.setAlpha((float) 1.0);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                //glitter
                star_shine1.setAlpha((float) 0.7);
                // Rotates about the view centre; the star turns once per 70 s while its shine
                // turns once per 15 s, both repeating forever.
                RotateAnimation reverseAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                reverseAnimation.setInterpolator(new LinearInterpolator());
                reverseAnimation.setDuration(70000);
                reverseAnimation.setFillAfter(true);
                reverseAnimation.setRepeatCount(Animation.INFINITE);
                star1.setAnimation(reverseAnimation);
                star1.startAnimation(reverseAnimation);
                RotateAnimation reverseAnimation2 = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                reverseAnimation2.setInterpolator(new LinearInterpolator());
                reverseAnimation2.setDuration(15000);
                reverseAnimation2.setFillAfter(true);
                reverseAnimation2.setRepeatCount(Animation.INFINITE);
                star_shine1.setAnimation(reverseAnimation2);
                star_shine1.startAnimation(reverseAnimation2);

                //play magic sound
                if (!isbackgroundmusicpaused){
                    // The wand sound plays only for the first star and depends on the background
                    // music flag, not on issoundpaused.
                    Globals g = (Globals) getApplication();
                    MediaPlayer mPlayer_glitter = g.getMagic_wand_media_player();
                    mPlayer_glitter.seekTo(0);
                    mPlayer_glitter.start();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Start offsets of 200, 600 and 1000 ms stagger the stars; with three stars they fade in
        // during 200 to 800, 600 to 1200 and 1000 to 1600 ms.
        anim.setStartOffset(200);
        star1.startAnimation(anim);


        // star2 and its shine are looked up only here, so those fields stay null when fewer than
        // two stars are earned.
        if (score_stars > 1) {

            star2 = findViewById(R.id.star2_score);
            star_shine2 = findViewById(R.id.star_shine2);
            Animation anim2 = new AlphaAnimation(0.0f, 1.0f);
            anim2.setDuration(600); //You can manage the time of the blink with this parameter
            anim2.setFillAfter(true);
            star2.setAnimation(anim2);
            anim2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    star2.setAlpha((float) 1.0);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    //glitter
                    star_shine2.setAlpha((float) 0.7);
                    RotateAnimation reverseAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    reverseAnimation.setInterpolator(new LinearInterpolator());
                    reverseAnimation.setDuration(70000);
                    reverseAnimation.setFillAfter(true);
                    reverseAnimation.setRepeatCount(Animation.INFINITE);
                    star2.setAnimation(reverseAnimation);
                    star2.startAnimation(reverseAnimation);

                    RotateAnimation reverseAnimation2 = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    reverseAnimation2.setInterpolator(new LinearInterpolator());
                    reverseAnimation2.setDuration(15000);
                    reverseAnimation2.setFillAfter(true);
                    reverseAnimation2.setRepeatCount(Animation.INFINITE);
                    star_shine2.setAnimation(reverseAnimation2);
                    star_shine2.startAnimation(reverseAnimation2);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // Starts 400 ms after star1, so the two fades overlap by 200 ms.
            anim2.setStartOffset(600);
            star2.startAnimation(anim2);
        }

        if (score_stars > 2) {

            Animation anim3 = new AlphaAnimation(0.0f, 1.0f);
            anim3.setDuration(600); //You can manage the time of the blink with this parameter
            anim3.setFillAfter(true);
            star3.setAnimation(anim3);
            anim3.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    star3.setAlpha((float) 1.0);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    //start spinning
                    star_shine3.setAlpha((float) 0.7);
                    RotateAnimation reverseAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    reverseAnimation.setInterpolator(new LinearInterpolator());
                    reverseAnimation.setDuration(70000);
                    reverseAnimation.setFillAfter(true);
                    reverseAnimation.setRepeatCount(Animation.INFINITE);
                    star3.setAnimation(reverseAnimation);
                    star3.startAnimation(reverseAnimation);
                    RotateAnimation reverseAnimation2 = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    reverseAnimation2.setInterpolator(new LinearInterpolator());
                    reverseAnimation2.setDuration(15000);
                    reverseAnimation2.setFillAfter(true);
                    reverseAnimation2.setRepeatCount(Animation.INFINITE);
                    star_shine3.setAnimation(reverseAnimation2);
                    star_shine3.startAnimation(reverseAnimation2);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // Starts last; its fade ends at 1600 ms, just after the play button has finished
            // sliding up at 1800 ms minus its overshoot settling.
            anim3.setStartOffset(1000);
            star3.startAnimation(anim3);
        }

        Resources r = getResources();
        // Slides the button from its low starting y up to the scaled 500 dp, overshooting
        // slightly, after the same 1000 ms delay the click animation uses.
        float py2 = applyDimension("COMPLEX_UNIT_DIP", 500);
        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
        slideanim2.setDuration(800);
        slideanim2.setInterpolator(new OvershootInterpolator());
        slideanim2.setStartDelay(1000);
        slideanim2.start();
        // Restores clickability in case an earlier click disabled it before the activity was
        // resumed again.
        play_button.setClickable(true);

        //Pulse the button horizontally
        ScaleAnimation play_button_scale_anim = new ScaleAnimation(1.05f, 0.95f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        // Swings the width between 105% and 95% every 800 ms, reversing each time, pivoted on the
        // bottom-right corner, while the height stays unchanged.
        play_button_scale_anim.setDuration(800);
        play_button_scale_anim.setRepeatCount(Animation.INFINITE);
        play_button_scale_anim.setRepeatMode(Animation.REVERSE);
        play_button.setAnimation(play_button_scale_anim);

    }


}

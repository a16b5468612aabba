/*
 * Shows an update notice in a dialogue box beside a bird image and a play button, and leads to
 * game_score when the button is tapped. onCreate adds all three views to the layout in code,
 * placing them off their final spots, and starts the app-wide music from Globals unless a saved
 * flag says it is paused. onResume slides the views into view, starts looping bounce and wobble
 * animations, and plays a short clip once the bird arrives. Tapping play slides the views back
 * out, then finishes this screen and opens game_score. Every size passes through applyDimension,
 * which needs smallestWidth from onCreate.
 */
package com.torsalio.fruiteria;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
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

public class check_for_updates_activity extends AppCompatActivity {

    public static final String TAG = "level1_groupActivity";
    Button play_button;
    View mybird;
    TextView dialogue_box;
    MediaPlayer background_player;
    ObjectAnimator slideanim3;
    /**
     * Smaller of the screen's width and height in dp, set in onCreate before any applyDimension
     * call; applyDimension picks its scale factor from it.
     */
    float smallestWidth;
    /**
     * Read once in onCreate from preferences; true keeps both the shared music and the bird clip
     * silent.
     */
    boolean isbackgroundmusicpaused;


    /**
     * Reads the current flags and sets hide-navigation, fullscreen and sticky immersive together.
     * Each flag is set only on the API level that defines it.
     */
    public void HideNavigationBar(){
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;

        // Used only for logging; the flags below are set either way.
        boolean isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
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

        // Called from every onResume, so the bars are hidden again each time the screen comes back
        // to the front.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);


    }

    /**
     * Scales a size by screen size: a smallest width above 720 dp doubles it, above 600 multiplies
     * it by 1.5, above 480 by 1.2, otherwise leaves it as is. The limits are strict, so exactly
     * 720 gets 1.5. Any unit string other than the two handled ones returns 0.
     */
    public int applyDimension(String unit , double dp){
        int px=0;
        Resources resources = this.getResources();

        if(unit=="COMPLEX_UNIT_DIP"){
            if(smallestWidth > 720)
                dp*=2;
            else if(smallestWidth > 600)
                dp*=1.5;
            else if(smallestWidth > 480)
                dp*=1.2;

            // Example: with smallestWidth 800 and density 2, 330 becomes 660 dp and then 1320 px.
            // Negative inputs stay negative, and the int cast drops any fraction.
            px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,(float)dp,resources.getDisplayMetrics());
        }

        else if(unit == "COMPLEX_UNIT_SP"){
            if(smallestWidth > 720)
                dp*=2;
            else if(smallestWidth > 600)
                dp*=1.5;
            else if(smallestWidth > 480)
                dp*=1.2;


            // The SP branch only scales and does not convert to pixels. Callers pass the result to
            // setTextSize as sp, so 15 on a 500 dp screen gives 18 sp.
            px = (int) dp;
        }

        return px;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fruit_unlocked_activity);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int originalScreenWidth = metrics.widthPixels;
        int originalScreenHeight = metrics.heightPixels;

        float screenWidth = originalScreenWidth / metrics.density;
        float screenHeight = originalScreenHeight / metrics.density;

        // Example: 1080x1920 px at density 3 is 360x640 dp, so smallestWidth is 360 and
        // applyDimension leaves sizes unscaled.
        smallestWidth= Math.min(screenWidth,screenHeight);

        SharedPreferences settings= getSharedPreferences("com.torsalio.fruiteria",Context.MODE_PRIVATE);

        // Defaults to false, so music plays unless the key was stored as true.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause",false);

        Globals app_globals = (Globals) getApplication();
        // Shared player owned by the application. It is started here and in onResume, and paused
        // in onPause.
        MediaPlayer background_player = app_globals.getForest_media_player();

        // This local variable hides the field of the same name, so the field stays null here. The
        // field only holds the clip player created in onResume.
        if(!isbackgroundmusicpaused)
            background_player.start();

        //get the layout to draw on
        RelativeLayout MyLayout = (RelativeLayout) findViewById(R.id.activity_fruit_unlocked_activity);

        //custom font
        Typeface myfont;
        myfont=Typeface.createFromAsset(getResources().getAssets(),"fonts/myfont.ttf");


        //Daisy intro dialogue box
        dialogue_box = new TextView(this);
        int dialogue_box_width= applyDimension("COMPLEX_UNIT_DIP",330);
        int dialogue_box_height= applyDimension("COMPLEX_UNIT_DIP",240);
        dialogue_box.setLayoutParams(new ActionBar.LayoutParams(dialogue_box_width,dialogue_box_height));
        dialogue_box.setGravity(Gravity.CENTER);
        dialogue_box.setId(R.id.bird_intro_dialogue);
        dialogue_box.setTypeface(Typeface.SERIF);
        int dialogue_box_padding = applyDimension("COMPLEX_UNIT_DIP",50);
        dialogue_box.setPadding(0,dialogue_box_padding,0,0);

        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.JELLY_BEAN)
            dialogue_box.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.dialogue_box, null));
        else
            dialogue_box.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.dialogue_box, null));

        String daisy_intro_dialogue = getString(R.string.check_for_updates);

        dialogue_box.setText(daisy_intro_dialogue);
        dialogue_box.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        int px_dialogue_box_text_size = applyDimension("COMPLEX_UNIT_SP",15);
        dialogue_box.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_dialogue_box_text_size);
        MyLayout.addView(dialogue_box);

        // Starts left of the screen. onResume slides the box to x 210, and a tap slides it back
        // here to -200.
        int px_dialogue_box_position= applyDimension("COMPLEX_UNIT_DIP",-200);
        dialogue_box.setX(px_dialogue_box_position);
        int py_dialogue_box_position= applyDimension("COMPLEX_UNIT_DIP",110);
        dialogue_box.setY(py_dialogue_box_position);


        //daisy
        mybird= new View(this);
        int bird_width= applyDimension("COMPLEX_UNIT_DIP",500);
        int bird_height= applyDimension("COMPLEX_UNIT_DIP",190);
        mybird.setLayoutParams(new DrawerLayout.LayoutParams(bird_width,bird_height));
        mybird.setId(R.id.bird);
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.JELLY_BEAN)
            mybird.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bird, null));
        else
            mybird.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.bird, null));

        MyLayout.addView(mybird);

        // Start x of 200 is also where a tap sends the bird back. onResume moves it to -150.
        int px_bird_position= applyDimension("COMPLEX_UNIT_DIP",200);
        mybird.setX(px_bird_position);
        int py_bird_position= applyDimension("COMPLEX_UNIT_DIP",10);
        mybird.setY(py_bird_position);



        //create the play button
        play_button = new Button(this);
        int play_button_width = applyDimension("COMPLEX_UNIT_DIP",150);
        int play_button_height = applyDimension("COMPLEX_UNIT_DIP",60);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(play_button_width,play_button_height);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        play_button.setLayoutParams(params);
        play_button.setId(R.id.play_button);

        int pad_bottom = applyDimension("COMPLEX_UNIT_DIP",10);
        play_button.setPadding(0,0,0,pad_bottom);
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.JELLY_BEAN)
            play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
        else
            play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));

        MyLayout.addView(play_button);
        // Starts low at y 750. onResume raises it to 500, and a tap drops it to 650.
        int play_button_position_y = applyDimension("COMPLEX_UNIT_DIP",750);
        play_button.setY(play_button_position_y);

        // Tapping plays the three exit slides. onResume makes the button clickable again after it
        // is turned off here.
        play_button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Do something in response to button click
                v.setClickable(false); //prevent repeated onClick events


                float px;
                /**bird transition**/
                px=applyDimension("COMPLEX_UNIT_DIP",200);
                ObjectAnimator slideanim = ObjectAnimator.ofFloat(mybird, "x", px);

                slideanim.setDuration(800);
                slideanim.setInterpolator(new AnticipateInterpolator());
                slideanim.setStartDelay(1000);
                slideanim.start();

                /**play_button transition**/
                px=applyDimension("COMPLEX_UNIT_DIP",650);
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", px);

                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new AnticipateInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();

                /**dialogue box return transition**/
                px=applyDimension("COMPLEX_UNIT_DIP",-200);
                // This local hides the slideanim3 field that onResume sets, so the field keeps the
                // entrance animator.
                ObjectAnimator slideanim3 = ObjectAnimator.ofFloat(dialogue_box, "x", px);

                slideanim3.setDuration(800);
                slideanim3.setInterpolator(new AnticipateInterpolator());
                slideanim3.setStartDelay(1000);
                slideanim3.start();


                // Only the button's slide gets a listener. All three slides share the same 1000 ms
                // delay and 800 ms duration, so it ends with the others, about 1.8 s after the
                // tap.
                slideanim2.addListener( new Animator.AnimatorListener(){
                    @Override
                    public void onAnimationStart(Animator animation) {}

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        Intent intent = new Intent(check_for_updates_activity.this, game_score.class);
                        // This screen is closed so going back does not return to it.
                        check_for_updates_activity.this.finish();
                        startActivity(intent);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {}

                    @Override
                    public void onAnimationRepeat(Animator animation) {}

                });
            }});
    }


    @Override
    protected void onResume(){
        super.onResume();
        HideNavigationBar();
        // The shared music is started again here because onPause pauses it.
        Globals g = (Globals) getApplication();
        if (!isbackgroundmusicpaused) {
            g.getForest_media_player().start();
        }
        play_button.setClickable(true);

        /**bird transition**/
        float px=applyDimension("COMPLEX_UNIT_DIP",-150);

        // The entrance slides wait 1000 ms and run for 800 ms. The overshoot interpolator makes
        // each view pass its target briefly before settling.
        ObjectAnimator slideanim = ObjectAnimator.ofFloat(mybird, "x", px);

        slideanim.setDuration(800);
        slideanim.setInterpolator(new OvershootInterpolator());
        slideanim.setStartDelay(1000);
        slideanim.start();



        // When the bird has arrived, any clip player left from an earlier resume is stopped, reset
        // and released before a new bird_hello player is made. Without this, each resume would
        // leave one more player holding resources.
        slideanim.addListener( new Animator.AnimatorListener(){
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {

                if(background_player!=null)
                {
                    if(background_player.isPlaying()) {
                        background_player.stop();
                    }

                    background_player.reset();
                    background_player.release();
                    background_player = null;
                }

                background_player = MediaPlayer.create(check_for_updates_activity.this, R.raw.bird_hello);

                // The clip honours the same paused flag as the shared music.
                if(!isbackgroundmusicpaused)
                    background_player.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}

        });

        /**daisy bouncing animation**/
        float py_bounce_1 =applyDimension("COMPLEX_UNIT_DIP",10);
        float py_bounce_2=applyDimension("COMPLEX_UNIT_DIP",-6);
        px=applyDimension("COMPLEX_UNIT_DIP",200);
        // From and to x are the same, so only y moves: from 10 to -6 scaled dp over 2 s, then
        // back, without end. This gives the bobbing motion.
        TranslateAnimation slideanim_2 = new TranslateAnimation(px,
                px,
                py_bounce_1,
                py_bounce_2);
        slideanim_2.setDuration(2000);
        slideanim_2.setRepeatCount(Animation.INFINITE);
        slideanim_2.setRepeatMode(Animation.REVERSE);
        mybird.setAnimation(slideanim_2);

        /**play_button transition**/
        px=applyDimension("COMPLEX_UNIT_DIP",500);
        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", px);

        slideanim2.setDuration(800);
        slideanim2.setInterpolator(new OvershootInterpolator());
        slideanim2.setStartDelay(1000);
        slideanim2.start();

        /**play_button wobbling animation**/
        ScaleAnimation play_button_scale_anim = new ScaleAnimation(1.05f, 0.95f, 1f,1f, Animation.RELATIVE_TO_SELF, 1f,Animation.RELATIVE_TO_SELF,1f);
        play_button_scale_anim.setDuration(800);

        play_button_scale_anim.setRepeatCount(Animation.INFINITE);
        play_button_scale_anim.setRepeatMode(Animation.REVERSE);
        play_button.setAnimation(play_button_scale_anim);

        /**dialogue box transition**/
        float py_db= applyDimension("COMPLEX_UNIT_DIP",210);
        // Stored in the field, unlike the other animators, which are locals.
        slideanim3 = ObjectAnimator.ofFloat(dialogue_box, "x", py_db);

        slideanim3.setDuration(800);
        slideanim3.setInterpolator(new OvershootInterpolator());
        slideanim3.setStartDelay(1000);
        slideanim3.start();

        /**dialogue box bouncing animation**/
        px=applyDimension("COMPLEX_UNIT_DIP",-200);
        // Uses the same 10 to -6 bounce as the bird, at the same 2 s pace, so the box and the bird
        // move in step.
        TranslateAnimation slideanim_3 = new TranslateAnimation(px,
                px,
                py_bounce_1,
                py_bounce_2);
        slideanim_3.setDuration(2000);
        slideanim_3.setRepeatCount(Animation.INFINITE);
        slideanim_3.setRepeatMode(Animation.REVERSE);
        dialogue_box.setAnimation(slideanim_3);
    }


    @Override
    protected void onPause(){
        super.onPause();
        // The clip player is released and cleared so that onResume's listener creates a new one.
        // The shared player is only paused, since it belongs to the application and is started
        // again in onResume.
        if(this.background_player!=null){
            this.background_player.release();
            this.background_player = null;
        }
        Globals app_globals = (Globals) getApplication();
        MediaPlayer background_player = app_globals.getForest_media_player();
        background_player.pause();
    }
}

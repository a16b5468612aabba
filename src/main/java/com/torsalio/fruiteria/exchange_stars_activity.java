/*
 * Lets the player trade yellow stars for boosters, with every count kept in one private
 * SharedPreferences file. onCreate first measures the screen's smallest width in dp, which
 * applyDimension then uses to scale every size and position. It also reads the sound settings and
 * star balance, and builds an animated play button that leads back to main_activity. onResume
 * hides the system bars, restarts the background music and slides the button into view, and
 * onPause pauses that music. Three exchange handlers take a View so they can serve as click
 * callbacks; each either spends stars for one booster or shows a not-enough-stars popup that
 * close_not_enough_stars_popup dismisses.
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
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class exchange_stars_activity extends AppCompatActivity {
    /**
     * Tag for the log lines written by HideNavigationBar.
     */
    public static final String TAG = "exchange_stars_activity";
    /**
     * Loaded from preferences in onCreate; when true, onResume leaves the background music
     * stopped.
     */
    boolean isbackgroundmusicpaused;
    /**
     * Loaded in onCreate; when true, the button and popup sounds are skipped.
     */
    boolean issoundpaused;
    Resources r;
    /**
     * Shortest screen side in dp, set in onCreate before any applyDimension call; applyDimension
     * reads it to choose a scale factor, and while it is still 0 no scaling applies.
     */
    float smallestWidth;
    /**
     * Star balance, loaded once in onCreate (50 if never stored), then lowered and written back by
     * each successful exchange.
     */
    int yellow_star_counts;
    /**
     * These booster fields hold the value last written by the matching exchange handler; each
     * handler rereads the stored count first, so the preferences file, not these fields, holds the
     * real count.
     */
    int booster1_counts;
    int booster3_counts;
    int booster5_counts;
    /**
     * Built in code rather than in the layout; onResume and the click handler move it by animating
     * its y.
     */
    Button play_button;
    /**
     * Most recently shown not-enough-stars popup, or null until the first failed exchange.
     */
    PopupWindow not_enough_stars_popup;

    /**
     * Each flag is set with OR, so calling this again while the flags are already set keeps the
     * bars hidden. The log line reports the state found before the call.
     */
    public void HideNavigationBar () {
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // OR-ing in the sticky flag leaves the value unchanged only if that flag is already set;
        // the result only chooses the log message.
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * Converts a size to pixels after enlarging it for bigger screens: factor 2 above 720 dp
     * smallest width, 1.5 above 600, 1.2 above 480, otherwise 1. For example, 150 dip at a
     * smallestWidth of 650 becomes 225 dp, which at density 2.0 gives 450 px. The result is
     * truncated to int, and any unit string other than the two handled returns 0.
     */
    public int applyDimension (String unit, double value) {
        int output = 0;
        Resources r = getResources();
        if (unit == "COMPLEX_UNIT_DIP") {
            if (smallestWidth > 720) {
                value = value*2;
            } else if (smallestWidth > 600) {
                value = value*1.5;
            } else if (smallestWidth > 480) {
                value = value*1.2;
            }
            output = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)value, r.getDisplayMetrics());
        } else if (unit == "COMPLEX_UNIT_SP") {
            if (smallestWidth > 720) {
                value = value*2;
            } else if (smallestWidth > 600) {
                value = value*1.5;
            } else if (smallestWidth > 480) {
                value = value*1.2;
            }
            // Unlike the DIP branch, the scaled value is returned as is, with no conversion to
            // pixels.
            output = (int) value;
        }
        return output;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_stars_activity);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int displayWidth = dm.widthPixels;
        int displayHeight = dm.heightPixels;
        float density = dm.density;
        // Pixels divided by density give dp; for example, 1080x1920 px at density 3.0 is 360x640
        // dp, so smallestWidth is 360 and applyDimension applies no scaling.
        float dpWidth = (float)displayWidth/density;
        float dpHeight = (float)displayHeight/density;
        // Taking the minimum gives the same value in portrait and landscape.
        smallestWidth = Math.min(dpWidth, dpHeight);

        // The whole game stores its settings and counts in this one private file; missing keys
        // fall back to the defaults given here (music and sound on, 50 stars).
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        yellow_star_counts = settings.getInt("com.torsalio.fruiteria.yellow_star_counts", 50);

        // Root of the content view; the play button is added to it below.
        RelativeLayout MyLayout = (RelativeLayout) findViewById(R.id.activity_exchange_stars_activity);
        r = getResources();

        play_button = new Button(this);
        int play_button_width = applyDimension("COMPLEX_UNIT_DIP", 150);
        int play_button_height = applyDimension("COMPLEX_UNIT_DIP", 60);
        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width, play_button_height);
        // Only horizontal placement comes from this rule; the vertical position is set through
        // setY below and later animated.
        l.addRule(RelativeLayout.CENTER_HORIZONTAL);
        play_button.setLayoutParams(l);
        play_button.setId(R.id.play_button);
        // setBackground exists only from Jelly Bean on; older versions get the same drawable
        // through setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
        } else {
            play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
        }
        MyLayout.addView(play_button);
        // The button starts 750 dp down (before scaling), and onResume then slides it up to 500
        // dp.
        int play_button_position_y = applyDimension("COMPLEX_UNIT_DIP", 750);
        play_button.setY(play_button_position_y);

        // Plays a sound on press and on release. Returning false leaves the event unconsumed, so
        // the button's normal click handling still runs and reaches the OnClickListener below.
        play_button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN and ACTION_UP play a sound; moves and cancels fall to default
                // and do nothing.
                switch (motionEvent.getAction()) {
                    // when the user first touches down
                    case MotionEvent.ACTION_DOWN:
                        if (!issoundpaused) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer Light_Button_Press_MediaPlayer;
                            Light_Button_Press_MediaPlayer = g.getButton_release_media_player();
                            Light_Button_Press_MediaPlayer.start();
                        }
                        break;
                    // when the user lifts up
                    case MotionEvent.ACTION_UP:
                        if (!issoundpaused) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer Light_Button_Press_MediaPlayer;
                            Light_Button_Press_MediaPlayer = g.getButton_press_media_player();
                            Light_Button_Press_MediaPlayer.start();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // Turns off the system click sound, since the touch listener above plays its own.
        play_button.setSoundEffectsEnabled(false);
        play_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Blocks further clicks while the exit slide runs, so repeated taps cannot queue
                // more animations and activity starts; onResume makes the button clickable again.
                v.setClickable(false);

                // The target of 650 dp (scaled) lies below the 500 dp where onResume leaves the
                // button, so with the AnticipateInterpolator the button first moves slightly up,
                // then drops.
                float py2 = applyDimension("COMPLEX_UNIT_DIP", 650);

                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                slideanim2.setDuration(800L);
                slideanim2.setInterpolator(new AnticipateInterpolator());
                // The one-second delay means the listener added after start() is attached well
                // before the animation can end.
                slideanim2.setStartDelay(1000L);
                slideanim2.start();
                slideanim2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        Intent intent;
                        intent = new Intent (exchange_stars_activity.this, main_activity.class);
                        // finishActivity(1) finishes only an activity this one started with
                        // request code 1; this activity itself is not finished by the call.
                        finishActivity(1);
                        startActivity(intent);
                    }
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                });
            }
        });

        // The font is loaded from assets once and applied to the three rate labels and to the
        // balance text.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        TextView stars_exchange_rate1 = (TextView) findViewById(R.id.stars_exchange_rate1);
        stars_exchange_rate1.setTypeface(custom_font);
        TextView stars_exchange_rate2 = (TextView) findViewById(R.id.stars_exchange_rate2);
        stars_exchange_rate2.setTypeface(custom_font);
        TextView stars_exchange_rate3 = (TextView) findViewById(R.id.stars_exchange_rate3);
        stars_exchange_rate3.setTypeface(custom_font);
        TextView yellow_star_count_view = (TextView) findViewById(R.id.yellow_star_count);
        yellow_star_count_view.setTypeface(custom_font);
        // Shows the balance read from preferences; the exchange handlers refresh this text after
        // each trade.
        yellow_star_count_view.setText(Integer.toString(yellow_star_counts));
    }
    /**
     * Pauses the background player that Globals holds, so the music stops while this screen is
     * hidden; if Globals returns null, nothing is paused.
     */
    protected void onPause() {
        super.onPause();   // Always call the superclass method first
        Globals g = (Globals) getApplication();
        MediaPlayer background_player;
        background_player = g.getIntermediate_background_media_player();
        if(background_player != null) {
            background_player.pause();  // Pause background music
        }
    }
    /**
     * Runs on first display and on every return: it hides the system bars again, re-enables the
     * play button its click handler disabled, restarts the music and replays the slide-in and
     * pulse animations.
     */
    protected void onResume() {
        super.onResume();  // Always call the superclass method first

        HideNavigationBar();
        play_button.setClickable(true);
        if(!isbackgroundmusicpaused) {
            Globals g = (Globals) getApplication();
            MediaPlayer background_player;
            background_player = g.getIntermediate_background_media_player();
            // seekTo(0) starts the music from the beginning on every resume instead of where
            // onPause left it.
            background_player.seekTo(0);
            background_player.start();
        }

        // Slides the button from its current y (750 dp the first time) to 500 dp after a
        // one-second delay, overshooting and settling back.
        float py2 = applyDimension("COMPLEX_UNIT_DIP", 500);
        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
        slideanim2.setDuration(800L);
        slideanim2.setInterpolator(new OvershootInterpolator());
        slideanim2.setStartDelay(1000L);
        slideanim2.start();

        // Width scales from 1.05 to 0.95 while height stays 1.0, pivoting on the bottom-right
        // corner (1.0 relative to self); reverse mode with infinite repeats makes the button pulse
        // back and forth.
        ScaleAnimation play_button_scale_anim = new ScaleAnimation(1.05f, 0.95f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        play_button_scale_anim.setDuration(800L);
        play_button_scale_anim.setRepeatCount(Animation.INFINITE);
        play_button_scale_anim.setRepeatMode(Animation.REVERSE);
        play_button.setAnimation(play_button_scale_anim);
    }
    /**
     * Spends 50 stars for one booster1. Example: with 120 stars the balance becomes 70, and a
     * stored booster1 count of 2 (the default when absent) becomes 3; with 40 stars nothing
     * changes and the popup is shown instead.
     */
    public void exchange_yellow_stars1(View v) {
        if(yellow_star_counts >= 50) {
            // Only the field changes here; both new values are written together in the commit
            // below.
            yellow_star_counts = yellow_star_counts - 50;
            SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
            // The booster count is reread from preferences rather than taken from the field, so
            // boosters stored by other screens, such as the invite rewards, are counted.
            booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
            Log.d("UI thread", "//////////////////////********** booster1_counts : " + Integer.toString(booster1_counts));
            booster1_counts ++;
            Log.d("UI thread", "//////////////////////********** booster1_counts : " + Integer.toString(booster1_counts));
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("com.torsalio.fruiteria.yellow_star_counts", yellow_star_counts);
            editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts);
            // commit writes synchronously, so the new balance and booster count are stored before
            // the text is updated.
            editor.commit();
            TextView yellow_star_count_view  = (TextView) findViewById(R.id.yellow_star_count);
            yellow_star_count_view.setText(Integer.toString(yellow_star_counts));
        } else {
            LayoutInflater inflater = getLayoutInflater();
            // Each failed attempt dismisses any earlier popup, then inflates a new one and
            // replaces the field, so close_not_enough_stars_popup dismisses the only one open.
            if (not_enough_stars_popup != null) {
                not_enough_stars_popup.dismiss();
            }
            // Inflated with no parent, since the PopupWindow supplies its own container.
            View not_enough_stars_popup_layout = inflater.inflate(R.layout.not_enough_stars_popup, (ViewGroup) null);
            // Sized to its content and created non-focusable.
            not_enough_stars_popup = new PopupWindow(not_enough_stars_popup_layout, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            Resources r = getResources();
            // An offset of 0 stays 0 after scaling, so the popup sits exactly at the screen
            // center.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0);
            not_enough_stars_popup.showAtLocation(not_enough_stars_popup_layout, Gravity.CENTER, 0, popup_y);

            //Animation when the pop up window appears on the screen
            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
            // With no pivot given, the scale from 0 to 1 grows from the layout's top-left corner
            // over 400 ms.
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            not_enough_stars_popup_layout.setAnimation(scaleanimation);
            not_enough_stars_popup_layout.startAnimation(scaleanimation);

            //Play the popup sound once the pop up has appeared
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The popup sound plays when the grow animation ends, unless sound is paused.
                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer Popup_MediaPlayer;
                        Popup_MediaPlayer = g.getPopup_media_player();
                        Popup_MediaPlayer.start();
                    }
                }
            });
        }
    }
    /**
     * Same flow as exchange_yellow_stars1 at a price of 100 stars for one booster3; for example,
     * 100 stars leave 0 and booster3 goes from 2 to 3, while 99 stars show the popup.
     */
    public void exchange_yellow_stars2(View v) {
        if(yellow_star_counts >= 100) {
            yellow_star_counts = yellow_star_counts - 100;
            SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
            booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
            Log.d("UI thread", "//////////////////////********** booster3_counts : " + Integer.toString(booster3_counts));
            booster3_counts++;
            Log.d("UI thread", "//////////////////////********** booster3_counts : " + Integer.toString(booster3_counts));
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("com.torsalio.fruiteria.yellow_star_counts", yellow_star_counts);
            editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts);
            editor.commit();
            TextView yellow_star_count_view  = (TextView) findViewById(R.id.yellow_star_count);
            yellow_star_count_view.setText(Integer.toString(yellow_star_counts));
        } else {
            LayoutInflater inflater = getLayoutInflater();
            // As in the first handler, any earlier popup is dismissed before the field is
            // replaced.
            if (not_enough_stars_popup != null) {
                not_enough_stars_popup.dismiss();
            }
            View not_enough_stars_popup_layout = inflater.inflate(R.layout.not_enough_stars_popup, (ViewGroup) null);
            not_enough_stars_popup = new PopupWindow(not_enough_stars_popup_layout, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            Resources r = getResources();
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0);
            not_enough_stars_popup.showAtLocation(not_enough_stars_popup_layout, Gravity.CENTER, 0, popup_y);

            //Animation when the pop up window appears on the screen
            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            not_enough_stars_popup_layout.setAnimation(scaleanimation);
            not_enough_stars_popup_layout.startAnimation(scaleanimation);

            //Play the popup sound once the pop up has appeared
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer Popup_MediaPlayer;
                        Popup_MediaPlayer = g.getPopup_media_player();
                        Popup_MediaPlayer.start();
                    }
                }
            });
        }
    }
    /**
     * Same flow at a price of 150 stars for one booster5; for example, 200 stars leave 50, while
     * 149 show the popup.
     */
    public void exchange_yellow_stars3(View v) {
        if(yellow_star_counts >= 150) {
            yellow_star_counts = yellow_star_counts - 150;
            SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
            booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
            Log.d("UI thread", "//////////////////////********** booster1_counts : " + Integer.toString(booster5_counts));
            booster5_counts ++;
            Log.d("UI thread", "//////////////////////********** booster1_counts : " + Integer.toString(booster5_counts));
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("com.torsalio.fruiteria.yellow_star_counts", yellow_star_counts);
            editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts);
            editor.commit();
            TextView yellow_star_count_view  = (TextView) findViewById(R.id.yellow_star_count);
            yellow_star_count_view.setText(Integer.toString(yellow_star_counts));
        } else {
            LayoutInflater inflater = getLayoutInflater();
            if (not_enough_stars_popup != null) {
                not_enough_stars_popup.dismiss();
            }
            View not_enough_stars_popup_layout = inflater.inflate(R.layout.not_enough_stars_popup, (ViewGroup) null);
            not_enough_stars_popup = new PopupWindow(not_enough_stars_popup_layout, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            Resources r = getResources();
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0);
            not_enough_stars_popup.showAtLocation(not_enough_stars_popup_layout, Gravity.CENTER, 0, popup_y);

            //Animation when the pop up window appears on the screen
            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            not_enough_stars_popup_layout.setAnimation(scaleanimation);
            not_enough_stars_popup_layout.startAnimation(scaleanimation);

            //Play the popup sound once the pop up has appeared
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer Popup_MediaPlayer;
                        Popup_MediaPlayer = g.getPopup_media_player();
                        Popup_MediaPlayer.start();
                    }
                }
            });
        }
    }
    /**
     * Needs a popup to have been shown by a failed exchange first, because the field stays null
     * until then.
     */
    public void close_not_enough_stars_popup(View v) {
        not_enough_stars_popup.dismiss();
    }
}

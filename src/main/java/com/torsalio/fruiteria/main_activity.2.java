package com.torsalio.fruiteria;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.Random;

/**
 * Main screen activity: popup and dialog handlers, the internet check that
 * opens the purchase screen, and the rate-the-app and daily booster flows
 * that award random boosters.
 */
public class main_activity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    SharedPreferences settings;
    SharedPreferences.Editor editor;

    boolean issoundpaused;

    PopupWindow purchase_popup, rate_us_popup, daily_boosters_popup, internet_popup, credits_popup;


    /**
     * Opens the purchase screen only when isInternetAvailable() reports a connection. Otherwise it
     * shows the internet popup over this screen and leaves the user here.
     */
    public void go_to_in_app_purchase(View v) {

        boolean isInternetAvailable = isInternetAvailable();

        if (isInternetAvailable == false) {


            LayoutInflater layoutInflater = (LayoutInflater) getLayoutInflater();
            final View popUpView = layoutInflater.inflate(R.layout.internet_popup, null); // inflating popup layout
            // The window is created non-focusable. The reference is kept in the field so
            // close_internet_popup can dismiss this exact instance.
            internet_popup = new PopupWindow(popUpView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, false); // Creation of popup

            Resources r = getResources();
            int dpvalue = 0;
            // dpvalue is the vertical offset handed to showAtLocation. With 0 the popup sits at
            // the centre chosen by Gravity.CENTER; the other popups pass -40 instead.
            float px = (float) applyDimension("COMPLEX_UNIT_DIP", dpvalue);

            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, (int) px);

            // The popup grows from zero to full size. No pivot is given, so the scale is anchored
            // at the view's top-left corner.
            ScaleAnimation anim = new ScaleAnimation(0f, 1f, 0f, 1f);
            anim.setDuration(400);
            anim.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(anim);
            popUpView.startAnimation(anim);

            // The listener is attached after startAnimation, but the animation runs on later
            // frames, so the end callback still fires.
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // The popup sound plays only after the grow animation ends, and only when
                    // issoundpaused is false. Otherwise the popup opens silently.
                    if (issoundpaused == false) {

                        Globals globals = ((Globals) getApplication());
                        MediaPlayer mp_popup = globals.getPopup_media_player();

                        mp_popup.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        } else {
            Intent i;
            i = new Intent(this, com.torsalio.fruiteria.in_app_purchase.class);
            // finishActivity(1) closes only an activity this one started for result with request
            // code 1. This screen itself stays on the back stack under the purchase screen.
            finishActivity(1);
            startActivity(i);
        }
    }

    /**
     * Dismisses the window last stored in internet_popup. The field is assigned only in
     * go_to_in_app_purchase when the connection check fails, so that path must have run first.
     */
    public void close_internet_popup(View v) {

        internet_popup.dismiss();

    }


    /**
     * Shows the credits popup 40 dp-units off centre vertically, with the same grow animation and
     * sound as the other popups.
     */
    public void credits_popup(View v) {

        LayoutInflater layoutInflater = (LayoutInflater) getLayoutInflater();
        final View popUpView = layoutInflater.inflate(R.layout.credits_popup_layout, null); // inflating popup layout
        credits_popup = new PopupWindow(popUpView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, false); // Creation of popup

        Resources r = getResources();
        int dpvalue = -40;
        float px = (float) applyDimension("COMPLEX_UNIT_DIP", dpvalue);

        credits_popup.showAtLocation(popUpView, Gravity.CENTER, 0, (int) px);

        ScaleAnimation anim = new ScaleAnimation(0f, 1f, 0f, 1f);
        anim.setDuration(400);
        anim.setInterpolator(new DecelerateInterpolator());
        popUpView.setAnimation(anim);
        popUpView.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (issoundpaused == false) {

                    Globals globals = ((Globals) getApplication());
                    MediaPlayer mp_popup = globals.getPopup_media_player();

                    mp_popup.start();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Dismisses the window stored by credits_popup(View). Opening the credits twice before closing
     * replaces the reference, so only the newer window can be closed here.
     */
    public void close_credits_popup(View v) {

        credits_popup.dismiss();

    }


    /**
     * purchase_popup is assigned only in trade_point_popup, which must have run before this
     * handler.
     */
    public void close_booster_purchase_popup(View v) {

        purchase_popup.dismiss();

    }

    public void gotostarexchange(View v) {
        Intent i;
        i = new Intent(this, com.torsalio.fruiteria.exchange_stars_activity.class);
        // As in go_to_in_app_purchase, finishActivity(1) does not close this activity; it stays
        // under the star exchange screen.
        finishActivity(1);
        startActivity(i);
    }

    public void trade_point_popup(View v) {

        LayoutInflater layoutInflater = (LayoutInflater) getLayoutInflater();
        final View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
        purchase_popup = new PopupWindow(popUpView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, false); // Creation of popup

        Resources r = getResources();
        int dpvalue = -40;
        float px = (float) applyDimension("COMPLEX_UNIT_DIP", dpvalue);

        purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, (int) px);

        ScaleAnimation anim = new ScaleAnimation(0f, 1f, 0f, 1f);
        anim.setDuration(400);
        anim.setInterpolator(new DecelerateInterpolator());
        popUpView.setAnimation(anim);
        popUpView.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (issoundpaused == false) {

                    Globals globals = ((Globals) getApplication());
                    MediaPlayer mp_popup = globals.getPopup_media_player();

                    mp_popup.start();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * rate_us_popup is assigned only in rate_us_popup(), which must have run before this handler.
     */
    public void close_rate_us_popup(View v) {

        rate_us_popup.dismiss();

    }

    public void rate_us_popup() {

        LayoutInflater layoutInflater = (LayoutInflater) getLayoutInflater();
        final View popUpView = layoutInflater.inflate(R.layout.rate_us_popup_layout, null); // inflating popup layout
        rate_us_popup = new PopupWindow(popUpView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, false); // Creation of popup

        Resources r = getResources();
        int dpvalue = -40;
        float px = (float) applyDimension("COMPLEX_UNIT_DIP", dpvalue);

        rate_us_popup.showAtLocation(popUpView, Gravity.CENTER, 0, (int) px);

        ScaleAnimation anim = new ScaleAnimation(0f, 1f, 0f, 1f);
        anim.setDuration(400);
        anim.setInterpolator(new DecelerateInterpolator());
        popUpView.setAnimation(anim);
        popUpView.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (issoundpaused == false) {

                    Globals globals = ((Globals) getApplication());
                    MediaPlayer mp_popup = globals.getPopup_media_player();

                    mp_popup.start();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * The rating reward is granted only when the market intent actually starts. If no activity can
     * handle it, the catch below skips the neverrate flag, the dismissal and both awards, so the
     * popup stays open for another try.
     */
    public void rate_the_app(View v) {

        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);

            // Set only after startActivity returned without throwing. A failed launch therefore
            // does not mark the app as rated.
            editor.putBoolean("com.torsalio.fruiteria.neverrate", true);
            editor.commit();

            // Requires rate_us_popup() to have shown the popup first; this field is assigned
            // nowhere else.
            rate_us_popup.dismiss();

            // Two independent draws follow, each adding one to a single booster count. Both draws
            // can land on the same booster, which then gains 2 in one rating.
            Random random_booster_1 = new Random(); // picks a random booster to award
            // nextInt(5) returns 0 to 4, so the draw is 1 to 5 inclusive.
            int randint_booster_1 = random_booster_1.nextInt(5) + 1;

            if (randint_booster_1 == 1) {
                // A booster count that was never stored reads as 2. The first award therefore
                // stores 3, and each later award adds one to the stored value.
                int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
                booster1_counts = booster1_counts + 1;
                editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts);
                // Each branch commits its own write synchronously, so the count is on disk before
                // the second draw reads it back.
                editor.commit();
            } else if (randint_booster_1 == 2) {
                int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
                booster2_counts = booster2_counts + 1;
                editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts);
                editor.commit();
            } else if (randint_booster_1 == 3) {
                int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
                booster3_counts = booster3_counts + 1;
                editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts);
                editor.commit();
            } else if (randint_booster_1 == 4) {
                int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
                booster4_counts = booster4_counts + 1;
                editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts);
                editor.commit();
            } else if (randint_booster_1 == 5) {
                int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
                booster5_counts = booster5_counts + 1;
                editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts);
                editor.commit();
            } else if (randint_booster_1 == 6) {
                int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
                booster6_counts = booster6_counts + 1;
                editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts);
                editor.commit();
            }


            // Read after the first draw's commit, so a repeat pick builds on the already
            // incremented count. For example, booster 3 drawn twice from an unset value goes 2,
            // then 3, then 4.
            Random random_booster_2 = new Random(); // picks a second random booster to award
            int randint_booster_2 = random_booster_2.nextInt(5) + 1;

            if (randint_booster_2 == 1) {
                int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
                booster1_counts = booster1_counts + 1;
                editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts);
                editor.commit();
            } else if (randint_booster_2 == 2) {
                int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
                booster2_counts = booster2_counts + 1;
                editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts);
                editor.commit();
            } else if (randint_booster_2 == 3) {
                int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
                booster3_counts = booster3_counts + 1;
                editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts);
                editor.commit();
            } else if (randint_booster_2 == 4) {
                int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
                booster4_counts = booster4_counts + 1;
                editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts);
                editor.commit();
            } else if (randint_booster_2 == 5) {
                int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
                booster5_counts = booster5_counts + 1;
                editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts);
                editor.commit();
            } else if (randint_booster_2 == 6) {
                int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
                booster6_counts = booster6_counts + 1;
                editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts);
                editor.commit();
            }


        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Sets the same neverrate flag as a successful rating but awards no boosters. Requires the
     * rate-us popup to be showing.
     */
    public void never_rate_the_app(View v) {

        editor.putBoolean("com.torsalio.fruiteria.neverrate", true);
        editor.commit();

        rate_us_popup.dismiss();

    }


    /**
     * Shows the daily booster popup. The two awards are made when its grow animation ends, not
     * when the claim button is pressed.
     */
    public void daily_boosters_popup() {

        LayoutInflater layoutInflater = (LayoutInflater) getLayoutInflater();
        final View popUpView = layoutInflater.inflate(R.layout.daily_boosters_popup, null); // inflating popup layout
        daily_boosters_popup = new PopupWindow(popUpView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, false); // Creation of popup

        Resources r = getResources();
        int dpvalue = -40;
        float px = (float) applyDimension("COMPLEX_UNIT_DIP", dpvalue);

        daily_boosters_popup.showAtLocation(popUpView, Gravity.CENTER, 0, (int) px);

        ScaleAnimation anim = new ScaleAnimation(0f, 1f, 0f, 1f);
        anim.setDuration(400);
        anim.setInterpolator(new DecelerateInterpolator());
        popUpView.setAnimation(anim);
        popUpView.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (issoundpaused == false) {

                    Globals globals = ((Globals) getApplication());
                    MediaPlayer mp_popup = globals.getPopup_media_player();

                    mp_popup.start();
                }

                // Both slot views must exist in the daily_boosters_popup layout. Each slot gets
                // the icon of the booster its own draw picked.
                View daily_booster_1, daily_booster_2;
                daily_booster_1 = (View) popUpView.findViewById(R.id.daily_booster_1);
                daily_booster_2 = (View) popUpView.findViewById(R.id.daily_booster_2);


                // Same 1-to-5 draw as in rate_the_app. The chosen index decides both the slot's
                // drawable and which stored count gains one.
                Random random_booster_1 = new Random();
                int randint_booster_1 = random_booster_1.nextInt(5) + 1;

                if (randint_booster_1 == 1) {
                    // setBackground exists only from API 16. Older devices take the
                    // setBackgroundDrawable branch with the same drawable.
                    if (Build.VERSION.SDK_INT >= 16) {
                        daily_booster_1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    } else {
                        daily_booster_1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    }

                    // An unset count defaults to 2 here too, matching rate_the_app, so both flows
                    // keep one consistent starting value per booster.
                    int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
                    booster1_counts = booster1_counts + 1;
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts);
                    editor.commit();
                } else if (randint_booster_1 == 2) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        daily_booster_1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                    } else {
                        daily_booster_1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                    }

                    int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
                    booster2_counts = booster2_counts + 1;
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts);
                    editor.commit();
                } else if (randint_booster_1 == 3) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        daily_booster_1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                    } else {
                        daily_booster_1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                    }

                    int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
                    booster3_counts = booster3_counts + 1;
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts);
                    editor.commit();
                } else if (randint_booster_1 == 4) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        daily_booster_1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                    } else {
                        daily_booster_1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                    }

                    int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
                    booster4_counts = booster4_counts + 1;
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts);
                    editor.commit();
                } else if (randint_booster_1 == 5) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        daily_booster_1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                    } else {
                        daily_booster_1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                    }

                    int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
                    booster5_counts = booster5_counts + 1;
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts);
                    editor.commit();
                } else if (randint_booster_1 == 6) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        daily_booster_1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                    } else {
                        daily_booster_1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                    }

                    int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
                    booster6_counts = booster6_counts + 1;
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts);
                    editor.commit();
                }


                // This second draw is independent of the first. Both slots may show the same
                // booster, and that count then rises by 2.
                Random random_booster_2 = new Random();
                int randint_booster_2 = random_booster_2.nextInt(5) + 1;

                if (randint_booster_2 == 1) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        daily_booster_2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    } else {
                        daily_booster_2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    }

                    int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
                    booster1_counts = booster1_counts + 1;
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts);
                    editor.commit();
                } else if (randint_booster_2 == 2) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        daily_booster_2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                    } else {
                        daily_booster_2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                    }

                    int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
                    booster2_counts = booster2_counts + 1;
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts);
                    editor.commit();
                } else if (randint_booster_2 == 3) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        daily_booster_2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                    } else {
                        daily_booster_2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                    }

                    int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
                    booster3_counts = booster3_counts + 1;
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts);
                    editor.commit();
                } else if (randint_booster_2 == 4) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        daily_booster_2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                    } else {
                        daily_booster_2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                    }

                    int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
                    booster4_counts = booster4_counts + 1;
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts);
                    editor.commit();
                } else if (randint_booster_2 == 5) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        daily_booster_2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                    } else {
                        daily_booster_2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                    }

                    int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
                    booster5_counts = booster5_counts + 1;
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts);
                    editor.commit();
                } else if (randint_booster_2 == 6) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        daily_booster_2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                    } else {
                        daily_booster_2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                    }

                    int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
                    booster6_counts = booster6_counts + 1;
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts);
                    editor.commit();
                }


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    /**
     * Only closes the popup. The boosters were already stored when the opening animation finished,
     * so dismissing grants nothing further.
     */
    public void claim_daily_boosters(View v) {

        daily_boosters_popup.dismiss();

    }

}

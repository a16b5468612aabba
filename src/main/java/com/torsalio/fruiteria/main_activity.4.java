package com.torsalio.fruiteria;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import com.google.android.gms.common.api.GoogleApiClient;

public class main_activity extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{

    ScrollView vScroll;
    HorizontalScrollView hScroll;
    float curX, curY;
    private float my,mx;
    public boolean isInternetAvailable(){
        ConnectivityManager manager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        return isConnected;

    }
    @Override
    public boolean onTouchEvent(final MotionEvent event) {

        // onTouchEvent runs on the UI thread, so runOnUiThread runs this at once and the captured
        // event is still current when read.
        Runnable new_action= new Runnable()
        {
            @Override
            public void run()
            {
                Log.d("UI thread", "I am the UI thread");

                switch (event.getAction()) {

                    // DOWN only sets the anchor and does not scroll.
                    case MotionEvent.ACTION_DOWN:

                        mx = event.getX();
                        my = event.getY();
                        break;

                    case MotionEvent.ACTION_UP:

                        curX = event.getX();
                        curY = event.getY();
                        // Scroll by anchor minus current so the content follows the finger:
                        // mx=100, curX=120 gives scrollBy(-20).
                        vScroll.scrollBy((int) (mx - curX), (int) (my - curY));
                        hScroll.scrollBy((int) (mx - curX), (int) (my - curY));
                        break;

                    case MotionEvent.ACTION_MOVE:

                        curX = event.getX();
                        curY = event.getY();
                        vScroll.scrollBy((int) (mx - curX), (int) (my - curY));
                        hScroll.scrollBy((int) (mx - curX), (int) (my - curY));
                        // Moving the anchor after each step makes every MOVE scroll only its own
                        // increment; without it the offset would be applied again on each event.
                        mx = curX;
                        my = curY;
                        break;
                }

            }
        };
        this.runOnUiThread(new_action);
        // Returning true consumes every touch, so the activity keeps getting the MOVE and UP
        // events of a gesture.
        return true;
    }
    float py, py_bounce_1, py_bounce_2;
    ObjectAnimator slideanim;
    TranslateAnimation slideanim_2, slideanim_3, slideanim_4, slideanim_5, slideanim_6, slideanim_7, slideanim_8;
    View fruiteria_logo, white_hill1, white_hill2, white_hill3, green_hill1, green_hill2, green_hill3;
    /**
     * The animations are built in onPreExecute, timed in doInBackground and attached and started
     * in onPostExecute, so each step relies on the previous one.
     */
    class LongOperation extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            py = applyDimension("COMPLEX_UNIT_DIP", -50);
            py_bounce_1 = applyDimension("COMPLEX_UNIT_DIP", 10);
            py_bounce_2 = applyDimension("COMPLEX_UNIT_DIP", -6);

            slideanim = ObjectAnimator.ofFloat(fruiteria_logo, "y", py);

            // The logo bobs between py plus py_bounce_1 and py plus py_bounce_2, keeping its
            // current x.
            slideanim_2 = new TranslateAnimation(fruiteria_logo.getX(), fruiteria_logo.getX(),
                    py + py_bounce_1, py + py_bounce_2);

            // Each hill has its own base offset, and the same bounce values are added to it.
            int hp = 1050;
            hp = applyDimension("COMPLEX_UNIT_DIP", hp);
            slideanim_3 = new TranslateAnimation(white_hill1.getX(), white_hill1.getX(),
                    hp + py_bounce_1, hp + py_bounce_2);

            hp = 850;
            hp = applyDimension("COMPLEX_UNIT_DIP", hp);
            slideanim_4 = new TranslateAnimation(white_hill2.getX(), white_hill2.getX(),
                    hp + py_bounce_1, hp + py_bounce_2);

            hp = 770;
            hp = applyDimension("COMPLEX_UNIT_DIP", hp);
            slideanim_5 = new TranslateAnimation(white_hill3.getX(), white_hill3.getX(),
                    hp + py_bounce_1, hp + py_bounce_2);

            hp = 350;
            hp = applyDimension("COMPLEX_UNIT_DIP", hp);
            slideanim_6 = new TranslateAnimation(green_hill1.getX(), green_hill1.getX(),
                    hp + py_bounce_1, hp + py_bounce_2);

            hp = 570;
            hp = applyDimension("COMPLEX_UNIT_DIP", hp);
            slideanim_7 = new TranslateAnimation(green_hill2.getX(), green_hill2.getX(),
                    hp + py_bounce_1, hp + py_bounce_2);

            hp = 380;
            hp = applyDimension("COMPLEX_UNIT_DIP", hp);
            slideanim_8 = new TranslateAnimation(green_hill3.getX(), green_hill3.getX(),
                    hp + py_bounce_1, hp + py_bounce_2);

        }

        @Override
        protected String doInBackground(String... strings) {
            // The logo slide lasts 800 ms with an overshoot and starts after a 1000 ms delay.
            slideanim.setDuration(800);
            slideanim.setInterpolator(new OvershootInterpolator());
            slideanim.setStartDelay(1000);

            slideanim_2.setDuration(2000);
            // With REVERSE, one pass goes out and back, so a 2000 ms duration gives a 4 s cycle.
            slideanim_2.setRepeatCount(ValueAnimator.INFINITE);
            slideanim_2.setRepeatMode(ValueAnimator.REVERSE);

            // The 2500, 3000 and 3500 ms durations put the hills out of step with each other.
            slideanim_3.setDuration(3000);
            slideanim_3.setRepeatCount(ValueAnimator.INFINITE);
            slideanim_3.setRepeatMode(ValueAnimator.REVERSE);

            slideanim_4.setDuration(3500);
            slideanim_4.setRepeatCount(ValueAnimator.INFINITE);
            slideanim_4.setRepeatMode(ValueAnimator.REVERSE);

            slideanim_5.setDuration(2500);
            slideanim_5.setRepeatCount(ValueAnimator.INFINITE);
            slideanim_5.setRepeatMode(ValueAnimator.REVERSE);

            slideanim_6.setDuration(3000);
            slideanim_6.setRepeatCount(ValueAnimator.INFINITE);
            slideanim_6.setRepeatMode(ValueAnimator.REVERSE);

            slideanim_7.setDuration(3500);
            slideanim_7.setRepeatCount(ValueAnimator.INFINITE);
            slideanim_7.setRepeatMode(ValueAnimator.REVERSE);

            slideanim_8.setDuration(2500);
            slideanim_8.setRepeatCount(ValueAnimator.INFINITE);
            slideanim_8.setRepeatMode(ValueAnimator.REVERSE);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // The looping animations are attached before the one-off logo slide is started.
            fruiteria_logo.setAnimation(slideanim_2);
            white_hill1.setAnimation(slideanim_3);
            white_hill2.setAnimation(slideanim_4);
            white_hill3.setAnimation(slideanim_5);
            green_hill1.setAnimation(slideanim_6);
            green_hill2.setAnimation(slideanim_7);
            green_hill3.setAnimation(slideanim_8);

            slideanim.start();
        }

    }

}

package com.torsalio.fruiteria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part in tests: it tells the media player about the app's sounds, starts activities
 * from intents as the system would, lets the time pass, hands back what the app started or
 * showed last, and finds a level's stop control, a view by its text and the art a view shows.
 */
final class Host {
    private Host() {
    }

    /**
     * Lets MediaPlayer.create find the raw sounds, as a device would. Each lasts ten minutes: a
     * short looping sound makes the shadow player queue ever more events as the clock runs.
     */
    static void knowMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    /** The manifest's MAIN/LAUNCHER intent. */
    static Intent launcherIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The app's activity class of this name. */
    static Class<? extends Activity> activityClass(String name) {
        try {
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Creates, starts and resumes the activity that the intent names. */
    static Activity start(Intent intent) {
        return Robolectric.buildActivity(activityClass(intent.getComponent().getClassName()), intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Walks from the launcher through the title's play button to the intro, and returns it. */
    static Activity reachIntro() {
        start(launcherIntent());
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
        Activity title = start(nextStarted());
        title.findViewById(R.id.play_button).performClick();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        Activity intro = start(nextStarted());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return intro;
    }

    /** The next activity intent that the app started, or null. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The class name of the next activity that the app started, or null. */
    static String nextClass() {
        Intent next = nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Lets the time pass a frame at a time, as on a display. */
    static void pass(int ms) {
        for (int t = 0; t < ms; t += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    /** A level layout's one view with an android:onClick handler. */
    static View stopControl(ViewGroup screen) {
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i).hasOnClickListeners()) {
                return screen.getChildAt(i);
            }
        }
        throw new AssertionError("no stop control");
    }

    /** The first view under root, in layout order, that shows this text; null if none. */
    static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The drawable resource a view's background was made from; 0 without one. */
    static int drawable(View view) {
        return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
    }
}

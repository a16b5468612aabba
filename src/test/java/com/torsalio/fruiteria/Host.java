package com.torsalio.fruiteria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part in tests: it tells the media player about the app's sounds, starts activities
 * from intents as the system would, and hands back the intent that the app started last.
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

    /** Creates, starts and resumes the activity that the intent names. */
    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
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
}

package com.torsalio.fruiteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/** The game (job 15) where levels 21-40 differ from levels 1-20: their layout and unlock screens. */
@RunWith(RobolectricTestRunner.class)
public class Game2Test {
    private static final String KEY = "com.torsalio.fruiteria.";

    @Before
    public void host() {
        Host.knowMedia();
        // Animation frames come only as the clock is advanced, so starting a level runs no game time.
        ShadowChoreographer.setPaused(true);
        // The title and intro screens set the shared players that info screens and levels use.
        Host.start(fruiteria.class);
        Host.start(Intro_activity.class);
        pass(500);
        while (Host.nextStarted() != null) {
        }
    }

    @Test
    public void level21LayoutShowsSliderAdAndGlitterAndItsStopControlGivesUp() {
        prefs().edit().putInt(KEY + "levels_crossed", 20).commit();
        Activity level = play(21);
        ViewGroup screen = (ViewGroup) level.findViewById(R.id.level21_activity);
        assertNotNull(screen.findViewById(R.id.myslider));
        assertNotNull(screen.findViewById(R.id.adView));
        assertNotNull(screen.findViewById(R.id.glitter));

        stopControl(screen).performClick();
        Intent again = Host.nextStarted();
        assertEquals(play_again_activity.class.getName(), again.getComponent().getClassName());
        assertEquals("0", again.getStringExtra("com.torsalio.fruiteria.SCORE"));
        assertEquals(21, ((Globals) level.getApplication()).getCurrentlevel());
    }

    @Test
    public void firstWinsOfMarathonLevels25_31_36OpenFruitUnlockedAnd40CheckForUpdates() {
        int[] levels = {25, 31, 36, 40};
        Class<?>[] unlock = {fruit_unlocked_activity.class, fruit_unlocked_activity.class,
                fruit_unlocked_activity.class, check_for_updates_activity.class};
        for (int i = 0; i < levels.length; i++) {
            int n = levels[i];
            // An earlier failed try of this marathon level left a score past any target.
            prefs().edit().clear().putInt(KEY + "levels_crossed", n - 1)
                    .putInt(KEY + "level" + n + "_attempts", 1)
                    .putInt(KEY + "level" + n + "_temp_score", 1000000).commit();
            play(n);
            pass(4000);
            assertEquals(unlock[i].getName(), lastStarted());
            assertEquals(n, prefs().getInt(KEY + "levels_crossed", 0));
        }
    }

    /** Opens level n from its info screen's play button, as a player does. */
    private static Activity play(int n) {
        Intent info = new Intent(RuntimeEnvironment.getApplication(), infoScreen(n));
        Host.start(info).findViewById(R.id.play_button).performClick();
        pass(2000);
        return Host.start(Host.nextStarted());
    }

    private static Class<?> infoScreen(int n) {
        try {
            return Class.forName("com.torsalio.fruiteria.level" + n + "_info_activity");
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The layout's one view with an android:onClick handler. */
    private static View stopControl(ViewGroup screen) {
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i).hasOnClickListeners()) {
                return screen.getChildAt(i);
            }
        }
        throw new AssertionError("no stop control");
    }

    private static String lastStarted() {
        String last = null;
        for (Intent next = Host.nextStarted(); next != null; next = Host.nextStarted()) {
            last = next.getComponent().getClassName();
        }
        return last;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.torsalio.fruiteria", 0);
    }

    /** Advances the clock in frame steps, so animations run as on a device. */
    private static void pass(int ms) {
        for (int t = 0; t < ms; t += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }
}
